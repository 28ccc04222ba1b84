/*
 * A confirm/cancel notice popup with a title and content text. init inflates pop_notice, keeps
 * references to its text views and the cancel row, and sets up a full-width, bottom-animated
 * window. It then installs the listeners: the confirm and cancel buttons each dismiss and then
 * call the optional CallBack, and a touch released above the "main" view also dismisses. Callers
 * can change the texts, or hide the cancel row, through the setters.
 */
package com.bridevio.iboss.popwindow;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;

public class NoticePopupWindow extends PopupWindow {
    Context mContext;
    private CallBack mCallBack;
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tv_confirm;
    private LinearLayout llCancel;

    /**
     * Without a callback, both buttons only dismiss, because each listener checks mCallBack for
     * null.
     */
    public NoticePopupWindow(Context context) {
        this.mContext = context;
        init();
    }

    public NoticePopupWindow(Context context, CallBack callBack) {
        this.mContext = context;
        this.mCallBack = callBack;
        init();
    }

    private void init() {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.pop_notice, null);
        tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvContent = (TextView) view.findViewById(R.id.tv_content);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        llCancel = (LinearLayout) view.findViewById(R.id.ll_cancel);

        setContentView(view);

        // 设置宽、高
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new BitmapDrawable());
        //触摸弹出框外部可关闭popupwindow
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The top of "main" is read on every touch, in the root view's coordinates, as is
                // event.getY. For example, a release at y=50 with main's top at 200 counts as
                // above the box and dismisses.
                int height = view.findViewById(R.id.main).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Returning true consumes the gesture from ACTION_DOWN on. Without it, Android
                // would not deliver the later ACTION_UP to this listener.
                return true;
            }
        });

        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The window closes before the callback runs. mCallBack is null when the
                // one-argument constructor was used.
                dismiss();
                if (mCallBack != null) {
                    mCallBack.confirm();
                }
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mCallBack != null) {
                    mCallBack.cancel();
                }
            }
        });
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    /**
     * Overrides PopupWindow.getContentView, so callers get the content TextView rather than the
     * inflated root view.
     */
    @Override
    public TextView getContentView() {
        return tvContent;
    }

    public void setContent(String content) {
        tvContent.setText(content);
    }

    /**
     * Takes a View visibility constant such as View.GONE and applies it to the whole cancel row.
     */
    public void setCancelVisiable(int visiable) {
        llCancel.setVisibility(visiable);
    }

    public void setConfirmText(String text) {
        tv_confirm.setText(text);
    }

    public void setCancelText(String text) {
        tvCancel.setText(text);
    }

    public interface CallBack {
        void confirm();

        void cancel();
    }

}
