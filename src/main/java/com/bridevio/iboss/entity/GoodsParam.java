/*
 * One selectable value of an attribute: its own id, the owning attr_id and the display text.
 */
package com.bridevio.iboss.entity;

/**
 * 属性的一个可选值
 */
public class GoodsParam {
    private String id;
    private String attr_id;
    private String attr_value;

    public String getId() {
        return id;
    }

    public String getAttr_id() {
        return attr_id;
    }

    public String getAttr_value() {
        return attr_value;
    }
}
