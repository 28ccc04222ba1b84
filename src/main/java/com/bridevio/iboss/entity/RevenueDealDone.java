/*
 * Settlement breakdown of a completed deal: payment, refund, fees, deposit, commission and the
 * final settled amount, all kept as strings.
 */
package com.bridevio.iboss.entity;

/**
 * 交易完成结算详情
 */
public class RevenueDealDone {
    public String buyer_name;
    public String order_no;
    public String order_type;
    public String order_status;
    public String date;
    public String real_pay;//实付金额
    public String real_refound;//实际退款
    public String refound_success_settle;//退款成功结算
    public String promotion;//推广费
    public String cash_deposit;//保证金
    public String complete_settlement;//完成结算
    public String distribution_commission;//分销佣金
    public String remark;
}
