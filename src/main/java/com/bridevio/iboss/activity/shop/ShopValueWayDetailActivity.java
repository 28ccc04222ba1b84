/*
 * Runs the screen for adding or editing one shipping method: a ship type picked from a bottom
 * popup, four default price fields, and a list of per-region ShipWay rows drawn by
 * ShopValueWayAdapter. The list has a footer that adds a blank row when tapped. On create it binds
 * the views and fills the four type options. It then reads the intent extras: "list" removes types
 * already in use from the popup, "price_type" sets the unit labels, "info" prefills an existing
 * entry, and "regionList" supplies the rows. Row edits live only in the list's EditTexts until
 * syncList copies them back into listData, which happens before every add, delete, region pick and
 * submit. Submit checks every field and returns result code 3 with the entry, the rows and the
 * new-or-edit flag.
 */
package com.bridevio.iboss.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.ShopValueWayAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.dialog.DefaultDialog;
import com.bridevio.iboss.entity.PopOneList;
import com.bridevio.iboss.entity.ShipWay;
import com.bridevio.iboss.popwindow.BottomListPopuWindow;
import com.bridevio.iboss.view.SwipeListLayout;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the adapter's callback, which calls selectArea and delete with a row index into
 * listData.
 */
public class ShopValueWayDetailActivity extends BaseActivity implements
		ShopValueWayAdapter.ShopValueWayCallback {

	@BindView(R.id.changepasswork_rl)
	RelativeLayout changepasswork_rl;
	@BindView(R.id.btn_back)
	Button btn_back;
	@BindView(R.id.tv_title)
	TextView tv_title;
	@BindView(R.id.tv_right)
	TextView tv_right;
	@BindView(R.id.mtv_01)
	TextView mtv_01;
	@BindView(R.id.ed_1)
	EditText ed_1;
	@BindView(R.id.ed_2)
	EditText ed_2;
	@BindView(R.id.ed_3)
	EditText ed_3;
	@BindView(R.id.ed_4)
	EditText ed_4;
	@BindView(R.id.tv_1)
	TextView tv_1;
	@BindView(R.id.tv_2)
	TextView tv_2;
	@BindView(R.id.lv_way)
	ListView lv_way;

	@BindView(R.id.layout_main)
	LinearLayout layout_main;
	/**
	 * Replaced by a new adapter whenever listData is swapped or region data comes back, so other
	 * code should read it at call time rather than keep a copy.
	 */
	ShopValueWayAdapter mShopValueWayAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_valuewayd_detail);
		MyApplication.getInstance().addActivity(this);
		ButterKnife.bind(this);
		// Order matters: initUI creates PopuWindow and the footer before initData calls setData,
		// and setTransportData then filters the options and sets the adapter.
		initUI();
		initData();
		setTransportData();

	}
	void initData(){
		shipWay.add(new PopOneList("exp", "快递"));
		shipWay.add(new PopOneList("ems", "EMS"));
		shipWay.add(new PopOneList("reg", "平邮"));
		shipWay.add(new PopOneList("lgt", "物流"));
		PopuWindow.setData(shipWay);
		lv_way.setDividerHeight(10);
		lv_way.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// getCount includes the footer, so only the last position adds a row. For example,
				// with two data rows the count is 3 and position 2 is the footer. Rows are synced
				// first so that typed values survive the redraw.
				if (position==(lv_way.getCount() - 1)) {
					syncList();
					listData.add(new ShipWay());
					mShopValueWayAdapter.update(listData);
					mShopValueWayAdapter.notifyDataSetChanged();
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Hides the keyboard only if some view still holds focus; with nothing focused there is no
		// window token to pass.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		View focus = getCurrentFocus();
		if (focus != null) {
			imm.hideSoftInputFromWindow(focus.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	void initUI() {
		tv_title.setText("新增运送方式");
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("完成");
		// Set up once and reused for every validation message in tv_right.
		tipDialog = new DefaultDialog(this);
		tipDialog.setVisibility(View.GONE, View.VISIBLE,
				View.GONE);
		tipDialog.setYesColor("#E50014");
		PopuWindow = new BottomListPopuWindow(ShopValueWayDetailActivity.this,
				new BottomListPopuWindow.Callback() {

					@Override
					public void pop_Select(int Id) {
						// Id indexes the current, possibly filtered, shipWay. wayName becoming
						// non-empty is what tv_right checks to know a type was chosen, and
						// shipType holds its code.
						wayName=shipWay.get(Id).getName();
						mtv_01.setText("" + shipWay.get(Id).getName());
						mtv_01.setTextColor(Color.parseColor("#404040"));
						shipType=shipWay.get(Id).getId();
					}
				});

		View footerView = View.inflate(
				ShopValueWayDetailActivity.this,
				R.layout.layout_transport_foot_view, null);
		// The footer is added here, before setTransportData sets the adapter, because older
		// Android versions require footers to be added before setAdapter.
		lv_way.addFooterView(footerView);
	}
	BottomListPopuWindow PopuWindow;
	ArrayList<PopOneList> shipWay = new ArrayList<PopOneList>();
	/**
	 * An empty value means no ship type has been chosen yet.
	 */
	private String wayName = "";
	private String shipType;
	private DefaultDialog tipDialog;
	/**
	 * "0" marks a new entry and "1" an edited one; it is sent back to the caller as is.
	 */
	private String type = "0";
	ArrayList<ShipWay> shipWaySelected = new ArrayList<ShipWay>();

	void setTransportData() {
		try{
			// If "list" is absent, the size() call below throws, the catch skips the filtering,
			// and the popup keeps all four options.
			shipWaySelected  = (ArrayList<ShipWay>) getIntent().getSerializableExtra("list");
			// Walks backwards so that removing index i does not shift entries not yet checked. For
			// example, used types exp and reg turn [exp, ems, reg, lgt] into [ems, lgt].
			for(int i=shipWay.size()-1;i>=0;i--){
				for(int j=0;j<shipWaySelected.size();j++){
					if(shipWay.get(i).getId().equals(shipWaySelected.get(j).ship_type)){
						shipWay.remove(i);
						break;
					}
				}
			}
			PopuWindow.setData(shipWay);
		}catch (Exception e){}
		Bundle bundle =null;
		bundle = this.getIntent().getExtras();
		// Only "pic", "wei" and "vol" change the unit labels. An empty price_type leaves the field
		// null and no adapter is created here.
		if(!TextUtils.isEmpty(bundle.getString("price_type"))){
			price_type=bundle.getString("price_type");
			mShopValueWayAdapter = new ShopValueWayAdapter(this, this, listData,price_type);
			lv_way.setAdapter(mShopValueWayAdapter);
			if("pic".equals(price_type)){
				tv_1.setText("件内");
				tv_2.setText("件");
			}else  if("wei".equals(price_type)){
				tv_1.setText("kg内");
				tv_2.setText("kg");
			}else  if("vol".equals(price_type)){
				tv_1.setText("m³内");
				tv_2.setText("m³");
			}
		}
		// An existing entry prefills the four fields and maps its type code to a label. An unknown
		// code sets shipType but leaves mtv_01 and wayName empty.
		if (bundle.getSerializable("info") != null) {
			type = "1";
			ShipWay ship = (ShipWay) bundle.getSerializable("info");
			ed_1.setText(ship.first_piece);
			ed_2.setText(ship.first_price);
			ed_3.setText(ship.step_piece);
			ed_4.setText(ship.step_price);
			shipType=ship.ship_type;
			if (ship.ship_type.equals("exp")) {
				mtv_01.setText("快递");
				wayName = "快递";
			} else if (ship.ship_type.equals("ems")) {
				mtv_01.setText("EMS");
				wayName = "EMS";
			}else if (ship.ship_type.equals("reg")) {
				mtv_01.setText("平邮");
				wayName = "平邮";
			}else if (ship.ship_type.equals("lgt")) {
				mtv_01.setText("物流");
				wayName = "物流";
			}
		} else {
			type = "0";
		}
		// The caller's rows replace the initial list, and a missing extra becomes an empty list.
		// The adapter is rebuilt so it shows this list.
		listData = (List<ShipWay>) bundle.getSerializable("regionList");
		if (listData == null) {
			listData = new ArrayList<ShipWay>();
		}

		mShopValueWayAdapter = new ShopValueWayAdapter(this, this, listData,price_type);
		lv_way.setAdapter(mShopValueWayAdapter);
	}

	List<ShipWay> listData =  new ArrayList<>();

	private String price_type;
	/**
	 * Copies each visible row's four EditTexts into listData by fixed child positions: child 1 of
	 * the row, then its child 2, then children 1, 3, 5 and 7. It also stamps every synced row with
	 * the current shipType. Rows scrolled off screen are not read.
	 */
	void syncList(){
		// The last visible position is read too, but positions past the data rows are not. When
		// the list is scrolled to its end, the last visible position is the footer.
		for (int i = lv_way.getFirstVisiblePosition(); i <= lv_way
				.getLastVisiblePosition() && i < listData.size(); i++) {
			// getChildAt counts from the first visible row; for example, with first visible 3 and
			// i = 5 it reads child 2.
			SwipeListLayout v = (SwipeListLayout) lv_way
					.getChildAt(i - lv_way.getFirstVisiblePosition());
			LinearLayout ly1 = (LinearLayout) v.getChildAt(1);
			LinearLayout ly2 = (LinearLayout) ly1.getChildAt(2);

			EditText ed1 = (EditText) ly2.getChildAt(1);
			EditText ed2 = (EditText) ly2.getChildAt(3);
			EditText ed3 = (EditText) ly2.getChildAt(5);
			EditText ed4 = (EditText) ly2.getChildAt(7);
			listData.get(i).first_piece=ed1.getText().toString();
			listData.get(i).first_price=ed2.getText().toString();
			listData.get(i).step_piece=ed3.getText().toString();
			listData.get(i).step_price=ed4.getText().toString();
			listData.get(i).ship_type=shipType;
		}
	}

	/**
	 * Returns false at the first row with any empty price field, and true for an empty list.
	 */
	private boolean isFullPriceEdit(){
		for (int i = 0; i < listData.size(); i++) {
			if (isEmpty(listData.get(i).first_piece)||isEmpty(listData.get(i).first_price)
					||isEmpty(listData.get(i).step_piece)||isEmpty(listData.get(i).step_price)) {
				return false;
			}
		}
		return true;
	}


	/**
	 * Returns false at the first row with no regions, and true for an empty list.
	 */
	private boolean isFullRegionsEdit(){
		for (int i = 0; i < listData.size(); i++) {
			if (isEmpty(listData.get(i).regions)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks in this order: row prices, row regions, ship type, then the four default fields. The
	 * first failure shows its message and stops; only a full pass builds the result.
	 */
	@OnClick(R.id.tv_right)
	public void tv_right(View view) {
		syncList();
		if(!isFullPriceEdit()){
			tipDialog.setTip("",
					"请设置商品运费!", "", "确定");
			tipDialog.show();

		}else if(!isFullRegionsEdit()){
			tipDialog.setTip("",
					"请设置地区信息", "", "确定");
			tipDialog.show();
		}else if ("".equals(wayName)) {
			tipDialog.setTip("",
					"请选择运送方式", "", "确定");
			tipDialog.show();
		} else if (ed_1.getText().toString().equals("")) {
			tipDialog.setTip("", "请设置商品运费!", "", "确定");
			tipDialog.show();
		} else if (ed_2.getText().toString().equals("")) {
			tipDialog.setTip("", "请设置商品运费!", "", "确定");
			tipDialog.show();
		} else if (ed_3.getText().toString().equals("")) {
			tipDialog.setTip("", "请设置商品运费!", "", "确定");
			tipDialog.show();
		} else if (ed_4.getText().toString().equals("")) {
			tipDialog.setTip("", "请设置商品运费!", "", "确定");
			tipDialog.show();
		} else {
			ShipWay ship = new ShipWay();
			ship.ship_type = shipType;
			ship.first_piece = ed_1.getText().toString();
			ship.first_price = ed_2.getText().toString();
			ship.step_piece = ed_3.getText().toString();
			ship.step_price = ed_4.getText().toString();
			ship.is_default = "1";
			Intent intent = new Intent();
			intent.putExtra("customInfo", ship);
			// The cast is needed because putExtra takes a Serializable, not a List.
			intent.putExtra("list", (Serializable)listData);
			intent.putExtra("type", type);
			setResult(3, intent);
			finish();
		}
	}
	@OnClick(R.id.changepasswork_rl)
	public void changepasswork_rl(View v) {
		PopuWindow.showAtLocation(layout_main, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	// 结束
	@OnClick(R.id.btn_back)
	public void gotoFinish(View v){
		finish();
	}
	/**
	 * Set by selectArea and read when the region picker returns.
	 */
	private int currentPosition;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent){
		super.onActivityResult(requestCode, resultCode, dataIntent);
		switch (requestCode) {
			case 1:{
				// Request code 1 comes from selectArea, and 202 carries the picked ids and names.
				// Rows are synced before the adapter is replaced so typed values are kept, and
				// setSelection scrolls back to the edited row.
				if(resultCode==202){
					syncList();
					String regionIds=dataIntent.getExtras().getString("regionIds");
					String regionNames=dataIntent.getExtras().getString("regionNames");
					listData.get(currentPosition).regions=regionIds;
					listData.get(currentPosition).tpl_name=regionNames;
					mShopValueWayAdapter = new ShopValueWayAdapter(this, this, listData,price_type);
					lv_way.setAdapter(mShopValueWayAdapter);
					lv_way.setSelection(currentPosition);
				}

				break;
			}
			default:{

				break;
			}
		}

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Enter hides the keyboard and returns false, so the key is not passed on to super.
		if (keyCode == KeyEvent.KEYCODE_ENTER) {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}
	/**
	 * 强制显示键盘
	 */
	public void ShowKeyboard(TextView v) {
		InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);

	}

	/**
	 * Converts dp to pixels with the display density; at density 2.0, 10 dp becomes 20 px.
	 */
	private int dp2px(int value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				this.getResources().getDisplayMetrics());
	}

	@Override
	public void selectArea(int data) {
		// Stored so onActivityResult knows which row the picked regions belong to.
		currentPosition=data;
		Bundle bundle=new Bundle();
		bundle.putString("regionIds",listData.get(currentPosition).regions);
		bundle.putString("regionNames",listData.get(currentPosition).tpl_name);
		if(listData!=null&&listData.size()>0){
			ArrayList<String> list=new ArrayList<>();
			for(int i=0;i<listData.size();i++){
				// Gathers the comma-split names from every other row into selectedProvince. For
				// example, rows "A,B", current, "C" give [A, B, C].
				if(!TextUtils.isEmpty(listData.get(i).tpl_name)&&i!=currentPosition){
					String str[]=TextUtils.split(listData.get(i).tpl_name,",");
					for(int j=0;j<str.length;j++){
						list.add(str[j]);
					}
				}
			}
			bundle.putSerializable("selectedProvince",list);
		}
		// Request code 1 ties the answer back to the case 1 handling in onActivityResult.
		gotoActivityWithDataForResult(ShopValueWayDetailActivity.this, ProvinceSelectActivity.class,bundle,1,false);
	}

	@Override
	public void delete(int data) {
		// Syncs before removing so the remaining rows keep their typed values. Removing index data
		// shifts every later row down by one.
		syncList();
		listData.remove(data);
		mShopValueWayAdapter.update(listData);
		mShopValueWayAdapter.notifyDataSetChanged();
	}
}
