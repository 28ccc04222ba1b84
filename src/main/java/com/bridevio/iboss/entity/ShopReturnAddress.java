/*
 * Wraps the list of return addresses that Gson fills from the return_address JSON key. Each entry
 * carries an address id, consignee, region, address, mobile number and user id.
 */
package com.bridevio.iboss.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ShopReturnAddress {

	/**
	 * The list starts empty, so it holds no entries instead of being null until it is replaced.
	 */
	public ShopReturnAddress() {
		list = new ArrayList<ReturnInfo>();
	}

	@SerializedName("return_address")
	public ArrayList<ReturnInfo> list;

	public class ReturnInfo {
		@SerializedName("addr_id")
		public String addr_id;
		@SerializedName("consignee")
		public String consignee;
		@SerializedName("region_name")
		public String region_name;
		@SerializedName("address")
		public String address;
		@SerializedName("phone_mob")
		public String phone_mob;
		@SerializedName("user_id")
		public String user_id;
	}

}
