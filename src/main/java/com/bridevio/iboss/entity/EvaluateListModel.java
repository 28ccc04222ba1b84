/*
 * One order review: the buyer's name, avatar and time, the logistics and service ratings, and a
 * list of per-goods reviews.
 */
package com.bridevio.iboss.entity;

import java.util.List;

/**
 * 订单评价：买家信息、物流和服务评分及各商品评价
 */
public class EvaluateListModel {
    private String user_name;
    private String user_img;
    private String time;
    /**
     * Both ratings are ints that stay 0 if never set.
     */
    private int logistics_evaluation;
    private int service_evaluation;
    private List<EvaluateGoodsListModel> list;

    public String getUser_name() {
        return user_name;
    }

    public String getUser_img() {
        return user_img;
    }

    public String getTime() {
        return time;
    }

    public int getLogistics_evaluation() {
        return logistics_evaluation;
    }

    public int getService_evaluation() {
        return service_evaluation;
    }

    public List<EvaluateGoodsListModel> getList() {
        return list;
    }
}
