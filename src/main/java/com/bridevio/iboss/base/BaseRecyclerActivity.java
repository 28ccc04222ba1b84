/*
 * Base for paged list screens: onCreate sets the layout, then initView binds the title bar,
 * loading layout, RecyclerView and EasyRefreshLayout, builds the adapter and wires pull-to-refresh
 * and load-more, and then loadData runs. pageNo carries the paging state: a refresh resets it to
 * Constant.PAGE and a load-more raises it before loadData, so loadData reads pageNo to pick the
 * page to request. Subclasses pass each result to setRefreshLoadData, which replaces the list when
 * pageNo equals Constant.PAGE and appends otherwise, treating a page shorter than pageSize as the
 * end. listAll mirrors the adapter's data and decides whether pageNo may advance.
 */
package com.bridevio.iboss.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ajguan.library.EasyRefreshLayout;
import com.ajguan.library.LoadModel;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.jorstinchanchatting.utils.ViewSetTextUtils;
import com.bridevio.iboss.utils.Arith;
import com.bridevio.iboss.utils.Constant;
import com.bridevio.iboss.utils.L;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有列表的基类
 */
public abstract class BaseRecyclerActivity extends BaseReceiverActivity {
    protected Button mBtnBack;//返回
    protected Button mBtnLeft;//左边按钮
    protected TextView mTvTitle;//标题
    protected Button mBtnRight;//右边按钮
    protected TextView mTvRight;//右边文字
    protected RelativeLayout mRlTitle;//整体标题

    //统一加载布局
    protected LoadingLayout loadingLayout;
    /**
     * These defaults are handed to showEmpty when a refresh returns no rows; set them before the
     * first load to get a custom empty state.
     */
    private String emptyText = "";
    private int emptyRes = -1;
    private boolean isShowErrorView = false;//是否已经显示了错误界面

    //------------------------------------------------------
    protected RecyclerView rv_base_recycler;//列表组件
    protected EasyRefreshLayout easyRefreshLayout;//下拉列表刷新组件
    protected LinearLayout ll_base_recycler;//整体布局
    protected LinearLayout ll_base_recycler_title;//列表标题布局
    protected View v_line;//间隔线

    protected BaseQuickAdapter pullToRefreshAdapter;//Adapter

