/*
 * Stand-in for the EasyRefreshLayout library (com.ajguan.library, not served by any registry):
 * a layout around one scrolling view; pulling it down at its top calls every EasyEvent's
 * onRefreshing until refreshComplete(). With LoadModel.NONE, the only model, it does no load-more.
 */
package com.ajguan.library;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

public class EasyRefreshLayout extends PullLayout {

    private final List<EasyEvent> easyEvents = new ArrayList<>();

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        footerEnabled = false;
    }

    public interface EasyEvent {
        void onRefreshing();

        void onLoadMore();
    }

    public void addEasyEvent(EasyEvent event) {
        easyEvents.add(event);
    }

    /** LoadModel.NONE is the only model: the layout never loads more itself. */
    public void setLoadMoreModel(LoadModel loadModel) {
    }

    public void autoRefresh() {
        startHeader();
    }

    public void refreshComplete() {
        finishHeader();
    }

    public void loadMoreComplete() {
        finishFooter();
    }

    @Override
    void onHeaderPulled() {
        for (EasyEvent event : new ArrayList<>(easyEvents)) {
            event.onRefreshing();
        }
    }

    @Override
    void onFooterPulled() {
        for (EasyEvent event : new ArrayList<>(easyEvents)) {
            event.onLoadMore();
        }
    }
}
