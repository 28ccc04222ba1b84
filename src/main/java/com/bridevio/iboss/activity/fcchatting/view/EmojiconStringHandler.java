/*
 * Converts chat text in both directions: toEmojiCode replaces emoji code points with lowercase hex
 * codes such as 0x263a for sending, and toEmojiText finds codes with EMOJI_REGEX and puts each
 * character back for display. The two match because Integer.toHexString writes 4 digits for 0x2600
 * to 0x27bf and 5 digits starting with 1f for 0x1f000 to 0x1ffff, which are exactly the two regex
 * alternatives.
 */
package com.bridevio.iboss.activity.fcchatting.view;

import android.content.Context;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情编码（消息里写作 "0x1f604" 或 "0x263a"）与表情字符、表情图片之间的转换
 */
public class EmojiconStringHandler {

    /**
     * 消息里表情编码的正则
     */
    public static final String EMOJI_REGEX = "0x1f[0-9a-f]{3}|0x[0-9a-f]{4}";

    /**
     * 编码对应的表情图片 emoji_xxxx，没有这张图时为 0
     */
    public static int getEmojiResource(Context context, String key) {
        return context.getResources().getIdentifier("emoji_" + key.substring(2).toLowerCase(),
                "drawable", context.getPackageName());
    }

    /**
     * 编码对应的表情字符，不是表情编码时为 null
     */
    public static String getEmojiName(String key) {
        try {
            // substring(2) drops the 0x; a key shorter than two characters throws and is caught
            // below.
            int codePoint = Integer.parseInt(key.substring(2), 16);
            if (!Character.isValidCodePoint(codePoint)) {
                return null;
            }
            return new String(Character.toChars(codePoint));
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 把文字里的表情字符换成编码，用于发送
     */
    public static String toEmojiCode(CharSequence text) {
        StringBuilder builder = new StringBuilder();
        String str = text.toString();
        for (int i = 0; i < str.length(); ) {
            int codePoint = str.codePointAt(i);
            if (isEmoji(codePoint)) {
                builder.append("0x").append(Integer.toHexString(codePoint));
            } else {
                builder.appendCodePoint(codePoint);
            }
            // Supplementary code points take two chars, so the index steps by charCount; for
            // example, a followed by U+1F600 becomes a0x1f600.
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }

    /**
     * 把文字里的表情编码换成表情字符，用于显示
     */
    public static String toEmojiText(CharSequence text) {
        // The 1f alternative is tried first, so 0x1f604 matches as a whole instead of as 0x1f60;
        // uppercase hex does not match at all.
        Matcher matcher = Pattern.compile(EMOJI_REGEX).matcher(text);
        StringBuffer buffer = new StringBuffer();
        while (matcher.find()) {
            String name = getEmojiName(matcher.group());
            // quoteReplacement stops a $ or backslash in the replacement from being read as a
            // group reference; a code with no valid character is written back unchanged.
            matcher.appendReplacement(buffer, Matcher.quoteReplacement(name == null ? matcher.group() : name));
        }
        matcher.appendTail(buffer);
        return buffer.toString();
    }

    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1f000 && codePoint <= 0x1ffff) || (codePoint >= 0x2600 && codePoint <= 0x27bf);
    }
}
