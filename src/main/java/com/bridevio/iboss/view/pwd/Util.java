/*
 * Converts dp to whole pixels by screen density, rounding half up.
 */
package com.bridevio.iboss.view.pwd;

import android.content.Context;

/**
 * 尺寸换算。
 */
public class Util {

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
