/*
 * Settlement breakdown of a successful refund: refunded goods amount, freight, total refund and
 * settled amount, as strings.
 */
package com.bridevio.iboss.entity;

/**
 * 退款成功结算详情
 */
public class RevenueReturn {
    public String buyer_name;
    public String refound_no;
    public String refound_status;
    public String order_no;
    public String date;
    public String refound_goods;//退款商品金额
    public String freight;//运费
    public String refound_money;//退款金额
    public String refound_success_settle;//退款成功结算
}
