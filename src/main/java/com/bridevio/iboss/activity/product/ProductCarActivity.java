/*
 * Builds a list of chosen car brands and returns it to the caller. onCreate first loads the brand
 * catalog from the asset carbrands.json into the static mCarBrands. If the "isedit" extra is 1, it
 * then opens CarBrandStepOneActivity at once with request code 1; otherwise it shows the list
 * passed in "carbrandlist_tmp". When that picker answers with result code 2, callBackDispiay
 * rebuilds the adapter over list and joins every child id into carbrand_ids. done returns
 * carbrand_ids and list with result code 8.
 */
package com.bridevio.iboss.activity.product;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.CarBrandsAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.CarBrands;
import com.bridevio.iboss.view.MyListView;
import com.google.gson.Gson;
import com.litesuits.android.log.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ProductCarActivity extends GestureBaseActivity {

	List<String> heads = new ArrayList<String>();
	/**
	 * Static, so the parsed catalog is shared by every instance and replaced each time initJson
	 * succeeds.
	 */
	public static CarBrands mCarBrands;
	Context context;
	String json;
	@BindView(R.id.lv_top)
	MyListView lv_top;
	byte[] buffer;
	/**
	 * Each entry maps "obj" to an ArrayList of maps whose "id" value is a String; callBackDispiay
	 * relies on that shape.
	 */
	ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
	CarBrandsAdapter mCarBrandsAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_car);
		MyApplication.getInstance().addActivity(this);
		ButterKnife.bind(this);
		context = getApplicationContext();
		// Loads the catalog first because both adapter constructions below pass mCarBrands.
		initJson();
		if (getIntent().getIntExtra("isedit", 0) == 1) {
			gotoActivityForResult(this, CarBrandStepOneActivity.class, 1, false);
		} else {
			try {
				list = (ArrayList<HashMap<String, Object>>) getIntent().getSerializableExtra("carbrandlist_tmp");
				// With no saved list, an empty one is kept and lv_top is left without an adapter.
				if (list == null) {
					list = new ArrayList<HashMap<String, Object>>();
					return;
				}
				mCarBrandsAdapter = new CarBrandsAdapter(getApplicationContext(), mCarBrands, list);
				lv_top.setAdapter(mCarBrandsAdapter);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@BindView(R.id.done)
	TextView done;

	@OnClick(R.id.done)
	public void done(View v) {
		Intent intent = new Intent();
		// carbrand_ids stays null until callBackDispiay has run in this instance.
		intent.putExtra("carbrand_ids", carbrand_ids);
		intent.putExtra("carbrandlist_tmp", list);
		this.setResult(8, intent);
		this.finish();
	}

	String carbrand_ids;

	@BindView(R.id.btn_morecar)
	Button btn_morecar;

	@OnClick(R.id.btn_morecar)
	public void btn_morecar(View v) {
		gotoActivityForResult(this, CarBrandStepOneActivity.class, 1, false);

	}

	@BindView(R.id.header_ib_imagebutton)
	ImageButton header_ib_imagebutton;

	@OnClick(R.id.header_ib_imagebutton)
	public void header_ib_imagebutton(View v) {
		finish();
	}

	@BindView(R.id.tv_nodata)
	TextView tv_nodata;

	void callBackDispiay() {
		tv_nodata.setVisibility(View.GONE);
		for (int i = 0; i < mCarBrands.brands.size(); i++) {
		}
		mCarBrandsAdapter = new CarBrandsAdapter(getApplicationContext(), mCarBrands, list);
		lv_top.setAdapter(mCarBrandsAdapter);
		result = new StringBuffer();
		for (int i = 0; i < list.size(); i++) {
			ArrayList<HashMap<String, Object>> childList = (ArrayList<HashMap<String, Object>>) list.get(i).get("obj");
			for (int j = 0; j < childList.size(); j++) {
				result.append((String) childList.get(j).get("id") + "|");
			}
		}
		// Drops the trailing separator. For example, ids 12, 7 and 30 give "12|7|30|" and then
		// "12|7|30"; no ids give an empty string.
		carbrand_ids = result.length() > 0 ? result.toString().substring(0, result.length() - 1) : "";
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A refresh happens only when the picker opened with request code 1 answers with code 2.
		if (requestCode == 1 && resultCode == 2) {// 返回2
			callBackDispiay();
		}
	}

	StringBuffer result;

	@Override
	protected void onDestroy() {
		try {
			buffer = null;
		} catch (Exception e) {
		}
		super.onDestroy();
	}

	void initJson() {
		System.gc();
		AssetManager assetManager = context.getAssets();
		try {
			InputStream is = assetManager.open("carbrands.json");
			int lenght = is.available();
			buffer = new byte[lenght];
			is.read(buffer);
			// The asset bytes are decoded as UTF-8 before Gson maps them onto CarBrands.
			json = new String(buffer, "utf-8");
			is.close();
			mCarBrands = new Gson().fromJson(json, CarBrands.class);
		} catch (Exception e) {
			// On failure mCarBrands keeps whatever value it held before, and the user gets a retry
			// toast.
			Log.e("exception", e.getMessage() + "");
			ShowToast("请重新获取");
			e.printStackTrace();
		}
	}

}
