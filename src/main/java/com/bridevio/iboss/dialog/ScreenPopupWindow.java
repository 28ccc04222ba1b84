/*
 * Builds a wrap-content popup with three filter options, all routed to one click listener taken
 * from the context that creates it.
 */
package com.bridevio.iboss.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;

public class ScreenPopupWindow extends PopupWindow {



    TextView tv_unlimited;
    TextView tv_guarantee;
    TextView tv_immediate;
    View.OnClickListener mOnClickListener;


    public ScreenPopupWindow(Context context) {
        super(context);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The popup is focusable and outside-touchable and has a non-null transparent background,
        // so a touch outside it or the back key closes it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_screen, null, false);
        setContentView(contentView);
        //初始化控件
        mOnClickListener = (View.OnClickListener) context;
        tv_unlimited = contentView.findViewById(R.id.tv_unlimited);
        tv_unlimited.setOnClickListener(mOnClickListener);
        tv_guarantee = contentView.findViewById(R.id.tv_guarantee);
        tv_guarantee.setOnClickListener(mOnClickListener);
        tv_immediate = contentView.findViewById(R.id.tv_immediate);
        tv_immediate.setOnClickListener(mOnClickListener);
    }
}
