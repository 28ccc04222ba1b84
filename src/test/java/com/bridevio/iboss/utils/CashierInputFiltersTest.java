/*
 * Checks the two money input filters by driving a real EditText under Robolectric and comparing
 * the text left after typing. type() installs one filter and appends the keys one character at a
 * time, so the filter judges every key as a single-character edit. The signed filter keeps a minus
 * only at the start, and the other filter never keeps a minus. Both keep one point at most and two
 * decimals at most, and both refuse a point as the first key.
 */
package com.bridevio.iboss.utils;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.text.SpannableString;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The money fields: CashierInputFilter for prices that may go negative (a seller's discount), and
 * CashierInputFilterNotMinusSign for the received amount of the wholesale price change. Digits, one point, two decimals.
 */
@RunWith(RobolectricTestRunner.class)
public class CashierInputFiltersTest {

    /**
     * A fresh EditText on every call means no text or filter carries over between assertions.
     * Typing key by key matters because a multi-character append is refused whole, as
     * signedFilterRefusesPastingSeveralCharacters shows.
     */
    private static String type(InputFilter filter, String keys) {
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        input.setFilters(new InputFilter[]{filter});
        for (char c : keys.toCharArray()) {
            input.getText().append(String.valueOf(c));
        }
        return input.getText().toString();
    }

    @Test
    public void signedAmountsKeepTwoDecimals() {
        assertEquals("-12.5", type(new CashierInputFilter(), "-12.5"));
        // "-3.25" already has two digits after the point, so the 7 is refused and the text stays
        // "-3.25".
        assertEquals("-3.25", type(new CashierInputFilter(), "-3.257"));
        assertEquals("8.05", type(new CashierInputFilter(), "8.05"));
    }

    @Test
    public void signedFilterRefusesWhatIsNoAmount() {
        // A minus that is not the first character is refused, so "-1-2" ends as "-12".
        assertEquals("-12", type(new CashierInputFilter(), "-1-2"));
        assertEquals("12", type(new CashierInputFilter(), "1a2"));
        assertEquals("", type(new CashierInputFilter(), "."));
        // After a leading 0 the digit 7 is refused, so the text stays "0".
        assertEquals("0", type(new CashierInputFilter(), "07"));
        assertEquals("1.5", type(new CashierInputFilter(), "1.5."));
    }

    @Test
    public void signedFilterRefusesPastingSeveralCharacters() {
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        input.setFilters(new InputFilter[]{new CashierInputFilter()});
        input.getText().append("123");
        assertEquals("", input.getText().toString());
    }

    @Test
    public void receivedAmountKeepsTwoDecimals() {
        assertEquals("12.34", type(new CashierInputFilterNotMinusSign(), "12.345"));
    }

    @Test
    public void receivedAmountRefusesWhatIsNoAmount() {
        assertEquals("", type(new CashierInputFilterNotMinusSign(), "-a."));
        assertEquals("0", type(new CashierInputFilterNotMinusSign(), "05"));
        assertEquals("0.5", type(new CashierInputFilterNotMinusSign(), "0.5"));
    }

    /** A keyboard hands each key over as spannable text, not as a String. */
    @Test
    public void receivedAmountRefusesPointFromKeyboard() {
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        input.setFilters(new InputFilter[]{new CashierInputFilterNotMinusSign()});
        input.getText().append(new SpannableString("."));
        assertEquals("", input.getText().toString());
        for (char c : "1.5.".toCharArray()) {
            input.getText().append(new SpannableString(String.valueOf(c)));
        }
        assertEquals("1.5", input.getText().toString());
    }
}
