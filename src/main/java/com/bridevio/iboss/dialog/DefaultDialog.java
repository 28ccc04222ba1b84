/*
 * Confirm dialog built from the dialog_default layout, with title, message and cancel and confirm
 * buttons. Cancel only closes it, while confirm closes it and then calls confirm() on the hosting
 * Context when that Context implements Callback. Text, visibility and the confirm colour are
 * changed through the public setters after construction, which has already run initUI.
 */
package com.bridevio.iboss.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;

/**
 * 默认提示框：标题、提示内容、取消和确定按钮
 */
public class DefaultDialog extends BaseDialog implements View.OnClickListener {
    TextView title, tip, cancel, yes;
    /**
     * Stays null when the Context is not a Callback; there is no setter, so confirm then only
     * dismisses.
     */
    Callback mCallback = null;

    public DefaultDialog(Context context) {
        super(context);
        // 宿主实现了 Callback 时，确定按钮回调给它
        if (context instanceof Callback) {
            mCallback = (Callback) context;
        }
        initUI();
    }

    public void initUI() {
        // Inflated with a null parent, so the wrap-content params passed to addContentView decide
        // its size.
        View layout = getLayoutInflater().inflate(R.layout.dialog_default, null, false);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        title = (TextView) layout.findViewById(R.id.tv_title);
        tip = (TextView) layout.findViewById(R.id.tip_tv);
        cancel = (TextView) layout.findViewById(R.id.cancel);
        cancel.setOnClickListener(this);
        yes = (TextView) layout.findViewById(R.id.yes);
        yes.setOnClickListener(this);
        addContentView(layout, lp);
    }

    /**
     * 标题、提示内容、取消按钮的显示状态
     */
    public void setVisibility(int titleVisibility, int tipVisibility, int cancelVisibility) {
        title.setVisibility(titleVisibility);
        tip.setVisibility(tipVisibility);
        cancel.setVisibility(cancelVisibility);
    }

    public void setTip(String title, String tip, String cancel, String yes) {
        this.title.setText(title);
        this.tip.setText(tip);
        this.cancel.setText(cancel);
        this.yes.setText(yes);
    }

    public void setYesColor(String color) {
        // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
        // IllegalArgumentException on anything else.
        yes.setTextColor(Color.parseColor(color));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                dismiss();
                break;
            case R.id.yes:
                // Closed before confirm() runs, so the host already sees the dialog gone.
                dismiss();
                if (mCallback != null) {
                    mCallback.confirm();
                }
                break;
        }
    }

    public interface Callback {
        void confirm();
    }
}
