/*
 * One product in the product list: id, name, image, price, stock, sales, last time and on-sale
 * state, plus time and share link, which have setters only.
 */
package com.bridevio.iboss.entity;

/**
 * 商品列表中的一件商品
 */
public class ProductInfo {
	/**
	 * Every field is a string with plain accessors; nothing is validated or converted.
	 */
	private String product_id;
	private String product_name;
	private String product_img;
	private String product_price;
	private String time;
	private String share_url;
	/**
	 * Stock and sales are strings, so parse them before any arithmetic.
	 */
	private String store_amount;// 库存
	private String sold_amout;// 销量
	private String last_time;
	/**
	 * A string, so compare with "1" or "0" by equals, not ==.
	 */
	private String type;// 1：在售，0：已下架

	public String getProduct_id() {
		return product_id;
	}

	public void setProduct_id(String product_id) {
		this.product_id = product_id;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getProduct_img() {
		return product_img;
	}

	public void setProduct_img(String product_img) {
		this.product_img = product_img;
	}

	public String getProduct_price() {
		return product_price;
	}

	public void setProduct_price(String product_price) {
		this.product_price = product_price;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setShare_url(String share_url) {
		this.share_url = share_url;
	}

	public String getStore_amount() {
		return store_amount;
	}

	public void setStore_amount(String store_amount) {
		this.store_amount = store_amount;
	}

	public String getSold_amout() {
		return sold_amout;
	}

	public void setSold_amout(String sold_amout) {
		this.sold_amout = sold_amout;
	}

	public String getLast_time() {
		return last_time;
	}

	public void setLast_time(String last_time) {
		this.last_time = last_time;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
