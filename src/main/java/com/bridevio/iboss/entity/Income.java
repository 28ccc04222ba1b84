/*
 * Whole reply of the total-income call: the error code and the income data.
 */
package com.bridevio.iboss.entity;

import com.google.gson.annotations.SerializedName;

/**
 * /income/total_income 的整个返回：errcode 及 data 中的收入数据
 */
public class Income {
	private String errcode;
	/**
	 * Maps the JSON key data onto inComeData.
	 */
	@SerializedName("data")
	private InComeData inComeData;

	public String getErrcode() {
		return errcode;
	}

	public InComeData getInComeData() {
		return inComeData;
	}
}
