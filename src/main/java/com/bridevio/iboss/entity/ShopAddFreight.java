/*
 * Pairs a ShipWay name with a list of freight rows, each giving first and step price and piece
 * values as strings.
 */
package com.bridevio.iboss.entity;

import java.util.ArrayList;

public class ShopAddFreight {

	public ShopAddFreight(){
		freights = new ArrayList<Freight>();
	}
	public String ShipWay;
	public ArrayList<Freight> freights;
	public class Freight {
		public String first_price;
		public String first_piece;
		public String step_price;
		public String step_piece;
	}

}
