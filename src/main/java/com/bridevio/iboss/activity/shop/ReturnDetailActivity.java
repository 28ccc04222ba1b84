/*
 * Shows a form screen with editable name, phone and notice fields plus a tappable text that opens
 * ProvinceNewActivity; the back button closes the screen. ButterKnife wires the views and click
 * methods through ReturnDetailActivity_ViewBinding, which calls the methods annotated with
 * OnClick.
 */
package com.bridevio.iboss.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.ReturninfoAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.Return_Info;

import java.util.ArrayList;

public class ReturnDetailActivity extends GestureBaseActivity {
  
	/**
	 * These fields must stay non-private and keep these ids, because
	 * ReturnDetailActivity_ViewBinding assigns them directly.
	 */
	@BindView(R.id.btn_back)    ImageButton btn_back;
  @BindView(R.id.header_ok) TextView header_ok;
  
  @BindView(R.id.tv_shopname) EditText tv_shopname;
	@BindView(R.id.tv_shopphone) EditText tv_shopphone;
	@BindView(R.id.tv_shopdirect) TextView tv_shopdirect;
	@BindView(R.id.tv_shopnotice) EditText tv_shopnotice;

	@BindView(R.id.btn_custom_direct) Button btn_custom_direct;

	ReturninfoAdapter adapter;
	ArrayList<Return_Info> datas;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_return_detail);
		MyApplication.getInstance().addActivity(this);
		// Must come after setContentView, because binding looks views up in the inflated layout
		// and throws if a required id is missing.
		ButterKnife.bind(this);
		init();
	}

	@OnClick(R.id.btn_back)
	public void onClickack(View view) {
		finish();
	}

	@OnClick(R.id.header_ok)
	public void gotoHeader_ok(View vie){
		
	}
	
	@OnClick(R.id.tv_shopdirect) public void onClickTv_shopdirect(View view) {
		gotoActivity(this, ProvinceNewActivity.class, false);
	}
	@OnClick(R.id.btn_custom_direct) public void onClickbtn_custom_direct(View view){
		
	}
	
	
	void init(){
		
	}
}
