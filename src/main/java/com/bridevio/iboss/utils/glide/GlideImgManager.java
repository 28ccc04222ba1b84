/*
 * Loads an image URL into an ImageView with Glide, optionally cropped to a circle.
 */
package com.bridevio.iboss.utils.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 图片加载
 */
public class GlideImgManager {

    public static void glideLoader(Context context, String url, ImageView imageView) {
        // Glide.with ties the request to the context's lifecycle, so it stops when an Activity
        // context is destroyed.
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * tag 为 0 时加载为圆形（头像）
     */
    public static void glideLoader(Context context, String url, ImageView imageView, int tag) {
        // Any tag other than 0 loads the image uncropped.
        if (tag == 0) {
            Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
        } else {
            glideLoader(context, url, imageView);
        }
    }
}
