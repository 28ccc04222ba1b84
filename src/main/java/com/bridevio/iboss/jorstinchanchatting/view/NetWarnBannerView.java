/*
 * Builds the status strip in code: a horizontal row with a small spinner and a text label inside
 * this layout, hidden at first. setNetWarnText shows the strip with a message, reconnect switches
 * the spinner on or off, and hideWarnBannerView hides the strip again. The strip and the spinner
 * are shown and hidden separately, so the spinner's state carries over between showings.
 */
package com.bridevio.iboss.jorstinchanchatting.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 会话列表顶部的网络/连接状态提示条：连接中显示转圈，连接失败只显示文字，连接成功后隐藏
 */
public class NetWarnBannerView extends LinearLayout {
    private LinearLayout mBanner;
    private ProgressBar mProgressBar;
    private TextView mTvWarn;

    public NetWarnBannerView(Context context) {
        this(context, null);
    }

    public NetWarnBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 10dp to pixels for the current screen; at density 3.0, for example, this is
        // 30px, used for the strip's padding and the gap before the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mBanner = new LinearLayout(context);
        mBanner.setGravity(Gravity.CENTER_VERTICAL);
        mBanner.setPadding(padding, padding, padding, padding);
        mBanner.setBackgroundColor(Color.parseColor("#FFF5D9"));
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        mBanner.addView(mProgressBar);
        mTvWarn = new TextView(context);
        mTvWarn.setTextColor(Color.parseColor("#666666"));
        mTvWarn.setPadding(padding, 0, 0, 0);
        mBanner.addView(mTvWarn);
        addView(mBanner, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Hidden once built, so nothing shows until setNetWarnText is called.
        mBanner.setVisibility(View.GONE);
    }

    /**
     * This shows the strip but leaves the spinner as it was, so call reconnect as well to pick
     * spinner or text-only.
     */
    public void setNetWarnText(String text) {
        mTvWarn.setText(text);
        mBanner.setVisibility(View.VISIBLE);
    }

    /**
     * @param reconnecting true 正在重连（显示转圈），false 连接失败
     */
    public void reconnect(boolean reconnecting) {
        // Only the spinner changes; the strip stays hidden or shown as before.
        mProgressBar.setVisibility(reconnecting ? View.VISIBLE : View.GONE);
    }

    public void hideWarnBannerView() {
        mBanner.setVisibility(View.GONE);
    }
}
