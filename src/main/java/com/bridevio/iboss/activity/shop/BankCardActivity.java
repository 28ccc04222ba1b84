/*
 * Bank card settings screen that sets its title bar, sends back to onBackPressed, and sends the
 * right-hand action to BankCardAddActivity. On creation it posts the logged-in user's token to the
 * bank endpoint. A loading indicator is shown before the request and hidden on both success and
 * failure.
 */
package com.bridevio.iboss.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.BankCardAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.httprequest.BossHttpBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardActivity extends GestureBaseActivity {
    /**
     * The four fields are filled, and the two click methods are attached, by ButterKnife.bind in
     * onCreate.
     */
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.lv_card)
    ListView lv_card;
    BankCardAdapter adapter;
    List<String> data=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initUI();
        getBankList();
    }
    void initUI(){
        tv_title.setText("银行卡设置");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("设置");
        // The adapter receives this activity's inflater before it is used for rows.
        adapter=new BankCardAdapter();
        adapter.setLayoutInflater(getLayoutInflater());
    }

    @OnClick(R.id.btn_back)
    public void back(View v){
        onBackPressed();
    }
    @OnClick(R.id.tv_right)
    public void addCard(View v){
        // The trailing false is passed on to gotoActivity unchanged.
        gotoActivity(BankCardActivity.this,BankCardAddActivity.class,false);
    }

    /**
     * 获取银行卡列表
     */
    void getBankList(){
        Map<String,String> params=new HashMap<>();
        // The token from the stored login user is the only request parameter.
        params.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        showLoading();
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/shop/bank/", params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {
                hideLoading();
                String jsons= (String) o;


            }

            @Override
            public void onFail(String reason) {
                // The failure reason is not shown; the user sees a generic message.
                ShowToast("出错了");
                hideLoading();
            }
        });
    }
}
