/*
 * Shows a paged list of notices in two tabs: type 1 behind the left button (messages) and type 2
 * behind the right one (announcements). Pull-down reloads the first page and pull-up fetches the
 * next. page, type and page_size are shared by every path: each request reads page and type, and
 * each response sets page_size, which caps how far pull-up may go. A page-1 response replaces the
 * adapter with a new one, while later pages append to the existing adapter's data.
 */
package com.bridevio.iboss.activity.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.NoticeAdapter;
import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.Notice;
import com.bridevio.iboss.httprequest.BossHttpBase;

import java.util.HashMap;
import java.util.Map;

public class NoticeActivity extends GestureBaseActivity implements PullToRefreshView.OnHeaderRefreshListener, PullToRefreshView.OnFooterRefreshListener {
    @BindView(R.id.lv_notice)
    ListView lv_notice;
    @BindView(R.id.layout_refresh)
    PullToRefreshView layout_refresh;
    NoticeAdapter adapter;
    @BindView(R.id.btn_l)
    Button btn_l;
    @BindView(R.id.header_ib_imagebutton)
    ImageButton header_ib_imagebutton;
    @BindView(R.id.btn_r)
    Button btn_r;
    @BindView(R.id.tv_prompt)
    TextView tv_prompt;
    @BindView(R.id.tv_system)
    TextView tv_system;
    private Notice notices;
    private int page = 1;
    private int type = 1;
    /**
     * Compared with page as the last page number and parsed from the response's page_size. It
     * starts at 0, so pull-up loads nothing until a first response arrives.
     */
    private int page_size = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice);
        MyApplication.getInstance().addActivity(this);
        ButterKnife.bind(this);
        layout_refresh.setOnHeaderRefreshListener(this);
        layout_refresh.setOnFooterRefreshListener(this);
        showLoading();
        getListData();
    }

    /**
     * 获取网络数据
     */
    void getListData() {
        // Sends the logged-in user's token with the current page and type, and expects a Notice. A
        // page_size value that is not numeric makes Integer.parseInt throw NumberFormatException.
        Map<String, String> map = new HashMap<String, String>();
        map.put("token", UserSerivce.getInstance().getLoginUser(getApplicationContext()).token);
        map.put("page_no", page + "");
        map.put("type", type + "");
        showLoading();
        BossHttpBase.doTaskPost(NoticeActivity.this, Constants.HTTP_SERVER + "/message/get_message_list/", map, Notice.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object t) {
                BossHttpBase.LOG("-----------" + t.toString());
                Notice notice = (Notice) t;
                hideLoading();
                page_size = Integer.parseInt(notice.getPage_size());
                // A later page is appended to the rows already shown; the first page starts a new list.
                if (page > 1) {
                    // Appending relies on the adapter created by an earlier page-1 response.
                    adapter.getData().addAll(notice.getList());
                } else {
                    adapter = new NoticeAdapter();
                    adapter.setLayoutInflater(getLayoutInflater());
                    lv_notice.setAdapter(adapter);
                    adapter.update(notice.getList());
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(String msg) {
                BossHttpBase.LOG("-----------网络异常");
                hideLoading();
                // Rolls page back after a failed later page, so the next pull-up asks for the same
                // page again. A failure on page 1 leaves page at 1.
                if (page > 1) {
                    --page;
                }
            }
        });
    }

    /**
     * 消息
     *
     * @param v
     */
    @OnClick(R.id.btn_l)
    public void gotoLeft(View v) {
        // Restarts at page 1 of type 1 and restyles both tabs. The selected button is made
        // unclickable, so tapping the active tab again does not reload it. The two counters swap
        // background and text colours.
        type = 1;
        page = 1;
        getListData();
        btn_l.setBackgroundResource(R.drawable.left_selected);
        btn_r.setBackgroundResource(R.drawable.right_nol);
        btn_l.setTextColor(getResources().getColor(R.color.white));
        btn_r.setTextColor(getResources().getColor(R.color.black));
        btn_l.setClickable(false);
        btn_r.setClickable(true);
        tv_prompt.setBackgroundResource(R.drawable.message_quantity2);
        tv_prompt.setTextColor(getResources().getColor(R.color.red));
        tv_system.setBackgroundResource(R.drawable.message_quantity1);
        tv_system.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 公告
     *
     * @param v
     */
    @OnClick(R.id.btn_r)
    public void gotoRight(View v) {
        // Mirror of gotoLeft for type 2, with the styles swapped.
        type = 2;
        page = 1;
        getListData();
        btn_l.setBackgroundResource(R.drawable.left_nol);
        btn_r.setBackgroundResource(R.drawable.right_selected);
        btn_l.setTextColor(getResources().getColor(R.color.black));
        btn_r.setTextColor(getResources().getColor(R.color.white));
        btn_l.setClickable(true);
        btn_r.setClickable(false);
        tv_prompt.setBackgroundResource(R.drawable.message_quantity1);
        tv_prompt.setTextColor(getResources().getColor(R.color.white));
        tv_system.setBackgroundResource(R.drawable.message_quantity2);
        tv_system.setTextColor(getResources().getColor(R.color.red));
    }

    @OnClick(R.id.header_ib_imagebutton)
    public void back(View v) {
        onBackPressed();
    }

    //上拉加载下一页
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        BossHttpBase.LOG("------下拉加载--------");
        // Example: with page_size 3, at page 2 pull-up moves to page 3 and loads it; at page 3 it
        // only closes the footer. The footer indicator is closed before the request; progress
        // shows through showLoading instead.
        if (page < page_size) {
            ++page;
            layout_refresh.onFooterRefreshComplete();
            getListData();
        } else {
            layout_refresh.onFooterRefreshComplete();
        }
    }

    //下拉刷新
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resets to page 1 of the current type. The response then builds a new adapter instead of
        // appending.
        layout_refresh.onHeaderRefreshComplete();
        BossHttpBase.LOG("-----上啦刷新--------");
        page = 1;
        getListData();
    }
}
