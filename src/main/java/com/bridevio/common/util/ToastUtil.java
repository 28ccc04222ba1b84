/*
 * Shows a short toast with a custom layout near the bottom of the screen. One static Toast is
 * kept, so a new message cancels the one still showing rather than queueing behind it.
 */
package com.bridevio.common.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bridevio.common.R;

public class ToastUtil {
	private static Toast mToast;
	public static void ShowToast(String msg,Context context) {
		String tmsg = msg;
		// The application context keeps the static toast from holding on to an activity.
		context = context.getApplicationContext();
		// A null or empty message shows nothing and leaves any current toast alone.
		if (!TextUtils.isEmpty(tmsg)) {
			if (mToast == null) {
				LayoutInflater inflater = LayoutInflater.from(context);
				View dialogView = inflater.inflate(R.layout.bg_costom_toast, null);
				TextView chapterName = (TextView) dialogView.findViewById(R.id.chapterName);
				chapterName.setText(tmsg);
				mToast = new Toast(context);
				mToast.setGravity(Gravity.BOTTOM, 0, PixelFormat.formatDipToPx(context, 30));
				mToast.setDuration(Toast.LENGTH_SHORT);
				mToast.setView(dialogView);
				mToast.show();
			} else {
				// Cancel the toast on screen so the new text replaces it at once.
				mToast.cancel();
				LayoutInflater inflater = LayoutInflater.from(context);
				View dialogView = inflater.inflate(R.layout.bg_costom_toast, null);
				TextView chapterName = (TextView) dialogView.findViewById(R.id.chapterName);
				chapterName.setText(tmsg);
				mToast = new Toast(context);
				mToast.setGravity(Gravity.BOTTOM, 0, PixelFormat.formatDipToPx(context, 30));
				mToast.setDuration(Toast.LENGTH_SHORT);
				mToast.setView(dialogView);
				mToast.show();
			}
			mToast.show();
		}
	}
}
