package com.bridevio.iboss.utils;

import static org.junit.Assert.assertEquals;

import com.bridevio.iboss.utils.compresshelper.StringUtil;

import org.junit.Test;

/** The money the order screens compute and show: exact sums, two decimals, thousands separators, masked phones. */
public class PriceTextTest {

    @Test
    public void buyerPayIsExactAndShownWithTwoDecimals() {
        // original 10.1 x 3 - |coupon 0.3| + floating -0.2, plus freight 0.1
        double line = Arith.add(-0.2, Arith.sub(Arith.mul("10.1", "3"), Math.abs(-0.3)));
        assertEquals(29.8, line, 0);
        assertEquals("29.90", Arith.keepTwo(Arith.add(line, 0.1)));
        assertEquals("5.00", Arith.keepTwo(5));
        assertEquals("-3.50", Arith.keepTwo(-3.5));
        assertEquals("0.13", Arith.keepTwo(0.125));
    }

    @Test
    public void orderTotalLabelFollowsPayment() {
        assertEquals("需付款", OrderTotalShowTextUtils.getOrderTotalShowText("11"));
        assertEquals("实付款", OrderTotalShowTextUtils.getOrderTotalShowText("20"));
        assertEquals("实付款", OrderTotalShowTextUtils.getOrderTotalShowText("40"));
    }

    @Test
    public void countsAndPhonesAsTheScreensShowThem() {
        assertEquals("1,234,567", StringUtil.fmtMicrometer("1234567"));
        assertEquals("1,234.5", StringUtil.fmtMicrometer("1234.5"));
        assertEquals("无", StringUtil.fmtMicrometer("无"));
        assertEquals("138****5678的店", StringUtil.getHidePhoneNumber("13812345678的店"));
        assertEquals("138****5678", IsNumber.changPhoneNumber("13812345678"));
        assertEquals("12345", IsNumber.changPhoneNumber("12345"));
    }
}
