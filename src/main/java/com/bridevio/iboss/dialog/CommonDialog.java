/*
 * Generic two-button dialog: the constructor stores the title, the message and the left (negative)
 * and right (positive) labels, and onCreate inflates common_dialog and writes the non-empty ones
 * onto its views. Both buttons call the optional IDialogOnclickInterface and then dismiss the
 * dialog; the listener may be set at any time before the click.
 */
package com.bridevio.iboss.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;

/**
 * 通用Dialog
 */
public class CommonDialog extends Dialog implements View.OnClickListener {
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

	public CommonDialog(Context context) {
		super(context, R.style.MyDialogStyle);
		this.context = context;
	}

	/**
	 * Any argument may be null or empty; that view then keeps the text from the layout.
	 */
	public CommonDialog(Context context, String title, String tip, String left, String right) {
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
        // The views exist only after this call, so the stored strings are read once here rather
        // than in the constructor.
        setContentView(R.layout.common_dialog);
        mTvTitle=(TextView)findViewById(R.id.tv_title);
        mTvTip=(TextView)findViewById(R.id.tv_message);
        tv_negativeButton=(TextView)findViewById(R.id.tv_negativeButton);
        tv_positiveButton=(TextView)findViewById(R.id.tv_positiveButton);
        
        tv_negativeButton.setOnClickListener(this);
        tv_positiveButton.setOnClickListener(this);
        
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
			// Negative maps to the left button and positive to the right; the listener is
			// optional, and dismiss always follows.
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
    	
    	// Replaces any earlier listener; passing null makes both buttons only dismiss.
    	dialogOnclickInterface = listener;
    }
}
