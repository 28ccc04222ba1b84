/*
 * Lists a pop-up's options by getName, one per row, and reuses recycled rows through the name view
 * stored as the tag. setLayoutInflater must be called before drawing.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.PopOneList;

/**
 * 底部弹出列表的选项名称
 */
public class PopOneListAdapter extends BaseListAdapter<PopOneList> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv_name;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_pop_one_list, parent, false);
			tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(tv_name);
		} else {
			tv_name = (TextView) convertView.getTag();
		}
		tv_name.setText(data.get(position).getName());
		return convertView;
	}
}
