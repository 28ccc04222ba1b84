/*
 * InputFilter for a money field that may be negative. It accepts one typed character at a time and
 * allows a minus only into an empty field. It allows a single decimal point with at most two
 * digits after it, rejects a leading point and rejects digits after a lone zero, and caps the
 * value at Integer.MAX_VALUE. filter strips the leading minus from the existing text and hands the
 * remainder to checkInput, together with the first character after the minus (or the minus itself
 * when it is alone). Returning "" accepts a deletion or drops a typed character, and returning
 * dest.subSequence(dstart, dend) restores the replaced text so the edit has no effect.
 */
package com.bridevio.iboss.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CashierInputFilter implements InputFilter
{
    private static final String ZERO = "0";
    private static final String POINTER = ".";
    private static final String MINUS_SIGN = "-";
    private static final int POINTER_LENGTH = 2;
    /**
     * Equal to Integer.MAX_VALUE.
     */
    private static final int MAX_VALUE = 2147483647;
    /**
     * Because source is a single character here, a match means it is a digit, '-' or '.'.
     */
    Pattern mPattern = Pattern.compile("(-|[0-9]|\\.)*");

    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend)
    {
        String currentText = source.toString();
        String destText = dest.toString();

        if (TextUtils.isEmpty(currentText))
            return "";

        // Pastes or multi-character inserts are refused by keeping the replaced range unchanged.
        if (currentText.length() > 1)
            return dest.subSequence(dstart, dend);

        if (destText.contains(MINUS_SIGN)){
            if (destText.length() > 1) {
                // Assumes the minus is the first character; temp is the numeric part and first is
                // its leading character, e.g. "-12" gives temp "12" and first "1".
                String temp = destText.substring(1, destText.length());
                String first = temp.substring(0, 1);
                return checkInput(source, start, end, dest, dstart, dend, currentText, temp, first);
            }else{
                // For a lone "-", first is "-" itself, which makes checkInput refuse a second
                // minus.
                return checkInput(source, start, end, dest, dstart, dend, currentText, "", destText);
            }
        }

        return checkInput(source, start, end, dest, dstart, dend, currentText, destText, "");
    }

    private CharSequence checkInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend, String currentText, String destText, String first)
    {
        Matcher matcher = this.mPattern.matcher(source);
        if (destText.contains(POINTER))
        {
            L.i("checkInput=" + (!matcher.matches()) + " " + MINUS_SIGN.equals(source.toString()) + " " + POINTER.equals(source.toString()));
            if (!matcher.matches())
                return "";
            else if (MINUS_SIGN.equals(source.toString()))
                return "";
            else if (POINTER.equals(source.toString()))
                return "";

            int pointerIndex = dest.toString().indexOf(POINTER);
            // The distance from the point to the edit end; e.g. in "12.34" typing at the end gives
            // 5 - 2 = 3 > 2, so it is refused, while in "12.3" it gives 2 and is accepted.
            int index = dend - pointerIndex;
            L.i("checkInput=" + (index > 2));
            if (index > 2)
                return dest.subSequence(dstart, dend);
        }
        else
        {
            L.i("checkInput-else=" + (!matcher.matches()) + " " +
                    (POINTER.equals(source.toString()) && TextUtils.isEmpty(destText)) + " " +
                    ((!POINTER.equals(source.toString())) && ZERO.equals(destText)) + " " +
                    ((!TextUtils.isEmpty(destText)) && MINUS_SIGN.equals(source.toString())));
            // Refused here: non-numeric characters, a point with no digits before it, anything but
            // a point after "0" (so "05" is impossible), and a minus when any text already exists.
            if (!matcher.matches())
                return "";
            else if ((POINTER.equals(source.toString())) && (TextUtils.isEmpty(destText)))
                return "";
            else if ((!POINTER.equals(source.toString())) && (ZERO.equals(destText)))
                return "";
            else if (((!TextUtils.isEmpty(first)) || !TextUtils.isEmpty(destText)) && MINUS_SIGN.equals(source.toString()))
                return "";
        }

        // Checked before parsing, since parseDouble("-") would throw.
        if (TextUtils.isEmpty(destText) && MINUS_SIGN.equals(source.toString()))
            return dest.subSequence(dstart, dend) + currentText;

        // The check treats the character as appended at the end, e.g. "214748364" + "8" =
        // 2147483648 > MAX_VALUE, so it is refused.
        double sumText = Double.parseDouble(destText + currentText);
        if (sumText > MAX_VALUE)
            return dest.subSequence(dstart, dend);

        // For a plain insertion (dstart == dend) this is just the typed character.
        return dest.subSequence(dstart, dend) + currentText;
    }
}
