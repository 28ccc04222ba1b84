/*
 * Gson model of a withdrawal bank-card record, holding the seller, bank, branch, account holder,
 * region, ID number and card number as strings. The class is Serializable and has no logic, so
 * every field may be null.
 */
package com.bridevio.iboss.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WithdrawalsData implements Serializable {
    @SerializedName("status")
    public String status;
    public String card_name;
    @SerializedName("bank_name")
    public String bank_name;
    @SerializedName("bank_branch_name")
    public String bank_branch_name;
    @SerializedName("bank_account_name")
    public String bank_account_name;
    @SerializedName("id_card_no")
    public String id_card_no;
    @SerializedName("edit_log")
    public String edit_log;
    @SerializedName("bank_region_id")
    public String bank_region_id;
    @SerializedName("bank_region_name")
    public String bank_region_name;
    @SerializedName("extension")
    public String extension;
    @SerializedName("tail")
    public String tail;
    @SerializedName("id")
    public String id;
    @SerializedName("bank_card_no")
    public String bank_card_no;
    @SerializedName("bank_code")
    public String bank_code;
    @SerializedName("seller_id")
    public String seller_id;
}
