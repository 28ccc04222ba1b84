/*
 * Holds order counts as strings and sums three of them into one figure.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;

public class OderCountData implements Serializable {
	// 维修订单数量
	public String  count;
	public String  refunding_num;//退款单数量
	public String  not_evaluation_num;//已经完成的维修单的维修数量
	public String  not_do_order_num;//待确认的车车报价单的数量
	public String  pending_payment;//待支付
	
	
	/**
	 * Parses and adds the not-evaluated, not-done and pending-payment counts, leaving out count
	 * and refunding_num; "2", "3", "1" give "6", and a null or non-numeric value throws
	 * NumberFormatException.
	 */
	public String getOrderNoRefundCount() {
		int notEvaluatedCount = Integer.parseInt(not_evaluation_num);
		int notDoOrderCount = Integer.parseInt(not_do_order_num);
		int pendingPayment = Integer.parseInt(pending_payment);
		return String.valueOf(notEvaluatedCount + notDoOrderCount + pendingPayment);
	}

	@Override
	public String toString() {
		return "OderCount [refunding_num=" + refunding_num
				+ ", not_evaluation_num=" + not_evaluation_num
				+ ", not_do_order_num=" + not_do_order_num + ", count=" + count
				+ "]";
	}

}
