/*
 * Holds one product search entry: id, url, brand, category and title.
 */
package com.bridevio.iboss.entity;

public class ShopProductSearchInfo {
	public int id;
	public String url;
	public String pinpai;
	public String category;
	public String title;
}
