/*
 * Shows a paged list of notices for the type id passed in the launching intent, fetched from the
 * server's /message/noticelist endpoint. getMessageData posts the token, type id and the shared
 * page counter. On success it replaces the list when page is 1 or appends to it otherwise, hands
 * the list to the adapter, then advances page. Pull-down resets page to 1 before reloading, while
 * pull-up reloads with the counter as it stands, so that one field decides between refresh and
 * load-more. Row clicks are wired only for two type ids; they may set a row's status to 1 before
 * opening NoticeDetailActivity.
 */
package com.bridevio.iboss.activity.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ajguan.library.PullToRefreshView;
import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.TypeMessageAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.GestureBaseActivity;
import com.bridevio.iboss.entity.MessageDetail;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.JsonUtils;
import com.bridevio.iboss.utils.NetWorkUtil;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 具体消息列表页面
 */
public class TypeMessageList extends GestureBaseActivity implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener
        , PullToRefreshView.OnFooterRefreshListener, AdapterView.OnItemClickListener {
    /**
     * The three annotated views are assigned by TypeMessageList_ViewBinding when ButterKnife.bind
     * runs in onCreate; list_message and messageAdapter are set by hand later in onCreate.
     */
    @BindView(R.id.layout_refresh)
    PullToRefreshView mPullToRefreshView;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.btn_back)
    Button btn_back;

    ListView list_message;
    TypeMessageAdapter messageAdapter;
    /**
     * Holds every row loaded since the last page-1 load; the adapter is given this same list on
     * each update.
     */
    private List<MessageDetail.NewsListBean> newsList = new ArrayList<>();
    /**
     * Next page to request, starting at 1; it is incremented only after a successful parse, so a
     * failed load asks for the same page again on the next pull-up.
     */
    private int page = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_typemessage);
        // Must run before btn_back or mPullToRefreshView is used, since they stay null until
        // bound.
        ButterKnife.bind(this);
        btn_back.setOnClickListener(this);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getIntent().getStringExtra("name"));
        mPullToRefreshView.setOnHeaderRefreshListener(this);
        mPullToRefreshView.setOnFooterRefreshListener(this);
        list_message = (ListView) findViewById(R.id.list_messagedata);
        messageAdapter = new TypeMessageAdapter(this);
        list_message.setAdapter(messageAdapter);
        // The adapter starts with the empty list, so the screen shows no rows until the first
        // response arrives.
        messageAdapter.update(newsList);
        // Rows are clickable only when the intent's species_id is the string "10" or "8"; for any
        // other type no item listener is set.
        if ("10".equals(getIntent().getStringExtra("species_id")) || "8".equals(getIntent().getStringExtra("species_id"))){
            list_message.setOnItemClickListener(this);
        }
        getMessageData();
    }



    //获取消息
    void getMessageData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        // The species_id extra from the intent is sent as type_id.
        map.put("type_id", getIntent().getStringExtra("species_id"));
        // The page goes as text, e.g. page 3 is sent as "3".
        map.put("page", page+"");
        BossHttpBase.doTaskPostToString(this, Constants.HTTP_SERVER + "/message/noticelist", map, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object o) {
                try {
                    Type type = new TypeToken<MessageDetail>() {
                    }.getType();
                    MessageDetail result = (MessageDetail) JsonUtils.fromJson(o.toString(), type);
                    // Page 1 means a first load or a pull-down, so old rows are dropped; e.g.
                    // after pages 1 and 2 are loaded, a pull-down sets page to 1, this response
                    // replaces the list and page becomes 2.
                    if(page==1){
                        newsList.clear();
                    }
                    // If parsing throws or this call throws, control jumps to the catch, which
                    // only closes the refresh indicators and leaves page unchanged.
                    newsList.addAll(result.getNews_list());
                    messageAdapter.update(newsList);
                    messageAdapter.notifyDataSetChanged();
                    // Both indicators are closed whichever gesture started the load, so the one
                    // showing is always dismissed.
                    mPullToRefreshView.onFooterRefreshComplete();
                    mPullToRefreshView.onHeaderRefreshComplete();
                    page++;
                } catch (Exception e) {
                    e.printStackTrace();
                    mPullToRefreshView.onFooterRefreshComplete();
                    mPullToRefreshView.onHeaderRefreshComplete();
                }
            }

            @Override
            public void onFail(String s) {
                // On failure page stays as it was, so the next pull repeats the same request.
                mPullToRefreshView.onFooterRefreshComplete();
                mPullToRefreshView.onHeaderRefreshComplete();
                hideLoading();
            }


        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_back:
                finish();
                break;
        }
    }

    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        // Load-more reuses the counter that the last success already advanced.
        getMessageData();
    }

    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Resetting before the fetch makes the success branch clear the list instead of appending.
        page = 1;
        getMessageData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row's status is changed locally only when the device is online; the detail screen
        // opens either way.
        if (NetWorkUtil.isNetWorkConnected(this)){
            // Each row's own notice_type is checked, compared as an int against 10 and 8.
            if (10==messageAdapter.getData().get(position).getNotice_type() || 8==messageAdapter.getData().get(position).getNotice_type()){
                messageAdapter.getData().get(position).setStatus(1);
                messageAdapter.notifyDataSetChanged();
            }
        }
        Bundle bundle = new Bundle();
        bundle.putString("notice_id",messageAdapter.getData().get(position).getNotice_id());
        // The int notice type is turned into a string for the bundle, e.g. 8 becomes "8".
        bundle.putString("type_id",messageAdapter.getData().get(position).getNotice_type()+"");
        gotoActivityWithData(this,NoticeDetailActivity.class,bundle,false);
    }
}
