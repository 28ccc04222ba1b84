/*
 * Lets the user pick a goods item for a short link from a searchable, paged list managed by
 * BaseRecyclerActivity. start() passes the currently selected goods id, which goes to the adapter.
 * The search text or the keyboard's search action clears the rows and calls
 * autoRefreshNoAnimation. loadData picks the empty-list text by whether a keyword is typed and
 * posts the keyword with token and paging fields to MARKETING_DISTRIBUTION_LIST, with a loading
 * indicator shown around the request. Tapping a row either refuses goods that have no agent stores
 * or sends the model in the local broadcast "select_short_link_goods" and closes the screen.
 */
package com.bridevio.iboss.activity.messagemarketing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.util.gson_util.DataPretreatmentUtil;
import com.bridevio.iboss.adapter.ShortLinkGoodsAdapter;
import com.bridevio.iboss.base.BaseRecyclerActivity;
import com.bridevio.iboss.entity.ShortLinkGoodsModel;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;
import com.bridevio.iboss.jpush.LocalBroadcastManager;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.utils.HttpUrl;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.iboss.view.ClearEditTextNew;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShortLinkGoodsActivity extends BaseRecyclerActivity implements View.OnClickListener {
    private String mShortLinkGoodsID;
    private LinearLayout llContainer;
    /**
     * Kept in a field so that search() and the row click listener work on the same adapter that
     * getAdapter returned.
     */
    private ShortLinkGoodsAdapter mShortLinkGoodsAdapter;
    private ImageView ivTitleExtensionIcon;
    private ClearEditTextNew etTitleExtensionContent;
    private TextView tvTitleExtensionSearch;
    /**
     * Holds the last text read by getKeyWord, which refreshes it on every call.
     */
    private String keyword = "";

    /**
     * 开始跳转
     *
     * @param context
     */
    public static void start(Context context, String shortLinkGoodsID) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, ShortLinkGoodsActivity.class);
            intent.putExtra("short_link_goods_id", shortLinkGoodsID);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_short_link_goods;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        mShortLinkGoodsAdapter = new ShortLinkGoodsAdapter(mShortLinkGoodsID);
        mShortLinkGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The agent-store count is a string, so the check compares text rather than a
                // number.
                String agentStoresNums = ((ShortLinkGoodsModel) mShortLinkGoodsAdapter.getItem(position)).getAgentStoresNums();
                // "0".equals(...) does not throw on null, so a null count counts as nonzero and
                // the row can still be selected.
                if("0".equals(agentStoresNums)){
                    ToastUtil.showMessage("当前商品无代理门店~无法进行短信营销");
                
                }else{
                    Intent intent = new Intent("select_short_link_goods");
                    // The cast requires ShortLinkGoodsModel to be Serializable at runtime.
                    intent.putExtra("short_link_goods_model", (Serializable) mShortLinkGoodsAdapter.getItem(position));
                    LocalBroadcastManager.getInstance(ShortLinkGoodsActivity.this).sendBroadcast(intent);
                    finish();
                }
            }
        });
        return mShortLinkGoodsAdapter;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected void initView() {
        // Read before super.initView(), so the id is set before the base class initializes;
        // getAdapter passes it to ShortLinkGoodsAdapter.
        mShortLinkGoodsID = getIntent().getStringExtra("short_link_goods_id");
        super.initView();
        ViewSetTextUtils.setTextViewText(mTvTitle, "选择商品");
        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        ivTitleExtensionIcon = (ImageView) findViewById(R.id.iv_title_extension_icon);
        etTitleExtensionContent = (ClearEditTextNew) findViewById(R.id.et_title_extension_content);
        tvTitleExtensionSearch = (TextView) findViewById(R.id.tv_title_extension_search);
        tvTitleExtensionSearch.setOnClickListener(this);
        // Wires the keyboard's search action to the same search() that the search text uses.
        initSetting();
    }

    @Override
    public void initCustomTitleView(View titleView) {

    }

    @Override
    protected void loadData() {
        // getKeyWord also updates the keyword field. Typed text gives a "no results, search again"
        // empty message, and blank text gives a plain "no goods" message.
        if (!TextUtils.isEmpty(getKeyWord())) {
            setEmptyText("没有搜索到商品，请尝试重新搜索");
        } else {
            setEmptyText("暂无商品");
        }
        marketing_distribution_list();
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_extension_search:
                search();
                break;
            default:
                break;
        }
    }

    private void search() {
        // Clears the base list and gives the same list back to the adapter, so old rows disappear
        // before the refresh fetches new ones.
        getListAll().clear();
        mShortLinkGoodsAdapter.setNewData(getListAll());
        // Starts the base class's refresh without animation.
        autoRefreshNoAnimation();
    }

    private String getKeyWord() {
        // Has the side effect of updating the keyword field; blank input yields "".
        keyword = etTitleExtensionContent.getText().toString();
        return keyword;
    }

    private void initSetting() {
        etTitleExtensionContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only IME_ACTION_SEARCH. Returning true consumes that action, and false
                // leaves any other action to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        etTitleExtensionContent.setHint(getString(R.string.please_enter_goods_name));
    }

    protected void marketing_distribution_list() {
        // Paired with hideLoading in both callbacks, so the indicator is cleared on success and on
        // failure.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceUtils.getString(this, "token", ""));
        params.put("page_no", pageNo + "");
        params.put("page_size", pageSize + "");
        params.put("api_version", "3.50");
        // The keyword is read again when the request is built; blank input sends an empty
        // spec_goods_name.
        params.put("spec_goods_name", getKeyWord());
        BossHttpBase.doTaskPostToString(mContext, HttpUrl.MARKETING_DISTRIBUTION_LIST, params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object data) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        List<ShortLinkGoodsModel> listDataShortLinkGoods;
                        // A null payload becomes an empty page instead of a parse attempt.
                        if (data == null) {
                            listDataShortLinkGoods = new ArrayList<>();
                        } else {
                            // Parses the JSON array under the "data" key into ShortLinkGoodsModel
                            // objects.
                            listDataShortLinkGoods = (List<ShortLinkGoodsModel>) DataPretreatmentUtil.getListData(data.toString(), "data", ShortLinkGoodsModel.class);
                        }
                        setRefreshLoadData(listDataShortLinkGoods);
                    }
                });
            }

            @Override
            public void onFail(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ToastUtil.showMessage(message);
                        // After the message is shown, an empty list still goes to
                        // setRefreshLoadData, so the list is updated as an empty page.
                        setRefreshLoadData(new ArrayList<ShortLinkGoodsModel>());
                    }
                });
            }
        });
    }
}
