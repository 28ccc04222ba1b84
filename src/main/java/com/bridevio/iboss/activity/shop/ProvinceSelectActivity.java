/*
 * Shows a multi-select list of regions fetched from the server's /index/get_regions endpoint and
 * returns the chosen ones to the caller. onCreate reads the names to exclude and starts the
 * request. The HTTP callback fills provinces and posts a message. The handler then builds parallel
 * name and code arrays, drops excluded names, sorts by pinyin, and attaches the adapter and side
 * index bar. Tapping the right header text joins the checked rows into an id string and a name
 * string and finishes with result 202.
 */
package com.bridevio.iboss.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.ProvinceSelectAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.PopOneList;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.Pinyin_Comparator;
import com.bridevio.iboss.view.SideBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ProvinceSelectActivity extends GestureBaseActivity
        implements View.OnClickListener, ProvinceSelectAdapter.ProvinceCallback {
    /**
     * Same value as the result code that onActivityResult forwards to this screen's caller.
     */
    public static int RESULT_CODE = 2;

    private ListView province_list;
    Button btn_back;
    TextView tv_title;
    TextView tv_right;
    ProvinceSelectAdapter adapter;
    /**
     * Raw id/name pairs appended by getProvince's success callback; nothing here clears it.
     */
    private ArrayList<PopOneList> provinces = new ArrayList<PopOneList>();
    /**
     * Parallel arrays built in the handler: index i of each describes row i of the list and
     * matches index i of the adapter's selection list. provinceCode is sized to all fetched
     * regions, so after exclusions its tail entries stay null.
     */
    String[] provinceName, provinceCode;
    /**
     * Names passed in by the caller that must not be offered again; null or empty means nothing is
     * excluded.
     */
    private ArrayList<String> mSelectedProvince;
    /**
     * Accumulators for the confirm tap; a separator follows every entry and the last one is cut
     * off before returning.
     */
    StringBuffer bufId = new StringBuffer();
    StringBuffer bufName = new StringBuffer();
    private TextView mDialogText;
    private SideBar sideBar;
    private WindowManager mWindowManager;
    String province_city;
    public String regionIds;
    String regionNames;
    public String[] idStr;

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
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setText("完成");
        tv_right.setOnClickListener(this);
        mSelectedProvince = (ArrayList<String>) getIntent().getSerializableExtra("selectedProvince");
        // The list is filled asynchronously, so the adapter does not exist until the handler's
        // case 1 has run.
        getProvince();

    }

    /**
     * Reads the caller's current selection; regionIds is a '|'-separated id list, split with an
     * escaped pattern because TextUtils.split takes a regular expression.
     */
    void getData() {
        regionIds = getIntent().getStringExtra("regionIds");
        regionNames = getIntent().getStringExtra("regionNames");
        idStr = TextUtils.split(regionIds, "\\|");

    }

    /**
     * Runs the UI work posted by sendToHandler: what 1 means the region list arrived and what 0
     * means the request failed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    tv_right.setVisibility(View.VISIBLE);
                    int count = 0;
                    provinceName = null;
                    provinceCode = null;
                    provinceName = new String[provinces.size()];
                    provinceCode = new String[provinces.size()];
                    for (int i = 0; i < provinces.size(); i++) {
                        provinceName[i] = provinces.get(i).getName();
                    }
                    count = provinceName.length;
                    // Drop provinces that were already selected elsewhere
                    if (mSelectedProvince != null && mSelectedProvince.size() > 0) {
                        for (int i = 0; i < provinceName.length; i++) {
                            if (mSelectedProvince.contains(provinceName[i])) {
                                // Excluded names are overwritten with a ',' marker while count
                                // tracks the survivors; e.g. [A, B, C] with B excluded becomes [A,
                                // ',', C] with count 2, then is compacted to [A, C].
                                provinceName[i] = ",";
                                count--;
                            }
                        }
                        String[] name = new String[count];
                        for (int i = 0, j = 0; i < provinceName.length; i++) {
                            if (!",".equals(provinceName[i])) {
                                name[j] = provinceName[i];
                                j++;
                            }
                        }
                        provinceName = name;
                    }
                    // Sorting happens before codes are assigned, so codes are looked up by name
                    // afterwards rather than carried along with the names.
                    Arrays.sort(provinceName, new Pinyin_Comparator());
                    for (int i = 0; i < provinceName.length; i++) {
                        // Each name is checked against every fetched entry with no break, so if
                        // two entries share a name the id of the later one wins.
                        for (int j = 0; j < provinces.size(); j++) {
                            if (provinceName[i].equals(provinces.get(j).getName())) {
                                provinceCode[i] = provinces.get(j).getId();
                            }
                        }
                    }
                    // getData must run before the adapter is built because idStr is passed into
                    // it.
                    getData();
                    adapter = new ProvinceSelectAdapter(ProvinceSelectActivity.this,
                            provinceName, provinceCode, idStr, ProvinceSelectActivity.this);
                    province_list.setAdapter(adapter);
                    // findView needs the list to be populated and is reached only after a
                    // successful load.
                    findView();
                // There is no break above: the success path falls through so that hideLoading runs
                // on both success and failure.
                case 0:
                    hideLoading();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Links the side index bar to the list and gives it a floating tip, added as its own window
     * that neither takes focus nor receives touches, so taps pass through to the screen. If adding
     * that window fails, the error is ignored and the bar still gets the text view.
     */
    void findView() {
        sideBar = (SideBar) findViewById(R.id.sidebar);
        sideBar.setListView(province_list);
        mDialogText = (TextView) LayoutInflater.from(this).inflate(R.layout.dialog_province_tip, null);
        mDialogText.setVisibility(View.INVISIBLE);
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION, flags, PixelFormat.TRANSLUCENT);
        try {
            mWindowManager.addView(mDialogText, lp);
        } catch (Exception e) {

        }
        sideBar.setTextView(mDialogText);

    }

    /**
     * 获取城市列表
     */
    public void getProvince() {
        showLoading();
        HashMap<String, String> params = new HashMap<>();
        // Each path below posts message 1 or 0, and both paths end in hideLoading, which balances
        // the showLoading above.
        BossHttpBase.doTaskGetToString(ProvinceSelectActivity.this, Constants.HTTP_SERVER + "/index/get_regions", params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object data) {

                String result = (String) data;
                BossHttpBase.LOG("-------------" + result);
                JSONObject obj = null;

                try {
                    obj = new JSONObject(result);
                    String erroCode = obj.getString("errcode");

                    // Only errcode "0" counts as success; any other value reports errmsg through
                    // message 0.
                    if (erroCode.equals("0")) {

                        // Each city_list element must supply string id and name fields; a missing
                        // field throws JSONException, which ends in message 0 with the entries
                        // added so far still in provinces.
                        JSONArray zhuanyong = obj.getJSONObject("data").getJSONArray("city_list");

                        for (int i = 0; i < zhuanyong.length(); i++) {
                            PopOneList list = new PopOneList();
                            list.setId(zhuanyong.getJSONObject(i).getString("id"));
                            list.setName(zhuanyong.getJSONObject(i).getString("name"));
                            provinces.add(list);
                        }
                        sendToHandler(1, "成功");
                    } else {
                        sendToHandler(0, obj.getString("errmsg"));
                    }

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

    /**
     * Routes results through the handler so that list and view work runs on the handler's looper
     * thread rather than on the thread the HTTP callback arrives on.
     */
    public void sendToHandler(int what, String msg) {

        Message message = handler.obtainMessage();
        message.obj = msg;
        message.what = what;
        handler.sendMessage(message);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;

            case R.id.tv_right:
                // Selection flags are indexed like provinceName and provinceCode, so flag i picks
                // row i.
                ArrayList<Boolean> list = adapter.getSelectList();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i)) {
                        bufId.append(provinceCode[i]);
                        bufName.append(provinceName[i]);
                        bufId.append("|");
                        bufName.append(",");
                    }
                }
                if (bufId.length() == 0) {
                    ShowToast("至少选择一个区域");
                } else {
                    try {
                        // Drops the trailing separator; e.g. rows with ids 11 and 13 named A and C
                        // give bufId "11|13|" and bufName "A,C,", which are returned as "11|13"
                        // and "A,C".
                        regionIds = bufId.toString().substring(0, bufId.length() - 1);
                        regionNames = bufName.toString().substring(0, bufName.length() - 1);
                    } catch (Exception e) {
                        regionIds = "";
                        regionNames = "";
                    }
                    if (isEmpty(regionIds)) {
                        ShowToast("至少选择一个区域");
                        regionIds = "";
                        regionNames = "";
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("regionIds", regionIds);
                        intent.putExtra("regionNames", regionNames);
                        // Result code 202 carries the '|'-joined ids and ','-joined names as
                        // extras.
                        setResult(202, intent);
                        finish();
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // When a child screen started with request code 1 ends with result 2, its data is passed
        // straight through to this screen's caller, closing both screens.
        if (requestCode == 1 && resultCode == 2) {
            setResult(2, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void select(int pos) {
        adapter.Select(pos);
    }

    @Override
    protected void onDestroy() {
        // Removes the tip window only if it was attached, because removeView throws for a view the
        // window manager does not hold.
        if (mDialogText != null && mDialogText.getParent() != null) {
            mWindowManager.removeView(mDialogText);
        }
        super.onDestroy();
    }

}
