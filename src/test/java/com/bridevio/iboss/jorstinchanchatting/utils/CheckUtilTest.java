package com.bridevio.iboss.jorstinchanchatting.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CheckUtilTest {

    @Test
    public void pricesTakeAtMostTwoDecimalsAndNoLeadingZeros() {
        for (String ok : new String[]{"0", "0.5", "12", "99.99", "100.1"}) {
            assertTrue(ok, CheckUtil.isValidAmount(ok));
        }
        for (String bad : new String[]{"", "-1", "1.234", "01", ".5", "5.", "1,5", "abc", null}) {
            assertFalse(String.valueOf(bad), CheckUtil.isValidAmount(bad));
        }
    }

    @Test
    public void quantitiesAreWholeNumbers() {
        for (String ok : new String[]{"0", "7", "1000"}) {
            assertTrue(ok, CheckUtil.isValidNumber(ok));
        }
        for (String bad : new String[]{"", "-3", "1.0", "007", "a1", null}) {
            assertFalse(String.valueOf(bad), CheckUtil.isValidNumber(bad));
        }
    }
}
