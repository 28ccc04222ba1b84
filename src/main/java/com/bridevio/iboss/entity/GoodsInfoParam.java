/*
 * A saved attribute value of a wholesale product; being Serializable lets it be put into an Intent
 * or Bundle.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;

/**
 * 批发商品已保存的一个属性值
 */
public class GoodsInfoParam implements Serializable {
    private String attr_id;
    private String attr_code;
    private String attr_value_id;
    private String attr_value;

    public String getAttr_id() {
        return attr_id;
    }

    public String getAttr_code() {
        return attr_code;
    }

    /**
     * Id of the chosen value; attr_value holds its text.
     */
    public String getAttr_value_id() {
        return attr_value_id;
    }

    public String getAttr_value() {
        return attr_value;
    }
}
