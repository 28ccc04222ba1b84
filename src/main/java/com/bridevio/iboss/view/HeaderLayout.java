/*
 * Builds a horizontal title bar in code, creating a left image button, a weighted single-line
 * title and a right image button in the constructor. init hides both buttons, and each
 * setTitleAnd...ImageButton call sets the title, shows one button with its image and wires its
 * click to a caller listener. Calling init after a button was set hides that button again, so init
 * comes first.
 */
package com.bridevio.iboss.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 页面顶部标题栏：左侧图片按钮、居中标题、右侧图片按钮。
 * init选择样式，之后用setDefaultTitle或setTitleAnd...ImageButton填内容。
 */
public class HeaderLayout extends LinearLayout {

    private ImageButton mLeftImageButton;
    private TextView mHtvSubTitle;
    private ImageButton mRightImageButton;

    public enum HeaderStyle {
        DEFAULT_TITLE, TITLE_DOUBLE_IMAGEBUTTON
    }

    /**
     * Callback for the left button, invoked only when the listener passed in is not null.
     */
    public interface onLeftImageButtonClickListener {
        void onClick();
    }

    public interface onRightImageButtonClickListener {
        void onClick();
    }

    public HeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Buttons are 48dp squares converted to pixels, e.g. 144 px at density 3.
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        mLeftImageButton = new ImageButton(context);
        mLeftImageButton.setBackgroundColor(Color.TRANSPARENT);
        addView(mLeftImageButton, new LayoutParams(size, size));
        mHtvSubTitle = new TextView(context);
        mHtvSubTitle.setGravity(Gravity.CENTER);
        mHtvSubTitle.setSingleLine(true);
        mHtvSubTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        // Zero width with weight 1 gives the title all the space left between the two equal-width
        // buttons.
        addView(mHtvSubTitle, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        mRightImageButton = new ImageButton(context);
        mRightImageButton.setBackgroundColor(Color.TRANSPARENT);
        addView(mRightImageButton, new LayoutParams(size, size));
    }

    public void init(HeaderStyle style) {
        // The buttons keep their space while hidden, so the title stays centred.
        mLeftImageButton.setVisibility(View.INVISIBLE);
        mRightImageButton.setVisibility(View.INVISIBLE);
    }

    public void setDefaultTitle(CharSequence title) {
        mHtvSubTitle.setText(title);
    }

    public void setTitleAndLeftImageButton(CharSequence title, int id,
                                           final onLeftImageButtonClickListener listener) {
        // Replaces any earlier title and click listener on the left button; a null listener leaves
        // the shown button clickable but doing nothing.
        setDefaultTitle(title);
        mLeftImageButton.setImageResource(id);
        mLeftImageButton.setVisibility(View.VISIBLE);
        mLeftImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public void setTitleAndRightImageButton(CharSequence title, int id,
                                            final onRightImageButtonClickListener listener) {
        // Same steps as the left variant, applied to the right button.
        setDefaultTitle(title);
        mRightImageButton.setImageResource(id);
        mRightImageButton.setVisibility(View.VISIBLE);
        mRightImageButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }
}
