/*
 * Masks a phone number; null or any value that is not exactly 11 characters comes back unchanged.
 */
package com.bridevio.iboss.utils;

/**
 * 手机号处理
 */
public class IsNumber {

    /**
     * 隐藏手机号中间四位，如 13812345678 显示为 138****5678
     */
    public static String changPhoneNumber(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }
}
