/*
 * ScrollView that turns an over-pull at its top or bottom into a page switch.
 * onInterceptTouchEvent takes over a move once it passes the touch slop toward an edge the content
 * cannot scroll past, provided the scroll position has not changed since the press. onTouchEvent
 * then adds up the signed pull in pullDistance and shifts the first child by half of it. On
 * release, a pull beyond 60dp calls the header (down) or footer (up) listener, and the child snaps
 * back either way. Separately, onScrollChanged maps the scroll offset over adHeight to a 0–255
 * value.
 */
package com.bridevio.iboss.activity.h5activitys;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 商品详情的上下拉切换布局(滚动容器)：在底部开始的上拉回调onFooterRefresh(切到图文详情)，
 * 在顶部开始的下拉回调onHeaderRefresh(回到商品信息)。滚动时按广告图高度回调0~255的渐变值。
 */
public class ProductDetailPullLayout extends ScrollView {

    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;
    private OnScrollListener mOnScrollListener;
    private boolean enablePullTop = true;
    private boolean enablePullBottom = true;
    private int adHeight;
    /**
     * The system's minimum travel, in pixels, before a move counts as a drag.
     */
    private int touchSlop;
    /**
     * 60dp in pixels; at density 3 this is 180 px.
     */
    private int pullThreshold;
    private float lastY;
    /**
     * Positive while pulled down at the top, negative while pulled up at the bottom, zero when not
     * pulling.
     */
    private float pullDistance;
    /**
     * The scroll offset at the press, compared with the current offset by canPullDown and
     * canPullUp.
     */
    private int downScrollY;

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(ProductDetailPullLayout view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(ProductDetailPullLayout view);
    }

    public interface OnScrollListener {
        void OnScrollListener(int y);
    }

    public ProductDetailPullLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        pullThreshold = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }

    public void setOnScrollListener(OnScrollListener listener) {
        mOnScrollListener = listener;
    }

    public void setEnablePullTop(boolean enable) {
        enablePullTop = enable;
    }

    public void setEnablePullBottom(boolean enable) {
        enablePullBottom = enable;
    }

    /**
     * The ad is as high as the screen is wide; the scroll fade runs over that height.
     */
    public void setAdView(View adView, DisplayMetrics metric) {
        adHeight = metric.widthPixels;
    }

    public void onHeaderRefreshComplete() {
        // Both completion calls only scroll back to the top; the pull state was already cleared on
        // release.
        scrollTo(0, 0);
    }

    public void onFooterRefreshComplete() {
        scrollTo(0, 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Until setAdView is called, adHeight is 0 and no scroll value is sent.
        if (mOnScrollListener != null && adHeight > 0) {
            // Uses integer math: with adHeight 1080 and t 540, 540*255/1080 = 127, and any t from
            // 1080 up gives 255.
            mOnScrollListener.OnScrollListener(Math.min(255, t * 255 / adHeight));
        }
    }

    // A pull starts only at an edge the gesture began at: a swipe that scrolls to the edge stops there.
    private boolean canPullDown(float dy) {
        // dy > 0 means the finger moved down; canScrollVertically(-1) being false means the view
        // is already at the top.
        return enablePullTop && dy > 0 && !canScrollVertically(-1) && getScrollY() == downScrollY;
    }

    private boolean canPullUp(float dy) {
        return enablePullBottom && dy < 0 && !canScrollVertically(1) && getScrollY() == downScrollY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // A ViewGroup is offered every ACTION_DOWN here, so the start point and scroll offset
            // are recorded even when a child takes the press.
            lastY = ev.getY();
            pullDistance = 0;
            downScrollY = getScrollY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // lastY is not updated on moves here, so dy is the total travel since the press, and
            // the slop test uses that total.
            float dy = ev.getY() - lastY;
            if (Math.abs(dy) > touchSlop && (canPullDown(dy) || canPullUp(dy))) {
                return true;
            }
        }
        // When no pull starts, ScrollView's own logic decides whether to take the gesture for
        // scrolling.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                pullDistance = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                // Updating lastY on every move makes dy incremental in this method.
                lastY = ev.getY();
                // A pull that has started keeps its direction, and moving back only shrinks it
                // down to zero. For example, after a 100 px pull down, moving the finger up 150 px
                // gives max(0, -50) = 0.
                if (pullDistance > 0 || canPullDown(dy)) {
                    pullDistance = Math.max(0, pullDistance + dy);
                } else if (pullDistance < 0 || canPullUp(dy)) {
                    pullDistance = Math.min(0, pullDistance + dy);
                }
                if (pullDistance != 0) {
                    // The content follows the finger at half speed while pulled.
                    getChildAt(0).setTranslationY(pullDistance / 2);
                    // Consuming the move keeps ScrollView from also scrolling while the content is
                    // pulled.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The child is reset before any listener runs, so the content is back in place
                // however the gesture ends.
                getChildAt(0).setTranslationY(0);
                float distance = pullDistance;
                pullDistance = 0;
                // ACTION_CANCEL is treated like a release. With a 180 px threshold, a pull of 200
                // (the child shifted 100 px) calls the header listener, while 150 only snaps back.
                if (distance > pullThreshold && mOnHeaderRefreshListener != null) {
                    mOnHeaderRefreshListener.onHeaderRefresh(this);
                    return true;
                } else if (distance < -pullThreshold && mOnFooterRefreshListener != null) {
                    mOnFooterRefreshListener.onFooterRefresh(this);
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
