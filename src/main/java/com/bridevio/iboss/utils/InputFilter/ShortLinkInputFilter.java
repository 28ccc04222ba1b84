package com.bridevio.iboss.utils.InputFilter;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import java.util.regex.Pattern;

/**
 * 短信模板不能自己输入链接（短链接由系统生成），含链接的输入被拒绝并提示
 */
public class ShortLinkInputFilter implements InputFilter {

    private static final Pattern LINK = Pattern.compile("(?i)(https?://|www\\.)");

    private Context mContext;

    public ShortLinkInputFilter(Context context) {
        this.mContext = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Text before the edit, then the new characters, then text after the replaced range, e.g.
        // dest "ab" with "x" inserted at 1 gives "axb".
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (LINK.matcher(result).find()) {
            Toast.makeText(mContext, "短信内容不能包含链接", Toast.LENGTH_SHORT).show();
            // Returning the replaced range keeps the old text and cancels the edit; returning null
            // accepts the input as typed.
            return dest.subSequence(dstart, dend);
        }
        return null;
    }
}
