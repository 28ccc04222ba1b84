/*
 * Holds one page of wholesale refunds, with a total count and the refunds on that page. Each
 * RefundList carries the amount, the buyer, a formatted type and a message, plus the RefundGoods
 * being refunded, each with a name, image, quantity and spec. All values are exposed through
 * getters only.
 */
package com.bridevio.iboss.entity;

import java.util.ArrayList;

/**
 * 批发退款列表的一页
 */
public class WholesaleOrderRefund {
    /**
     * The total is an int here, while the wholesale goods page keeps its total as a string.
     */
    private int count;//退款总数
    /**
     * No default list is created, so this is null until filled.
     */
    private ArrayList<RefundList> refund_list;

    public int getCount() {
        return count;
    }

    public ArrayList<RefundList> getRefund_list() {
        return refund_list;
    }

    public static class RefundList {
        private String id;
        private String amount;//退款金额
        private String buyer_name;
        private String refund_type_format;//退款类型
        private String refund_msg;//退款信息
        /**
         * May be null in the same way, so check it before iterating.
         */
        private ArrayList<RefundGoods> refund_goods;

        public String getId() {
            return id;
        }

        public String getAmount() {
            return amount;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public String getRefund_type_format() {
            return refund_type_format;
        }

        public String getRefund_msg() {
            return refund_msg;
        }

        public ArrayList<RefundGoods> getRefund_goods() {
            return refund_goods;
        }

        public static class RefundGoods {
            private String goods_name;
            private String img_url;
            /**
             * Quantity and spec are plain strings shown as received, not parsed.
             */
            private String num;
            private String spec;

            public String getGoods_name() {
                return goods_name;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getNum() {
                return num;
            }

            public String getSpec() {
                return spec;
            }
        }
    }
}
