/*
 * Shows a web page in a WebView under a title bar. star packs url, title and isLocal into the
 * launching Intent. onCreate enables JavaScript, DOM storage and file access, then loads the url.
 * The page's own title is shown only when the caller passed none. Back first walks the WebView
 * history and closes the screen only when no history is left.
 */
package com.bridevio.iboss.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bridevio.iboss.base.GestureBaseActivity;

/**
 * 网页：extra "url" 为地址，"title" 为标题（为空时用网页标题），"isLocal" 为本地页面
 */
public class WVActivity extends GestureBaseActivity {

    private TextView tv_title;
    private WebView wv;

    public static void star(Context context, String url, String title, boolean isLocal) {
        Intent intent = new Intent(context, WVActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("isLocal", isLocal);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wv);
        tv_title = (TextView) findViewById(R.id.tv_title);
        // final so that the chrome client below can test whether the caller supplied a title.
        final String title = getIntent().getStringExtra("title");
        tv_title.setText(title);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        wv = (WebView) findViewById(R.id.wv);
        wv.getSettings().setJavaScriptEnabled(true);
        wv.getSettings().setDomStorageEnabled(true);
        wv.getSettings().setAllowFileAccess(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser.
        wv.setWebViewClient(new WebViewClient());
        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String t) {
                super.onReceivedTitle(view, t);
                // When the caller's title is empty or missing, every title the page reports
                // replaces the bar text.
                if (TextUtils.isEmpty(title)) {
                    tv_title.setText(t);
                }
            }
        });
        wv.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        // When there is no page history, the normal back closes the activity; the bar's back
        // button takes this same path.
        if (wv.canGoBack()) {
            wv.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
