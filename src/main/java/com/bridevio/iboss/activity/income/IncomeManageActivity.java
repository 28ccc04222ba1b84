/*
 * Shows income totals and a paged list of income rows for one of three periods (day, month, all
 * time), chosen with three segmented buttons. Each button sets `page` to 1 and the period in
 * `type`, then `refresh` posts a form request in the background. Its result reaches `myHandler`,
 * which on the UI thread fills the summary views and replaces the list adapter. Pulling the footer
 * calls `nextPage` for the next page, whose rows the handler appends to the list already shown,
 * and pulling the header reloads page 1. A failed request posts message 7, which can step `page`
 * back.
 */
package com.bridevio.iboss.activity.income;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.finance.WithdrawActivity;
import com.bridevio.iboss.adapter.IncomeAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.InComelist;
import com.bridevio.iboss.entity.Income;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.litesuits.http.LiteHttpClient;
import com.litesuits.http.async.HttpAsyncExecutor;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;

/**
 * Acts as its own listener for both pull directions of `layout_refresh`. The
 * `View.OnClickListener` method is empty, so clicks arrive through the ButterKnife bindings.
 */
public class IncomeManageActivity extends GestureBaseActivity implements
        PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener, View.OnClickListener {


    @BindView(R.id.lv_income)
    ListView lv_income;
    @BindView(R.id.layout_refresh)
    PullToRefreshView layout_refresh;

    @BindView(R.id.header_ib_imagebutton)
    ImageButton header_ib_imagebutton;
    @BindView(R.id.btn_l)
    Button btn_l;
    @BindView(R.id.btn_mid1)
    Button btn_mid1;
    @BindView(R.id.btn_r)
    Button btn_r;
    /**
     * Built anew in case 6 and reused by case 9, which only notifies it after appending rows.
     */
    IncomeAdapter adapter;
    /**
     * The list from the latest page-1 response. The adapter is built on it, and case 9 grows the
     * same list through `income`.
     */
    private List<InComelist> incomes;
    // 当前页
    private int page = 1;
    // 状态：1、日 2、月 3、总
    private int type = 1;
    /**
     * Total page count as text from the server. It stays null until the first successful refresh,
     * which `onFooterRefresh` checks before parsing it.
     */
    private String page_count;

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.tv_totle_income)
    TextView tv_totle_income;
    @BindView(R.id.tv_totle_bill)
    TextView tv_totle_bill;
    @BindView(R.id.tv_title_order)
    TextView tv_title_order;
    @BindView(R.id.tv_title_income)
    TextView tv_title_income;
    @BindView(R.id.tv_outcash)
    TextView tv_outcash;
    /**
     * The last page-1 response. Case 9 appends later pages into its list.
     */
    private Income income;
    private LiteHttpClient client;
    /**
     * Runs each request callable off the UI thread. `client` serves only to build this executor,
     * because each callable opens its own `DefaultHttpClient`.
     */
    private HttpAsyncExecutor asyncExcutor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_income_manage);
        // Must follow `setContentView` so that the bound views exist.
        ButterKnife.bind(this);
        // 1. Create Client
        client = LiteHttpClient.newApacheHttpClient(this);
        asyncExcutor = HttpAsyncExecutor.newInstance(client);

        // Registers this activity for header and footer pulls before any load can finish.
        initUI();

        // The starting state matches the month button: middle selected, month titles, `type` 2.
        // Unlike `gotomid1`, the side buttons get red text here.
        btn_l.setBackgroundResource(R.drawable.left_nol);
        btn_r.setBackgroundResource(R.drawable.right_nol);
        btn_mid1.setBackgroundResource(R.drawable.shape_btn_square_pressed);
        btn_l.setTextColor(getResources().getColor(R.color.red));
        btn_r.setTextColor(getResources().getColor(R.color.red));
        btn_mid1.setTextColor(getResources().getColor(R.color.white));
        tv_title_income.setText("本月总收入");
        tv_title_order.setText("本月总订单");
        btn_l.setClickable(true);
        btn_r.setClickable(true);
        // The selected button is made unclickable, so tapping it again starts no reload.
        btn_mid1.setClickable(false);
        page = 1;
        type = 2;

        // `refresh` only hands a callable to `asyncExcutor`, so this thread just queues the work.
        new Thread() {
            public void run() {
                refresh();
            }
        }.start();

    }

    @OnClick(R.id.header_ib_imagebutton)
    public void gofinish(View view) {
        finish();
    }

    @OnClick(R.id.tv_outcash)
    public void gotoWithdraw(View view) {
        gotoActivity(IncomeManageActivity.this, WithdrawActivity.class, false);
    }

    /**
     * Looks up again the two views ButterKnife has already bound, then attaches this activity as
     * the pull listener.
     */
    void initUI() {
        lv_income = (ListView) findViewById(R.id.lv_income);
        layout_refresh = (PullToRefreshView) findViewById(R.id.layout_refresh);
        layout_refresh.setOnHeaderRefreshListener(this);
        layout_refresh.setOnFooterRefreshListener(this);
    }

    /**
     * Selects the day period (`type` 1) and reloads from page 1, leaving the other two buttons
     * clickable.
     */
    @OnClick(R.id.btn_l)
    public void gotoLeft(View view) {
        btn_l.setBackgroundResource(R.drawable.left_selected);
        btn_r.setBackgroundResource(R.drawable.right_nol);
        btn_mid1.setBackgroundResource(R.drawable.middle_nol);
        btn_l.setTextColor(getResources().getColor(R.color.white));
        btn_r.setTextColor(getResources().getColor(R.color.topbar_color));
        btn_mid1.setTextColor(getResources().getColor(R.color.topbar_color));
        tv_title_income.setText("今日总收入");
        tv_title_order.setText("今日总订单");
        btn_l.setClickable(false);
        btn_r.setClickable(true);
        btn_mid1.setClickable(true);
        // Resetting `page` makes footer paging restart at the first page of the new period.
        page = 1;
        type = 1;

        new Thread() {
            public void run() {
                refresh();
            }
        }.start();

    }

    /**
     * Selects the all-time period (`type` 3) and reloads from page 1.
     */
    @OnClick(R.id.btn_r)
    public void gotoRight(View view) {
        btn_l.setBackgroundResource(R.drawable.left_nol);
        btn_r.setBackgroundResource(R.drawable.right_selected);
        btn_mid1.setBackgroundResource(R.drawable.middle_nol);
        btn_l.setTextColor(getResources().getColor(R.color.topbar_color));
        btn_r.setTextColor(getResources().getColor(R.color.white));
        btn_mid1.setTextColor(getResources().getColor(R.color.topbar_color));
        tv_title_income.setText("历史总收入");
        tv_title_order.setText("历史总订单");
        btn_l.setClickable(true);
        btn_r.setClickable(false);
        btn_mid1.setClickable(true);
        page = 1;
        type = 3;

        new Thread() {
            public void run() {
                refresh();
            }
        }.start();

    }

    /**
     * Selects the month period (`type` 2) and reloads from page 1. This is the same state
     * `onCreate` sets up.
     */
    @OnClick(R.id.btn_mid1)
    public void gotomid1(View view) {
        btn_l.setBackgroundResource(R.drawable.left_nol);
        btn_r.setBackgroundResource(R.drawable.right_nol);
        btn_mid1.setBackgroundResource(R.drawable.shape_btn_square_pressed);
        btn_l.setTextColor(getResources().getColor(R.color.topbar_color));
        btn_r.setTextColor(getResources().getColor(R.color.topbar_color));
        btn_mid1.setTextColor(getResources().getColor(R.color.white));
        tv_title_income.setText("本月总收入");
        tv_title_order.setText("本月总订单");
        btn_l.setClickable(true);
        btn_r.setClickable(true);
        btn_mid1.setClickable(false);
        page = 1;
        type = 2;

        new Thread() {
            public void run() {
                refresh();
            }
        }.start();

    }

    /**
     * Sets the month titles but sends `type` 1 and makes the left button unclickable before
     * reloading.
     */
    void mid() {
        tv_title_income.setText("本月总收入");
        tv_title_order.setText("本月总订单");
        btn_l.setClickable(false);
        btn_r.setClickable(true);
        btn_mid1.setClickable(true);
        page = 1;
        type = 1;
        new Thread() {
            public void run() {
                refresh();
            }
        }.start();

    }

    /**
     * 收入接口加载数据
     */
    Handler myHandler = new Handler() {
        // Message codes: 6 carries a page-1 result with the requested type in `arg1`; 7 is a
        // failure whose `arg1` is 1 for a `nextPage` request; 8 only shows a login toast; 9
        // carries a later page.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 6:
                    if (msg.arg1 != type) {
                        // A response for a period that is no longer selected is dropped.
                        break;
                    }
                    income = (Income) msg.obj;
                    incomes = income.getInComeData().getList();
                    // Both amount views show the response's `getMonthtotle` value behind a
                    // currency sign.
                    tv_money.setText("￥" + income.getInComeData().getMonthtotle());
                    tv_totle_income.setText("￥"
                            + income.getInComeData().getMonthtotle());
                    // Kept as the upper bound that `onFooterRefresh` compares `page` against.
                    page_count = income.getInComeData().getCount_page();
                    tv_totle_bill.setText(income.getInComeData().getOrder_count());
                    tv_time.setText(income.getInComeData().getMonth());
                    // A fresh adapter on the new list means rows appended from earlier pages are
                    // no longer shown.
                    adapter = new IncomeAdapter(IncomeManageActivity.this,
                            incomes);
                    lv_income.setAdapter(adapter);
                    // Both indicators are completed because either a header pull or a footer pull
                    // may have started this load.
                    layout_refresh.onHeaderRefreshComplete();
                    layout_refresh.onFooterRefreshComplete();
                    break;
                case 7:
                    // `onFooterRefresh` advanced `page` before requesting, so a failed page is
                    // stepped back. For example, page 3 fails and `page` becomes 2, so the next
                    // footer pull asks for 3 again. The `page > 1` check keeps it at least 1.
                    if (msg.arg1 == 1 && page > 1) {
                        page--;
                    }
                    ShowToast("加载失败");
                    layout_refresh.onHeaderRefreshComplete();
                    layout_refresh.onFooterRefreshComplete();
                    break;
                case 8:
                    ShowToast("登录成功");
                    break;
                case 9:
                    // The rows are added to the list this adapter already holds, so no new
                    // adapter is needed. The adapter exists here because nextPage only runs
                    // once page_count was set in case 6.
                    income.getInComeData().getList().addAll(((Income) msg.obj).getInComeData().getList());
                    adapter.notifyDataSetChanged();
                    layout_refresh.onHeaderRefreshComplete();
                    layout_refresh.onFooterRefreshComplete();
                    break;

                default:
                    break;
            }

        }
    };

    /**
     * Fetches page `page` for the current type and posts 9 with it; its rows are appended to
     * income's list on the UI thread.
     */
    void nextPage() {
        asyncExcutor.execute(new Callable<Object>() {

            @Override
            public Object call() throws Exception {
                // A new client for every request, shut down in `finally` whatever the outcome.
                HttpClient httpClient = new DefaultHttpClient();
                try {
                    // The login token goes in the query string, and the page number and period go
                    // as UTF-8 form fields.
                    HttpPost httpPost = new HttpPost(Constants.HTTP_SERVER
                            + "/income/total_income?token="
                            + UserSerivce.getInstance().getLoginUser(
                            IncomeManageActivity.this).token);
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    // `page` and `type` are read when the callable runs, not when `nextPage` was
                    // called.
                    params.add(new BasicNameValuePair("page_no", page + ""));
                    params.add(new BasicNameValuePair("type", type + ""));
                    httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    // Any other status, or an exception, posts 7.
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        String strResult = EntityUtils.toString(httpResponse
                                .getEntity());

                        Gson gson = new Gson();
                        Type listType = new TypeToken<Income>() {
                        }.getType();
                        Income temp = gson
                                .fromJson(strResult, listType);
                        // The rows are appended to the list the adapter already shows when 9 is
                        // handled.
                        if (temp.getErrcode().equals("0")) {
                            Message message = new Message();
                            message.what = 9;
                            message.obj = temp;
                            myHandler.sendMessage(message);
                        } else {
                            // Rollback flag 1 tells case 7 to undo the page increment.
                            sendFailure(1);
                        }
                    } else {
                        sendFailure(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    sendFailure(1);
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }

                return null;
            }
        });

    }

    /**
     * Sets `page` to 1 and queues the request. The response goes to case 6 on success, or to case
     * 7 with no rollback on failure.
     */
    void refresh() {
        page = 1;
        asyncExcutor.execute(new Callable<Object>() {

            @Override
            public Object call() throws Exception {
                // The period is captured once, so the response carries the type it was requested
                // for in `arg1`. Case 6 then drops it if another button was pressed meanwhile.
                final int reqType = type;
                HttpClient httpClient = new DefaultHttpClient();
                try {
                    HttpPost httpPost = new HttpPost(Constants.HTTP_SERVER
                            + "/income/total_income?token="
                            + UserSerivce.getInstance().getLoginUser(
                            IncomeManageActivity.this).token);
                    List<NameValuePair> params = new ArrayList<NameValuePair>();
                    params.add(new BasicNameValuePair("page_no", page + ""));
                    params.add(new BasicNameValuePair("type", reqType + ""));
                    httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                    HttpResponse httpResponse = httpClient.execute(httpPost);
                    if (httpResponse.getStatusLine().getStatusCode() == 200) {
                        String strResult = EntityUtils.toString(httpResponse
                                .getEntity());

                        Gson gson = new Gson();
                        Type listType = new TypeToken<Income>() {
                        }.getType();
                        // The whole response replaces income in case 6, so pages appended earlier
                        // are dropped.
                        Income result = gson
                                .fromJson(strResult, listType);

                        if (result.getErrcode().equals("0")) {
                            Message message = new Message();
                            message.what = 6;
                            message.arg1 = reqType;
                            message.obj = result;
                            myHandler.sendMessage(message);
                        } else {
                            // Rollback flag 0: `page` is already 1, so case 7 leaves it alone.
                            sendFailure(0);
                        }
                    } else {
                        sendFailure(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    sendFailure(0);
                } finally {
                    httpClient.getConnectionManager().shutdown();
                }

                return null;
            }
        });

    }

    /**
     * Example: at `page` 1 with `page_count` "3", a pull moves to page 2 and loads it. At page 3
     * there is nothing more, so the footer indicator is closed at once. `parseInt` expects
     * `page_count` to be an integer string.
     */
    @Override
    public void onFooterRefresh(PullToRefreshView view) {

        // 首次加载未成功时还没有总页数
        if (page_count != null && page < Integer.parseInt(page_count)) {
            page++;
            // `nextPage` only queues work on `asyncExcutor`, so this thread ends right after.
            new Thread() {
                public void run() {
                    nextPage();
                }
            }.start();
        } else {
            layout_refresh.onFooterRefreshComplete();
        }

    }

    /**
     * Calls `refresh` on the UI thread directly, since it only queues the network work.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        refresh();
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Posts message 7. `rollback` is 1 when `page` was advanced for a `nextPage` request and 0 for
     * a page-1 reload.
     */
    private void sendFailure(int rollback) {
        Message message = new Message();
        message.what = 7;
        message.arg1 = rollback;
        myHandler.sendMessage(message);
    }
}
