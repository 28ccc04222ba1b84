/*
 * Shows the shop settings screen, whose rows open the notice, category, shipping-template,
 * shop-info and bank-card screens. On creation it reads the cached shop review state, prepares a
 * confirm dialog, then calls checkAuth and checkBankCard, each posting the cached login token.
 * checkAuth refreshes the cached shop info and the state field unless the login user's shop_statue
 * is "1", while checkBankCard stores the bank-card reply in mMyBankInfo. goCard reads state to
 * decide whether the bank-card screen may open. chechLogin logs in again from stored credentials
 * and, on success, repeats both checks.
 */
package com.bridevio.iboss.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.finance.MyBankCardsActivity;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.dialog.TextViewDialog;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.entity.MyBankInfo;
import com.bridevio.iboss.entity.ShopBaseInfo;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.popwindow.SharePopuWindow;
import com.bridevio.iboss.utils.PreferenceUtils;

import java.util.HashMap;
import java.util.Map;

public class ShopBaseActivity extends GestureBaseActivity implements TextViewDialog.Callback {
    @BindView(R.id.header_ib_imagebutton)
    ImageButton header_ib_imagebutton;
    SharePopuWindow sharePopuWindow;
    /**
     * Holds the last checkBankCard reply; when that request fails it becomes an empty MyBankInfo
     * instead of staying null.
     */
    private MyBankInfo mMyBankInfo;
    /**
     * Shop review state. init seeds it from the cached shop info, and a successful checkAuth reply
     * overwrites it; goCard allows the bank-card screen only for "1" or "2".
     */
    private String state;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_shopbaseinfo);
        // Binding needs the layout set first, since views are looked up in the content view.
        ButterKnife.bind(this);
        init();

    }

    void init() {
        sharePopuWindow = new SharePopuWindow(this);
        // The chain dereferences mshop_info, so the cache must already hold shop info when this
        // screen opens.
        state = UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state;
        mTextViewDialog = new TextViewDialog(this);

        mTextViewDialog.setCallback(this);
        mTextViewDialog.setYesColor("#ee4e58");
        mTextViewDialog.setTip("您尚未绑定银行账户信息，请先绑定银行卡", "取消", "去绑定");
        // Both requests run through callbacks, so until checkAuth's reply arrives, goCard sees the
        // cached state read above.
        checkAuth();
        checkBankCard();
    }

    /**
     * Logs in with the phone and password kept in preferences. On success it caches the new login
     * and reruns both checks; on failure it blanks the stored token, phone and password.
     */
    void chechLogin() {
        Map<String, String> maps = new HashMap<String, String>();

        maps.put("phone_mob", PreferenceUtils.getString(getApplicationContext(), "phone_mob"));
        maps.put("password", PreferenceUtils.getString(getApplicationContext(), "password"));

        BossHttpBase.doTaskPost(this,
                Constants.HTTP_SERVER + "/user/login", maps,
                LoginInfo.class, new BossHttpBase.OnResult() {

                    @Override
                    public void onSuccess(Object result) {
                        BossHttpBase.LOG("-----------" + result.toString());
                        LoginInfo query = (LoginInfo) result;
                        UserSerivce.getInstance().setLoginUser(getApplicationContext(), query);
                        checkAuth();
                        checkBankCard();

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        ShowToast("请先登录");
                        hideLoading();
                        PreferenceUtils.setString(getApplicationContext(), "user_token", "");
                        PreferenceUtils.setString(getApplicationContext(), "phone_mob", "");
                        PreferenceUtils.setString(getApplicationContext(), "password", "");
                    }
                });


    }

    void checkAuth() {
        // When shop_statue is "1" no request is made, so state keeps the value read in init.
        if (!UserSerivce.getInstance().getLoginUser(getApplicationContext()).shop_statue.equals("1")) {
            Map<String, String> maps = new HashMap<String, String>();

            maps.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
            BossHttpBase.doTaskPost(this,
                    Constants.HTTP_SERVER + "/shop/myshopinfo", maps,
                    ShopBaseInfo.class, new BossHttpBase.OnResult() {

                        @Override
                        public void onSuccess(Object result) {
                            ShopBaseInfo query = (ShopBaseInfo) result;
                            warnMSG(result.toString());
                            UserSerivce.getInstance().setShopBaseInfo(getApplicationContext(), query);
                            // State is read back from the cache rather than from query, so it
                            // matches what setShopBaseInfo stored.
                            state = UserSerivce.getInstance().getShopBase(getApplicationContext()).mshop_info.state;
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            ShowToast(errorMsg);


                        }
                    });
        }
    }

    @OnClick(R.id.rl_shopannounce)
    public void shopannounce(View v) {
        // Request code 1; onActivityResult only hands results to the superclass.
        gotoActivityForResult(this, ShopNoticeActivity.class, 1, false);
    }

    @OnClick(R.id.rl_fenzu)
    public void gotoCategory(View v) {
        gotoActivity(this, ShopCategoryActivity.class, false);
    }

    @OnClick(R.id.header_ib_imagebutton)
    public void goFinish(View v) {
        finish();
    }

    @OnClick(R.id.rl_transmuban)
    public void gorl_transmuban(View v) {
        gotoActivity(this, ExpressSettingActivity.class, false);
    }

    TextViewDialog mTextViewDialog;

    @OnClick(R.id.rl_card)
    public void goCard(View v) {
        // state must be non-null here. For example, "2" opens MyBankCardsActivity, while any value
        // other than "1" or "2" only shows a toast.
        if (state.equals("1") || (state.equals("2"))) {
            gotoActivity(this, MyBankCardsActivity.class, false);
        } else {
            ShowToast("您的店铺审核未通过，暂不能添加银行卡！");
            return;
        }
    }

    void checkBankCard() {

        Map<String, String> maps = new HashMap<>();
        maps.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        // Unlike checkAuth, this posts with the application context rather than the activity.
        BossHttpBase.doTaskPost(
                getApplicationContext(),
                Constants.HTTP_SERVER
                        + "/cashMange/get_cash_bank_info",
                maps, MyBankInfo.class,
                new BossHttpBase.OnResult() {

                    @Override
                    public void onSuccess(Object result) {
                        MyBankInfo querydata = (MyBankInfo) result;
                        hideLoading();
                        mMyBankInfo = querydata;
                        hideLoading();

                    }

                    @Override
                    public void onFail(String errorMsg) {
                        hideLoading();
                        // An empty object keeps later reads of mMyBankInfo from meeting null after
                        // a failed request.
                        mMyBankInfo = new MyBankInfo();
                    }
                });

    }

    @Override
    public void confirm() {
        // The dialog is closed before navigating, so it is not left showing over the next screen.
        mTextViewDialog.dismiss();
        gotoActivity(this, WithdrawalsActivity.class, false);
    }

    @Override
    public void cancel() {
        mTextViewDialog.dismiss();

    }

    @OnClick(R.id.rl_shopinfo)
    public void goShopInfo(View v) {
        gotoActivity(this, ShopInfoActivity.class, false);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }


}
