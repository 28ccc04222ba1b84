/*
 * Carries the order reference fields of an order message; all three fields are read-only here,
 * with getters and no setters.
 */
package com.bridevio.iboss.activity.fcchatting.bean;

/**
 * 订单消息。toString 给出 JSON，存入数据库后再由 MyJsonUtils.JsonO 读回。
 */
public class OrderData extends Entity {
    private String order_id;
    private String order_sn;
    private int order_type;// 订单类型，打开订单详情时作 orderType 传入

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getOrder_type() {
        return order_type;
    }
}
