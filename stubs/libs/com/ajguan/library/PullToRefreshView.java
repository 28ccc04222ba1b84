/*
 * Stand-in for the PullToRefreshView of the com.ajguan.library package (not served by any
 * registry): a layout around one scrolling view; pulling down at its top calls the header
 * listener, pulling up at its bottom the footer listener, each bar staying until its
 * on...RefreshComplete() (harmless when idle).
 */
package com.ajguan.library;

import android.content.Context;
import android.util.AttributeSet;

public class PullToRefreshView extends PullLayout {

    private OnHeaderRefreshListener mOnHeaderRefreshListener;
    private OnFooterRefreshListener mOnFooterRefreshListener;

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(PullToRefreshView view);
    }

    public interface OnFooterRefreshListener {
        void onFooterRefresh(PullToRefreshView view);
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        mOnHeaderRefreshListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        mOnFooterRefreshListener = listener;
    }

    /** false: no pull up at all. */
    public void setEnablePullLoadMoreDataStatus(boolean enable) {
        footerEnabled = enable;
    }

    /** hasMore false: the footer shows text until the next header refresh. */
    public void setBottom(boolean hasMore, String text) {
        footerText = hasMore ? "上拉加载更多" : text;
    }

    public void onHeaderRefreshComplete() {
        finishHeader();
    }

    public void onFooterRefreshComplete() {
        finishFooter();
    }

    @Override
    void onHeaderPulled() {
        footerText = "上拉加载更多";
        if (mOnHeaderRefreshListener != null) {
            mOnHeaderRefreshListener.onHeaderRefresh(this);
        }
    }

    @Override
    void onFooterPulled() {
        if (mOnFooterRefreshListener != null) {
            mOnFooterRefreshListener.onFooterRefresh(this);
        }
    }
}
