/*
 * Finance management screen that shows account totals, a list of withdrawal records and a withdraw
 * button, acting as the view for FinancemanagPresenter. initUI asks the presenter for bank card
 * info and finance data, and the presenter answers through the IFinanceManageView callbacks such
 * as showFinance, showAlert, gotoOutcash, progress and error. The activity also observes
 * ChattingSession and reloads on actions 15 and 13. It reloads as well when a child screen started
 * with request code 1 returns result 100. A sticky header copy, ll_fake, appears once scrolling
 * passes the measured height of ll_prehide.
 */
package com.bridevio.iboss.activity.finance;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.finance.presenter.FinancemanagPresenter;
import com.bridevio.iboss.activity.finance.view.IFinanceManageView;
import com.bridevio.iboss.activity.shop.SubmitBankcardActivity;
import com.bridevio.iboss.adapter.FinanceAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.dialog.MessageDialog;
import com.bridevio.iboss.entity.Finance;
import com.bridevio.iboss.entity.MyBankInfo;
import com.bridevio.iboss.entity.WithdrawRecord;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.observer.ChattingSession;
import com.bridevio.iboss.observer.ChattingSessionInfo;
import com.bridevio.iboss.popwindow.NoticePopupWindow;
import com.bridevio.iboss.utils.MathUtil;
import com.bridevio.iboss.view.RunningTextView;
import com.bridevio.iboss.view.TouchScrollView;
import com.umeng.analytics.MobclickAgent;

import java.util.Observable;
import java.util.Observer;

/**
 * function:财务管理页面
 */
