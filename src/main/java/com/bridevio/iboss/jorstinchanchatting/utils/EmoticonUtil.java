/*
 * Wraps the text in a SpannableString and has ExpressionUtil mark the emoticon codes in it at the
 * given size, without changing the characters.
 */
package com.bridevio.iboss.jorstinchanchatting.utils;

import android.content.Context;
import android.text.SpannableString;

import com.bridevio.iboss.activity.fcchatting.util.ExpressionUtil;

/**
 * 把文字中的表情码（如 0x1f604）显示成表情图片，文字长度不变
 */
public class EmoticonUtil {

    public static SpannableString getTextFormat(Context context, CharSequence text, int size) {
        SpannableString ss = new SpannableString(text);
        // The pattern matches "0x1f" followed by three hex digits, or "0x" followed by four; size
        // is passed as both width and height.
        ExpressionUtil.getExpressionString(context, ss, "0x1f[0-9a-f]{3}|0x[0-9a-f]{4}", size, size);
        return ss;
    }
}
