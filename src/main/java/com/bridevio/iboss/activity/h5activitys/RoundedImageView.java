/*
 * Adds nothing to RoundImageView; it only passes the (context, attrs) inflation constructor
 * through so layouts can name it.
 */
package com.bridevio.iboss.activity.h5activitys;

import android.content.Context;
import android.util.AttributeSet;

import com.bridevio.iboss.view.RoundImageView;

/**
 * 商品评论中的圆形头像。
 */
public class RoundedImageView extends RoundImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
