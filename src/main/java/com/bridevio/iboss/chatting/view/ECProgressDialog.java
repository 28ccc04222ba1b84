/*
 * Waiting dialog whose message comes from a string resource and which the back key cannot dismiss.
 */
package com.bridevio.iboss.chatting.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 显示一句提示的等待对话框
 */
public class ECProgressDialog extends ProgressDialog {

	public ECProgressDialog(Context context, int resId) {
		super(context);
		setMessage(context.getString(resId));
		setCancelable(false);
	}
}
