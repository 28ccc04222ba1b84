/*
 * Holds one order's appraisal: buyer name, order number, price and time, rating fields, the shop's
 * and the user's comments with times, and per-goods ratings.
 */
package com.bridevio.iboss.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class OrderAppraise {

	@SerializedName("username")
	public String username;

	@SerializedName("order_num")
	public String order_num;

	@SerializedName("order_price")
	public String order_price;

	@SerializedName("order_time")
	public String order_time;

	@SerializedName("match_description")
	public String match_description;

	@SerializedName("service_attitude")
	public String service_attitude;

	@SerializedName("ship_speed")
	public String ship_speed;

	@SerializedName("express_service")
	public String express_service;

	@SerializedName("my_content")
	public String my_content;

	@SerializedName("my_content_time")
	public String my_content_time;

	@SerializedName("user_content")
	public String user_content;

	@SerializedName("user_content_time")
	public String user_content_time;

	/**
	 * Starts empty, so goods_info is non-null when the key is absent.
	 */
	@SerializedName("goods_info")
	public ArrayList<GoodsInfo> goods_info = new ArrayList<OrderAppraise.GoodsInfo>();

	/**
	 * Inner class, so a GoodsInfo needs an enclosing OrderAppraise instance.
	 */
	public class GoodsInfo {

		@SerializedName("goods_img")
		public String goods_img;

		@SerializedName("product_name")
		public String product_name;
		
		@SerializedName("rec_id")
		public String rec_id;

		@SerializedName("evaluation")
		public String evaluation;

		@SerializedName("comment")
		public String comment;
		
		/**
		 * No annotation, so Gson's default naming binds these to keys of the same name.
		 */
		public String p_evaluation;
		public String p_comment;
		
		/**
		 * Image addresses read from "evaluation_pic", kept as strings; the list starts empty.
		 */
		@SerializedName("evaluation_pic")
		public ArrayList<String> pics=new ArrayList<String>();

	}
}
