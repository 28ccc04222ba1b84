/*
 * Holds one logistics template row as a name plus three tag strings for delivery range, freight
 * and logistics type.
 */
package com.bridevio.iboss.entity;

import com.google.gson.annotations.SerializedName;

public class ShopTrans {
    @SerializedName("name")
    public String name;// 	物流模板名称
    @SerializedName("tag1")
    public String tag1;// 	配送范围
    @SerializedName("tag2")
    public String tag2;// 	运费
    @SerializedName("tag3")
    public String tag3;// 	物流类型

}
