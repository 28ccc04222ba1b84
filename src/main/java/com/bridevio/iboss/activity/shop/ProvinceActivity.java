/*
 * Shows a list of provinces fetched from the server, ordered with Pinyin_Comparator and paired
 * with a side letter bar and a floating letter hint, and passes on the city choice the next screen
 * returns. onCreate sets up the views and calls getProvince. Its network callback fills provinces
 * and posts message 1, or 0 on failure, to the handler. The handler builds the sorted name and id
 * arrays, attaches the adapter, and then calls findView to wire the side bar and overlay. A row
 * tap reaches select, which opens CityActivity with request code 1; a result code 2 from there is
 * handed back to this screen's caller before it finishes.
 */
package com.bridevio.iboss.activity.shop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.ProvinceAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.PopOneList;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.Pinyin_Comparator;
import com.bridevio.iboss.view.SideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProvinceActivity extends GestureBaseActivity implements
		View.OnClickListener, ProvinceAdapter.ProvinceCallback {

	public static int RESULT_CODE = 2;
	static int i;
	ListView province_list;

	TextView tv_title;
	Button btn_back;

	ArrayList<PopOneList> provinces = new ArrayList<PopOneList>();
	/**
	 * Parallel arrays built in the handler: provinceName holds the names in sorted order, and
	 * provinceCode holds the id for the same index, which select reads by list position.
	 */
	String[] provinceName;
	String[] provinceCode;
	String province_city;

	/*
	 * 悬浮显示的字母
	 */
	private TextView mDialogText;
	/*
	 * 悬浮显示的字母的控制类
	 */
	private WindowManager mWindowManager;
	/**
	 * 右边的字母栏
	 */
	private SideBar sideBar;

	ProvinceAdapter adapter;

	/**
	 * Set once a city result arrives; after that, getProvince does nothing and findView adds no
	 * overlay window.
	 */
	private boolean isFromCity = false;
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			// Runs on the thread that created the handler, so the network callback hands its
			// outcome here instead of touching views itself. A what of 0 means failure, and 1
			// means provinces has been filled.
			switch (msg.what) {

			case 0:
				hideLoading();
				break;
			case 1:
				provinceName=null;
				provinceCode=null;
				provinceName = new String[provinces.size()];
				provinceCode = new String[provinces.size()];
				for (int i = 0; i < provinces.size(); i++) {
					provinceName[i] = provinces.get(i).getName();
				}
				// After sorting, each sorted name is matched back to its entry to find its id.
				// Example: entries (X, 10) and (Y, 20) sorted as [Y, X] give provinceCode [20,
				// 10]. If two entries share a name, both slots get the id of the later one.
				Arrays.sort(provinceName, new Pinyin_Comparator());
				for (int j = 0; j < provinceName.length; j++) {
					for (int i = 0; i < provinces.size(); i++) {
						if (provinceName[j].equals(provinces.get(i).getName())) {
							provinceCode[j] = provinces.get(i).getId();
						}
					}
				}
				adapter = new ProvinceAdapter(ProvinceActivity.this,
						provinceName,ProvinceActivity.this);
				province_list.setAdapter(adapter);
				// The side bar and overlay are set up only here, once the provinces have loaded
				// and the list has its adapter.
				findView();
				hideLoading();
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		MyApplication.getInstance().addActivity(this);
		setContentView(R.layout.activity_province);

		province_list = (ListView) findViewById(R.id.lv_province);
		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("选择省份");

		getProvince();
	}

	void findView() {
		sideBar = (SideBar) findViewById(R.id.sidebar);
		sideBar.setListView(province_list);
		mDialogText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.dialog_province_tip, null);
		mDialogText.setVisibility(View.INVISIBLE);
		int flags = WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION, flags,
				PixelFormat.TRANSLUCENT);
		// The overlay window is added only when this screen is not already finishing, after a city
		// result or a back press while the provinces were loading.
		if(!isFromCity && !isFinishing()){
			mWindowManager.addView(mDialogText, lp);
			// The hint view is handed to the side bar only when it was attached to the window;
			// otherwise the side bar gets no text view.
			sideBar.setTextView(mDialogText);
		}

	}

	public void getProvince() {
		if(isFromCity){
			return;
		}
		showLoading();
		Map<String, Object> map = new HashMap<String, Object>();

		BossHttpBase.doTaskGetToString(this, Constants.HTTP_SERVER
				+ "/index/get_regions", map, new BossHttpBase.OnResult() {

			@Override
			public void onSuccess(Object obj) {
				String responseInfo = (String) obj;
				BossHttpBase.LOG("-------------" + responseInfo);
				try {
					JSONObject object = new JSONObject(responseInfo);
					// The city_list value is read as a string and parsed again as an array. A
					// missing key or a value that is not an array throws JSONException and ends in
					// message 0.
					JSONArray array = new JSONArray(
							object.getString("city_list"));

					for (int i = 0; i < array.length(); i++) {
						PopOneList pop = new PopOneList();
						pop.setId(array.getJSONObject(i).getString("id"));
						pop.setName(array.getJSONObject(i).getString("name"));
						provinces.add(pop);
					}
					sendToHandler(1, "成功");
				} catch (JSONException e) {
					e.printStackTrace();
					sendToHandler(0, "解析异常");
				}
			}

			@Override
			public void onFail(String msg) {
				sendToHandler(0, "网络异常");
			}

		});

	}

	public void sendToHandler(int what, String obj) {
		Message message = handler.obtainMessage();
		message.obj = obj;
		message.what = what;
		handler.sendMessage(message);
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

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 is the one select uses. Result code 2 carries the city choice, which is
		// passed on with the same code before this screen finishes.
		if (requestCode == 1
				&& resultCode == 2) {
			isFromCity = true;
			setResult(2, data);
			finish();

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void select(int position) {
		Bundle bundle = new Bundle();
		bundle.putString("id", provinceCode[position]);
		bundle.putString("provinceName", provinceName[position]);
		gotoActivityWithDataForResult(this, CityActivity.class, bundle,
				1, false);

	}

	@Override
	protected void onDestroy() {
		// Removes the overlay only if findView actually attached it. A screen closed before
		// loading, or after a city result, has no overlay to remove.
		if (mDialogText != null && mDialogText.getParent() != null) {
			mWindowManager.removeView(mDialogText);
		}
		super.onDestroy();
	}
}
