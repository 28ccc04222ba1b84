/*
 * An ordered list of menu items; SwipeMenuListView turns each item into one button, left to right
 * in the order the items were added.
 */
package com.bridevio.iboss.activity.fcchatting.view.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

/**
 * 一行的侧滑菜单，由SwipeMenuCreator往里添加按钮。
 */
public class SwipeMenu {

    private List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
