/*
 * Text wheel picker: setData resets the list, selection and drag offset; onTouchEvent turns
 * vertical drags into an offset and moves selected by whole rows; onDraw places every row relative
 * to the selected one plus the offset. Row height is a fifth of the view height, and release snaps
 * the offset to 0 without animation.
 */
package com.bridevio.iboss.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择器：竖直排列文字，中间一行为选中项。上下拖动滚动，松手后对齐到最近一项。
 */
public class WheelView extends View {

    private static final int VISIBLE_ITEMS = 5;

    private List<String> mData = new ArrayList<>();
    private int selected;
    private float offsetY;
    private float lastY;
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(16 * context.getResources().getDisplayMetrics().scaledDensity);
        linePaint.setColor(Color.parseColor("#DDDDDD"));
    }

    public void setData(List<String> data) {
        // Null becomes an empty list; otherwise the given list itself is kept.
        mData = data == null ? new ArrayList<String>() : data;
        selected = 0;
        offsetY = 0;
        invalidate();
    }

    public String getSelectedText() {
        return mData.isEmpty() ? "" : mData.get(selected);
    }

    private float itemHeight() {
        return (float) getHeight() / VISIBLE_ITEMS;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default height fits five 40dp rows.
        int defaultHeight = (int) (VISIBLE_ITEMS * 40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(defaultHeight, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData.isEmpty()) {
            // With no data, touches are not consumed.
            return false;
        }
        float h = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offsetY += event.getY() - lastY;
                lastY = event.getY();
                // Whole rows moved past the centre change the selection.
                while (offsetY > h / 2 && selected > 0) {
                    // Example with h 80: offset 100 on row 3 becomes row 2 with offset 20.
                    selected--;
                    offsetY -= h;
                }
                while (offsetY < -h / 2 && selected < mData.size() - 1) {
                    selected++;
                    offsetY += h;
                }
                // At the first or last row the loops stop, and this clamp caps the pull at half a
                // row.
                offsetY = Math.max(-h / 2, Math.min(h / 2, offsetY));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps straight back so the selected row sits centred.
                offsetY = 0;
                invalidate();
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        // These two lines frame the centre row.
        canvas.drawLine(0, centerY - h / 2, getWidth(), centerY - h / 2, linePaint);
        canvas.drawLine(0, centerY + h / 2, getWidth(), centerY + h / 2, linePaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifts the baseline so text is vertically centred on each row's y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int i = 0; i < mData.size(); i++) {
            // Example: height 400 so h 80, selected 3, offset 0: row 1 sits at 200 - 160 = 40.
            float y = centerY + (i - selected) * h + offsetY;
            // Rows more than one row outside the view are skipped.
            if (y < -h || y > getHeight() + h) {
                continue;
            }
            textPaint.setColor(i == selected ? Color.parseColor("#333333") : Color.parseColor("#AAAAAA"));
            canvas.drawText(mData.get(i), x, y + baseline, textPaint);
        }
    }
}
