/*
 * Holds one page of the wholesale goods list: a total count, the current page number and the goods
 * on that page. Each GoodsLst item keeps its sales figure inside Sales and its share content
 * inside ShareInfo, whose B2b carries text, link and logo. Every value is read-only through
 * getters except the administrate flag, which callers can set.
 */
package com.bridevio.iboss.entity;

import java.util.ArrayList;

/**
 * 批发商品列表的一页
 */
public class WholesaleGoods {
    /**
     * The total is kept as text, unlike page_no, which is an int, so it must be parsed before any
     * numeric use.
     */
    private String count;//商品总数
    private int page_no;//当前页
    /**
     * No list is created by default, so this stays null until filled; Arith.hasList checks for
     * both null and empty.
     */
    private ArrayList<GoodsLst> goods;

    public String getCount() {
        return count;
    }

    public int getPage_no() {
        return page_no;
    }

    public ArrayList<GoodsLst> getGoods() {
        return goods;
    }

    public static class GoodsLst {
        private String id;
        private String name;
        private String prize;//批发价
        private String stock;//库存
        private String img_url;
        private String date;//上架时间 "yyyy-MM-dd HH:mm:ss"
        private String goods_detail_url;
        private Sales sales;
        private ShareInfo share_info;
        /**
         * Starts false for every item and is the only GoodsLst field with a setter, so selection
         * can change after loading without touching the goods data.
         */
        private boolean administrate;//管理模式下是否选中

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrize() {
            return prize;
        }

        public String getStock() {
            return stock;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getDate() {
            return date;
        }

        public String getGoods_detail_url() {
            return goods_detail_url;
        }

        public Sales getSales() {
            return sales;
        }

        public ShareInfo getShare_info() {
            return share_info;
        }

        public boolean isAdministrate() {
            return administrate;
        }

        public void setAdministrate(boolean administrate) {
            this.administrate = administrate;
        }
    }

    public static class Sales {
        private String wholesale_sales;//批发销量

        public String getWholesale_sales() {
            return wholesale_sales;
        }
    }

    public static class ShareInfo {
        private B2b b2b;

        public B2b getB2b() {
            return b2b;
        }
    }

    public static class B2b {
        private String content;
        private String url;
        private String logo;

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }

        public String getLogo() {
            return logo;
        }
    }
}