    /**
     * Through isRefresh this also decides between replacing and appending in setRefreshLoadData,
     * so it should change only through the refresh and load-more paths.
     */
    protected int pageNo = Constant.PAGE;//当前请求的是第几页的数据，方便加载更多+1
    protected int pageSize = Constant.PAGE_SIZE;//每次请求数量
    private List listAll = new ArrayList();//所有列表数据
    private boolean isLoadMoreRequested = true;//上拉加载是否启用
    /**
     * True from autoRefreshNoAnimation until setRefreshLoadData runs; while it is set, load-more
     * requests are closed without loading, so a refresh whose result is never delivered keeps
     * load-more blocked.
     */
    private boolean isRefreshLoading = false;//刷新请求进行中
    private boolean isShowListNull = true;//列表数据为空时是否显示空界面
    private boolean isDivider = false;//Recycler不同Item分割线
    /**
     * Passed to every loadMoreEnd call; its effect is decided by the adapter library.
     */
    private boolean isLoadMoreEndGone = false;//LoadMoreEnd是否不显示，上拉加载完成之后。

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentLayout());
        initView();
        loadData();
    }

    protected int getContentLayout() {
        return R.layout.activity_base_recycler;
    }

    protected void initView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.loadingLayout);
        mRlTitle = (RelativeLayout) findViewById(R.id.rl_title);
        mBtnBack = (Button) findViewById(R.id.btn_back);
        mBtnLeft = (Button) findViewById(R.id.btn_left);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mBtnRight = (Button) findViewById(R.id.btn_right);
        mTvRight = (TextView) findViewById(R.id.tv_right);
        if (mBtnBack != null) {
            mBtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        if (mBtnLeft != null) {
            mBtnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        if (mTvTitle != null) {
            ViewSetTextUtils.setTextViewText(mTvTitle, getTitleText());
        }
        // Order matters: initAdapter uses the rv_base_recycler found by initRecyclerView, and
        // initEasyRefreshLayout attaches the load-more listener to the adapter that initAdapter
        // created.
        initRecyclerView();
        initAdapter();
        initEasyRefreshLayout();
    }

    /**
     * 自定义recycler上面的布局
     */
    protected void setCustomTitleLayout(int resourceId) {
        // Needs initRecyclerView to have run so that ll_base_recycler_title is bound; clearing
        // first means a second call replaces the earlier custom header instead of stacking it.
        ll_base_recycler_title.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(mContext).inflate(resourceId, null);
        ll_base_recycler_title.removeAllViews();
        ll_base_recycler_title.addView(view);
        initCustomTitleView(view);
    }

    /**
     * Receives the view just inflated by setCustomTitleLayout; subclasses that never call that
     * method can leave the body empty.
     */
    public abstract void initCustomTitleView(View view);

    protected void initRecyclerView() {
        rv_base_recycler = (RecyclerView) findViewById(R.id.rv_base_recycler);
        easyRefreshLayout = (EasyRefreshLayout) findViewById(R.id.easyRefreshLayout);
        ll_base_recycler = (LinearLayout) findViewById(R.id.ll_base_recycler);
        ll_base_recycler_title = (LinearLayout) findViewById(R.id.ll_base_recycler_title);
        v_line = findViewById(R.id.v_line);
    }

    /**
     * 获取标题文字的函数
     */
    protected String getTitleText() {
        return "";
    }

    /**
     * 初始化Adapter
     */
    protected abstract BaseQuickAdapter getAdapter();

    /**
     * 获取头布局View
     */
    protected View getHeadView() {
        return null;
    }

    /**
     * 获取尾布局View
     */
    protected View getFootView() {
        return null;
    }

    /**
     * 初始化Adapter
     */
    protected void initAdapter() {
        if (rv_base_recycler != null) {
            rv_base_recycler.setLayoutManager(getLayoutManager());
            // isDivider is read only here, during onCreate, so the divider appears only if
            // isDivider is already true by then, for example through an override or a call before
            // super.onCreate.
            if (isDivider()) {
                rv_base_recycler.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            }
            // getAdapter is called once; the result is kept in pullToRefreshAdapter, which every
            // later data call goes through.
            pullToRefreshAdapter = getAdapter();
            pullToRefreshAdapter.setEnableLoadMore(isLoadMoreRequested());
            pullToRefreshAdapter.loadMoreEnd(isLoadMoreEndGone());
            pullToRefreshAdapter.closeLoadAnimation();//关闭item加载动画
            rv_base_recycler.setAdapter(pullToRefreshAdapter);
            View headView = getHeadView();
            if (headView != null) {
                pullToRefreshAdapter.addHeaderView(headView);
            }
            View footView = getFootView();
            if (footView != null) {
                pullToRefreshAdapter.addFooterView(footView);
            }
        }
    }

    /**
     * 初始化下拉刷新和上拉加载
     */
    protected void initEasyRefreshLayout() {
        if (easyRefreshLayout != null) {
            easyRefreshLayout.addEasyEvent(getEasyEvent());
        }
        if (easyRefreshLayout != null) {
            easyRefreshLayout.setLoadMoreModel(getLoadModel());
        }
        pullToRefreshAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isFinishing()) {
                    return;
                }
                // When load more is disabled or a refresh is pending, the request is closed at
                // once so the adapter leaves its loading state.
                if (isLoadMoreRequested() && !isRefreshLoading) {
                    // pageNoIncrease may leave pageNo unchanged, and loadData then asks for the
                    // same page again.
                    pageNoIncrease();
                    loadData();
                } else {
                    if (pullToRefreshAdapter != null) {
                        // 加载完成
                        pullToRefreshAdapter.loadMoreComplete();
                    }
                }
            }
        }, rv_base_recycler);
    }

    /**
     * Advances only when listAll holds more than (pageNo - 1) * pageSize rows. With pageSize 10
     * and pageNo 2, 15 rows gives 15 > 10, so pageNo becomes 3; if that page comes back empty, 15
     * > 20 fails and page 3 is requested again. An empty listAll never advances, so pageNo stays
     * at Constant.PAGE and the result is handled as a refresh.
     */
    private void pageNoIncrease() {
        //当前总数 大于当前页数 * 每页数量时 当前页面才会继续增加 否则取消上拉
        if (Arith.hasList(listAll) && listAll.size() > (pageNo - 1) * getPageSize()) {
            pageNo++;
        }
    }

    /**
     * Goes through the refresh layout, unlike autoRefreshNoAnimation, which calls loadData
     * directly.
     */
    protected void autoRefresh() {
        if (easyRefreshLayout != null) {
            easyRefreshLayout.autoRefresh();
        }
    }

    /**
     * 自动加载，不显示加载动画
     */
    protected void autoRefreshNoAnimation() {
        if (!isFinishing()) {
            // Resetting pageNo makes isRefresh true, so the coming result replaces the list rather
            // than being appended.
            pageNo = Constant.PAGE;
            isRefreshLoading = true;
            loadData();
        }
    }

    protected RecyclerView getRecyclerView() {
        return rv_base_recycler;
    }

    /**
     * 下拉刷新或者自动刷新后，加载到listView上
     */
    public void setRefreshLoadData(List data) {
        L.i("setRefreshLoadData-->" + (data == null ? 0 : data.size()));
        if (isFinishing()) {
            return;
        }
        // Any delivered result clears the error flag and the refresh lock, even an empty or null
        // one.
        setShowErrorView(false);
        isRefreshLoading = false;
        if (isRefresh()) {
            L.i("刷新");
            if (!Arith.hasList(data)) {
                // With isShowListNull false, an empty refresh shows neither the empty state nor
                // the content state, leaving the loading layout as it was.
                if (isShowListNull()) {
                    showEmpty(getEmptyRes(), getEmptyText());
                }
            } else {
                showContent();
            }
            pullToRefreshAdapter.setNewData(data);//覆盖所有Data数据
            // Keeps listAll in step with the adapter, so pageNoIncrease counts the rows actually
            // shown.
            listAll = pullToRefreshAdapter.getData();
            //防止不支持上拉加载的列表 下拉刷新重新启用
            if (!isLoadMoreRequested()) {
                pullToRefreshAdapter.setEnableLoadMore(isLoadMoreRequested());
            }
            // A short or null page ends paging: with pageSize 10, a refresh of 7 rows calls
            // loadMoreEnd at once.
            if ((data == null) || (data.size() < getPageSize())) {
                if (pullToRefreshAdapter != null) {
                    //数据全部加载完毕
                    pullToRefreshAdapter.loadMoreEnd(isLoadMoreEndGone());
                }
            }
            if (easyRefreshLayout != null) {
                easyRefreshLayout.refreshComplete();
            }
        } else {
            // A load-more result: non-empty data is appended and the loading state is closed, and
            // an empty page or one shorter than pageSize ends paging; pageNo is not rolled back
            // after an empty page.
            L.i("加载");
            if (Arith.hasList(data)) {
                pullToRefreshAdapter.addData(data);//追加数据
                listAll = pullToRefreshAdapter.getData();
                if (pullToRefreshAdapter != null) {
                    // 加载完成
                    pullToRefreshAdapter.loadMoreComplete();
                }
                if (data.size() < getPageSize()) {
                    if (pullToRefreshAdapter != null) {
                        // 数据全部加载完毕
                        pullToRefreshAdapter.loadMoreEnd(isLoadMoreEndGone());
                    }
                }
            } else {
                if (pullToRefreshAdapter != null) {
                    // 数据全部加载完毕
                    pullToRefreshAdapter.loadMoreEnd(isLoadMoreEndGone());
                }
            }
        }
    }

    /**
     * Replaces the row at pos and redraws the whole list; a null object is ignored, and pos must
     * index an existing row of the adapter data.
     */
    protected void updateChangeListData(int pos, Object object) {
        if (object != null) {
            pullToRefreshAdapter.setData(pos, object);
            pullToRefreshAdapter.notifyDataSetChanged();
            setListAll(pullToRefreshAdapter.getData());
        }
    }

    /**
     * The refresh layout's own load-more path mirrors the adapter listener but closes through
     * easyRefreshLayout; a pull to refresh runs autoRefreshNoAnimation, which resets to the first
     * page.
     */
    protected EasyRefreshLayout.EasyEvent getEasyEvent() {
        return new EasyRefreshLayout.EasyEvent() {
            @Override
            public void onLoadMore() {
                if (isFinishing()) {
                    return;
                }
                if (isLoadMoreRequested() && !isRefreshLoading) {
                    pageNoIncrease();
                    loadData();
                } else {
                    if (easyRefreshLayout != null) {
                        easyRefreshLayout.loadMoreComplete();
                    }
                }
            }

            @Override
            public void onRefreshing() {
                autoRefreshNoAnimation();
            }
        };
    }

    /**
     * 是否是刷新状态
     */
    protected boolean isRefresh() {
        // True for the first page, whether the request came from onCreate, a pull, or a load-more
        // that could not advance pageNo.
        return pageNo == Constant.PAGE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 加载数据的主要函数
     */
    protected abstract void loadData();

    protected LoadModel getLoadModel() {
        return LoadModel.NONE; //关闭自动加载
    }

    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    protected void setBackgroundColor(int color) {
        // color is a color resource id resolved through ContextCompat, and ll_base_recycler must
        // already be bound by initRecyclerView.
        ll_base_recycler.setBackgroundColor(ContextCompat.getColor(mContext, color));
    }

    public boolean isLoadMoreRequested() {
        return isLoadMoreRequested;
    }

    public void setLoadMoreRequested(boolean loadMoreRequested) {
        isLoadMoreRequested = loadMoreRequested;
    }

    public List getListAll() {
        return listAll;
    }

    /**
     * Replaces the list that pageNoIncrease counts from; pass the adapter's data, as
     * updateChangeListData does, so the count matches the rows shown.
     */
    public void setListAll(List listAll) {
        this.listAll = listAll;
    }

    public boolean isShowListNull() {
        return isShowListNull;
    }

    public void setShowListNull(boolean showListNull) {
        isShowListNull = showListNull;
    }

    public boolean isDivider() {
        return isDivider;
    }

    public void setDivider(boolean divider) {
        isDivider = divider;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * pageSize is both the advance threshold in pageNoIncrease and the short-page end test, so it
     * should match the page size that loadData requests.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getEmptyText() {
        return emptyText;
    }

    public void setEmptyText(String emptyText) {
        this.emptyText = emptyText;
    }

    public int getEmptyRes() {
        return emptyRes;
    }

    public void setEmptyRes(int emptyRes) {
        this.emptyRes = emptyRes;
    }


    public boolean isLoadMoreEndGone() {
        return isLoadMoreEndGone;
    }

    public void setLoadMoreEndGone(boolean loadMoreEndGone) {
        isLoadMoreEndGone = loadMoreEndGone;
    }

    /**
     * 是否显示过错误异常界面
     */
    public boolean isShowErrorView() {
        return isShowErrorView;
    }

    /**
     * 是否显示过错误异常界面
     */
    public void setShowErrorView(boolean showErrorView) {
        // setRefreshLoadData resets this to false; any other writes are left to subclasses.
        isShowErrorView = showErrorView;
    }

//-----------------------------------------------------------------------

    /**
     * 显示空界面
     */
    protected void showEmpty(int res, String text) {
        if (loadingLayout != null) {
            loadingLayout.showEmpty(res, text);
        }
    }

    /**
     * 显示内容
     */
    protected void showContent() {
        if (loadingLayout != null) {
            loadingLayout.showContent();
        }
    }
}
