/*
 * Message as sent and received between clients: sender and receiver ids, nicknames, avatars and
 * client types, the sender's store and default car, a type code, a channel, a version and the Data
 * body. Field names are snake_case, and Entity renders the object as JSON through toString.
 */
package com.bridevio.iboss.activity.fcchatting.bean;

/**
 * 收发消息类
 *
 */
public class SendReceiveMessage extends Entity  {

	/**
	 * Codes for to_client_type and from_client_type; STORE (2) appears only in from_client_type's
	 * own note, so a receiver is described as boss or icar.
	 */
	public final static int CLIENT_TYPE_BOSS = 0;
	public final static int CLIENT_TYPE_ICAR = 1;
	public final static int CLIENT_TYPE_STORE = 2;
	private static final String TAG = "[SendReceiveMessage]";
	/**
	 * Unique only within one client, so telling messages apart across clients needs from_client_id
	 * as well.
	 */
	private String message_id;// 在同一个客户端的消息id
	private long date;// 消息时间
	private String to_client_id;// 接收方在vbot的用户唯一标识
	private String to_nick_name;// 接收方在vbot的用户网名ID
	private String to_client_avater;// 接收方在vbot的用户头像(接收方为icar客户端时需要)
	private int to_client_type;// 接收方客户端类型，0-boss 1-icar客户端
	private String from_client_id;// 发送方的唯一标识
	private String from_store_id;// 店铺id
	private String from_nick_name;// 发送方在vbot的用户网名ID
	private String from_client_avater;// 发送方在vbot的用户头像
	private String default_car;//发送方默认车型
	private int from_client_type;// 发送方客户端类型，0-boss 1-icar客户端 2-店铺
	/**
	 * Same numbering as ChatMessage's TYPE_ constants, for example 12 for commodity data and 13
	 * for order data in the Data body.
	 */
	private int type;// 消息类型，0-文本 1-图片 2-文件 3-语音 12-商品消息 13-订单消息
	/**
	 * A String, unlike the int codes, and it defaults to "0" so a message whose channel was never
	 * set still carries a value.
	 */
	private String channel_type = "0";// 消息渠道
	/**
	 * Has no default and stays null until setVersion is called.
	 */
	private String version;
	/**
	 * Null until setData is called, so readers must check it before reading the content or urls.
	 */
	private Data data;// 消息的正文内容

	public String getFrom_store_id() {
		return from_store_id;
	}

	public void setFrom_store_id(String from_store_id) {
		this.from_store_id = from_store_id;
	}

	public String getMessage_id() {
		return message_id;
	}

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public String getTo_client_id() {
		return to_client_id;
	}

	public void setTo_client_id(String to_client_id) {
		this.to_client_id = to_client_id;
	}

	public String getTo_client_avater() {
		return to_client_avater;
	}

	public void setTo_client_avater(String to_client_avater) {
		this.to_client_avater = to_client_avater;
	}

	public int getTo_client_type() {
		return to_client_type;
	}

	public void setTo_client_type(int to_client_type) {
		this.to_client_type = to_client_type;
	}

	public String getTo_nick_name() {
		return to_nick_name;
	}

	public void setTo_nick_name(String to_nick_name) {
		this.to_nick_name = to_nick_name;
	}

	public String getFrom_client_id() {
		return from_client_id;
	}

	public void setFrom_client_id(String from_client_id) {
		this.from_client_id = from_client_id;
	}

	public String getFrom_client_avater() {
		return from_client_avater;
	}

	public void setFrom_client_avater(String from_client_avater) {
		this.from_client_avater = from_client_avater;
	}

	public String getFrom_nick_name() {
		return from_nick_name;
	}

	public void setFrom_nick_name(String from_nick_name) {
		this.from_nick_name = from_nick_name;
	}

	public int getFrom_client_type() {
		return from_client_type;
	}

	public void setFrom_client_type(int from_client_type) {
		this.from_client_type = from_client_type;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getChannel_type() {
		return channel_type;
	}

	public void setChannel_type(String channel_type) {
		this.channel_type = channel_type;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getDefault_car() {
		return default_car;
	}

	public void setDefault_car(String default_car) {
		this.default_car = default_car;
	}

	public Data getData() {
		return data;
	}

	public void setData(Data data) {
		this.data = data;
	}

}
