/*
 * Shows the evaluation left on one order: a header with the reviewer's avatar, name, time and two
 * read-only star ratings, above a list of evaluated rows that the seller can reply to. The order
 * id arrives as an intent extra set by start. onCreate binds views, builds the adapter and header,
 * then fetches the evaluation, and pull-to-refresh repeats the same fetch. Tapping a row's reply
 * button opens a text dialog, stores the text in that row and posts it; on success the row is
 * marked replied and its draft cleared.
 */
package com.bridevio.iboss.wholesale;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.EvaluateListRecyclerAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.dialog.TextInputDialog;
import com.bridevio.iboss.entity.EvaluateGoodsListModel;
import com.bridevio.iboss.entity.EvaluateListModel;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.Arith;
import com.bridevio.iboss.utils.FastClick;
import com.bridevio.iboss.utils.HttpUrl;
import com.bridevio.iboss.utils.L;
import com.bridevio.iboss.utils.glide.GlideImgManager;
import com.bridevio.iboss.view.RatingBar;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;

/**
 * 类描述：查看评价
 */
public class EvaluateListActivity extends GestureBaseActivity implements PullToRefreshView.OnHeaderRefreshListener {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    Button btn_back;
    @BindView(R.id.rv_evaluate_list)
    RecyclerView rv_evaluate_list;
    @BindView(R.id.layout_refresh)
    PullToRefreshView layoutRefresh;
    @BindView(R.id.ll_nodata)
    LinearLayout ll_nodata;
    /**
     * Intent extra key shared by start and onCreate for the order id.
     */
    private final static String ORDER_ID = "order_id";

    /**
     * Order whose evaluation is fetched; onCreate overwrites it with the extra, which is null if
     * the activity was started without that extra.
     */
    private String orderId = "";
    private EvaluateListRecyclerAdapter mEvaluateListRecyclerAdapter;
    private Context mContext;
    /**
     * Header widgets, found once in getHeadView and refilled by each successful fetch; initView
     * runs before getEvaluateList in onCreate, so they exist when a result arrives.
     */
    private ImageView img_evaluate_head;
    private TextView tv_evaluate_name;
    private TextView tv_evaluate_time;
    private RatingBar rb_evaluate_logistics;
    private RatingBar rb_evaluate_server;
    /**
     * Last fetched evaluation; each successful refresh replaces it.
     */
    private EvaluateListModel mEvaluateListModel;

    /**
     * Opens the screen only when FastClick.isFastClick() returns true; otherwise the call does
     * nothing.
     */
    public static void start(Context context, String orderId) {
        if (FastClick.isFastClick()) {
            Intent intent = new Intent(context, EvaluateListActivity.class);
            intent.putExtra(ORDER_ID, orderId);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_list);
        // ButterKnife.bind and mContext must be set before initView, which uses the bound
        // RecyclerView and refresh layout, and whose getHeadView inflates with mContext.
        ButterKnife.bind(this);
        mContext = this;
        orderId = getIntent().getStringExtra(ORDER_ID);
        initView();
        // The loader shown here is hidden in either callback of getEvaluateList.
        showLoading();
        getEvaluateList();
    }

