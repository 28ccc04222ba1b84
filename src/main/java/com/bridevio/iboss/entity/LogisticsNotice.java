package com.bridevio.iboss.entity;

/**
 * 物流通知，存于本地数据库的 LogisticsNotice 表
 */
public class LogisticsNotice {
	private String content;
	private String create_time;
	private String order_id;
	private String readed;
	private String express_code;
	private String express_sn;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getReaded() {
		return readed;
	}

	public void setReaded(String readed) {
		this.readed = readed;
	}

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
