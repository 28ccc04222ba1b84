/*
 * Image carousel pager that shows one ImageView per page from a list supplied by the caller.
 * setAdapter gives each image a click listener that reports its index, and installs a PagerAdapter
 * that adds and removes those same views. When autoplay is on and the interval is positive, it
 * also starts a main-thread runnable that advances one page and reposts itself. Leaving the window
 * cancels that runnable.
 */
package com.bridevio.iboss.activity.h5activitys;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

/**
 * 商品图片轮播：每页一张图片，可按间隔自动翻页(到最后一张后回到第一张)，点击图片回调页码。
 */
public class ADViewPager extends ViewPager {

    /**
     * Uses the main looper so page changes always run on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Runnable turnRunnable;

    public interface PageViewOnClickListener {
        void onClick(ViewPager view, int i);
    }

    public ADViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param interval   自动翻页间隔(毫秒)
     * @param isAutoPlay 是否自动翻页
     */
    public void setAdapter(final List<ImageView> views, final int interval,
                           final PageViewOnClickListener listener, boolean isAutoPlay) {
        // Each image captures its own index, so page i reports i. The listener must be non-null,
        // or a click throws NullPointerException.
        for (int i = 0; i < views.size(); i++) {
            final int position = i;
            views.get(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(ADViewPager.this, position);
                }
            });
        }
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The list's own view objects are added, and destroyItem removes them again, so a
                // view never has two parents.
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Cancels any runnable left from an earlier setAdapter call, so two timers never run at
        // once.
        handler.removeCallbacks(turnRunnable);
        if (isAutoPlay && interval > 0) {
            turnRunnable = new Runnable() {
                @Override
                public void run() {
                    // The modulo wraps around: with 3 images, page 2 goes to (2+1)%3 = 0. An empty
                    // list would throw ArithmeticException here.
                    setCurrentItem((getCurrentItem() + 1) % views.size());
                    // Reposting keeps the cycle running until removeCallbacks is called.
                    handler.postDelayed(this, interval);
                }
            };
            handler.postDelayed(turnRunnable, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Autoplay does not restart on reattach unless setAdapter is called again.
        handler.removeCallbacks(turnRunnable);
        super.onDetachedFromWindow();
    }
}
