/*
 * Walks the region tree one level at a time. onCreate sets up the list, starts area_name from the
 * province name and calls getCity with the intent's id. getCity posts that id as parent_id. If the
 * reply has no children, the id and the collected name are returned with result code 2 and the
 * page closes; otherwise the list shows the children. Tapping a row appends its name to area_name
 * and calls getCity with its id, so the same page moves down to the next level.
 */
package com.bridevio.iboss.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.CityAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.PopOneList;
import com.bridevio.iboss.entity.ProvinceNewAllModel;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.HttpUrl;

import java.util.HashMap;

/**
 * 选择市(区)页面
 * 由选择省页面打开，带入 id(上级地区id) 与 provinceName；逐级选到没有下级的地区，
 * 以结果码 2 返回 area_code(地区id) 与 area_name(各级名称，空格隔开)
 */
public class CityActivity extends GestureBaseActivity implements AdapterView.OnItemClickListener {
    ListView lv_city;
    TextView tv_title;
    CityAdapter adapter;
    /**
     * 已选的各级名称
     */
    String area_name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city);
        MyApplication.getInstance().addActivity(this);
        lv_city = (ListView) findViewById(R.id.lv_city);
        tv_title = (TextView) findViewById(R.id.tv_title);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter = new CityAdapter();
        adapter.setLayoutInflater(getLayoutInflater());
        lv_city.setAdapter(adapter);
        lv_city.setOnItemClickListener(this);
        area_name = getIntent().getStringExtra("provinceName");
        tv_title.setText(area_name);
        // The first request uses the province id, so the first list shows that province's
        // children.
        getCity(getIntent().getStringExtra("id"));
    }

    /**
     * 取下级地区，没有下级时返回所选地区
     */
    void getCity(final String id) {
        showLoading();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("parent_id", id);
        // api_version is carried in the URL query, not in the posted map.
        BossHttpBase.doTaskPost(this, HttpUrl.GET_REGIONS + "?api_version=3.50", map,
                ProvinceNewAllModel.class, new BossHttpBase.OnResult() {

                    @Override
                    public void onSuccess(Object obj) {
                        hideLoading();
                        ProvinceNewAllModel allModel = (ProvinceNewAllModel) obj;
                        // A null list and an empty list are both treated as a leaf, ending the
                        // selection.
                        if (allModel.getCity_list() == null || allModel.getCity_list().isEmpty()) {
                            Intent intent = new Intent();
                            // For example, province "A", then tap "B", then tap "C", which has no
                            // children: area_code is C's id and area_name is "A B C".
                            intent.putExtra("area_code", id);
                            intent.putExtra("area_name", area_name);
                            setResult(2, intent);
                            finish();
                        } else {
                            // The title shows the path chosen so far, such as "A B".
                            tv_title.setText(area_name);
                            adapter.update(allModel.getCity_list());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        hideLoading();
                        // The title still shows the last level that loaded, so copying it back
                        // undoes the name appended in onItemClick. With title "A B", a failed tap
                        // on "C" restores "A B".
                        area_name = tv_title.getText().toString();
                        Toast.makeText(CityActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row is read from the adapter's current data, which is replaced only when a
        // request succeeds.
        PopOneList city = adapter.getData().get(position);
        area_name = area_name + " " + city.getName();
        getCity(city.getId());
    }
}
