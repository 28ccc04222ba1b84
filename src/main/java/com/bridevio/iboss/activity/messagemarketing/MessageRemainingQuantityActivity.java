/*
 * Lets the user view their remaining SMS quantity, pick one SMS package from a three-column grid
 * and pay for it through WeChat Pay. loadData fetches the package list, and setData shows the
 * count and rows and clears any earlier choice. Tapping a grid item stores it in selectModel. The
 * pay button then chains two requests: orderSmsPackage returns an order id, and smsBuildPreOrder
 * turns it into the pay info passed to WxpayHelper. The payment outcome arrives later as a
 * broadcast, and a success reloads the list so the new count appears.
 */
package com.bridevio.iboss.activity.messagemarketing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.util.gson_util.DataPretreatmentUtil;
import com.bridevio.iboss.activity.wxapi.WxpayHelper;
import com.bridevio.iboss.adapter.MessageRemainingQuantityAdapter;
import com.bridevio.iboss.base.BaseCustomActivity;
import com.bridevio.iboss.entity.MessageOrderIdModel;
import com.bridevio.iboss.entity.MessageRemainingQuantityItemModel;
import com.bridevio.iboss.entity.MessageRemainingQuantityModel;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.utils.HttpUrl;
import com.bridevio.iboss.utils.L;
import com.bridevio.iboss.view.GridSpacingItemDecoration;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ta.util.extend.draw.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageRemainingQuantityActivity extends BaseCustomActivity implements View.OnClickListener{
    public static void start(Context context) {
        // The activity is started only when FastClick.isFastClick() returns true; otherwise the
        // call does nothing.
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MessageRemainingQuantityActivity.class);
            context.startActivity(intent);
        }
    }

    private TextView mTvMessageRemainingQuantityCount, mTvMessageRemainingQuantityRecord, mTvMessageRemainingQuantityPay;
    private RecyclerView mRvMessageRemainingQuantity;
    private MessageRemainingQuantityAdapter mMessageRemainingQuantityAdapter;
    private MessageRemainingQuantityModel mMessageRemainingQuantityModel;
    /**
     * Holds the same list object that is handed to the adapter, so the select flags set in the
     * click handler are what the adapter draws; setData may replace it with null.
     */
    private List<MessageRemainingQuantityItemModel> allList = new ArrayList<>();
    /**
     * The package the pay button will order; null means nothing is chosen and the pay button only
     * shows a toast.
     */
    private MessageRemainingQuantityItemModel selectModel = null;

    @Override
    protected String getTitleText() {
        return "短信管理";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_message_remaining_quantity;
    }

    @Override
    protected void initView() {
        // The loading view stays up until the first package request finishes, where hideLoading
        // and showContent are called.
        showLoadingView();
        mTvMessageRemainingQuantityCount = findViewById(R.id.tv_message_remaining_quantity_count);
        mTvMessageRemainingQuantityRecord = findViewById(R.id.tv_message_remaining_quantity_record);
        mRvMessageRemainingQuantity = findViewById(R.id.rv_message_remaining_quantity);
        mTvMessageRemainingQuantityPay = findViewById(R.id.tv_message_remaining_quantity_pay);

        mTvMessageRemainingQuantityRecord.setOnClickListener(this);
        mTvMessageRemainingQuantityPay.setOnClickListener(this);

        initRecyclerView();
    }

    private void initRecyclerView() {
        mMessageRemainingQuantityAdapter = new MessageRemainingQuantityAdapter();
        mRvMessageRemainingQuantity.setLayoutManager(new GridLayoutManager(mContext, 3));
        // The span count of 3 matches the GridLayoutManager above; the gap is 10dp converted to
        // pixels for this screen.
        mRvMessageRemainingQuantity.addItemDecoration(new GridSpacingItemDecoration(3, DensityUtils.dipTopx(mContext, 10), false));
        mRvMessageRemainingQuantity.setAdapter(mMessageRemainingQuantityAdapter);

        mMessageRemainingQuantityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Exactly one row ends up selected: the tapped index is set true and every other
                // row false. The null check covers a response whose data list was null.
                for (int i = 0; allList != null && i < allList.size(); i++) {
                    if (position == i) {
                        allList.get(i).setSelect(true);
                        selectModel = allList.get(i);
                    } else {
                        allList.get(i).setSelect(false);
                    }
                }
                // Passes the same list back so the adapter redraws every row with its new select
                // state.
                mMessageRemainingQuantityAdapter.setNewData(allList);
            }
        });

    }

    private void setData() {
        if (mMessageRemainingQuantityModel != null) {
            ViewSetTextUtils.setTextViewText(mTvMessageRemainingQuantityCount, mMessageRemainingQuantityModel.getSms_number() + "");
            // Clears the old choice because allList is about to be replaced, and the stored item
            // would otherwise point at a row that is no longer shown.
            selectModel = null;
            allList = mMessageRemainingQuantityModel.getData();
            mMessageRemainingQuantityAdapter.setNewData(allList);
        }
    }


    @Override
    protected void loadData() {
        getSmsPackageList();
    }

    protected void getSmsPackageList() {
        HashMap<String, String> map = new HashMap<>();
        // Only the first page of up to 20 packages is requested; no further pages are fetched
        // here.
        map.put("page_no", "1");
        map.put("page_size", "20");
        BossHttpBase.doTaskPostToString(mContext, HttpUrl.GET_SMS_PACKAGE_LIST, map, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // Parses the raw response into the model before setData reads it; if the
                        // model is null, setData leaves the screen unchanged.
                        mMessageRemainingQuantityModel = DataPretreatmentUtil.getModelData(o, MessageRemainingQuantityModel.class);
                        setData();
                        showContent();
                    }
                });
            }

            @Override
            public void onFail(String rs) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // Shows the server's message when there is one, otherwise a fixed text
                        // saying the package list could not be loaded.
                        ToastUtil.showMessage(TextUtils.isEmpty(rs) ? "获取短信套餐失败" : rs);
                    }
                });
            }
        });
    }

    protected void orderSmsPackage(String sms_id) {
        // The loading shown here is hidden in either callback, and smsBuildPreOrder shows it again
        // for the second request.
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("sms_id", sms_id);
        map.put("api_version", "3.50");
        BossHttpBase.doTaskPostToString(mContext, HttpUrl.ORDER_SMS_PACKAGE, map, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // The response is cast to String; its order_id is the only value passed on
                        // to the pre-order step.
                        MessageOrderIdModel mod = DataPretreatmentUtil.getModelData((String) o, MessageOrderIdModel.class);
                        L.i("订单id-order_id=" + mod.getOrder_id());
                        smsBuildPreOrder(mod.getOrder_id());
                    }
                });
            }

            @Override
            public void onFail(String rs) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ToastUtil.showMessage(TextUtils.isEmpty(rs) ? "下单失败" : rs);
                    }
                });
            }
        });
    }

    protected void smsBuildPreOrder(String order_id) {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("order_id", order_id);
        map.put("api_version", "3.50");
        BossHttpBase.doTaskPostToString(mContext, HttpUrl.SMS_BUILD_PRE_ORDER, map, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // The pre-order response is used as the raw pay info string and handed
                        // unchanged to WxpayHelper.
                        String payInfo = (String) o;
                        L.i("支付-payInfo=" + payInfo);
                        WxpayHelper.WXPay(payInfo, mContext, new WxpayHelper.WXPayListener() {
                            @Override
                            public void wxLauchFail() {
                                MessageRemainingQuantityActivity.this.ShowToast("付款失败，请稍候重试！");
                            }

                            // A successful launch needs no action here; the final result comes
                            // back through the broadcast receiver below.
                            @Override
                            public void wxLauchSuccess() {

                            }
                        });
                    }
                });
            }

            @Override
            public void onFail(String rs) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ToastUtil.showMessage(TextUtils.isEmpty(rs) ? "下单失败" : rs);
                    }
                });
            }
        });
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The three cases match the actions registered in initIntentFilter. Only a success
                // reloads the package list, so the remaining count is updated after a purchase.
                switch (action) {
                    case "wechat_pay_success":    // 支付成功
                        ShowToast("购买成功");
                        getSmsPackageList();
                        break;
                    case "wechat_pay_fail":    // 支付失败
                        ShowToast("支付失败");
                        break;
                    case "wechat_pay_cancel":    // 支付取消
                        ShowToast("支付取消");
                        break;
                }
            }
        };
    }

    @Override
    protected IntentFilter initIntentFilter() {
        // Defines which broadcast actions the receiver above is given; a new payment state must be
        // added both here and in the switch.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("wechat_pay_success");    // 支付成功
        intentFilter.addAction("wechat_pay_fail");    // 支付失败
        intentFilter.addAction("wechat_pay_cancel");    // 取消支付
        return intentFilter;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_message_remaining_quantity_record:
                MessagePurchaseRecordActivity.start(mContext);
                break;
            case R.id.tv_message_remaining_quantity_pay:
                // Orders the package chosen in the grid by its id, or asks the user to pick a
                // package first when nothing is selected.
                if (selectModel != null) {
                    orderSmsPackage(selectModel.getId());
                } else {
                    ShowToast("请先选择短信套餐！");
                }
                break;
        }
    }
}
