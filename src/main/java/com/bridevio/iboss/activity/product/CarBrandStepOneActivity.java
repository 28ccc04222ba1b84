/*
 * Shows the top level of car brands in a list and opens CarBrandStepTwoActivity for the tapped
 * brand. The brand data is not loaded here: initData reads the static
 * ProductCarActivity.mCarBrands, so that field must be filled before this screen starts. The
 * tapped row index travels as the "position" extra with request code 1. When the second step
 * returns result 2, this screen also sets result 2 and closes, passing the finished choice back
 * up. Views are bound before initListView, which needs lv_top.
 */
package com.bridevio.iboss.activity.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.CarBrandsFirstAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.CarBrands;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级车型品牌选择
 */
public class CarBrandStepOneActivity extends GestureBaseActivity {
    Context context;
    List<String> heads = new ArrayList<>();
    String json;
    CarBrands mCarBrands;
    CarBrandsFirstAdapter mCarBrandsFirstAdapter;
    @BindView(R.id.header_ib_imagebutton)
    ImageButton header_ib_imagebutton;
    @BindView(R.id.lv_carbrands)
    ListView lv_top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_brand_step_one);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        context = getApplicationContext();
        initUI();
        initData();
        initListView();
    }

    void initUI() {
    }

    @OnClick({R.id.header_ib_imagebutton})
    public void header_ib_imagebutton(View mView) {
        finish();
    }

    void initData() {
        // Takes the reference held in ProductCarActivity's static field, not a copy; the second
        // step reads the same field.
        mCarBrands = ProductCarActivity.mCarBrands;
    }

    void initListView() {
        mCarBrandsFirstAdapter = new CarBrandsFirstAdapter(getApplicationContext(), mCarBrands);
        lv_top.setAdapter(mCarBrandsFirstAdapter);
        lv_top.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // Row index into mCarBrands.brands. The second step reads it back, defaulting to
                // 0.
                bundle.putInt("position", position);
                gotoActivityWithDataForResult(CarBrandStepOneActivity.this, CarBrandStepTwoActivity.class, bundle,
                        1, false);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Only drops this screen's reference; the static field in ProductCarActivity keeps its
            // value.
            mCarBrands = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 2 is what CarBrandStepTwoActivity sets once at least one model is selected. Any
        // other outcome, such as the back button there, leaves this list open.
        if (requestCode == 1 && resultCode == 2) {
            setResult(2);
            finish();
        }
    }

}
