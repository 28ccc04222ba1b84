/*
 * Loads one banner item's image_url into an ImageView with Glide; Banner calls it once per item.
 */
package com.bridevio.iboss.activity.fcchatting.view.banner.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bridevio.iboss.entity.ShopBaseInfo;
import com.bumptech.glide.Glide;

/**
 * 用Glide加载首页广告(ShopBaseInfo.ShopAd)的图片。
 */
public class GlideImageLoader {

    public void displayImage(Context context, Object path, ImageView imageView) {
        // Items must be ShopBaseInfo.ShopAd, or the cast throws.
        Glide.with(context).load(((ShopBaseInfo.ShopAd) path).image_url).into(imageView);
    }
}
