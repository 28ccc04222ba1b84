/*
 * Holds one settlement record that Gson fills from JSON: a record number, a start and end date,
 * and the orders settled in that period. Each field reads the JSON key given in its
 * SerializedName.
 */
package com.bridevio.iboss.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Settle_Records {
	@SerializedName("record_number")
	public String record_number;
	@SerializedName("start_date")
	public String start_date;
	@SerializedName("end_date")
	public String end_date;
	@SerializedName("order_list")
	public ArrayList<Record> order_list;
	
	/**
	 * The list starts empty, so order_list is not null until something replaces it.
	 */
	public Settle_Records(){
		order_list = new ArrayList<Record>();
	}

	/**
	 * Record is a non-static inner class, so each instance is tied to an enclosing Settle_Records.
	 */
	public class Record {
		@SerializedName("order_num")
		public String order_num;
		@SerializedName("amount")
		public String amount;
		@SerializedName("refund_num")
		public String refund_num;
		@SerializedName("order_time")
		public String order_time;
		@SerializedName("order_settle_time")
		public String order_settle_time;
		@SerializedName("return_ask_time")
		public String return_ask_time;
		@SerializedName("return_time")
		public String return_time;
	}
}
