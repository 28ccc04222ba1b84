/*
 * Swipe-to-reveal row expecting two children: child 0 is the menu, child 1 the content, which
 * moves by translationX. onInterceptTouchEvent watches for a mostly horizontal drag past touch
 * slop and then claims the gesture; onTouchEvent drags the content between -menuWidth and 0 and
 * animates it open or shut on release.
 */
package com.bridevio.iboss.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 列表行的侧滑布局：第0个子视图是藏在右侧的菜单(如删除)，第1个子视图是行内容。
 * 向左滑动内容露出菜单，松手时滑过菜单一半就停在打开状态，否则收回。
 */
public class SwipeListLayout extends FrameLayout {

    private int touchSlop;
    private float downX;
    private float downY;
    private float startTranslation;
    private boolean dragging;

    public SwipeListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The menu sits at the right edge, under the content.
        View menu = getChildAt(0);
        int width = right - left;
        // Re-lays the menu against the right edge after FrameLayout has placed it.
        menu.layout(width - menu.getMeasuredWidth(), 0, width, menu.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // The drag continues from the current translation, so an open row can be pushed
                // closed.
                startTranslation = getChildAt(1).getTranslationX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    // The parent, such as a list, stops intercepting, so vertical scrolling cannot
                    // take over the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildAt(1);
        int menuWidth = getChildAt(0).getWidth();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                startTranslation = content.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float t = startTranslation + ev.getX() - downX;
                // Example with menu 120: from -120 a drag of +30 gives -90; further left stays at
                // -120, further right at 0.
                content.setTranslationX(Math.max(-menuWidth, Math.min(0, t)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // Open if more than half is shown: translation -70 with menu 120 opens, -50
                // closes.
                boolean open = -content.getTranslationX() > menuWidth / 2f;
                content.animate().translationX(open ? -menuWidth : 0).setDuration(150).start();
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
