/*
 * Describes one product with its brand, category, name and type text, plus two boolean flags,
 * isSelected and isBaoYou, that are false until set.
 */
package com.bridevio.iboss.entity;

public class ShopProductInfo {
    public int id;
    public String url;
    // 品牌名称
    public String pinpai;
    // 分类：大灯灯泡 , 雨刷
    public String category;
    // 产品名称：哈利，威克松
    public String name;
    //产品类型：倍耐力轮胎195/70R15 ，汽车轮胎205/70R15
    public String typeName;
    public boolean isSelected;
    public boolean isBaoYou;
}
