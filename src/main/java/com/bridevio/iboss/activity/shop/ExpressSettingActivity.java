/*
 * Lists the shop's transport mode entries fetched from the server, and opens one for editing or
 * opens a blank add screen. onCreate binds views, prepares the header and list clicks, shows
 * loading and calls initData. initData posts the login token, parses the JSON reply into infos and
 * rebuilds the adapter. infos is shared with the item click listener, which reads entries by
 * position. onRestart and a result code 2 from the add screen both reload the list.
 */
package com.bridevio.iboss.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.ExpressMubanAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.ExpressMuban;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.Map;

public class ExpressSettingActivity extends GestureBaseActivity {

    @BindView(R.id.lv_muban)
    ListView lv_muban;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    private ExpressMubanAdapter adapter;
    /**
     * Last parsed reply, set to null after malformed JSON; its list feeds both the adapter and the
     * click listener.
     */
    ExpressMuban infos;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_expresssetting);
        MyApplication.getInstance().addActivity(this);
        // Must follow setContentView and come before initUI, which uses the bound views.
        ButterKnife.bind(this);
        initUI();
        // The hideLoading call in either callback closes this indicator.
        showLoading();
        initData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the stopped activity returns. This refreshes the list after editing an
        // entry opened by item click, since that screen is started without a request code.
        initData();
    }

    void initUI() {
        tv_title.setText("邮费设置");
        tv_right.setText("添加模板");
        tv_right.setVisibility(View.VISIBLE);
        lv_muban.setOnItemClickListener(mListener);
    }

    @OnClick(R.id.btn_back)
    public void gotofinish(View view) {
        onBackPressed();
    }

    void initData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);

        BossHttpBase.doTaskPostToString(ExpressSettingActivity.this, Constants.HTTP_SERVER + "/shop/get_trans_mode",
                params, new BossHttpBase.OnResult() {

                    @Override
                    public void onSuccess(Object result) {
                        hideLoading();
                        ll_nodata.setVisibility(View.GONE);
                        // Every successful load makes a new adapter, so a reload replaces the rows
                        // rather than appending to them.
                        adapter = new ExpressMubanAdapter();
                        adapter.setLayoutInflater(getLayoutInflater());
                        lv_muban.setAdapter(adapter);
                        try {
                            Gson gson = new Gson();
                            infos = gson.fromJson(((String) result), ExpressMuban.class);
                        } catch (JsonSyntaxException t) {
                            infos = null;
                        }

                        // For example, a reply with two entries hides the empty view and both
                        // reach the adapter. Malformed JSON (infos null) or an empty list shows
                        // the empty view instead.
                        if (infos == null || infos.list.size() == 0) {
                            ll_nodata.setVisibility(View.VISIBLE);
                        } else {
                            ll_nodata.setVisibility(View.GONE);
                        }

                        if (infos != null) {
                            adapter.update(infos.list);
                        }
                        adapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFail(String error_info) {
                        hideLoading();

                    }
                });
    }

    @OnClick(R.id.tv_right)
    public void btn_gotoset(View view) {
        // 1 is the request code that onActivityResult checks before reloading.
        gotoActivityForResult(this, ShopTransportationAdd.class, 1, false);
    }

    private AdapterView.OnItemClickListener mListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            // position indexes infos.list directly, relying on the adapter having been filled from
            // that same list.
            ExpressMuban.Trans_Mode info = infos.list.get(position);
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            intent.setClass(ExpressSettingActivity.this, ShopTransportationAdd.class);
            bundle.putSerializable("info", info);
            bundle.putBoolean("isAdd", false);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request or result code leaves the list unchanged.
        if (requestCode == 1 && resultCode == 2) {
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
