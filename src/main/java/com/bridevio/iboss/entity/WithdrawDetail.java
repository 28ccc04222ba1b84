/*
 * Gson model of one withdrawal: its id, time, amount and bank account, plus a list of Record
 * entries, each with its own id, time, message and state.
 */
package com.bridevio.iboss.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class WithdrawDetail {
    @SerializedName("id")
    public String id;
    @SerializedName("time")
    public String time;
    @SerializedName("money")
    public String money;
    @SerializedName("bank_account")
    public String bank_account;
    /**
     * The JSON key withdraw_list fills the field order_list, so the field can be renamed freely
     * but the annotation value cannot. The list starts empty.
     */
    @SerializedName("withdraw_list")
    public ArrayList<Record> order_list = new ArrayList<>();

    public class Record {
        @SerializedName("id")
        public String id;
        @SerializedName("time")
        public String time;
        @SerializedName("withdraw_msg")
        public String withdraw_msg;
        @SerializedName("state")
        public String state;
    }
}
