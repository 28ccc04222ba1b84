/*
 * Maps an int id and a "shop_category" array of Shop_Category records, each with a category's
 * string fields. Shop_Category adds an isSelected flag, which has no SerializedName. Unlike the
 * other category models, this one has no is_pn_required field.
 */
package com.bridevio.iboss.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Category_Info implements Serializable {
    @SerializedName("id")
    public int id;
    @SerializedName("shop_category")
    public ArrayList<Shop_Category> mdata = new ArrayList<>();

    public class Shop_Category implements Serializable {
        @SerializedName("cate_id")
        public String cate_id;
        @SerializedName("parent_id")
        public String parent_id;
        @SerializedName("cate_name")
        public String cate_name;
        @SerializedName("sort_order")
        public String sort_order;
        @SerializedName("logo")
        public String logo;
        @SerializedName("logo_file_id")
        public String logo_file_id;
        @SerializedName("if_show")
        public String if_show;
        @SerializedName("goods_type")
        public String goods_type;
        @SerializedName("slicense")
        public String slicense;
        @SerializedName("store_id")
        public String store_id;
        /**
         * A plain Java field with no annotation. Its JSON key, if any, is "isSelected".
         */
        public boolean isSelected;
    }
}
