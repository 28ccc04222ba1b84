/*
 * Models a shop's summary data as Gson reads it from JSON: shop details, order totals, contacts,
 * ads, share links and an unread count. It extends Entity, so it also carries whatever that base
 * class holds. Nested types describe the shop itself, its credit rating, its ads and its two share
 * targets. The constructors create the nested objects for shop_info, credit_value and both share
 * targets up front.
 */
package com.bridevio.iboss.entity;

import com.bridevio.iboss.activity.fcchatting.bean.Entity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShopBaseInfo extends Entity {
	@SerializedName("shop_info")
	public shop_info mshop_info;
	@SerializedName("order_total")
	public String order_total;
	@SerializedName("order_amount_total")
	public String order_amount_total;
	@SerializedName("dinghuobei_name")
	public String dinghuobei_name;
	@SerializedName("dinghuobei_phone")
	public String dinghuobei_phone;
	@SerializedName("shop_ad")
	public List<ShopAd> shop_ad;
	@SerializedName("company_tel")
	public String company_tel;
	@SerializedName("company_email")
	public String company_email;
	@SerializedName("shop_announce")
	public String shop_announce;
	@SerializedName("share_url")
	public String share_url;
	@SerializedName("erweima_url")
	public String erweima_url;
	/**
	 * Unlike most fields here this is an int, so it reads as 0 until a value is set.
	 */
	@SerializedName("is_exist_operator")
	public int is_exist_operator;
	@SerializedName("desopit")
	public String desopit;
	@SerializedName("share_info")
	public ShareInfo share_info;
	/**
	 * An int count that stays 0 when nothing sets it.
	 */
	@SerializedName("unread_num")
	public int unread_num;
	/**
	 * Creating the nested objects here keeps mshop_info and share_info non-null until they are
	 * reassigned, so callers can read their fields without checking the parent for null.
	 */
	public ShopBaseInfo() {
		mshop_info = new shop_info();
		share_info = new ShareInfo();
	}

	/**
	 * A non-static inner class, so each instance belongs to an enclosing ShopBaseInfo; its own
	 * constructor in turn creates credit_value.
	 */
	public class shop_info implements Serializable {
		@SerializedName("is_open_warehouse")
		public String is_open_warehouse;
		@SerializedName("store_id")
		public String store_id;
		@SerializedName("region_name")
		public String region_name;
		@SerializedName("region_id")
		public String region_id;
		@SerializedName("address")
		public String address;
		@SerializedName("phone")
		public String phone;
		@SerializedName("receive_sms")
		public String receive_sms;
		@SerializedName("shop_name")
		public String shop_name;
		@SerializedName("company")
		public String company;
		@SerializedName("user_name")
		public String user_name;
		@SerializedName("shop_contact_person")
		public String shop_contact_person;
		@SerializedName("shop_contact_mob")
		public String shop_contact_mob;
		@SerializedName("shop_logo")
		public String shop_logo;
		/**
		 * Nested object that holds the credit value and the star rating, both as strings.
		 */
		@SerializedName("credit_value")
		public creditValue credit_value;
		@SerializedName("credit_level")
		public String credit_level;
		@SerializedName("praise_rate")
		public String praise_rate;
		@SerializedName("state")
		public String state;

		public shop_info() {
			credit_value = new creditValue();
		}
	}

	/**
	 * One entry of shop_ad, with an image URL and a jump URL.
	 */
	public class ShopAd implements Serializable {
		@SerializedName("ad_id")
		public String ad_id;
		@SerializedName("ad_name")
		public String ad_name;
		@SerializedName("image_url")
		public String image_url;
		@SerializedName("jump_url")
		public String jump_url;
	}

	public class creditValue implements Serializable {
		@SerializedName("credit_value")
		public String credit_value;
		@SerializedName("star")
		public String star;
	}
	public class ShareInfo implements Serializable{
		@SerializedName("b2b")
		public B2b b2b;
		@SerializedName("wd_b2b")
		public Wdb2b wd_b2b;

		/**
		 * Both share targets are created here, so b2b and wd_b2b stay non-null until reassigned.
		 */
		public ShareInfo(){
			b2b=new B2b();
			wd_b2b=new Wdb2b();
		}

		/**
		 * B2b and Wdb2b have the same three fields; they differ only in which JSON key fills them.
		 */
		public class B2b implements Serializable{
			@SerializedName("logo")
			public String logo;
			@SerializedName("url")
			public String url;
			@SerializedName("content")
			public String content;
		}

		public class Wdb2b implements Serializable{
			@SerializedName("logo")
			public String logo;
			@SerializedName("url")
			public String url;
			@SerializedName("content")
			public String content;
		}
	}

}
