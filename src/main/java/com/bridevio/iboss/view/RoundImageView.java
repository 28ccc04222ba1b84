/*
 * Rounds the corners by half the shorter side, turning the clip into a circle or a stadium.
 */
package com.bridevio.iboss.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 圆形ImageView(店铺二维码页的店铺logo)。
 */
public class RoundImageView extends RoundAngleImageView {

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float getRadius(int width, int height) {
        // E.g. 80 by 60 gives radius 30.
        return Math.min(width, height) / 2f;
    }
}
