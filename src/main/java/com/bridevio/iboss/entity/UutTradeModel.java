/*
 * Serializable trade record that holds a trade id, a notify URL, an order id and a nested
 * WeChatPayModel as order info. Each field is reached through a plain getter and setter pair.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;

public class UutTradeModel implements Serializable {
    private String trade_id;
    private String notify_url;
    private String order_id;
    /**
     * Java serialization of this object also writes this field, so a non-null value must itself be
     * serializable or writing fails.
     */
    private WeChatPayModel order_info;

    public String getTrade_id() {
        return trade_id;
    }

    public void setTrade_id(String trade_id) {
        this.trade_id = trade_id;
    }

    public String getNotify_url() {
        return notify_url;
    }

    public void setNotify_url(String notify_url) {
        this.notify_url = notify_url;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public WeChatPayModel getOrder_info() {
        return order_info;
    }

    public void setOrder_info(WeChatPayModel order_info) {
        this.order_info = order_info;
    }
}
