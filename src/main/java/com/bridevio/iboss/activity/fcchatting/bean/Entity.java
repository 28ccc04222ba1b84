/*
 * Serializable base for the chat beans; toString gives MyJsonUtils JSON, or an empty string if
 * that throws.
 */
package com.bridevio.iboss.activity.fcchatting.bean;

import com.bridevio.iboss.activity.fcchatting.util.gson_util.MyJsonUtils;

import java.io.Serializable;

public class Entity implements Serializable {

	@Override
	public String toString() {
		try {
			return MyJsonUtils.toJson(this);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "";
	}

}
