/*
 * Wraps a serializable list of CancelAccountModel entries.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class CanlcelAccountDataList implements Serializable {

	public CanlcelAccountDataList() {
	}

	/**
	 * Starts empty rather than null.
	 */
	public ArrayList<CancelAccountModel> list = new ArrayList<CancelAccountModel>();

}
