/*
 * Maps a "trans_mode" JSON array into Trans_Mode records. Each record describes one shipping
 * template: its id and name, owning store, default flag, region, ship type, first and step piece
 * counts and prices, time fields, price type, free-shipping flag and has_other_price. All values
 * are kept as strings.
 */
package com.bridevio.iboss.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ExpressMuban {
	@SerializedName(value = "trans_mode")
	public ArrayList<Trans_Mode> list = new ArrayList<>();

	public class Trans_Mode implements Serializable {
		@SerializedName("tpl_id")
		public String tpl_id;
		@SerializedName("tpl_name")
		public String tpl_name;
		@SerializedName("store_id")
		public String store_id;
		@SerializedName("is_default")
		public String is_default;
		@SerializedName("region_id")
		public String region_id;
		@SerializedName("region_name")
		public String region_name;
		@SerializedName("ship_type")
		public String ship_type;
		@SerializedName("first_piece")
		public String first_piece;
		@SerializedName("first_price")
		public String first_price;
		@SerializedName("step_piece")
		public String step_piece;
		@SerializedName("step_price")
		public String step_price;
		/**
		 * Only is_selected lacks SerializedName, so it is matched purely by its field name.
		 */
		public boolean is_selected;
		@SerializedName("add_time")
		public String add_time;
		@SerializedName("ship_time")
		public String ship_time;
		@SerializedName("price_type")
		public String price_type;
		@SerializedName("if_free_ship")
		public String if_free_ship;
		@SerializedName("has_other_price")
		public String has_other_price;
	}
}
