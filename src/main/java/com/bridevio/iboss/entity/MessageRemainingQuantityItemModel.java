/*
 * One SMS package on offer: id, message count in name, price in amount, and a selection flag.
 */
package com.bridevio.iboss.entity;

/**
 * 一个短信套餐
 */
public class MessageRemainingQuantityItemModel {
    private String id;
    private String name;//条数
    private String amount;//价格
    /**
     * False by default; this is the only field with a setter.
     */
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAmount() {
        return amount;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
