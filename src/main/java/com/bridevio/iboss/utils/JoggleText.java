/*
 * Returns the text with its trailing dots cut to one, and starts a loop on the view that every 500
 * ms sets the dots to 2, 3, 1, 2 and so on.
 */
package com.bridevio.iboss.utils;

import android.widget.TextView;

/**
 * 文字末尾的省略号跳动（"..." 依次显示一到三个点），直到文字被改掉
 */
public class JoggleText {

    public static String setJoggleText(final String text, final TextView textView) {
        final String base = text.replaceAll("\\.+$", "");
        textView.postDelayed(new Runnable() {
            int dots = 1;

            @Override
            public void run() {
                String now = textView.getText().toString();
                // Stops once the shown text is no longer the base followed only by dots.
                if (!now.startsWith(base) || !now.substring(base.length()).matches("\\.*")) {
                    return;
                }
                // 1 becomes 2, 2 becomes 3, 3 becomes 1.
                dots = dots % 3 + 1;
                textView.setText(base + "...".substring(0, dots));
                textView.postDelayed(this, 500);
            }
        }, 500);
        return base + ".";
    }
}
