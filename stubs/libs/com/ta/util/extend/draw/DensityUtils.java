/*
 * Stand-in for ThinkAndroid (com.ta.util, not served by any registry): dp to pixels.
 */
package com.ta.util.extend.draw;

import android.content.Context;

public class DensityUtils {

    public static int dipTopx(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
