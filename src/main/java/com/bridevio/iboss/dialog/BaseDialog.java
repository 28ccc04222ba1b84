/*
 * Dialog base that applies the MyDialogStyle theme to every subclass that calls this constructor.
 */
package com.bridevio.iboss.dialog;

import android.app.Dialog;
import android.content.Context;

import com.bridevio.iboss.activity.R;

/**
 * 弹窗基类，统一使用 MyDialogStyle 主题（无标题、透明背景）
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }
}
