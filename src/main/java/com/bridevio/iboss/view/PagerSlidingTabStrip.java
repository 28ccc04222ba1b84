/*
 * Binds a row of caller-supplied tab views to a ViewPager. setViewPager fills an inner weighted
 * LinearLayout and registers one PageListener, which records the page position and scroll
 * fraction, scrolls the strip, redraws and forwards each callback to an optional delegate. onDraw
 * reads the same position and fraction to place the indicator under the current tab, sliding it
 * toward the next one, and tab clicks go back to the pager through setCurrentItem.
 */
package com.bridevio.iboss.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 可横向滚动的标签条，和ViewPager关联：每页一个标签视图，点击标签切换页面，
 * 当前页标签下方画指示线，并把当前标签滚动到距左边scrollOffset的位置。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private LinearLayout tabsContainer;
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegatePageListener;
    /**
     * A single instance, so setViewPager can detach it from the previous pager before attaching it
     * to a new one.
     */
    private final PageListener pageListener = new PageListener();
    /**
     * Shared by the listener and onDraw; it must stay below the tab count for getChildAt to return
     * a view.
     */
    private int currentPosition = 0;
    private float currentPositionOffset = 0f;
    private int scrollOffset;
    private int indicatorHeight;
    private Paint rectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport lets the weighted tabs stretch across the full width when together they
        // are narrower than the strip.
        setFillViewport(true);
        // Without this the container skips onDraw and the indicator never appears.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = (int) (2 * density);
        scrollOffset = (int) (52 * density);
        rectPaint.setColor(0xFF666666);
    }

    /**
     * Expects one tab per pager page, since the listener looks tabs up by page index.
     */
    public void setViewPager(ViewPager pager, List<View> tabs) {
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(pageListener);
        }
        this.pager = pager;
        pager.addOnPageChangeListener(pageListener);
        tabsContainer.removeAllViews();
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            View tab = tabs.get(i);
            tab.setFocusable(true);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time, so the tab targets whichever pager is bound
                    // then.
                    PagerSlidingTabStrip.this.pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        }
        // Syncs the indicator with the pager's page before any scroll callback arrives.
        currentPosition = pager.getCurrentItem();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegatePageListener = listener;
    }

    public void setIndicatorColor(int indicatorColor) {
        rectPaint.setColor(indicatorColor);
        invalidate();
    }

    public void setScrollOffset(int scrollOffsetPx) {
        this.scrollOffset = scrollOffsetPx;
        invalidate();
    }

    private void scrollToChild(int position, int offset) {
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        // Example: tab left 300, offset 40 and scrollOffset 156 give scrollX 184, keeping the tab
        // 156 px from the left edge; at position 0 with no offset the subtraction is skipped and
        // the strip scrolls to the first tab's left.
        int newScrollX = tabsContainer.getChildAt(position).getLeft() + offset;
        if (position > 0 || offset > 0) {
            newScrollX -= scrollOffset;
        }
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabsContainer.getChildCount() == 0) {
            return;
        }
        View currentTab = tabsContainer.getChildAt(currentPosition);
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // While sliding, the line moves part way towards the next tab.
        if (currentPositionOffset > 0f && currentPosition < tabsContainer.getChildCount() - 1) {
            View nextTab = tabsContainer.getChildAt(currentPosition + 1);
            // Example: current tab 0 to 100, next tab 100 to 250, fraction 0.5: the line spans 50
            // to 175.
            lineLeft = currentPositionOffset * nextTab.getLeft() + (1f - currentPositionOffset) * lineLeft;
            lineRight = currentPositionOffset * nextTab.getRight() + (1f - currentPositionOffset) * lineRight;
        }
        int height = getHeight();
        canvas.drawRect(lineLeft, height - indicatorHeight, lineRight, height, rectPaint);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            currentPosition = position;
            currentPositionOffset = positionOffset;
            // Converts the page fraction to pixels of the current tab's width, so the strip
            // scrolls in step with the swipe.
            scrollToChild(position, (int) (positionOffset * tabsContainer.getChildAt(position).getWidth()));
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // When scrolling settles, snap to the final page's tab with no fraction.
                scrollToChild(pager.getCurrentItem(), 0);
            }
            if (delegatePageListener != null) {
                delegatePageListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            // Clears the fraction so the indicator jumps to the selected tab at once.
            currentPositionOffset = 0f;
            invalidate();
            if (delegatePageListener != null) {
                delegatePageListener.onPageSelected(position);
            }
        }
    }
}
