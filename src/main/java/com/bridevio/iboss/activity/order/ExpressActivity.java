/*
 * Lets the user pick a logistics company for an order and hands the choice back to the calling
 * screen. onCreate first loads up to five recently picked companies from preferences into a "常用快递"
 * section at the head of datas. It then binds the index list, fetches the full company list from
 * the server, appends its sections and attaches the side letter bar. A tap in the index list
 * (through the adapter callback) or in the keyword search results goes through expressItemClick,
 * which updates the stored history, returns the code and name as result 2 and closes the screen.
 */
package com.bridevio.iboss.activity.order;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.ExpressAdapter;
import com.bridevio.iboss.adapter.ExpressSecondAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.Express;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.iboss.view.SideBar;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 物流公司
 */
public class ExpressActivity extends GestureBaseActivity implements ExpressAdapter.ExpressCallBack,View.OnClickListener{
    private static final String TAG ="ExpressActivity" ;
    private Context mContext;
    Button btn_back;
    TextView tv_title;

    EditText et_search;
    TextView tv_search;

    RelativeLayout rl_express_list;
    SideBar sidebar;
    ListView lv_first_express;

    FrameLayout fl_express_result;
    ListView lv_express_result;
    LinearLayout ll_express_result_empty;

    ExpressAdapter adapter;
    private ExpressSecondAdapter expressSecondAdapter;
    /**
     * Sections shown by the index list; when history loads it is section 0, and the server's
     * sections follow in response order.
     */
    ArrayList<Express.ExpressSecondList> datas = new ArrayList<>();
    /**
     * Search hits; the search adapter keeps this same list, so each search clears and refills it
     * rather than replacing it.
     */
    ArrayList<Express.ExpressSecondList.ExpressInfo> searchExpressInfoArray=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);
        mContext = this;
        // Runs before initData builds the adapter, so the history section is already in datas when
        // the list first draws.
        initHistory();
        initView();
        initData();
    }
    /**
     * Recently picked companies, oldest first, trimmed to five by expressItemClick; saved to
     * preferences as a JSON array under "express_history".
     */
    private List<Express.ExpressSecondList.ExpressInfo> hotList =  new ArrayList<>();
    void initHistory() {
        try {
            String json = PreferenceUtils.getString(getApplicationContext(),"express_history","");
            // When nothing is stored or the text is not a JSON array, this throws and the catch
            // skips the common section entirely, so datas starts empty.
            JSONArray historyArray = new JSONArray(json);
            for (int i = 0; i < historyArray.length(); i++) {
                JSONObject item = historyArray.getJSONObject(i);
                Express.ExpressSecondList.ExpressInfo express = new Express.ExpressSecondList.ExpressInfo();
                // getString throws when any of these three keys is missing, which also abandons
                // the whole history section.
                express.id = item.getString("id");
                express.express_code = item.getString("express_code");
                express.express_name = item.getString("express_name");
                hotList.add(express);
            }
            if(hotList==null){
                hotList = new ArrayList<>();
            }
            ArrayList<Express.ExpressSecondList> expresslist = new ArrayList<>();
            Express.ExpressSecondList expressSecondList = new Express.ExpressSecondList();
            expressSecondList.first_char="常用快递";
            expressSecondList.express_data.addAll(hotList);
            expresslist.add(expressSecondList);
            datas.addAll(expresslist);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    void initView(){
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);

        tv_title = (TextView) findViewById(R.id.tv_title);

        et_search =(EditText)findViewById(R.id.et_search);
        tv_search =(TextView)findViewById(R.id.tv_search);
        tv_search.setOnClickListener(this);

        rl_express_list=(RelativeLayout)findViewById(R.id.rl_express_list);

        sidebar = (SideBar) findViewById(R.id.sidebar);
        lv_first_express = (ListView) findViewById(R.id.lv_first_express);

        fl_express_result=(FrameLayout)findViewById(R.id.fl_express_result);
        lv_express_result = (ListView) findViewById(R.id.lv_express_result);
        ll_express_result_empty=(LinearLayout)findViewById(R.id.ll_express_result_empty);
    }
    void initData(){
        tv_title.setText("物流公司");
        // Must be set before getExpressList, because setSideBar adds the letter popup through this
        // window manager.
        mWindowManager =(WindowManager)getSystemService(Context.WINDOW_SERVICE);
        adapter = new ExpressAdapter(mContext,datas);
        adapter.setExpressCallBack(this);
        lv_first_express.setAdapter(adapter);
        // Both callbacks of getExpressList hide this loading indicator.
        showLoading();
        getExpressList();
    }

    void getExpressList(){
        HashMap<String,String> params = new HashMap<>();
        params.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/order/get_express_list", params, Express.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object data) {
                BossHttpBase.LOG("-----------" + data.toString());
                Express expressList = (Express) data;
                // Server sections are appended after the history section rather than replacing
                // datas.
                datas.addAll(expressList.list);
                adapter.notifyDataSetChanged();
                // The side bar is wired only after a successful load; getExpressList is called
                // only from initData, so the popup is added at most once.
                setSideBar();
                hideLoading();
            }

            @Override
            public void onFail(String message) {
                BossHttpBase.LOG("-----------网络异常");
                hideLoading();
                ShowToast(message);
            }
        });
    }

    private TextView mDialogText;
    private WindowManager mWindowManager;
    void setSideBar(){
        sidebar.setListView(lv_first_express);
        // Floating label in which the side bar shows the current letter; it starts invisible.
        mDialogText = (TextView) LayoutInflater.from(this).inflate(R.layout.dialog_province_tip, null);
        mDialogText.setVisibility(View.INVISIBLE);
        // Not touchable and not focusable, so the overlay never takes input from the list beneath
        // it; the translucent format lets the window behind show through.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        mWindowManager.addView(mDialogText, lp);
        sidebar.setTextView(mDialogText);
    }

    @Override
    public void Click(Express.ExpressSecondList.ExpressInfo data) {
        expressItemClick(data);
    }

    private void expressItemClick(Express.ExpressSecondList.ExpressInfo data) {
        // Counts history entries whose id differs, so i equals the size only when data.id is
        // absent and a company is never stored twice. Example: history [A, B], tapping B gives i =
        // 1 against size 2, so nothing changes.
        int i =0;
        for(Express.ExpressSecondList.ExpressInfo item:hotList){
            if(!item.id.equals(data.id)){
                i++;
            }
        }
        if(i==hotList.size()) {
            // Caps history at five: with A–E stored, picking F removes A and appends F, giving
            // B–F.
            if(hotList.size()<5) {
                hotList.add(data);
            }else {
                hotList.remove(0);
                hotList.add(data);
            }
            Gson gson = new Gson();
            String string = gson.toJson(hotList);
            // Written only when the history changed; initHistory reads it back the next time the
            // screen opens.
            PreferenceUtils.setString(getApplicationContext(),"express_history",string);
        }
        Intent express_data = new Intent();
        express_data.putExtra("express_code", data.express_code);
        express_data.putExtra("express_name", data.express_name);
        // The caller receives result code 2 with the express_code and express_name extras, and
        // onBackPressed then closes this screen.
        setResult(2,  express_data);
        onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The popup is attached only after a successful load, so the parent check avoids removing
        // a view that was never added.
        if (mDialogText != null && mDialogText.getParent() != null) {
            mWindowManager.removeView(mDialogText);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_search:
                hideSoftKeyboard();
                String keyword =et_search.getText().toString().trim();
                // With no data or a blank keyword, the search panel is hidden and the full list is
                // shown again.
                if((datas.size()==0)||TextUtils.isEmpty(keyword)){
                    rl_express_list.setVisibility(View.VISIBLE);
                    fl_express_result.setVisibility(View.GONE);
                }else {
                    rl_express_list.setVisibility(View.GONE);
                    fl_express_result.setVisibility(View.VISIBLE);
                    searchExpressInfoArray.clear();
                    for(Express.ExpressSecondList expressSecondList:datas){
                        for(Express.ExpressSecondList.ExpressInfo expressInfo:expressSecondList.express_data){
                            // Case-sensitive substring match on the name only; codes are not
                            // searched, and every section is scanned, the history section
                            // included. Example: keyword "速" matches every name containing that
                            // character.
                            if(expressInfo.express_name.contains(keyword)){
                                searchExpressInfoArray.add(expressInfo);
                            }
                        }
                    }
                    // With no hits, a toast appears and the empty placeholder takes the place of
                    // the result list.
                    if(searchExpressInfoArray.size()==0){
                        ToastUtil.showMessage("没有找到相关物流");
                        lv_express_result.setVisibility(View.GONE);
                        ll_express_result_empty.setVisibility(View.VISIBLE);
                    }else {
                        lv_express_result.setVisibility(View.VISIBLE);
                        ll_express_result_empty.setVisibility(View.GONE);
                        // The adapter is created on the first search with hits; later searches
                        // only refresh it, since it holds searchExpressInfoArray.
                        if(expressSecondAdapter==null){
                            expressSecondAdapter = new ExpressSecondAdapter(mContext,searchExpressInfoArray);
                            lv_express_result.setAdapter(expressSecondAdapter);
                        }else {
                            expressSecondAdapter.notifyDataSetChanged();
                        }
                        // Set again on each search; it reads the current searchExpressInfoArray by
                        // position, so a tap always maps to the latest results.
                        lv_express_result.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                Express.ExpressSecondList.ExpressInfo data=searchExpressInfoArray.get(position);
                                expressItemClick(data);
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }
}
