/*
 * Draws a percentage ring: a faint full circle, a coloured arc from the top sweeping clockwise
 * with progress, and the percent text in the middle. The setters only store state and call
 * invalidate, and onDraw sizes everything from the current view size.
 */
package com.bridevio.iboss.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆形下载进度条，进度 0-100，圆弧颜色随进度依次取配色方案中的颜色
 */
public class CircleProgressBar extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF mOval = new RectF();
    private int[] mColors = {0xFF33B5E5};
    private int mProgress = 0;

    public CircleProgressBar(Context context) {
        super(context);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Needs at least one id, since onDraw indexes mColors with at most length - 1.
     */
    public void setColorSchemeResources(int... colorResIds) {
        mColors = new int[colorResIds.length];
        for (int i = 0; i < colorResIds.length; i++) {
            mColors[i] = getResources().getColor(colorResIds[i]);
        }
        invalidate();
    }

    public void setProgress(int progress) {
        // Clamps to 0..100, e.g. 150 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side (200x200 gives 20), and the oval is inset by
        // it so the thick ring stays inside the view.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        mOval.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(stroke);
        mPaint.setColor(0x33000000);
        canvas.drawOval(mOval, mPaint);
        // Integer maths picks the colour band: with 3 colours, 50% gives 150/100 = 1, and 100%
        // gives 3, capped to index 2.
        mPaint.setColor(mColors[Math.min(mColors.length - 1, mProgress * mColors.length / 100)]);
        // Starts at -90 degrees, the top of the circle; 25% sweeps 90 degrees.
        canvas.drawArc(mOval, -90, mProgress * 360 / 100f, false, mPaint);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(0);
        mPaint.setTextSize(stroke * 2);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mProgress + "%", getWidth() / 2f, getHeight() / 2f + stroke * 2 / 3, mPaint);
    }
}
