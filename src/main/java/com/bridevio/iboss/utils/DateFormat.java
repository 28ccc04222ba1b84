/*
 * Gives the current Unix time in whole seconds, truncated from the millisecond clock.
 */
package com.bridevio.iboss.utils;

/**
 * 时间
 */
public class DateFormat {

    /**
     * 当前时间戳（秒）
     */
    public static long getThisTime() {
        return System.currentTimeMillis() / 1000;
    }
}
