/*
 * Result of one marketing push: type, target, send state and time, reach and store coverage, all
 * as strings.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;

/**
 * 一次营销的效果
 */
public class MarketingEffectModel implements Serializable {
    private String marketingType;//营销类型
    private String objType;//营销对象类型
    private String sendStatus;//发送状态，如“已发送”
    private String sendDate;//发送时间
    /**
     * Because of the "-" placeholder, check for it before parsing either count as a number.
     */
    private String sendNum;//触达人数，无数据时为“-”
    private String coveredSstoreNum;//覆盖门店数，无数据时为“-”

    public String getMarketingType() {
        return marketingType;
    }

    public String getObjType() {
        return objType;
    }

    public String getSendStatus() {
        return sendStatus;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getSendNum() {
        return sendNum;
    }

    public String getCoveredSstoreNum() {
        return coveredSstoreNum;
    }
}
