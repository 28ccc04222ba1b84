/*
 * Displays the image at erweima_url from the current shop's base data in the bound ImageView,
 * under a top bar, and closes when the back button is clicked.
 */
package com.bridevio.iboss.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.universial.BridevioImageLoader;

public class ShopErWeimaActivity extends GestureBaseActivity {

    @BindView(R.id.img_erweima)
    ImageView img_erweima;
    @BindView(R.id.btn_back)
    Button btn_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_erweima);
        MyApplication.getInstance().addActivity(this);
        // Must follow setContentView so the bound views exist; init depends on img_erweima being
        // set.
        ButterKnife.bind(this);
        initTopBarForLeft("二维码");
        init();
    }

    void init() {
        // Both the image loader and the shop lookup are given the application context rather than
        // this activity.
        BridevioImageLoader.getLoaer(getApplicationContext()).displayImage(UserSerivce.getInstance().getShopBase(getApplicationContext()).erweima_url, img_erweima);
    }

    @OnClick(R.id.btn_back)
    public void onClickack(View v) {
        finish();
    }
}
