/*
 * Shows a two-button confirmation dialog, styled with MyDialogStyle, whose title, message and
 * button labels come from the five-argument constructor and are applied in onCreate. A label left
 * null or empty keeps whatever text the canlcel_account_dialog layout defines. Clicking either
 * button notifies the listener registered through setIDialogOnclickInterface, if any, and then
 * dismisses the dialog.
 */
package com.bridevio.iboss.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;

/**
 * 注销账号
 */
public class CancelAccountDialog extends Dialog implements View.OnClickListener {
	private TextView tv_positiveButton;
	private TextView tv_negativeButton;
	private LinearLayout txtPlayerDialog;

	private String mTitleStr;
	private String mTipStr;
	private String mLeftStr;
	private String mRightStr;
	private TextView mTvTitle;
	private TextView mTvTip;

	private Context context;
	private IDialogOnclickInterface dialogOnclickInterface;

	public CancelAccountDialog(Context context) {
		super(context, R.style.MyDialogStyle);
		this.context = context;
	}

	public CancelAccountDialog(Context context, String title, String tip, String left, String right) {
		super(context, R.style.MyDialogStyle);
		this.context = context;
		mTitleStr = title;
		mTipStr = tip;
		mLeftStr = left;
		mRightStr = right;
	}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.canlcel_account_dialog);
        mTvTitle=(TextView)findViewById(R.id.tv_title);
        mTvTip=(TextView)findViewById(R.id.tv_message);
        tv_negativeButton=(TextView)findViewById(R.id.tv_negativeButton);
        tv_positiveButton=(TextView)findViewById(R.id.tv_positiveButton);
        
        tv_negativeButton.setOnClickListener(this);
        tv_positiveButton.setOnClickListener(this);
        
        // Each string overrides the layout's text only when non-empty; the one-argument
        // constructor leaves all four null, so that path shows the layout's defaults.
        if(!TextUtils.isEmpty(mTitleStr)){
        	mTvTitle.setText(mTitleStr);
        }
        if(!TextUtils.isEmpty(mTipStr)){
        	mTvTip.setText(mTipStr);
        }
        if(!TextUtils.isEmpty(mLeftStr)){
        	tv_negativeButton.setText(mLeftStr);
        }
        if(!TextUtils.isEmpty(mRightStr)){
        	tv_positiveButton.setText(mRightStr);
        }
		// When the title equals this literal, the message gravity becomes FILL_VERTICAL instead of
		// the layout's own; any other title leaves the gravity untouched.
		if ("注销账号".equals(mTitleStr))
			mTvTip.setGravity(Gravity.FILL_VERTICAL);



    }

	/**
	 * 接口
	 * 
	 */
	public interface IDialogOnclickInterface{
		public void OnPositiveClick();
		public void OnNegativeClick();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_negativeButton:
			// The listener runs before dismiss, so it sees the dialog still showing; with no
			// listener the click only closes the dialog.
			if (dialogOnclickInterface != null) dialogOnclickInterface.OnNegativeClick();
			dismiss();
			break;
		case R.id.tv_positiveButton:
			if (dialogOnclickInterface != null) dialogOnclickInterface.OnPositiveClick();
			dismiss();
			break;
		}

	}

	/**
	 * 外部获取点击对位监听
	 */
    public void setIDialogOnclickInterface(IDialogOnclickInterface listener){
    	
    	dialogOnclickInterface = listener;
    }
}
