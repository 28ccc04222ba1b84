/*
 * Compares strings by the text CharacterParser.getSelling gives for each, in plain String order.
 */
package com.bridevio.iboss.utils;

import java.util.Comparator;

/**
 * 按拼音排序
 */
public class Pinyin_Comparator implements Comparator<String> {

    @Override
    public int compare(String o1, String o2) {
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getSelling(o1).compareTo(parser.getSelling(o2));
    }
}
