/*
 * Formats a message time for display, with less detail the closer it is to now.
 */
package com.bridevio.iboss.activity.fcchatting.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 聊天时间显示
 */
public class DateUtils {

    /**
     * 今天的只显示时间，昨天的显示"昨天"，今年的显示月日，更早的显示年月日
     */
    public static String getTimestampString(Date messageDate) {
        Calendar now = Calendar.getInstance();
        Calendar msg = Calendar.getInstance();
        msg.setTime(messageDate);
        String format;
        // The year is checked first. A message from December 31 viewed on January 1 falls into the
        // other-year branch and shows the full date, not 昨天.
        if (now.get(Calendar.YEAR) != msg.get(Calendar.YEAR)) {
            format = "yyyy-MM-dd HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) == msg.get(Calendar.DAY_OF_YEAR)) {
            format = "HH:mm";
        } else if (now.get(Calendar.DAY_OF_YEAR) - msg.get(Calendar.DAY_OF_YEAR) == 1) {
            format = "昨天 HH:mm";
        } else {
            format = "MM-dd HH:mm";
        }
        // A new formatter is made on each call, so calls share no formatter state.
        return new SimpleDateFormat(format, Locale.CHINA).format(messageDate);
    }
}
