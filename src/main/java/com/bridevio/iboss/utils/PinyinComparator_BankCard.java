/*
 * Orders bank card entries so that those whose sort letter is "#" come after all others, and
 * otherwise by the text CharacterParser.getSelling gives for each bank name.
 */
package com.bridevio.iboss.utils;

import com.bridevio.iboss.entity.BankCardData;

import java.util.Comparator;

/**
 * 银行按首字母排序，"#" 排在最后
 */
public class PinyinComparator_BankCard implements Comparator<BankCardData.BankCardInfo> {

    @Override
    public int compare(BankCardData.BankCardInfo o1, BankCardData.BankCardInfo o2) {
        if ("#".equals(o1.sortLetters) && !"#".equals(o2.sortLetters)) {
            return 1;
        } else if (!"#".equals(o1.sortLetters) && "#".equals(o2.sortLetters)) {
            return -1;
        }
        // Two "#" entries also reach this line and are ordered among themselves the same way.
        CharacterParser parser = CharacterParser.getInstance();
        return parser.getSelling(o1.bank_name).compareTo(parser.getSelling(o2.bank_name));
    }
}
