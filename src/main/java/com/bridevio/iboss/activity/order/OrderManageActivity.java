/*
 * Hosts eight OrderListFragment pages, tab indexes 1 to 8, in a view pager with a sliding tab
 * strip, and shows red counts on four tabs from an OderCountData taken from the launching intent.
 * init builds the pager, then the tabs, then the listener: the tabs need the adapter's tab views,
 * and the listener is attached to the tab strip. The static fragmentType remembers the selected
 * page and is applied again after creation and after any returned result.
 */
package com.bridevio.iboss.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bridevio.iboss.Constant.Constants;
import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.adapter.OrderViewPagerAdapter;
import com.bridevio.iboss.application.UserSerivce;
import com.bridevio.iboss.base.BaseActivity;
import com.bridevio.iboss.entity.OderCountData;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.CommonUtil;
import com.bridevio.iboss.view.DismissScrollViewPager;
import com.bridevio.iboss.view.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderManageActivity extends BaseActivity implements View.OnClickListener,OrderListFragment.OnTabRedNumListener {
	/**
	 * Static, so the last selected page is kept across instances in the same process;
	 * onPageSelected writes it, initData and onActivityResult read it.
	 */
	public static int fragmentType;

	private List<Fragment> mFragmentList;
	private DismissScrollViewPager viewPager;
	private OrderViewPagerAdapter adapter;
	private String orderType;
	private TextView txtTitle;
	private Button btn_back;
	private OderCountData orderCountInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_manage);
		orderCountInfo = (OderCountData) getIntent().getSerializableExtra("orderCountInfo");
		init();
		initData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		initRedRecord();
	}

	void init() {
		txtTitle = (TextView) findViewById(R.id.tv_title);
		btn_back = (Button) findViewById(R.id.btn_back);
		txtTitle.setText("订单管理");
		btn_back.setOnClickListener(this);
		  initViewPager();
		  initTabs();
		  initListener();
	}
	
	void initViewPager(){
		viewPager = (DismissScrollViewPager) findViewById(R.id.view_pager);   
		mFragmentList = new ArrayList<>();
		// Page i holds tab index i + 1, so page 0 is index 1 and page 7 is index 8.
		for (int i = 0; i < 8; i++) {//初始化tab 数量
			mFragmentList.add(OrderListFragment.newInstance(i + 1));
		}
		adapter = new OrderViewPagerAdapter(this, getSupportFragmentManager(), mFragmentList);
   		// Keeps one neighbour page alive on each side.
   		viewPager.setOffscreenPageLimit(1);
   		viewPager.setDismissScroll(true);
        viewPager.setAdapter(adapter);	
        viewPager.setCurrentItem(0);       
	}
	
	PagerSlidingTabStrip tabs;
	void initTabs(){
		 tabs = (PagerSlidingTabStrip) findViewById(R.id.pager_sliding_tab);
		 tabs.setIndicatorColor(0xffff0000);
	        List<View> list=new ArrayList<View>();
	        for (int i = 0; i < adapter.getCount(); i++) {
	        	list.add(adapter.getTabView(i));
	        }
	     // 初始化view和viewpager 关联viewpager,view集合
	        tabs.setViewPager(viewPager,list);
	        // 设置居中
	        @SuppressWarnings("deprecation")
			int ScrWidth = ((WindowManager) getApplication().getSystemService(WINDOW_SERVICE))
	                .getDefaultDisplay().getWidth();
	        // Example: a 1080 px wide screen where 90 dp is 270 px gives an offset of 540 - 135 =
	        // 405 px.
	        tabs.setScrollOffset(ScrWidth / 2 -CommonUtil.dip2px(getApplicationContext(),90)/2);
	}
	
	void initData(){
		// Runs after init so the pager and its adapter already exist.
		viewPager.setCurrentItem(fragmentType);
		//下单数量
		initRedRecord();
	}

	/**
	 * Tab positions 1, 2, 3 and 5 get pending_payment, not_do_order_num, refunding_num and
	 * not_evaluation_num; with no count data the badges are left as they are.
	 */
	void initRedRecord(){
		if(orderCountInfo != null){
			CommonUtil.setRedCount((TextView) adapter.getTabNumView().get(1), orderCountInfo.pending_payment);
			CommonUtil.setRedCount((TextView) adapter.getTabNumView().get(2), orderCountInfo.not_do_order_num);
			CommonUtil.setRedCount((TextView) adapter.getTabNumView().get(3), orderCountInfo.refunding_num);
			CommonUtil.setRedCount((TextView) adapter.getTabNumView().get(5), orderCountInfo.not_evaluation_num);
		}
	}
	
	 
	void initListener() {
		 tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageSelected(int position) {
				fragmentType = position;
				// Colors the selected title red and all others gray.
				for (int i = 0; i < adapter.getTabTitleView().size(); i++) {
					if (i == position)
						((TextView) adapter.getTabTitleView().get(position)).setTextColor(0xffff0000);
					else
						((TextView) adapter.getTabTitleView().get(i)).setTextColor(0xff888888);
				}
			}
			
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}		
			@Override
			public void onPageScrollStateChanged(int state) {
				
			}
		});
	}
	
	 public void onClick(View v) {
			if (v.getId() == R.id.btn_back) {
				this.onBackPressed();
			}
	}
	
	  @Override
	    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		    super.onActivityResult(requestCode, resultCode, data);
			// Selects the remembered page again after returning from a screen opened for result.
			viewPager.setCurrentItem(fragmentType);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Posts the token with order_type "1"; on success it replaces the stored counts and redraws
	 * the badges.
	 */
	private void initOrderCount() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("token", UserSerivce.getInstance().getLoginUser(this).token);
		params.put("order_type", "1");
		BossHttpBase.doTaskPost(this, Constants.HTTP_SERVER + "/shop/get_doing_orders", params, OderCountData.class, new BossHttpBase.OnResult() {
			@Override
			public void onSuccess(Object result) {
				orderCountInfo = (OderCountData) result;
				initRedRecord();
			}

			@Override
			public void onFail(String errmsg) {
				hideLoading();
			}
		});
	}


	/**
	 * Called by each fragment after its successful load, with its tab index and fresh counts.
	 */
	@Override
	public void updateTabNum(int indexOrderType, OderCountData orderCountInfo) {

	}
}
