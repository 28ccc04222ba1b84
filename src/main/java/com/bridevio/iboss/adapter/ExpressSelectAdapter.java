/*
 * Lists freight templates with their tpl_name, a default label, and a selected or unselected mark
 * taken from is_selected. The mark follows the beans, so a changed flag shows after
 * notifyDataSetChanged.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.ExpressMuban;

/**
 * Freight templates to pick from: the name, the default label, and a mark on the one whose
 * is_selected is set.
 */
public class ExpressSelectAdapter extends BaseListAdapter<ExpressMuban.Trans_Mode> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_express_select, null);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_custom = (TextView) convertView.findViewById(R.id.tv_custom);
			holder.img_select = (ImageView) convertView.findViewById(R.id.img_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		ExpressMuban.Trans_Mode bean = data.get(position);
		holder.name.setText(bean.tpl_name);
		// Any is_default other than "1", null included, sets an empty label. Because the label is
		// always set, a recycled row never keeps a stale one.
		holder.tv_custom.setText("1".equals(bean.is_default) ? "默认模板" : "");
		holder.img_select.setImageResource(bean.is_selected ? R.drawable.select_pre : R.drawable.select_nol);
		return convertView;
	}

	private class ViewHolder {
		TextView name;
		ImageView img_select;
		TextView tv_custom;
	}
}
