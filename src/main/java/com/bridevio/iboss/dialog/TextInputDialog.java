/*
 * Shows a modal text-entry dialog prefilled with value and hands the entered text to a
 * TextInputCallback on confirm. The confirm button's colours follow whether the field is empty,
 * both when the dialog opens and on every edit through a TextWatcher. Cancel closes the dialog
 * without calling back. Confirm does nothing while the text is empty; otherwise it calls the
 * callback and closes. The callback is held in one static field shared by all calls.
 */
package com.bridevio.iboss.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.utils.DensityUtil;
import com.bridevio.iboss.utils.L;

public class TextInputDialog {
    /**
     * Each textInput call overwrites this field, and the confirm listener reads it at click time.
     * The click therefore reaches whichever callback the most recent call stored, not necessarily
     * the one passed for that dialog.
     */
    private static TextInputCallback mTextInputCallback;
    public static void textInput(final Context mContext, String value, TextInputCallback mmTextInputCallback) {
        mTextInputCallback = mmTextInputCallback;

        final Dialog dlg = new Dialog(mContext, R.style.translucent);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.dialog_text_input, null);

        dlg.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dlg.getWindow().getAttributes();
        // The width is DensityUtil.dip2px applied to 320, written into the window's attributes
        // object.
        lp.width = DensityUtil.dip2px(mContext, 320.0F);
        dlg.setContentView(view);
        dlg.show();
        // Tapping outside does not close the dialog; only the two buttons do.
        dlg.setCanceledOnTouchOutside(false);

        final EditText et_text_input = (EditText) view.findViewById(R.id.et_text_input);
        final TextView tv_dialog_cancel = (TextView) view.findViewById(R.id.tv_dialog_cancel);
        final TextView tv_dialog_confirm = (TextView) view.findViewById(R.id.tv_dialog_confirm);

        // Uses the same colour rule as afterTextChanged: non-empty text gets red on white, and
        // empty text gets white on the grey edit colour. A prefilled value therefore opens with
        // the button already in its active colours.
        if(!TextUtils.isEmpty(value)){//截取之前的内容显示
            et_text_input.setText(value);
            tv_dialog_confirm.setTextColor(mContext.getResources().getColor(R.color.red));
            tv_dialog_confirm.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }else {
            tv_dialog_confirm.setTextColor(mContext.getResources().getColor(R.color.white));
            tv_dialog_confirm.setBackgroundColor(mContext.getResources().getColor(R.color.gray_edit_text));
        }

        et_text_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(TextUtils.isEmpty(s.toString())){
                    tv_dialog_confirm.setTextColor(mContext.getResources().getColor(R.color.white));
                    tv_dialog_confirm.setBackgroundColor(mContext.getResources().getColor(R.color.gray_edit_text));
                }else {
                    tv_dialog_confirm.setTextColor(mContext.getResources().getColor(R.color.red));
                    tv_dialog_confirm.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
            }
        });
        tv_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        tv_dialog_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.i("回复111："+mTextInputCallback+" "+et_text_input.getText().toString());
                // An empty field leaves the dialog open and skips the callback, matching the grey
                // state.
                if(TextUtils.isEmpty(et_text_input.getText().toString())){
                    return;
                }
                if (mTextInputCallback != null) {
                    mTextInputCallback.textInputCallback(et_text_input.getText().toString());
                }
                // cancel() runs after the callback and closes the dialog whether or not a callback
                // was stored.
                dlg.cancel();
            }
        });
    }

    public interface TextInputCallback {
        void textInputCallback(String value);
    }
}
