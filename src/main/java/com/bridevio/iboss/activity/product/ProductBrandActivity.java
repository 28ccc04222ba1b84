/*
 * Lets the user choose a brand within the category passed in the "cate_id" extra and hands the
 * choice back to the caller. initUI posts the login token and category to the shop brand endpoint,
 * parses the "data" array into ProductBrand objects, sorts them and shows them through
 * ProductBrandGroupAdapter. A row tap passes that row's brand id and position to getPnDetail.
 * getPnDetail posts category and brand to the goods detail endpoint, parses the reply with Gson
 * into PnMsgData and finishes with result code 5, carrying the chosen brand and the parsed data.
 * The list field links the two steps, since the tap handler finds the brand by its row position in
 * it.
 */
package com.bridevio.iboss.activity.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.ProductBrandGroupAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.PnMsgData;
import com.bridevio.iboss.entity.ProductBrand;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductBrandActivity extends GestureBaseActivity {
    @BindView(R.id.header_ib_imagebutton)
    ImageButton header_ib_imagebutton;

    @BindView(R.id.lv_bottom)
    ListView lv_bottom;
    ProductBrandGroupAdapter groupAdapter;
    /**
     * Brands from the latest successful brand response, in sorted order; it is assigned only in
     * that callback, and the row tap handler indexes it by list position.
     */
    ArrayList<ProductBrand> list;

    List<String> childs = new ArrayList<>();
    List<String> provinceChild;
    List<List<String>> provinceGroup = new ArrayList<List<String>>();
	/**
	 * Category id from the launching intent; it is sent as "category_id" when listing brands and
	 * as "product_type_id" when fetching the detail.
	 */
	String cate_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_brand);
        MyApplication.getInstance().addActivity(this);
        // Binding has to happen before initUI, which sets the adapter and the click listener on
        // lv_bottom.
        ButterKnife.bind(this);
        cate_id = getIntent().getStringExtra("cate_id");
        initUI();
    }

    @OnClick(R.id.header_ib_imagebutton)
    public void gofinish(View v) {
        finish();
    }

    void initUI() {
        // Both callbacks below call hideLoading, so the indicator is cleared on success and on
        // failure.
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        map.put("category_id", cate_id);
        // The raw response body arrives in onSuccess as a String and is parsed by hand below.
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/shop/get_shop_brand", map, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object object) {
                hideLoading();
                String json = (String) object;
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getJSONArray throws if "data" is absent or not an array; the catch only
                    // prints the trace, so no adapter is set.
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    list = new ArrayList<ProductBrand>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject temp = (JSONObject) jsonArray.get(i);
                        ProductBrand productBrand = new ProductBrand();
                        list.add(productBrand);
                        // Each getString throws when its key is missing, which aborts the whole
                        // loop into the catch.
                        productBrand.brand_id = temp.getString("brand_id");
                        productBrand.brand_name = temp.getString("brand_name");
                        productBrand.brand_logo = temp.getString("brand_logo");
                        productBrand.sort_order = temp.getString("sort_order");
                        productBrand.recommended = temp.getString("recommended");
                        productBrand.store_id = temp.getString("store_id");
                        productBrand.if_show = temp.getString("if_show");
                        productBrand.tag = temp.getString("tag");
                        productBrand.first_char = temp.getString("first_char");
                    }
                    // The order comes from ProductBrand's own compareTo.
                    Collections.sort(list);
                    groupAdapter = new ProductBrandGroupAdapter(ProductBrandActivity.this);
                    groupAdapter.setLayoutInflater(getLayoutInflater());
                    // A fresh adapter is built for each response and then filled with the sorted
                    // list.
                    lv_bottom.setAdapter(groupAdapter);
                    groupAdapter.update(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFail(String error) {
                hideLoading();
                ShowToast(error);
            }
        });

        // Registered straight away, before the brand response has arrived.
        lv_bottom.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position travels with the request so the detail callback can attach the same
                // ProductBrand object.
                getPnDetail(list.get(position).brand_id,position);
            }
        });
    }

    void getPnDetail(String brand_id,final  int position) {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        // The same category id goes out here under the key "product_type_id".
        map.put("product_type_id", cate_id);
        map.put("product_brand_id", brand_id);
        // logged without the token
        BossHttpBase.LOG("product_type_id=" + cate_id + ", product_brand_id=" + brand_id);
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/goods/get_pn_detail", map, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object object) {
                hideLoading();
                String json = (String) object;
                BossHttpBase.LOG(json);
                try {
                    // If Gson cannot map the reply to PnMsgData, it throws into the catch, which
                    // shows a retry toast instead of finishing.
                    PnMsgData pnMsgData = new Gson().fromJson(json, PnMsgData.class);
                    Intent intent = new Intent();
                    // For these putExtra calls to compile, ProductBrand and PnMsgData must be
                    // Serializable or Parcelable.
                    intent.putExtra("brand",list.get(position));
                    intent.putExtra("pn",pnMsgData);
                    // The caller receives result code 5 with the extras "brand" and "pn", and then
                    // the activity closes.
                    setResult(5,intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    ShowToast("请重试");
                }
            }

            @Override
            public void onFail(String error) {
                hideLoading();
                ShowToast("请重试");
            }
        });
    }
}
