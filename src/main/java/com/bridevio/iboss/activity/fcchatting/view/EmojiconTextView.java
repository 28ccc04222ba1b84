/*
 * A TextView that shows emoji characters wherever the text holds 0x codes.
 */
package com.bridevio.iboss.activity.fcchatting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 把消息里的表情编码显示成表情的 TextView
 */
public class EmojiconTextView extends TextView {

    public EmojiconTextView(Context context) {
        super(context);
    }

    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // The one-argument setText also ends up here; the stored text is a plain String, so any
        // spans in the input are lost.
        super.setText(text == null ? null : EmojiconStringHandler.toEmojiText(text), type);
    }
}
