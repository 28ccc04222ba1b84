package com.bridevio.iboss.utils;

import static org.junit.Assert.assertEquals;

import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The received-amount field of the wholesale price change takes money: digits, one point, two decimals. */
@RunWith(RobolectricTestRunner.class)
public class CashierInputFilterNotMinusSignTest {
    private EditText input;

    @Before
    public void setUp() {
        input = new EditText(RuntimeEnvironment.getApplication());
        input.setFilters(new InputFilter[]{new CashierInputFilterNotMinusSign()});
    }

    private String type(String keys) {
        input.setText("");
        for (char c : keys.toCharArray()) {
            input.getText().append(String.valueOf(c));
        }
        return input.getText().toString();
    }

    @Test
    public void keepsTwoDecimals() {
        assertEquals("12.34", type("12.345"));
    }

    @Test
    public void refusesWhatIsNoAmount() {
        assertEquals("", type("-a."));
        assertEquals("0", type("05"));
        assertEquals("0.5", type("0.5"));
    }
}
