/*
 * Shows SMS templates from the server in the paged list managed by BaseRecyclerActivity, filtered
 * by marketing type and by an official/merchant source tab. start() passes the currently selected
 * template id, which goes to the adapter, and a marketing-type code, which initView maps to
 * TYPE_TOPICS or TYPE_GOODS. loadData posts type, source, token and paging fields to GET_SMS_TEMP,
 * and both the success and the failure callbacks hand a list to setRefreshLoadData on the UI
 * thread. Switching tabs restyles the tabs and reloads. Tapping a row sends the chosen model in
 * the local broadcast "select_message_template" and closes the screen.
 */
package com.bridevio.iboss.activity.messagemarketing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.util.gson_util.DataPretreatmentUtil;
import com.bridevio.iboss.adapter.SelectMessageTemplateAdapter;
import com.bridevio.iboss.base.BaseRecyclerActivity;
import com.bridevio.iboss.entity.SelectMessageTemplateModel;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;
import com.bridevio.iboss.jpush.LocalBroadcastManager;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.utils.HttpUrl;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectMessageTemplateActivity extends BaseRecyclerActivity implements View.OnClickListener {
    /**
     * Numeric codes sent as the "type" and "source" request fields; they are also the values of
     * mSelectMarketingType and mSource.
     */
    public static final int TYPE_TOPICS = 0;
    public static final int TYPE_GOODS = 1;
    public static final int SOURCE_OFFICIAL = 0;
    public static final int SOURCE_MERCHANT = 1;
    /**
     * Read from the intent in initView before super.initView() runs; getAdapter passes it to
     * SelectMessageTemplateAdapter.
     */
    private String mSelectMessageTemplateID;
    /**
     * The default is replaced in initView by the mapped "SELECT_MARKETING_TYPE" extra.
     */
    private int mSelectMarketingType = TYPE_GOODS;
    /**
     * The active source tab; changeTag compares against it to skip restyling and reloading when
     * the same tab is tapped again.
     */
    private int mSource = SOURCE_OFFICIAL;
    private LinearLayout llOfficial;
    private TextView tvOfficial;
    private View vOfficial;
    private LinearLayout llMerchant;
    private TextView tvMerchant;
    private View vMerchant;

    /**
     * 开始跳转
     *
     * @param context
     */
    public static void start(Context context, String selectMessageTemplateID, int selectMarketingType) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, SelectMessageTemplateActivity.class);
            intent.putExtra("select_message_template_id", selectMessageTemplateID);
            intent.putExtra("SELECT_MARKETING_TYPE", selectMarketingType);
            context.startActivity(intent);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_select_message_template;
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        SelectMessageTemplateAdapter selectMessageTemplateAdapter = new SelectMessageTemplateAdapter(mSelectMessageTemplateID);
        selectMessageTemplateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent("select_message_template");
                // The cast requires the adapter's item to be Serializable at runtime; otherwise it
                // throws ClassCastException before the broadcast is sent.
                intent.putExtra("select_message_template_model", (Serializable) selectMessageTemplateAdapter.getItem(position));
                LocalBroadcastManager.getInstance(SelectMessageTemplateActivity.this).sendBroadcast(intent);
                finish();
            }
        });
        return selectMessageTemplateAdapter;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // This screen needs no broadcasts, so no receiver is supplied.
        return null;
    }

    @Override
    protected void initView() {
        mSelectMessageTemplateID = getIntent().getStringExtra("select_message_template_id");
        // The caller's code is not stored as given: 2 maps to TYPE_TOPICS (0), and 1, any other
        // value or a missing extra maps to TYPE_GOODS (1). For example, a caller passing 2 makes
        // the request send type "0".
        int selectMarketingType = getIntent().getIntExtra("SELECT_MARKETING_TYPE", TYPE_GOODS);
        if (selectMarketingType == 2) {
            mSelectMarketingType = TYPE_TOPICS;
        } else {
            mSelectMarketingType = TYPE_GOODS;
        }
        // The intent extras are read before this call, so the fields are set before the base class
        // initializes.
        super.initView();
        ViewSetTextUtils.setTextViewText(mTvTitle, "选择短信模板");
        llOfficial = (LinearLayout) findViewById(R.id.ll_official);
        tvOfficial = (TextView) findViewById(R.id.tv_official);
        vOfficial = findViewById(R.id.v_official);
        llMerchant = (LinearLayout) findViewById(R.id.ll_merchant);
        tvMerchant = (TextView) findViewById(R.id.tv_merchant);
        vMerchant = findViewById(R.id.v_merchant);
        llOfficial.setOnClickListener(this);
        llMerchant.setOnClickListener(this);
        // The force flag paints the official tab even though mSource already equals
        // SOURCE_OFFICIAL, and it skips loadData because the first load is not started here.
        changeTag(SOURCE_OFFICIAL, true);
    }

    @Override
    public void initCustomTitleView(View titleView) {

    }

    @Override
    protected void loadData() {
        getSMSTemp();
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // Returns null to match the null receiver: there are no actions to listen for.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_official:
                changeTag(SOURCE_OFFICIAL, false);
                break;
            case R.id.ll_merchant:
                changeTag(SOURCE_MERCHANT, false);
                break;
            default:
                break;
        }
    }

    /**
     * Restyles the tabs when the source changes or when changeTag forces it. Only an unforced call
     * with a real change reloads: tapping the merchant tab while official is active sets mSource
     * to 1 and calls loadData, while tapping the active tab does nothing.
     */
    private void changeTag(int type, boolean changeTag) {
        boolean isChange = mSource != type;
        if (isChange || changeTag) {
            mSource = type;
            switch (type) {
                case SOURCE_OFFICIAL:
                    vMerchant.setVisibility(View.GONE);
                    tvMerchant.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_08));
                    tvMerchant.setTypeface(null, Typeface.NORMAL);
                    vOfficial.setVisibility(View.VISIBLE);
                    tvOfficial.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    tvOfficial.setTypeface(null, Typeface.BOLD);
                    break;
                case SOURCE_MERCHANT:
                    vMerchant.setVisibility(View.VISIBLE);
                    tvMerchant.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                    tvMerchant.setTypeface(null, Typeface.BOLD);
                    vOfficial.setVisibility(View.GONE);
                    tvOfficial.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_08));
                    tvOfficial.setTypeface(null, Typeface.NORMAL);
                    break;
            }
            if (!changeTag) {
                loadData();
            }
        }
    }

    protected void getSMSTemp() {
        Map<String, String> params = new HashMap<>();
        // Ints become strings by concatenation; for example, TYPE_GOODS is sent as "1" and
        // SOURCE_MERCHANT as "1".
        params.put("type", mSelectMarketingType + "");
        params.put("source", mSource + "");
        // The saved login token, or "" if none is stored under "token".
        params.put("token", PreferenceUtils.getString(this, "token", ""));
        // pageNo and pageSize come from BaseRecyclerActivity, which tracks paging for refresh and
        // load-more.
        params.put("page_no", pageNo + "");
        params.put("page_size", pageSize + "");
        params.put("api_version", "3.50");
        BossHttpBase.doTaskPostToString(mContext, HttpUrl.GET_SMS_TEMP, params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object data) {
                // The list is updated only through runOnUiThread, so it is touched on the UI
                // thread whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<SelectMessageTemplateModel> listDataSelectMessageTemplateModel;
                        // A null payload becomes an empty page instead of a parse attempt.
                        if (data == null) {
                            listDataSelectMessageTemplateModel = new ArrayList<>();
                        } else {
                            // Parses the JSON array under the "data" key into
                            // SelectMessageTemplateModel objects.
                            listDataSelectMessageTemplateModel = (List<SelectMessageTemplateModel>) DataPretreatmentUtil.getListData(data.toString(), "data", SelectMessageTemplateModel.class);
                        }
                        setRefreshLoadData(listDataSelectMessageTemplateModel);
                    }
                });
            }

            @Override
            public void onFail(final String message) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                        // After the toast, an empty list still goes to setRefreshLoadData, so the
                        // list is updated as an empty page, as it is for a null payload.
                        setRefreshLoadData(new ArrayList<SelectMessageTemplateModel>());
                    }
                });
            }
        });
    }
}
