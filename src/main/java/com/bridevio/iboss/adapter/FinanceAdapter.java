/*
 * Lists withdrawal records with time, amount and a state label. The label is coloured according to
 * the numeric state code. Row views are cached in a tag holder and reused.
 */
package com.bridevio.iboss.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.WithdrawRecord;

public class FinanceAdapter extends BaseListAdapter<WithdrawRecord>
{

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.item_finance_manage, parent, false);
			holder = new ViewHolder();
			holder.finance_time = (TextView) convertView
					.findViewById(R.id.finance_time);
			holder.finance_prise = (TextView) convertView
					.findViewById(R.id.finance_prise);
			holder.finance_state = (TextView) convertView
					.findViewById(R.id.finance_state);
			convertView.setTag(holder);
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		WithdrawRecord bean=data.get(position);
		holder.finance_time.setText(bean.time);
		// The amount is shown with a yuan sign before the raw price string.
		holder.finance_prise.setText("¥"+bean.price);;
		holder.finance_state.setText(bean.state_format);;
		// Black is set first because a recycled row keeps its last colour. Codes not listed below
		// then stay black.
		holder.finance_state.setTextColor(Color.parseColor("#000000"));
		// The state string must be numeric; null or other text makes parseInt throw
		// NumberFormatException and the row is not drawn.
		switch (Integer.parseInt(bean.state))
		{
			case 100:
			holder.finance_state.setTextColor(Color.parseColor("#000000"));
			break;
		// 200 is green. 199 and 107 share red, 101 and 104 share orange, and 100 stays black.
		case 200:
			holder.finance_state.setTextColor(Color.parseColor("#23a614"));
			break;
		case 199:
			holder.finance_state.setTextColor(Color.parseColor("#e2020c"));
			break;
		case 101:
			holder.finance_state.setTextColor(Color.parseColor("#ff640c"));
			break;
		case 107:
			holder.finance_state.setTextColor(Color.parseColor("#e2020c"));
			break;
		case 104:
			holder.finance_state.setTextColor(Color.parseColor("#ff640c"));
			break;

		default:
			break;
		}

		return convertView;
	}

	private class ViewHolder
	{
		TextView finance_time;
		TextView finance_prise;
		TextView finance_state;
	}
}
