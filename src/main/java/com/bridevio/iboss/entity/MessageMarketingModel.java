/*
 * Holds SMS marketing figures as strings, two 0/1 flags, and the result of the previous marketing
 * run. getInstance builds a model whose previous-result object is already present, so callers can
 * read it without a null check.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;

/**
 * 营销信息实体
 */
public class MessageMarketingModel implements Serializable{
    //新增短信返回结果
    private String success_today_num;//营销短息分组的新增短信成功条数（今日）总计
    private String send_num;//营销短息分组的新增短信总条数
    private String sms_margin;//营销短息分组得到的剩余短信总条数
    private String tmp_num;//营销短信分组的模板短信剩余总条数

    /**
     * Defaults to 0, so an unset model hides the recharge button.
     */
    private int if_can_show_sms_recharge;//判断是否可以显示充值按钮  1为显示 0则不显示
    /**
     * Also defaults to 0, which the comment above reads as no previous result.
     */
    private int if_exists_the_last_marketing_result;//判断是否存在上一次营销效果信息  1为存在，0为不存在
    /**
     * Null after a plain constructor; only getInstance pre-fills it.
     */
    private MarketingEffectModel the_last_marketing_result;//上一次营销的效果
	public String getSuccess_today_num() {
		return success_today_num;
	}
	public void setSuccess_today_num(String success_today_num) {
		this.success_today_num = success_today_num;
	}

	public String getSend_num() {
		return send_num;
	}
	public void setSend_num(String send_num) {
		this.send_num = send_num;
	}

	public String getSms_margin() {
		return sms_margin;
	}
	public void setSms_margin(String sms_margin) {
		this.sms_margin = sms_margin;
	}

	public String getTmp_num() {
		return tmp_num;
	}
	public void setTmp_num(String tmp_num) {
		this.tmp_num = tmp_num;
	}

	public int getIf_can_show_sms_recharge() {
		return if_can_show_sms_recharge;
	}
	public void setIf_can_show_sms_recharge(int if_can_show_sms_recharge) {
		this.if_can_show_sms_recharge = if_can_show_sms_recharge;
	}
	public int getIf_exists_the_last_marketing_result() {
		return if_exists_the_last_marketing_result;
	}
	public void setIf_exists_the_last_marketing_result(
			int if_exists_the_last_marketing_result) {
		this.if_exists_the_last_marketing_result = if_exists_the_last_marketing_result;
	}
	public MarketingEffectModel getThe_last_marketing_result() {
		return the_last_marketing_result;
	}
	/**
	 * Accepts null, which undoes the pre-fill from getInstance.
	 */
	public void setThe_last_marketing_result(
			MarketingEffectModel the_last_marketing_result) {
		this.the_last_marketing_result = the_last_marketing_result;
	}

	/**
	 * Uses MarketingEffectModel's no-argument constructor; all other fields keep their defaults,
	 * null strings and 0 flags.
	 */
	public static MessageMarketingModel getInstance() {
		MessageMarketingModel instance = new MessageMarketingModel();
		instance.setThe_last_marketing_result(new MarketingEffectModel());
		return instance;
	}
}
