/*
 * Models a product detail page as nested, serializable, non-static inner classes. The top-level
 * fields cover banners, description items, adaptable cars, the car-match state, brand, SKU
 * properties, the shop and review entries, plus price, stock and sales values kept as strings.
 * Each nested object and list starts initialized, except for product_img, so it is non-null on an
 * instance built with new. Because the nested classes are inner classes, building one directly
 * needs the right enclosing instance, e.g. details.new Banner(). Serializing any of them also
 * writes the objects that enclose it.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情
 */
public class IbossProductDetails implements Serializable {
    public ArrayList<Banner> banner = new ArrayList<Banner>();
    public ArrayList<Goods_desc> goods_desc = new ArrayList<Goods_desc>();
    public Adaptive_cars adaptive_cars = new Adaptive_cars();
    public Is_matched_car_model is_matched_car_model = new Is_matched_car_model();
    public Goods_brief goods_brief = new Goods_brief();
    public Product_property product_property = new Product_property();
    public Attached_to_shop attached_to_shop = new Attached_to_shop();
    /**
     * The element type is spelled IbossProductDetails.Goods_remark_list, which is the same inner
     * class as the other fields' unqualified names.
     */
    public ArrayList<Goods_remark_list> goods_remark_list = new ArrayList<IbossProductDetails.Goods_remark_list>();

    public String collection_num;
    public String goods_id;
    /**
     * Prices are held as strings, so any arithmetic needs parsing first. A null or non-numeric
     * value fails at that point, not here.
     */
    public String discount_goods_price;
    public String goods_details;
    public String stock_count;
    public String goods_price;
    public String goods_image;
    public String goods_name;
    public String sstore_license_id;
    public String activity_goods_num_limited;
    public String install;
    public String collection_status;
    public String positive_ratio;
    public String purchase_num_limited;
    public String sale_num;

    /**
     * Property data is split three ways: datas, sku and type_property.
     */
    public class Product_property implements Serializable {
        public ArrayList<Datas> datas = new ArrayList<>();
        public ArrayList<Sku> sku = new ArrayList<>();
        public ArrayList<Type_property> type_property=new ArrayList<>();

        public class Datas implements Serializable {
            public String type;
            public String colorid;
        }

        /**
         * Each Sku carries both price and discount_price, along with origin_price. sizeid and
         * colorid appear to line up with the ids in Datas and Type_property.
         */
        public class Sku implements Serializable {
            public String sku_id;
            public String type;
            public String sizeid;
            public String price;
            public String sku_num;
            public String colorid;
            public String discount_price;
            public String origin_price;
            public String type_2;
        }

        public class Type_property implements Serializable {
            public String id;
            public String name;
            public String type_name;
        }
    }

    public class Is_matched_car_model implements Serializable {

        public String model_id;
        public String model_name;
        public String match_car_model_status;
        public String brand_name;
        public String brand_logo;
        public String line_name;
    }

    public class Goods_brief implements Serializable {
        public String brand_name;
        public String brand_id;
    }

    /**
     * Holds the car list plus a separate count string, which is not derived from cars.size().
     */
    public class Adaptive_cars implements Serializable {
        public ArrayList<Cars> cars = new ArrayList<Cars>();
        public String count;

        public class Cars implements Serializable {
            public String model_id;
            public String model_name;
        }
    }

    public class Banner implements Serializable {
        public String image_url;
        public String image_alt;
    }

    public class Goods_desc implements Serializable {
        public String icon;
        public String desc;
    }

    public class Goods_remark_list implements Serializable {
        public Customer_info customer_info = new Customer_info();
        public Remark_content remark_content = new Remark_content();

        /**
         * Same shape as the review customer in IbossEvaluationDetails, but the credit object is
         * named remark_status and is a separate class.
         */
        public class Customer_info implements Serializable {
            public String user_image;
            public String user_id;
            public String user_name;
            public Remark_status remark_status = new Remark_status();

            public class Remark_status implements Serializable {
                public String credit_value;
                public String star;
                public String credit_image;
            }
        }

        public class Remark_content implements Serializable {
            public String comment_content;
            public String comment_id;
            public String remark_status;
            public String comment_time;
            public ArrayList<Reply_list> reply_list = new ArrayList<>();
            /**
             * Left null unless set, unlike reply_list, which starts empty.
             */
            public List<String> product_img;

            public class Reply_list implements Serializable {
                public String reply_time;
                public String reply_content;
            }
        }
    }

    /**
     * credit_value appears both here and in Credit_status, and the two fields are independent.
     */
    public class Attached_to_shop implements Serializable {
        public String shop_id;
        public String credit_value;
        public String praise_rate;
        public String shop_name;
        public String store_logo;
        public Credit_status credit_status=new Credit_status();

        public class Credit_status implements Serializable {
            public String credit_image;
            public String credit_value;
            public String star;
        }
    }
}
