/*
 * Generic id and name option, optionally paired with a chosen second id and name; reused by
 * several option types.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;

/**
 * 一个选项：id 与名称，参数选项另带第二组 id_2 与 name_2（所选的值）
 */
public class PopOneList implements Serializable {
	private String id;
	private String name;
	private String id_2;
	/**
	 * Defaults to an empty string while id_2 stays null, so an unset choice shows blank text.
	 */
	private String name_2 = "";

	public PopOneList() {
	}

	public PopOneList(String id, String name) {
		this.id = id;
		this.name = name;
	}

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

	public String getId_2() {
		return id_2;
	}

	public void setId_2(String id_2) {
		this.id_2 = id_2;
	}

	public String getName_2() {
		return name_2;
	}

	public void setName_2(String name_2) {
		this.name_2 = name_2;
	}
}
