/*
 * Shows each category entry's cate_name as one row, and caches the title TextView in the view's
 * tag so recycled rows skip findViewById.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.CategoryLeftInfo;

/**
 * 一级、二级、三级商品分类的名称
 */
public class ShopProductleftAdapter extends BaseListAdapter<CategoryLeftInfo.Entity> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv_title;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shop_addproduct_left, null);
			tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(tv_title);
		} else {
			tv_title = (TextView) convertView.getTag();
		}
		// Runs for recycled and new rows alike, so a reused row always takes the current entry's
		// name.
		tv_title.setText(data.get(position).cate_name);
		return convertView;
	}
}
