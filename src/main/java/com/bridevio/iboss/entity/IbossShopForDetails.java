/*
 * Holds a shop's detail data: summary strings, a credit block, a header block, name/value type
 * pairs, and modules that each carry their own goods list. The nested classes are inner rather
 * than static, so each instance needs an enclosing one, and a Goods needs a Modle.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class IbossShopForDetails implements Serializable {

    public String collection_status;
    public String goods_amount;
    public String hot_sale;
    public String notice;
    public String positive_ratio;
    public String store_id;

    /**
     * Unlike the lists, credit_status and header are not initialised and stay null until assigned.
     */
    public Credit credit_status;

    public Header header;

    public ArrayList<Modle> module_list = new ArrayList<IbossShopForDetails.Modle>();

    public ArrayList<Type> type = new ArrayList<IbossShopForDetails.Type>();

    public class Credit implements Serializable {
        public String credit_image;
        public String credit_value;
        public String star;
    }

    public class Type implements Serializable {
        public String name;
        public String value;
    }

    public class Modle implements Serializable {
        public String goods_type;
        public String goods_type_id;
        public String module_visiable;

        /**
         * Each module owns its goods; this list starts empty, never null, on construction.
         */
        public ArrayList<Goods> goods_list = new ArrayList<Goods>();

        public class Goods implements Serializable {
            public String discount_price;
            public String goods_description;
            public String goods_id;
            public String goods_image;
            public String goods_price;
            public String goods_url;
            public String origin_price;
            public String price;
        }
    }

    public class Header implements Serializable {
        public String head_background;
        public String shop_company_name;
        public String shop_img;
        public String shop_name;
        public String tel;
    }
}
