/*
 * Shows a two-tab SMS marketing screen. The statistics tab has today's and total sends, remaining
 * balance, template count and a card for the last marketing run; the effect tab lists past
 * marketing runs through the recycler adapter. The boolean mIsMessageMarket records the active
 * tab: changeTag flips it and restyles the tab headers, and loadData reads it to choose between
 * get_sms_statistics_info and getMarketingSmsList. Pull-to-refresh, taps on the tab headers and
 * the "refresh_message_market" broadcast all end in loadData. Both requests go through
 * BossHttpBase and move back to the UI thread before touching views, the first feeding setData and
 * the second setRefreshLoadData.
 */
package com.bridevio.iboss.activity.messagemarketing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ajguan.library.EasyRefreshLayout;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.util.gson_util.DataPretreatmentUtil;
import com.bridevio.iboss.adapter.MarketingEffectAdapter;
import com.bridevio.iboss.base.BaseRecyclerActivity;
import com.bridevio.iboss.entity.MarketingEffectModel;
import com.bridevio.iboss.entity.MessageMarketingModel;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.utils.HttpUrl;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.iboss.utils.compresshelper.StringUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nostra13.universalimageloader.utils.L;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageMarketingActivity extends BaseRecyclerActivity implements View.OnClickListener {

    private LinearLayout llMessageMarket;
    private TextView tvMessageMarket;
    private View vMessageMarket;
    private LinearLayout llMarketingEffect;
    private TextView tvMarketingEffect;
    private View vMarketingEffect;
    private EasyRefreshLayout easyRefreshLayout_message_market;
    private LinearLayout llMessageBackground;
    private LinearLayout llTodaySend;
    private TextView tvTodaySend;
    private LinearLayout llTotalSend;
    private TextView tvTotalSend;
    private LinearLayout llBalance;
    private TextView tvBalance;
    private LinearLayout llTemplate;
    private TextView tvTemplate;
    private TextView tvMarketingImmediately;
    /**
     * Starts true, so the statistics tab is active first; changeTag updates it before calling
     * loadData, which relies on it to pick the request to send.
     */
    private boolean mIsMessageMarket = true;
    private TextView tvMarketingType;
    private TextView tvMarketingStatus;
    private TextView tvMarketingTime;
    private TextView tvMarketingReachNumber;
    private TextView tvMarketingStoreNumber;

    /**
     * Card summarising the last marketing run; initView hides it until setData finds a last
     * result, and tapping it opens the effect tab just as its header does.
     */
    private LinearLayout llMarketingEffectContainer;

    /**
     * Opens this screen only when FastClick.isFastClick() returns true, so a tap it rejects starts
     * nothing.
     */
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, MessageMarketingActivity.class));
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_message_marketing;
    }

    @Override
    protected void initView() {
        super.initView();
        llMessageMarket = findViewById(R.id.ll_message_market);
        tvMessageMarket = findViewById(R.id.tv_message_market);
        vMessageMarket = findViewById(R.id.v_message_market);

        llMarketingEffect = findViewById(R.id.ll_marketing_effect);
        tvMarketingEffect = findViewById(R.id.tv_marketing_effect);
        vMarketingEffect = findViewById(R.id.v_marketing_effect);
        llMessageBackground = findViewById(R.id.ll_message_background);
        llTodaySend = findViewById(R.id.ll_today_send);
        tvTodaySend = findViewById(R.id.tv_today_send);
        llTotalSend = findViewById(R.id.ll_total_send);
        tvTotalSend = findViewById(R.id.tv_total_send);
        llBalance = findViewById(R.id.ll_balance);
        tvBalance = findViewById(R.id.tv_balance);
        llTemplate = findViewById(R.id.ll_template);
        tvTemplate = findViewById(R.id.tv_template);
        tvMarketingImmediately = findViewById(R.id.tv_marketing_immediately);

        easyRefreshLayout_message_market = findViewById(R.id.easyRefreshLayout_message_market);
        // Pull-to-refresh reloads whichever tab is active; load-more is left empty, so pulling up
        // on this layout requests nothing.
        easyRefreshLayout_message_market.addEasyEvent(new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onRefreshing() {
                loadData();
            }

            @Override
            public void onLoadMore() {
            }
        });

        llMarketingEffectContainer = findViewById(R.id.ll_marketing_effect_container);
        llMarketingEffectContainer.setVisibility(View.GONE);
        tvMarketingType = (TextView) findViewById(R.id.tv_marketing_type);
        tvMarketingStatus = (TextView) findViewById(R.id.tv_marketing_status);
        tvMarketingTime = (TextView) findViewById(R.id.tv_marketing_time);
        tvMarketingReachNumber = (TextView) findViewById(R.id.tv_marketing_reach_number);
        tvMarketingStoreNumber = (TextView) findViewById(R.id.tv_marketing_store_number);

        // The two tab headers, the balance and template rows, the send-now button and the
        // last-result card all route to onClick; after this, initView calls changeTag with isFirst
        // true to style the statistics tab without loading.
        llMessageMarket.setOnClickListener(this);
        llMarketingEffect.setOnClickListener(this);
        llBalance.setOnClickListener(this);
        llTemplate.setOnClickListener(this);
        tvMarketingImmediately.setOnClickListener(this);
        llMarketingEffectContainer.setOnClickListener(this);

        //初始化显示消息营销
        changeTag(true, true);
    }

    @Override
    public void initCustomTitleView(View titleView) {
    }

    /**
     * Branches on mIsMessageMarket, so any caller that switches tabs must set the flag before
     * calling this.
     */
    @Override
    protected void loadData() {
        if (mIsMessageMarket) {
            get_sms_statistics_info();
            // refreshComplete runs right after the statistics request is sent, not in its
            // callback, so the spinner stops before the figures arrive.
            if (easyRefreshLayout_message_market != null) {
                easyRefreshLayout_message_market.refreshComplete();
            }

        } else {
            //营销效果
            getMarketingSmsList();

        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the tab that is already active reaches changeTag's else branch and just reloads
        // it; balance, template and send-now each open another screen.
        switch (v.getId()) {
            case R.id.ll_message_market:
                changeTag(true, false);
                break;
            case R.id.ll_marketing_effect:
            case R.id.ll_marketing_effect_container://营销详情
                changeTag(false, false);
                break;
            //可用余额
            case R.id.ll_balance:
                MessageRemainingQuantityActivity.start(mContext);
                break;
            //消息模板
            case R.id.ll_template:
                MessageTemplateActivity.start(mContext);
                break;
            //门店营销
            case R.id.tv_marketing_immediately:
                StoreMessageMarketingActivity.start(mContext);
                break;
            default:
                break;
        }
    }

    /**
     * Switches tabs only when isMessageMarket differs from the current flag or isFirst is set;
     * otherwise it only reloads. Example: on the statistics tab, changeTag(false, false) sets the
     * flag to false, calls loadData, which now runs getMarketingSmsList, then shows loadingLayout,
     * hides the refresh layout and bolds the effect header. With isFirst true, as from initView,
     * the styling is applied but nothing is loaded here.
     */
    private void changeTag(boolean isMessageMarket, boolean isFirst) {
        if (isMessageMarket != mIsMessageMarket || isFirst) {
            // Must come before loadData so that loadData sends the request for the new tab.
            mIsMessageMarket = isMessageMarket;
            if (!isFirst) {
                loadData();
            }
            // The statistics tab hides the base loadingLayout and shows the refresh layout; the
            // effect tab does the reverse, and the active header is bold in the primary color with
            // its underline visible.
            if (isMessageMarket) {
                loadingLayout.setVisibility(View.GONE);
                vMarketingEffect.setVisibility(View.INVISIBLE);
                tvMarketingEffect.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_08));
                tvMarketingEffect.setTypeface(null, Typeface.NORMAL);
                easyRefreshLayout_message_market.setVisibility(View.VISIBLE);
                vMessageMarket.setVisibility(View.VISIBLE);
                tvMessageMarket.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                tvMessageMarket.setTypeface(null, Typeface.BOLD);
            } else {
                loadingLayout.setVisibility(View.VISIBLE);
                vMarketingEffect.setVisibility(View.VISIBLE);
                tvMarketingEffect.setTextColor(ContextCompat.getColor(mContext, R.color.colorPrimary));
                tvMarketingEffect.setTypeface(null, Typeface.BOLD);
                easyRefreshLayout_message_market.setVisibility(View.GONE);
                vMessageMarket.setVisibility(View.INVISIBLE);
                tvMessageMarket.setTextColor(ContextCompat.getColor(mContext, R.color.text_gray_08));
                tvMessageMarket.setTypeface(null, Typeface.NORMAL);
            }
        } else {
            loadData();
        }
    }

    /**
     * Fills the statistics tab from one parsed response; a null model leaves every view unchanged.
     * The last-result card is shown only when the existence flag equals 1; otherwise it is hidden
     * and its text views keep whatever they held.
     */
    private void setData(MessageMarketingModel messageMarketingModel){
        if (messageMarketingModel == null) {
            return;
        }

        if (messageMarketingModel.getIf_exists_the_last_marketing_result() == 1) {
            llMarketingEffectContainer.setVisibility(View.VISIBLE);
            // With an empty object type the marketing type is shown alone; otherwise the type,
            // "(", the object type and ")" are passed as pieces, so type X with object type Y
            // gives the pieces X, (, Y, ).
            if (TextUtils.isEmpty(messageMarketingModel.getThe_last_marketing_result().getObjType())) {
                ViewSetTextUtils.setTextViewText(tvMarketingType,messageMarketingModel.getThe_last_marketing_result().getMarketingType() );
            } else {
                ViewSetTextUtils.setTextViewText(tvMarketingType, messageMarketingModel.getThe_last_marketing_result().getMarketingType(),
                        "(", messageMarketingModel.getThe_last_marketing_result().getObjType(), ")");
            }

            // Only the exact status "已发送" is drawn in blue1; any other status is gray.
            if (messageMarketingModel.getThe_last_marketing_result().getSendStatus().equals("已发送")) {
                tvMarketingStatus.setTextColor(mContext.getResources().getColor(R.color.blue1));
            } else {
                tvMarketingStatus.setTextColor(mContext.getResources().getColor(R.color.text_gray_08));
            }
            ViewSetTextUtils.setTextViewText(tvMarketingStatus, messageMarketingModel.getThe_last_marketing_result().getSendStatus());
            ViewSetTextUtils.setTextViewText(tvMarketingTime, messageMarketingModel.getThe_last_marketing_result().getSendDate());
            // A reach count of "-" or empty is shown as "-" in black; any other value is shown as
            // given in the primary color. The covered-store count below follows the same rule.
            if ("-".equals(messageMarketingModel.getThe_last_marketing_result().getSendNum())
                    || TextUtils.isEmpty(messageMarketingModel.getThe_last_marketing_result().getSendNum())) {
                ViewSetTextUtils.setTextViewText(tvMarketingReachNumber, "-");
                tvMarketingReachNumber.setTextColor(mContext.getResources().getColor(R.color.black));
            } else {
                ViewSetTextUtils.setTextViewText(tvMarketingReachNumber, messageMarketingModel.getThe_last_marketing_result().getSendNum());
                tvMarketingReachNumber.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            }

            if ("-".equals(messageMarketingModel.getThe_last_marketing_result().getCoveredSstoreNum())
                    || TextUtils.isEmpty(messageMarketingModel.getThe_last_marketing_result().getCoveredSstoreNum())) {
                ViewSetTextUtils.setTextViewText(tvMarketingStoreNumber, "-");
                tvMarketingStoreNumber.setTextColor(mContext.getResources().getColor(R.color.black));
            } else {
                ViewSetTextUtils.setTextViewText(tvMarketingStoreNumber, messageMarketingModel.getThe_last_marketing_result().getCoveredSstoreNum());
                tvMarketingStoreNumber.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            }

        } else {
            llMarketingEffectContainer.setVisibility(View.GONE);
        }

        // These four figures are written whether or not a last result exists; only the total send
        // count is passed through StringUtil.fmtMicrometer, and the others are shown as returned.
        ViewSetTextUtils.setTextViewText(tvTodaySend, messageMarketingModel.getSuccess_today_num());
        ViewSetTextUtils.setTextViewText(tvTotalSend, StringUtil.fmtMicrometer(messageMarketingModel.getSend_num()));
        ViewSetTextUtils.setTextViewText(tvBalance, messageMarketingModel.getSms_margin());
        ViewSetTextUtils.setTextViewText(tvTemplate, messageMarketingModel.getTmp_num());
    }

    /**
     * Supplies the adapter whose rows setRefreshLoadData fills from the effect-tab list.
     */
    @Override
    protected BaseQuickAdapter getAdapter() {
        MarketingEffectAdapter marketingEffectAdapter = new MarketingEffectAdapter();
        return marketingEffectAdapter;
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        // A "refresh_message_market" broadcast reloads whichever tab is active at that moment;
        // other actions are ignored.
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                switch (action) {
                    //刷新获取最新消息营销数据
                    case "refresh_message_market":
                        loadData();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Registers only the one action that the receiver handles.
     */
    @Override
    protected IntentFilter initIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_message_market");
        return intentFilter;
    }

    /**
     * Posts the saved token (empty string if none is stored) and API version 3.50. On success the
     * response string is parsed into a MessageMarketingModel and passed to setData on the UI
     * thread. A null result only logs, and a failure does nothing, so the figures already on
     * screen stay.
     */
    protected void get_sms_statistics_info() {
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("token", PreferenceUtils.getString(this, "token", ""));
        hashMap.put("api_version", "3.50");

        BossHttpBase.doTaskPostToString(mContext, HttpUrl.GET_SMS_STATISTICS_INFO, hashMap, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(final Object result) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            L.i("messageMarketingModel为空");
                            return;
                        }

                        MessageMarketingModel messageMarketingModel = DataPretreatmentUtil.getModelData(result.toString(), MessageMarketingModel.class);
                        setData(messageMarketingModel);
                    }
                });
            }

            @Override
            public void onFail(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * Requests one page of past marketing runs using the base pageNo and pageSize, and hands the
     * list parsed from the "data" field to setRefreshLoadData. A null result is handed over as an
     * empty list; a failure does nothing.
     */
    protected void getMarketingSmsList() {
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("token", PreferenceUtils.getString(this, "token", ""));
        hashMap.put("page_no", "" + pageNo);
        hashMap.put("page_size", "" + pageSize);
        hashMap.put("api_version", "3.50");

        BossHttpBase.doTaskPostToString(mContext, HttpUrl.GET_MARKETING_SMS_LIST, hashMap, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(final Object result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            setRefreshLoadData(new ArrayList<MarketingEffectModel>());
                            return;
                        }

                        List<MarketingEffectModel> list = (List<MarketingEffectModel>) DataPretreatmentUtil.getListData(result.toString()
                                , "data", MarketingEffectModel.class);
                        setRefreshLoadData(list);
                    }
                });
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }
}
