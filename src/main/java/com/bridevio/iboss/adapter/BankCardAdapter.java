/*
 * Draws each string in data as one bank card row, with the text set as it is.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;

/**
 * One bank card per row, shown as its text.
 */
public class BankCardAdapter extends BaseListAdapter<String> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row caches its text view in a holder kept as the tag, and a recycled row reuses
		// that holder. This class has no constructor, so setLayoutInflater must run before rows
		// are drawn.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_bank_card, parent, false);
			holder = new ViewHolder();
			holder.tv_bank_card = (TextView) convertView.findViewById(R.id.tv_bank_card);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tv_bank_card.setText(data.get(position));
		return convertView;
	}

	private class ViewHolder {
		TextView tv_bank_card;
	}
}
