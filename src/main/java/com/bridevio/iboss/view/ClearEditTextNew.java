/*
 * Subclass of ClearEditText that only forwards its XML constructor and adds no behaviour of its
 * own.
 */
package com.bridevio.iboss.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 短链接搜索用的清除输入框，行为同ClearEditText。
 */
public class ClearEditTextNew extends ClearEditText {

    public ClearEditTextNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
