/*
 * A plain holder that SwipeMenuListView reads once, when it builds a row's buttons; the Context
 * argument is not used.
 */
package com.bridevio.iboss.activity.fcchatting.view.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 侧滑菜单中的一个按钮：背景、宽度(px)、文字、字号(sp)和文字颜色。
 */
public class SwipeMenuItem {

    private String title;
    private Drawable background;
    /**
     * An unset colour is 0, which draws the title fully transparent.
     */
    private int titleColor;
    private int titleSize;
    /**
     * Pixel width of the button and also its share of the row's menu width; if left at 0, the
     * button takes no space.
     */
    private int width;

    public SwipeMenuItem(Context context) {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getTitleSize() {
        return titleSize;
    }

    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
