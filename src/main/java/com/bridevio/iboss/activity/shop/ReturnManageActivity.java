/*
 * Lists return entries in a ListView backed by ReturninfoAdapter, filled in init with five
 * default-constructed Return_Info objects. The add text opens ReturnDetailActivity and the back
 * button closes the screen.
 */
package com.bridevio.iboss.activity.shop;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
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

public class ReturnManageActivity extends GestureBaseActivity {
  
	@BindView(R.id.lv_category) ListView lv_category;
	@BindView(R.id.btn_back) Button btn_back;
	@BindView(R.id.tv_add) TextView tv_add;	
	ReturninfoAdapter adapter;
	ArrayList<Return_Info> datas;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopreturnmanage);
		MyApplication.getInstance().addActivity(this);
		// Binding must follow setContentView so that lv_category exists before init uses it.
		ButterKnife.bind(this);
		init();
	}

	@OnClick(R.id.tv_add)
	public void gotoTv_add(View view){
		gotoActivity(this, ReturnDetailActivity.class, false);
	}
	@OnClick(R.id.btn_back)
	public void onClickack(View view) {
		finish();
	}
	
	void init(){
		datas = new ArrayList<Return_Info>();
		for(int i=0; i<5; i++){
			datas.add(new Return_Info());
			
		}
		adapter = new ReturninfoAdapter();
		// The inflater is handed over before setAdapter, so the adapter has it when the list first
		// asks for rows.
		adapter.setLayoutInflater(getLayoutInflater());
		lv_category.setAdapter(adapter);
		// The data arrives after setAdapter; notifyDataSetChanged makes the list redraw with the
		// five entries.
		adapter.update(datas);
		adapter.notifyDataSetChanged();
	}
}
