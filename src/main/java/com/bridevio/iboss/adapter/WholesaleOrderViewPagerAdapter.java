/*
 * Supplies pager pages from a fragment list and page titles from a fixed six-entry array, and
 * builds custom tab views. Each tab view's title and count text views are collected so callers can
 * update them later. getTabView inflates tabs on demand, and the two getters return the collected
 * views in the order of those calls.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.bridevio.iboss.activity.R;

import java.util.ArrayList;
import java.util.List;

public class WholesaleOrderViewPagerAdapter extends FragmentPagerAdapter {

	 /**
	  * Indexed by page position in getPageTitle and getTabView, so any position used must be below
	  * 6.
	  */
	 private final String[] TITLES = {"全部", "待付款", "待发货", "已发货", "交易完成", "交易关闭"};

	    private Context mContext;
	    
	    private List<Fragment> mList;
	    
	    private List<TextView> tabTitles;
	    private List<TextView> tabNums;

	    /**
	     * The given list is stored as is, so later changes by the caller change getCount; a null
	     * list becomes an empty one.
	     */
	    public WholesaleOrderViewPagerAdapter(Context mContext, FragmentManager fm,List<Fragment> mList) {
	        super(fm);
	        this.mContext = mContext;
	        if(mList!=null) {
				this.mList = mList;
			}else {
				this.mList = new ArrayList<Fragment>();
			}
	    }
	    /**
	     * Leaves mContext null, so getTabView can only be used after the other constructor.
	     */
	    public WholesaleOrderViewPagerAdapter(FragmentManager fm) {
	        super(fm);
	        this.mList = new ArrayList<Fragment>();
	    }

	    @Override
	    public Fragment getItem(int position) {
	        return mList.get(position);
	    }

		@Override
	    public int getCount() {
	        return mList.size();
	    }

	    @Override
	    public CharSequence getPageTitle(int position) {
	        return TITLES[position];
	    }

		/**
		 * Each call appends to both lists, so list index follows call order and a repeated call
		 * adds a second entry; the count view starts invisible.
		 */
		public View getTabView(int i) {
			View v = LayoutInflater.from(mContext).inflate(R.layout.layout_tab, null);
			TextView tv = (TextView) v.findViewById(R.id.tab_title);
			tv.setText(TITLES[i]);
			if(tabTitles == null)
				tabTitles = new ArrayList<>();
			tabTitles.add(tv);
			TextView tvNum = (TextView) v.findViewById(R.id.tab_num);
			tvNum.setVisibility(View.INVISIBLE);
			if(tabNums == null)
				tabNums = new ArrayList<>();
			tabNums.add(tvNum);
			return v;
		}
		
		public List<TextView> getTabTitleView(){
			return tabTitles;
		}
		
		public List<TextView> getTabNumView(){
			return tabNums;
		}
}
