/*
 * Lets the user pick one topic from a paged, server-backed list that can be narrowed by a keyword
 * typed into the title search box. Each load posts the current keyword with the paging values and
 * hands the parsed rows to setRefreshLoadData. A new search empties the list before refreshing, so
 * rows from an older keyword never mix with the new results. Tapping a row sends the chosen model
 * in a local broadcast and closes the screen, so the selection reaches the caller through a
 * receiver rather than an activity result.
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
import com.bridevio.iboss.adapter.ShortLinkTopicsAdapter;
import com.bridevio.iboss.base.BaseRecyclerActivity;
import com.bridevio.iboss.entity.ShortLinkTopicsModel;
import com.bridevio.iboss.httprequest.BossHttpBase;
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

public class ShortLinkTopicsActivity extends BaseRecyclerActivity implements View.OnClickListener {
    private String mShortLinkTopicsID;
    private ShortLinkTopicsAdapter mShortLinkTopicsAdapter;
    private LinearLayout llContainer;
    private ImageView ivTitleExtensionIcon;
    private ClearEditTextNew etTitleExtensionContent;
    private TextView tvTitleExtensionSearch;
    //大搜索框的值
    private String keyword = "";

    /**
     * Opens the screen only when FastClick.isFastClick returns true; otherwise the call does
     * nothing. The id travels as the short_link_topics_id extra, which initView reads back.
     */
    public static void start(Context context, String short_link_topics_id) {
        if (FastClick.isFastClick()) {
            Intent it = new Intent(context, ShortLinkTopicsActivity.class);
            it.putExtra("short_link_topics_id", short_link_topics_id);
            context.startActivity(it);
        }
    }

    @Override
    public void initCustomTitleView(View titleView) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_short_link_goods;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    /**
     * Builds the adapter from whatever mShortLinkTopicsID holds at call time. A row tap casts the
     * item to Serializable, so ShortLinkTopicsModel must implement it or the cast throws
     * ClassCastException.
     */
    @Override
    protected BaseQuickAdapter getAdapter() {
        mShortLinkTopicsAdapter = new ShortLinkTopicsAdapter(mShortLinkTopicsID);
        mShortLinkTopicsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The action name and the short_link_topics_model key must match what the
                // receiving screen registers for and reads, or the selection is silently lost.
                Intent ints = new Intent("select_short_link_topics");
                ints.putExtra("short_link_topics_model", (Serializable) mShortLinkTopicsAdapter.getItem(position));
                LocalBroadcastManager.getInstance(ShortLinkTopicsActivity.this).sendBroadcast(ints);
                finish();
            }
        });
        return mShortLinkTopicsAdapter;
    }

    @Override
    protected void initView() {
        // Read before super.initView so the id is already set if the base setup builds the adapter
        // there. Moved after the super call, the adapter could be created with a null id.
        mShortLinkTopicsID = getIntent().getStringExtra("short_link_topics_id");
        super.initView();

        ViewSetTextUtils.setTextViewText(mTvTitle, "选择专题");

        llContainer = (LinearLayout) findViewById(R.id.ll_container);
        ivTitleExtensionIcon = (ImageView) findViewById(R.id.iv_title_extension_icon);
        etTitleExtensionContent = (ClearEditTextNew) findViewById(R.id.et_title_extension_content);
        tvTitleExtensionSearch = (TextView) findViewById(R.id.tv_title_extension_search);
        tvTitleExtensionSearch.setOnClickListener(this);
        initSetting();
    }

    /**
     * The empty-state text depends on the box contents at load time. A non-empty keyword gets the
     * no-results-please-search-again text, and an empty box gets the plain no-topics text.
     */
    @Override
    protected void loadData() {
        if (!TextUtils.isEmpty(getKeyWord())){
            setEmptyText("没有搜索到专题，请尝试重新搜索");
        }else {
            setEmptyText("暂无专题");
        }
        get_custom_subject_list();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_extension_search) {
            search();
        }
    }

    /**
     * Clears the shared list and gives the now-empty list to the adapter, so old rows disappear at
     * once. Only then does it start a refresh without animation.
     */
    private void search() {
        //清空数据
        getListAll().clear();
        mShortLinkTopicsAdapter.setNewData(getListAll());
        autoRefreshNoAnimation();
    }

    /**
     * Reads the edit box on every call instead of keeping a snapshot. Loads and the empty-text
     * choice therefore use the current text, and an empty box yields "".
     */
    private String getKeyWord() {
        keyword = etTitleExtensionContent.getText().toString();
        return keyword;
    }

    /**
     * 初始化编辑框
     */
    private void initSetting() {
        //软键盘搜索键的事件
        etTitleExtensionContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action is handled and consumed. Any other action
                // returns false and keeps its default behaviour.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        etTitleExtensionContent.setHint(getString(R.string.please_enter_topics_name));
    }

    /**
     * Posts the stored token (an empty string if none is saved), the base class's pageNo and
     * pageSize, and the keyword as p_title. The result is delivered through setRefreshLoadData on
     * the main thread.
     */
    protected void get_custom_subject_list() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("token", PreferenceUtils.getString(this, "token", ""));
        params.put("page_no", pageNo + "");
        params.put("page_size", pageSize + "");
        params.put("api_version", "3.50");
        params.put("p_title", getKeyWord());
        BossHttpBase.doTaskPostToString(mContext, HttpUrl.GET_CUSTOM_SUBJECT_LIST, params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(final Object t) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // A null result is treated as an empty page, so the base still gets a list
                        // and can show the empty text.
                        if (t == null) {
                            setRefreshLoadData(new ArrayList<ShortLinkTopicsModel>());
                        } else {
                            // Parses the "data" array of the response text into
                            // ShortLinkTopicsModel items.
                            List<ShortLinkTopicsModel> data = (List<ShortLinkTopicsModel>) DataPretreatmentUtil.getListData(t.toString(), "data", ShortLinkTopicsModel.class);
                            setRefreshLoadData(data);
                        }
                    }
                });

            }

            @Override
            public void onFail(String msg) {
                // On failure only the loading indicator is hidden; the list and its data are left
                // as they were.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                    }
                });

            }
        });
    }
}
