/*
 * Holds one spec row as typed; every field starts as an empty string, never null.
 */
package com.bridevio.iboss.entity;

/**
 * 添加商品时的一行规格：规格1、规格2、价格、库存
 */
public class ProductSpec {
	public String et1 = "";
	public String et2 = "";
	public String et3 = "";
	public String et4 = "";
	public String spec_id = "";
}
