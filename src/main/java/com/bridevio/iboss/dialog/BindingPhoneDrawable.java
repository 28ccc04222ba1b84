/*
 * Shows a prompt dialog with an optional title and body and either two buttons (negative and
 * positive) or a single button, chosen by mMode. The constructors and setters store text, colors,
 * listeners and content gravity in fields. initUI copies them onto the views once, from onCreate,
 * so they must be set before the dialog is first created. Each button click notifies the matching
 * listener, if one is set, and then dismisses the dialog.
 */
package com.bridevio.iboss.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;

/**
 * 绑定手机提示信息
 * 
 */
public class BindingPhoneDrawable extends BaseDialog implements View.OnClickListener {

	public static final int TWO_BTN_MODLE = 1;
	public static final int ONE_BTN_MODLE = 2;

	private LinearLayout mLlTwoBtn;
	private LinearLayout mLlOneBtn;

	private TextView mTvTitle;
	private TextView mTvContent;
	private String mTitle;
	private String mContent;

	private Button mBtnNeagtive;
	private Button mBtnPositive;
	private Button mOnlyButton;

	private String mPositiveStr;
	private String mNegativeStr;

	/**
	 * initUI treats any value other than ONE_BTN_MODLE, including an unknown one, as two-button
	 * mode.
	 */
	private int mMode = TWO_BTN_MODLE;
	private MessageDialog.OnPositiveClickListener mPositiveListner;
	private MessageDialog.OnNegativeClickListner mNegativeListner;

	// 内容文字的位置，默认居中
	private int mContentGravity = Gravity.CENTER;

	/**
	 * Zero means no custom color; initUI skips either color while it is 0, so the layout's own
	 * color stays.
	 */
	private int mPositiveColor;

	private int mNegativeColor;

	public static interface OnPositiveClickListener {
		public void onPositiveClick();
	}

	public static interface OnNegativeClickListner {
		public void onNegativeClick();
	}

	public BindingPhoneDrawable(Context context) {
		super(context);
	}

	public BindingPhoneDrawable(Context context, String title, String content, String PositiveStr, String NegativeStr) {
		this(context);
		mTitle = title;
		mContent = content;
		mPositiveStr = PositiveStr;
		mNegativeStr = NegativeStr;
	}

	public BindingPhoneDrawable(Context context, String title, String content) {
		this(context);
		mTitle = title;
		mContent = content;
	}

	public void setmMode(int mMode) {
		this.mMode = mMode;
	}

	public void setmPositiveColor(int mPositiveColor) {
		this.mPositiveColor = mPositiveColor;
	}

	public void setmNegativeColor(int mNegativeColor) {
		this.mNegativeColor = mNegativeColor;
	}

	public void setmPositiveListner(MessageDialog.OnPositiveClickListener mPositiveListner) {
		this.mPositiveListner = mPositiveListner;
	}

	public void setmNegativeListner(MessageDialog.OnNegativeClickListner mNegativeListner) {
		this.mNegativeListner = mNegativeListner;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.drawable_binding_phone);
		initUI();
	}

	public void initUI() {
		mLlTwoBtn = (LinearLayout) findViewById(R.id.ll_twobtn);
		mLlOneBtn = (LinearLayout) findViewById(R.id.ll_onebtn);

		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mTvContent = (TextView) findViewById(R.id.tv_content);

		mBtnNeagtive = (Button) findViewById(R.id.btn_negative);
		mBtnPositive = (Button) findViewById(R.id.btn_positive);
		mOnlyButton = (Button) findViewById(R.id.btn_one);

		mBtnNeagtive.setOnClickListener(this);
		mBtnPositive.setOnClickListener(this);
		mOnlyButton.setOnClickListener(this);

		// Only one button row stays visible: mode 2 hides the two-button row, and every other mode
		// hides the one-button row.
		if (mMode == ONE_BTN_MODLE) {
			mLlTwoBtn.setVisibility(View.GONE);
		} else {
			mLlOneBtn.setVisibility(View.GONE);
		}

		// A null or empty title or content removes that view with GONE instead of leaving an empty
		// gap.
		if (!TextUtils.isEmpty(mTitle)) {
			mTvTitle.setText(mTitle);
		} else {
			mTvTitle.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(mContent)) {
			mTvContent.setText(mContent);
			mTvContent.setGravity(mContentGravity);
		} else {
			mTvContent.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(mPositiveStr)) {
			mBtnPositive.setText(mPositiveStr);
		}

		// In one-button mode the single button shows the negative label, while onClick still sends
		// its click to the positive listener.
		if (!TextUtils.isEmpty(mNegativeStr)) {
			if (mMode == ONE_BTN_MODLE) {
				mOnlyButton.setText(mNegativeStr);
			} else {
				mBtnNeagtive.setText(mNegativeStr);
			}
		}

		// In one-button mode the positive color goes to the single button; the negative color
		// below is applied only to the two-button negative button.
		if (mPositiveColor != 0) {
			if (mMode == ONE_BTN_MODLE) {
				mOnlyButton.setTextColor(mPositiveColor);
			} else {
				mBtnPositive.setTextColor(mPositiveColor);
			}
		}

		if (mNegativeColor != 0) {
			mBtnNeagtive.setTextColor(mNegativeColor);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_negative:
			if (mNegativeListner != null) {
				mNegativeListner.onNegativeClick();
			}
			dismiss();
			break;
		// The single button reports a positive click, the same as btn_positive.
		case R.id.btn_one:
			if (mPositiveListner != null) {
				mPositiveListner.onPositiveClick();
			}
			dismiss();
			break;
		case R.id.btn_positive:
			if (mPositiveListner != null) {
				mPositiveListner.onPositiveClick();
			}
			dismiss();
			break;
		}
	}

	/**
	 * 设置内容文字的布局，默认居中。
	 */
	public void setContentGravity(int contentGravity) {
		// This only takes effect if called before onCreate, because initUI applies gravity once
		// and only when the content is non-empty.
		mContentGravity = contentGravity;
	}

}
