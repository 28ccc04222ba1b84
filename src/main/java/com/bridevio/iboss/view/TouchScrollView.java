/*
 * Extends ScrollView to report its vertical scroll offset to one listener, both on each touch
 * event and from a handler loop that keeps polling getScrollY(), so motion that continues after
 * the finger lifts is also reported.
 */
package com.bridevio.iboss.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class TouchScrollView extends ScrollView {

    /**
     * Only written, never read: holds the offset last reported from a touch event.
     */
    private int lastScrollY;

    private OnScrollListener onScrollListener;

    public TouchScrollView(Context context) {
        this(context, null);
    }

    public TouchScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public interface OnScrollListener {
        public void onScroll(int scrollY);
    }

    public void setOnScrollListener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onScrollListener != null) {
            lastScrollY = getScrollY();
            onScrollListener.onScroll(lastScrollY);
        }

        // Starts a poll 5 ms later; it is posted even without a listener, and each touch event
        // posts one more.
        handler.sendMessageDelayed(handler.obtainMessage(), 5);

        return super.onTouchEvent(event);
    }

    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            int scrollY = getScrollY();

            // Re-posts before reporting, so once started the poll repeats each 100 ms with no stop
            // condition.
            handler.sendMessageDelayed(handler.obtainMessage(), 100);

            if (onScrollListener != null) {
                onScrollListener.onScroll(scrollY);
            }

        }

    };

}
