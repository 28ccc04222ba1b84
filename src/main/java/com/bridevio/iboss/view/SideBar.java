/*
 * Vertical letter index: onDraw spreads 27 labels evenly over the height, and onTouchEvent maps
 * the touch y to one of them, showing it in an optional TextView and asking an optional ListView's
 * SectionIndexer adapter for a position to jump to. setListView and setTextView may be left unset,
 * since both are null-checked.
 */
package com.bridevio.iboss.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * 右侧字母索引条。按住或滑过某个字母时，在提示框中显示该字母，
 * 并让列表跳到该字母开头的第一项(列表的适配器需实现SectionIndexer，section为字母的char值)。
 */
public class SideBar extends View {

    private char[] letters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    private ListView list;
    private TextView mDialogText;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(11 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView list) {
        this.list = list;
    }

    public void setTextView(TextView mDialogText) {
        this.mDialogText = mDialogText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One line of text per letter, one letter wide.
        int lineHeight = (int) (paint.getTextSize() * 1.5f);
        // Example: text size 33 px gives line height 49, so it asks for 98 wide and 1323 tall,
        // limited by what the parent allows.
        setMeasuredDimension(resolveSize(lineHeight * 2, widthMeasureSpec),
                resolveSize(lineHeight * letters.length, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Example: height 540 and y 110 give 110/540*27 = 5.5, so index 5, the letter E; drags
        // above or below the view clamp to the first or last letter.
        int idx = (int) (event.getY() / getHeight() * letters.length);
        if (idx >= letters.length) {
            idx = letters.length - 1;
        } else if (idx < 0) {
            idx = 0;
        }
        // Down and move update the hint and the list; up, cancel and other actions hide the hint.
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            if (mDialogText != null) {
                mDialogText.setVisibility(View.VISIBLE);
                mDialogText.setText(String.valueOf(letters[idx]));
            }
            ListAdapter adapter = list == null ? null : list.getAdapter();
            if (adapter instanceof SectionIndexer) {
                // The letter's char is widened to int and passed as the section; -1 means no
                // match, so the list stays put.
                int position = ((SectionIndexer) adapter).getPositionForSection(letters[idx]);
                if (position != -1) {
                    list.setSelection(position);
                }
            }
        } else if (mDialogText != null) {
            mDialogText.setVisibility(View.INVISIBLE);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = (float) getHeight() / letters.length;
        float x = getWidth() / 2f;
        for (int i = 0; i < letters.length; i++) {
            // The baseline sits a quarter slot above each slot's bottom.
            canvas.drawText(String.valueOf(letters[i]), x, height * (i + 1) - height / 4, paint);
        }
        super.onDraw(canvas);
    }
}
