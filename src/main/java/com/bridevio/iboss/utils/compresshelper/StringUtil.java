/*
 * Formats text for display: masks phone numbers inside text, shows unread counts on a badge view,
 * and adds thousands separators to numbers.
 */
package com.bridevio.iboss.utils.compresshelper;

import android.view.View;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 文本显示工具
 */
public class StringUtil {

    /**
     * 隐藏文字中手机号的中间四位，如 "13812345678的店" 显示为 "138****5678的店"
     */
    public static String getHidePhoneNumber(String text) {
        if (text == null) {
            return "";
        }
        // The pattern is not anchored, so a run inside a longer number is masked too, e.g.
        // "123456789012" becomes "123****89012".
        return text.replaceAll("(1\\d{2})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * 未读数：0 及以下隐藏，超过 99 显示 "99+"
     */
    public static void setCount(TextView textView, int count) {
        if (count <= 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(count > 99 ? "99+" : String.valueOf(count));
        }
    }

    /**
     * 千分位格式，如 "1234567" 显示为 "1,234,567"，"1234.5" 显示为 "1,234.5"；非数字原样返回
     */
    public static String fmtMicrometer(String text) {
        try {
            // BigDecimal keeps the exact digits; the pattern shows up to eight decimals without
            // trailing zeros, e.g. "1234.50" becomes "1,234.5".
            return new DecimalFormat("#,##0.########").format(new BigDecimal(text.trim()));
        } catch (Exception e) {
            return text;
        }
    }
}
