/*
 * Shows six default ShopProductInfo rows through ShopExpressAdapter, where tapping a row toggles
 * its selection. The add button opens ShopTransportationAdd and the header image button closes the
 * screen. The adapter reports taps through its Callback interface, which onClick implements by
 * flipping the row's isSelected flag and asking the adapter to redraw.
 */
package com.bridevio.iboss.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.ShopExpressAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.ShopProductInfo;

import java.util.ArrayList;

public class ShopBaoYouSettingActivity extends GestureBaseActivity implements ShopExpressAdapter.Callback{
	
	@BindView(R.id.header_ib_imagebutton) ImageButton header_ib_imagebutton;
	
	@BindView(R.id.tv_done) TextView tv_done;
	
	@BindView(R.id.lv_productlist) ListView lv_productlist;
	
	private ShopExpressAdapter adapter;
	
	/**
	 * Passed to the adapter in initData; onClick reads and flips entries at the position the
	 * adapter reports.
	 */
	ArrayList<ShopProductInfo> datas = new ArrayList<ShopProductInfo>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoptranslist);
		MyApplication.getInstance().addActivity(this);
		ButterKnife.bind(this);
		initData();
	}
	
	@OnClick(R.id.header_ib_imagebutton)
	public void gotofinish(View view){
		finish();
	}
	void initData(){
		for(int i = 0 ; i<6 ; i++){
			datas.add(new ShopProductInfo());
		}
		adapter = new ShopExpressAdapter(getApplicationContext(), datas);
		// Registers this activity before the list is shown, so row taps reach onClick.
		adapter.setCallback(this);
		lv_productlist.setAdapter(adapter);
	}
	
	@OnClick(R.id.btn_add)
	public void gotoAdd(View view){
		gotoActivity(this, ShopTransportationAdd.class, false);
	}

	@Override
	public void onClick(int position) {
		// position must be a valid index into datas; the flag is inverted, e.g. false becomes
		// true, and the redraw below shows the change.
		if(datas.get(position).isSelected){
			datas.get(position).isSelected = false;
		}else{
			datas.get(position).isSelected = true;
		}
		adapter.notifyDataSetChanged();
	}
}
