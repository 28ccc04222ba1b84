/*
 * Carries a bank card number and its state, both read from JSON by Gson.
 */
package com.bridevio.iboss.entity;

import com.google.gson.annotations.SerializedName;

public class ShopWithdrawalsData {
	@SerializedName("bankcard_num")
	public String bankcard_num;
	@SerializedName("backcard_state")
	public String backcard_state;
}
