/*
 * Title, date and body of one message.
 */
package com.bridevio.iboss.entity;

/**
 * 一条消息的详情
 */
public class NoticeDetail {
	private String title;
	private String date;
	private String content;

	public String getTitle() {
		return title;
	}

	public String getDate() {
		return date;
	}

	public String getContent() {
		return content;
	}
}
