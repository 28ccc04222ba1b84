/*
 * Holds bank card details and withdrawal limits; each serialized name equals its field name.
 */
package com.bridevio.iboss.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 我的银行信息
 */
public class MyBankInfo implements Serializable {

    /**
     * 最大提现金额
     */
    public @SerializedName("max_money")String max_money;
    /**
     * 卡号
     */
    public @SerializedName("bankcard_num")String bankcard_num;
    /**
     * 持卡人姓名
     */
    public @SerializedName("bankcard_name")String bankcard_name;
    /**
     * 公司名称
     */
    public @SerializedName("company_name")String company_name;
    /**
     * 区域
     */
    public @SerializedName("area")String area;
    /**
     * 开户行
     */
    public @SerializedName("bank_deposit")String bank_deposit;
    /**
     * 最小申请金额
     */
    public @SerializedName("seller_apply_min_amount")int seller_apply_min_amount;
    /**
     * The two int fields leave 0 when their key is absent, while absent string fields stay null.
     */
    public @SerializedName("apply_num_per_day")int apply_num_per_day;

}
