/*
 * Hosts a shop registration web page in a WebView and bridges it to native code. onCreate reads
 * the start URL from the intent, configures the WebView and loads it; on each resource request the
 * optional extra string is injected as window.merchant. The page calls the android interface to
 * pick a photo, finish, or hand over login data. A picked photo is uploaded in two requests (a
 * token request, then a base64 upload), and the server reply is passed back to the page through
 * window.invokeJS. pageUrl, updated on each page start, decides whether goMain accepts login data.
 */
package com.bridevio.iboss.activity.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HCreateShopActivity extends GestureBaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys shared by the start methods and the code that reads them back.
     */
    private static final String EXTRA = "extra";
    private static final String URL = "url";
    private LinearLayout container;
    private WebView  wv_register_show;
    /**
     * Request code for SelectPhotoActivity, checked in onActivityResult.
     */
    public static final int TO_SELECT_PHOTO = 1;
    private String loadUrl = "";
    /**
     * URL of the page most recently started, compared with the host of loadUrl in goMain; empty
     * until the first page starts.
     */
    private String pageUrl = "";
    private String upPath = "";

    /**
     * Starts the activity only when FastClick.isFastClick() returns true; otherwise the call does
     * nothing.
     */
    public static void start(Context context, String url)
    {
        if(FastClick.isFastClick()) {
            Intent intent = new Intent(context, HCreateShopActivity.class);
            intent.putExtra(URL, url);
            context.startActivity(intent);
        }
    }

    /**
     * Same as start, plus the extra string that later becomes window.merchant.
     */
    public static void startWithExtra(Context context, String url, String extra)
    {
        if(FastClick.isFastClick()) {
            L.i("11111111");
            L.i(url);
            L.j(extra);
            Intent intent = new Intent(context, HCreateShopActivity.class);
            intent.putExtra(URL, url);
            intent.putExtra(EXTRA, extra);
            context.startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_web_show);
        loadUrl =   getIntent().getStringExtra(URL);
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
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);     //支持缩放，默认为true。
        webSettings.setBuiltInZoomControls(true); //设置内置的缩放控件。
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setDatabasePath(getFilesDir().getAbsolutePath()+"/com.bridevio.iboss/Web");

        // This later call replaces the LOAD_CACHE_ELSE_NETWORK setting above, so the effective
        // cache mode is LOAD_DEFAULT.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        webSettings.setDomStorageEnabled(true); // 开启 DOM storage API 功能
        webSettings.setGeolocationEnabled(true); //开启 Geolocation 功能

        WebView.setWebContentsDebuggingEnabled(true);

        wv_register_show.requestFocus();
        WebAppInterface webAppInterface = new WebAppInterface(this);
        // Page scripts reach the @JavascriptInterface methods of WebAppInterface as
        // window.android.
        wv_register_show.addJavascriptInterface(webAppInterface, "android");
        wv_register_show.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                // Every link loads in this same WebView, so navigation stays in the activity and
                // the back key can step through its history.
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                pageUrl = url;
                super.onPageStarted(view, url, favicon);
            }
            @Override
            public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {


                // shouldInterceptRequest is called off the UI thread, so the script injection is
                // posted to the UI thread. It runs once for every resource request, setting
                // window.merchant again each time.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        wv_register_show.loadUrl("javascript: (function(){ window.merchant = " + merchantLiteral(getIntent().getStringExtra(EXTRA)) + "})() ");

                    }
                });

                return super.shouldInterceptRequest(view, request);
            }

        });
        wv_register_show.setWebChromeClient(new WebChromeClient(){ });

    }
    /**
     * Turns the extra into JavaScript source for the merchant value. null gives null, a JSON
     * string value is quoted again, other JSON values print as their JSON text, and text that
     * fails to parse is quoted as a string. For example, {"id":5} stays an object literal, while
     * "hi" in quotes becomes a quoted string again.
     */
    private static String merchantLiteral(String extra) {
        if (extra == null) {
            return "null";
        }
        try {
            Object value = new JSONTokener(extra).nextValue();
            if (value instanceof String) {
                return JSONObject.quote((String) value);
            }
            return String.valueOf(value);
        } catch (JSONException e) {
            return JSONObject.quote(extra);
        }
    }

    private void setWebViewLoadData() {
        wv_register_show.loadUrl(loadUrl);
        L.i("loadUrl===="+loadUrl);
        // This log prints the raw extra, not the merchantLiteral output that is actually injected.
        L.i("data===="+ "javascript: (function(){ window.merchant =" + getIntent().getStringExtra("extra") + "})() ");

        getIntent().hasExtra("extra");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the WebView history and finishes the activity only when there is
        // nothing left to go back to; both branches consume the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (wv_register_show.canGoBack()) {
                wv_register_show.goBack();
                return true;
            } else {
                finish();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_test:
                test();
                break;
        }
    }

    /**
     * Sets isFromH5 before opening the picker, as enterpriseCertification does; onActivityResult
     * resets it.
     */
    private void test() {
        SelectPhotoActivity.isFromH5 = true;
        startActivityForResult(new Intent(this, SelectPhotoActivity.class), TO_SELECT_PHOTO);
    }

    /**
     * Uploads the photo in two steps: a token request with the current timestamp, then an upload
     * URL built from that same timestamp and the token. showLoading is matched by hideLoading on
     * the upload result or on either failure.
     */
    void getToken(final String upPath){
        final String timestamp=""+DateFormat.getThisTime();
        showLoading();
        BossHttpBase.doTaskGetToken(this, Constants.H5_UPLOAD_IMG+"/index/get_token", timestamp, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                L.i(result.toString());
                // Double quotes are stripped from the token, so a quoted result such as "abc"
                // becomes abc in the query string.
                String url = Constants.H5_UPLOAD_IMG+"?act=upload_in_base64&app=comm&timestamp="+timestamp+"&token="+result.toString().replaceAll("\"","");
                HttpRequest.getInstance().doUploadH5FormatForRegisterWebShow(HCreateShopActivity.this, url,upPath, new HttpRequest.OnUpLoadResult() {
                    @Override
                    public void onSuccess(final String resultData) {
                        hideLoading();
                        L.i("后台返回："+resultData);
                        // Only a reply starting with { is treated as JSON; anything else,
                        // including an empty reply, shows the re-upload toast.
                        if (!TextUtils.isEmpty(resultData) && resultData.startsWith("{")) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JSONObject j = new JSONObject();
                                    if (wv_register_show != null) {
                                        JSONObject imgJson = null;
                                        try {
                                            imgJson = new JSONObject(resultData);
                                            j.put("type","GET_IMG_CERTIFICATION");
                                            j.put("data",imgJson);
                                            j.put("android",true);

                                            // Removes every backslash from the JSON text, so
                                            // escaped slashes written by JSONObject.toString, such
                                            // as \/, reach the page as a plain /.
                                            String s1 = (j.toString().replaceAll("\\\\", "").replaceAll("\\\\n", ""));
                                            // The page receives an object with type
                                            // GET_IMG_CERTIFICATION, the parsed upload reply as
                                            // data, and android set to true.
                                            wv_register_show.loadUrl("javascript:window.invokeJS(" + s1 + ")");
                                            L.i("返回给H5的数据:" + s1);
                                            L.j(s1);

                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            L.i("错误:"+e.getMessage());

                                        }

                                    }
                                }
                            });
                        } else {
                            ShowToast("数据格式错误，请重新上传！");
                        }
                    }

                    @Override
                    public void onProgress(long bytesWritten, long contentLength, boolean done) {

                    }

                    @Override
                    public void onFail(String error) {
                        hideLoading();
                        ShowToast(error);
                        L.i(error);
                    }
                });
            }

            @Override
            public void onFail(String error) {
                hideLoading();
                ShowToast(error);
                L.i(error);

            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is cleared on every result, including a cancelled pick.
        SelectPhotoActivity.isFromH5 = false;
        L.i("状态码：" + resultCode + "---" + requestCode);
        // Only a successful pick that returns data starts the upload; the path comes from the
        // photo_path extra.
        if (resultCode == RESULT_OK && requestCode == TO_SELECT_PHOTO && data != null) {
            upPath = data.getStringExtra("photo_path");
            L.i("拍照返回=" + upPath + " 图片大小=" + FileSizeUtil.getFileOrFilesSize(upPath, 2) + "KB");
            getToken(upPath);

        }
    }









    public class WebAppInterface {
        Context mContext;
        /** Instantiate the interface and set the context */
        WebAppInterface(Context c) {
            mContext = c;
        }
        @JavascriptInterface
        public void enterpriseCertification() {
            SelectPhotoActivity.isFromH5 = true;
            Intent intent = new Intent(HCreateShopActivity.this, SelectPhotoActivity.class);
            startActivityForResult(intent, TO_SELECT_PHOTO);

        }

        @JavascriptInterface
        public void goMain(String data) {
            L.i("goMain：" + data);
            // Login data is accepted only while the current page's host matches the start URL's
            // host, compared ignoring case. A missing host, including before any page has started,
            // makes the call return.
            String host = Uri.parse(pageUrl).getHost();
            if (host == null || loadUrl == null || !host.equalsIgnoreCase(Uri.parse(loadUrl).getHost())) {
                return;
            }
            // Only data starting with { is parsed as LoginInfo. The token is then stored under
            // both token and user_token, an action_login broadcast is sent, and MainActivity
            // opens.
            if (!TextUtils.isEmpty(data) && data.indexOf("{") == 0) {
                LoginInfo loginInfo = new Gson().fromJson(data, LoginInfo.class);
                UserSerivce.getInstance().setLoginUser(getApplicationContext(), loginInfo);

                PreferenceUtils.setString(HCreateShopActivity.this,"token", loginInfo.token);
                PreferenceUtils.setString(HCreateShopActivity.this,"user_token",loginInfo.token);
                LocalBroadcastManager.getInstance(HCreateShopActivity.this).sendBroadcast(new Intent("action_login"));
                gotoActivity(HCreateShopActivity.this, MainActivity.class, true);

            }
        }

        @JavascriptInterface
        public void goLogin(String data) {
            L.i("goLogin：" + data);

            // data is only logged; the call just closes this activity.
            finish();

        }

        @JavascriptInterface
        public void finishActivity() {
            L.i("finishActivity");
            finish();

        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The WebView is detached from its container before destroy.
        container.removeView(wv_register_show);
        wv_register_show.destroy();
    }

}
