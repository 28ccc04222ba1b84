/*
 * Detail of one settlement bill: period, amounts, bank account and state, plus its record list.
 */
package com.bridevio.iboss.entity;

import java.util.ArrayList;

/**
 * 一张结算单的详情
 */
public class SettleDetail {
	public String record_number;// 结算单号
	public String start_date;
	public String end_date;
	public String payment_totle;// 应收总计
	public String payment_good;// 货款
	public String payment_return;// 退货退款
	public String bank_account_name;// 户名
	/**
	 * Test with isEmpty, not only for null, to detect an unbound account.
	 */
	public String bank_account;// 账号，未绑定时为""
	public String settle_state;
	public ArrayList<Settle_Records.Record> settle_list;
}
