/*
 * Holds one flag, which is false until set.
 */
package com.bridevio.iboss.entity;

public class MarketingInfo {

	/**
	 * 是否打开（营销投放的状态）
	 */
	public boolean isopen;
}
