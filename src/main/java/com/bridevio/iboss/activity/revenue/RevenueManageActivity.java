/*
 * Lists revenue records on three tabs (type 1, 2, 3) with page-based loading, shows two income
 * totals as counting animations, and opens a detail screen for a tapped row. onCreate asks the
 * presenter for the totals and for page 1 of type 1. Tab clicks, pull-down and pull-up change page
 * and type and then request again. getB2bOrderList or showError applies each reply to datas, the
 * adapter and the no-data view. page and type are shared state: requests are sent with them and
 * replies are judged against them, so they must be set before each request.
 */
package com.bridevio.iboss.activity.revenue;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.revenue.presenter.RevenuePresenter;
import com.bridevio.iboss.activity.revenue.view.IRevenueView;
import com.bridevio.iboss.adapter.RevenueAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.RevenueBusiness;
import com.bridevio.iboss.entity.RevenueIncome;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.popwindow.NoticePopupWindow;
import com.bridevio.iboss.utils.MathUtil;
import com.bridevio.iboss.view.RunningTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 收益管理类
 */

public class RevenueManageActivity extends GestureBaseActivity implements IRevenueView,
        AdapterView.OnItemClickListener, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener,
        PopupWindow.OnDismissListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_today_income)
    RunningTextView tvTodayIncome;
    @BindView(R.id.tv_ready_income)
    RunningTextView tvReadyIncome;
    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.layout_refresh)
    PullToRefreshView layoutRefresh;
    @BindView(R.id.tab_1)
    TextView tab1;
    @BindView(R.id.tab_2)
    TextView tab2;
    @BindView(R.id.tab_3)
    TextView tab3;
    /**
     * Inflated on the first empty or failed first page; after that llNoData is non-null and only
     * its visibility changes.
     */
    @BindView(R.id.vs_no_data)
    ViewStub vsNoData;

    /**
     * 没有数据提示控件
     */
    LinearLayout llNoData;

    /**
     * 悬浮窗
     */
    private NoticePopupWindow noticePopupWindow;
    // 适配器
    private RevenueAdapter revenueAdapter = null;
    // 数据源
    private List<RevenueBusiness.ListBean> datas = new ArrayList<>();
    // 分页
    private int page = 1;
    // 状态
    private int type = 1;
    private RevenuePresenter mRevenuePresenter = new RevenuePresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_revenue_manage);
        ButterKnife.bind(this);
        initView();
        // Two independent requests: the income totals, and page 1 of the starting tab, type 1.
        mRevenuePresenter.getIncomeInfo(this);
        mRevenuePresenter.getB2bOrderList(this, page, type);
    }

    private void initView() {
        tv_title.setText("收益管理");
        // The adapter starts with no rows and receives datas through updata in getB2bOrderList.
        // onItemClick indexes datas by adapter position, so both must hold the same rows in the
        // same order.
        revenueAdapter = new RevenueAdapter(this, null, R.layout.item_revenue);
        listView.setAdapter(revenueAdapter);
        listView.setOnItemClickListener(this);
        layoutRefresh.setOnHeaderRefreshListener(this);
        layoutRefresh.setOnFooterRefreshListener(this);
    }

    @OnClick(R.id.tab_1)
    public void setTab1(View view) {
        changeTabStatus(1);
    }

    @OnClick(R.id.tab_2)
    public void setTab2(View view) {
        changeTabStatus(2);
    }

    @OnClick(R.id.tab_3)
    public void setTab3(View view) {
        changeTabStatus(3);
    }

    /**
     * Resets paging before the request, so the reply replaces datas instead of being appended. The
     * chosen tab then gets a white background and black text, the others gray. Index 1, 2 and any
     * other value map to the same three types the detail screen uses.
     */
    private void changeTabStatus(int index) {
        page = 1;
        type = index;
        // The literal 1 equals page after the reset above.
        mRevenuePresenter.getB2bOrderList(this, 1, index);
        // 交易完成结算
        if (index == 1) {
            tab1.setTextColor(Color.BLACK);
            tab1.setBackground(getResources().getDrawable(R.drawable.bg_tab_white));
            tab2.setTextColor(getResources().getColor(R.color.hui666));
            tab2.setBackground(getResources().getDrawable(R.drawable.bg_tab_gray));
            tab3.setTextColor(getResources().getColor(R.color.hui666));
            tab3.setBackground(getResources().getDrawable(R.drawable.bg_tab_gray));
        }
        // 退款成功结算
        else if (index == 2) {
            tab1.setTextColor(getResources().getColor(R.color.hui666));
            tab1.setBackground(getResources().getDrawable(R.drawable.bg_tab_gray));
            tab2.setTextColor(Color.BLACK);
            tab2.setBackground(getResources().getDrawable(R.drawable.bg_tab_white));
            tab3.setTextColor(getResources().getColor(R.color.hui666));
            tab3.setBackground(getResources().getDrawable(R.drawable.bg_tab_gray));
        }
        // 待结算收入
        else {
            tab1.setTextColor(getResources().getColor(R.color.hui666));
            tab1.setBackground(getResources().getDrawable(R.drawable.bg_tab_gray));
            tab2.setTextColor(getResources().getColor(R.color.hui666));
            tab2.setBackground(getResources().getDrawable(R.drawable.bg_tab_gray));
            tab3.setTextColor(Color.BLACK);
            tab3.setBackground(getResources().getDrawable(R.drawable.bg_tab_white));
        }
    }

    @OnClick(R.id.btn_back)
    public void back(View view) {
        onBackPressed();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Besides the toast, ends both refresh animations and undoes the paging step.
     */
    @Override
    public void showError(String msg) {
        // 正则表达式
        Pattern mPattern = Pattern.compile(".*[a-zA-Z]+.*");
        if (mPattern.matcher(msg).matches()) {
            ToastUtil.showMessage("网络异常");
        } else {
            ToastUtil.showMessage(msg);
        }
        layoutRefresh.onHeaderRefreshComplete();
        layoutRefresh.onFooterRefreshComplete();
        // A failed first page shows the no-data view. A failed later page lowers page so the next
        // pull-up retries it; for example, pulling up from page 2 sets 3, and the error sets it
        // back to 2.
        if (page == 1) {
            showNoData();
        } else {
            page--;
        }
    }

    /**
     * 无数据
     */
    private void showNoData() {
        // llNoData also marks that the stub was inflated, since a ViewStub can be inflated only
        // once.
        if (llNoData == null) {
            vsNoData.inflate();
            llNoData = findViewById(R.id.tv_no_data);
        } else {
            llNoData.setVisibility(View.VISIBLE);
        }
        // Hiding the refresh layout also hides the list and its pull gestures; a tab click whose
        // reply has rows brings them back through hideNoData.
        layoutRefresh.setVisibility(View.GONE);
    }

    /**
     * 有数据
     */
    private void hideNoData() {
        // Null means the stub was never inflated, so there is nothing to hide.
        if (llNoData != null) {
            llNoData.setVisibility(View.GONE);
        }
        layoutRefresh.setVisibility(View.VISIBLE);
    }

    /**
     * position indexes datas. type, the tab selected when the row is tapped, tells
     * RevenueDetailActivity which layout and entity class to use.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        bundle.putString("id", datas.get(position).id);
        bundle.putInt("type", type);
        gotoActivityWithData(this, RevenueDetailActivity.class, bundle, false);
    }

    /**
     * Both amounts are parsed by MathUtil.doubleParse before the counters animate to them; the
     * format is set first so the animation uses it.
     */
    @Override
    public void getInComeInfo(RevenueIncome income) {
        // 格式化金额数字
        tvTodayIncome.setFormat("00.00");
        tvReadyIncome.setFormat("00.00");
        double num1Double = MathUtil.doubleParse(income.today_balance);
        double num2Double = MathUtil.doubleParse(income.pre_balance);
        /// 播放 计数 动画。
        tvTodayIncome.playNumber(num1Double);
        tvReadyIncome.playNumber(num2Double);
    }

    /**
     * Page 1 replaces datas: a null or empty list shows the no-data view, otherwise the rows are
     * shown. Later pages append, and the adapter receives the current type with the rows each
     * time.
     */
    @Override
    public void getB2bOrderList(RevenueBusiness revenueBusiness) {
        layoutRefresh.onHeaderRefreshComplete();
        layoutRefresh.onFooterRefreshComplete();
        if (page == 1) {
            datas.clear();
            if (revenueBusiness.getList() == null || revenueBusiness.getList().size() == 0) {
                showNoData();
            } else {
                hideNoData();
                datas.addAll(revenueBusiness.getList());
            }
        } else {
            hideNoData();
            if (revenueBusiness.getList() == null || revenueBusiness.getList().size() == 0) {
                // An empty later page rolls page back; for example, if page 4 is empty, page
                // returns to 3, so the next pull-up asks for 4 again.
                page--;
            } else {
                datas.addAll(revenueBusiness.getList());
            }
        }
        revenueAdapter.setType(type);
        revenueAdapter.updata(datas);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // page is advanced before the request; getB2bOrderList or showError lowers it again if
        // nothing comes back.
        page++;
        mRevenuePresenter.getB2bOrderList(this, page, type);
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Reloading from page 1 makes the reply replace datas rather than append to it.
        page = 1;
        mRevenuePresenter.getB2bOrderList(this, page, type);
    }

    /**
     * Dims the window, then shows the notice popup centred. Both help buttons share one popup, and
     * only its text changes between them. Dismissing it calls onDismiss, which restores full
     * opacity.
     */
    @OnClick(R.id.iv_today_income_doubt)
    public void todayIncomeDoubt(View view) {
        // 背景变暗
        setBackgroundAlpha(0.5f);
        // The title is hidden and the dismiss listener set only once, when the popup is created.
        if (noticePopupWindow == null) {
            noticePopupWindow = new NoticePopupWindow(this);
            noticePopupWindow.getTitleView().setVisibility(View.GONE);
            noticePopupWindow.setOnDismissListener(this);
        }
        noticePopupWindow.setContent("今天批发订单交易完成\\退款成功的结算收入，可提现。");
        noticePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @OnClick(R.id.iv_settlement_income_doubt)
    public void settlementIncomeDoubt(View view) {
        setBackgroundAlpha(0.5f);
        if (noticePopupWindow == null) {
            noticePopupWindow = new NoticePopupWindow(this);
            noticePopupWindow.getTitleView().setVisibility(View.GONE);
            noticePopupWindow.setOnDismissListener(this);
        }
        noticePopupWindow.setContent("批发订单待结算收入，未结算通过的收入，不可以提现。");
        noticePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    /**
     * Changes the alpha of the whole activity window: 0.5 dims it behind the popup, and 1 restores
     * it.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
    }
}
