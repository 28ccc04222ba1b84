/*
 * Shows a shop template screen whose list is filled with six empty range rows, and moves to other
 * screens on taps. onCreate sets the layout, registers the activity with the application
 * singleton, binds the annotated views, then calls init to fill the list and attach the row tap
 * handler. Each step needs the one before it: binding finds views in the layout that
 * setContentView supplies, and init reads lv_qujian, which binding assigns.
 */
package com.bridevio.iboss.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.ShopMoneyQujianAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.ShopMoneyQujian;

import java.util.ArrayList;

public class NewMuBanActivity extends GestureBaseActivity {

    @BindView(R.id.header_ib_imagebutton)
    ImageButton header_ib_imagebutton;
    @BindView(R.id.tv_money)
    EditText tv_money;
    @BindView(R.id.rl_express_way)
    RelativeLayout rl_express_way;
    @BindView(R.id.tv_express)
    TextView tv_express;
    @BindView(R.id.rl_custom_money)
    RelativeLayout rl_custom_money;
    @BindView(R.id.tv_custom_money)
    TextView tv_custom_money;
    @BindView(R.id.btn_switch)
    Button btn_switch;
    @BindView(R.id.lv_qujian)
    ListView lv_qujian;
    /**
     * Backs the list adapter; the row tap handler reads its size to find the last row, so adding
     * or removing entries moves which row navigates.
     */
    ArrayList<ShopMoneyQujian> datas=new ArrayList<>();
    ShopMoneyQujianAdapter adapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_new_muban);
        MyApplication.getInstance().addActivity(NewMuBanActivity.this);
        // Must follow setContentView, because binding looks up each id in the loaded layout; init
        // runs after it so lv_qujian is not null.
        ButterKnife.bind(NewMuBanActivity.this);
        init();
    }

    void init() {
        // Six placeholder entries, so the last index is 5: tapping row 5 opens the range screen,
        // and rows 0 to 4 do nothing.
        for (int i = 0; i < 6; i++) {
            datas.add(new ShopMoneyQujian());
        }
        adapter = new ShopMoneyQujianAdapter();
        adapter.setLayoutInflater(getLayoutInflater());
        lv_qujian.setAdapter(adapter);
        // The data is pushed after the adapter is attached to the list.
        adapter.update(datas);
        lv_qujian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // only the last row opens the new range screen
                if(position!=(datas.size()-1)){
                    return;
                }
                gotoActivity(NewMuBanActivity.this,NewMoneyQujianActivity.class,false);
            }
        });
    }

    /**
     * Tapping the custom money row opens MoneyValuationActivity.
     */
    @OnClick(R.id.rl_custom_money)
    public void gotorl_custom_money(View view) {
        gotoActivity(NewMuBanActivity.this,MoneyValuationActivity.class,false);
    }

    /**
     * The header image button closes this screen.
     */
    @OnClick(R.id.header_ib_imagebutton)
    public void gotofinish(View view) {
        finish();
    }
}
