/*
 * Holds one value, the customer's chat client id.
 */
package com.bridevio.iboss.entity;

/**
 * 用户的聊天客户端信息
 */
public class ClientData {
	private String customer_client_id;

	public String getCustomer_client_id() {
		return customer_client_id;
	}
}
