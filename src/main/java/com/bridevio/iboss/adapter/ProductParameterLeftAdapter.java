/*
 * Shows the "name" entry of each map as a row, and draws the row whose "isselect" value is "1" in
 * red text on white.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;

import java.util.HashMap;

/**
 * 参数名列表。"isselect"为"1"的一行高亮。
 */
public class ProductParameterLeftAdapter extends BaseListAdapter<HashMap<String, String>> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv_name;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_product_parameter_left, parent, false);
			tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			// The tag holds the TextView itself, since the row has no other view to cache.
			convertView.setTag(tv_name);
		} else {
			tv_name = (TextView) convertView.getTag();
		}
		HashMap<String, String> map = data.get(position);
		tv_name.setText(map.get("name"));
		if ("1".equals(map.get("isselect"))) {
			tv_name.setTextColor(convertView.getResources().getColor(R.color.red));
			tv_name.setBackgroundColor(convertView.getResources().getColor(R.color.white));
		} else {
			tv_name.setTextColor(convertView.getResources().getColor(R.color.black));
			tv_name.setBackgroundColor(0);
		}
		return convertView;
	}
}
