/*
 * Holds a bank list response: an error code and message plus a list of bank entries, each with a
 * name, a code and a letter used for display.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BankCardData implements Serializable {

	public String errcode;
	public String errmsg;
	/**
	 * Starts as an empty list rather than null.
	 */
	public List<BankCardInfo> data = new ArrayList<BankCardInfo>();

	@Override
	public String toString() {
		return "BankCardData [errcode=" + errcode + ", errmsg=" + errmsg
				+ ", data=" + data + "]";
	}

	public static class BankCardInfo implements Serializable {
        public String bank_name;
		public String bank_code;
		public String sortLetters; // 显示字母

		@Override
		public String toString() {
			return "BankCardInfo [bank_name=" + bank_name + ", bank_code="
					+ bank_code + ", sortLetters=" + sortLetters + "]";
		}

	}
}
