/*
 * Screen where a logged-in user fills in and submits a new shop's details. Shop type names and
 * codes live in two parallel lists, seeded locally and then replaced by the server's list; picking
 * a name in the wheel popup sets shop_type_code by matching index. The area comes back from
 * ProvinceActivity through onActivityResult. An SMS code request starts a 60-second countdown
 * driven by a self-reposting task on the main-thread handler. btn_open validates the form in a
 * fixed order before open() posts it, and a successful post records the shop state, opens the
 * success screen and finishes this one.
 */
package com.bridevio.iboss.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.shop.ProvinceActivity;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.dialog.DefaultDialog;
import com.bridevio.iboss.entity.SimpleResult;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.popwindow.WheelPopupwindow;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.iboss.utils.StringUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimerTask;

public class CreateShopActivity extends GestureBaseActivity implements WheelPopupwindow.CallBack {

    @ViewInject(R.id.tv_title)
    TextView tv_title;

    @ViewInject(R.id.et_shop_type)
    EditText et_shope_type;

    @ViewInject(R.id.et_shop_name)
    EditText et_shop_name;

    @ViewInject(R.id.et_shop_address)
    TextView et_shop_address;

    @ViewInject(R.id.et_detail_address)
    EditText et_detail_address;

    @ViewInject(R.id.et_shop_phone)
    EditText et_shop_phone;

    @ViewInject(R.id.et_company_phone)
    EditText et_company_phone;

    @ViewInject(R.id.et_company_email)
    EditText et_company_email;

    @ViewInject(R.id.et_contact)
    EditText et_contact;

    @ViewInject(R.id.tv_get_code)
    TextView tv_get_code;

    @ViewInject(R.id.ll_shop_type)
    LinearLayout ll_shop_type;

    @ViewInject(R.id.rl_map)
    RelativeLayout rl_map;

    /**
     * Trimmed optional landline and email, stored by btn_open just before open() reads them.
     */
    private String company_phone, company_email;

    @ViewInject(R.id.et_shop_code)
    EditText et_shop_code;

    @ViewInject(R.id.btn_open)
    Button btn_open;//开店

    @ViewInject(R.id.btn_back)
    Button btn_back;

    private WheelPopupwindow shop_type_pop;
    /**
     * Stays null until ok() runs, and btn_open treats an empty value as no type chosen.
     */
    private String shop_type_code;
    private DefaultDialog tipDialog;
    /**
     * Filled from ProvinceActivity's result and sent to the server as district_id.
     */
    private String area_code = "";

    /**
     * Parallel lists: the name at index i belongs to the code at index i, which ok() depends on;
     * both are filled together.
     */
    ArrayList<String> shopTypeCodes = new ArrayList<String>();
    ArrayList<String> shopTypeNames = new ArrayList<String>();

    String lon = "";
    String lat = "";
    String addressStr = "";

    String token = "";
    String isFromReg = "";

    /**
     * Count of countdown ticks since the last SMS request; 0 means no countdown is running, and
     * that is the only state in which btn_get_code sends.
     */
    int k = 0;//验证码发送倒计时
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getInstance().addActivity(this);
        setContentView(R.layout.activity_create_shop);

