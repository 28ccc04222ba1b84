/*
 * TextView whose paint shader is a text colour, white, text colour gradient. onSizeChanged builds
 * it one view-width wide just left of the text, and each onDraw shifts it right and schedules the
 * next frame, so a white band sweeps across in a loop.
 */
package com.bridevio.iboss.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 文字上有一道亮光从左向右反复扫过的TextView(加载提示)。
 */
public class ShineTextView extends TextView {

    private LinearGradient mGradient;
    private Matrix mMatrix = new Matrix();
    private int mViewWidth;
    private int mTranslate;

    public ShineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mViewWidth = w;
        if (w > 0) {
            int color = getCurrentTextColor();
            mGradient = new LinearGradient(-w, 0, 0, 0, new int[]{color, Color.WHITE, color},
                    null, Shader.TileMode.CLAMP);
            getPaint().setShader(mGradient);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mGradient != null) {
            // Example at width 200: the shift grows by 20 per frame up to 400, then resets to 0,
            // so one sweep takes 21 frames, about 2.1 seconds at 100 ms apart.
            mTranslate += mViewWidth / 10;
            if (mTranslate > 2 * mViewWidth) {
                mTranslate = 0;
            }
            mMatrix.setTranslate(mTranslate, 0);
            mGradient.setLocalMatrix(mMatrix);
            postInvalidateDelayed(100);
        }
    }
}
