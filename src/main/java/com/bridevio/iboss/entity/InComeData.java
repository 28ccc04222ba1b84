/*
 * Holds one month's income summary: month, order count, monthly total, a page count and that
 * month's order list, all behind getters and setters.
 */
package com.bridevio.iboss.entity;

import java.util.List;

public class InComeData {
	private String month;// 月份
	private String order_count;// 订单数量
	private String monthtotle;// 月收入
	/**
	 * Not initialised, so getList returns null until setList is called.
	 */
	private List<InComelist> list;// 订单列表
	private String count_page;

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getOrder_count() {
		return order_count;
	}

	public void setOrder_count(String order_count) {
		this.order_count = order_count;
	}

	public String getMonthtotle() {
		return monthtotle;
	}

	public void setMonthtotle(String monthtotle) {
		this.monthtotle = monthtotle;
	}

	public List<InComelist> getList() {
		return list;
	}

	public void setList(List<InComelist> list) {
		this.list = list;
	}

	public String getCount_page() {
		return count_page;
	}

	public void setCount_page(String count_page) {
		this.count_page = count_page;
	}

	/**
	 * Prints the list through its own toString and null fields as "null"; the order here differs
	 * from the declaration order.
	 */
	public String toString() {
		return "InComeData [ month=" + month + ",count_page=" + count_page + ",order_count=" + order_count + ",monthtotle=" + monthtotle + ",list=" + list + "]";
	}

}
