/*
 * Picks the label shown before an order total from the status code; null or any code other than
 * "11" gets the paid label.
 */
package com.bridevio.iboss.utils;

/**
 * 订单总价前的文字
 */
public class OrderTotalShowTextUtils {

    /**
     * 待付款（11）显示"需付款"，其它状态显示"实付款"
     */
    public static String getOrderTotalShowText(String orderStatusCode) {
        if ("11".equals(orderStatusCode)) {
            return "需付款";
        }
        return "实付款";
    }
}
