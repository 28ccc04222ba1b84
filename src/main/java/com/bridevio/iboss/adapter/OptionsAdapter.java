/*
 * Lists car model names, one per row, from the list the constructor keeps as given.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;

import java.util.ArrayList;

/**
 * 适配车型名称。值为"button"的一行是末尾的“查看更多”，点它由页面打开车型选择。
 */
public class OptionsAdapter extends BaseListAdapter<String> {

	public OptionsAdapter(Context context, ArrayList<String> data) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv_name;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_options, parent, false);
			tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			// The name view itself is the tag, so recycled rows skip the lookup.
			convertView.setTag(tv_name);
		} else {
			tv_name = (TextView) convertView.getTag();
		}
		String name = data.get(position);
		// The value "button" shows the fixed more label instead of itself. Any other value, null
		// included, goes to setText unchanged.
		tv_name.setText("button".equals(name) ? "查看更多" : name);
		return convertView;
	}
}
