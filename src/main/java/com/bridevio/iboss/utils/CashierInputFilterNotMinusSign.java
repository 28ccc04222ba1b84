/*
 * InputFilter for a non-negative money field. It takes one typed character at a time, allows a
 * single decimal point with at most two digits after it, turns a point typed at the very start
 * into "0.", blocks digits after a lone "0", and caps the value at Integer.MAX_VALUE. A "" result
 * drops the character or accepts a deletion, and dest.subSequence(dstart, dend) keeps the replaced
 * text unchanged.
 */
package com.bridevio.iboss.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilterNotMinusSign implements InputFilter
{
    private static final String ZERO = "0";
    private static final String POINTER = ".";
    private static final int POINTER_LENGTH = 2;
    private static final int MAX_VALUE = 2147483647;
    Pattern mPattern = Pattern.compile("([0-9]|\\.)*");

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        String currentText = source.toString();
        String destText = dest.toString();

        if (TextUtils.isEmpty(currentText))
            return "";

        if (currentText.length() > 1)
            return dest.subSequence(dstart, dend);


        Matcher matcher = this.mPattern.matcher(source);
        if (destText.contains(POINTER))
        {
            if (!matcher.matches())
                return "";
            else if (POINTER.equals(currentText))
                return "";

            // Both limits below refuse a third decimal digit: the first when typing past two
            // places at the end, the second when inserting inside a full fraction, e.g. "1.23"
            // with the cursor at 3.
            int pointIndex = destText.indexOf(POINTER);
            int dValue = destText.length();
            int endIndex = dend - pointIndex;

            if (endIndex > 2)
                return dest.subSequence(dstart, dend);

            if (((dValue - pointIndex) > 2) && (dstart > pointIndex)) {
                return dest.subSequence(dstart, dend);
            }
        }
        else {
            if (!matcher.matches())
                return "";
            else if ((POINTER.equals(currentText)) && (TextUtils.isEmpty(destText)))
                return "";
            int sValue = destText.length();
            // Counts the characters after the cursor; a point placed here would leave that many
            // decimals, e.g. "12345" with the cursor at 2 leaves 3, so it is refused.
            int sumText = sValue - dend;
            if (POINTER.equals(currentText)) {
                if (sumText > 2)
                    return "";
                if (dstart == 0) {
                    // A point typed before existing digits gets a zero in front, e.g. "25" becomes
                    // "0.25".
                    return "0.";
                }
            }
            if (ZERO.equals(destText) && !POINTER.equals(currentText)) {
                return "";
            }
        }

        // The value is checked as if the character were appended at the end, so digits past
        // 2147483647 are refused.
        double sumText1 = Double.parseDouble(destText + currentText);
        if (sumText1 > MAX_VALUE) {
            return dest.subSequence(dstart, dend);
        }

        return dest.subSequence(dstart, dend) + currentText;
    }
}
