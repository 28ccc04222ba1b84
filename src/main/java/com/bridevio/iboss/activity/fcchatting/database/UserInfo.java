/*
 * Describes one chat peer, which is one row of the conversation list, and also the local user when
 * ChatConstant builds its profile. Pairs of accessors share fields: getName and getShopName, and
 * getIdentity and getClient_type. compareTo orders by lastTime from newest to oldest, so sorting a
 * list puts the latest conversation first.
 */
package com.bridevio.iboss.activity.fcchatting.database;

import java.io.Serializable;

/**
 * 聊天对象（会话列表的一行，t_user 表的一行），也用来描述自己
 */
public class UserInfo implements Serializable, Comparable<UserInfo> {

	private int id;
	/** 店铺名/昵称，存在 name 列 */
	private String shopName;
	private String client_id;
	private String avater;
	/**
	 * Set only through the five-argument constructor; the class has no setter for it.
	 */
	private int unread;
	private String lastMsg;
	private long lastTime;
	private String storeId;
	/** 0-会话打开 */
	private int conversationclose;
	/** 客户端类型（身份标识），存在 _identity 列 */
	private String client_type;
	/** 本机登录用户的 client_id */
	private String mClient_id;
	private boolean selected;

	public UserInfo() {
	}

	/**
	 * Leaves storeId, lastMsg, lastTime, client_type and mClient_id at null or zero.
	 */
	public UserInfo(int id, String name, String client_id, String avater, int unread) {
		this.id = id;
		this.shopName = name;
		this.client_id = client_id;
		this.avater = avater;
		this.unread = unread;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return shopName;
	}

	public String getShopName() {
		return shopName;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public String getClient_id() {
		return client_id;
	}

	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public String getAvater() {
		return avater;
	}

	public void setAvater(String avater) {
		this.avater = avater;
	}

	public int getUnread() {
		return unread;
	}

	public String getLastMsg() {
		return lastMsg;
	}

	public void setLastMsg(String lastMsg) {
		this.lastMsg = lastMsg;
	}

	public long getLastTime() {
		return lastTime;
	}

	public void setLastTime(long lastTime) {
		this.lastTime = lastTime;
	}

	public String getStoreId() {
		return storeId;
	}

	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}

	public int getConversationclose() {
		return conversationclose;
	}

	public void setConversationclose(int conversationclose) {
		this.conversationclose = conversationclose;
	}

	public String getClient_type() {
		return client_type;
	}

	public void setClient_type(String client_type) {
		this.client_type = client_type;
	}

	public String getIdentity() {
		return client_type;
	}

	public void setIdentity(String identity) {
		this.client_type = identity;
	}

	public String getmClient_id() {
		return mClient_id;
	}

	public void setmClient_id(String mClient_id) {
		this.mClient_id = mClient_id;
	}

	public boolean isSelected() {
		return selected;
	}

	/**
	 * 最近聊天的排在前面
	 */
	@Override
	public int compareTo(UserInfo another) {
		// The arguments are swapped to reverse the order. If this.lastTime is 200 and another's is
		// 100, Long.compare(100, 200) returns -1, so the newer entry sorts first. Equal times
		// return 0.
		return Long.compare(another.lastTime, lastTime);
	}

	@Override
	public String toString() {
		// Leaves out avatar, lastMsg, lastTime and mClient_id.
		return "UserInfo{client_id=" + client_id + ", shopName=" + shopName + ", storeId=" + storeId
				+ ", client_type=" + client_type + ", unread=" + unread + "}";
	}
}
