/*
 * Shows a full-width dialog at the bottom of the screen with a cyclic wheel of the given strings.
 * The confirm button reports the wheel's current index together with the caller's key, and cancel
 * just closes the dialog. A start index can be set before or after the dialog is created: it is
 * kept in mSelectedIndex for initUI and is also pushed to the wheel once the wheel exists.
 */
package com.bridevio.iboss.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bridevio.iboss.activity.R;

import java.util.ArrayList;

public class NumberSelectDialog extends Dialog implements View.OnClickListener {

    private WheelPicker wheelview;
    /**
     * Passed back unchanged with every selection, so a listener shared by several of these dialogs
     * can tell which one reported.
     */
    private int mKey=0;
    private ArrayList<String> mData;

    private Context context;
    private int mSelectedIndex=0;
    private OnSelectedListener mListener;

    public NumberSelectDialog(Context ctx, ArrayList<String> data, int key) {
        super(ctx, R.style.DialogStyleBottom);
        // The background is fully transparent, and with the bottom gravity and match-parent width
        // below, the layout runs along the bottom edge of the screen.
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Window win = this.getWindow();
        win.setGravity(Gravity.BOTTOM);
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = ctx;
        mData=data;
        mKey=key;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_num_select);
        initUI();
    }

    public void initUI()
    {
        wheelview=findViewById(R.id.wheelview);
        // Five rows are visible, and the wheel is cyclic, so scrolling past the last string wraps
        // round to the first.
        wheelview.setVisibleItemCount(5);
        wheelview.setCyclic(true);
       wheelview.setData(mData);
        wheelview.setSelectedItemPosition(mSelectedIndex);
        wheelview.setIndicator(true);
        wheelview.setIndicatorColor(context.getResources().getColor(R.color.text_gray_04)); //选中项上下边界横线
        wheelview.setSelectedItemTextColor(context.getResources().getColor(R.color.red));//选中的时候文字的颜色
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_sure).setOnClickListener(this);

    }

    public void setSelectedIndex(int index)
    {
        // A negative index is ignored and leaves the previous selection in place.
        if(index<0)
        {
            return;
        }
       this.mSelectedIndex=index;
       if(wheelview!=null)
       {
           wheelview.setSelectedItemPosition(index);
       }
    }
    public void setListener(OnSelectedListener l)
    {
        this.mListener=l;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_sure:
                // The index comes from the wheel, not from mSelectedIndex, so it reflects the
                // user's scrolling. It indexes the data list; for example, 2 means the third
                // string.
                dismiss();
                if(mListener!=null)
                {
                    mListener.onDismss(wheelview.getCurrentItemPosition(),mKey);
                }
                break;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public  interface OnSelectedListener
    {
        void onDismss(int selectedIndex,int key);
    }
}
