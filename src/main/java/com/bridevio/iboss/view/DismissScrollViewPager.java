/*
 * Lets a ViewPager's swipe paging be switched off at run time: both touch hooks check one flag
 * before delegating, while setCurrentItem keeps working.
 */
package com.bridevio.iboss.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * setDismissScroll(true)后不能左右滑动翻页，只能通过setCurrentItem(比如点击标签)切换。
 */
public class DismissScrollViewPager extends ViewPager {

    private boolean dismissScroll = false;

    public DismissScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDismissScroll(boolean dismissScroll) {
        this.dismissScroll = dismissScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With the flag set, the short-circuit skips super entirely, so the pager neither steals
        // touches from its pages nor drags.
        return !dismissScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !dismissScroll && super.onTouchEvent(ev);
    }
}
