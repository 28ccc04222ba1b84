/*
 * Confirms that a shop was created, shows the store name from the storeName extra and sets
 * shop_state to "0" in preferences. Both the back button and the browse button log in again with
 * the phone and password kept in preferences, store the returned user, set up chat with its user
 * id and open MainActivity. MainActivity also opens when the login request fails, just without a
 * fresh user.
 */
package com.bridevio.iboss.activity.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.MainActivity;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.constant.ChatConstant;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class CreateShopSuccessActivity extends GestureBaseActivity {
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.btn_guangguang)
    Button btn_guangguang;
    @BindView(R.id.tv_shops)
    TextView tv_shops;
    @BindView(R.id.tv_title)
    TextView tv_title;
    boolean gotoAuth;
    String storeName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_create_shop_success);
        ButterKnife.bind(this);
        initUI();
    }

    /**
     * The analytics event is logged only for this button; the back button logs in without
     * recording it.
     */
    @OnClick(R.id.btn_guangguang)
    public void btn_guangguang(View view) {
        /**
         * 非认证车商完成自定义事件统计
         */
        MobclickAgent.onEvent(getApplicationContext(), "non_shop_certification");
        login();
    }

    void initUI() {
        tv_title.setText("创建店铺");
        storeName = getIntent().getStringExtra("storeName");
        tv_shops.setText(storeName);
        // 设置店铺身份为未认证
        PreferenceUtils.setString(getApplicationContext(), "shop_state", "0");
    }

    @OnClick(R.id.btn_back)
    public void back(View view) {
        login();
    }

    /**
     * Both callbacks hide the loading indicator before navigating. ChatConstant.init reads user_id
     * back from the user just stored, so setLoginUser must run first.
     */
    void login() {
        HashMap map = new HashMap<>();
        map.put("phone_mob", PreferenceUtils.getString(getApplicationContext(), "phone_mob"));
        map.put("password", PreferenceUtils.getString(getApplicationContext(), "password"));
        showLoading();
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/user/login", map, LoginInfo.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object ret) {
                LoginInfo loginInfo = (LoginInfo) ret;
                UserSerivce.getInstance().setLoginUser(getApplicationContext(), loginInfo);
                //初始化聊天中函数
                ChatConstant.init(getApplicationContext(), true, UserSerivce.getInstance().getLoginUser(getApplicationContext()).user_id);
                CreateShopSuccessActivity.this.hideLoading();
                gotoActivity(CreateShopSuccessActivity.this, MainActivity.class, true);
            }

            @Override
            public void onFail(String msg) {
                CreateShopSuccessActivity.this.hideLoading();
                gotoActivity(CreateShopSuccessActivity.this, MainActivity.class, true);
            }
        });
    }
}
