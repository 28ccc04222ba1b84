/*
 * Hosts a web page in a WebView and bridges it to native features. The page is loaded from the url
 * extra. An object named android lets page script trigger login, sharing, photo selection,
 * back-button visibility and payment. Native results go back to the page by evaluating invokeJS in
 * it. A photo request opens SelectPhotoActivity with the static isFromH5 flag set;
 * onActivityResult clears the flag, and getToken then fetches an upload token, uploads the chosen
 * file and posts the server's JSON to the page. onResume reports a payment result from the shared
 * MyApplication.WXPAY flag, and the WebViewClient routes page links by their scheme.
 */
package com.bridevio.iboss.activity.login;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.MainActivity;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.SelectPhotoActivity;
import com.bridevio.iboss.activity.wxapi.WxpayHelper;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.httprequest.HttpRequest;
import com.bridevio.iboss.jpush.LocalBroadcastManager;
import com.bridevio.iboss.popwindow.SharePopuWindow;
import com.bridevio.iboss.utils.DateFormat;
import com.bridevio.iboss.utils.DonwloadSaveImg;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.utils.FileSizeUtil;
import com.bridevio.iboss.utils.L;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.google.gson.Gson;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Back navigation walks the WebView history first and finishes the activity only when there is
 * none left. The title back button and the hardware back key both work this way.
 */
public class CityOperatorWebActivity extends GestureBaseActivity implements View.OnClickListener {

    /**
     * Request code used by every path that opens SelectPhotoActivity; onActivityResult uploads
     * only when the result carries this code.
     */
    public static final int TO_SELECT_PHOTO = 1;
    WebView wv_register_show;
    Button btn_back;
    TextView tv_title;
    RelativeLayout rl_title;
    /**
     * Path of the last photo returned by SelectPhotoActivity, read from its photo_path extra just
     * before the upload starts.
     */
    private String upPath = "";
    /**
     * Replaced on each long press with the WebView's hit result, which tells whether the press
     * landed on an image or a link.
     */
    WebView.HitTestResult hitTestResult = null;
    private String loadUrl = "";
    private static final String URL = "url";
    /**
     * Extra keys for the intent. EXTRA holds a script expression that is assigned to a global
     * config variable in the page.
     */
    private static final String EXTRA = "extra";

