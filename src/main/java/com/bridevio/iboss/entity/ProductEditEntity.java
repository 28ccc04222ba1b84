/*
 * Full product record loaded for editing: name, images, type and shop categories, brand and PN
 * data, up to two spec dimensions with price and stock rows, licence flags, freight template,
 * fitting car models and parameters; every list starts empty.
 */
package com.bridevio.iboss.entity;

import java.util.ArrayList;

/**
 * 编辑商品时读取的商品详情
 */
public class ProductEditEntity {
	public String product_id;
	public String product_name;
	public ArrayList<Img> img = new ArrayList<Img>();
	public String product_type_id;
	public String product_type_name;
	public ArrayList<Shop_type> shop_type = new ArrayList<Shop_type>();// 店铺分类
	public String brand_id;
	public String product_brand_name;
	public String is_pn_required;// 1：必须填写PN码
	public String product_pnno;
	public String product_pn_hint;
	public String product_pn_url;
	/**
	 * Names of the two spec dimensions; each Product_specs row fills spec_1 and spec_2 under them.
	 */
	public String spec_name_1;
	public String spec_name_2;
	public ArrayList<Product_specs> product_specs = new ArrayList<Product_specs>();
	public String use_sstore_license;
	public String repair_license;
	public String invoice_license;
	public String freight_id;
	public String freight_name;
	public String freight_price_type;// wei：按重量，vol：按体积
	public String tpl_type_val;
	public ArrayList<Car_models> car_models = new ArrayList<Car_models>();
	public ArrayList<Product_parameter> product_parameter = new ArrayList<Product_parameter>();

	public static class Img {
		public String id;
		public String thumbnail;
		public String image_url;
	}

	public static class Shop_type {
		public String cate_id;
		public String cate_name;
	}

	/**
	 * One price and stock row for a spec_1 and spec_2 combination; spec_id identifies it.
	 */
	public static class Product_specs {
		public String spec_id;
		public String spec_1;
		public String spec_2;
		public String price;
		public String stock;
	}

	public static class Car_models {
		public String model_id;
		public String model_name;
	}

	public static class Product_parameter {
		public String attr_id;
		public String attr_name;
		public String attr_value_id;
		public String attr_value;
	}
}
