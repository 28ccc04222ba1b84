package com.bridevio.iboss.entity;

/**
 * 用户的聊天客户端信息
 */
public class ClientData {
	private String customer_client_id;

	public String getCustomer_client_id() {
		return customer_client_id;
	}

	public void setCustomer_client_id(String customer_client_id) {
		this.customer_client_id = customer_client_id;
	}

	@Override
	public String toString() {
		return "ClientData [customer_client_id=" + customer_client_id + "]";
	}
}