    /**
     * Nothing is launched when FastClick.isFastClick() returns false, so a rejected call has no
     * effect.
     */
    public static void start(Context context, String url) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, CityOperatorWebActivity.class);
            intent.putExtra(URL, url);
            context.startActivity(intent);
        }
    }

    /**
     * Like start, but also passes the expression injected into the page. Without it,
     * getStringExtra returns null and the page gets the assignment window.operator_bridevioConfig
     * = null.
     */
    public static void startWithExtra(Context context, String url, String extra) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, CityOperatorWebActivity.class);
            intent.putExtra(URL, url);
            intent.putExtra(EXTRA, extra);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_web_show);

        loadUrl = getIntent().getStringExtra(URL);
        Log.d("loadUrl", loadUrl);
        initView();
        // initView must run first, because it creates and configures the WebView that this call
        // restores or loads.
        setWebViewLoadData(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // Writes the WebView's history into outState so that setWebViewLoadData can restore it
        // when the activity is recreated.
        super.onSaveInstanceState(outState, outPersistentState);
        //保存状态
        wv_register_show.saveState(outState);
    }

    @Override
    protected void onResume() {
        // Each resume pushes a payResult message into the page: result 0 when WXPAY was 1, and
        // result 1 otherwise. The flag is reset to 0 in both cases, so a later resume with no new
        // payment reports 1.
        if (MyApplication.WXPAY == 1) {
            MyApplication.WXPAY = 0;
            wv_register_show.loadUrl("javascript: (function(){ " +
                    " invokeJS({type:\"payResult\",data:{result:0}}) " +
                    "})() ");

        } else if (MyApplication.WXPAY != 1) {
            MyApplication.WXPAY = 0;
            wv_register_show.loadUrl("javascript: (function(){ " +
                    " invokeJS({type:\"payResult\",data:{result:1}}) " +
                    "})() ");

        }

        super.onResume();
    }

    /**
     * Binds the title bar and configures the WebView with JavaScript, DOM storage, database,
     * geolocation, no cache and mixed content. It then installs the bridge object, the long-press
     * image saver, the link router and the title tracker. wv_register_show stays null until this
     * runs.
     */
    private void initView() {
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        rl_title.setVisibility(View.VISIBLE);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (wv_register_show.canGoBack()) {
                    wv_register_show.goBack();
                } else {
                    finish();
                }
            }
        });
        // Starts empty; onReceivedTitle fills it in once the page reports a non-empty title.
        tv_title.setText("");

        wv_register_show = (WebView) findViewById(R.id.wv_register_show);
        // Only tv_test is routed to onClick. btn_back keeps the anonymous listener set above.
        findViewById(R.id.tv_test).setOnClickListener(this);

        WebSettings webSettings = wv_register_show.getSettings();
        // 允许显示滚动条
        wv_register_show.setScrollbarFadingEnabled(true);
        // 支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        // 不加载缓存内容，
        wv_register_show.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 允许文件被访问
        webSettings.setAllowFileAccess(true);
        webSettings.setTextZoom(100);
        webSettings.setDomStorageEnabled(true); // 打开本地缓存提供JS调用,至关重要
        webSettings.setDatabaseEnabled(true);   //开启数据库形式存储
        // An app-private directory named database, created by getDir if absent, is used to store
        // geolocation data.
        String dir = this.getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath(); // 设置定位的数据库路径
        webSettings.setGeolocationDatabasePath(dir);
        webSettings.setGeolocationEnabled(true); // 启用地理定位
        // This static call turns on remote debugging for every WebView in the process, not just
        // this one.
        WebView.setWebContentsDebuggingEnabled(true);
        // 允许https页面中加载http资源
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setBlockNetworkImage(false);
        wv_register_show.requestFocus();
        WebAppInterface webAppInterface = new WebAppInterface(this);
        // Page script reaches the WebAppInterface methods as window.android. Those methods run on
        // a WebView background thread, which is why hideback posts its view changes with
        // runOnUiThread.
        wv_register_show.addJavascriptInterface(webAppInterface, "android");
        wv_register_show.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // A fresh hit result is read on each press. The press is consumed only for an
                // image or a link; other targets return false so the default handling still runs.
                hitTestResult = wv_register_show.getHitTestResult();
                if (hitTestResult.getType() == WebView.HitTestResult.IMAGE_TYPE
                        || hitTestResult.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                    // 这里拿到img的地址
                    String picUrl = hitTestResult.getExtra();
                    L.i("图片地址：" + picUrl);
                    Acp.getInstance(CityOperatorWebActivity.this).request(new AcpOptions.Builder()
                                    .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .build(),
                            new AcpListener() {
                                @Override
                                public void onGranted() {
                                    // Only https: URLs are downloaded, and data: URIs are decoded
                                    // as base64. Any other scheme, including plain http:, is
                                    // ignored without a message.
                                    if (picUrl.startsWith("https:")) {
                                        DonwloadSaveImg.donwloadImg(CityOperatorWebActivity.this, picUrl);
                                    } else if (picUrl.startsWith("data:")) {
                                        DonwloadSaveImg.donwloadBase64(CityOperatorWebActivity.this, picUrl);
                                    }
                                }

                                @Override
                                public void onDenied(List<String> permissions) {
                                    // If storage permission is refused, the denied permission list
                                    // is shown and the activity closes.
                                    Toast.makeText(CityOperatorWebActivity.this, permissions.toString() + "权限拒绝", Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });
                    return true;

                } else {
                    return false;
                }
            }
        });
        wv_register_show.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // This callback runs on a background thread for every resource the page requests.
                // The injection is therefore posted to the UI thread, and the global variable is
                // set again after each request. Returning super's result leaves the request itself
                // unchanged.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //增加全局变量
                        wv_register_show.loadUrl("javascript: (function(){ " + "window.operator_bridevioConfig = " + getIntent().getStringExtra(EXTRA) + "})() ");
                    }
                });
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                L.i("支付宝链接-----" + url);
                // The alipays: and alipay schemes are handed to an external app. When no activity
                // can handle them, startActivity throws, and a dialog offers a download page
                // instead.
                if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        new AlertDialog.Builder(CityOperatorWebActivity.this)
                                .setMessage("未检测到支付宝客户端，请安装后重试。")
                                .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                        startActivity(new Intent(Intent.ACTION_VIEW, alipayUrl));
                                    }
                                }).setNegativeButton("取消", null).show();
                    }
                    return true;
                } else if (url.startsWith("tel:")) {
                    // The number is everything after the last slash. For tel:123456 there is no
                    // slash, so lastIndexOf gives -1 and the whole tel:123456 is kept, which
                    // Uri.parse turns back into a tel: URI for ACTION_CALL.
                    String number = url.substring(url
                            .lastIndexOf("/") + 1);
                    Intent intent = new Intent(
                            Intent.ACTION_CALL);
                    Uri data = Uri.parse(number);
                    intent.setData(data);
                    // Without CALL_PHONE no call is placed on this tap; the permission is
                    // requested with request code 1 instead.
                    if (ActivityCompat.checkSelfPermission(CityOperatorWebActivity.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        //用intent启动拨打电话
                        startActivity(intent);
                    } else {
                        ActivityCompat.requestPermissions(CityOperatorWebActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                    return true;
                } else if (url.startsWith("http") || url.startsWith("https")) {
                    view.loadUrl(url);// 加载新的url
                    return true;
                }
                return true;
            }

        });
        wv_register_show.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Empty titles are skipped, so the previous title stays on screen.
                if (!TextUtils.isEmpty(title)) {
                    tv_title.setText(title);
                }
            }

        });
    }

    /**
     * WebView的加载数据的处理
     *
     * @param savedInstanceState 保存的状态，不为空时恢复WebView
     */
    private void setWebViewLoadData(Bundle savedInstanceState) {
        // Saved history is replayed with restoreState instead of reloading loadUrl, so the user
        // returns to the page they were on.
        if (savedInstanceState != null) {
            //恢复状态
            wv_register_show.restoreState(savedInstanceState);
        } else {
            wv_register_show.loadUrl(loadUrl);
            getIntent().hasExtra(EXTRA);
        }
    }

    /**
     * 处理结束
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super runs and the field is set to null. Callbacks that
        // arrive later must check for null, as the upload result runnable in getToken does.
        if (wv_register_show != null) {
            wv_register_show.removeAllViews();
            wv_register_show.destroy();
            wv_register_show = null;
        }
    }

    /**
     * 按键的监听
     *
     * @param keyCode 键的代码
     * @param event   键的事件
     * @return 是否处理完键的事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed here: it goes back in history or finishes the activity.
        // All other keys go to super.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Log.d("canGoBack", wv_register_show.canGoBack() + "");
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

    public class WebAppInterface {

        Context mContext;

        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * 企业进行认证的方法
         */
        @JavascriptInterface
        public void enterpriseCertification() {
            //是否是从H5进过去的
            SelectPhotoActivity.isFromH5 = true;
            // The static isFromH5 flag is set before the picker opens; onActivityResult resets it
            // to false whatever the result.
            Intent i = new Intent(CityOperatorWebActivity.this, SelectPhotoActivity.class);
            startActivityForResult(i, TO_SELECT_PHOTO);
        }

        @JavascriptInterface
        public void goMain(String data) {
            L.i("goMain：" + data);
            // Empty input and any text not starting with '{' are ignored, so " {...}" with a
            // leading space is dropped. The parsed token is stored under both token and
            // user_token, then the action_login broadcast is sent, then MainActivity opens.
            if (TextUtils.isEmpty(data)) return;
            if (data.indexOf("{") == 0)//代表数据头传递正确
            {
                LoginInfo loginInfo = new Gson().fromJson(data, LoginInfo.class);
                UserSerivce.getInstance().setLoginUser(getApplicationContext(), loginInfo);
                PreferenceUtils.setString(CityOperatorWebActivity.this, "token", loginInfo.token);
                PreferenceUtils.setString(CityOperatorWebActivity.this, "user_token", loginInfo.token);
                LocalBroadcastManager.getInstance(CityOperatorWebActivity.this).sendBroadcast(new Intent("action_login"));
                gotoActivity(CityOperatorWebActivity.this, MainActivity.class, true);
            }
        }

        @JavascriptInterface
        public void shareAppMessage(String data) {
            L.i("data：" + data);
            // Each field defaults to an empty string. getString throws on the first absent key, so
            // JSON without desc keeps title but leaves desc, link and img_url empty. The share
            // window is still shown at the bottom even when parsing fails.
            String title = "";
            String desc = "";
            String link = "";
            String img_url = "";
            try {
                JSONObject jsonObject = new JSONObject(data);
                title = jsonObject.getString("title");
                desc = jsonObject.getString("desc");
                link = jsonObject.getString("link");
                img_url = jsonObject.getString("img_url");
            } catch (Exception e) {
                e.printStackTrace();
            }
            SharePopuWindow mSharePopuWindow = new SharePopuWindow(CityOperatorWebActivity.this);
            mSharePopuWindow.setData(title, desc, link, img_url);
            mSharePopuWindow.showAtLocation(getWindow().getDecorView(),
                    Gravity.BOTTOM, 0, 0);
        }

        @JavascriptInterface
        public void callNativeLogin() {
            L.i("callNativeLogin");
            finish();
        }

        @JavascriptInterface
        public void finishActivity() {
            L.i("finishActivity");
            finish();
        }

        @JavascriptInterface
        public void hideback(String data) {
            try {
                JSONObject jsonObject = new JSONObject(data);
                // A backstate of "open" shows the back button. Any other value, including an
                // absent key for which optString gives "", hides it. Invalid JSON leaves the
                // button as it was.
                String backstate = jsonObject.optString("backstate");
                if (backstate.equals("open")) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_back.setVisibility(View.VISIBLE);
                        }
                    });

                } else {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            btn_back.setVisibility(View.GONE);
                        }
                    });


                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void callNativeSelectPhoto(String data) {
            Log.d("h5bridge", "接收到js___" + data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                String type = jsonObject.optString("type");
                // The picker opens only when type is exactly "callNativeSelectPhoto"; any other
                // type does nothing.
                if ("callNativeSelectPhoto".equals(type)) {
                    //跳转到选择照片的页面
                    //是否是从H5进过去的
                    SelectPhotoActivity.isFromH5 = true;
                    Intent i = new Intent(CityOperatorWebActivity.this, SelectPhotoActivity.class);
                    startActivityForResult(i, TO_SELECT_PHOTO);
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        @JavascriptInterface
        public void globalEventNavigate(String data) {
            Log.d("h5bridge", "接收到js___" + data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                String type = jsonObject.optString("type");
                // This applies the same type check as callNativeSelectPhoto, so other navigation
                // types are ignored here.
                if ("callNativeSelectPhoto".equals(type)) {
                    //跳转到选择照片的页面
                    //是否是从H5进过去的
                    SelectPhotoActivity.isFromH5 = true;
                    Intent i = new Intent(CityOperatorWebActivity.this, SelectPhotoActivity.class);
                    startActivityForResult(i, TO_SELECT_PHOTO);
                }
            } catch (JSONException e) {
                e.printStackTrace();

            }
        }

        @JavascriptInterface
        public void weixinPay(String data) {

            // The raw data goes to WxpayHelper only when the app reports pay support; otherwise a
            // toast is shown. The outcome reaches the page on the next onResume, through
            // MyApplication.WXPAY.
            if (MyApplication.getInstance().isSurportWxPay()) {
                wxPay(data);
            } else {
                ShowToast("该设备没有安装微信");
            }

        }

        private void wxPay(String data) {
            // The launch success and failure callbacks do nothing here, so the page learns the
            // result only through onResume.
            WxpayHelper.WXPay(data, CityOperatorWebActivity.this, new WxpayHelper.WXPayListener() {

                @Override
                public void wxLauchSuccess() {
                }

                @Override
                public void wxLauchFail() {

                }

            });
        }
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

    private void test() {
        // 测试上传图片
        //是否是从H5进过去的
        SelectPhotoActivity.isFromH5 = true;
        Intent i1 = new Intent(CityOperatorWebActivity.this, SelectPhotoActivity.class);
        startActivityForResult(i1, TO_SELECT_PHOTO);
    }

    /**
     * 获取token
     */
    void getToken(String path) {
        // Upload in two steps: first a token is fetched for the current timestamp, then the file
        // at path is uploaded with that same timestamp and token in the query. Both steps must use
        // one timestamp. The loading indicator shown here is hidden in every success and failure
        // callback.
        final String timestamp = "" + DateFormat.getThisTime();
        showLoading();
        BossHttpBase.doTaskGetToken(CityOperatorWebActivity.this, Constants.H5_UPLOAD_IMG + "/index/get_token", timestamp, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object ret) {
                L.i(ret.toString());
                // Double quotes around the returned token are removed, so a reply of "abc" in
                // quotes becomes abc.
                String token = ret.toString().replaceAll("\"", "");
                String reqUrl = Constants.H5_UPLOAD_IMG + "?act=upload_in_base64&app=comm" + "&timestamp=" + timestamp + "&token=" + token;
                HttpRequest.getInstance().doUploadH5FormatForRegisterWebShow(CityOperatorWebActivity.this, reqUrl, path, new HttpRequest.OnUpLoadResult() {
                    @Override
                    public void onSuccess(final String resultData) {
                        hideLoading();
                        L.i("后台返回：" + resultData);
                        //图片认证
                        if (!TextUtils.isEmpty(resultData) && resultData.startsWith("{")) {
                            // Posted to the UI thread because the WebView must be called there.
                            // wv_register_show is checked for null in case the activity has
                            // already been destroyed.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    JSONObject json2 = new JSONObject();
                                    if (wv_register_show != null) {
                                        try {
                                            JSONObject json1 = new JSONObject(resultData);
                                            json2.put("type", "GET_IMG_CERTIFICATION");
                                            json2.put("data", json1);
                                            json2.put("android", true);
                                            String jsonStr = json2.toString().replaceAll("\\\\", "").replaceAll("\\\\n", "");
                                            // The page receives {type:"GET_IMG_CERTIFICATION",
                                            // data:<server JSON>, android:true}.
                                            wv_register_show.loadUrl("javascript:window.invokeJS(" + jsonStr + ")");
                                            L.i("返回给H5的数据:" + jsonStr);
                                            L.j(jsonStr);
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
                    public void onFail(String msg) {
                        hideLoading();
                        ShowToast(msg);
                        L.i(msg);
                    }

                    @Override
                    public void onProgress(long currentBytes, long totalBytes, boolean done) {

                    }
                });

            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                ShowToast(msg);
                L.i(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is cleared on every result, including a cancelled pick, before the result is
        // checked.
        SelectPhotoActivity.isFromH5 = false;
        L.i("状态码：" + resultCode + "---" + requestCode);
        if (resultCode == Activity.RESULT_OK) {
            // The upload starts only for an OK result with this request code and non-null data;
            // the path comes from the photo_path extra.
            if (requestCode == TO_SELECT_PHOTO && data != null) {
                //上传图片的路径
                upPath = data.getStringExtra("photo_path");
                L.i("拍照返回=" + "" + upPath + " 图片大小=" + FileSizeUtil.getFileOrFilesSize(upPath, 2) + "KB");

                //上传图片
                getToken(upPath);

            }
        }
    }
}