public class FinanceManageActivity extends GestureBaseActivity implements Observer, TouchScrollView.OnScrollListener, IFinanceManageView, AdapterView.OnItemClickListener, PopupWindow.OnDismissListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.lv_finance)
    ListView lv_finance;
    /**
     * Recreated on every initUI call and attached to the list only in showFinance, so the list
     * stays empty until finance data arrives.
     */
    FinanceAdapter adapter;
    @BindView(R.id.tv_totle_income)
    RunningTextView tv_totle_income;
    @BindView(R.id.tv_daijiesuan)
    RunningTextView tv_daijiesuan;
    @BindView(R.id.tv_jiesuanzhong)
    RunningTextView tv_jiesuanzhong;
    @BindView(R.id.tv_withdraw_deposit)
    RunningTextView tv_withdraw_deposit;
    @BindView(R.id.ll_prehide)
    LinearLayout ll_prehide;
    @BindView(R.id.tv_outcash)
    TextView tv_outcash;
    @BindView(R.id.ll_fake)
    LinearLayout ll_fake;
    @BindView(R.id.sc_scroll)
    TouchScrollView sc_scroll;
    @BindView(R.id.tv_baozhengjin)
    RunningTextView tvBaozhengjin;
    private FinancemanagPresenter financemanagPresenter = new FinancemanagPresenter(this);
    /**
     * 获取的店铺结算id
     */
    String settle_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_finance_manage);
        ButterKnife.bind(this);
        // Registered here and removed in onDestroy. Without the removal, the session singleton
        // would keep this finished activity reachable and keep calling update on it.
        ChattingSession.getinstance().addObserver(this);
        initUI();

    }

    @Override
    protected void onDestroy() {
        ChattingSession.getinstance().deleteObserver(this);
        super.onDestroy();
    }

    void initUI() {
        // Heights are zero before layout, so the listener waits for the first layout pass and
        // records ll_prehide's height for onScroll. It then removes itself so that later layouts
        // do not fire it again.
        ll_prehide.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ll_prehide.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                height = ll_prehide.getHeight();
                ll_prehide.getWidth();
            }
        });
        sc_scroll.setOnScrollListener(this);

        tv_title.setText("财务管理");
        adapter = new FinanceAdapter();
        adapter.setLayoutInflater(getLayoutInflater());
        lv_finance.setOnItemClickListener(this);
        // Kept invisible until showFinance shows it, so withdrawal cannot be pressed before the
        // finance data and card state are known.
        tv_outcash.setVisibility(View.INVISIBLE);
        financemanagPresenter.getBankCardwInfo(this);
        financemanagPresenter.getFinance(this);
    }
    @OnClick(R.id.btn_back)
    public void back(View view) {
         onBackPressed();
    }

    @Override
    public void update(Observable o, Object arg) {
        // The cast assumes every notification from ChattingSession carries a ChattingSessionInfo;
        // any other argument would throw ClassCastException.
        ChattingSessionInfo data = (ChattingSessionInfo) arg;
        // Action 15 reruns the whole initUI, which re-adds the layout listener, builds a new
        // adapter and refetches both card info and finance data. Action 13 refetches only the card
        // info.
        if (data.getAction() == 15) {
            initUI();
        }else if(data.getAction() == 13) {
            financemanagPresenter.getBankCardwInfo(this);
        }
    }

    @OnClick(R.id.tv_outcash)
    public void tv_outcash(View view) {
        financemanagPresenter.cash();
    }

    /**
     * Height of ll_prehide in pixels, set by the one-shot layout listener; it stays 0 until the
     * first layout pass.
     */
    int height;

    @Override
    public void onScroll(int scrollY) {
        // For example, with height 300, scrollY 299 hides ll_fake and 300 shows it. Before layout
        // the height is 0, so any scroll position shows it.
        if (scrollY >= height) {
            ll_fake.setVisibility(View.VISIBLE);
        } else {
            ll_fake.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used both for the bank card binding screen opened from showAlert and
        // for the withdraw screen opened from gotoOutcash. Result 100 from either screen reloads
        // the totals and the card info.
        if (requestCode == 1 && resultCode == 100) {
            financemanagPresenter.getFinance(this);
            financemanagPresenter.getBankCardwInfo(this);
        }
    }

    /**
     * Layout appearance of tv_outcash, saved before it is first greyed out.
     */
    private Drawable outcashBackground;
    /**
     * Non-null exactly when the original text and background have been saved, so it also serves as
     * the flag for whether a restore is possible.
     */
    private CharSequence outcashText;

    @Override
    public void showFinance(Finance finance) {
        tv_totle_income.setFormat("0.00");
        tv_daijiesuan.setFormat("0.00");
        tv_jiesuanzhong.setFormat("0.00");
        tv_withdraw_deposit.setFormat("0.00");
        tvBaozhengjin.setFormat("0.00");
        double d1 = MathUtil.doubleParse(finance.account_balance);
        double d2 = MathUtil.doubleParse(finance.pending_settle);
        double d3 = MathUtil.doubleParse(finance.cash_withdraw);
        double d4 = MathUtil.doubleParse(finance.withdraw_deposit);
        double d5 = MathUtil.doubleParse(finance.cash_deposit);
        tv_totle_income.playNumber(d1);
        tv_daijiesuan.playNumber(d2);
        tv_jiesuanzhong.playNumber(d3);
        tv_withdraw_deposit.playNumber(d4);
        tvBaozhengjin.playNumber(d5);
        adapter.update(finance.withdraw_record);
        // Setting the adapter here, after update, is what first fills the list; before this the
        // ListView has no adapter.
        lv_finance.setAdapter(adapter);
        tv_outcash.setVisibility(View.VISIBLE);
        // back_card_state "1" enables withdrawal and restores the saved look if the button was
        // greyed out before. Any other value, including null, greys it out and sets the
        // explanatory text.
        if("1".equals(finance.back_card_state)){
            tv_outcash.setClickable(true);
            if (outcashText != null) {
                tv_outcash.setBackgroundDrawable(outcashBackground);
                tv_outcash.setText(outcashText);
            }
        }else{
            // Saving only while outcashText is null captures the layout's original text and
            // background once. A second greyed-out update would otherwise record the grey colour
            // and the warning text as the originals.
            if (outcashText == null) {
                outcashText = tv_outcash.getText();
                outcashBackground = tv_outcash.getBackground();
            }
            tv_outcash.setClickable(false);
            tv_outcash.setBackgroundColor(Color.parseColor("#bcbcbc"));
            tv_outcash.setText("没有审核通过的银行卡,不能提现");
        }
    }

    @Override
    public void showAlert(int type) {
        // Type 0 offers to open the bank card binding screen for a result. Type 3 and every other
        // value show a one-button notice, each with different text.
        if (type == 0) {
            MessageDialog messageDialog = new MessageDialog(this, null, "您尚未绑定银行账户信息,请先绑定银行卡", "去绑定", "取消");
            messageDialog.setmPositiveColor(Color.parseColor("#ee4e58"));
            messageDialog.setmPositiveListner(new MessageDialog.OnPositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    gotoActivityForResult(FinanceManageActivity.this, SubmitBankcardActivity.class, 1, false);
                }
            });
            messageDialog.show();
        } else if(type == 3){
            MessageDialog messageDialog = new MessageDialog(FinanceManageActivity.this, "", "您的新账号审核不通过,请登录PC端重新提交!", null, "确定");
            messageDialog.setmMode(2);
            messageDialog.show();
        }else{
            MessageDialog messageDialog = new MessageDialog(FinanceManageActivity.this, null, "正在审核您的新账号，请耐心等待!", null, "确定");
            messageDialog.setmMode(2);
            messageDialog.show();
        }
    }

    @Override
    public void gotoOutcash(MyBankInfo myBankInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", myBankInfo);
        // The maximum amount travels both inside the MyBankInfo and separately under the key
        // "money".
        bundle.putSerializable("money", myBankInfo.max_money);

        // Records an analytics event through MobclickAgent before the withdraw screen is opened.
        MobclickAgent.onEvent(this.getApplicationContext(),"present");
        gotoActivityWithDataForResult(FinanceManageActivity.this, WithdrawActivity.class, bundle, 1, false);
    }


    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    @Override
    public void showError(String error) {
        ToastUtil.showMessage(error);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        FinanceAdapter fivageAdapter = (FinanceAdapter) parent.getAdapter();
        // Reads the record from the clicked list's own adapter by position and passes only its id
        // to the detail screen.
        WithdrawRecord withdrawRecord = (WithdrawRecord) fivageAdapter.getData().get(position);
        bundle.putString("id", withdrawRecord.id);
        gotoActivityWithData(this, WithDrawDetailActivity.class, bundle, false);
    }

    @Override
    public void outcashState(Boolean state) {
    }
    private NoticePopupWindow noticePopupWindow;

    /**
     * 设置主界面的透明度
     */
    public void setBackgroundAlpha(float a) {
        // Changing the window alpha dims the whole screen. doubt sets 0.5 when it shows the
        // notice, and onDismiss restores 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = a;
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.iv_doubt)
    public void doubt(View view) {
        setBackgroundAlpha(0.5f);
        // The popup is built once and reused. This activity is its dismiss listener, which is how
        // the dimming is undone.
        if (noticePopupWindow == null) {
            noticePopupWindow = new NoticePopupWindow(this);
            noticePopupWindow.getTitleView().setVisibility(View.GONE);
            noticePopupWindow.setContent("保证金的解冻和明细，可登录网页版操作查看。");
            noticePopupWindow.setOnDismissListener(this);
        }
        noticePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onDismiss() {
        setBackgroundAlpha(1f);
    }
}
