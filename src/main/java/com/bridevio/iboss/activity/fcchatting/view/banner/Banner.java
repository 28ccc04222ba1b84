/*
 * A FrameLayout carousel: an ADViewPager fills it and a row of round dots sits over its bottom
 * edge. The setters only store options and return this for chaining. start() or update() then
 * rebuilds everything in setImageList, which makes one ImageView and one dot per item, loads each
 * image through the GlideImageLoader and hands the views to ADViewPager with a 2000 ms delay, a
 * click callback and an autoplay flag. Scale type, loader, style and autoplay must therefore be
 * set before start(); setIndicatorGravity and setBannerAnimation take effect at once.
 */
package com.bridevio.iboss.activity.fcchatting.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bridevio.iboss.activity.fcchatting.view.banner.listener.OnBannerListener;
import com.bridevio.iboss.activity.fcchatting.view.banner.loader.GlideImageLoader;
import com.bridevio.iboss.activity.h5activitys.ADViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页广告轮播：图片由ImageLoader加载，在ADViewPager中可自动翻页，底部圆点指示当前页，点击回调位置。
 * 样式 1 显示圆点指示器，其他不显示；指示器位置 5 左、6 中、7 右；
 * 缩放类型 0~7 依次为 CENTER、CENTER_CROP、CENTER_INSIDE、FIT_CENTER、FIT_END、FIT_START、FIT_XY、MATRIX。
 */
public class Banner extends FrameLayout {

    private static final int CIRCLE_INDICATOR = 1;
    private static final int DELAY_TIME = 2000;
    private static final ImageView.ScaleType[] SCALE_TYPES = {
            ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE,
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END, ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_XY, ImageView.ScaleType.MATRIX};

    private ADViewPager viewPager;
    private LinearLayout indicator;
    private GlideImageLoader imageLoader;
    private OnBannerListener listener;
    private List<Object> imageUrls = new ArrayList<>();
    private List<ImageView> imageViews = new ArrayList<>();
    private int bannerStyle = CIRCLE_INDICATOR;
    /**
     * Index into SCALE_TYPES; 1 is CENTER_CROP, and a value outside 0 to 7 throws when the images
     * are built.
     */
    private int scaleType = 1;
    private boolean isAutoPlay = true;
    /**
     * 6dp converted to pixels, used for the dot size, the gap around each dot and the indicator's
     * bottom margin; at density 3 it is 18px.
     */
    private int dotSize;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dotSize = (int) (6 * density);
        viewPager = new ADViewPager(context, null);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dotSize;
        addView(indicator, lp);
        // Each page change repaints the dots so that the one matching the new position turns
        // white.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectDot(position);
            }
        });
    }

    public Banner setImageLoader(GlideImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setBannerAnimation(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setScaleType(int type) {
        this.scaleType = type;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        // Any value other than 5 or 7 also centres the indicator.
        lp.gravity = Gravity.BOTTOM | (type == 5 ? Gravity.LEFT : type == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL);
        indicator.setLayoutParams(lp);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        setImageList();
        return this;
    }

    public void update(List<?> imageUrls) {
        this.imageUrls.clear();
        // The items are copied into this list, so later changes to the caller's list are not seen
        // until the next update.
        this.imageUrls.addAll(imageUrls);
        start();
    }

    public void updateBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        // Dots show only for style 1 with more than one image; a single image or an empty list
        // hides them.
        indicator.setVisibility(bannerStyle == CIRCLE_INDICATOR && imageViews.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void setImageList() {
        imageViews.clear();
        indicator.removeAllViews();
        for (int i = 0; i < imageUrls.size(); i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(SCALE_TYPES[scaleType]);
            if (imageLoader != null) {
                // Without a loader the ImageView stays empty.
                imageLoader.displayImage(getContext(), imageUrls.get(i), imageView);
            }
            imageViews.add(imageView);
            View dot = new View(getContext());
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(dotSize, dotSize);
            // Half a dot size on each side, so neighbouring dots sit one full dot size apart.
            dotParams.leftMargin = dotSize / 2;
            dotParams.rightMargin = dotSize / 2;
            indicator.addView(dot, dotParams);
        }
        updateBannerStyle(bannerStyle);
        // The last argument is true only when isAutoPlay is set and there is more than one image.
        viewPager.setAdapter(imageViews, DELAY_TIME, new ADViewPager.PageViewOnClickListener() {
            @Override
            public void onClick(ViewPager view, int position) {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            }
        }, isAutoPlay && imageViews.size() > 1);
        selectDot(0);
    }

    private void selectDot(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // 0x88FFFFFF is white at about half opacity; a position outside the range of dots
            // leaves every dot in that colour.
            dot.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }
}
