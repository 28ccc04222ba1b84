/*
 * One goods item inside an order review: the buyer's star rating, text and images, plus the
 * merchant's reply and reply state; only the draft reply text and the reply state can be changed.
 */
package com.bridevio.iboss.entity;

import java.util.List;

/**
 * 评价中的一件商品
 */
public class EvaluateGoodsListModel {
    private String id;
    private String replyContent;//输入中的回复
    private String goods_name;
    private String goods_img;
    private int goods_evaluation;//商品满意度（星数）
    private String evaluation_describe;
    private String content;
    /**
     * Has no default, so it may be null.
     */
    private List<String> img_list;
    /**
     * The reply already saved, as opposed to the draft held in replyContent.
     */
    private String reply;
    private int reply_status;//0：未回复  2：已回复

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public int getGoods_evaluation() {
        return goods_evaluation;
    }

    public String getEvaluation_describe() {
        return evaluation_describe;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImg_list() {
        return img_list;
    }

    public String getReply() {
        return reply;
    }

    public int getReply_status() {
        return reply_status;
    }

    public String getId() {
        return id;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    /**
     * Lets callers change the status locally, e.g. from 0 to 2.
     */
    public void setReply_status(int reply_status) {
        this.reply_status = reply_status;
    }
}
