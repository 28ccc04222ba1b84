/*
 * One SMS purchase: message count, amount paid and payment time, all kept as strings.
 */
package com.bridevio.iboss.entity;

/**
 * 一条短信购买记录
 */
public class MessagePurchaseRecordItemModel {
    private String sms_number;//购买条数
    private String pay_amount;//购买金额
    private String pay_time;//购买时间

    public String getSms_number() {
        return sms_number;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public String getPay_time() {
        return pay_time;
    }
}
