package com.bridevio.iboss.jorstinchanchatting.utils;

import android.widget.TextView;

/**
 * 给 TextView 设置文字：依次拼接各段，null 段跳过
 */
public class ViewSetTextUtils {

    /**
     * For example, ("¥", null, 12) sets "¥12"; a null array sets an empty string, and a null view
     * does nothing.
     */
    public static void setTextViewText(TextView textView, Object... texts) {
        if (textView == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        if (texts != null) {
            for (Object text : texts) {
                if (text != null) {
                    sb.append(text);
                }
            }
        }
        textView.setText(sb.toString());
    }
}
