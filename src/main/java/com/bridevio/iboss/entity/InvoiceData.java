package com.bridevio.iboss.entity;

import java.io.Serializable;

/**
 * Codes such as invoice_mode and invoice_type are stored as strings, so compare them with
 * equals("1") and not as numbers.
 */
public class InvoiceData implements Serializable {
	public String invoice_title_type;//抬头类型
	public String invoice_title;//抬头
	public String invoice_mode;//发票方式：1，固定发票；2，随货开票（打印发票）
	public String invoice_type;//发票类型：1，普通发票；2增值税发票
	public String ratepayer_code;//纳税人识别号
	public String registered_address;//注册场所地址
	public String registered_phone;//注册电话
	public String bank_name;//开户银行名称
	public String bank_account;//开户银行账号
	public String taker_name;//收票人姓名
	public String taker_phone;//收票人手机号码
	public String taker_address;//所在地区
	public String detailed_address;//街道地址
	
	/**
	 * Not set on every invoice type; callers must allow null here.
	 */
	public String  invoice_content;//发票内容
	public String  company_name;//公司名义


}
