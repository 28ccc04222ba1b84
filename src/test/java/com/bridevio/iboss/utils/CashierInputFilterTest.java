package com.bridevio.iboss.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.InputFilter;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A price field that may go negative (a seller's discount): one leading minus, digits, one point, two decimals. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CashierInputFilterTest {
    private EditText input;

    @Before
    public void setUp() {
        input = new EditText(RuntimeEnvironment.getApplication());
        input.setFilters(new InputFilter[]{new CashierInputFilter()});
    }

    private String type(String keys) {
        input.setText("");
        for (char c : keys.toCharArray()) {
            input.getText().append(String.valueOf(c));
        }
        return input.getText().toString();
    }

    @Test
    public void takesSignedAmountsWithTwoDecimals() {
        assertEquals("-12.5", type("-12.5"));
        assertEquals("-3.25", type("-3.257"));
        assertEquals("8.05", type("8.05"));
    }

    @Test
    public void refusesWhatIsNoAmount() {
        assertEquals("-12", type("-1-2"));
        assertEquals("12", type("1a2"));
        assertEquals("", type("."));
        assertEquals("0", type("07"));
        assertEquals("1.5", type("1.5."));
    }

    @Test
    public void refusesPastingSeveralCharacters() {
        input.setText("");
        input.getText().append("123");
        assertEquals("", input.getText().toString());
    }
}
