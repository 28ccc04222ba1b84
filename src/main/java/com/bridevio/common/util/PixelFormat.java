/*
 * Converts dp to device pixels, rounding to nearest by adding 0.5 before truncating.
 */
package com.bridevio.common.util;

import android.content.Context;

/**
 * 尺寸换算
 */
public class PixelFormat {

	/**
	 * dp 换算为当前设备的像素
	 */
	public static int formatDipToPx(Context context, int dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
