/*
 * Lists the orders of one settlement: order number, order time and amount. The rows come from
 * update, and the inflater from setLayoutInflater, which must be called first.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.Settle_Records;

/**
 * 结算单中的订单：订单号、下单时间、金额
 */
public class FinanceSettleAdapter extends BaseListAdapter<Settle_Records.Record> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_finance_settle, parent, false);
			holder = new ViewHolder();
			holder.tv_order_num = (TextView) convertView.findViewById(R.id.tv_order_num);
			holder.tv_order_time = (TextView) convertView.findViewById(R.id.tv_order_time);
			holder.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Settle_Records.Record item = data.get(position);
		holder.tv_order_num.setText(item.order_num);
		holder.tv_order_time.setText(item.order_time);
		// The amount is shown as received with only the sign prepended, so "12.50" shows as
		// ¥12.50. A null amount shows as ¥null through string concatenation.
		holder.tv_amount.setText("¥" + item.amount);
		return convertView;
	}

	private class ViewHolder {
		TextView tv_order_num;
		TextView tv_order_time;
		TextView tv_amount;
	}
}
