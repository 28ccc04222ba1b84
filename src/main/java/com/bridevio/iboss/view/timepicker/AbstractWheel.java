/*
 * Lays out a vertical strip of visibleItems equal-height rows that the adapter fills. The current
 * item sits in the middle row and the other rows are half transparent. Every touch is taken from
 * the child rows and added to a running drag offset. Each time the drag passes half a row, the
 * current item steps by one, the rows are rebuilt and every registered listener gets the old and
 * new index. While the finger moves, the strip scrolls by the leftover offset, and it snaps back
 * on release.
 */
package com.bridevio.iboss.view.timepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.bridevio.iboss.view.timepicker.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖直滚轮：显示当前项及其上下各若干项(共visibleItems行)，当前项在中间。
 * 上下拖动超过半行就换到相邻一项，并通知OnWheelChangedListener。
 */
public class AbstractWheel extends LinearLayout {

    /**
     * An odd count keeps the current item centred; with 5, rebuild shows current-2 through
     * current+2.
     */
    private int visibleItems = 5;
    private int currentItem = 0;
    private AbstractWheelTextAdapter viewAdapter;
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private float lastY;
    private float offsetY;

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        rebuild();
    }

    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        rebuild();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void setCurrentItem(int index) {
        // With no adapter or an empty one nothing is stored, so an index set before setViewAdapter
        // is lost.
        if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
            return;
        }
        // Clamps into the adapter's range: with 10 items, 12 becomes 9 and -3 becomes 0.
        index = Math.max(0, Math.min(viewAdapter.getItemsCount() - 1, index));
        // Listeners fire only on a real change, and only after the rows have been rebuilt for the
        // new item.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuild();
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, currentItem);
            }
        }
    }

    /**
     * Rows above the first and below the last item stay empty.
     */
    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        // Rows cover currentItem-half for visibleItems rows; with currentItem 0 and 5 rows that is
        // -2..2, and the adapter's null for -2 and -1 becomes a blank placeholder View.
        int half = visibleItems / 2;
        for (int i = currentItem - half; i < currentItem - half + visibleItems; i++) {
            View item = viewAdapter.getItem(i, null, this);
            if (item == null) {
                item = new View(getContext());
            } else if (i != currentItem) {
                item.setAlpha(0.5f);
            }
            // Height 0 with weight 1 gives each row an equal share of the wheel's height, which
            // onTouchEvent relies on when it divides getHeight by visibleItems.
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims every gesture, so child rows never receive touches and all events reach
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Row height assumes the equal-weight rows that rebuild creates.
        float rowHeight = (float) getHeight() / visibleItems;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                offsetY = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                offsetY += event.getY() - lastY;
                lastY = event.getY();
                // A downward drag (positive offset) moves to the previous item, and subtracting a
                // full row keeps the finger's remaining displacement; with 40 px rows, a 25 px
                // drag passes 20, switches item and leaves -15.
                if (offsetY > rowHeight / 2 && currentItem > 0) {
                    offsetY -= rowHeight;
                    setCurrentItem(currentItem - 1);
                } else if (offsetY < -rowHeight / 2 && viewAdapter != null
                        && currentItem < viewAdapter.getItemsCount() - 1) {
                    offsetY += rowHeight;
                    setCurrentItem(currentItem + 1);
                }
                // A positive scroll value moves content up, so negating offsetY makes the rows
                // follow the finger.
                scrollTo(0, (int) -offsetY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release or cancel drops any partial drag and snaps the strip back; the current
                // item stays where the drag left it.
                offsetY = 0;
                scrollTo(0, 0);
                break;
        }
        return true;
    }
}
