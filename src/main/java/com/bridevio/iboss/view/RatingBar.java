/*
 * Five-star rating view drawn in onDraw: each star is a path built by buildStar, painted grey,
 * then painted gold inside a clip as wide as its filled fraction. An exact height in onMeasure
 * overwrites starSize, and touches map an x position to a whole-star value through setStar.
 */
package com.bridevio.iboss.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五角星评分条，显示setStar设置的星数(可为半星)。可点击时，点第几颗星就评几星。
 */
public class RatingBar extends View {

    private static final int STAR_COUNT = 5;

    private float starNum;
    private int starSize;
    private int starPadding;
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path starPath = new Path();

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        starSize = (int) (16 * density);
        starPadding = (int) (4 * density);
        fillPaint.setColor(Color.parseColor("#FFB400"));
        emptyPaint.setColor(Color.parseColor("#DDDDDD"));
        setClickable(true);
    }

    public void setStar(float star) {
        // Clamps to 0..5: 7 becomes 5, -1 becomes 0, 3.5 is kept.
        starNum = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height sets the star size, otherwise the 16dp default stays; the width asks for
        // 5 stars plus 4 gaps, e.g. 288 for size 48 and padding 12.
        int size = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : starSize;
        starSize = size;
        setMeasuredDimension(resolveSize(STAR_COUNT * size + (STAR_COUNT - 1) * starPadding, widthMeasureSpec), size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The constructor makes the view clickable; setClickable(false) turns it display-only and
        // passes touches on.
        if (!isClickable()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Example with size 48 and padding 12: x 130 gives 130/60 = 2, so 3 stars; an x past
            // the fifth star is clamped by setStar.
            setStar((int) (event.getX() / (starSize + starPadding)) + 1);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = i * (starSize + starPadding);
            buildStar(left);
            canvas.drawPath(starPath, emptyPaint);
            // With 3.5 stars, stars 0 to 2 fill fully, star 3 gets 0.5 and is clipped to its left
            // half, and star 4 gets -0.5 and stays grey.
            float fill = Math.min(1f, starNum - i);
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, 0, left + starSize * fill, starSize);
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left) {
        float r = starSize / 2f;
        float cx = left + r;
        float cy = r;
        starPath.reset();
        for (int k = 0; k < 10; k++) {
            // Points alternate between the outer and the inner radius.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            // Angles step by 36 degrees from straight up; even steps are tips at r and odd steps
            // inner corners at 0.4 r.
            float radius = k % 2 == 0 ? r : r * 0.4f;
            float x = cx + (float) (radius * Math.cos(angle));
            float y = cy + (float) (radius * Math.sin(angle));
            if (k == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
