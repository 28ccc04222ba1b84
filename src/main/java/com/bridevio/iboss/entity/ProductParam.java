/*
 * Parameters of a category: each entry gives its input type and data, either free text in value or
 * choices in option_list.
 */
package com.bridevio.iboss.entity;

import java.util.ArrayList;

/**
 * 分类的商品参数：每个参数的输入方式及可选值
 */
public class ProductParam {
	public ArrayList<Parameter_list> parameter_list = new ArrayList<Parameter_list>();

	public static class Parameter_list {
		public String attr_input_type;// 0：单行文本，1：单选
		public Data data;

		public static class Data {
			public String id;
			public String attr_name;
			public String value = "";// 单行文本的值
			public ArrayList<Option_list> option_list;

			public static class Option_list {
				public String name;
				public String value;
				/**
				 * Defaults to an empty string, so an unselected option reads "" rather than null.
				 */
				public String selected = "";// 选中为"1"
			}
		}
	}
}
