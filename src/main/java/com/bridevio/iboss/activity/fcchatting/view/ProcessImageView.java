/*
 * An ImageView that, while progress is between 1 and 99, draws a translucent black mask over the
 * image and centres the percentage on top of it.
 */
package com.bridevio.iboss.activity.fcchatting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 图片消息：上传/下载未完成时盖一层半透明蒙版并显示进度
 */
public class ProcessImageView extends ImageView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts at 100, so nothing is drawn over the image until setProgress is called.
     */
    private int mProgress = 100;

    public ProcessImageView(Context context) {
        super(context);
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param progress 0-100，100 为完成，0（未开始或大小未知）不盖蒙版
     */
    public void setProgress(int progress) {
        mProgress = progress;
        // postInvalidate lets progress updates arrive from a worker thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mProgress >= 100 || mProgress <= 0) {
            return;
        }
        mPaint.setColor(Color.parseColor("#70000000"));
        // The mask covers the unfinished share, measured from the top: progress 30 on a 200px-tall
        // view covers 140px.
        canvas.drawRect(0, 0, getWidth(), getHeight() * (100 - mProgress) / 100f, mPaint);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(30);
        mPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(mProgress + "%", getWidth() / 2f, getHeight() / 2f, mPaint);
    }
}
