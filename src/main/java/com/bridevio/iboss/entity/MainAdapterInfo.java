/*
 * Bundles an item id, two resource ids and an unread count.
 */
package com.bridevio.iboss.entity;

public class MainAdapterInfo {
	public Integer imgResId;
	public Integer tvResId;
	public int itemId;
	public int unreadCount;

	/**
	 * Argument order differs from field order: the item id comes first.
	 */
	public MainAdapterInfo(int itemId, Integer imgResId, Integer tvResId,
			int unreadCount) {
		this.imgResId = imgResId;
		this.itemId = itemId;
		this.tvResId = tvResId;
		this.unreadCount = unreadCount;
	}

}
