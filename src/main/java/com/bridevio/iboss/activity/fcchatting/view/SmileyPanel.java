/*
 * A vertical LinearLayout that holds one full-width EmojiGrid; the listener setter and the resume
 * and pause hooks pass straight through to that grid.
 */
package com.bridevio.iboss.activity.fcchatting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 聊天输入栏下方的表情面板
 */
public class SmileyPanel extends LinearLayout {

    private EmojiGrid mEmojiGrid;

    public SmileyPanel(Context context) {
        this(context, null);
    }

    public SmileyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mEmojiGrid = new EmojiGrid(context);
        addView(mEmojiGrid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnEmojiItemClickListener(EmojiGrid.OnEmojiItemClickListener listener) {
        mEmojiGrid.setOnEmojiItemClickListener(listener);
    }

    /**
     * 面板打开时回到第一页表情
     */
    public void onResume() {
        // setSelection(0) scrolls the grid back to its first cell.
        mEmojiGrid.setSelection(0);
    }

    /**
     * 面板关闭时收起表情格子
     */
    public void onPause() {
        mEmojiGrid.clearChoices();
    }
}
