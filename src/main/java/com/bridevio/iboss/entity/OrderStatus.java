/*
 * One order status filter: its shown name and code.
 */
package com.bridevio.iboss.entity;

/**
 * 订单状态筛选项
 */
public class OrderStatus {
	public String name;
	public String code;
}