        ViewUtils.inject(this);
        // getStringExtra yields null for a missing extra, so token and isFromReg may end up null.
        try {
            token = getIntent().getStringExtra("token");
        }catch (Exception e){

        }
        try {
            isFromReg = getIntent().getStringExtra("isFromReg");
        }catch (Exception e){

        }
        // initUI must run first, because initData calls setData on the popup that initUI creates;
        // both rely on the views ViewUtils.inject has just bound.
        initUI();
        initData();
    }
    // 每隔1s用Handler发消息通知UI更新倒计时
    TimerTask timerTask = new TimerTask() {
        // Posted to the handler as a Runnable. Each run reposts itself one second later before
        // sending what=3, so a pending run exists while the countdown is live and onDestroyTimer2
        // can cancel it.
        @Override
        public void run() {
            //每隔1s循环执行run方法
            handler.postDelayed(this, 1000);
            Message message = new Message();
            message.what = 3;
            handler.sendMessage(message);
        }
    };

    /**
     * Created without a Looper argument, so it is bound to the thread that builds the activity,
     * where all its cases touch views. what 0 shows msg.obj as a toast, 1 copies addressStr into
     * the area field, and 3 advances the countdown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    ShowToast(msg.obj.toString());
                    break;
                case 1:
                    et_shop_address.setText(addressStr);
                    break;

                case 3:
                    // Trace: the first tick shows 60 S and sets k to 1; the tick with k at 59
                    // shows 1 S and sets k to 60; the next tick resets k, restores the label and
                    // cancels the pending repost.
                    if (k < 60) {
                        tv_get_code.setText("重新发送" + (60 - k) + " S");
                        k++;
                    } else {
                        k = 0;
                        tv_get_code.setText("重新获取");
                        onDestroyTimer2();
                    }
                    break;
            }
        }

        ;
    };
    /**
     * These three local types act as a fallback: getShopType replaces them on success and leaves
     * them in place on failure.
     */
    private void initData() {

        shopTypeNames.add("旗舰店");
        shopTypeNames.add("专卖店");
        shopTypeNames.add("专营店");

        shopTypeCodes.add("1");
        shopTypeCodes.add("2");
        shopTypeCodes.add("3");

        shop_type_pop.setData(shopTypeNames);
        getShopType();

        // Prefills the mobile field with the logged-in user's phone number, which btn_get_code and
        // open() read.
        et_shop_phone.setText(UserSerivce.getInstance().getLoginUser(getApplicationContext()).phone_num);
    }

    private void initUI() {
        shop_type_pop = new WheelPopupwindow(this);
        shop_type_pop.setCallBack(this);
        tipDialog = new DefaultDialog(this);
        tipDialog.setVisibility(View.GONE, View.VISIBLE, View.GONE);
        tipDialog.setYesColor("#E60E20");
        tv_title.setText("创建店铺");
    }


    /**
     * 获取店铺类型
     */

    private void getShopType() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        // The response is taken as a HashMap whose keys are used as type codes and whose values
        // are used as type names.
        BossHttpBase.doTaskGet(this, Constants.HTTP_SERVER + "/index/get_store_type?", params, HashMap.class, new BossHttpBase.OnResult() {

            @Override
            public void onSuccess(Object o) {

                HashMap<String,String> shopTypeMap = (HashMap<String,String> )o;
                //通过entrySet()方法 获取存储的键值对关系集合 在通过while循环方法遍历
                Set<Map.Entry<String, String>> entrySet = shopTypeMap.entrySet();
                // Both lists are cleared and refilled from the same entry, which keeps their
                // indexes aligned; the order follows the map's iteration, not the seeded order.
                shopTypeNames.clear();
                shopTypeCodes.clear();
                Iterator<Map.Entry<String, String>> iter = entrySet.iterator();//关系集合 下的 Iterator迭代器类型 参考继承的Collection中Iterator（）方法
                while (iter.hasNext()) {//调用迭代器的 hasNext（）；用处 表示 是否有下一个元素
                    //如果有下一个无素   调用next（）方法
                    Map.Entry<String, String> entry = iter.next();//调用迭代器的下一个元素
                    //获取各个组中map 键值对 的 键 和值
                    //如果说白了Map就是一个容器
                    //里面包括的是Key-value这组关系
                    shopTypeCodes.add(entry.getKey()) ;
                    shopTypeNames.add(entry.getValue());
                }
                // Pushes the new names to the wheel; shop_type_code is not touched here.
                shop_type_pop.setData(shopTypeNames);
            }

            @Override
            public void onFail(String rs) {
            }
        });
    }

    //店铺类型
    @OnClick(R.id.et_shop_type)
    public void et_shop_type(View view) {
        // The field and its row both open the same wheel popup anchored at the row's bottom edge,
        // and the choice returns through ok().
        shop_type_pop.showAtLocation(ll_shop_type, Gravity.BOTTOM, 0, 0);
    }

    //店铺类型
    @OnClick(R.id.ll_shop_type)
    public void ll_shop_type(View view) {
        shop_type_pop.showAtLocation(ll_shop_type, Gravity.BOTTOM, 0, 0);
    }

    //所在地区
    @OnClick(R.id.et_shop_address)
    public void et_shop_address(View view) {
        // Request code 1 is matched in onActivityResult, which also requires result code 2.
        gotoActivityForResult(this, ProvinceActivity.class, 1, false);
    }

    //地图选点
    @OnClick(R.id.rl_map)
    public void rl_map(View view) {
        // The map row opens the same area picker as the field, with the same request code.
        gotoActivityForResult(this, ProvinceActivity.class, 1, false);
    }


    /**
     * 获取验证码
     *
     * @param view
     */
    @OnClick(R.id.tv_get_code)
    public void btn_get_code(View view) {
        // The phone is checked after trimming, so a value made only of spaces counts as empty.
        if (et_shop_phone.getText().toString().trim().equals("")) {
            ShowToast("请输入电话号码");
            return;
        }

        // k == 0 blocks repeat requests while the countdown runs. The countdown starts before the
        // request, so it also runs when sending fails.
        if (k == 0) {
            // The first tick runs after 3 ms, and later ticks follow every second.
            handler.postDelayed(timerTask, 3);

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("phone", et_shop_phone.getText().toString().trim());
            params.put("type", "open_shop");

            showLoading();

            BossHttpBase.doTaskGet(this, Constants.HTTP_SERVER + "/user/send_sms?", params, SimpleResult.class, new BossHttpBase.OnResult() {

                @Override
                public void onSuccess(Object o) {
                    hideLoading();
                    BossHttpBase.LOG("-----------" + o.toString());
                    ShowToast("已发送验证码");
                }

                @Override
                public void onFail(String rs) {
                    hideLoading();
                    ShowToast(rs);
                }
            });
        }

    }

    /**
     * 开店
     *
     * @param view
     */
    @OnClick(R.id.btn_open)
    public void btn_open(View view) {

        // Checks stop at the first failure, in this order: type, name, name length, area, street,
        // contact, mobile; each failing check shows its own message.
        if (TextUtils.isEmpty(shop_type_code)) {
            tipDialog.setTip("", "请选择店铺类型", "", "确定");
            tipDialog.show();
        } else if (et_shop_name.getText().toString().equals("")) {
            ShowToast("请填写店铺名称");
        } else if (StringUtils.getStrCount(et_shop_name.getText().toString()) > 24) {
            tipDialog.setTip("", "店铺名称不能超过24个字符！", "", "确定");
            tipDialog.show();
        } else if (et_shop_address.getText().toString().equals("")) {
            tipDialog.setTip("", "请选择店铺所在地区", "", "确定");
            tipDialog.show();
        } else if (et_detail_address.getText().toString().equals("")) {
            tipDialog.setTip("", "请输入店铺街道地址", "", "确定");
            tipDialog.show();
        } else if (et_contact.getText().toString().equals("")) {
            tipDialog.setTip("", "请输入店铺联系人", "", "确定");
            tipDialog.show();
        } else if (et_shop_phone.getText().toString().equals("")) {
            tipDialog.setTip("", "请输入手机号", "", "确定");
            tipDialog.show();
        } else {

            company_phone = et_company_phone.getText().toString().trim();
            company_email = et_company_email.getText().toString().trim();

            if (!TextUtils.isEmpty(company_phone)) {
                // The tip text is set before the checks so that each show() below uses it. A
                // landline must be two dash-separated parts of 3–5 and then 6–8 characters:
                // 010-12345678 splits into lengths 3 and 8 and passes, while 01012345678 (no dash)
                // or 010-1234-5678 (three parts) is rejected.
                tipDialog.setTip("", "固话格式错误，示例：010-12345678", "", "确定");
                if (company_phone.contains("-")) {
                    String[] split = company_phone.split("-");
                    if (split.length != 2) {
                        tipDialog.show();
                        return;
                    } else {
                        if (split[0].length() < 3 || split[0].length() > 5 || split[1].length() < 6 || split[1].length() > 8) {
                            tipDialog.show();
                            return;
                        }
                    }
                } else {
                    tipDialog.show();
                    return;
                }
            }

            if (!TextUtils.isEmpty(company_email)) {
                tipDialog.setTip("", "请输入正确的邮箱格式", "", "确定");
                if (!(company_email.contains("@") && company_email.contains(".com"))) {
                    tipDialog.show();
                    return;
                }
            }

            // Length is taken on the untrimmed text and must be exactly 11; open() runs only when
            // every earlier check has passed.
            if (et_shop_phone.getText().toString().length() == 11) {
                open();
            } else {
                tipDialog.setTip("", "您输入的手机号码少于 11 位 ！", "", "确定");
                tipDialog.show();
            }
        }

    }


    /**
     * Sends the validated form; shop_type_code, area_code, company_phone and company_email are
     * expected to be set already by ok(), onActivityResult and btn_open.
     */
    private void open() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("store_type", shop_type_code);
        params.put("store_name", et_shop_name.getText().toString().trim());
        params.put("district_id", area_code);
        params.put("address", et_detail_address.getText().toString().trim());
        params.put("district", et_shop_address.getText().toString().trim());
        params.put("owner_name", et_contact.getText().toString().trim());
        params.put("mobile_phone", et_shop_phone.getText().toString().trim());
        // The optional landline and email are sent only when filled.
        if (!TextUtils.isEmpty(company_phone)) {
            params.put("company_tel", company_phone);
        }
        if (!TextUtils.isEmpty(company_email)) {
            params.put("company_email", company_email);
        }
        params.put("check_code", "");
        params.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        showLoading();

        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/index/create_store", params, SimpleResult.class, new BossHttpBase.OnResult() {

            @Override
            public void onSuccess(Object o) {
                hideLoading();
                //开店成功后 关闭自己
                ShowToast("开店成功");
                // Records shop_state as 0 before leaving; the success screen receives the shop
                // name, read from the field at the moment of success.
                PreferenceUtils.setString(getApplicationContext(), "shop_state", "0");
                BossHttpBase.LOG("-----------" + o.toString());
                Bundle bd = new Bundle();
                bd.putString("storeName", et_shop_name.getText().toString().trim());
                gotoActivityWithData(CreateShopActivity.this, CreateShopSuccessActivity.class, bd, false);
                finish();
            }

            @Override
            public void onFail(String rs) {
                hideLoading();
                ShowToast(rs);

            }
        });


    }

    @OnClick(R.id.btn_back)
    public void back(View view) {

        // Returns to LoginActivity with isFromCreateShop set and finishes this screen.
        Bundle bd = new Bundle();
        bd.putBoolean("isFromCreateShop", true);
        gotoActivityWithData(CreateShopActivity.this, LoginActivity.class, bd, false);
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the area picker's reply with result code 2 is taken, and area_code and the shown
        // area_name are updated together.
        if (requestCode == 1 && resultCode == 2) {
            Log.i("==diqu==", data.getStringExtra("area_name") + "==" + data.getStringExtra("area_code"));
            area_code = data.getStringExtra("area_code");
            et_shop_address.setText(data.getStringExtra("area_name"));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Calls handleMessage directly instead of sending, so the chosen case runs at once on the
     * calling thread.
     */
    public void sendToHandler(int what, String msg) {
        Message message = handler.obtainMessage();
        message.what = what;
        message.obj = msg;
        handler.handleMessage(message);
    }

    /**
     * Removes the pending countdown run and resets k, which lets btn_get_code send again.
     */
    protected void onDestroyTimer2() {
        handler.removeCallbacks(timerTask);
        BossHttpBase.LOG("点击按钮的时间 = " + k);
        k = 0;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDestroy() {
        // Both the pending run and any queued what=3 message are removed, so no countdown update
        // reaches the views after destroy.
        handler.removeCallbacks(timerTask);
        handler.removeMessages(3);
        super.onDestroy();
    }


    @Override
    public void cancen() {

    }

    @Override
    public void ok(String selected_text) {

        // 获取到id
        shop_type_code = shopTypeCodes.get(shopTypeNames.indexOf(selected_text));

        et_shope_type.setText(selected_text);
        // The chosen type name also replaces the text in the shop name field.
        et_shop_name.setText(selected_text);
    }
}
