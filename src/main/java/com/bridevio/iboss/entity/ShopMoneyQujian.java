/*
 * Holds one price string together with an array of area strings.
 */
package com.bridevio.iboss.entity;

public class ShopMoneyQujian {

	public String prise;
	public String[] area;
}
