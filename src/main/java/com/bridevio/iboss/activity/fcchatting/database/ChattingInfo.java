/*
 * Holds one chat message: its ids, sender and receiver, time, text, type, media urls and an
 * optional commodity or order payload. The long constructor fills fields from raw stored values
 * and turns the status code into a SendStatus. Fields it does not take, such as message_id, the
 * voice fields, the payloads and the nick name, stay at their defaults until set. The older-style
 * getters return the same fields as the newer ones, so either style reads the same value.
 */
package com.bridevio.iboss.activity.fcchatting.database;

import com.bridevio.iboss.activity.fcchatting.bean.CommodityData;
import com.bridevio.iboss.activity.fcchatting.bean.OrderData;
import com.bridevio.iboss.activity.fcchatting.enums.SendStatus;

/**
 * 聊天表的一行。旧的写法（ChatSqlDBOperate）用 sendID/receiverID/info/style/avater，
 * 新的写法（ChatQueryDBUtil）用 from_client_id/to_client_id/content/type/client_avater，两者是同一列
 */
public class ChattingInfo {

	private int id;
	private String message_id;
	/**
	 * Defaults to Unknown, so an object made with the empty constructor has a status before any
	 * set call.
	 */
	private SendStatus status = SendStatus.Unknown;
	private String from_client_id;
	private String to_client_id;
	private long date;
	private String from_nick_name;
	private String content;
	private String uniqueId;
	private String client_avater;
	private int onMessageSync;
	private int type;
	private String imgurl;
	private String voiceurl;
	private int voiceDuration;
	private CommodityData commodity_data;
	private OrderData order_data;

	public ChattingInfo() {
	}

	/**
	 * The parameters use the older column names in stored order. Several are Strings next to each
	 * other, so swapping, for example, uniqueID and avater would still compile.
	 */
	public ChattingInfo(int id, String sendID, String receiverID, long date, String info, int style,
			String uniqueID, String avater, int sendstatus, int onMessageSync, String imgurl) {
		this.id = id;
		this.from_client_id = sendID;
		this.to_client_id = receiverID;
		this.date = date;
		this.content = info;
		this.type = style;
		this.uniqueId = uniqueID;
		this.client_avater = avater;
		// A stored code outside the enum becomes Unknown; for example, 9 gives Unknown and 5 gives
		// SendSuccessfully.
		this.status = SendStatus.get(sendstatus);
		this.onMessageSync = onMessageSync;
		this.imgurl = imgurl;
	}

	public int getId() {
		return id;
	}

	public String getMessage_id() {
		return message_id;
	}

	public void setMessage_id(String message_id) {
		this.message_id = message_id;
	}

	public SendStatus getStatus() {
		return status;
	}

	public void setStatus(SendStatus status) {
		this.status = status;
	}

	public String getFrom_client_id() {
		return from_client_id;
	}

	public void setFrom_client_id(String from_client_id) {
		this.from_client_id = from_client_id;
	}

	/**
	 * Same field as getFrom_client_id.
	 */
	public String getSendID() {
		return from_client_id;
	}

	public String getTo_client_id() {
		return to_client_id;
	}

	public void setTo_client_id(String to_client_id) {
		this.to_client_id = to_client_id;
	}

	/**
	 * Same field as getTo_client_id.
	 */
	public String getReceiverID() {
		return to_client_id;
	}

	public long getDate() {
		return date;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setFrom_nick_name(String from_nick_name) {
		this.from_nick_name = from_nick_name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getInfo() {
		return content;
	}

	/**
	 * setInfo and setContent write the same field, so the last call wins.
	 */
	public void setInfo(String info) {
		this.content = info;
	}

	public String getUniqueId() {
		return uniqueId;
	}

	public void setUniqueId(String uniqueId) {
		this.uniqueId = uniqueId;
	}

	public String getClient_avater() {
		return client_avater;
	}

	public void setClient_avater(String client_avater) {
		this.client_avater = client_avater;
	}

	public String getAvater() {
		return client_avater;
	}

	public int getOnMessageSync() {
		return onMessageSync;
	}

	public void setOnMessageSync(int onMessageSync) {
		this.onMessageSync = onMessageSync;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Same field as getType.
	 */
	public int getStyle() {
		return type;
	}

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getVoiceurl() {
		return voiceurl;
	}

	public void setVoiceurl(String voiceurl) {
		this.voiceurl = voiceurl;
	}

	public int getVoiceDuration() {
		return voiceDuration;
	}

	public void setVoiceDuration(int voiceDuration) {
		this.voiceDuration = voiceDuration;
	}

	public CommodityData getCommodity_data() {
		return commodity_data;
	}

	public void setCommodity_data(CommodityData commodity_data) {
		this.commodity_data = commodity_data;
	}

	public OrderData getOrder_data() {
		return order_data;
	}

	public void setOrder_data(OrderData order_data) {
		this.order_data = order_data;
	}

	@Override
	public String toString() {
		// Lists only ids, type, content, date and status; sender, receiver, urls and payloads are
		// left out.
		return "ChattingInfo{message_id=" + message_id + ", uniqueId=" + uniqueId + ", type=" + type
				+ ", content=" + content + ", date=" + date + ", status=" + status + "}";
	}
}
