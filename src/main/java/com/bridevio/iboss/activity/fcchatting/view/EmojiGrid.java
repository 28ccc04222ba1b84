/*
 * Shows a 7-column grid of 48 emoji characters followed by one delete cell, and turns item clicks
 * into calls on OnEmojiItemClickListener. The private EmojiAdapter builds each cell's text from
 * its position, and onItemClick reads that same text back through getAdapter().getItem, so the two
 * always agree. The delete cell is position EMOJI_COUNT, the 49th and last cell.
 */
package com.bridevio.iboss.activity.fcchatting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

/**
 * 表情格子，最后一格是删除键
 */
public class EmojiGrid extends GridView implements AdapterView.OnItemClickListener {

    /**
     * 表情从 0x1f600 起的 EMOJI_COUNT 个
     */
    private static final int EMOJI_FIRST = 0x1f600;
    /**
     * Positions 0 to 47 map to code points 0x1f600 to 0x1f62f; changing this count also moves the
     * delete cell, which sits at position EMOJI_COUNT.
     */
    private static final int EMOJI_COUNT = 48;

    private OnEmojiItemClickListener mOnEmojiItemClickListener;

    public interface OnEmojiItemClickListener {
        void onEmojiItemClick(int position, String EmojiName);

        void onEmojiDelClick();
    }

    public EmojiGrid(Context context) {
        this(context, null);
    }

    public EmojiGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(7);
        setAdapter(new EmojiAdapter());
        setOnItemClickListener(this);
    }

    public void setOnEmojiItemClickListener(OnEmojiItemClickListener listener) {
        mOnEmojiItemClickListener = listener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mOnEmojiItemClickListener == null) {
            return;
        }
        if (position == EMOJI_COUNT) {
            mOnEmojiItemClickListener.onEmojiDelClick();
        } else {
            // The name passed on is the emoji character itself; for example, position 4 gives the
            // character for 0x1f604.
            mOnEmojiItemClickListener.onEmojiItemClick(position, (String) getAdapter().getItem(position));
        }
    }

    private class EmojiAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return EMOJI_COUNT + 1;
        }

        @Override
        public Object getItem(int position) {
            return position == EMOJI_COUNT ? "⌫" : new String(Character.toChars(EMOJI_FIRST + position));
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is always a TextView made by this adapter, so the cast holds; size and
            // gravity are set only when the view is first created.
            TextView textView = (TextView) convertView;
            if (textView == null) {
                textView = new TextView(getContext());
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(24);
            }
            textView.setText((String) getItem(position));
            return textView;
        }
    }
}
