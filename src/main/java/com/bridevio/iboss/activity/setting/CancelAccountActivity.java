/*
 * Lets the user request account cancellation. The user must first tick an agreement toggle, after
 * which a confirmation dialog leads on to an SMS step. On creation, the screen binds its views,
 * wires the listeners, attaches an adapter over a shared list, sets the confirm button's state and
 * posts the token to fetch the cancellation conditions. The isSelect flag is the single piece of
 * state that gates the confirm button, through checkCondition.
 */
package com.bridevio.iboss.activity.setting;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.WVActivity;
import com.bridevio.iboss.adapter.CancelAccountAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseReceiverActivity;
import com.bridevio.iboss.dialog.CancelAccountDialog;
import com.bridevio.iboss.entity.CancelAccountModel;
import com.bridevio.iboss.entity.CanlcelAccountDataList;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.jorstinchanchatting.utils.ToastUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 申请注销账号
 */
public class CancelAccountActivity extends BaseReceiverActivity {
    /**
     * These fields are injected by CancelAccountActivity_ViewBinding, so they must stay
     * non-private. They are null until ButterKnife.bind runs.
     */
    @BindView(R.id.iv_select)
    ImageView iv_select;
    @BindView(R.id.layoutAgree)
    LinearLayout fluidLayout;
    @BindView(R.id.tv_agreement)
    TextView tvAgreeMent;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.listView)
    ListView mListView;
    @BindView(R.id.tv_title)
    TextView tv_title;

    CancelAccountAdapter mAdapter;
    /**
     * The same list instance is passed to the adapter. Server results replace its contents in
     * place rather than swapping the list.
     */
    ArrayList<CancelAccountModel> mListCancelDatas = new ArrayList<>();

    /**
     * This is the agreement toggle, which starts unticked. The confirm button is therefore
     * disabled on entry.
     */
    private boolean isSelect = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_account);

        // Binding must come before initView, because initView uses the injected views.
        ButterKnife.bind(this);
        MyApplication.getInstance().addActivity(this);

        initView();

        //listview
        if (mAdapter == null) {
            mAdapter = new CancelAccountAdapter();
            mAdapter.setLayoutInflater(getLayoutInflater());
            mAdapter.update(mListCancelDatas);
        }
        mListView.setAdapter(mAdapter);

        // At this point isSelect is false, so the button starts disabled and gray.
        refreshBtnUI();

        //网络加载
        getCancelAccountConditionRequest();
    }

    /**
     * 请求注销账号数据
     */
    private void getCancelAccountConditionRequest() {
        HashMap<String, Object> map = new HashMap();
        map.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/user/cancel_account_condition", map, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {
                // The raw result is converted with toString and parsed by Gson. A null result or a
                // null list leaves the previously shown items untouched. Otherwise the list is
                // cleared and refilled, so repeated loads do not duplicate entries.
                CanlcelAccountDataList result = new Gson().fromJson(o.toString(), CanlcelAccountDataList.class);
                if (result != null) {
                    ArrayList<CancelAccountModel> tempList = result.list;
                    if (tempList != null) {
                        mListCancelDatas.clear();
                        mListCancelDatas.addAll(tempList);
                        mAdapter.update(mListCancelDatas);
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFail(String err) {
                // Failure hides any loading indicator and toasts the server's message. The list
                // stays as it was.
                hideLoading();
                ShowToast(err);
            }
        });
    }

    private void initView() {
        tv_title.setText("申请注销账号");
        tv_title.setVisibility(View.VISIBLE);

        // Tapping the whole agreement row flips isSelect, swaps the tick icon, and re-evaluates
        // the confirm button.
        fluidLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isSelect = !isSelect;
                iv_select.setImageResource(isSelect ? R.drawable.select1 : R.drawable.select_nol_msg_new);
                refreshBtnUI();
            }
        });

        tvAgreeMent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WVActivity.star(
                        CancelAccountActivity.this
                        , "https://www.shop.example/archives/10368.html"
                        , "账号注销须知"
                        ,true
                );
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The condition is checked again on click instead of relying only on the button's
                // enabled state. When it fails, a toast explains why.
                if (checkCondition()) {
                    showCancelAccountDialog();
                } else {
                    ToastUtil.showMessage("暂无满足条件，无法注销账号");
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //弹出申请注销dialog
    private void showCancelAccountDialog() {
        CancelAccountDialog mDialog = new CancelAccountDialog(
                mContext
                , "注销账号"
                , "确认注销，安驰将在10个工作日内处理您的申请并删除账号信息。注销成功后，手机号、第三方授权将被释放，再次登录将会创建一个新的账号"
                , "取消"
                , "确认注销"
        );

        // A tap outside cancels the dialog. Only the positive choice continues, to the first SMS
        // confirmation screen, and the negative choice does nothing extra.
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setIDialogOnclickInterface(new CancelAccountDialog.IDialogOnclickInterface() {
            @Override
            public void OnPositiveClick() {

                CancelSmsSureOneActivity.start(mContext);
            }

            @Override
            public void OnNegativeClick() {

            }
        });
        mDialog.show();
    }

    /**
     * Both overrides return null, so this screen gives the base class no receiver and no filter.
     */
    @Override
    protected BroadcastReceiver initBroadcastReceiver() {
        return null;
    }

    @Override
    protected IntentFilter initIntentFilter() {
        return null;
    }

    /**
     * The title-bar back button is wired through the generated binding's debounced listener.
     */
    @OnClick(R.id.btn_back)
    public void back(View view) {
        onBackPressed();
    }

    //刷新确认注销按钮UI信息
    private void refreshBtnUI() {
        tvSure.setEnabled(checkCondition());
        // checkCondition is called twice. It has no side effects, so the enabled state and the
        // green or gray background always agree.
        tvSure.setBackgroundResource(checkCondition() ? R.drawable.btn_green_min_radius : R.drawable.btn_gray_min_radius);
    }

    //校验条件：需勾选同意注销须知
    private boolean checkCondition() {
        // Starts from true and ANDs in each requirement. Today the only requirement is isSelect,
        // so false gives false and true gives true.
        boolean result = true;

        result &= isSelect;

        return result;
    }
}
