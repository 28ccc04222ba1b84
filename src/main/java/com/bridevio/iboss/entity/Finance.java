/*
 * Holds a finance summary as string fields for balances, withdrawals, deposits, pending settlement
 * and back_card_state, plus a list of WithdrawRecord entries.
 */
package com.bridevio.iboss.entity;

import java.util.ArrayList;

public class Finance {
	public String account_balance;
	public String withdraw_deposit;
	public String cash_withdraw;
	public String cash_deposit;
	public String pending_settle;
	/**
	 * Starts empty rather than null.
	 */
	public ArrayList<WithdrawRecord> withdraw_record=new ArrayList<WithdrawRecord>();
	public String back_card_state;
	
}
