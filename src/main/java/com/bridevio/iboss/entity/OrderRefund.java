/*
 * Refund detail: identifiers, buyer, amounts, state, reason, timestamps, refunded goods and the
 * comment thread.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 退款详情
 */
public class OrderRefund implements Serializable {

	public String refund_id;
	public String refund_sn;
	public String order_sn;
	public String buyer_name;
	public String refund_amount;// 退款金额
	public String ship_free;// 运费
	public String order_time;// 成交时间
	public String status;
	public String refund_way;
	public String refund_reason;
	public String end_timestamp;
	public String curent_timestamp;
	/**
	 * Both lists start empty rather than null.
	 */
	public ArrayList<GoodsInfo> goods_info = new ArrayList<GoodsInfo>();
	public ArrayList<CommentList> comment_list = new ArrayList<CommentList>();

	/**
	 * The nested types are Serializable too, because Java serialization of OrderRefund fails on
	 * any non-serializable field it reaches.
	 */
	public static class GoodsInfo implements Serializable {
		public String img;
		public String goods_name;
	}

	public static class CommentList implements Serializable {
		public String name;
		public String avatar;
		public String comment;
		public String time;
		public ArrayList<String> img = new ArrayList<String>();
	}
}
