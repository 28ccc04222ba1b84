/*
 * Shows a fixed list of six placeholder products named "name0" to "name5" and toggles a row's
 * selection when the adapter reports a tap. The activity registers itself as the adapter's
 * Callback. onClick receives the tapped position, flips isSelected on that item in datas and asks
 * the adapter to redraw.
 */
package com.bridevio.iboss.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.ShopProductResultAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.ShopProductInfo;

import java.util.ArrayList;

public class ShopSearchResultActivity extends GestureBaseActivity implements
        ShopProductResultAdapter.Callback {
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.lv_searchresult)
    ListView lv_searchresult;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;
    @BindView(R.id.img_pinpai)
    ImageView img_pinpai;
    /**
     * Passed to the adapter in initData; onClick edits its items and then asks the adapter to
     * refresh.
     */
    ArrayList<ShopProductInfo> datas = new ArrayList<ShopProductInfo>();

    ShopProductResultAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_search_result);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        initData();
    }

    @OnClick(R.id.btn_back)
    public void onClickack(View v) {
        finish();
    }

    public void initData() {
        for (int i = 0; i < 6; i++) {
            ShopProductInfo bean = new ShopProductInfo();
            bean.name = "name" + i;
            datas.add(bean);
        }
        adapter = new ShopProductResultAdapter(getApplicationContext(), datas);
        // Registers this activity so that the adapter's taps arrive in onClick.
        adapter.setCallback(this);
        lv_searchresult.setAdapter(adapter);
    }

    @Override
    public void onClick(int position) {
        // Flips the flag: a selected item becomes unselected and the reverse. The position must be
        // within 0–5.
        if (datas.get(position).isSelected) {
            datas.get(position).isSelected = false;
        } else {
            datas.get(position).isSelected = true;
        }
        // Redraws the rows so the changed selection becomes visible.
        adapter.notifyDataSetChanged();
    }
}
