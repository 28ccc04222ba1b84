/*
 * Has the same shape as CategoryLeftInfo: a "shop_category" array of Entity records with the same
 * string fields, plus an unannotated is_pn_required. Because Entity is a non-static inner class,
 * it needs a CategorySearchInfo instance to be created, and serializing one also writes its
 * enclosing object.
 */
package com.bridevio.iboss.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CategorySearchInfo implements Serializable{
    @SerializedName("shop_category")
    public ArrayList<Entity> list=new ArrayList<>();
    public class Entity implements Serializable{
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
        public String is_pn_required;

    }
}
