/*
 * Holds the logistics companies read from the "list" key, each with express code, name and id.
 */
package com.bridevio.iboss.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LogisticCompanys {

	// 物流
	@SerializedName("list")
	public ArrayList<Company> companys = new ArrayList<Company>();

	/**
	 * Inner class, so instances need an enclosing LogisticCompanys.
	 */
	public class Company {
		@SerializedName("express_code")
		public String express_code;
		@SerializedName("express_name")
		public String express_name;
		@SerializedName("id")
		public String id;

	}

}
