/*
 * Holds one page of orders: page number, total count and order list, each order with buyer,
 * product lines, delivery address, status, payment, refund and price fields, mostly as strings.
 * @SerializedName gives the JSON key each field binds to under Gson; the nested classes are
 * static, so they build without an enclosing instance. toString chains down through OrderList,
 * ProductInOrder and Delivery.
 */
package com.bridevio.iboss.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Order implements Serializable {

	/**
	 * Fixed so Java serialization does not derive a new id from the class shape when members
	 * change.
	 */
	private static final long serialVersionUID = -6139527903319817251L;

	@SerializedName("page_no")
	public int page_no;

	/**
	 * No annotation, so under Gson's default naming it maps to the key "count".
	 */
	public int count;

	/**
	 * Starts empty, so a response without the key still gives a non-null list.
	 */
	@SerializedName("order_list")
	public ArrayList<OrderList> order_list = new ArrayList<OrderList>();

	public static class OrderList implements Serializable {


		/**
		 * Each nested class declares its own id, as its instances are serialized inside the order.
		 */
		private static final long serialVersionUID = 5104483342531714413L;

		@SerializedName("order_id")
		public String order_id;

		@SerializedName("order_sn")
		public String order_sn;

		@SerializedName("buyer_name")
		public String buyer_name;

		/**
		 * Starts empty, so an order sent without products has a non-null list.
		 */
		@SerializedName("product_list")
		public ArrayList<ProductInOrder> product_list = new ArrayList<OrderList.ProductInOrder>();

		/**
		 * Pre-built so delivery is non-null when the key is absent; an explicit JSON null still
		 * replaces it.
		 */
		@SerializedName("delivery_address_info")
		public Delivery delivery =  new Delivery();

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
		
		/**
		 * Unannotated like is_refund_applying below, so it binds to the key of the same name.
		 */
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
		
		/**
		 * Kept as a string, so compare against "0", "1" or "2" as text rather than numbers.
		 */
		@SerializedName("logistics_status")
		public String logistics_status;//0-无物流管理，1-无物流信息，2-物流管理
		
		
		
		
		
		/**
		 * Also a string, so test for "1" as text.
		 */
		public String is_refund_applying;//0--无退款申请，1--有未处理完成的退款申请





		/**
		 * Holds one product line; prices, counts and spec stay strings as sent.
		 */
		public static class ProductInOrder  implements Serializable{

			private static final long serialVersionUID = -8375830563103268100L;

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
			
			/**
			 * Unannotated; default naming binds these two to keys of the same name.
			 */
			public String goods_refund_status_formated;

			/**
			 * Compared as text, so the success code is the string "50".
			 */
			public String goods_refund_status_code;//50：退款成功
			
			@SerializedName("goods_spec")
			public String goods_spec;
			
			@SerializedName("goods_num")
			public String goods_num;
			
			@SerializedName("goods_price")
			public String goods_price;
			
			@SerializedName("goods_discount_price")
			public String goods_discount_price;
			
			

			@Override
			public String toString() {
				return "ProductInOrder [rec_id=" + rec_id + ", goods_id=" + goods_id + ", goods_img=" + goods_img + ", goods_name=" + goods_name
						+ ", goods_spec_id=" + goods_spec_id + ", goods_spec=" + goods_spec + ", goods_num=" + goods_num + ", goods_price=" + goods_price
						+ ", goods_discount_price=" + goods_discount_price + "]";
			}
			
			
			
		}

		/**
		 * Holds address, consignee and phone for delivery; its toString is embedded in
		 * OrderList's.
		 */
		public static class Delivery implements Serializable {


			private static final long serialVersionUID = 5780776265216366648L;

			@SerializedName("address")
			public String address;

			@SerializedName("consignee")
			public String consignee;

			@SerializedName("tel")
			public String tel;

			@Override
			public String toString() {
				return "Delivery [address=" + address + ", consignee=" + consignee + ", tel=" + tel + "]";
			}




			
		}

		/**
		 * Builds one line from nearly every field, with product_list printed through ArrayList and
		 * ProductInOrder toString and delivery through Delivery's.
		 */
		@Override
		public String toString() {
			return "OrderList [order_id=" + order_id + ", order_sn=" + order_sn + ", buyer_name=" + buyer_name + ", product_list=" + product_list + ", delivery="
					+ delivery + ", order_status=" + order_status + ", order_status_code=" + order_status_code + ", goods_total_num=" + goods_total_num + ", payment_id="
					+ payment_id + ", payment_name=" + payment_name + ", end_time=" + end_time + ", now_time=" + now_time + ", order_total_price=" + order_total_price
					+ ", buyer_evaluation_status=" + buyer_evaluation_status + ", seller_evaluation_status=" + seller_evaluation_status + ", create_time=" + create_time
					+ ", refund_id=" + refund_id + ", refund_total_price=" + refund_total_price + ", refund_type_code=" + refund_type_code + ", refund_type=" + refund_type
					+ ", buyer_id=" + buyer_id + ", buyer_head=" + buyer_head + ", buyer_msg=" + buyer_msg + ", nochange_order_amount=" + nochange_order_amount
					+ ", discount_price=" + discount_price + ", goods_amount=" + goods_amount + ", ship_fee=" + ship_fee + ", warehouse_msg=" + warehouse_msg
					+ ", logistics_status=" + logistics_status + "]";

		}

		

		
	}
	
	/**
	 * Prints order_list through each OrderList's toString, so output grows with every product line
	 * in the page.
	 */
	@Override
	public String toString() {
		return "Order [page_no=" + page_no + ", order_list=" + order_list + ", count=" + count + "]";
	}


}
