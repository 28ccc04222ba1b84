/*
 * Full-screen, cancelable dialog that shows a CircleProgressBar with no background dimming; the
 * constructor builds all of it. setProgress forwards a value to that bar.
 */
package com.bridevio.iboss.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.bridevio.iboss.activity.R;

public class DownloadDialog extends Dialog {
	private Context mContext;
	private LayoutInflater inflater;
	private WindowManager.LayoutParams lp;
	public DownloadDialog(Context context) {

		super(context, R.style.Dialog);
		mContext = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mView = inflater.inflate(R.layout.dialog_download, null);
		setContentView(mView);
		progress2=(CircleProgressBar) mView.findViewById(R.id.progress2);

		// Gives the bar three platform holo colors: green, orange and red.
		progress2.setColorSchemeResources(android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);
		lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.dimAmount = 0f;
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
		// -1 is MATCH_PARENT, so the window fills the screen in both directions; the dimAmount of
		// 0 set above leaves the content behind it undarkened.
		getWindow().setLayout(-1,-1);
		setCancelable(true);
	}


	  CircleProgressBar progress2;
	public void setProgress(int res){
	progress2.setProgress(res);
      }
}
