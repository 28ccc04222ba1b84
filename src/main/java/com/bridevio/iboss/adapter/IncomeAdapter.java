/*
 * Lists income entries with order number, add time and amount. The inflater is set in the
 * constructor, so no setLayoutInflater call is needed.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.InComelist;

import java.util.List;

/**
 * 收入列表：订单号、下单时间、订单金额。持有页面的列表，翻页追加后刷新即可。
 */
public class IncomeAdapter extends BaseListAdapter<InComelist> {

	public IncomeAdapter(Context context, List<InComelist> data) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Because the list is shared, any entries the screen appends reach this adapter. If the
		// screen replaces its list with a new object, the change does not reach this adapter
		// unless update is called.
		this.data = data;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_income, parent, false);
			holder = new ViewHolder();
			holder.tv_order_sn = (TextView) convertView.findViewById(R.id.tv_order_sn);
			holder.tv_add_time = (TextView) convertView.findViewById(R.id.tv_add_time);
			holder.tv_order_amount = (TextView) convertView.findViewById(R.id.tv_order_amount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		InComelist item = data.get(position);
		holder.tv_order_sn.setText(item.getOrder_sn());
		holder.tv_add_time.setText(item.getAdd_time());
		// Uses a full-width yuan sign, so an amount of "8" shows as ￥8.
		holder.tv_order_amount.setText("￥" + item.getOrder_amount());
		return convertView;
	}

	private class ViewHolder {
		TextView tv_order_sn;
		TextView tv_add_time;
		TextView tv_order_amount;
	}
}
