/*
 * WebView subclass whose one member is the XML constructor, which passes context and attributes
 * straight to WebView.
 */
package com.bridevio.iboss.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 协议页使用的WebView。
 */
public class CustomWebView extends WebView {

    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
