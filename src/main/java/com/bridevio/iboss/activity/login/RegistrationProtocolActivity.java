/*
 * Shows an agreement or policy page from a URL in a CustomWebView under a title bar. initView
 * configures the WebView, loads the "url" extra and sets an initial title from the "type", "url"
 * or "title" extras. Once the page reports its own title, onReceivedTitle overwrites that initial
 * text.
 */
package com.bridevio.iboss.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.utils.L;
import com.bridevio.iboss.view.CustomWebView;

import java.lang.reflect.Method;

public class RegistrationProtocolActivity extends GestureBaseActivity implements View.OnClickListener {

    private Button btn_back;
    private TextView tv_title;
    private CustomWebView wv_xieyi;
    private String url;
    private String type = "";

    /**
     * Values for the "type" extra; only REGISTRATION_PROTOCOL is tested here, and any other
     * non-empty type falls through to the privacy title.
     */
    public static final String REGISTRATION_PROTOCOL = "registration_protocol";
    public static final String PRIVACY_PROTOCOL = "privacy_protocol";

    /**
     * Puts no "type" extra, so screens opened this way take their initial title from a non-empty
     * "title" extra or else the privacy title, unless the URL equals Constants.yonghuxieyi.
     */
    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, RegistrationProtocolActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_protocol);
        mContext = this;
        type = getIntent().getStringExtra("type");
        initView();
    }

    protected void initView() {
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        wv_xieyi = findViewById(R.id.wv_xieyi);
        // Lets HTTPS pages load HTTP subresources.
        wv_xieyi.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        wv_xieyi.getSettings().setDomStorageEnabled(true);
        wv_xieyi.getSettings().setDatabaseEnabled(true);
        String databasePath = this.getFilesDir().getAbsolutePath() + "/Bridevio/Web";
        wv_xieyi.getSettings().setDatabasePath(databasePath);
        wv_xieyi.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // 设置 js 可用
        wv_xieyi.getSettings().setJavaScriptEnabled(true);
        wv_xieyi.getSettings().setUseWideViewPort(true);
        wv_xieyi.getSettings().setPluginState(WebSettings.PluginState.ON);
        wv_xieyi.getSettings().setLoadWithOverviewMode(true);
        // 允许访问文件
        wv_xieyi.getSettings().setAllowFileAccess(true);
        wv_xieyi.getSettings().setSupportZoom(true);
        wv_xieyi.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        CustomWebView.setWebContentsDebuggingEnabled(true);
        // 设置webview 视图
        wv_xieyi.setWebViewClient(new WebViewClient());
        wv_xieyi.requestFocus();
        wv_xieyi.getSettings().setDomStorageEnabled(true);
        // Calls setAllowUniversalAccessFromFileURLs(false) by reflection; if the method cannot be
        // found or invoked, the exception is only printed and setup continues.
        try {
            Method m = wv_xieyi.getSettings().getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
            if (m != null) {
                m.invoke(wv_xieyi.getSettings(), false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        wv_xieyi.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                L.i("title=" + title);
                tv_title.setText(title + "");
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                super.onGeolocationPermissionsShowPrompt(origin, callback);
                L.i("onGeolocationPermissionsShowPrompt");
                callback.invoke(origin, true, false);
            }

            @Override
            public void onGeolocationPermissionsHidePrompt() {
                super.onGeolocationPermissionsHidePrompt();
                L.i("onGeolocationPermissionsHidePrompt");
            }
        });
        url = getIntent().getStringExtra("url");
        wv_xieyi.getSettings().setJavaScriptEnabled(true);
        wv_xieyi.loadUrl(url);

        // A REGISTRATION_PROTOCOL type or the Constants.yonghuxieyi URL gives 用户协议 ("user
        // agreement"). Otherwise, with no type and a non-empty "title" extra, that text is used,
        // and anything else gives 隐私政策 ("privacy policy"). For example, type PRIVACY_PROTOCOL with
        // a title extra still shows the privacy title.
        if(TextUtils.equals(type, REGISTRATION_PROTOCOL) || TextUtils.equals(url, Constants.yonghuxieyi)) {
            tv_title.setText("用户协议");
        } else if (TextUtils.isEmpty(type) && !TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            tv_title.setText(getIntent().getStringExtra("title"));
        } else {
            tv_title.setText("隐私政策");
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }
}
