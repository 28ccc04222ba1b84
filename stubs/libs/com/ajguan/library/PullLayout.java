/*
 * Part of the stand-in for the EasyRefreshLayout / PullToRefreshView library (com.ajguan.library,
 * not served by any registry): the pull gesture both layouts share. A pull down while the content
 * is at its top, or a pull up while it is at its bottom, shows a bar; letting go past the bar's
 * height keeps the bar and reports the pull until the caller says it is complete.
 */
package com.ajguan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

abstract class PullLayout extends FrameLayout {

    private static final int NONE = 0;
    private static final int DOWN = 1;
    private static final int UP = 2;

    private final TextView header;
    private final TextView footer;
    private final int barHeight;
    private final int touchSlop;
    private float downY;
    private float offset;
    private int mode = NONE;
    private boolean headerBusy;
    private boolean footerBusy;
    boolean footerEnabled = true;
    String footerText = "上拉加载更多";

    PullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = addBar(context, Gravity.TOP);
        footer = addBar(context, Gravity.BOTTOM);
    }

    private TextView addBar(Context context, int gravity) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setVisibility(View.INVISIBLE);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, gravity));
        return bar;
    }

    abstract void onHeaderPulled();

    abstract void onFooterPulled();

    private View content() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child != header && child != footer) {
                return child;
            }
        }
        return null;
    }

    private int pullMode(float dy) {
        View content = content();
        if (headerBusy || footerBusy || content == null) {
            return NONE;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            return DOWN;
        }
        if (dy < -touchSlop && footerEnabled && !content.canScrollVertically(1)) {
            return UP;
        }
        return NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            mode = NONE;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mode == NONE) {
            mode = pullMode(ev.getY() - downY);
        }
        return mode != NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                mode = NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == NONE) {
                    mode = pullMode(ev.getY() - downY);
                }
                if (mode != NONE) {
                    move((ev.getY() - downY) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mode == DOWN && offset >= barHeight) {
                    startHeader();
                } else if (mode == UP && -offset >= barHeight) {
                    footerBusy = true;
                    setOffset(-barHeight);
                    footer.setText("正在加载...");
                    onFooterPulled();
                } else if (mode != NONE) {
                    setOffset(0);
                }
                mode = NONE;
                return true;
            default:
                return mode != NONE;
        }
    }

    private void move(float dy) {
        if (mode == DOWN) {
            setOffset(Math.max(0, dy));
            header.setText(offset >= barHeight ? "释放立即刷新" : "下拉刷新");
        } else {
            setOffset(Math.min(0, dy));
            footer.setText(-offset >= barHeight ? "释放立即加载" : footerText);
        }
    }

    private void setOffset(float value) {
        offset = value;
        View content = content();
        if (content != null) {
            content.setTranslationY(value);
        }
        header.setVisibility(value > 0 ? View.VISIBLE : View.INVISIBLE);
        header.setTranslationY(value - barHeight);
        footer.setVisibility(value < 0 ? View.VISIBLE : View.INVISIBLE);
        footer.setTranslationY(barHeight + value);
    }

    /** Shows the header as refreshing and reports it. */
    void startHeader() {
        headerBusy = true;
        setOffset(barHeight);
        header.setText("正在刷新...");
        onHeaderPulled();
    }

    /** Harmless when nothing is refreshing. */
    void finishHeader() {
        if (headerBusy) {
            headerBusy = false;
            setOffset(0);
        }
    }

    /** Harmless when nothing is loading. */
    void finishFooter() {
        if (footerBusy) {
            footerBusy = false;
            setOffset(0);
        }
    }
}
