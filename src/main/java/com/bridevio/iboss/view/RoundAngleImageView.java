/*
 * ImageView that clips its drawing to a rounded rectangle the size of the view; subclasses change
 * the corner radius by overriding getRadius, which onDraw asks on every draw.
 */
package com.bridevio.iboss.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 四角为圆角的ImageView(店铺头像等)。
 */
public class RoundAngleImageView extends ImageView {

    private Path clipPath = new Path();
    private RectF rect = new RectF();
    private float radius;

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The default radius is 8dp in pixels.
        radius = 8 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Corner radius for the current size; subclasses round further.
     */
    protected float getRadius(int width, int height) {
        return radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = getRadius(getWidth(), getHeight());
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(rect, r, r, Path.Direction.CW);
        canvas.save();
        // Clip before super.onDraw so the image is cut, and restore so nothing drawn later stays
        // clipped.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
