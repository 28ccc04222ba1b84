/*
 * An EditText whose text is sent with each emoji character turned into its 0x code through
 * EmojiconStringHandler.toEmojiCode.
 */
package com.bridevio.iboss.activity.fcchatting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

/**
 * 可输入表情的输入框，发送时表情换成编码
 */
public class EmojiconEditText extends EditText {

    public EmojiconEditText(Context context) {
        super(context);
    }

    public EmojiconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 要发送的文字，表情为编码
     */
    public String getEmojiconTextString() {
        return EmojiconStringHandler.toEmojiCode(getText());
    }

    /**
     * 向输入框发送按键（表情面板的删除键）
     */
    public InputConnection getInputConnection() {
        // Each call builds a new InputConnection from an empty EditorInfo rather than returning
        // the one the keyboard already holds.
        return onCreateInputConnection(new EditorInfo());
    }
}
