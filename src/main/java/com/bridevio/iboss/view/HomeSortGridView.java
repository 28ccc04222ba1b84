/*
 * MyGridView subclass with only the XML constructor, so it measures all rows like its parent.
 */
package com.bridevio.iboss.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页分类宫格，放在滚动布局里，全部行一次显示。
 */
public class HomeSortGridView extends MyGridView {

    public HomeSortGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
