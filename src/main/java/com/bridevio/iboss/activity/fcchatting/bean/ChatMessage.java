/*
 * Holds one chat message as the client keeps it: sender nickname, client id and avatar, text
 * content, image and voice addresses with voice length, commodity or order data, timestamp, send
 * status and transfer sizes. The type field takes one of the TYPE_ codes or MIDDLE_NOTICE, and
 * onMessageSync takes one of the ONMESSAGESYNC_ values. getProgress turns currentSize and
 * totalSize into a whole percentage. Serialization and the JSON toString come from Entity.
 */
package com.bridevio.iboss.activity.fcchatting.bean;

import android.os.Environment;

import com.bridevio.iboss.activity.fcchatting.enums.SendStatus;

public class ChatMessage extends Entity {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after fields are added, instead
     * of relying on a computed one.
     */
    private static final long serialVersionUID = -2243356027129597801L;
    /**
     * Computed once when the class loads, under the external storage root; the directory is not
     * created here.
     */
    public static final String VOICE_DISK_CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Bridevio/VoiceCache";


    /**
     * The codes skip values: 5 is a notice shown mid-list, 7 closes the conversation, and 12 and
     * 13 go with commodity_data and order_data.
     */
    public static final int TYPE_TEXT = 0;// 文本
    public static final int TYPE_IMAGE = 1;// 图片
    public static final int TYPE_FILE = 2;// 文件
    public static final int TYPE_VOICE = 3;// 语音
    public static final int TYPE_PRODUCT = 4;// 商品
    public static final int TYPE_COMMODITY = 12;// 商品消息
    public static final int TYPE_ORDER = 13;// 订单消息
    public static final int MIDDLE_NOTICE = 5;// 中间提示内容
    public static final int TYPE_CLOSECONVERSATION = 7;//关闭对话
    public final static int ONMESSAGESYNC_MY = 0;
    public final static int ONMESSAGESYNC_CHAT = 1;


    /**
     * Bracketed Chinese labels for image, product, voice and order messages, matching the constant
     * names.
     */
    public static final String VALUE_IMAGE = "[图片]";
    public static final String VALUE_PRODUCT = "[商品]";
    public static final String VALUE_VOICE = "[语音]";
    public static final String VALUE_ORDER = "[订单]";

    private String message_id;
    private String sender_nick_name;
    private String client_id;
    private String avater;
    private String imgurl;//商品消息中用于存放商品图片地址
    private String voiceurl;// 语音地址
    private CommodityData commodity_data;// 存放商品消息
    private int voiceDuration;// 语音时长
    private String content;
    private long date;
    /**
     * Starts as Unknown, so a message whose status was never set reports Unknown, not null.
     */
    private SendStatus sendStatus = SendStatus.Unknown;
    /**
     * Sizes of a transfer in progress; getProgress reads both.
     */
    private long totalSize;
    private long currentSize;
    private int id;
    private String uniqueID;
    private int onMessageSync;
    private int type;


    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    /**
     * The accessors say status while the field is sendStatus.
     */
    public SendStatus getStatus() {
        return sendStatus;
    }

    public void setStatus(SendStatus status) {
        this.sendStatus = status;
    }

    public String getSender_nick_name() {
        return sender_nick_name;
    }

    public void setSender_nick_name(String sender_nick_name) {
        this.sender_nick_name = sender_nick_name;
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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCurrentSize() {
        return currentSize;
    }

    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * Gives the integer percentage of currentSize over totalSize, truncated: 512 of 2048 gives
     * 512*100/2048 = 25, and 999 of 1000 gives 99. A totalSize of 0 or less returns 0 instead of
     * dividing by zero. Multiplying in long before dividing keeps precision, and a currentSize
     * above totalSize yields more than 100.
     */
    public int getProgress() {
        if (totalSize <= 0)
            return 0;
        return (int) (currentSize * 100 / totalSize);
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

    private OrderData order_data;// 存放订单消息

    public OrderData getOrder_data() {
        return order_data;
    }

    public void setOrder_data(OrderData order_data) {
        this.order_data = order_data;
    }


    public CommodityData getCommodity_data() {
        return commodity_data;
    }

    public void setCommodity_data(CommodityData commodity_data) {
        this.commodity_data = commodity_data;
    }

}
