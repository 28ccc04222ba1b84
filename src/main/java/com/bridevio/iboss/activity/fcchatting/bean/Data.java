/*
 * Body of a message, held in SendReceiveMessage.data: text, media addresses, voice length and
 * nested commodity or order data. Each string constant equals the name of its matching field, so
 * CONTENT is "content" and VOICE_URL is "voice_url".
 */
package com.bridevio.iboss.activity.fcchatting.bean;

public class Data extends Entity {
    public static final String CONTENT = "content";
    public static final String IMAGE_URL = "image_url";
    public static final String FILE_URL = "file_url";
    public static final String VOICE_URL = "voice_url";
    public static final String PRODUCT_URL = "product_url";
    public static final String VOICE_DURATION = "voice_duration";

    private String content;
    private String voice_url;
    private String image_url;
    private String product_url;
    private String file_url;
    /**
     * Held as text here, while ChatMessage stores voiceDuration as an int, so moving between them
     * needs parsing, which fails on null or non-numeric text.
     */
    private String voice_duration;// 语音时长
    /**
     * Go with commodity (type 12) and order (type 13) messages by SendReceiveMessage's type codes;
     * they stay null unless set.
     */
    private CommodityData commodity_data;// 商品消息
    private OrderData order_data;// 订单消息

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getVoice_url() {
        return voice_url;
    }

    public void setVoice_url(String voice_url) {
        this.voice_url = voice_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getProduct_url() {
        return product_url;
    }

    public void setProduct_url(String product_url) {
        this.product_url = product_url;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getVoice_duration() {
        return voice_duration;
    }

    public void setVoice_duration(String voice_duration) {
        this.voice_duration = voice_duration;
    }
}
