/*
 * Wholesale home screen that routes taps on its menu rows to the goods, order, refund and revenue
 * screens, and gates most of them on the shop's verification state. Views and click handlers are
 * wired by the generated binding when onCreate calls ButterKnife.bind after setting the layout.
 * iniView then prepares one shared tip dialog, which later branches reuse by rewriting its text.
 * Each onResume posts a request for in-progress order counts and writes them into two badge views.
 * A notice popup dims the window, and this activity's onDismiss restores it; a share popup is
 * filled from the cached shop info.
 */
package com.bridevio.iboss.wholesale;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.revenue.RevenueManageActivity;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.dialog.DefaultDialog;
import com.bridevio.iboss.entity.OderCountData;
import com.bridevio.iboss.entity.ShopBaseInfo;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.popwindow.NoticePopupWindow;
import com.bridevio.iboss.popwindow.SharePopuWindow;
import com.bridevio.iboss.utils.CommonUtil;

import java.util.HashMap;

public class WholesaleHomeActivity extends GestureBaseActivity implements PopupWindow.OnDismissListener {

    /**
     * Created on the first notice tap and kept, so later taps reuse the same popup and dismiss
     * listener.
     */
    private NoticePopupWindow noticePopupWindow;
    private SharePopuWindow sharePopuWindow;

    /**
     * Last counts returned by the request in initOrderCount; replaced on each successful response.
     */
    private  OderCountData orderCountInfo;

