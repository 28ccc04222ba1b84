/*
 * TextView that animates a number from zero up to a target over one second, formatting each frame
 * with the current DecimalFormat.
 */
package com.bridevio.iboss.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * 数字从0滚动增加到目标值的TextView，显示格式由setFormat指定(如"0.00")。
 */
public class RunningTextView extends TextView {

    private static final long DURATION = 1000;

    private DecimalFormat format = new DecimalFormat("0.00");

    public RunningTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFormat(String pattern) {
        // The update listener reads this field every frame, so a new pattern applies even to a
        // running animation.
        format = new DecimalFormat(pattern);
    }

    public void playNumber(double number) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Example: target 250 at fraction 0.5 shows 125.00 with the default pattern.
                setText(format.format(number * animation.getAnimatedFraction()));
            }
        });
        animator.start();
    }
}
