/*
 * Counts text width for length limits, with ideographs from U+4E00 to U+9FA5 as 2 and every other
 * char as 1, e.g. "ab中" gives 4.
 */
package com.bridevio.iboss.utils;

/**
 * 字符串工具
 */
public class StringUtils {

    /**
     * 字符长度：汉字算 2 个，其它算 1 个
     */
    public static int getStrCount(String str) {
        int count = 0;
        for (int i = 0; i < str.length(); i++) {
            count += String.valueOf(str.charAt(i)).matches("[\\u4e00-\\u9fa5]") ? 2 : 1;
        }
        return count;
    }
}
