/*
 * Lists the series of the brand chosen in the previous step and lets the user confirm with a done
 * button. The brand index comes from the "position" extra and indexes the shared
 * ProductCarActivity.mCarBrands, which must be set before launch. done scans every model of every
 * series of that brand for a Selected flag. If any flag is set it returns result 2, which
 * CarBrandStepOneActivity forwards; otherwise it shows a toast and stays open.
 */
package com.bridevio.iboss.activity.product;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.CarBrandsSecondAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.CarBrands;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级车型品牌选择
 */
public class CarBrandStepTwoActivity extends GestureBaseActivity {
    Context context;
    List<String> heads = new ArrayList<>();
    String json;
    CarBrands mCarBrands;
    CarBrandsSecondAdapter mCarBrandsSecondAdapter;
    int position;
    @BindView(R.id.header_ib_imagebutton)
    ImageButton header_ib_imagebutton;
    @BindView(R.id.lv_carbrands)
    ListView lv_top;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_car_brand_step_two);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        context = getApplicationContext();
        initData();
        initListView();
    }

    void initListView() {
        // If the extra is missing, position is 0 and the first brand's series are shown.
        mCarBrandsSecondAdapter = new CarBrandsSecondAdapter(context, mCarBrands.brands.get(position).series);
        lv_top.setAdapter(mCarBrandsSecondAdapter);
    }

    @OnClick({R.id.header_ib_imagebutton})
    public void header_ib_imagebutton(View mView) {
        finish();
    }

    @OnClick({R.id.done})
    public void done(View mView) {
        boolean isOut = false;
        // The break leaves only the inner loop, so the outer loop keeps scanning; the outcome is
        // unchanged because isOut is never reset to false.
        for (int j = 0; j < mCarBrands.brands.get(position).series.size(); j++) {
            for (int i = 0; i < mCarBrands.brands.get(position).series.get(j).models.size(); i++) {
                // One selected model anywhere in this brand is enough to finish.
                if (((CarBrands.Brands.Serie.Model) mCarBrands.brands.get(position).series.get(j).models.get(i)).Selected) {
                    isOut = true;
                    break;
                }
            }
        }
        if (isOut) {
            // Result 2 carries no Intent; the selection stays as flags on the shared CarBrands
            // object.
            setResult(2);
            finish();
        } else
            ShowToast("请选择车型");
    }

    void initData() {
        position = getIntent().getIntExtra("position", 0);
        mCarBrands = ProductCarActivity.mCarBrands;
    }

}
