/*
 * Renders price ranges and treats the last element of data as the add row. That row shows only
 * tv_add, while every earlier row shows the price and its areas joined together.
 */
package com.bridevio.iboss.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.ShopMoneyQujian;

/**
 * 金额区间：每行的价格和地区；最后一行是“新增区间”，点它由页面打开新增区间。
 */
public class ShopMoneyQujianAdapter extends BaseListAdapter<ShopMoneyQujian> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_shop_money_qujian, parent, false);
			holder = new ViewHolder();
			holder.tv_prise = (TextView) convertView.findViewById(R.id.tv_prise);
			holder.tv_area = (TextView) convertView.findViewById(R.id.tv_area);
			holder.tv_add = (TextView) convertView.findViewById(R.id.tv_add);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ShopMoneyQujian qujian = data.get(position);
		// With three items, positions 0 and 1 are ranges and position 2 is the add row. With one
		// item, the list is the add row alone. The last element's prise and area are still bound,
		// but they stay hidden.
		boolean isAdd = position == getCount() - 1;
		holder.tv_prise.setVisibility(isAdd ? View.GONE : View.VISIBLE);
		holder.tv_area.setVisibility(isAdd ? View.GONE : View.VISIBLE);
		holder.tv_add.setVisibility(isAdd ? View.VISIBLE : View.GONE);
		holder.tv_add.setText("新增区间");
		holder.tv_prise.setText(qujian.prise);
		// Areas are joined with commas, so ["北京","上海"] gives "北京,上海". A null list shows empty
		// text.
		holder.tv_area.setText(qujian.area == null ? "" : TextUtils.join(",", qujian.area));
		return convertView;
	}

	private class ViewHolder {
		TextView tv_prise;
		TextView tv_area;
		TextView tv_add;
	}
}
