/*
 * Lists each value map's "name" with a select_pre or select_nol mark, chosen by whether its
 * "isSelected" entry equals "1". Rows reuse their views through a ViewHolder tag.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;

import java.util.HashMap;

/**
 * 参数的可选值。"isSelected"为"1"的一项显示选中标记。
 */
public class ProductParameterRightAdapter extends BaseListAdapter<HashMap<String, String>> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_product_parameter_right, parent, false);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.img_select = (ImageView) convertView.findViewById(R.id.img_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, String> map = data.get(position);
		holder.tv_name.setText(map.get("name"));
		// The key here is "isSelected", not the left list's "isselect". A null value or any other
		// value, such as "0", gives select_nol. Both branches set the image, so a recycled row
		// cannot keep a stale mark.
		holder.img_select.setImageResource("1".equals(map.get("isSelected")) ? R.drawable.select_pre : R.drawable.select_nol);
		return convertView;
	}

	private class ViewHolder {
		TextView tv_name;
		ImageView img_select;
	}
}
