/*
 * Shows one message or notice: title, date and an HTML body in a WebView. onCreate binds the
 * views, sets the screen title and WebView options, then requestData fetches the detail on an Rx
 * chain keyed by the notice_id and type_id extras and passes the result to setView. The
 * subscription is kept so onDestroy can cancel a pending request before the WebView is torn down.
 */
package com.bridevio.iboss.activity.notice;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.NoticeDetail;
import com.bridevio.iboss.entity.Response;
import com.bridevio.iboss.httprequest.HttpRequest;
import com.bridevio.iboss.utils.JsonUtils;
import com.bridevio.iboss.utils.rxutils.ProtocolHelper;
import com.bridevio.iboss.utils.rxutils.SchedulerHelper;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Func1;

public class NoticeDetailActivity extends GestureBaseActivity {

    @BindView(R.id.btn_back)
    Button btnBack;
    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * 消息标题
     */
    @BindView(R.id.messageTittle)
    TextView messageTittle;
    @BindView(R.id.messagetime)
    TextView messageTime;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.ll_web)
    LinearLayout llWeb;

    /**
     * Set by requestData; onDestroy unsubscribes it so a late response never reaches views being
     * destroyed.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        ButterKnife.bind(this);
        initView();
        requestData();
    }

    private void initView() {

        // The caller must pass type_id. "8" selects the message-detail title and any other value
        // the notice-detail title.
        if (getIntent().getStringExtra("type_id").equals("8")) {
            tvTitle.setText("消息详情");
        } else {
            tvTitle.setText("公告详情");
        }

        WebSettings webSettings = webView.getSettings();

        // 启用JS
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置WebView缓存模式（控制网页加载方式）

        // LOAD_CACHE_ELSE_NETWORK：优先使用缓存，没有缓存时从网络读取
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 停止滚动后滚动条渐隐
        webView.setScrollbarFadingEnabled(true);
        // 滚动条覆盖在内容区域内显示
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
    }

    /**
     * Wraps the server's HTML in a body with zero margin and padding so the content reaches the
     * edges. The base URL is null, so relative links and images in the content do not resolve
     * against any server.
     */
    private void setView(NoticeDetail notice) {
        messageTittle.setText(notice.getTitle());
        messageTime.setText(notice.getDate());
        String content = notice.getContent();

        String html = "<body style=\"margin: 0;padding: 0;\">" + content + "</body> ";
        //    参数1 (String类型，baseURL)
        //    参数2 (String类型，要加载的内容)
        //    参数3 (String类型，内容的类型)
        //    参数4 (String类型，内容的编码)
        //    参数5 (String类型，历史记录的链接)
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    /**
     * Back closes the screen directly. Every key, back included, returns false, so the event is
     * not reported as consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    /**
     * 消息，公告详情
     */
    private void requestData() {
        // The callable makes a blocking GET with both extras when subscribed. The ProtocolHelper
        // step turns the raw text into a JSONObject, as the next map step expects, and the thread
        // switch comes from SchedulerHelper.
        subscription = Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                Map<String, String> parameter = new HashMap<>();
                parameter.put("id", getIntent().getStringExtra("notice_id"));
                parameter.put("type_id", getIntent().getStringExtra("type_id"));
                String response = HttpRequest.getInstance().getRequest(NoticeDetailActivity.this,
                        Constants.HTTP_SERVER + "/message/noticeInfo", parameter);
                Log.e("response", response);
                return response;
            }
        }) .compose(ProtocolHelper.<String>applyProtocolHandler(NoticeDetailActivity.this))
                .map(new Func1<JSONObject, NoticeDetail>() {
                    @Override
                    public NoticeDetail call(JSONObject jsonObject) {
                        // The anonymous TypeToken subclass keeps the full Response<NoticeDetail>
                        // type, so parsing yields NoticeDetail data and not a raw map. Only the
                        // data part is passed on.
                        Type type = new TypeToken<Response<NoticeDetail>>() {
                        }.getType();
                        Response<NoticeDetail> response = (Response<NoticeDetail>) JsonUtils.fromJson(jsonObject.toString(), type);
                        return response.getData();
                    }
                })
                .compose(SchedulerHelper.<NoticeDetail>applySchedulers())
                .subscribe(new Subscriber<NoticeDetail>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        String message = e.getMessage();
                        // A null message, or one containing any Latin letter, shows the generic
                        // network-error toast. A message with no Latin letters is shown as given.
                        // For example, "timeout" becomes the generic text, while a purely Chinese
                        // server message is shown unchanged.
                        if (message == null || Pattern.compile(".*[a-zA-Z]+.*").matcher(message).matches()) {
                            ShowToast("网络异常");
                        } else {
                            ShowToast(message);
                        }
                    }

                    @Override
                    public void onNext(final NoticeDetail notice) {
                        setView(notice);
                    }
                });
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Unsubscribes before anything else so a pending onNext cannot call setView. The WebView is
     * then detached from llWeb and destroyed, guarded against a null field.
     */
    @Override
    protected void onDestroy() {
        if (subscription != null) {
            subscription.unsubscribe();
        }

        super.onDestroy();
        llWeb.removeAllViews();
        if (webView != null) {
            webView.removeAllViews();
            webView.destroy();
        }
    }
}
