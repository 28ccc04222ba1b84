/*
 * Shows a registration web page in a WebView and bridges it to native screens. The page comes from
 * the "url" extra, and the "extra" extra is written into the page as window.merchant right after
 * the first load and again on each intercepted request. JavaScript calls the object exposed as
 * "android" to open the photo picker, hand over login data that is stored before MainActivity
 * opens, or close the screen. A picked photo flows from onActivityResult into getToken, which
 * fetches an upload token, uploads the image and passes the server reply back to the page through
 * window.invokeJS. pageUrl, set as each page starts loading, limits the login call to pages on the
 * starting URL's host.
 */
package com.bridevio.iboss.activity.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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

public class RegisterWebShowActivity extends GestureBaseActivity implements View.OnClickListener {
    private LinearLayout container;
    private WebView wv_register_show;
    /**
     * Intent extra keys used by startWithExtra and onCreate; the injection code reads the "extra"
     * key by its literal.
     */
    private static final String URL = "url";
    private static final String EXTRA = "extra";
    private String loadUrl = "";
    /**
     * Written by the WebViewClient on the UI thread and read from JavaScript-bridge calls, which
     * WebView runs on a separate thread, hence volatile.
     */
    private volatile String pageUrl;
    /**
     * Request code for the photo picker, used both to launch it and to match its result in
     * onActivityResult.
     */
    public static final int TO_SELECT_PHOTO = 1;
    private String upPath = "";

