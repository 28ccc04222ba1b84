/*
 * Hosts an H5 page in a ProgressWebView. It sets the title from the "title" extra, makes back
 * finish the page, enables JavaScript and DOM storage, and loads Constants.html_url followed by
 * the "url" extra.
 */
package com.bridevio.iboss.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.view.ProgressWebView;

/**
 * 商品评价 / 图文详情 H5 页面
 * 由店铺预览页面打开，带入 url(H5 路径)、title(标题)、type
 */
public class ProductCommentActivity extends BaseActivity {
    private ProgressWebView myWebView = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_comment);
        MyApplication.getInstance().addActivity(this);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        myWebView = (ProgressWebView) findViewById(R.id.webkit);
        WebSettings webSettings = myWebView.getSettings();
        // Scripts must run for the H5 page to work, and DOM storage gives it localStorage, which
        // WebView leaves off by default.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // The extra is joined to the base by plain string concatenation, so any path separator
        // must come from one of the two parts.
        myWebView.loadUrl(Constants.html_url + getIntent().getStringExtra("url"));
    }
}
