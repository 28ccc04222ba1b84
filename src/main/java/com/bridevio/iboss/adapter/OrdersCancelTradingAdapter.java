/*
 * Lists reasons for closing a trade and marks the one whose id equals the id given to setId. setId
 * does not redraw, so a new choice shows only after notifyDataSetChanged.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.CancelWhyData;

/**
 * 关闭交易原因，setId给出的原因显示选中标记
 */
public class OrdersCancelTradingAdapter extends BaseListAdapter<CancelWhyData> {

	/**
	 * Starts as a non-null string so the equals call below works before setId runs. Passing null
	 * to setId makes that call throw a NullPointerException.
	 */
	private String id = "";

	public OrdersCancelTradingAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_orders_cancel_trading, parent, false);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.img_select = (ImageView) convertView.findViewById(R.id.img_select);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		CancelWhyData why = data.get(position);
		holder.tv_name.setText(why.getName());
		// Every row whose getId equals id exactly gets the selected image, and all other rows get
		// the unselected one.
		holder.img_select.setImageResource(id.equals(why.getId()) ? R.drawable.select_pre : R.drawable.select_nol);
		return convertView;
	}

	private class ViewHolder {
		TextView tv_name;
		ImageView img_select;
	}
}
