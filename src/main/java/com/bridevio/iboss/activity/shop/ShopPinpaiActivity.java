/*
 * Shows a list of ShopProductInfo items in lv_category and offers two controls, btn_add and
 * tv_add, that both open ShopNewPinPaiActivity. init fills the list with items built locally: nine
 * entries in three groups whose pinpai values are "0", "1" and "2".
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

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.ShopProductAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.ShopProductInfo;

import java.util.ArrayList;

public class ShopPinpaiActivity extends GestureBaseActivity {
    @BindView(R.id.lv_category)
    ListView lv_category;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.btn_add)
    Button btn_add;
    @BindView(R.id.tv_add)
    TextView tv_add;
    /**
     * Created in init, which runs after ButterKnife.bind because it needs lv_category.
     */
    ShopProductAdapter adapter;
    ArrayList<ShopProductInfo> datas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_pinpai);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        init();
    }

    @OnClick(R.id.btn_back)
    public void onClickack(View v) {
        finish();

    }

    /**
     * Opens the same screen as gotoShopNewPinPaiActivity; both handlers pass false to
     * gotoActivity.
     */
    @OnClick(R.id.tv_add)
    public void goShopNewPinPaiActivity(View v) {
        gotoActivity(ShopPinpaiActivity.this, ShopNewPinPaiActivity.class, false);
    }

    @OnClick(R.id.btn_add)
    public void gotoShopNewPinPaiActivity(View v) {
        gotoActivity(ShopPinpaiActivity.this, ShopNewPinPaiActivity.class, false);
    }

    void init() {
        datas = new ArrayList<ShopProductInfo>();
        // Ids restart at 0 in each group, so ids repeat across groups: ids 0–2 with "0", 0–3 with
        // "1" and 0–1 with "2", which is 3 + 4 + 2 = 9 items.
        for (int i = 0; i < 3; i++) {
            ShopProductInfo bean = new ShopProductInfo();
            bean.id = i;
            bean.pinpai = "0";
            datas.add(bean);
        }
        for (int i = 0; i < 4; i++) {
            ShopProductInfo bean = new ShopProductInfo();
            bean.id = i;
            bean.pinpai = "1";
            datas.add(bean);
        }
        for (int i = 0; i < 2; i++) {
            ShopProductInfo bean = new ShopProductInfo();
            bean.id = i;
            bean.pinpai = "2";
            datas.add(bean);
        }
        adapter = new ShopProductAdapter();
        // The adapter gets its inflater before it is attached, so it can build rows as soon as the
        // list asks for them.
        adapter.setLayoutInflater(getLayoutInflater());
        lv_category.setAdapter(adapter);
        // update hands the nine items to the adapter, and notifyDataSetChanged makes the list
        // redraw with them.
        adapter.update(datas);
        adapter.notifyDataSetChanged();

    }
}
