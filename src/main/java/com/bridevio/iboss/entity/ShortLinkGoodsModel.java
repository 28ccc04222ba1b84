/*
 * One distributable goods spec offered for a short link: spec id, image, name, spec text, price,
 * stock and agent store count, all strings.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;

/**
 * 短链接可选的分销商品（按规格）
 */
public class ShortLinkGoodsModel implements Serializable {
    private String sizeId;//规格id
    private String image_url;
    private String medicShopName;//商品名称
    private String specification;//规格
    /**
     * Price and stock are strings; parse them before arithmetic.
     */
    private String channelPrice;//价格
    private String repertory;//库存
    /**
     * Compare with equals("0"), since the count is a string.
     */
    private String agentStoresNums;//代理门店数，为"0"时不可选

    public String getSizeId() {
        return sizeId;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getMedicShopName() {
        return medicShopName;
    }

    public String getSpecification() {
        return specification;
    }

    public String getChannelPrice() {
        return channelPrice;
    }

    public String getRepertory() {
        return repertory;
    }

    public String getAgentStoresNums() {
        return agentStoresNums;
    }
}
