/*
 * Remaining SMS count as an int, plus the list of packages that can be bought.
 */
package com.bridevio.iboss.entity;

import java.util.List;

/**
 * 短信余量及可购买的套餐
 */
public class MessageRemainingQuantityModel {
    private int sms_number;//剩余条数
    private List<MessageRemainingQuantityItemModel> data;

    public int getSms_number() {
        return sms_number;
    }

    public List<MessageRemainingQuantityItemModel> getData() {
        return data;
    }
}
