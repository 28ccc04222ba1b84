package com.bridevio.iboss.entity;

/**
 * 取消交易原因
 */
public class CancelWhyData {
	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
