/*
 * Banner calls this from ADViewPager's page click, and only when a listener is set.
 */
package com.bridevio.iboss.activity.fcchatting.view.banner.listener;

/**
 * 轮播图点击回调，position为图片在列表中的位置。
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