    /**
     * Opens only when FastClick.isFastClick() returns true; extra must be a JavaScript expression,
     * such as a JSON object literal, because it is pasted into script unquoted.
     */
    public static void startWithExtra(Context context, String url, String extra) {
        if(FastClick.isFastClick()) {
            Intent intent = new Intent(context, RegisterWebShowActivity.class);
            intent.putExtra(URL, url);
            intent.putExtra(EXTRA, extra);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_web_show);
        StatusBarUtils.setWindowStatusBarColor(this, R.color.topbar_color_register_web);
        StatusBarUtils.setStatusBarLightMode(this,false);
        loadUrl = getIntent().getStringExtra(URL);
        Log.d("loadUrl",loadUrl);
        initView();
        setWebViewLoadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        container = (LinearLayout) findViewById(R.id.container);
        wv_register_show = (WebView) findViewById(R.id.wv_register_show);
        findViewById(R.id.tv_test).setOnClickListener(this);

        WebSettings webSettings = wv_register_show.getSettings();
        //设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //设置适应Html5的一些方法
        webSettings.setDomStorageEnabled(true);
        //应用可以有数据库
        webSettings.setDatabaseEnabled(true);
        //允许JS自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //允许访问文件
        webSettings.setAllowFileAccess(true);
        //关于屏幕缩放的处理
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。若为false，则该WebView不可缩放
        // The later setCacheMode call replaces this one, so LOAD_DEFAULT is the mode in effect.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDatabasePath(getFilesDir().getAbsolutePath() + "/com.bridevio.iboss/Web");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // This static switch applies to every WebView in the process, not only this one.
        WebView.setWebContentsDebuggingEnabled(true);
        wv_register_show.requestFocus();
        //定义js接口

        WebAppInterface webAppInterface = new WebAppInterface(this);

        //注册js接口， java 对象名字， js 代码里的对象名字
        wv_register_show.addJavascriptInterface(webAppInterface,"android");

        //重写这个方法，控制webView 点击WebView内的链接，在当前的webview跳转。
        wv_register_show.setWebViewClient(new WebViewClient() {
            // Loads every link inside this WebView and returns true, so no other app is asked to
            // open it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            // Records the URL of each page as it starts loading; isPageFromLoadHost compares
            // against it.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }

            // Runs on a background thread for each resource request, so the re-injection is posted
            // to the UI thread; this keeps window.merchant set across navigations. If "extra" is
            // missing, the script becomes "window.merchant = null". Returning super's response
            // lets every request load normally.
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wv_register_show.loadUrl("javascript: "+"(function(){ window.merchant = "+ getIntent().getStringExtra("extra") +"})() ");
                    }
                });
                return super.shouldInterceptRequest(view, request);
            }
        });
        wv_register_show.setWebChromeClient(new WebChromeClient());
    }

    /**
     * True only when both URLs are non-empty and their hosts match ignoring case, so pages on
     * "HOST/a" and "host/b" match, while a page with no host, such as a data: URL, gives false.
     */
    private boolean isPageFromLoadHost() {
        String current = pageUrl;
        if (TextUtils.isEmpty(current) || TextUtils.isEmpty(loadUrl)) {
            return false;
        }
        String pageHost = Uri.parse(current).getHost();
        String loadHost = Uri.parse(loadUrl).getHost();
        return pageHost != null && pageHost.equalsIgnoreCase(loadHost);
    }

    private void setWebViewLoadData() {
        wv_register_show.loadUrl(loadUrl);
        if(getIntent().hasExtra("extra")){
            wv_register_show.loadUrl("javascript: "+"(function(){ window.merchant = "+ getIntent().getStringExtra("extra") +"})() ");
        }
    }

    public class WebAppInterface {
        Context mContext;
        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }
        /**
         * Sets the static flag on SelectPhotoActivity before launching it for TO_SELECT_PHOTO;
         * onActivityResult clears the flag again.
         */
        @JavascriptInterface        //js调用企业认证
        public void enterpriseCertification() {
            SelectPhotoActivity.isFromH5 = true;
            Intent intent = new Intent(RegisterWebShowActivity.this, SelectPhotoActivity.class);
            startActivityForResult(intent, TO_SELECT_PHOTO);
        }
        /**
         * Does nothing unless the current page is on the starting URL's host and json has "{" at
         * index 0, so even leading whitespace makes the call do nothing. The token is stored under
         * both "token" and "user_token"; PhoneBind2Activity reads the latter for its SMS request.
         * The login broadcast is sent before MainActivity is opened.
         */
        @JavascriptInterface//js调用跳转到主页
        public void goMain(String json) {
            L.i("goMain："+json);
            if (!isPageFromLoadHost()) {
                return;
            }
            if (!TextUtils.isEmpty(json)&&json.indexOf("{") == 0) {
                LoginInfo mLoginInfo = new Gson().fromJson(json, LoginInfo.class);
                UserSerivce.getInstance().setLoginUser(getApplicationContext(), mLoginInfo);
                PreferenceUtils.setString(RegisterWebShowActivity.this,"token",mLoginInfo.token);
                PreferenceUtils.setString(RegisterWebShowActivity.this,"user_token",mLoginInfo.token);
                // 发送广播给予登录信息
                Intent intent = new Intent("action_login");
                LocalBroadcastManager.getInstance(RegisterWebShowActivity.this).sendBroadcast(intent);
                gotoActivity(RegisterWebShowActivity.this,MainActivity.class,true);
            }
        }
        /**
         * The json argument is only logged; the call simply closes this screen.
         */
        @JavascriptInterface//js调用跳转到登录页面
        public void goLogin(String json) {
            L.i("goLogin："+json);
            finish();
        }
        @JavascriptInterface//js调用关闭页面
        public void finishActivity() {
            L.i("finishActivity");
            RegisterWebShowActivity.this.finish();
        }



    }

    //点击回退按钮时，判断webview能否回退
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView's own history, and only when that history is empty does it
        // close the screen; other keys get the default handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && wv_register_show.canGoBack()) {
            wv_register_show.goBack();   //后退
            return true;    //已处理
        }
        else if((keyCode == KeyEvent.KEYCODE_BACK)){
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the WebView from its parent before destroy() so the destroyed view is not left
        // in the layout.
        container.removeView(wv_register_show);
        wv_register_show.destroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_test:
                test();
                break;
        }
    }

    /**
     * Same picker launch as enterpriseCertification, triggered by the tv_test view instead of
     * JavaScript.
     */
    private void test() {
        SelectPhotoActivity.isFromH5 = true;
        Intent intent = new Intent(this, SelectPhotoActivity.class);
        startActivityForResult(intent, TO_SELECT_PHOTO);
    }

    /**
     * Chains two requests: first a token keyed by the current timestamp, then an upload whose URL
     * repeats that timestamp and adds the token. The loading indicator stays up across both and is
     * hidden in each of the three final callbacks.
     */
    void getToken(String upPath) {
        String timestamp = DateFormat.getThisTime() + "";
        showLoading();
        BossHttpBase.doTaskGetToken(this, Constants.H5_UPLOAD_IMG + "/index/get_token", timestamp, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                L.i(result.toString());
                // Strips every double quote from the token reply, so a body of "\"abc\"" becomes
                // abc.
                String uploadUrl = Constants.H5_UPLOAD_IMG + "?act=upload_in_base64&app=comm&timestamp=" + timestamp + "&token=" +
                        result.toString().replaceAll("\"", "");
                HttpRequest.getInstance().doUploadH5FormatForRegisterWebShow(RegisterWebShowActivity.this, uploadUrl, upPath, new HttpRequest.OnUpLoadResult() {
                    @Override
                    public void onProgress(long progress, long total, boolean done) {

                    }

                    @Override
                    public void onSuccess(final String resultData) {
                        hideLoading();
                        L.i("后台返回：" + resultData);
                        // Only a reply beginning with "{" is passed on; anything else shows an
                        // error and leaves the page untouched.
                        if (TextUtils.isEmpty(resultData) || !resultData.startsWith("{")) {
                            ShowToast("数据格式错误，请重新上传！");
                            return;
                        }
                        // runOnUiThread makes loadUrl run on the UI thread, which WebView
                        // requires.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                JSONObject postData = new JSONObject();
                                // The page receives an object of the form
                                // {"type":"GET_IMG_CERTIFICATION","data":<server
                                // reply>,"android":true}.
                                if (wv_register_show != null) {
                                    try {
                                        JSONObject datajson = new JSONObject(resultData);
                                        postData.put("type", "GET_IMG_CERTIFICATION");
                                        postData.put("data", datajson);
                                        postData.put("android", true);
                                        // Removes every backslash from the JSON text, so escaped
                                        // slashes "\/" in URLs become "/". The result goes
                                        // unquoted inside invokeJS(...) as an object literal.
                                        String resultlData = postData.toString().replaceAll("\\\\", "").replaceAll("\\\\n", "");
                                        wv_register_show.loadUrl("javascript:window.invokeJS(" + resultlData + ")");
                                        L.i("返回给H5的数据:" + resultlData);
                                        L.j(resultlData);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        L.i("错误:" + e.getMessage());
                                    }

                                }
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


            @Override
            public void onFail(String errorMsg) {
                hideLoading();
                ShowToast(errorMsg);
                L.i(errorMsg);
            }
        });
    }

    /**
     * Clears the static flag for every result, including cancels; an upload starts only for
     * RESULT_OK on TO_SELECT_PHOTO with a non-null intent, using its "photo_path" extra.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        SelectPhotoActivity.isFromH5 = false;
        L.i("状态码：" + resultCode + "---" + requestCode);
        if (resultCode == RESULT_OK && requestCode == TO_SELECT_PHOTO) {
            if (null != data) {
                upPath = data.getStringExtra("photo_path");
                L.i("拍照返回=" + upPath + " 图片大小=" + FileSizeUtil.getFileOrFilesSize(upPath, 2) + "KB");
                getToken(upPath);
            }
        }
    }
}
