/*
 * Holds the order id of an SMS package order.
 */
package com.bridevio.iboss.entity;

/**
 * 短信套餐订单号
 */
public class MessageOrderIdModel {
    private String order_id;

    public String getOrder_id() {
        return order_id;
    }
}
