/*
 * Chat message bean holding content, content type, sender, send time, send status and transfer
 * sizes. The content type is compared against the TYPE_* and other int constants here. getProgress
 * derives a percentage from currentSize and totalSzie on each call.
 */
package com.bridevio.iboss.activity.fcchatting.bean;

public class Message extends Entity {

	private static final long serialVersionUID = -2243356027129597801L;
	/**
	 * Values stored in contentType to tell how MsgContent and imgurl should be read.
	 */
	public static int TYPE_TEXT = 0x00;
	public static int TYPE_IMAGE = 0x01;
	public static int TYPE_VOICE = 0x02;
	public static int TYPE_FILE = 0x03;
	public static int PRODUCT=0X04;
	public static int MIDDLE_NOTICE=0X05;
	public static int TYPE_END_CONVERSATION=0X07;//结束会话


	
	private String MsgContent;// 消息实体
	private long sendTime; // 发送消息的时间
	private int id;
	private String senderName;
	/***
	 * 内容类型，取值见 TYPE_* 等常量
	 * 
	 */
	private int contentType;
	private String client_id;
	private String uniqueID;
	private String imgurl;
	private String avater;
	/**
	 * Exposed through getStatus and setStatus, not through sendStatus-named accessors.
	 */
	private int sendStatus;//发送状态
	private long currentSize;
	private long totalSzie;
	private int onMessageSync;

	/**
	 * Set only through setPercent and not linked to getProgress, which computes its own value from
	 * the sizes.
	 */
	private int percent; // 进度	
	
	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public int getStatus() {
		return sendStatus;
	}

	public void setStatus(int sendStatus) {
		this.sendStatus = sendStatus;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUniqueID() {
		return uniqueID;
	}

	public void setUniqueID(String uniqueID) {
		this.uniqueID = uniqueID;
	}

	public int getOnMessageSync() {
		return onMessageSync;
	}

	public void setOnMessageSync(int onMessageSync) {
		this.onMessageSync = onMessageSync;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public String getAvater() {
		return avater;
	}

	public void setAvater(String avater) {
		this.avater = avater;
	}

	public String getClient_id() {
		return client_id;
	}

	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public Message() {
	}
	
	/**
	 * Fields that are not passed in (id, senderName, imgurl, sendStatus, sizes, percent) stay at 0
	 * or null.
	 */
	public Message(long paramSendTime,
			String paramMsgContent,int paramContentType,String client_id,String uniqueID,String avater) {
		
		this.sendTime = paramSendTime;
		this.MsgContent = paramMsgContent;
		this.contentType=paramContentType;
		this.client_id=client_id;
		this.uniqueID=uniqueID;
		this.avater=avater;

		
	}

	public long getSendTime() {
		return this.sendTime;
	}

	public void setSendTime(long paramSendTime) {
		this.sendTime = paramSendTime;
	}

	public String getMsgContent() {
		return MsgContent;
	}

	public void setMsgContent(String paramMsgContent) {
		this.MsgContent = paramMsgContent;
	}

	public int getPercent() {
		return percent;
	}

	public void setPercent(int percent) {
		this.percent = percent;
	}

	public long getCurrentSize() {
		return currentSize;
	}

	public void setCurrentSize(long currentSize) {
		this.currentSize = currentSize;
	}

	public long getTotalSzie() {
		return totalSzie;
	}

	public void setTotalSzie(long totalSzie) {
		this.totalSzie = totalSzie;
	}
	/**
	 * Returns 0 when the total is zero or negative, to avoid division by zero. Multiplying before
	 * dividing keeps integer precision: 512 of 2048 gives 51200 / 2048 = 25. The result is not
	 * clamped, so a currentSize above the total gives more than 100.
	 */
	public int getProgress() {
		return totalSzie <= 0 ? 0 : (int) (currentSize * 100 / totalSzie);
	}
}
