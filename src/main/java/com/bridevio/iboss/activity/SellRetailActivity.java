/*
 * Shows the retail hub screen, with rows for orders, income, goods and sharing the shop, plus a
 * badge with the number of in-progress orders. Each time the screen resumes, initOrderCount posts
 * a request, keeps the result in orderCountInfo and draws the badge on v_point. onViewClicked
 * reads the cached shop state for the order and income rows. Shops in states "1" or "2" go to the
 * next screen, and the other states get a tip dialog or a toast. The goods and share rows do not
 * check the shop state.
 */
package com.bridevio.iboss.activity;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.R;
import com.bridevio.iboss.activity.income.IncomeManageActivity;
import com.bridevio.iboss.activity.order.OrderManageActivity;
import com.bridevio.iboss.activity.product.ProductManageActivity;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.dialog.DefaultDialog;
import com.bridevio.iboss.entity.OderCountData;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.popwindow.SharePopuWindow;
import com.bridevio.iboss.utils.CommonUtil;
import com.bridevio.iboss.utils.FastClick;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class SellRetailActivity extends GestureBaseActivity {

    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.rl_commodity)
    RelativeLayout rlCommodity;
    @BindView(R.id.rl_rder)
    RelativeLayout rlRder;
    @BindView(R.id.rl_income)
    RelativeLayout rlIncome;
    @BindView(R.id.rl_share)
    RelativeLayout rlShare;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    Button btn_back;
    /**
     * Red badge for the in-progress order count; only the success callback of initOrderCount
     * changes it.
     */
    @BindView(R.id.v_point)
    TextView v_point;
    /**
     * Built once in initialUi with only the confirm button visible; handlers rewrite its text for
     * some shop states before showing it.
     */
    private DefaultDialog tipDialog;
    /**
     * Null until the first successful count request, and passed to OrderManageActivity as-is, so
     * that screen can receive null.
     */
    private OderCountData orderCountInfo;
    SharePopuWindow sharePopuWindow;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sellretail);
        // Binding must come before initialUi, which writes to tv_title.
        ButterKnife.bind(this);
        initialUi();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not just on create, so the badge reflects orders changed on other
        // screens.
        initOrderCount();
    }

    void initialUi(){
        tv_title.setText("零售");
        sharePopuWindow = new SharePopuWindow(SellRetailActivity.this);
        tipDialog = new DefaultDialog(this);
        tipDialog.setVisibility(View.GONE, View.VISIBLE, View.GONE);
        tipDialog.setYesColor("#EC4A58");
        tipDialog.setTip("", "您的店铺尚未认证，无法进行此操作\n请登录PC端认证", "", "确定");
    }

    @OnClick({R.id.btn_back, R.id.rl_rder, R.id.rl_income, R.id.rl_share, R.id.rl_commodity})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_rder:
                MobclickAgent.onEvent(this, "order_management");
                // States "1" and "2" allow entry. Because the literal is on the left of equals, a
                // null state fails every test and falls through to noAuthToast.
                if ("1".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state) || "2".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    // Navigation happens only when FastClick.isFastClick() returns true; the state
                    // tip branches below have no such check.
                    if(FastClick.isFastClick()){
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderCountInfo", orderCountInfo);
                        gotoActivityWithData(this, OrderManageActivity.class, bundle, false);
                    }
                } else if ("0".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state) || "6".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    tipDialog.setTip("", "您的店铺正在审核，请稍后", "", "确定");
                    tipDialog.show();
                } else if ("3".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    tipDialog.setTip("", "您的店铺审核不通过，无法进行此操作\n请登录PC端认证", "", "确定");
                    tipDialog.show();
                } else if ("5".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    // State "5" shows the dialog without setting its text, so it shows whatever
                    // text was set last.
                    tipDialog.show();
                } else {
                    noAuthToast();
                }
                break;
            case R.id.rl_income:
                MobclickAgent.onEvent(this, "income");
                // Same state gating as the order row, but with no FastClick check and no extras.
                if ("1".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state) || "2".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    gotoActivity(this, IncomeManageActivity.class, false);
                } else if ("0".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state) || "6".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    tipDialog.setTip("", "您的店铺正在审核，请稍后", "", "确定");
                    tipDialog.show();
                } else if ("3".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    tipDialog.setTip("", "您的店铺审核不通过，无法进行此操作\n请登录PC端认证", "", "确定");
                    tipDialog.show();
                } else if ("5".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    tipDialog.show();
                } else {
                    noAuthToast();
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_share:
                MobclickAgent.onEvent(getApplicationContext(), "share");
                // Share title and logo come from the cached shop info; the link is
                // Constants.html_url with the logged-in user's id appended as the shop_id
                // parameter.
                sharePopuWindow.setData(UserSerivce.getInstance().getShopBase(SellRetailActivity.this).mshop_info.shop_name, "这是我在示例商城上的店铺，大家有空多来捧场及宣传", Constants.html_url + "/#shop/~shop_id=" + UserSerivce.getInstance().getLoginUser(SellRetailActivity.this).user_id, UserSerivce.getInstance().getShopBase(SellRetailActivity.this).mshop_info.shop_logo);
                // Anchored to the decor view with bottom gravity, so the panel rises from the
                // bottom of the whole window.
                sharePopuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.rl_commodity://演示商品
                MobclickAgent.onEvent(this, "exhibit_goods");
                gotoActivity(this, ProductManageActivity.class, false);
                break;
        }
    }

    void noAuthToast() {
        ShowToast("您的商铺尚未认证，无法进行此操作，请去认证店铺");
    }

    //获取订单数
    void initOrderCount() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        map.put("order_type", "0");
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/shop/get_doing_orders", map, OderCountData.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object object) {
                // Stored before the null check, so a null result clears any earlier count while
                // the badge keeps its old number.
                orderCountInfo = (OderCountData) object;
                if (orderCountInfo != null) {
                    CommonUtil.setRedCount(v_point, orderCountInfo.count);
                }

            }

            @Override
            public void onFail(String E) {
                // On failure the badge and orderCountInfo keep their previous values.
                hideLoading();
            }
        });
    }
}
