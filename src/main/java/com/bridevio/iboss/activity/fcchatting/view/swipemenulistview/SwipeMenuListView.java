/*
 * A ListView whose rows can be dragged left to reveal buttons on their right. setAdapter wraps the
 * given adapter in MenuAdapter, which puts each row view into a SwipeMenuLayout together with a
 * menu built by the SwipeMenuCreator. handleSwipe is called from both onInterceptTouchEvent and
 * onTouchEvent; it follows one row per gesture, changes that row's horizontal scroll while the
 * finger moves, and snaps the row fully open or shut on release. The creator is used only when a
 * new row view is made, so set it before the adapter.
 */
package com.bridevio.iboss.activity.fcchatting.view.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可左滑显示菜单的ListView：每行右侧藏着SwipeMenuCreator生成的按钮，
 * 向左滑动露出，点击按钮回调OnMenuItemClickListener(position为适配器中的位置，不含头部)。
 */
public class SwipeMenuListView extends ListView {

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mOnMenuItemClickListener;
    /**
     * The row under the last ACTION_DOWN, or null over a header, a footer or empty space; it is
     * also the row that may be left open.
     */
    private SwipeMenuLayout mTouchView;
    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * The row's scroll at ACTION_DOWN, so dragging a row that is already open continues from its
     * current offset.
     */
    private int startScroll;
    private boolean swiping;

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        mMenuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mOnMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // The adapter must not be null, since every MenuAdapter call goes to it; afterwards
        // getAdapter() returns a wrapper, not the adapter passed in.
        super.setAdapter(new MenuAdapter(adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // ACTION_DOWN always passes through, so children of a row, such as menu buttons, still get
        // the touch; once a swipe starts, the list takes the gesture away from them.
        return handleSwipe(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // handleSwipe may already have seen this ACTION_DOWN in onInterceptTouchEvent; the second
        // pass finds the same row and sets the same state again.
        boolean wasSwiping = swiping;
        if (handleSwipe(ev)) {
            if (!wasSwiping) {
                // The list stops treating this gesture as a tap or a scroll.
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.onTouchEvent(cancel);
                cancel.recycle();
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean handleSwipe(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // pointToPosition gives an adapter position, so subtracting the first visible
                // position gives the child index; where there is no row, the child is null.
                View child = getChildAt(pointToPosition((int) downX, (int) downY) - getFirstVisiblePosition());
                SwipeMenuLayout touched = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
                // A tap on another row closes the open one.
                if (mTouchView != null && mTouchView != touched) {
                    mTouchView.scrollTo(0, 0);
                }
                mTouchView = touched;
                startScroll = mTouchView == null ? 0 : mTouchView.getScrollX();
                swiping = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves left, the direction that opens the menu.
                float dx = downX - ev.getX();
                // A swipe starts only past the touch slop and only when the move is more
                // horizontal than vertical; after that it lasts until the finger lifts.
                if (!swiping && mTouchView != null && Math.abs(dx) > touchSlop
                        && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    swiping = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (swiping) {
                    // The scroll is clamped to 0 to menuWidth: with a closed 300px menu, a 40px
                    // drag left scrolls to 40, and a drag right stays at 0.
                    int x = Math.max(0, Math.min(mTouchView.menuWidth, startScroll + (int) dx));
                    mTouchView.scrollTo(x, 0);
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (swiping) {
                    swiping = false;
                    // The row snaps open past half the menu: with 300px, a release at 160 opens it
                    // to 300, and a release at 150 closes it.
                    boolean open = mTouchView.getScrollX() > mTouchView.menuWidth / 2;
                    mTouchView.scrollTo(open ? mTouchView.menuWidth : 0, 0);
                    return true;
                }
                return false;
        }
        return false;
    }

    /**
     * Wraps each row of the given adapter in a SwipeMenuLayout.
     */
    private class MenuAdapter extends BaseAdapter {

        private ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SwipeMenuLayout layout;
            if (convertView == null) {
                SwipeMenu menu = new SwipeMenu();
                if (mMenuCreator != null) {
                    // The creator runs once per new row view, not once per position, so a recycled
                    // row keeps the menu it was built with; without a creator the menu is empty
                    // and cannot open.
                    mMenuCreator.create(menu);
                }
                layout = new SwipeMenuLayout(mAdapter.getView(position, null, parent), menu);
            } else {
                // ListView recycles only views this adapter returned, and view types come from the
                // inner adapter, so the cast holds and the old content matches the new position's
                // type.
                layout = (SwipeMenuLayout) convertView;
                // Closes the row so a recycled view never shows up with its menu open.
                layout.scrollTo(0, 0);
                layout.setContent(mAdapter.getView(position, layout.content, parent));
            }
            // The menu buttons read this at click time, so they report the row's latest position.
            layout.position = position;
            return layout;
        }
    }

    /**
     * One row: the content, and the menu laid out just past its right edge; scrolling the row
     * to the right by the menu's width shows the menu.
     */
    private class SwipeMenuLayout extends ViewGroup {

        private View content;
        private int menuWidth;
        private int position;
        private LinearLayout menuView;

        SwipeMenuLayout(View content, final SwipeMenu menu) {
            super(content.getContext());
            menuView = new LinearLayout(getContext());
            for (int i = 0; i < menu.getMenuItems().size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.getMenuItems().get(i);
                TextView title = new TextView(getContext());
                title.setText(item.getTitle());
                title.setTextColor(item.getTitleColor());
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                title.setGravity(Gravity.CENTER);
                title.setBackground(item.getBackground());
                title.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scrollTo(0, 0);
                        if (mOnMenuItemClickListener != null) {
                            mOnMenuItemClickListener.onMenuItemClick(position, menu, index);
                        }
                    }
                });
                menuView.addView(title, new LinearLayout.LayoutParams(item.getWidth(), LayoutParams.MATCH_PARENT));
                // menuWidth is the sum of the button widths; for example, two 150px buttons give
                // 300.
                menuWidth += item.getWidth();
            }
            addView(menuView);
            setContent(content);
            setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void setContent(View view) {
            // Keeps the content at child index 0 and the menu after it; if the inner adapter
            // returns the same view, nothing changes.
            if (view != content) {
                removeView(content);
                content = view;
                addView(content, 0);
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            LayoutParams lp = content.getLayoutParams();
            // A positive fixed height in the content's layout params is used exactly;
            // MATCH_PARENT, WRAP_CONTENT or no params lets the content take its natural height.
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(widthMeasureSpec, heightSpec);
            int height = content.getMeasuredHeight();
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, content.getMeasuredHeight());
            // The menu sits just past the right edge, so it is hidden while scrollX is 0 and fully
            // shown when scrollX equals menuWidth.
            menuView.layout(width, 0, width + menuWidth, content.getMeasuredHeight());
        }
    }
}
