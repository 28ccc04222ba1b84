package com.bridevio.iboss.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 一个订单的详情，由 OrderDetailDeserializer 解析
 */
public class OrderDetail implements Serializable {

	@SerializedName("order_list")
	public OrderList order_list;

	public static class OrderList implements Serializable {

		@SerializedName("order_id")
		public String order_id;

		@SerializedName("order_sn")
		public String order_sn;

		@SerializedName("buyer_name")
		public String buyer_name;

		@SerializedName("product_list")
		public ArrayList<ProductInOrder> product_list = new ArrayList<ProductInOrder>();

		@SerializedName("delivery_address_info")
		public Delivery delivery = new Delivery();

		@SerializedName("order_status")
		public String order_status;

		@SerializedName("order_status_code")
		public String order_status_code;

		@SerializedName("goods_total_num")
		public String goods_total_num;

		@SerializedName("payment_id")
		public String payment_id;

		@SerializedName("payment_name")
		public String payment_name;

		@SerializedName("end_time")
		public String end_time;

		@SerializedName("now_time")
		public String now_time;

		@SerializedName("order_total_price")
		public String order_total_price;

		@SerializedName("buyer_evaluation_status")
		public String buyer_evaluation_status;

		@SerializedName("seller_evaluation_status")
		public String seller_evaluation_status;

		@SerializedName("create_time")
		public String create_time;

		@SerializedName("refund_id")
		public String refund_id;

		@SerializedName("refund_total_price")
		public String refund_total_price;

		@SerializedName("refund_type_code")
		public String refund_type_code;

		@SerializedName("refund_type")
		public String refund_type;

		@SerializedName("buyer_id")
		public String buyer_id;

		public String buyer_head;

		@SerializedName("buyer_msg")
		public String buyer_msg;      //订单留言

		@SerializedName("nochange_order_amount")
		public String nochange_order_amount;//原价

		@SerializedName("discount_price")
		public String discount_price;      //优惠金额

		@SerializedName("goods_amount")
		public String goods_amount;      //商品金额

		@SerializedName("ship_fee")
		public String ship_fee;      //运费

		@SerializedName("original_ship_fee")
		public String original_ship_fee;      //商品实际运费

		@SerializedName("warehouse_msg")
		public String warehouse_msg; //配货仓库名称，仅快递订单使用

		@SerializedName("logistics_status")
		public String logistics_status;//0-无物流管理，1-无物流信息，2-物流管理

		@SerializedName("have_invoice")
		public String have_invoice;//1：需要发票

		@SerializedName("invoice_info")
		public InvoiceData invoice_info;

		public static class ProductInOrder implements Serializable {

			@SerializedName("rec_id")
			public String rec_id;

			@SerializedName("goods_id")
			public String goods_id;

			@SerializedName("goods_img")
			public String goods_img;

			@SerializedName("goods_name")
			public String goods_name;

			@SerializedName("goods_spec_id")
			public String goods_spec_id;

			@SerializedName("goods_spec")
			public String goods_spec;

			@SerializedName("goods_num")
			public String goods_num;

			@SerializedName("goods_price")
			public String goods_price;

			@SerializedName("goods_discount_price")
			public String goods_discount_price;

			public String goods_refund_status_code;//50：退款成功

			public String goods_refund_status_formated;
		}

		public static class Delivery implements Serializable {

			@SerializedName("address")
			public String address;

			@SerializedName("consignee")
			public String consignee;

			@SerializedName("tel")
			public String tel;
		}
	}
}
