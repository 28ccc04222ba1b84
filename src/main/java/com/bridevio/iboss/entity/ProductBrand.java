/*
 * A product brand, ordered by first_char.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;

/**
 * 商品品牌，按首字母排序
 */
public class ProductBrand implements Serializable, Comparable<ProductBrand> {
	public String brand_id;
	public String brand_name;
	public String brand_logo;
	public String sort_order;
	public String recommended;
	public String store_id;
	public String if_show;
	public String tag;
	public String first_char;

	@Override
	public int compareTo(ProductBrand another) {
		// Plain String.compareTo, so the order is case-sensitive by char code, and first_char must
		// be non-null on both objects.
		return first_char.compareTo(another.first_char);
	}
}
