/*
 * Hosts a web storefront page in a WebView. The start address is chosen from the launching
 * intent's url and wholeurl extras, and the page then drives navigation by calling the
 * WebAppInterface methods exposed to its scripts as bridevio. Those calls either open another
 * instance of this activity or ProductCommentActivity with the url in a bundle, dial a number,
 * reload the WebView, or post message 1 to the handler, which steps the WebView back or leaves the
 * screen. The title bar shows during loading and is hidden once a page finishes, when the page is
 * also told it runs on Android.
 */
package com.bridevio.iboss.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.httprequest.AnsycTaskHandler;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.view.ProgressWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopDetailActivity extends BaseActivity {
    Button btn_back;
    RelativeLayout rl_title;
    private ProgressWebView myWebView = null;

    /**
     * Created on the main thread during activity construction, so it runs on the main looper. This
     * lets JavaScript bridge calls, which arrive on a WebView background thread, reach the WebView
     * safely. Only what == 1 is handled, and msg.obj is never read.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (myWebView.canGoBack()) {
                    myWebView.goBack();
                } else {
                    onBackPressed();
                }
            }
        }
    };

    /**
     * Posts a message carrying the code in what and the string in obj; callers here always pass 1
     * and an empty string.
     */
    public void sendToHandler(int what, String value) {
        Message msg = handler.obtainMessage();
        msg.obj = value;
        msg.what = what;
        handler.sendMessage(msg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_detail);
        MyApplication.getInstance().addActivity(this);
        myWebView = (ProgressWebView) findViewById(R.id.webkit);
        WebSettings webSettings = myWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Pages that declare no charset are decoded as GBK.
        webSettings.setDefaultTextEncodingName("GBK");
        myWebView.setWebViewClient(new ProductWebViewClient());
        myWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        rl_title = (RelativeLayout) findViewById(R.id.rl_title);
        rl_title.setVisibility(View.VISIBLE);
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.getSettings().setDatabaseEnabled(true);


        // The WebView database path lives under the app's private files directory.
        String cacheDirPath = this.getFilesDir().getAbsolutePath() + "/Mall/Web";
        // 设置数据库缓存路径
        myWebView.getSettings().setDatabasePath(cacheDirPath);
        myWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        // Page scripts reach WebAppInterface through the global object bridevio; only its
        // @JavascriptInterface methods are callable.
        myWebView.addJavascriptInterface(new WebAppInterface(this), "bridevio");

        // With wholeurl == 1 the url extra is a full address and must be non-null, since contains
        // is called on it. Mall addresses get the isstore=true flag: it is appended directly when
        // the hash-route query prefix is already present, and appended after adding "/#/?&"
        // otherwise. Any other host loads unchanged. Without the flag, the extra is a path
        // appended to Constants.html_url.
        String urlll = getIntent().getStringExtra("url");
//        wholeurl 为 1 时使用完整的链接
        if (getIntent().getIntExtra("wholeurl", 0) == 1 && urlll.contains("https://b2b.mall.example/#/?")) {
            myWebView.loadUrl(urlll + "&isstore=true");
        } else if (getIntent().getIntExtra("wholeurl", 0) == 1 && urlll.contains("https://b2b.mall.example") && !urlll.contains("https://b2b.mall.example/#/?")) {
            myWebView.loadUrl(urlll + "/#/?&isstore=true");
        } else if (getIntent().getIntExtra("wholeurl", 0) == 1 && !urlll.contains("https://b2b.mall.example")) {
            myWebView.loadUrl(urlll);
        } else {
            myWebView.loadUrl(Constants.html_url + urlll);
        }


        // Clears memory and disk cache (true includes disk files) right after the load has been
        // started.
        myWebView.clearCache(true);


        // Hidden again by onPageFinished or by either error callback of ProductWebViewClient.
        showLoading();
    }


    /**
     * Hides the loading indicator when a load ends or fails, and keeps every link inside this
     * WebView.
     */
    private class ProductWebViewClient extends WebViewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            hideLoading();
            BossHttpBase.LOG("--------加载失败onReceivedError");

        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            hideLoading();
            BossHttpBase.LOG("--------加载失败onReceivedSslError");

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs on every finished load, calling the page's detectDevice function with
            // 'android'. The title bar is then hidden and nothing here shows it again.
            myWebView.loadUrl("javascript:detectDevice('android')");
            hideLoading();
            rl_title.setVisibility(View.GONE);
            BossHttpBase.LOG("--------加载完成onPageFinished");
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true after loading the URL in this same view stops the WebView from
            // handing the link to another app.
            view.loadUrl(url);
            return true;
        }
    }

    /**
     * Methods called from page script through bridevio run off the main thread, so WebView work is
     * routed through the handler or an AnsycTaskHandler callback.
     */
    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }


        /**
         * Parses tagjson as JSON. A param of "back", or a url of "#index", steps back via the
         * handler. Urls starting with #filter or #product open a new ShopDetailActivity without
         * wholeurl, so the url is appended to Constants.html_url. Any other url reloads this
         * WebView. JSON with neither param=back nor url does nothing, and malformed JSON is only
         * printed.
         */
        @JavascriptInterface
        public void globalEventNavigate(String tagjson) {
            try {
                BossHttpBase.LOG("---------" + tagjson);
                JSONObject jsonObject = new JSONObject(tagjson);
                if (!(jsonObject.has("param")
                        && "back".equals(jsonObject.getString("param")))) {
                    if (jsonObject.has("url")) {
                        if ("#index".equals(jsonObject.getString("url"))) {
                            sendToHandler(1, "");
                        } else if (jsonObject.getString("url").startsWith("#filter")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", jsonObject.getString("url"));
                            gotoActivityWithData(ShopDetailActivity.this, ShopDetailActivity.class, bundle, false);
                        } else if (jsonObject.getString("url").startsWith("#product")) {
                            Bundle bundle = new Bundle();
                            bundle.putString("url", jsonObject.getString("url"));
                            gotoActivityWithData(ShopDetailActivity.this, ShopDetailActivity.class, bundle, false);
                        } else {
                            new AnsycTaskHandler(ShopDetailActivity.this) {

                                @Override
                                protected void onCompleted(boolean isNullData) {
                                    try {
                                        // Runs in the completion callback of a task whose
                                        // onExecute does nothing. For example, url "#shop?id=3"
                                        // loads Constants.html_url + "#shop?id=3&isstore=true";
                                        // the flag is joined with &, so the url is expected to
                                        // carry a query already.
                                        myWebView.loadUrl(Constants.html_url + jsonObject.getString("url") + "&isstore=true");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                protected Object onExecute() throws Exception {
                                    return null;
                                }
                            }.start();
                        }
                    }
                } else {
                    sendToHandler(1, "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        /**
         * The first character of tag is dropped before parsing. If tag contains "tel" and the rest
         * has a colon, the text between the first and second colon is dialled; for example,
         * "/tel:12345" dials 12345. Otherwise the rest is split on "~", and the first segment
         * chooses the screen, which receives the whole tag as its url extra. Unmatched segments do
         * nothing.
         */
        @JavascriptInterface
        public void globalNavigate(String tag) {
            BossHttpBase.LOG("---------" + tag);
            if (tag.contains("tel") && tag.substring(1, tag.length()).split(":").length > 1) {
                String[] ps = tag.substring(1, tag.length()).split(":");
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + ps[1]));
                // NEW_TASK is set on the dial intent.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

            } else {
                // Example: "/product/detail~42" gives the first segment "product/detail".
                String[] ps = tag.substring(1, tag.length()).split("~");
                if (ps[0].equals("product/remarklist")) {
                    Bundle extras = new Bundle();
                    extras.putString("url", tag);
                    extras.putString("title", "商品评价");
                    extras.putString("type", "product");
                    gotoActivityWithData(ShopDetailActivity.this, ProductCommentActivity.class, extras, false);
                } else if (ps[0].equals("product/detail")) {
                    Bundle extras = new Bundle();
                    extras.putString("url", tag);
                    extras.putString("title", "图文详情");
                    extras.putString("type", "product");
                    gotoActivityWithData(ShopDetailActivity.this, ProductCommentActivity.class, extras, false);
                } else if (ps[0].equals("shop/")) {
                    Bundle extras = new Bundle();
                    extras.putString("url", tag);
                    gotoActivityWithData(ShopDetailActivity.this, ShopDetailActivity.class, extras, false);
                } else if (ps[0].equals("product/")) {
                    Bundle extras = new Bundle();
                    extras.putString("url", tag);
                    extras.putString("type", "product");
                    gotoActivityWithData(ShopDetailActivity.this, ShopDetailActivity.class, extras, false);
                }
            }


        }


    }

    /**
     * The back key walks WebView history first and finishes only when there is none. Returning
     * true consumes the event, so the default back handling does not also run.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (myWebView.canGoBack()) {
                myWebView.goBack(); //goBack()表示返回WebView的上一页面
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


}
