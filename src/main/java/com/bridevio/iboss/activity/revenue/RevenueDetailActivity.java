/*
 * Shows one revenue record in one of three layouts, chosen by the "type" intent extra. Types 1 and
 * 2 each inflate their own stub, and any other value inflates the settlement-income stub. onCreate
 * sets the content and binds the annotated views, then lets initView pick the layout and look up
 * the text fields inside it, and finally asks the presenter for the record. The reply arrives in
 * getRevenueDetail, which casts the payload by the same type and fills the fields, so type must
 * not change between initView and that callback.
 */
package com.bridevio.iboss.activity.revenue;

import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.revenue.presenter.RevenueDetailPresenter;
import com.bridevio.iboss.activity.revenue.view.IRevenueDetail;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.Response;
import com.bridevio.iboss.entity.RevenueDealDone;
import com.bridevio.iboss.entity.RevenueReturn;
import com.bridevio.iboss.entity.RevenueSettlementIncome;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;

import java.util.regex.Pattern;

/**
 * 收益详情类
 */

public class RevenueDetailActivity extends GestureBaseActivity implements IRevenueDetail {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.vs_deal_done)
    ViewStub vsDealDone;
    @BindView(R.id.vs_return_money)
    ViewStub vsReturnMoney;
    @BindView(R.id.vs_settlement_income)
    ViewStub vsSettlementIncome;
    /**
     * Root of whichever stub layout initView inflated; every tvContent lookup is scoped to it.
     */
    View contentView;
    TextView tvContent1;
    TextView tvContent2;
    TextView tvContent3;
    TextView tvContent4;
    TextView tvContent5;
    TextView tvContent6;
    TextView tvContent7;
    TextView tvContent8;
    TextView tvContent9;

    /**
     * 仅部分结算类型才有
     */
    TextView tvContent10;
    /**
     * Assigned only for layouts that contain them: tvContent11 for type 1 and the settlement type,
     * tvContent12 and tv_content_13 only for type 1; for other types they stay null.
     */
    TextView tvContent11;
    TextView tvContent12;
    TextView tv_content_13;
    TextView tv_content_14;


    // 界面类型
    private int type = 1;
    // 界面ID
    private String id;
    /**
     * Created with the activity, before onCreate runs, so it already exists when onCreate requests
     * the record.
     */
    private RevenueDetailPresenter presenter = new RevenueDetailPresenter(this);
    /**
     * Currency prefix parsed from an HTML entity; concatenating it with a String uses its
     * toString() text, so "+ yenSign" and "+ yenSign.toString()" below produce the same output.
     */
    private Spanned yenSign = Html.fromHtml("&yen");

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    /**
     * The pattern matches a message with at least one ASCII letter anywhere in it, and such a
     * message is replaced by a fixed network-error toast; for example "timeout" shows as 网络异常,
     * while a message with no Latin letters is shown as received.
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

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_revenue_detail);
        // Binding needs the layout already set, since it looks up tv_title, the three stubs and
        // btn_back inside it.
        ButterKnife.bind(this);
        initView();
        // initView must run first: it reads type and id from the intent, and this request sends
        // them.
        presenter.getInComeDetail(this, type, id);
    }


    private void initView() {
        // A missing "type" extra falls back to 1; a missing "id" leaves id null, and null is still
        // passed to the presenter.
        type = getIntent().getIntExtra("type", 1);
        id = getIntent().getStringExtra("id");
        if (type == 1) {
            tvTitle.setText("交易完成结算");
            // A ViewStub can be inflated only once, so initView must not run twice on the same
            // activity.
            vsDealDone.inflate();
            contentView = findViewById(R.id.rl_deal_done);
            /// 交易完成结算时有
            tvContent10 = contentView.findViewById(R.id.tv_content_10);
            tvContent11 = contentView.findViewById(R.id.tv_content_11);
            tvContent12 = contentView.findViewById(R.id.tv_content_12);
            tv_content_13 = contentView.findViewById(R.id.tv_content_13);
        } else if (type == 2) {
            tvTitle.setText("退款成功结算");
            vsReturnMoney.inflate();
            contentView = findViewById(R.id.rl_return_money);
        } else {
            tvTitle.setText("待结算收入");
            vsSettlementIncome.inflate();
            contentView = findViewById(R.id.rl_settlement_income);
            tvContent10 = contentView.findViewById(R.id.tv_content_10);
            tvContent11 = contentView.findViewById(R.id.tv_content_11);
        }
        // These nine ids are looked up for every type, so each stub layout needs tv_content_1
        // through tv_content_9; an absent id leaves the field null, and the later setText throws.
        tvContent1 = contentView.findViewById(R.id.tv_content_1);
        tvContent2 = contentView.findViewById(R.id.tv_content_2);
        tvContent3 = contentView.findViewById(R.id.tv_content_3);
        tvContent4 = contentView.findViewById(R.id.tv_content_4);
        tvContent5 = contentView.findViewById(R.id.tv_content_5);
        tvContent6 = contentView.findViewById(R.id.tv_content_6);
        tvContent7 = contentView.findViewById(R.id.tv_content_7);
        tvContent8 = contentView.findViewById(R.id.tv_content_8);
        tvContent9 = contentView.findViewById(R.id.tv_content_9);
    }

    @OnClick(R.id.btn_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The payload is cast by the type fixed in initView, so a payload of another class throws
     * ClassCastException. Amounts are appended as they arrive, without formatting; deductions get
     * a leading "-" before the yen text, so a refund value of 12.50 shows as "-", then the yen
     * text, then "12.50".
     */
    @Override
    public void getRevenueDetail(Response response) {
        // 交易完成结算详情
        if (type == 1) {
            RevenueDealDone data = (RevenueDealDone) response.getData();
            tvContent1.setText(data.buyer_name);
            tvContent2.setText(data.order_no);
            tvContent3.setText(data.order_type);
            // tvContent12 and tv_content_13 are assigned only for type 1, which is why only this
            // branch writes to them.
            tvContent12.setText(data.order_status);
            tvContent4.setText(data.date);
            tvContent5.setText(yenSign + data.real_pay);
            tvContent6.setText("-" + yenSign + data.real_refound);
            tvContent7.setText("-" + yenSign.toString() + data.refound_success_settle);
            tvContent8.setText("-" + yenSign + data.promotion);
            tvContent9.setText("-" + yenSign + data.cash_deposit);
            tvContent10.setText(yenSign + data.complete_settlement);
            tv_content_13.setText("-" + yenSign + data.distribution_commission);
            tvContent11.setText(data.remark);
        }
        // 退款成功结算详情
        else if (type == 2) {
            RevenueReturn data = (RevenueReturn) response.getData();
            // Type 2 fills only tvContent1 to tvContent9, because initView looks up no extra
            // fields for this type.
            tvContent1.setText(data.buyer_name);
            tvContent2.setText(data.refound_no);
            tvContent3.setText(data.refound_status);
            tvContent4.setText(data.order_no);
            tvContent5.setText(data.date);
            tvContent6.setText(yenSign + data.refound_goods);
            tvContent7.setText(yenSign.toString() + data.freight);
            tvContent8.setText("-" + yenSign + data.refound_money);
            tvContent9.setText(yenSign + data.refound_success_settle);
        }
        // 待结算收入
        else {
            RevenueSettlementIncome data = (RevenueSettlementIncome) response.getData();
            tvContent1.setText(data.buyer_name);
            tvContent2.setText(data.order_no);
            tvContent3.setText(data.order_status);
            tvContent4.setText(data.date);
            tvContent5.setText(yenSign + data.real_pay);
            tvContent6.setText("-" + yenSign + data.real_refound);
            tvContent7.setText("-" + yenSign.toString() + data.refound_success_settle);
            tvContent8.setText("-" + yenSign + data.promotion);
            tvContent9.setText(yenSign + data.settlement_income);
            // In the settlement layout tvContent11 shows the commission, while in the deal-done
            // layout the same field shows the remark.
            tvContent11.setText("-" + yenSign + data.distribution_commission);
        }

    }
}
