/*
 * Shows a web page in a WebView, passes the caller's extra string to it as window.merchant, and
 * lets the page call back into the app through a bridge named "android". Startup runs in this
 * order: onCreate reads the url extra, initView sets up the WebView and its clients, then
 * setWebViewLoadData loads the page. For photo upload, enterpriseCertification opens
 * SelectPhotoActivity for a result. onActivityResult then hands the photo path to getToken, which
 * fetches an upload token, uploads the file and passes the server's JSON back to the page through
 * window.invokeJS. The back key and the bridge's goBack both step back through WebView history
 * before closing the screen.
 */
package com.bridevio.iboss.activity.finance;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.MainActivity;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.SelectPhotoActivity;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.httprequest.HttpRequest;
import com.bridevio.iboss.jpush.LocalBroadcastManager;
import com.bridevio.iboss.utils.DateFormat;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.utils.FileSizeUtil;
import com.bridevio.iboss.utils.L;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.iboss.utils.StatusBarUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class WithdrawBankWebActivity extends GestureBaseActivity implements View.OnClickListener {
    private LinearLayout container;
    private WebView webView;
    /**
     * Intent extra keys: startWithExtra writes both, and onCreate, setWebViewLoadData and
     * shouldInterceptRequest read them back.
     */
    private static final String URL = "url";
    private static final String EXTRA = "extra";
    /**
     * Replaced in onCreate by the url extra, which is null if the caller did not set it.
     */
    private String loadUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_bank_web);

        StatusBarUtils.setWindowStatusBarColor(this, R.color.topbar_color_register_web);
        StatusBarUtils.setStatusBarLightMode(this, false);
        loadUrl = getIntent().getStringExtra(URL);
        Log.d("loadUrl", loadUrl);
        // initView must run first because it assigns webView, which setWebViewLoadData uses.
        initView();
        setWebViewLoadData();
    }

    /**
     * The activity starts only when FastClick.isFastClick() returns true, and otherwise the call
     * does nothing. extra is placed unquoted after "window.merchant =" in a script, so it must be
     * JavaScript source such as a JSON object literal, not plain text.
     */
    public static void startWithExtra(Context context, String url, String extra) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, WithdrawBankWebActivity.class);
            intent.putExtra(URL, url);
            intent.putExtra(EXTRA, extra);
            context.startActivity(intent);
        }
    }

    private void initView() {
        container = findViewById(R.id.container);
        webView = findViewById(R.id.webView);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);//是否可以缩放，默认true
        webSettings.setBuiltInZoomControls(true);//是否显示缩放按钮，默认false
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDatabasePath(getFilesDir().getAbsolutePath() + "/com.bridevio.iboss/Web");
        //其他细节操作
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);//启用地理定位
        WebView.setWebContentsDebuggingEnabled(true);
        webView.requestFocus();
        // Page scripts reach this object as window.android, and only its methods marked
        // @JavascriptInterface are callable.
        WebAppInterface web = new WebAppInterface(this);
        webView.addJavascriptInterface(web, "android");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);// 当打开新链接时，使用当前的 WebView，不会使用系统其他浏览
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                WithdrawBankWebActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript: (function(){ window.merchant = " + getIntent().getStringExtra(EXTRA) + "})() ");
                    }
                });
                return super.shouldInterceptRequest(view, request);
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both branches consume the back key, so only other keys reach super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("canGoBack", webView.canGoBack() + "");
            if (webView.canGoBack()) {
                webView.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is taken out of its parent layout before destroy() releases it.
        container.removeView(webView);
        webView.destroy();
    }

    @Override
    public void onClick(View v) {
        // Only the btn_back id is handled, and it goes through onBackPressed; other ids are
        // ignored.
        if (v.getId() == R.id.btn_back) {
            onBackPressed();
        }
    }

    /**
     * Bridge calls arrive on the WebView's JavaBridge thread, so any method that touches the
     * WebView must switch to the UI thread, as goBack does.
     */
    public class WebAppInterface {
        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        @JavascriptInterface
        public void enterpriseCertification() {
            // The static flag is set before SelectPhotoActivity starts, and onActivityResult
            // clears it whatever the result. The result comes back under TO_SELECT_PHOTO.
            SelectPhotoActivity.isFromH5 = true;
            Intent intent = new Intent(WithdrawBankWebActivity.this, SelectPhotoActivity.class);
            startActivityForResult(intent, TO_SELECT_PHOTO);
        }

        @JavascriptInterface
        public void goMain(String result) {
            L.i("goMain：" + result);
            // Only a string that starts with "{" is parsed as LoginInfo, and empty or other input
            // is ignored. The token is stored under both "token" and "user_token" before
            // "action_login" is broadcast and MainActivity opens.
            if (!TextUtils.isEmpty(result) && result.indexOf("{") == 0) {
                LoginInfo info = new Gson().fromJson(result, LoginInfo.class);
                UserSerivce.getInstance().setLoginUser(WithdrawBankWebActivity.this.getApplicationContext(), info);
                PreferenceUtils.setString(WithdrawBankWebActivity.this, "token", info.token);
                PreferenceUtils.setString(WithdrawBankWebActivity.this, "user_token", info.token);
                LocalBroadcastManager.getInstance(WithdrawBankWebActivity.this).sendBroadcast(new Intent("action_login"));
                gotoActivity(WithdrawBankWebActivity.this, MainActivity.class, true);
            }
        }

        @JavascriptInterface
        public void goLogin(String result) {
            // The result is only logged, and the screen closes.
            L.i("goLogin：" + result);
            finish();
        }

        @JavascriptInterface
        public void finishActivity() {
            L.i("finishActivity");
            finish();
        }

        @JavascriptInterface
        public void goBack() {
            // 页面从 JavaBridge 线程调用，WebView 只能在主线程操作
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }

    }

    private void setWebViewLoadData() {
        webView.loadUrl(loadUrl);
        // The merchant script runs right after loadUrl is called. shouldInterceptRequest sets the
        // value again as page resources load.
        if (getIntent().hasExtra(EXTRA)) {
            webView.loadUrl("javascript: (function(){ window.merchant = " + getIntent().getStringExtra(EXTRA) + "})() ");
        }
    }

    /**
     * Path of the last photo returned by SelectPhotoActivity, passed to getToken.
     */
    private String upPath = "";
    /**
     * Request code that links enterpriseCertification to onActivityResult.
     */
    public static final int TO_SELECT_PHOTO = 1;//注册认证拍照

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SelectPhotoActivity.isFromH5 = false;
        L.i("状态码：" + resultCode + "---" + requestCode);
        // An upload starts only for an OK result with this request code and non-null data.
        if (resultCode == RESULT_OK && requestCode == TO_SELECT_PHOTO && data != null) {
            //照片的路径
            upPath = data.getStringExtra("photo_path");
            L.i("拍照返回=" + upPath + " 图片大小=" + FileSizeUtil.getFileOrFilesSize(upPath, 2) + "KB");
            // 获得token
            getToken(upPath);
        }
    }

    /**
     * 获取token
     */
    void getToken(final String upPath) {
        // The same timestamp goes to the token request and into the upload URL, so both steps
        // share it. showLoading is matched by hideLoading in each success and failure callback.
        final String timestamp = DateFormat.getThisTime() + "";
        showLoading();
        BossHttpBase.doTaskGetToken(this, Constants.H5_UPLOAD_IMG + "/index/get_token",
                timestamp, new BossHttpBase.OnResult() {
                    @Override
                    public void onSuccess(Object data) {
                        L.i(data.toString());
                        // Quote characters are removed from the token response; for example, a
                        // response of "abc" in quotes gives token=abc.
                        final String url = Constants.H5_UPLOAD_IMG + "?act=upload_in_base64&app=comm"
                                + "&timestamp=" + timestamp + "&token=" + data.toString().replaceAll("\"", "");
                        HttpRequest.getInstance().doUploadH5FormatForRegisterWebShow(WithdrawBankWebActivity.this, url, upPath, new HttpRequest.OnUpLoadResult() {
                            @Override
                            public void onSuccess(final String resultData) {
                                hideLoading();
                                L.i("后台返回：" + resultData);
                                // Only a response that starts with "{" is forwarded to the page,
                                // and any other response shows an error toast.
                                if (!TextUtils.isEmpty(resultData) && resultData.startsWith("{")) {
                                    WithdrawBankWebActivity.this.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            final JSONObject object = new JSONObject();
                                            if (null != webView) {
                                                try {
                                                    JSONObject resultObject = new JSONObject(resultData);
                                                    // The page receives
                                                    // {"type":"GET_IMG_CERTIFICATION","data":<server
                                                    // response>,"android":true}.
                                                    object.put("type", "GET_IMG_CERTIFICATION");
                                                    object.put("data", resultObject);
                                                    object.put("android", true);
                                                    String data = object.toString().replaceAll("\\\\", "")
                                                            .replaceAll("\\\\n", "");
                                                    // The page must define window.invokeJS, or the call
                                                    // fails inside the page with no error reported here.
                                                    webView.loadUrl("javascript:window.invokeJS(" + data + ")");
                                                    L.i("返回给H5的数据:" + data);
                                                    L.j(data);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                    L.i("错误:" + e.getMessage());
                                                }
                                            }
                                        }
                                    });

                                } else {
                                    ShowToast("数据格式错误，请重新上传！");
                                }
                            }

                            @Override
                            public void onFail(String errorMsg) {
                                hideLoading();
                                ShowToast(errorMsg);
                                L.i(errorMsg);
                            }

                            @Override
                            public void onProgress(long totalSize, long currentSize, boolean networkSpeed) {

                            }
                        });
                    }

                    @Override
                    public void onFail(String errorMsg) {
                        hideLoading();
                        ShowToast(errorMsg);
                        L.i(errorMsg);
                    }
                });
    }
}