    private void initView() {
        tv_title.setText("查看评价");
        rv_evaluate_list.setLayoutManager(new LinearLayoutManager(this));
        mEvaluateListRecyclerAdapter = new EvaluateListRecyclerAdapter();
        // The header is added before the adapter is attached, and its child views are kept in
        // fields for getEvaluateList to fill.
        mEvaluateListRecyclerAdapter.addHeaderView(getHeadView());
        // Load-more is turned off here and on the refresh layout; the request carries no page
        // parameter and returns the whole list at once.
        mEvaluateListRecyclerAdapter.setEnableLoadMore(false);
        rv_evaluate_list.setAdapter(mEvaluateListRecyclerAdapter);
        mEvaluateListRecyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.bt_evaluate_reply) {
                    // The dialog opens prefilled with the row's current reply draft.
                    TextInputDialog.textInput(mContext, mEvaluateListRecyclerAdapter.getData().get(position).getReplyContent(), new TextInputDialog.TextInputCallback() {
                        @Override
                        public void textInputCallback(String content) {
                            // The typed text is saved into the row and the row rebound before the
                            // request is sent, so after a failed submit the draft stays and
                            // reopens in the dialog.
                            mEvaluateListRecyclerAdapter.getData().get(position).setReplyContent(content);
                            mEvaluateListRecyclerAdapter.setData(position, mEvaluateListRecyclerAdapter.getData().get(position));
                            submitCommentReply(mEvaluateListRecyclerAdapter.getData().get(position).getId(), content, position);
                        }
                    });
                }
                return true;
            }
        });
        layoutRefresh.setOnHeaderRefreshListener(this);
        layoutRefresh.setEnablePullLoadMoreDataStatus(false);
    }

    /**
     * 提交回复
     *
     * @param id       评价id
     * @param content  回复内容
     * @param position 回复position
     */
    private void submitCommentReply(String id, String content, final int position) {
        L.i("回复：" + id + " " + content + " " + position);
        // The request sends the login token, the evaluation id and the reply text as
        // sellerAppraise.
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("token", UserSerivce.getInstance().getLoginUser(mContext).token);
        parameters.put("id", id);
        parameters.put("sellerAppraise", content);
        BossHttpBase.doTaskPostToString(mContext, HttpUrl.SUBMIT_COMMENT_REPLY + "?api_version=3.50", parameters, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object bean) {
                hideLoading();
                Toast.makeText(mContext, "提交成功，内容需审核通过后，方可展示", Toast.LENGTH_SHORT).show();
                // The position is checked against the current size because a refresh while the
                // request was pending may have replaced the data with a shorter list.
                if (position < mEvaluateListRecyclerAdapter.getData().size()) {
                    // Reply status 1 and an empty draft are written into the row, then setData
                    // rebinds that row to show them.
                    mEvaluateListRecyclerAdapter.getData().get(position).setReply_status(1);
                    mEvaluateListRecyclerAdapter.getData().get(position).setReplyContent("");
                    mEvaluateListRecyclerAdapter.setData(position, mEvaluateListRecyclerAdapter.getData().get(position));
                }
            }

            @Override
            public void onFail(String error) {
                // Any exception while hiding the loader or showing the toast is caught and
                // printed.
                try {
                    hideLoading();
                    Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private View getHeadView() {
        // Inflated against the RecyclerView's parent with attachToRoot false, so layout params
        // come from that parent without adding the view to it; the adapter attaches it as a
        // header.
        View headView = LayoutInflater.from(mContext).inflate(R.layout.item_head_evaluate_list, (ViewGroup) rv_evaluate_list.getParent(), false);
        img_evaluate_head = headView.findViewById(R.id.img_evaluate_head);
        tv_evaluate_name = headView.findViewById(R.id.tv_evaluate_name);
        tv_evaluate_time = headView.findViewById(R.id.tv_evaluate_time);
        rb_evaluate_logistics = headView.findViewById(R.id.rb_evaluate_logistics);
        rb_evaluate_server = headView.findViewById(R.id.rb_evaluate_server);
        return headView;
    }

    @OnClick(R.id.btn_back)
    public void back(View view) {
        finish();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        getEvaluateList();
    }

    /**
     * 获取评价列表
     */
    private void getEvaluateList() {
        HashMap<String, String> parameters = new HashMap<>();
        parameters.put("token", UserSerivce.getInstance().getLoginUser(mContext).token);
        parameters.put("order_id", orderId);
        BossHttpBase.doTaskPost(mContext, HttpUrl.SHOW_EVALUATION + "?api_version=3.50", parameters, EvaluateListModel.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object bean) {
                hideLoading();
                layoutRefresh.onHeaderRefreshComplete();
                mEvaluateListModel = (EvaluateListModel) bean;
                // setNewData replaces the adapter's whole list, including any rows holding unsent
                // reply drafts.
                mEvaluateListRecyclerAdapter.setNewData(mEvaluateListModel.getList());
                GlideImgManager.glideLoader(mContext, mEvaluateListModel.getUser_img(), img_evaluate_head, 0);
                tv_evaluate_name.setText(mEvaluateListModel.getUser_name());
                tv_evaluate_time.setText(mEvaluateListModel.getTime());
                // Each rating is set from the result and then made non-clickable, so the header
                // only displays it.
                rb_evaluate_logistics.setStar(mEvaluateListModel.getLogistics_evaluation());
                rb_evaluate_logistics.setClickable(false);
                rb_evaluate_server.setStar(mEvaluateListModel.getService_evaluation());
                rb_evaluate_server.setClickable(false);
                // When Arith.hasList reports no rows, the refresh layout is hidden and the no-data
                // view shown instead.
                if (!Arith.hasList(mEvaluateListModel.getList())) {
                    ll_nodata.setVisibility(View.VISIBLE);
                    layoutRefresh.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(String error) {
                try {
                    hideLoading();
                    layoutRefresh.onHeaderRefreshComplete();
                    // Only a non-empty error message is shown as a toast.
                    if (!TextUtils.isEmpty(error)) {
                        Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

}
