/*
 * Lists courier company names, one per row, from the list the constructor keeps as given.
 * ExpressAdapter builds one of these for each letter group.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.Express;

import java.util.ArrayList;

/**
 * 物流公司名称列表，用于搜索结果和每个字母分组
 */
public class ExpressSecondAdapter extends BaseListAdapter<Express.ExpressSecondList.ExpressInfo> {

	public ExpressSecondAdapter(Context context, ArrayList<Express.ExpressSecondList.ExpressInfo> data) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv_express_name;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_express_second, parent, false);
			tv_express_name = (TextView) convertView.findViewById(R.id.tv_express_name);
			// The name view itself is stored as the tag, so recycled rows skip findViewById.
			convertView.setTag(tv_express_name);
		} else {
			tv_express_name = (TextView) convertView.getTag();
		}
		// Only express_name is shown. ExpressAdapter maps a tap back to its entry through this
		// same list index.
		tv_express_name.setText(data.get(position).express_name);
		return convertView;
	}
}
