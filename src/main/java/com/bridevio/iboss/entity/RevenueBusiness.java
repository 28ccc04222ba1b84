/*
 * One page of wholesale income orders, each with id, buyer, order type and status, date and price
 * as strings.
 */
package com.bridevio.iboss.entity;

import java.util.List;

/**
 * 批发收入：订单列表的一页
 */
public class RevenueBusiness {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        public String id;
        public String buyer_name;
        public String order_type;
        public String order_status;
        public String date;
        public String price;
    }
}
