/*
 * A full-screen, transparent popup holding a WheelView of strings with OK and cancel buttons. init
 * inflates the layout, routes both buttons to onClick and gives the wheel the current mData;
 * setData replaces the strings later. OK dismisses and passes the wheel's selected text to the
 * CallBack, and cancel dismisses and calls cancen. Both skip the callback when none has been set
 * through setCallBack.
 */
package com.bridevio.iboss.popwindow;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.view.WheelView;

import java.util.ArrayList;

public class WheelPopupwindow extends PopupWindow implements View.OnClickListener {
    private Activity mActivity;
    /**
     * Defaults to an empty list, so the one-argument constructor gives the wheel empty data rather
     * than null.
     */
    private ArrayList<String> mData = new ArrayList<>();
    private WheelView wheel_view;
    private CallBack mCallBack;

    public WheelPopupwindow(Activity mActivity) {
        super(mActivity);
        this.mActivity = mActivity;
        init();
    }

    /**
     * The caller's list is stored by reference and handed to the wheel in init.
     */
    public WheelPopupwindow(Activity mActivity, ArrayList<String> mData) {
        super(mActivity);
        this.mActivity = mActivity;
        this.mData = mData;
        init();
    }

    public void setData(ArrayList<String> mData) {
        this.mData = mData;
        wheel_view.setData(mData);
    }

    void init() {
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_wheel_popwindow, null);
        view.findViewById(R.id.tv_ok).setOnClickListener(this);
        view.findViewById(R.id.tv_cancel).setOnClickListener(this);
        wheel_view = (WheelView) view.findViewById(R.id.wheel_view);
        wheel_view.setData(mData);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Fills the whole screen, with a transparent background, so the popup's layout itself
        // decides where the wheel appears.
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.AnimBottom);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_ok:
                dismiss();
                if (mCallBack != null) {
                    // The selection is read after dismiss; the wheel still holds it at that point.
                    mCallBack.ok(wheel_view.getSelectedText());
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                if (mCallBack != null) {
                    mCallBack.cancen();
                }
                break;
        }
    }

    /**
     * Can be set at any time before a button tap. Until it is set, both buttons only close the
     * window.
     */
    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    public interface CallBack {
        void ok(String text);

        void cancen();
    }
}
