/*
 * Shows the user's custom SMS templates in a paged, refreshable list supplied by
 * BaseRecyclerActivity, with a confirmed delete for each row. loadData calls loadMessageList,
 * which sends the current pageNo and pageSize and gives the parsed rows to setRefreshLoadData. A
 * delete asks for confirmation, calls the server, and then either reloads the whole list or
 * removes the row locally. No broadcasts are used, so both broadcast hooks return null.
 */
package com.bridevio.iboss.activity.messagemarketing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.util.gson_util.DataPretreatmentUtil;
import com.bridevio.iboss.adapter.MessageTemplateAdapter;
import com.bridevio.iboss.base.BaseRecyclerActivity;
import com.bridevio.iboss.entity.MessageTemplateModel;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.bridevio.iboss.utils.Constant;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.utils.HttpUrl;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.bridevio.iboss.view.dialog.DialogBuilder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ta.util.extend.draw.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageTemplateActivity extends BaseRecyclerActivity implements View.OnClickListener {
    public static void start(Context context) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, MessageTemplateActivity.class);
            context.startActivity(intent);
        }
    }

    private MessageTemplateAdapter mMessageTemplateAdapter;

    @Override
    public void initCustomTitleView(View titleView) {
    }

    @Override
    protected String getTitleText() {
        return "短信模板";
    }

    @Override
    protected BaseQuickAdapter getAdapter() {
        mMessageTemplateAdapter = new MessageTemplateAdapter();
        // Child clicks are checked by view id, and only the delete area of a row opens the
        // confirmation dialog.
        mMessageTemplateAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                if (view.getId() == R.id.ll_message_purchase_record_delete) {
                    new DialogBuilder(mContext)
                            .title("提示")
                            .message("确定要删除该条短信模板吗？")
                            .sureText("确定")
                            .cancelText("取消")
                            .setSureOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // position is the one captured when the delete area was
                                    // tapped; the item is read from the adapter only once the user
                                    // confirms.
                                    MessageTemplateModel mod = (MessageTemplateModel) mMessageTemplateAdapter.getItem(position);
                                    deleteMessage(position, mod.getId());
                                }
                            }).build().show();
                }
                return false;
            }
        });
        return mMessageTemplateAdapter;
    }

    @Override
    protected void initView() {
        super.initView();
        // Adds 7dp, converted to pixels, above the first row; the other sides keep no padding.
        getRecyclerView().setPadding(0, DensityUtils.dipTopx(mContext, 7), 0, 0);
    }

    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    @Override
    protected void loadData() {
        loadMessageList();
    }

    protected void deleteMessage(final int position, String id) {
        showLoading();
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        map.put("api_version", "3.50");
        BossHttpBase.doTaskPostToString(mContext, HttpUrl.DEL_SMS_TEMP, map, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // If pageNo equals Constant.PAGE, or fewer rows than Constant.PAGE_SIZE
                        // are loaded, the list is reloaded from the server. Otherwise only the
                        // deleted row is removed, so later pages stay loaded without refetching.
                        // For example, with a page size of 20 and 45 rows loaded from a later
                        // page, the row is removed locally and 44 rows remain.
                        if (pageNo == Constant.PAGE || getListAll().size() < Constant.PAGE_SIZE) {
                            autoRefreshNoAnimation();
                        } else {
                            mMessageTemplateAdapter.remove(position);
                            // Copies the adapter's data back into the base class list so that
                            // later paging and size checks see the row count after the delete.
                            setListAll(mMessageTemplateAdapter.getData());
                        }
                    }
                });
            }

            @Override
            public void onFail(String rs) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        ToastUtil.showMessage(TextUtils.isEmpty(rs) ? "删除失败" : rs);
                    }
                });
            }
        });
    }

    protected void loadMessageList() {
        showLoading();
        HashMap map = new HashMap<>();
        // The saved token is sent with the request, defaulting to an empty string if none is
        // stored.
        map.put("token", PreferenceUtils.getString(this, "token", ""));
        map.put("page_no", pageNo + "");
        map.put("page_size", pageSize + "");
        map.put("api_version", "3.50");
        BossHttpBase.doTaskPostToString(mContext, HttpUrl.GET_CUSTOMIZE_SMS_TEMP, map, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        List list;
                        // A null response is treated as an empty page, so setRefreshLoadData still
                        // runs and the refresh state is completed.
                        if (o == null) {
                            list = new ArrayList<>();
                        } else {
                            list = (List) DataPretreatmentUtil.getListData(o.toString(), "data", MessageTemplateModel.class);
                        }
                        setRefreshLoadData(list);
                    }
                });
            }

            @Override
            public void onFail(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // No toast is shown on failure; the refresh indicator is only stopped, so
                        // the list keeps whatever it held before.
                        if (easyRefreshLayout != null) {
                            easyRefreshLayout.refreshComplete();
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the tv_right id is handled, and it just shows a toast; clicks from any other view
        // do nothing.
        switch (v.getId()) {
            case R.id.tv_right:
                ToastUtil.showMessage("创建");
                break;
        }
    }
}
