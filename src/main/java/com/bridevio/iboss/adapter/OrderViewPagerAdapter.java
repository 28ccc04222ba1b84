/*
 * Supplies order-list fragments to a pager, one per status tab, and builds custom tab views. It
 * keeps each tab's title and count TextViews in call order so a caller can update them later.
 * Titles come from a fixed eight-entry array indexed by page position.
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

public class OrderViewPagerAdapter extends FragmentPagerAdapter {
    private Context mContext;
    private List<Fragment> mList;

    /**
     * getPageTitle and getTabView both index this array by position, so pages past index 7 have no
     * title.
     */
    private final String[] TITLES = {"全部", "待付款", "待发货", "退款/退货","已发货", "待评价", "已完成", "已关闭"};
    private List<TextView> tabTitles;
    private List<TextView> tabNums;

    public OrderViewPagerAdapter(Context context, FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.mContext = context;
        if (list != null) {
            this.mList = list;
        } else {
            this.mList = new ArrayList<>();
        }
    }

    /**
     * This constructor leaves mContext and mList unset, so getItem, getCount and getTabView rely
     * on the three-argument constructor.
     */
    public OrderViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        return mList.get(i);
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
     * 给TabLayout添加自定义view
     */
    public View getTabView(final int pos) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.layout_tab, null);
        TextView tv = (TextView) v.findViewById(R.id.tab_title);
        tv.setText(TITLES[pos]);
        if (tabTitles == null)
            tabTitles = new ArrayList<>();
        // Views are appended on each call, so a list index matches pos only when each tab is built
        // once, in order 0, 1, 2 and so on.
        tabTitles.add(tv);
        TextView tv2 = (TextView) v.findViewById(R.id.tab_num);
        // The count starts hidden but keeps its space until a caller shows it.
        tv2.setVisibility(View.INVISIBLE);
        if (tabNums == null)
            tabNums = new ArrayList<>();
        tabNums.add(tv2);
        return v;
    }

    /**
     * Returns null until getTabView has run at least once.
     */
    public List<TextView> getTabTitleView() {
        return tabTitles;
    }

    public List<TextView> getTabNumView() {
        return tabNums;
    }


}
