/*
 * Serializable shipping template that stores first and step price and piece values as strings;
 * regions starts as an empty string.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;

public class ShipWay implements Serializable {
	public String tpl_name;
	public String first_price;
	public String first_piece;
	public String step_price;
	public String step_piece;
	public String is_default;
	public String regions = "";
	public String ship_type;// 	1：物流配送，2：到店自提，4：手机充值

}
