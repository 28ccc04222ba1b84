/*
 * SMS purchase history: totals for count and amount plus one page of
 * MessagePurchaseRecordItemModel rows.
 */
package com.bridevio.iboss.entity;

import java.util.List;

/**
 * 短信购买记录：合计及分页列表
 */
public class MessagePurchaseRecordModel {
    private String total_sms;//已购条数
    private String total_amount;//购买金额
    /**
     * Has no default, so it is null until filled.
     */
    private List<MessagePurchaseRecordItemModel> data;

    public String getTotal_sms() {
        return total_sms;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    public List<MessagePurchaseRecordItemModel> getData() {
        return data;
    }
}
