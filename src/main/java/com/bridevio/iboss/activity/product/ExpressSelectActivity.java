/*
 * Lets the user pick a shipping-fee template for a product and returns it to the caller. onCreate
 * binds views, reads the current template id and name from the intent, and posts the login token
 * to the server's /shop/get_trans_mode endpoint. The ExpressMuban response fills the list and
 * marks the template whose tpl_id matches the incoming id. Tapping a row makes it the only
 * selected item and finishes with result code 7, carrying the template's id, name and price type.
 * When the list is empty or the request fails, an empty-state panel offers a jump to
 * ExpressSettingActivity.
 */
package com.bridevio.iboss.activity.product;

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
import com.bridevio.iboss.activity.shop.ExpressSettingActivity;
import com.bridevio.iboss.adapter.ExpressSelectAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.ExpressMuban;
import com.bridevio.iboss.httprequest.BossHttpBase;

import java.util.HashMap;

/**
 * 邮费设置页
 */
public class ExpressSelectActivity extends GestureBaseActivity {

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
    @BindView(R.id.btn_gotoset)
    Button btn_gotoset;

    /**
     * Server response. It stays null until onSuccess runs, and the item listener reads its list.
     */
    ExpressMuban infos;
    private ExpressSelectAdapter adapter;
    /**
     * Current choice. express_name starts with the value from the intent, so it is set before any
     * tap.
     */
    private String express_id;
    private String express_name;
    private String selected_price_type;
    private String product_freight_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_express_select);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initUI();
        //初始化page
        initData();

    }

    void initUI() {
        tv_title.setText("邮费设置");
        tv_right.setText("完成");
        // The right-side text is hidden, so tapping a row is the only way to confirm a choice.
        tv_right.setVisibility(View.GONE);

        lv_muban.setOnItemClickListener(mListener);
        // Id of the template already on the product, matched against each tpl_id in onSuccess.
        product_freight_id = getIntent().getStringExtra("product_freight_id");
        express_name = getIntent().getStringExtra("product_freight_name");

    }

    @OnClick(R.id.btn_gotoset)
    public void btn_gotoset(View view) {
        // This page closes after starting the settings screen, so leaving settings returns to the
        // screen that opened this one rather than here.
        gotoActivity(this, ExpressSettingActivity.class, false);
        finish();
    }

    @OnClick({R.id.btn_back})
    public void gotofinish(View view) {
        finish();
    }

    private AdapterView.OnItemClickListener mListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id) {

            express_id = infos.list.get(position).tpl_id;
            express_name = infos.list.get(position).tpl_name;
            // Every item is cleared first, so only the tapped row ends up selected.
            for (int i = 0; i < infos.list.size(); i++) {
                infos.list.get(i).is_selected = false;
            }
            infos.list.get(position).is_selected = true;
            adapter.notifyDataSetChanged();
            express_id = infos.list.get(position).tpl_id;
            selected_price_type = infos.list.get(position).price_type;
            Intent intent = new Intent();
            intent.putExtra("express_id", express_id);
            intent.putExtra("express_name", express_name);
            intent.putExtra("express_free", express_name);
            intent.putExtra("price_type", selected_price_type);
            // Result code 7 tells the caller a template was picked; the intent carries the id,
            // name and price type.
            setResult(7, intent);
            finish();
        }
    };


    void initData() {
        // The request body holds only the login token; the response is parsed as ExpressMuban and
        // passed to onSuccess.
        HashMap map = new HashMap();
        map.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        BossHttpBase.doTaskPost(ExpressSelectActivity.this,
                Constants.HTTP_SERVER + "/shop/get_trans_mode", map, ExpressMuban.class,
                new BossHttpBase.OnResult() {

                    @Override
                    public void onSuccess(Object result) {
                        ll_nodata.setVisibility(View.GONE);
                        hideLoading();
                        // The adapter is created only after data arrives, so until then both
                        // adapter and infos are null.
                        adapter = new ExpressSelectAdapter();
                        adapter.setLayoutInflater(getLayoutInflater());
                        lv_muban.setAdapter(adapter);
                        infos = (ExpressMuban) result;
                        adapter.update(infos.list);
                        // The list null check is part of the loop condition, so a response without
                        // a list skips the search; otherwise it stops at the first tpl_id equal to
                        // product_freight_id.
                        for (int i = 0; infos.list != null && i < infos.list.size(); i++) {
                            if (product_freight_id.equals(infos.list.get(i).tpl_id)) {
                                infos.list.get(i).is_selected = true;
                                express_id = infos.list.get(i).tpl_id;
                                break;
                            }
                        }

                        // A missing list and a list of size 0 both show ll_nodata.
                        if (infos.list == null
                                || infos.list.size() == 0)
                            ll_nodata.setVisibility(View.VISIBLE);
                        else
                            ll_nodata.setVisibility(View.GONE);
                    }

                    @Override
                    public void onFail(String msg) {
                        hideLoading();
                        // A failed request shows the same empty panel, so the user can still reach
                        // template settings.
                        ll_nodata.setVisibility(View.VISIBLE);
                    }
                });

    }

    @Override
    protected void onActivityResult(int arg0, int arg1, Intent arg2) {
        super.onActivityResult(arg0, arg1, arg2);


    }


}
