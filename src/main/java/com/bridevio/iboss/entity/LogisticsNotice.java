/*
 * Logistics notice row: all OrderNotice fields plus the courier code and tracking number, each
 * with a getter and setter.
 */
package com.bridevio.iboss.entity;

/**
 * 物流通知，存于本地数据库的 LogisticsNotice 表，OrderNotice 的字段外另有快递公司和单号
 */
public class LogisticsNotice extends OrderNotice {
	private String express_code;
	private String express_sn;

	public String getExpress_code() {
		return express_code;
	}

	public void setExpress_code(String express_code) {
		this.express_code = express_code;
	}

	public String getExpress_sn() {
		return express_sn;
	}

	public void setExpress_sn(String express_sn) {
		this.express_sn = express_sn;
	}
}
