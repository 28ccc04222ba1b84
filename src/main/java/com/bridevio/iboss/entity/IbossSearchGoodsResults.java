/*
 * Holds one page of goods search results: paging and count values as strings, plus the matching
 * products.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class IbossSearchGoodsResults implements Serializable {

	 public String count;

	 public String page_no;
	 public String page_size;
	 public String region;


	 /**
	  * Starts empty rather than null, so it can be iterated before anything is added.
	  */
	 public ArrayList<Product_list> product_list = new ArrayList<Product_list>();

	public class Product_list implements Serializable {
		public String  discount_price;
		public String  goods_id;
		public String  img_url;
		public String  origin_price;
		public String  praise_rate;
		public String  price;
		public String  product_title;
		public String store_name;
	}
}
