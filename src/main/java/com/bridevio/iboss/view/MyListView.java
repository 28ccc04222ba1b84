/*
 * ListView that swaps its height spec for an AT_MOST spec with a huge size, so it reports the
 * height of all rows and leaves scrolling to an outer scroll view.
 */
package com.bridevio.iboss.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌套在ScrollView中的ListView，测量时展开全部行，不再自己滚动。
 */
public class MyListView extends ListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size lets every row be measured.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The width spec passes through unchanged; the shift keeps the size inside the bits a
        // MeasureSpec reserves for it.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
