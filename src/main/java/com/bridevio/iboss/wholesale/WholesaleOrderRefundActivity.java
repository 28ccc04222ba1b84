/*
 * Shows the signed-in user's wholesale refund records as a paged list with pull-to-refresh, and
 * opens a detail screen for the one tapped. onCreate builds the views and requests page 1.
 * getOrderList posts the user's token and the page to /b2bRefund/get_refund_list, parses the reply
 * with Gson into mWholesaleOrderRefund, and appends its rows to datas, which the adapter shows.
 * Pulling down clears datas and reloads from page 1. Pulling up asks for the next page only while
 * the server's count is above the rows already held. When no rows are held, the la_copy layout is
 * shown in place of the list.
 */
package com.bridevio.iboss.wholesale;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.WholesaleOrderRefundAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.entity.WholesaleOrderRefund;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class WholesaleOrderRefundActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, WholesaleOrderRefundAdapter.WholesaleOrderRefundCallback, PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    /**
     * Assigned by ButterKnife.bind in onCreate, so it is null until then.
     */
    @BindView(R.id.layout_refresh)
    PullToRefreshView layout_refresh;
    private ListView lv_order;
    private WholesaleOrderRefundAdapter adapter;
    private TextView txtTitle;
    private Button btn_back;
    /**
     * Stays 0 in this class and is handed to the adapter when initView creates it.
     */
    int orderType = 0;
    @BindView(R.id.la_copy)
    LinearLayout la_copy;

    /**
     * Builds a WholesaleOrderListFragment whose arguments carry orderType under the key
     * "order_type"; nothing in this class calls it.
     */
    public static WholesaleOrderListFragment newInstance(int orderType) {
        WholesaleOrderListFragment fragment = new WholesaleOrderListFragment();
        Bundle args = new Bundle();
        args.putInt("order_type", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Last parsed reply, null until the first success; onFooterRefresh reads its count to decide
     * whether more pages exist.
     */
    WholesaleOrderRefund mWholesaleOrderRefund;
    /**
     * Rows from every page loaded so far, in load order. The adapter receives this list, and
     * positions from the list and the adapter are looked up in it.
     */
    private ArrayList<WholesaleOrderRefund.RefundList> datas = new ArrayList<>();
    /**
     * 1-based page number sent as page_no; onHeaderRefresh resets it and onFooterRefresh raises
     * it.
     */
    int page = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wholesale_order_refund);
        // Binding must run before initView, which uses layout_refresh.
        ButterKnife.bind(this);
        initView();
        showLoading();
        getOrderList();
    }

    void initView() {
        txtTitle = (TextView) findViewById(R.id.tv_title);
        btn_back = (Button) findViewById(R.id.btn_back);
        txtTitle.setText("退款单");
        btn_back.setOnClickListener(this);
        lv_order = (ListView) findViewById(R.id.lv_refund_order);
        lv_order.setOnItemClickListener(this);
        adapter = new WholesaleOrderRefundAdapter(this, orderType);
        adapter.setLayoutInflater(getLayoutInflater());
        // A 1-pixel header row at the top shifts every ListView position by one, which onItemClick
        // undoes.
        View view = new View(this);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        lv_order.addHeaderView(view);
        lv_order.setAdapter(adapter);
        adapter.update(datas);
        adapter.setCallbacl(this);
        layout_refresh.setOnHeaderRefreshListener(this);
        layout_refresh.setOnFooterRefreshListener(this);
    }

    void getOrderList() {
        HashMap<String, String> params = new HashMap();
        params.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        params.put("page_no", page + "");
        // The page size is fixed at 20 for every page requested.
        params.put("page_size", "20");

        BossHttpBase.LOG("---请求参数---" + params);
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/b2bRefund/get_refund_list", params, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object response) {
                try {
                    // Both indicators are completed whichever gesture started the load, and before
                    // parsing, so a parse failure still stops the spinner.
                    layout_refresh.onFooterRefreshComplete();
                    layout_refresh.onHeaderRefreshComplete();
                    hideLoading();
                    BossHttpBase.LOG("---订单数据---" + response);
                    JSONObject jo = new JSONObject(((String) response));
                    Gson gson = new Gson();
                    mWholesaleOrderRefund = gson.fromJson(jo.toString(), WholesaleOrderRefund.class);
                    // Each response is appended, so a reload must clear datas first or rows would
                    // repeat. A null refund_list throws here, and the catch shows a message without
                    // changing the views.
                    datas.addAll(mWholesaleOrderRefund.getRefund_list());
                    // Because rows accumulate, the empty layout appears only when no page has
                    // returned any rows since the last reset.
                    if (datas.size() > 0) {
                        layout_refresh.setVisibility(View.VISIBLE);
                        la_copy.setVisibility(View.GONE);
                        adapter.update(datas);
                        adapter.notifyDataSetChanged();
                    } else {
                        layout_refresh.setVisibility(View.GONE);
                        la_copy.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(WholesaleOrderRefundActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(String response) {
                try {
                    layout_refresh.onFooterRefreshComplete();
                    layout_refresh.onHeaderRefreshComplete();
                    hideLoading();
                    // The failure text from BossHttpBase is shown as it arrives.
                    Toast.makeText(WholesaleOrderRefundActivity.this, response.toString(), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                this.onBackPressed();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // position 0 is the list header view
        bundle.putString("refund_id", datas.get(position - 1).getId());
        gotoActivityWithData(this, WholesaleRefundDetailsActivity.class, bundle, false);
    }

    /**
     * Adapter callback; its position indexes datas directly, without the header offset that
     * onItemClick removes.
     */
    @Override
    public void confirm(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("refund_id", datas.get(position).getId());
        gotoActivityWithData(this, WholesaleRefundDetailsActivity.class, bundle, false);
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        BossHttpBase.LOG("---上拉加载---");
        // Example: with a count of 45, page 1 leaves 20 rows and page 2 is fetched, then 40 and
        // page 3 is fetched, then 45 and the footer reports no more data. Before any successful
        // reply, the footer always stops here.
        if (mWholesaleOrderRefund != null && mWholesaleOrderRefund.getCount() > datas.size()) {
            page += 1;
            getOrderList();
        } else {
            layout_refresh.setBottom(false, "没有更多数据");
            layout_refresh.onFooterRefreshComplete();
        }

    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        BossHttpBase.LOG("---下拉刷新---");
        // The rows are cleared and the list redrawn before the request, so old rows vanish at once
        // and the reply fills an empty list starting from page 1.
        datas.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getOrderList();

    }
}
