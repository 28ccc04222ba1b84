/*
 * One page of notices, each holding id, title and date.
 */
package com.bridevio.iboss.entity;

import java.util.ArrayList;

/**
 * 消息/公告列表的一页
 */
public class Notice {
	/**
	 * Kept as a string, so parse it before comparing with a page number.
	 */
	private String page_size;// 总页数
	private ArrayList<NoticeList> list;

	public String getPage_size() {
		return page_size;
	}

	public ArrayList<NoticeList> getList() {
		return list;
	}

	public static class NoticeList {
		public String id;
		public String title;
		public String date;
	}
}