    @BindView(R.id.btn_back)
    Button btnBack;
    @BindView(R.id.btn_left)
    Button btnLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_right)
    Button btnRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.rl_commodity)
    RelativeLayout rlCommodity;
    @BindView(R.id.rl_order)
    RelativeLayout rlOrder;
    @BindView(R.id.rl_order_return)
    RelativeLayout rlOrderReturn;
    @BindView(R.id.rl_profit)
    RelativeLayout rlProfit;
    @BindView(R.id.rl_purchases_store)
    RelativeLayout rlPurchasesStore;
    @BindView(R.id.tv_order_point)
    TextView tvOrderPoint;
    @BindView(R.id.tv_refund_point)
    TextView tvRefundPoint;
    /**
     * Single dialog shared by every gated branch of onViewClicked; its text is whatever setTip
     * last wrote.
     */
    private DefaultDialog tipDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wholesale);
        // Must follow setContentView, since binding searches the inflated layout; iniView relies
        // on tvTitle already being bound.
        ButterKnife.bind(this);
        iniView();
    }



    private void iniView() {
        tvTitle.setText("批发");
        tipDialog = new DefaultDialog(this);
        tipDialog.setVisibility(View.GONE,View.VISIBLE,View.GONE);
        tipDialog.setYesColor("#EC4A58");
        // Default text. The state "5" branch shows it as is, unless an earlier "0"/"6" or "3"
        // branch has overwritten it.
        tipDialog.setTip("","您的店铺尚未认证，无法进行此操作\n请登录PC端认证","","确定");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requested on every resume, not only at creation, so the badges update after the user
        // returns from the order or refund screens.
        initOrderCount();
    }
    /**
     * Sets the whole window's alpha, from 0.0 (transparent) to 1.0 (opaque); shareNotice passes
     * 0.5 and onDismiss restores 1.
     */
    public void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }
    /**
     * share_peijian is listed here too, but the switch has no case for it, so this method does
     * nothing for that view and onSharePeiJian does the work.
     */
    @OnClick({R.id.btn_back, R.id.rl_commodity, R.id.rl_order, R.id.rl_order_return, R.id.rl_profit, R.id.share_peijian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.rl_commodity:
                // The goods screen opens with no shop-state check.
                gotoActivity(this,WholesaleGoodsActivity.class,false);
                break;
            case R.id.rl_order:
                // Gates on mshop_info.state: "1" or "2" opens the screen, "0" or "6" shows the
                // under-review text, "3" the rejected text, "5" the dialog with its current text,
                // and any other value, null included, a toast. For example, "6" fails the first
                // test and matches the second. The shop info is fetched again for each comparison.
                if ("1".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)
                        ||"2".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    gotoActivity(this,WholesaleOrderActivity.class,false);
                }else if("0".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)
                        ||"6".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    tipDialog.setTip("","您的店铺正在审核，请稍后","","确定");
                    tipDialog.show();
                }else if("3".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)){
                    tipDialog.setTip("","您的店铺审核不通过，无法进行此操作\n请登录PC端认证","","确定");
                    tipDialog.show();
                }
                else if ("5".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)){
                    // No setTip here, so this shows the unverified text from iniView, or whatever
                    // text an earlier branch left behind.
                    tipDialog.show();
                }else {
                    noAuthToast();

                }


                break;
            // Same state gate as rl_order, leading to the refund list.
            case R.id.rl_order_return:
                if ("1".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)
                        ||"2".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    gotoActivity(this,WholesaleOrderRefundActivity.class,false);
                }else if("0".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)
                        ||"6".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    tipDialog.setTip("","您的店铺正在审核，请稍后","","确定");
                    tipDialog.show();
                }else if("3".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)){
                    tipDialog.setTip("","您的店铺审核不通过，无法进行此操作\n请登录PC端认证","","确定");
                    tipDialog.show();
                }
                else if ("5".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)){
                    tipDialog.show();
                }else {
                    noAuthToast();

                }



                break;
            // Same state gate again, leading to RevenueManageActivity.
            case R.id.rl_profit:
                if ("1".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)
                        ||"2".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    gotoActivity(this,RevenueManageActivity.class,false);
                }else if("0".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)
                        ||"6".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)) {
                    tipDialog.setTip("","您的店铺正在审核，请稍后","","确定");
                    tipDialog.show();
                }else if("3".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)){
                    tipDialog.setTip("","您的店铺审核不通过，无法进行此操作\n请登录PC端认证","","确定");
                    tipDialog.show();
                }
                else if ("5".equals(UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state)){
                    tipDialog.show();
                }else {
                    noAuthToast();

                }

                break;

        }
    }
    /**
     * Fallback for state values that none of the gates recognise.
     */
    void noAuthToast(){
        ShowToast("您的商铺尚未认证，无法进行此操作，请去认证店铺");
    }

    @OnClick(R.id.rl_share_notice)
    public void shareNotice(View view){
        // Dims the window before showing; onDismiss, registered below, brings alpha back to 1.
        setBackgroundAlpha(0.5f);
        if (noticePopupWindow==null) {
            noticePopupWindow = new NoticePopupWindow(this);
            // The title is hidden and the content set only at creation, since later taps skip this
            // block.
            noticePopupWindow.getTitleView().setVisibility(View.GONE);
            noticePopupWindow.setContent("配件采购是示例合作门店的采购，通过示例平台进行的交易，是属于担保交易。\n\n订货呗是内嵌到商家公众号的店铺，属于商家自己的线上商城。更多信息，请到订货呗官网（http://dhb.vendor.example）查看。");
            noticePopupWindow.setOnDismissListener(this);
        }
        // Centered over the decor view with no offset.
        noticePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }
    @OnClick(R.id.share_peijian)
    public  void onSharePeiJian(View view){
        ShopBaseInfo shopBaseInfo=UserSerivce.getInstance().getShopBase(this);
        // The try covers the nested reads below: if shopBaseInfo, mshop_info, share_info or b2b is
        // null, the resulting NullPointerException lands here and the user sees a toast instead of
        // a crash.
        try {
            if (sharePopuWindow==null){
                sharePopuWindow=new SharePopuWindow(this);
            }
            // Data is set on every tap, so a reused popup shows the current cached shop values.
            sharePopuWindow.setData(shopBaseInfo.mshop_info.shop_name,shopBaseInfo.share_info.b2b.content,shopBaseInfo.share_info.b2b.url,shopBaseInfo.share_info.b2b.logo);
            sharePopuWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showMessage("暂时不能分享");
        }

    }

    @Override
    public void onDismiss() {
        // Called when the notice popup closes, undoing the 0.5 dim.
        setBackgroundAlpha(1f);
    }
    private void initOrderCount() {
        HashMap<String, String> params = new HashMap<>();
        // The token comes from the logged-in user; order_type "1" is sent as given.
        params.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        params.put("order_type", "1");
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/shop/get_doing_orders", params, OderCountData.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object data) {
                orderCountInfo = (OderCountData) data;
                // A null result leaves both badges unchanged.
                if (orderCountInfo != null) {

                    // The order badge uses the count from getOrderNoRefundCount; the refund badge
                    // uses the raw refunding_num field.
                    CommonUtil.setRedCount(tvOrderPoint, orderCountInfo.getOrderNoRefundCount());
                    CommonUtil.setRedCount(tvRefundPoint, orderCountInfo.refunding_num);
                }
            }

            @Override
            public void onFail(String msg) {
                // Failure only hides the loading indicator; the badges keep their previous values.
                hideLoading();
            }
        });
    }

}
