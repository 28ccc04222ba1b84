/*
 * Stand-in for the WheelPicker library (com.aigestudio.wheelpicker, not served by any registry):
 * a vertical wheel of the items it is given; dragging or flinging scrolls it, it comes to rest
 * on one item, drawn in the selected colour between the indicator lines, and reports its index.
 */
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

public class WheelPicker extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private List<?> data = new ArrayList<>();
    private final int itemHeight;
    private int visibleItemCount = 5;
    private boolean cyclic;
    private boolean indicator;
    private int indicatorColor = 0xFFEE3333;
    private int textColor = 0xFF888888;
    private int selectedItemTextColor = 0xFF333333;
    /** Scroll distance in pixels; item i is centred when it is i * itemHeight. */
    private int offset;
    private float lastY;
    private boolean touching;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout XML attributes are only passed on to View here, while the library's WheelPicker
        // reads its own styled attributes (data, text size, colours and more) from them, so this
        // stub always starts with 18sp text and its fixed colours whatever the layout sets.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics()));
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        itemHeight = (int) (paint.getTextSize() * 2);
        scroller = new OverScroller(context);
    }

    public void setVisibleItemCount(int count) {
        visibleItemCount = count;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setData(List<?> data) {
        this.data = data == null ? new ArrayList<>() : data;
        scroller.forceFinished(true);
        offset = 0;
        requestLayout();
        invalidate();
    }

    public void setIndicator(boolean indicator) {
        this.indicator = indicator;
        invalidate();
    }

    public void setIndicatorColor(int color) {
        indicatorColor = color;
        invalidate();
    }

    public void setSelectedItemTextColor(int color) {
        selectedItemTextColor = color;
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        scroller.forceFinished(true);
        offset = Math.max(0, Math.min(position, data.size() - 1)) * itemHeight;
        invalidate();
    }

    public int getCurrentItemPosition() {
        if (data.isEmpty()) {
            return 0;
        }
        return wrap(Math.round((float) offset / itemHeight));
    }

    private int wrap(int index) {
        int size = data.size();
        return cyclic ? ((index % size) + size) % size : Math.max(0, Math.min(index, size - 1));
    }

    private int maxOffset() {
        return cyclic ? Integer.MAX_VALUE / 2 : Math.max(0, data.size() - 1) * itemHeight;
    }

    private int minOffset() {
        return cyclic ? Integer.MIN_VALUE / 2 : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object item : data) {
            textWidth = Math.max(textWidth, paint.measureText(String.valueOf(item)));
        }
        int width = (int) textWidth + itemHeight + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * visibleItemCount + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data.isEmpty()) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float baseline = -(paint.ascent() + paint.descent()) / 2;
        int selected = Math.round((float) offset / itemHeight);
        int half = visibleItemCount / 2 + 1;
        for (int i = selected - half; i <= selected + half; i++) {
            if (!cyclic && (i < 0 || i >= data.size())) {
                continue;
            }
            paint.setColor(i == selected ? selectedItemTextColor : textColor);
            float y = centerY + i * itemHeight - offset;
            canvas.drawText(String.valueOf(data.get(wrap(i))), centerX, y + baseline, paint);
        }
        if (indicator) {
            paint.setColor(indicatorColor);
            canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
            canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                scroller.forceFinished(true);
                lastY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                offset = Math.max(minOffset(), Math.min(maxOffset(), offset - (int) (event.getY() - lastY)));
                lastY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                velocityTracker.computeCurrentVelocity(1000);
                scroller.fling(0, offset, 0, -(int) velocityTracker.getYVelocity(), 0, 0, minOffset(), maxOffset());
                velocityTracker.recycle();
                velocityTracker = null;
                postInvalidateOnAnimation();
                break;
            default:
                break;
        }
        return true;
    }

    /** Runs the fling, then settles on the nearest item. */
    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            postInvalidateOnAnimation();
        } else if (!touching && !data.isEmpty() && offset % itemHeight != 0) {
            int target = Math.round((float) offset / itemHeight) * itemHeight;
            scroller.startScroll(0, offset, 0, target - offset);
            postInvalidateOnAnimation();
        }
    }
}
