/*
 * Undimmed loading dialog with an animated image and a message line; init builds it the same way
 * for either constructor. A null or empty message is replaced by a default. Touching the back
 * image reports to the IDialogFinish callback, which leaves the caller to decide what finishing
 * means.
 */
package com.bridevio.iboss.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.ShineTextView;

/**
 * 加载中Dialog
 */
public class LoadingDialog extends Dialog {
	private Context mContext;

	private LayoutInflater inflater;
	private WindowManager.LayoutParams lp;
	IDialogFinish mIDialogFinish;

	public LoadingDialog(Context context, String message,IDialogFinish mIDialogFinish,boolean cancelable) {
		super(context, R.style.Dialog);
		init(context,message,mIDialogFinish,cancelable);
	}

	public LoadingDialog(Context context,IDialogFinish mIDialogFinish,boolean cancelable) {
		super(context, R.style.Dialog);
		// Passes a null message, so the default loading text is shown.
		init(context,null,mIDialogFinish,cancelable);
	}

	private void init(Context context, String message,final IDialogFinish mIDialogFinish,boolean cancelable){
		mContext = context;
		this.mIDialogFinish = mIDialogFinish;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View mView = inflater.inflate(R.layout.dialog_loading, null);
		setContentView(mView);
		ImageView img_back=(ImageView) mView.findViewById(R.id.img_back);
		img_back.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// This runs for every touch event on the image (down, any moves, up), so one tap
				// can call dialogFinish more than once; returning false leaves the event
				// unconsumed. The callback must be non-null.
				mIDialogFinish.dialogFinish();
				return false;
			}
		});
		ShineTextView shineTextView = (ShineTextView) mView.findViewById(R.id.loading_tip);
        shineTextView.setTextSize(16.0f);
		if(TextUtils.isEmpty(message))
            shineTextView.setText("星途加载中...");
		else
            shineTextView.setText(message);
		// The img_loading drawable must be an AnimationDrawable or this cast fails; starting it
		// here runs the animation as soon as the dialog is built.
		AnimationDrawable aDrawable = (AnimationDrawable) ((ImageView) mView.findViewById(R.id.img_loading)).getDrawable();
		aDrawable.start();

		lp = getWindow().getAttributes();
		lp.dimAmount = 0f;
		lp.alpha = 1f;
		getWindow().setAttributes(lp);
		setCancelable(true);
	}


	public interface IDialogFinish{
		public void dialogFinish();
	}

}
