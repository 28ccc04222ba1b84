/*
 * Lists banks by name. The sortLetters header shows only on a row whose letters differ from the
 * row above, so the list must arrive sorted by sortLetters for each letter to get a single header.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.BankCardData;

/**
 * Banks under letter headers. A header shows on the first row of each sortLetters group.
 */
public class BankListAdapter extends BaseListAdapter<BankCardData.BankCardInfo> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_bank_list, parent, false);
			holder = new ViewHolder();
			holder.tv_catalog = (TextView) convertView.findViewById(R.id.tv_catalog);
			holder.tv_bank_name = (TextView) convertView.findViewById(R.id.tv_bank_name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BankCardData.BankCardInfo info = data.get(position);
		// Example: the letters A, A, B show headers on rows 0 and 2 only. Row 0 always gets a
		// header because it has no row before it, which also keeps get(position - 1) in range.
		if (position == 0 || !info.sortLetters.equals(data.get(position - 1).sortLetters)) {
			holder.tv_catalog.setVisibility(View.VISIBLE);
			holder.tv_catalog.setText(info.sortLetters);
		} else {
			holder.tv_catalog.setVisibility(View.GONE);
		}
		holder.tv_bank_name.setText(info.bank_name);
		return convertView;
	}

	private class ViewHolder {
		TextView tv_catalog; // 字母
		TextView tv_bank_name; // 银行名称
	}
}
