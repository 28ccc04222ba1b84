/*
 * Shows wholesale orders as six swipeable list pages under a tab strip, with a filter popup and
 * red count badges on two tabs. onCreate reads any counts passed in the intent, builds the pager
 * and tabs, selects the page stored in the static fragmentType and paints the badges. onResume
 * asks the server for fresh counts and repaints the badges when they arrive. fragmentType tracks
 * the visible page, so each filter choice and each return from another activity acts on that
 * page's fragment.
 */
package com.bridevio.iboss.wholesale;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.WholesaleOrderViewPagerAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.dialog.ScreenPopupWindow;
import com.bridevio.iboss.entity.OderCountData;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.CommonUtil;
import com.bridevio.iboss.view.DismissScrollViewPager;
import com.bridevio.iboss.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 批发订单管理
 */
public class WholesaleOrderActivity extends BaseActivity implements View.OnClickListener, WholesaleOrderListFragment.OnTabRedNumListener {
    private DismissScrollViewPager viewPager;
    private PagerSlidingTabStrip tabs;
    private WholesaleOrderViewPagerAdapter adapter;
    private Button btn_back;
    private TextView txtTitle;
    private TextView tv_right;
    /**
     * Holds the badge counts. It starts from the intent extra, which may be null, and each
     * successful initOrderCount reply replaces it.
     */
    private OderCountData orderCountInfo;
    /**
     * This is static, so the last selected page survives across instances of this activity. It is
     * used as an index into mFragmentList, so it stays within 0..5 as set by onPageSelected.
     */
    public static int fragmentType = 0;
    /**
     * A new popup is created on each filter tap, and choosing a filter option dismisses it.
     */
    ScreenPopupWindow mWindow;
    /**
     * Holds six list fragments, where index i holds newInstance(i + 1). The filter handlers cast
     * the entry at fragmentType.
     */
    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wholesale_order);
        orderCountInfo = (OderCountData) getIntent().getSerializableExtra("orderCountInfo");
        // init must come first, because initData uses viewPager and the adapter's badge views that
        // init creates.
        init();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including right after onCreate, so the badges
        // reflect the server rather than only the intent extra.
        initOrderCount();
    }

    void init() {
        txtTitle = (TextView) findViewById(R.id.tv_title);
        tv_right = (TextView) findViewById(R.id.tv_right);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText(" 筛选 ");
        btn_back = (Button) findViewById(R.id.btn_back);
        txtTitle.setText("批发订单管理");
        btn_back.setOnClickListener(this);
        tv_right.setOnClickListener(this);
        // initTabs reads adapter.getCount() and the adapter's tab views, so the pager and adapter
        // must exist before it runs.
        initViewPager();
        initTabs();
        initListener();
    }

    void initViewPager() {
        viewPager = (DismissScrollViewPager) findViewById(R.id.view_pager);
        mFragmentList = new ArrayList<Fragment>();
        for (int i = 0; i < 6; i++) {
            // Fragment types are 1-based: page 0 gets 1 and page 5 gets 6.
            mFragmentList.add(WholesaleOrderListFragment.newInstance(i + 1));
        }
        adapter =
                new WholesaleOrderViewPagerAdapter(this, getSupportFragmentManager(), mFragmentList);
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setDismissScroll(true);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(0);
    }

    void initTabs() {
        tabs = (PagerSlidingTabStrip) findViewById(R.id.pager_sliding_tab);
        tabs.setIndicatorColor(Color.RED);
        List<View> views = new ArrayList<View>();
        for (int i = 0; i < adapter.getCount(); i++) {
            views.add(adapter.getTabView(i));
        }
        tabs.setViewPager(viewPager, views);
        WindowManager manager = (WindowManager) getApplication().getSystemService(Context.WINDOW_SERVICE);
        int window_width = manager.getDefaultDisplay().getWidth();
        // This offset centres a 90dp-wide tab. For example, on a 1080px-wide screen where 90dp
        // converts to 270px, the offset is 540 - 135 = 405.
        tabs.setScrollOffset(window_width / 2 - CommonUtil.dip2px(getApplicationContext(), 90.0F) / 2);
    }

    void initData() {
        // On first launch fragmentType is 0, which initViewPager has already selected; later
        // instances reopen the last viewed page.
        viewPager.setCurrentItem(fragmentType);
        initRedRecord();
    }

    void initRedRecord() {
        // When no counts are present yet, the badges are left as they are.
        if (orderCountInfo != null) {
            // Badge indices 1 and 2 are the second and third tabs.
            CommonUtil.setRedCount((TextView) adapter.getTabNumView().get(1), orderCountInfo.pending_payment); //待付款
            CommonUtil.setRedCount((TextView) adapter.getTabNumView().get(2), orderCountInfo.not_do_order_num); //未处理
        }
    }

    void initListener() {
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recorded so that filter choices and onActivityResult target the page being
                // shown.
                fragmentType = position;
                // Colours the selected tab title red and all other titles gray.
                for (int i = 0; i < adapter.getTabTitleView().size(); i++) {
                    if (i == position) {
                        ((TextView) adapter.getTabTitleView().get(position)).setTextColor(Color.RED);
                    } else {
                        ((TextView) adapter.getTabTitleView().get(i)).setTextColor(Color.GRAY);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.tv_right:
                mWindow = new ScreenPopupWindow(WholesaleOrderActivity.this);
                // Converts 52dp to pixels with the local density formula; at density 2 this gives
                // 104px.
                int mScreenWidth1 = dip2px(52);
                // The y offset is half the screen height minus 200dp. For example, a 1920px height
                // at density 2 gives 960 - 400 = 560.
                int height1 = mScreenHeight / 2 - dip2px(200);
                // showAtLocation takes (parent, gravity, x, y). The 52dp value goes in as x and
                // height1 as y.
                mWindow.showAtLocation((View) findViewById(R.id.la_screen), Gravity.TOP, mScreenWidth1, height1);
                break;
            // Each filter option dismisses the popup and passes a filter code to the fragment of
            // the current page: tv_guarantee sends 1, tv_immediate sends 2 and tv_unlimited sends
            // 0.
            case R.id.tv_guarantee:
                mWindow.dismiss();
                ((WholesaleOrderListFragment) mFragmentList.get(fragmentType)).setScreenData(1);
                break;
            case R.id.tv_immediate:
                mWindow.dismiss();
                ((WholesaleOrderListFragment) mFragmentList.get(fragmentType)).setScreenData(2);
                break;
            case R.id.tv_unlimited:
                mWindow.dismiss();
                ((WholesaleOrderListFragment) mFragmentList.get(fragmentType)).setScreenData(0);
                break;
        }
    }

    @Override
    public void updateTabNum(int fragmentType, OderCountData info) {

    }

    private int dip2px(float dpValue) {
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 52dp at density
        // 1.3 is 67.6, plus 0.5 is 68.1, which truncates to 68.
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reselects the stored page whenever an activity started from here returns.
        viewPager.setCurrentItem(fragmentType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 初始化页边注数量
     */
    private void initOrderCount() {
        HashMap<String, Object> params = new HashMap<>();
        // The counts request is sent with the logged-in user's token.
        params.put("token", UserSerivce.getInstance().getLoginUser(this).token);
        params.put("order_type", "1");
        BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/shop/get_doing_orders", params, OderCountData.class, new BossHttpBase.OnResult() {
            @Override
            public void onSuccess(Object result) {
                // Replaces the intent-provided counts, so later badge paints use the server
                // values.
                orderCountInfo = (OderCountData) result;
                initRedRecord();
            }

            @Override
            public void onFail(String info) {
                // On failure the loading indicator is hidden and the existing badges stay as they
                // were.
                hideLoading();
            }
        });
    }
}
