/*
 * Converts Chinese characters to lowercase pinyin with the ICU transliterator, through a single
 * shared instance.
 */
package com.bridevio.iboss.utils;

import android.icu.text.Transliterator;

/**
 * 汉字转拼音
 */
public class CharacterParser {

    private static CharacterParser characterParser;

    /**
     * The rule chain turns Han into Latin pinyin, removes tone marks to leave plain ASCII, and
     * lowercases the result.
     */
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static synchronized CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }

    /**
     * 把一个词组转换为拼音（小写，不含空格），非汉字原样保留
     */
    public String getSelling(String chs) {
        StringBuilder buffer = new StringBuilder();
        // chs must not be null; each Han character is transliterated on its own, so "中文" becomes
        // "zhong" plus "wen", giving "zhongwen".
        for (int i = 0; i < chs.length(); i++) {
            // Works one char at a time, so a character outside the BMP splits into two surrogates,
            // each appended unchanged.
            String ch = chs.substring(i, i + 1);
            buffer.append(Character.UnicodeScript.of(ch.codePointAt(0)) == Character.UnicodeScript.HAN
                    ? transliterator.transliterate(ch) : ch);
        }
        return buffer.toString();
    }
}
