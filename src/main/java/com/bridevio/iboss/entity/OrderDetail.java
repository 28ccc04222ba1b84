/*
 * Wraps the order_list object of an order detail reply; its OrderList adds the invoice flag and
 * invoice data to the order-list row fields.
 */
package com.bridevio.iboss.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 一个订单的详情，由 OrderDetailDeserializer 解析
 */
public class OrderDetail implements Serializable {

	@SerializedName("order_list")
	public OrderList order_list;

	/**
	 * 与订单列表的一行（Order.OrderList）相同，另带发票信息
	 */
	public static class OrderList extends Order.OrderList {

		@SerializedName("have_invoice")
		public String have_invoice;//1：需要发票

		@SerializedName("invoice_info")
		public InvoiceData invoice_info;
	}
}
