/*
 * Draws one drawable resource inline at a fixed width and height, aligned to the bottom of the
 * line. The drawable is loaded on first use and reused afterwards.
 */
package com.bridevio.iboss.activity.fcchatting.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.style.DynamicDrawableSpan;

/**
 * 按给定大小画出表情图片的 span
 */
public class EmojiconSpan extends DynamicDrawableSpan {
    private final Context mContext;
    private final int mResourceId;
    private final int mWidth;
    private final int mHeight;
    private Drawable mDrawable;

    public EmojiconSpan(Context context, int resourceId, int width, int height) {
        // ALIGN_BOTTOM lines the image up with the bottom of the text line rather than the
        // baseline.
        super(ALIGN_BOTTOM);
        mContext = context;
        mResourceId = resourceId;
        mWidth = width;
        mHeight = height;
    }

    @Override
    public Drawable getDrawable() {
        if (mDrawable == null) {
            // Loaded once per span. setBounds fixes the drawn size to the given width and height,
            // whatever the image's own size.
            mDrawable = mContext.getResources().getDrawable(mResourceId);
            mDrawable.setBounds(0, 0, mWidth, mHeight);
        }
        return mDrawable;
    }
}
