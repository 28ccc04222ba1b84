/*
 * Shows a web page in a WebView for finishing an incomplete account, hands the caller's extra to
 * the page as window.merchant, and lets the page call back into the app through an object named
 * "android". startWithExtra passes the URL and extra, onCreate reads the URL, initView sets up the
 * WebView and its clients, and setWebViewLoadData loads the page. When the page asks for a
 * certification photo, SelectPhotoActivity is opened. Its result goes to onActivityResult and then
 * getToken, which uploads the image and passes the server's JSON back to the page through
 * window.invokeJS. The page's goMain call stores the returned login and opens the main screen.
 */
package com.bridevio.iboss.activity.login;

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

/**
 * 未完善信息界面
 */

public class NoCommpleteWebActivity extends GestureBaseActivity implements View.OnClickListener{
    /**
     * Intent extra keys, used both by startWithExtra when it writes and by this activity when it
     * reads.
     */
    private static final String URL="url";
    private static final String EXTRA="extra";
    private WebView webView;
    private String loadUrl = "";
    /**
     * Request code for the photo picker; onActivityResult acts only on results carrying it.
     */
    public static final int TO_SELECT_PHOTO = 1;
    /**
     * Path of the last photo returned by the picker; getToken receives it as a parameter.
     */
    private String upPath = "";
    private LinearLayout container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_commplete_web);
        StatusBarUtils.setWindowStatusBarColor(this,R.color.topbar_color_register_web);
        StatusBarUtils.setStatusBarLightMode(this,false);

        loadUrl = getIntent().getStringExtra(URL);
        Log.d("loadUrl", loadUrl);
        initView();
        setWebViewLoadData();
    }

    /**
     * The activity is started only when FastClick.isFastClick() returns true. extra is pasted
     * verbatim into a JavaScript assignment, so it must be a valid JS expression such as a JSON
     * object string.
     */
    public static void  startWithExtra(Context context,String url,String extra){
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, NoCommpleteWebActivity.class);
            intent.putExtra(URL, url);
            intent.putExtra(EXTRA, extra);
            context.startActivity(intent);
        }
    }

    private void initView(){
        container = (LinearLayout) findViewById(R.id.container);

        webView = (WebView) findViewById(R.id.webView);

        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);

        settings.setDomStorageEnabled(true);

        settings.setDatabaseEnabled(true);

        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        settings.setAllowFileAccess(true);

        settings.setSupportZoom(true);

        settings.setBuiltInZoomControls(true);


        // LOAD_DEFAULT, set a few lines below, replaces this mode, so the WebView ends up using
        // cached content when it is valid.
        settings.setCacheMode(android.webkit.WebSettings.LOAD_NO_CACHE);

        settings.setDatabasePath(getFilesDir().getAbsolutePath()
                + "com.bridevio.iboss/Web");

        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        settings.setDomStorageEnabled(true);

        settings.setGeolocationEnabled(true);

        // This static call turns on remote debugging for every WebView in the process, not just
        // this one.
        WebView.setWebContentsDebuggingEnabled(true);

        webView.requestFocus();

        WebAppInterface wai=new WebAppInterface(this);
        // The page sees this object as window.android; only the @JavascriptInterface methods of
        // WebAppInterface can be called from it.
        webView.addJavascriptInterface(wai, "android");

        webView.setWebViewClient(new WebViewClient() {
            // Returning true after loading the URL here keeps every link navigation inside this
            // WebView.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        webView.loadUrl("javascript: (function(){ window.merchant = " + getIntent().getStringExtra("extra") + "})() ");
                    }
                });
                return super.shouldInterceptRequest(view, request);
            }
        });

        webView.setWebChromeClient(new WebChromeClient());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history first and closes the activity only when there is
        // no page to go back to; both paths consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Log.d("canGoBack",webView.canGoBack()+"");
            if (webView.canGoBack()) {
                webView.goBack();

                return true;
            }
           finish() ;
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is taken out of its parent before destroy() is called.
        container.removeView(webView);
        webView.destroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                onBackPressed();
                break;
        }

    }

    // 供H5调用的接口
    public class WebAppInterface {
        Context mContext;

        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext=c;
        }

        @JavascriptInterface
        public void enterpriseCertification() {
            // The static flag stays true while the picker is open; onActivityResult clears it.
            SelectPhotoActivity.isFromH5 = true;
            Intent intent = new Intent(NoCommpleteWebActivity.this, SelectPhotoActivity.class);
            startActivityForResult(intent,TO_SELECT_PHOTO);

        }

        @JavascriptInterface
        public void goMain(String data) {
            L.i("goMain：" + data);
            // Only a non-empty string whose first character is "{" is parsed; input such as "" or
            // "null" is ignored and the page stays open.
            if (!TextUtils.isEmpty(data) && data.indexOf("{") == 0) {
                LoginInfo user = new Gson().fromJson(data, LoginInfo.class);
                UserSerivce.getInstance().setLoginUser(getApplicationContext(), user);
                // The same token is stored under two keys; "user_token" is the one
                // PhoneBind1Activity later adds to SMS requests.
                PreferenceUtils.setString(NoCommpleteWebActivity.this, "token", user.token);
                PreferenceUtils.setString(NoCommpleteWebActivity.this, "user_token", user.token);

                LocalBroadcastManager.getInstance(NoCommpleteWebActivity.this).sendBroadcast(new Intent("action_login"));

                gotoActivity(NoCommpleteWebActivity.this, MainActivity.class, true);
            }
        }

        @JavascriptInterface
        public void goLogin(String data) {
            L.i("goLogin：" + data);
            // The data argument is only logged; the call just closes this screen.
            finish();
        }

        @JavascriptInterface
        public void finishActivity() {
            L.i("finishActivity");
            finish();
        }
    }


    private void setWebViewLoadData() {
        // The page is loaded first; then, if an extra was passed, window.merchant is set right
        // away, and it is set again on every intercepted request.
        webView.loadUrl(loadUrl);

        if (getIntent().hasExtra(EXTRA)) {
            webView.loadUrl("javascript: (function(){ window.merchant = " + getIntent().getStringExtra(EXTRA) + "})() ");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is cleared for every result, including cancelled or unrelated ones.
        SelectPhotoActivity.isFromH5 = false;
        L.i("状态码：" + resultCode + "---" + requestCode);
        // Only an OK result for TO_SELECT_PHOTO with a non-null Intent starts the upload; anything
        // else is dropped.
        if (resultCode == RESULT_OK && requestCode == TO_SELECT_PHOTO && data != null) {
            // 照片的路径
            upPath = data.getStringExtra("photo_path");
            L.i("拍照返回" + "=" + upPath + " 图片大小=" + FileSizeUtil.getFileOrFilesSize(upPath, 2) + "KB");

            getToken(upPath);
        }
    }

    /**
     * The upload takes two requests that share one timestamp. The first fetches a token for that
     * timestamp, and the second posts the image to a URL carrying both. Quotes are stripped from
     * the token, so a response of "abc" in quotes becomes token=abc.
     */
    void getToken(final String upPath) {
        final String timestamp = "" + DateFormat.getThisTime();
        showLoading();
        BossHttpBase.doTaskGetToken(this, Constants.H5_UPLOAD_IMG + "/index/get_token", timestamp, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object data) {
                L.i(data.toString());
                String uploadUrl = Constants.H5_UPLOAD_IMG + "?act=upload_in_base64&app=comm&timestamp=" + timestamp + "&token=" + data.toString().replaceAll("\"", "");

                HttpRequest.getInstance().
                        doUploadH5FormatForRegisterWebShow(NoCommpleteWebActivity.this, uploadUrl, upPath, new HttpRequest.OnUpLoadResult() {
                            @Override
                            public void onProgress(long totalSize, long transferredSize, boolean isCompleted) {
                            }

                            @Override
                            public void onFail(String msg) {
                                hideLoading();
                                ShowToast(msg);
                                L.i(msg);
                            }

                            @Override
                            public void onSuccess(final String data) {
                                hideLoading();
                                L.i("后台返回：" + data);
                                // Only a reply beginning with "{" goes to the page; any other
                                // reply shows a format error toast.
                                if (!TextUtils.isEmpty(data) && data.startsWith("{")) {
                                    //刷新webview数据
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            JSONObject backData = new JSONObject();
                                            if (null != webView) {
                                                try {
                                                    JSONObject dataJson = new JSONObject(data);

                                                    backData.put("type", "GET_IMG_CERTIFICATION");
                                                    backData.put("data", dataJson);
                                                    backData.put("android", true);
                                                    String temp = backData.toString().replaceAll("\\\\", "").replaceAll("\\\\n", "");
                                                    // The page receives an object with type
                                                    // GET_IMG_CERTIFICATION, the server's JSON under
                                                    // data, and android set to true.
                                                    webView.loadUrl("javascript:" + "window.invokeJS(" + temp + ")");

                                                    L.i("返回给H5的数据:" + temp);
                                                    L.j(temp);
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
                        });
            }

            @Override
            public void onFail(String data) {
                // If the token request fails, the spinner is hidden and the server message is
                // shown; no upload is tried.
                hideLoading();
                ShowToast(data);
                L.i(data);
            }
        });
    }
}
