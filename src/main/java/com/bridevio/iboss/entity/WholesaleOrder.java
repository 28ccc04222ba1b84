/*
 * Holds one page of wholesale orders, in which each OrderList reuses the order fields of the
 * detail type and adds a refund-applying flag.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 批发订单列表的一页。OrderList 及其内部类都是非静态内部类，序列化时会一并写出外部对象，
 * 所以外部类也必须可序列化。
 */
public class WholesaleOrder implements Serializable {
    /**
     * Created empty rather than left null.
     */
    ArrayList<OrderList> order_list = new ArrayList<OrderList>();

    public ArrayList<OrderList> getOrder_list() {
        return order_list;
    }

    /**
     * 列表里的一个订单：字段与订单详情（WholesaleOrderDetail.OrderList）相同，另带退款申请状态。
     */
    public class OrderList extends WholesaleOrderDetail.OrderList {
        String is_refund_applying;//0：无退款申请，1：有未处理完成的退款申请

        /**
         * The parent is an inner class of WholesaleOrderDetail, so it needs an enclosing instance;
         * a new WholesaleOrderDetail is made here only to supply one.
         */
        public OrderList() {
            new WholesaleOrderDetail().super();
        }

        public String getIs_refund_applying() {
            return is_refund_applying;
        }

        public class DeliveryAddressInfo extends DeliveryAddress {
        }
    }
}
