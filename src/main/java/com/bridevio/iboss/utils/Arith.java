/*
 * Does arithmetic through BigDecimal values built from each double's string form, so that add(0.1,
 * 0.2), for example, returns 0.3 rather than 0.30000000000000004; results are converted back to
 * double. keepTwo formats a value as text with two decimals.
 */
package com.bridevio.iboss.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

/**
 * 精确的浮点运算及金额格式化
 */
public class Arith {

    /**
     * 除法保留的小数位数
     */
    private static final int DEF_DIV_SCALE = 10;

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double sub(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    /**
     * 乘法，参数为数字字符串（如单价、数量）
     */
    public static double mul(String v1, String v2) {
        // Takes strings so that prices read from entities multiply without passing through double
        // first; spaces are trimmed, and a null or non-numeric string throws.
        return new BigDecimal(v1.trim()).multiply(new BigDecimal(v2.trim())).doubleValue();
    }

    public static double div(double v1, double v2) {
        // Rounds to 10 decimal places, half up, so div(1, 3) gives 0.3333333333; a zero divisor
        // throws ArithmeticException.
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), DEF_DIV_SCALE, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 保留两位小数（四舍五入），如 5 显示为 "5.00"
     */
    public static String keepTwo(double v) {
        // For example, 2.345 becomes "2.35"; toPlainString keeps very large or small values out of
        // exponent notation.
        return new BigDecimal(Double.toString(v)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 列表不为空且有数据
     */
    public static boolean hasList(List<?> list) {
        return list != null && list.size() > 0;
    }
}
