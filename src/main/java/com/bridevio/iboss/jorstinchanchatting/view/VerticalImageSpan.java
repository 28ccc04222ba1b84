/*
 * Provides an ImageSpan that keeps the line's text metrics and draws its drawable shifted down by
 * a padding the caller sets.
 */
package com.bridevio.iboss.jorstinchanchatting.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * 与文字垂直居中对齐的图片。padding 为（图片高度 - 文字大小）/ 2，图片从基线向上画并下移 padding
 */
public class VerticalImageSpan extends ImageSpan {
    private int mPadding;

    public VerticalImageSpan(Drawable drawable) {
        super(drawable);
    }

    public void setPadding(int padding) {
        this.mPadding = padding;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            fm.ascent = pfm.ascent;
            fm.descent = pfm.descent;
            fm.top = pfm.top;
            fm.bottom = pfm.bottom;
        }
        return d.getBounds().right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();
        // For example, with the baseline at y=40, a bottom bound of 48 and a padding of 6, the
        // drawable is drawn from -2 to 46, so its bottom sits 6px below the baseline.
        int transY = y - d.getBounds().bottom + mPadding;
        canvas.translate(x, transY);
        d.draw(canvas);
        // The save and restore pair keeps the translation from affecting later drawing on the same
        // canvas.
        canvas.restore();
    }
}
