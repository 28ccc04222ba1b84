/*
 * One order in the income list; number, amount and order time are all plain strings, so any
 * arithmetic or date handling needs parsing first.
 */
package com.bridevio.iboss.entity;

/**
 * 收入列表中的一笔订单
 */
public class InComelist {
	private String order_sn;// 订单号
	private String order_amount;// 订单金额
	private String add_time;// 下单时间

	public String getOrder_sn() {
		return order_sn;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public String getOrder_amount() {
		return order_amount;
	}
	public String getAdd_time() {
		return add_time;
	}
}
