/*
 * Holds one shipment's express company, tracking number, operator and ship type, plus its trace
 * entries read from "express_info".
 */
package com.bridevio.iboss.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Logistics {

	@SerializedName("express_code")
	public String express_code;
	@SerializedName("express_name")
	public String express_name;
	@SerializedName("express_sn")
	public String express_sn;
	@SerializedName("is_relation_operator")
	public String is_relation_operator;
	@SerializedName("no_express")
	public String no_express;
	@SerializedName("operator_name")
	public String operator_name;
	@SerializedName("ship_type")
	public String ship_type;

	/**
	 * The JSON key differs from the field name; the list starts empty, so it is non-null when the
	 * key is absent.
	 */
	@SerializedName("express_info")
	public ArrayList<ExpressInfo> listExpressInfo = new ArrayList<Logistics.ExpressInfo>();

	public class ExpressInfo {
		@SerializedName("content")
		public String content;
		@SerializedName("time")
		public String time;
	}

}
