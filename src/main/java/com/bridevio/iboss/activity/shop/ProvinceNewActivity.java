/*
 * Shows provinces in a RecyclerView from a server response and forwards the city chosen on the
 * next screen back to its caller. onCreate binds the annotated views first, then initView sets up
 * the adapter and its row click, and then getProvince sends the request. The success callback
 * swaps the adapter's data for the parsed city_list. A row tap opens CityActivity with request
 * code 1, and a result code 2 from there is passed back with the same code before this screen
 * finishes.
 */
package com.bridevio.iboss.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.ProvinceRecyclerAdapter;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.PopOneList;
import com.bridevio.iboss.entity.ProvinceNewAllModel;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.HttpUrl;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProvinceNewActivity extends GestureBaseActivity implements View.OnClickListener {

    @BindView(R.id.rv_province_new)
    RecyclerView rv_province_new;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    private ProvinceRecyclerAdapter mProvinceRecyclerAdapter;
    private List<PopOneList> provinceList = new ArrayList<>();
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_province_new);
        // Binding must come before initView, which uses the three bound fields; if it ran later,
        // those fields would still be null there.
        ButterKnife.bind(this);
        mContext = this;
        initView();

        getProvince();
    }

    private void initView() {
        tv_title.setText("选择省");
        btn_back.setOnClickListener(this);

        mProvinceRecyclerAdapter = new ProvinceRecyclerAdapter();
        rv_province_new.setLayoutManager(new LinearLayoutManager(this));
        rv_province_new.setAdapter(mProvinceRecyclerAdapter);
        // The tapped item is read from the adapter's current data by position, so the id and name
        // stay in step with what is shown after setNewData.
        mProvinceRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("id", mProvinceRecyclerAdapter.getData().get(position).getId());
                bundle.putString("provinceName", mProvinceRecyclerAdapter.getData().get(position).getName());
                gotoActivityWithDataForResult(ProvinceNewActivity.this, CityActivity.class, bundle,
                        1, false);
            }
        });
    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {

            case R.id.btn_back:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    public void getProvince() {
        showLoading();
        Map<String, Object> map = new HashMap<String, Object>();

        // The endpoint is requested with a fixed api_version query. The response is parsed into
        // ProvinceNewAllModel and handed to onSuccess as that type.
        BossHttpBase.doTaskPost(this, HttpUrl.GET_REGIONS+"?api_version=3.50", map,
                ProvinceNewAllModel.class, new BossHttpBase.OnResult() {

                    @Override
                    public void onSuccess(Object obj) {
                        hideLoading();
                        ProvinceNewAllModel allModel = (ProvinceNewAllModel) obj;
                        provinceList = allModel.getCity_list();
                        // setNewData replaces the whole list, so a repeated call shows the newest
                        // result rather than appending to the old one.
                        mProvinceRecyclerAdapter.setNewData(provinceList);
                    }

                    @Override
                    public void onFail(String msg) {
                        hideLoading();
                        // On failure the list keeps whatever data it had, and the message from the
                        // request layer is shown as a short toast.
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }

                });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1
                && resultCode == 2) {
            setResult(2, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
