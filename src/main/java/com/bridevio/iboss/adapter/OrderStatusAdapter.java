/*
 * Lists order status options by name, one per row, with the name view kept as the row's tag for
 * reuse. The rows come from update, and the inflater from setLayoutInflater.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.OrderStatus;

/**
 * 订单状态筛选项的名称
 */
public class OrderStatusAdapter extends BaseListAdapter<OrderStatus> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv_name;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_order_status, parent, false);
			tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(tv_name);
		} else {
			tv_name = (TextView) convertView.getTag();
		}
		tv_name.setText(data.get(position).name);
		return convertView;
	}
}
