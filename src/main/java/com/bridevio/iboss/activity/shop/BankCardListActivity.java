/*
 * Lets the user pick a bank from a server-provided list, with a search box that filters by name or
 * by its pinyin spelling. onCreate runs initUI, which sets up views and an empty list, then
 * initData, which starts the request, then addListener. Typing calls filterData, which hands the
 * adapter either the full list or a sorted, filtered copy. Tapping a row adds the bank's name and
 * code to the launching intent, sets result code 3, and goes back.
 */
package com.bridevio.iboss.activity.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.BankListAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.BankCardData;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.CharacterParser;
import com.bridevio.iboss.utils.PinyinComparator_BankCard;
import com.bridevio.iboss.view.ClearEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class BankCardListActivity extends GestureBaseActivity implements View.OnClickListener {
    private ListView listView;
    /**
     * Full list in server order; filterData never sorts or removes from it, and an empty query
     * shows it again.
     */
    private List<BankCardData.BankCardInfo> mDatas;
    private BankListAdapter mAdapter;
    private Context mContext;
    private Button btn_back;
    private TextView tv_title;

    /**
     * Orders filtered results; used only when the query is non-empty.
     */
    private PinyinComparator_BankCard pinyinComparator;
    /**
     * Supplies the pinyin spelling used both for search matching and for sortLetters.
     */
    private CharacterParser characterParser;
    private ClearEditText mClearEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard_list);
        mContext = this;
        initUI();
        initData();
        addListener();
    }

    /**
     * Must run before initData, which writes to tv_title and relies on mAdapter and mDatas
     * existing.
     */
    void initUI() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
        listView = (ListView) findViewById(R.id.list_bank);
        mDatas = new ArrayList<>();
        mAdapter = new BankListAdapter();
        mAdapter.setLayoutInflater(LayoutInflater.from(mContext));
        // The adapter starts with the empty list; rows appear after the request callback fills
        // mDatas.
        mAdapter.update(mDatas);
        listView.setAdapter(mAdapter);
    }

    void initData() {
        tv_title.setText("选择银行");
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator_BankCard();
        showLoading();
        getBankData();
    }

    void addListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                BankCardData.BankCardInfo cardInfo = (BankCardData.BankCardInfo) mAdapter.getItem(position);

                // The result reuses the launching intent, so the caller gets back its original
                // extras plus the two bank fields.
                Intent intent = getIntent();
                intent.putExtra("bank_name", cardInfo.bank_name);
                intent.putExtra("bank_code", cardInfo.bank_code);
                // The caller has to check for result code 3 to read the chosen bank.
                setResult(3, intent);
                // Called after setResult, so the result is in place when the screen closes.
                onBackPressed();
            }
        });

        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Each element of the response array becomes one entry with a name, a code and a sort letter.
     */
    void getBankData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        BossHttpBase.doTaskPostToString(mContext, Constants.HTTP_SERVER + "/shop/bank", params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {
                try {
                    String result = (String) o;
                    // The response must be a JSON array of objects that each have bank_name; a
                    // missing key or malformed text throws into the catch below.
                    JSONArray array = new JSONArray(result);
                    for (int i = 0; i < array.length(); i++) {
                        BankCardData.BankCardInfo cardInfo = new BankCardData.BankCardInfo();
                        cardInfo.bank_name = array.getJSONObject(i).getString("bank_name");
                        cardInfo.bank_code = array.getJSONObject(i).getString("bank_name");
                        cardInfo.sortLetters = setTLetters(array.getJSONObject(i).getString("bank_name"));
                        mDatas.add(cardInfo);
                    }
                    mAdapter.notifyDataSetChanged();
                    hideLoading();
                } catch (Exception e) {
                    BossHttpBase.LOG("---抛异常---" + e);
                    mAdapter.notifyDataSetChanged();
                    hideLoading();
                    ShowToast("银行列表加载失败");
                }
            }

            @Override
            public void onFail(String reason) {
                hideLoading();
                ShowToast(reason.toString());
            }
        });
    }

    /**
     * Matches a bank when the query appears anywhere in its name, or when its pinyin starts with
     * the query. For example, "银行" matches every name that contains it. The pinyin test is a
     * prefix test and is case-sensitive.
     */
    void filterData(String filterStr) {
        List<BankCardData.BankCardInfo> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            // An empty query aliases mDatas rather than copying it, so it must not be sorted or
            // changed below.
            filterDateList = mDatas;
        } else {
            filterDateList.clear();
            for (BankCardData.BankCardInfo sortModel : mDatas) {
                String name = sortModel.bank_name;
                if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // 根据a-z进行排序
        if (!filterStr.equalsIgnoreCase("")){
            // Only the filtered copy is sorted; the empty-query branch never sorts, which keeps
            // mDatas in server order.
            Collections.sort(filterDateList, pinyinComparator);
            mAdapter.update(filterDateList);
            mAdapter.notifyDataSetChanged();
        }else {
            mAdapter.update(mDatas);
            mAdapter.notifyDataSetChanged();
        }

    }


    /**
     * Returns the uppercase first letter of the name's pinyin, or "#" when that character is not
     * A–Z. A name whose pinyin begins with a digit gives "#". An empty pinyin string makes
     * substring throw, and getBankData's catch then shows the failure toast.
     */
    private String setTLetters(String str) {
        String pinyin = CharacterParser.getInstance().getSelling(str);
        String sortString = pinyin.substring(0, 1).toUpperCase();
        // 正则表达式，判断首字母是否是英文字母
        if (sortString.matches("[A-Z]")) {
            return sortString.toUpperCase();
        } else {
            return "#";
        }
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        // Only the back button is registered with this listener.
        if (vid == R.id.btn_back) {
            onBackPressed();
        }
    }
}
