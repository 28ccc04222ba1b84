/*
 * Collects dialog settings through chained setters, then build() creates a Dialog from one
 * inflated layout, fills or hides its title, message and button views, wires the buttons, and
 * sizes and animates the window. Texts, lines and size are applied once at build time, while the
 * two click listeners are read from the fields at click time.
 */
package com.bridevio.iboss.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;
import com.bridevio.iboss.utils.ScreenUtils;

public class DialogBuilder {
    //上下文实例
    private Context context;
    //对应的LayoutId
    private View layout;
    //样式ID
    private int themeResId;
    //是否可以点击取消
    private boolean cancelable = true;
    //是否可以点击外部
    private boolean isTouchOutside = true;
    //title文本
    private String title;
    //内容文本
    private String message;
    //取消文本
    private String cancelText;
    //确定文本
    private String sureText;
    //动画
    private int mAnimationsId=-1;
    //宽高
    private int dialogWidth=0;
    /**
     * Zero or less leaves the window's height unchanged; width falls back to 80% of screen width
     * instead.
     */
    private int dialogHeight=0;
    private boolean isFullScreen = false;//是否是全屏Dialog
    //确定回调
    private android.view.View.OnClickListener sureClickListener;
    //取消回调
    private android.view.View.OnClickListener cancelClickListener;

    public DialogBuilder(Context context) {
        // Defaults to the CustomDialog theme and, through the next constructor, the
        // dialog_custom_layout layout.
        this(context, R.style.CustomDialog);
    }

    public DialogBuilder(Context context, int themeResId) {
        this(context, themeResId, R.layout.dialog_custom_layout);
    }

    public DialogBuilder(Context context, int themeResId, int layoutId) {
        // Inflating with a null parent drops the layout_* attributes of the layout's root view.
        this(context, themeResId, LayoutInflater.from(context).inflate(layoutId, null));
    }

    public DialogBuilder(Context context, int themeResId, View layout) {
        this.context = context;
        this.themeResId = themeResId;
        this.layout = layout;
    }

    /**
     * The Boolean is auto-unboxed, so passing null throws NullPointerException.
     */
    public DialogBuilder setCancelable(Boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogBuilder setTouchOutside(Boolean touchOutside) {
        isTouchOutside = touchOutside;
        return this;
    }

    public DialogBuilder title(String title) {
        this.title = title;
        return this;
    }

    public DialogBuilder message(String message) {
        this.message = message;
        return this;
    }

    public DialogBuilder cancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public DialogBuilder sureText(String sureText) {
        this.sureText = sureText;
        return this;
    }

    public DialogBuilder setAnimationsId(int animationsId) {
        this.mAnimationsId = animationsId;
        return this;
    }

    public DialogBuilder setDialogWidth(int dialogWidth) {
        this.dialogWidth = dialogWidth;
        return this;
    }

    public DialogBuilder setDialogHeight(int dialogHeight) {
        this.dialogHeight = dialogHeight;
        return this;
    }

    public DialogBuilder setFullScreen(boolean isFullScreen) {
        this.isFullScreen = isFullScreen;
        return this;
    }

    public DialogBuilder setSureOnClickListener(android.view.View.OnClickListener sureClickListener) {
        this.sureClickListener = sureClickListener;
        return this;
    }


    public DialogBuilder setCancelOnClickListener(android.view.View.OnClickListener cancelOnClickListener) {
        this.cancelClickListener = cancelOnClickListener;
        return this;
    }

    /**
     * Reuses the one layout inflated by the constructor, so every built dialog shares the same
     * view instances.
     */
    public Dialog build() {
        final Dialog dialog = new Dialog(context, themeResId);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(isTouchOutside);
        dialog.setContentView(layout);

        //设置Title
        setText(title, R.id.title);

        //message
        setTextHtml(message, R.id.message);

        //设置取消按钮
        setText(cancelText, R.id.cancel);


        //设置确定按钮
        setText(sureText, R.id.sure);


        //设置分割线显示
        View line2View = layout.findViewById(R.id.line2);
        // Lines are only made visible, never hidden, so their layout defaults apply otherwise:
        // with only sureText set, line2 shows and line stays as inflated.
        if ((!TextUtils.isEmpty(cancelText) || !TextUtils.isEmpty(sureText)) && line2View != null) {
            line2View.setVisibility(View.VISIBLE);
        }
        View lineView = layout.findViewById(R.id.line);
        if (!TextUtils.isEmpty(cancelText) && !TextUtils.isEmpty(sureText) && lineView != null) {
            lineView.setVisibility(View.VISIBLE);
        }


        //内容左右偏移
        final TextView messageView = (TextView) layout.findViewById(R.id.message);
        if (messageView != null) {
            // Stays registered, so it runs before every draw; a one-line message becomes centered
            // and returning true lets the draw proceed, but gravity is not restored if the text
            // later wraps.
            messageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (messageView.getLineCount() == 1) {//只有一行时居中显示
                        messageView.setGravity(Gravity.CENTER);
                        return true;
                    }
                    return true;
                }
            });
        }


        //确定回调
        TextView sureView = (TextView) layout.findViewById(R.id.sure);
        if (sureView != null) {
            sureView.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View v) {
                    // The field is read at click time, so a listener set after build() still
                    // applies; the dialog is dismissed after it runs either way.
                    if (sureClickListener != null) {
                        sureClickListener.onClick(v);
                    }
                    dialog.dismiss();
                }
            });
        }

        //取消回调
        TextView cancelView = (TextView) layout.findViewById(R.id.cancel);
        if (cancelView != null) {
            cancelView.setOnClickListener(new android.view.View.OnClickListener() {
                public void onClick(android.view.View v) {
                    if (cancelClickListener != null) {
                        cancelClickListener.onClick(v);
                    }
                    dialog.dismiss();
                }
            });
        }

        Window window = dialog.getWindow();
        if (isFullScreen) {
            // Minus one is MATCH_PARENT, so both dimensions fill the screen and dialogWidth and
            // dialogHeight are ignored.
            window.setLayout(-1, -1);
        } else {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            //获取宽度
            if (dialogWidth > 0) {
                lp.width = dialogWidth;
            } else {
                // For example a 1080 px wide screen gives (int)(1080 * 0.8) = 864 px.
                lp.width = (int) (ScreenUtils.getScreenWidth(context) * 0.8);
            }
            if(dialogHeight>0){
                lp.height = dialogHeight;
            }
            window.setAttributes(lp);
        }


        // Minus one is the unset default, keeping the theme's window animations.
        if(mAnimationsId!=-1){
            window.setWindowAnimations(mAnimationsId);
        }
        return dialog;
    }

    /**
     * Null or empty text hides the view with GONE, so any title or button left unset disappears
     * from the dialog.
     */
    public void setText(String message, int resId) {
        TextView MsgView = (TextView) layout.findViewById(resId);
        if (MsgView != null) {
            if (!TextUtils.isEmpty(message)) {
                ViewSetTextUtils.setTextViewText(MsgView, message);
                MsgView.setVisibility(View.VISIBLE);
            } else {

                MsgView.setVisibility(android.view.View.GONE);
            }
        }
    }
    public void setTextHtml(String message, int resId) {
        TextView MsgView = (TextView) layout.findViewById(resId);
        if (MsgView != null) {
            if (!TextUtils.isEmpty(message)) {
                // Message is parsed as HTML, so a literal < or & in plain text is treated as
                // markup.
                MsgView.setText(Html.fromHtml(message));
                MsgView.setVisibility(View.VISIBLE);
            } else {

                MsgView.setVisibility(android.view.View.GONE);
            }
        }
    }
}
