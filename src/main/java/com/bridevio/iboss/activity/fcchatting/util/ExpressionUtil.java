/*
 * Finds emoji codes in text with a caller-supplied regex, compiled case-insensitively. It either
 * overlays image spans on a Spannable or replaces the codes with names in a StringBuffer. Each
 * getExpressionString overload starts the matching dealExpression at offset 0 and logs and
 * swallows any exception, so callers get whatever was converted before the failure. Both
 * dealExpression methods look codes up through EmojiconStringHandler and convert one code per
 * call, then recurse from just after it.
 */
package com.bridevio.iboss.activity.fcchatting.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ImageSpan;
import android.util.Log;

import com.bridevio.iboss.activity.fcchatting.view.EmojiconStringHandler;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExpressionUtil {

    public static void dealExpression(Context context, Spannable spannable, Pattern patten, int start, int emoji_w, int emoji_h) throws SecurityException, NoSuchFieldException, NumberFormatException, IllegalArgumentException, IllegalAccessException {
        Matcher matcher = patten.matcher(spannable);
        // Each call builds a fresh matcher from the start of the text and skips matches that begin
        // before start. It then converts the first known code, recurses from its end and breaks,
        // so recursion depth grows with the number of converted codes.
        while (matcher.find()) {
            String key = matcher.group();
            if (matcher.start() < start) {
                continue;
            }
            int resId = EmojiconStringHandler.getEmojiResource(context, key);
            // A resource id of 0 marks an unknown code, which stays plain text while the scan
            // moves to the next match.
            if (resId == 0) {
                continue;
            }

            Drawable drawable = context.getResources().getDrawable(resId);
            ImageSpan imageSpan = new ImageSpan(drawable);
            int end = matcher.start() + key.length();
            spannable.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Two spans cover the same range: an ImageSpan at the drawable's own size and an
            // EmojiconSpan sized by emoji_w and emoji_h.
            EmojiconSpan imageSpan2 = new EmojiconSpan(context, resId, emoji_w, emoji_h);
            spannable.setSpan(imageSpan2, matcher.start(), end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (end < spannable.length()) {// 如果整个字符串还未验证完，则继续。。
                dealExpression(context, spannable, patten, end, emoji_w, emoji_h);
            }
            break;
        }
    }

    /**
     * 这个方法只进行正则匹配，不进行或任何无用操作
     */
    public static SpannableStringBuilder getExpressionString(Context context, String str, String zhengze, int emoji_w, int emoji_h) {
        SpannableStringBuilder spannable = new SpannableStringBuilder(str);
        Pattern sinaPatten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE); // 通过传入的正则表达式来生成一个pattern
        try {
            dealExpression(context, spannable, sinaPatten, 0, emoji_w, emoji_h);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("dealExpression", e.getMessage());
        }

        return spannable;
    }

    /**
     * @param zhengze   表情的正则表达式
     */
    public static void getExpressionString(Context context, Spannable spannable, String zhengze, int emoji_w, int emoji_h) {
        Pattern sinaPatten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE); // 通过传入的正则表达式来生成一个pattern
        try {
            dealExpression(context, spannable, sinaPatten, 0, emoji_w, emoji_h);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("dealExpression", e.getMessage());
        }
    }


    public static void dealExpression(Context context, StringBuffer spannable, Pattern patten, int start) throws SecurityException, NoSuchFieldException, NumberFormatException, IllegalArgumentException, IllegalAccessException {
        Matcher matcher = patten.matcher(spannable);
        while (matcher.find()) {
            String key = matcher.group();
            if (matcher.start() < start) {
                continue;
            }
            String cn = EmojiconStringHandler.getEmojiName(key);
            if (cn == null) {
                continue;
            }
            int end = matcher.start() + key.length();
            // Replacing changes the buffer's length, so the next offset comes from the name's
            // length. For example, a 7-character code at 3 replaced by a 4-character name gives
            // end 7, and the recursive call matches over the changed buffer.
            spannable.replace(matcher.start(), end, cn);
            end = matcher.start() + cn.length();
            if (end < spannable.length()) {// 如果整个字符串还未验证完，则继续。。
                dealExpression(context, spannable, patten, end);
            }
            break;
        }
    }

    /**
     * 这个方法只进行正则匹配，不进行或任何无用操作
     */
    public static StringBuffer getExpressionString(Context context, StringBuffer spannable, String zhengze) {
        Pattern sinaPatten = Pattern.compile(zhengze, Pattern.CASE_INSENSITIVE); // 通过传入的正则表达式来生成一个pattern
        try {
            dealExpression(context, spannable, sinaPatten, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannable;
    }
}
