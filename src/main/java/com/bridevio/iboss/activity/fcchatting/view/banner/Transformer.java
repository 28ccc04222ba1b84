/*
 * Holds DepthPage, a page transformer that Banner can take through setBannerAnimation.
 */
package com.bridevio.iboss.activity.fcchatting.view.banner;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * 轮播翻页动画。
 */
public class Transformer {

    /**
     * 当前页向左滑出，下一页从后方缩放淡入。
     */
    public static final ViewPager.PageTransformer DepthPage = new ViewPager.PageTransformer() {
        @Override
        public void transformPage(View page, float position) {
            // Pages fully off screen are hidden, and the page leaving to the left keeps its normal
            // look while it slides away.
            if (position <= 0f || position >= 1f) {
                page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
                page.setTranslationX(0f);
                page.setScaleX(1f);
                page.setScaleY(1f);
            } else {
                page.setAlpha(1f - position);
                // Counter the page's own slide, so it stays in place while it shrinks.
                page.setTranslationX(page.getWidth() * -position);
                // Position 0.5 gives alpha 0.5 and scale 0.875; the page grows to full size as it
                // reaches the centre.
                float scale = 0.75f + 0.25f * (1f - position);
                page.setScaleX(scale);
                page.setScaleY(scale);
            }
        }
    };
}
