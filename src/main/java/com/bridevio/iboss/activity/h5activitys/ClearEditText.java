/*
 * Adds nothing to the shared ClearEditText base; it only passes the (context, attrs) inflation
 * constructor through so layouts can name it.
 */
package com.bridevio.iboss.activity.h5activitys;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 商品搜索页的搜索框，即com.bridevio.iboss.view.ClearEditText。
 */
public class ClearEditText extends com.bridevio.iboss.view.ClearEditText {

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
