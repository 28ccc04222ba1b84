/*
 * Shows which shop an existing phone number is linked to and that shop's status, then offers
 * actions. The back and homepage buttons and the hardware back key all route to MainActivity, and
 * a copy button puts a fixed address on the clipboard. An authentication button builds a JSON
 * payload from the stored login and opens HCreateShopActivity with it. The shop name and status
 * code come from the launching intent's extras, which initialize reads during onCreate.
 */
package com.bridevio.iboss.activity.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.MainActivity;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.wxapi.HCreateShopActivity;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.JsCreateShop;
import com.bridevio.iboss.entity.LoginInfo;
import com.bridevio.iboss.utils.L;
import com.google.gson.Gson;

public class SettledActivity extends GestureBaseActivity implements View.OnClickListener {

    Button btn_back;
    Button btn_copy;
    Button btn_authentication;
    Button btn_homepage;

    TextView tv_title;
    TextView tv_businessname;
    TextView tv_shop_statue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settled);
        initialize();

    }

    /**
     * Looks up each view after setContentView and registers this activity as the click listener
     * for all four buttons, so onClick must handle each of those ids. getExtras() is dereferenced
     * without a check, so the intent must carry extras; a missing store_name just appends the text
     * "null".
     */
    private void initialize() {

        btn_back = findViewById(R.id.btn_back);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("商家入驻");
        btn_back.setOnClickListener(this);
        tv_businessname = findViewById(R.id.tv_businessname);
        tv_shop_statue = findViewById(R.id.tv_shop_statue);
        btn_copy = findViewById(R.id.btn_copy);
        btn_copy.setOnClickListener(this);
        btn_authentication = findViewById(R.id.btn_authentication);
        btn_authentication.setOnClickListener(this);
        btn_homepage = findViewById(R.id.btn_homepage);
        btn_homepage.setOnClickListener(this);
        tv_businessname.setText("该手机号已关联店铺"+getIntent().getExtras().getString("store_name"));
        // The raw status code is translated before display, e.g. an extra of "1" makes setStatue
        // return the open-state label, which follows the shop prefix.
        tv_shop_statue.setText("该店铺"+setStatue(getIntent().getExtras().getString("shop_statue")));
    }

    /**
     * Maps a shop status code to a label: the empty string means not linked, and "0" to "4" mean
     * pending review, open, closed, review rejected and refused. Any other code yields an empty
     * string, and a null code makes the string switch throw NullPointerException.
     */
    String setStatue(String statue){
        String str = "";
        switch (statue){
            case "":
                str = "未关联";
                break;
            case "0":
                str = "待审核";
                break;
            case "1":
                str = "开启中";
                break;
            case "2":
                str = "已关闭";
                break;
            case "3":
                str = "审核被驳回";
                break;
            case "4":
                str = "被拒绝";
                break;
            default:
                break;
        }
        return str;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                gotoActivity(this, MainActivity.class, true);
                break;
            case R.id.btn_copy:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData clipData;
                // Copies a fixed plain-text address under the label "Label"; the toast appears on
                // every press.
                clipData = ClipData.newPlainText("Label", "http://seller.example");
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(this, "已复制", Toast.LENGTH_LONG).show();
                break;
            case R.id.btn_authentication:
                // Builds the create-shop payload from the login saved in shared preferences,
                // copying each field one to one and pinning api_version to "3.50". A stored login
                // must exist, since loginInfo is dereferenced without a check. The JSON is logged,
                // then passed with the merchant-entry URL plus "createStore" to
                // HCreateShopActivity.
                LoginInfo loginInfo = UserSerivce.getInstance().getLoginUserBySharedPreferences(this);
                JsCreateShop jsCreateShop = new JsCreateShop();
                jsCreateShop.cash_password_status = loginInfo.cash_password_status;
                jsCreateShop.client_id = loginInfo.client_id;
                jsCreateShop.name = loginInfo.name;
                jsCreateShop.phone_num = loginInfo.phone_num;
                jsCreateShop.receive_sms = loginInfo.receive_sms;
                jsCreateShop.shop_statue = loginInfo.shop_statue;
                jsCreateShop.token = loginInfo.token;
                jsCreateShop.upload_token = loginInfo.upload_token;
                jsCreateShop.user_head = loginInfo.user_head;
                jsCreateShop.user_id = loginInfo.user_id;
                jsCreateShop.api_version = "3.50";
                Gson gson = new Gson();
                String json_str = gson.toJson(jsCreateShop);
                L.i(json_str);
                HCreateShopActivity.startWithExtra(mContext, Constants.H5_MERCHANT_ENTRY_NOW + "createStore", json_str);

                break;
            case R.id.btn_homepage:
                gotoActivity(this, MainActivity.class, true);
                break;
            default:
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //按下的如果是BACK
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            gotoActivity(this, MainActivity.class, true);
        }
        return super.onKeyDown(keyCode, event);
    }
}
