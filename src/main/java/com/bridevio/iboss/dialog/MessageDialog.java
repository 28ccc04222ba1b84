/*
 * Shows a title, a message and either two buttons or one. The texts, colors and content gravity
 * come from fields set through the constructors and setters. Those fields are copied into the
 * views only in initUI, which runs from onCreate, so every setter must be called before the dialog
 * is first shown; later calls leave the views unchanged. Each button click calls the matching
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

public class MessageDialog  extends BaseDialog implements View.OnClickListener{
    private LinearLayout mLlTwoBtn,mLlOneBtn;
    /**
     * Values for setmMode; any value other than ONE_BTN_MODLE gives the two-button layout.
     */
    public static final int  TWO_BTN_MODLE =1;
    public static final int ONE_BTN_MODLE =2;//单按钮
    private int mMode=TWO_BTN_MODLE;
    private String mTitle,mContent,mPositiveStr,mNegativeStr;
    private TextView mTvTitle,mTvContent;
    private Button mBtnNeagtive,mBtnPositive,mOnlyButton;
    private OnNegativeClickListner mNegativeListner;
    private OnPositiveClickListener mPositiveListner;
    private int mContentGravity=Gravity.CENTER;
    /**
     * A value of 0 means unset, and the button then keeps the text color from the layout.
     */
    private int mPositiveColor,mNegativeColor;//颜色
    public void setmMode(int mMode)
    {
        this.mMode=mMode;
    }

    public void setmPositiveColor(int mPositiveColor)
    {
        this.mPositiveColor=mPositiveColor;
    }
    public void setmNegativeColor(int mNegativeColor)
    {
        this.mNegativeColor=mNegativeColor;
    }
    public MessageDialog(Context context)
    {
       super(context);
    }

    /**
     * Null or empty strings are allowed: initUI hides an empty title or content and keeps the
     * layout's default button labels.
     */
    public MessageDialog(Context context, String title, String content, String positive, String negative) {
        super(context);
        this.mTitle=title;
        this.mContent=content;
        this.mPositiveStr=positive;
        this.mNegativeStr=negative;
    }

    public MessageDialog(Context context, String title, String content)
    {
        super(context);
        this.mTitle=title;
        this.mContent=content;
    }
    public void setmPositiveListner(OnPositiveClickListener listner)
    {
        this.mPositiveListner=listner;
    }
    public void setmNegativeListner(OnNegativeClickListner listner)
    {
        this.mNegativeListner=listner;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_twobutton_message);
        initUI();
    }

    public void initUI()
    {
        mLlTwoBtn=findViewById(R.id.ll_twobtn);
        mLlOneBtn=findViewById(R.id.ll_onebtn);
        mTvTitle=findViewById(R.id.tv_title);
        mTvContent=findViewById(R.id.tv_content);
        mBtnNeagtive=findViewById(R.id.btn_negative);
        mBtnPositive=findViewById(R.id.btn_positive);
        mOnlyButton=findViewById(R.id.btn_one);
        mBtnNeagtive.setOnClickListener(this);
        mBtnPositive.setOnClickListener(this);
        mOnlyButton.setOnClickListener(this);
        // The layout holds both button rows, so one is hidden: mode 2 hides the two-button row,
        // and any other value hides the single-button row.
        if(mMode==ONE_BTN_MODLE)
        {
            mLlTwoBtn.setVisibility(View.GONE);
        }
        else
        {
            mLlOneBtn.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(mTitle))
        {
            mTvTitle.setText(mTitle);
        }
        else
        {
            mTvTitle.setVisibility(View.GONE);
        }
        // Gravity is applied only when there is content. It is Gravity.CENTER unless
        // setContentGravity was called before creation.
        if(!TextUtils.isEmpty(mContent))
        {
            mTvContent.setText(mContent);
            mTvContent.setGravity(mContentGravity);
        }
        else
        {
            mTvContent.setVisibility(View.GONE);
        }
        // The positive text always goes to the positive button of the two-button row, whatever the
        // mode.
        if(!TextUtils.isEmpty(mPositiveStr))
        {
            mBtnPositive.setText(mPositiveStr);
        }
        // In one-button mode the single button shows the negative text, while the color block
        // below gives it the positive color.
        if(!TextUtils.isEmpty(mNegativeStr))
        {
            if(mMode==ONE_BTN_MODLE)
            {
                mOnlyButton.setText(mNegativeStr);
            }
            else
            {
                mBtnNeagtive.setText(mNegativeStr);
            }

        }
        if(mPositiveColor!=0)
        {
            if(mMode==ONE_BTN_MODLE)
            {
                mOnlyButton.setTextColor(mPositiveColor);
            }
            else
            {
                mBtnPositive.setTextColor(mPositiveColor);
            }
        }
        // The negative color is set only on the negative button of the two-button row.
        if(mNegativeColor!=0)
        {
            mBtnNeagtive.setTextColor(mNegativeColor);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            // The listener runs before dismiss, so the callback still sees the dialog showing.
            case R.id.btn_negative:
              if(mNegativeListner!=null)
              {
                  mNegativeListner.onNegativeClick();
              }
              dismiss();
                break;
            case R.id.btn_positive:
                if(mPositiveListner!=null)
                {
                    mPositiveListner.onPositiveClick();
                }
                dismiss();
                break;
                // The single button reports through the positive listener, not the negative one.
                case R.id.btn_one:
                if(mPositiveListner!=null)
                {
                    mPositiveListner.onPositiveClick();
                }
                dismiss();
                break;
        }
    }
    public void setContentGravity(int gravity)
    {
        mContentGravity=gravity;
    }

    public interface OnNegativeClickListner
    {
        void onNegativeClick();
    }
    public interface OnPositiveClickListener
    {
        void onPositiveClick();
    }
}
