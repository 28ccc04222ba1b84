/*
 * Holds one product message. commodity_type chooses whether goods_url or spec_id names the item.
 * Only the type and url have setters; the id, name, price and image fields have getters only, so
 * their values must be filled in some other way.
 */
package com.bridevio.iboss.activity.fcchatting.bean;

/**
 * 商品消息。toString 给出 JSON，存入数据库后再由 MyJsonUtils.JsonO 读回。
 */
public class CommodityData extends Entity {
    private int commodity_type;// 0：批发商品，按 goods_url 打开；1：代理商品，按 spec_id 打开
    private String goods_url;
    private String spec_id;
    private String goods_name;
    /**
     * The price is kept as text, so no numeric formatting or rounding happens here.
     */
    private String goods_price;
    private String goods_image;

    public int getCommodity_type() {
        return commodity_type;
    }

    public void setCommodity_type(int commodity_type) {
        this.commodity_type = commodity_type;
    }

    public String getGoods_url() {
        return goods_url;
    }

    public void setGoods_url(String goods_url) {
        this.goods_url = goods_url;
    }

    public String getSpec_id() {
        return spec_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public String getGoods_image() {
        return goods_image;
    }
}
