/*
 * Checks user-entered amounts and quantities against fixed patterns, and null input always fails.
 */
package com.bridevio.iboss.jorstinchanchatting.utils;

import java.util.regex.Pattern;

/**
 * 输入校验
 */
public class CheckUtil {
    /** 金额：非负，无多余前导零，最多两位小数，如 0.5、12、99.99 */
    private static final Pattern AMOUNT = Pattern.compile("^(0|[1-9]\\d*)(\\.\\d{1,2})?$");
    /** 数量：非负整数，无多余前导零 */
    private static final Pattern NUMBER = Pattern.compile("^(0|[1-9]\\d*)$");

    /**
     * For example, "12.5" passes, while "012", "1." and "1.234" fail.
     */
    public static boolean isValidAmount(String amount) {
        return amount != null && AMOUNT.matcher(amount).matches();
    }

    /**
     * For example, "0" and "25" pass, while "05", "-1" and "2.0" fail.
     */
    public static boolean isValidNumber(String number) {
        return number != null && NUMBER.matcher(number).matches();
    }
}
