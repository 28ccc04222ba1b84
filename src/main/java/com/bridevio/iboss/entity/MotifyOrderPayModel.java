/*
 * Holds a payment status code and a status message.
 */
package com.bridevio.iboss.entity;

import java.io.Serializable;

public class MotifyOrderPayModel implements Serializable{
    /**
     * 充值支付状态：0--失败，1--成功，2--取消支付
     */
    public static final int PAY_STATUS_FAIL = 0;
    public static final int PAY_STATUS_SUCCESS = 1;
    public static final int PAY_STATUS_CANCEL = 2;
    /**
     * Defaults to 0, equal to PAY_STATUS_FAIL, so an unset model reads as failed.
     */
    private int pay_status;
    private String status_msg;
    public int getPay_status() {
        return pay_status;
    }
    /**
     * Takes any int; values beyond the three constants match none of them.
     */
    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }
    public String getStatus_msg() {
        return status_msg;
    }
    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

}
