/*
 * Pairs a bank name with a number, mapped to the JSON keys "name" and "number" through Gson's
 * SerializedName.
 */
package com.bridevio.iboss.entity;

import com.google.gson.annotations.SerializedName;

public class BankNameData {
	@SerializedName("name")
	public String name;
	@SerializedName("number")
	public String number;

	public BankNameData(String name, String number) {
		this.name = name;
		this.number = number;
	}
}
