/*
 * Lists SMS package purchase orders page by page under a header that shows the total count bought
 * and the amount paid. loadData calls getSmsPackageOrderList, which posts pageNo and pageSize and,
 * on the UI thread, parses the whole response into a MessagePurchaseRecordModel. setData writes
 * its totals into the header views that getHeadView captured, and its data list goes to
 * setRefreshLoadData. A failed request shows a toast and stops any running pull-to-refresh.
 */
package com.bridevio.iboss.activity.messagemarketing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.util.gson_util.DataPretreatmentUtil;
import com.bridevio.iboss.adapter.MessagePurchaseRecordAdapter;
import com.bridevio.iboss.base.BaseRecyclerActivity;
import com.bridevio.iboss.entity.MessagePurchaseRecordModel;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.utils.HttpUrl;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;

public class MessagePurchaseRecordActivity extends BaseRecyclerActivity {

    private MessagePurchaseRecordAdapter mMessagePurchaseRecordAdapter;
    /**
     * Last parsed response; setData reads its totals, so the request callback assigns it before
     * calling setData.
     */
    private MessagePurchaseRecordModel mMessagePurchaseRecordModel;
    private TextView mTvMessagePurchaseRecordCount;
    private TextView mTvMessagePurchaseRecordMoney;

    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            context.startActivity(new Intent(context, MessagePurchaseRecordActivity.class));
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_base_recycler_red_title;
    }

    /**
     * Supplies no receiver and no filter, so no broadcast reloads this list.
     */
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    public void initCustomTitleView(View titleView) {

    }

    @Override
    protected String getTitleText() {
        return "购买记录";
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        mMessagePurchaseRecordAdapter = new MessagePurchaseRecordAdapter();
        return mMessagePurchaseRecordAdapter;
    }

    /**
     * Inflates the header without a parent and keeps its two text views, which setData later
     * writes into.
     */
    @Override
    protected View getHeadView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.head_message_purchase_record, null);
        mTvMessagePurchaseRecordCount = view.findViewById(R.id.tv_message_purchase_record_count);
        mTvMessagePurchaseRecordMoney = view.findViewById(R.id.tv_message_purchase_record_money);
        return view;
    }

    @Override
    protected void loadData() {
        getSmsPackageOrderList();
    }

    /**
     * Does nothing while no response has been parsed yet; each label is passed together with its
     * value as separate pieces.
     */
    private void setData() {
        if (mMessagePurchaseRecordModel != null) {
            ViewSetTextUtils.setTextViewText(mTvMessagePurchaseRecordCount, "已购条数：", mMessagePurchaseRecordModel.getTotal_sms());
            ViewSetTextUtils.setTextViewText(mTvMessagePurchaseRecordMoney, "购买金额：", mMessagePurchaseRecordModel.getTotal_amount());
        }
    }

    protected void getSmsPackageOrderList() {
        // showLoading here is paired with hideLoading at the start of both the success and the
        // failure callback.
        showLoading();
        HashMap<String, String> hashMap = new HashMap();
        hashMap.put("page_no", "" + pageNo);
        hashMap.put("page_size", "" + pageSize);

        BossHttpBase.doTaskPostToString(mContext, HttpUrl.GET_SMS_PACKAGE_ORDER_LIST, hashMap, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(final Object result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        mMessagePurchaseRecordModel = DataPretreatmentUtil.getModelData(result, MessagePurchaseRecordModel.class);
                        setData();
                        setRefreshLoadData(mMessagePurchaseRecordModel.getData());
                        showContent();
                    }
                });
            }

            @Override
            public void onFail(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // Shows the server's message, or the fixed fallback text when it is null
                        // or empty, then stops any running pull-to-refresh.
                        ToastUtil.showMessage(TextUtils.isEmpty(msg) ? "获取短信购买记录失败" : msg);
                        if (easyRefreshLayout != null) {
                            easyRefreshLayout.refreshComplete();
                        }
                    }
                });
            }
        });
    }
}
