/*
 * Produces a centered square crop of a bitmap, optionally with rounded corners. It draws a white
 * mask, then draws the bitmap through it with SRC_IN. It returns null for a null bitmap or a
 * non-positive target, and recycles the bitmap it drew from before returning the new one.
 */
package com.bridevio.iboss.activity.fcchatting.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;

public class ImageUtil {
    private static final String TAG = "图片截取";

    public static Bitmap ClipSquareBitmap(Bitmap bmp, int target, int rand) {
        if (bmp == null || target <= 0)
            return null;

        // 先缩放原图，使短边等于目标边长
        int width = target;
        // The image is scaled only when both sides exceed target, so that its short side equals
        // target; for example, 400x200 with target 100 becomes 200x100. Otherwise nothing is
        // scaled and the square side is the short side, so 300x80 with target 100 yields an
        // 80-pixel square.
        if (bmp.getWidth() > target && bmp.getHeight() > target) {
            if (bmp.getWidth() > bmp.getHeight()) {
                bmp = Bitmap.createScaledBitmap(bmp, (int) ((float) target * bmp.getWidth() / bmp.getHeight()), target, false);
            } else {
                bmp = Bitmap.createScaledBitmap(bmp, target, (int) ((float) target * bmp.getHeight() / bmp.getWidth()), false);
            }
        } else {
            if (bmp.getWidth() > bmp.getHeight()) {
                width = bmp.getHeight();
            } else {
                width = bmp.getWidth();
            }
            Log.d(TAG, "宽" + width + ",w" + bmp.getWidth() + ",h" + bmp.getHeight());
            // In this branch a corner radius larger than the side is clamped to the side.
            if (rand > width)
                rand = width;
        }

        // 截取后一定是正方形
        Bitmap output = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawARGB(0, 0, 0, 0);
        final Paint paint = new Paint();

        // 设置画笔的一些属性
        paint.setColor(0xffffffff);
        paint.setAntiAlias(true);//设置画笔无锯齿
        paint.setFilterBitmap(true);//设置位图过滤
        paint.setDither(true);

        // 首先绘制遮罩形状
        if (rand <= 0) {
            canvas.drawRect(new Rect(0, 0, width, width), paint);
        } else {
            RectF rect = new RectF(0, 0, width, width);
            canvas.drawRoundRect(rect, rand, rand, paint); // 圆角矩形
        }
        // 使用SRC_IN
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        final Rect src = new Rect();
        // For the scaled 200x100 example the source rectangle is (50, 0, 150, 100), the middle
        // square.
        if (bmp.getWidth() >= bmp.getHeight()) {//居中截取正方形
            src.set((bmp.getWidth() - width) / 2, 0, (bmp.getWidth() + width) / 2, width);
        } else {
            src.set(0, (bmp.getHeight() - width) / 2, width, (bmp.getHeight() + width) / 2);
        }
        // 将图片画上去
        canvas.drawBitmap(bmp, src, new Rect(0, 0, width, width), paint);
        // When no scaling happened this recycles the caller's own bitmap, which must not be used
        // afterwards.
        bmp.recycle();
        return output;
    }
}
