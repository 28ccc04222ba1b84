/*
 * Parses text to a double and catches every exception, so null input also gives 0.
 */
package com.bridevio.iboss.utils;

/**
 * 数字解析
 */
public class MathUtil {

    /**
     * 解析金额字符串，空或非数字时为 0
     */
    public static double doubleParse(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
