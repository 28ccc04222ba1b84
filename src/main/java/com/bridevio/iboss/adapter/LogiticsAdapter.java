/*
 * Draws tracking records in list order, with each row showing a record's content and time as
 * given. There is no constructor, so setLayoutInflater must be called before drawing.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.Logistics;

/**
 * 物流跟踪：每条记录的内容和时间
 */
public class LogiticsAdapter extends BaseListAdapter<Logistics.ExpressInfo> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// The two text views are looked up once per inflated row and reused through the holder
		// tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_logistics, parent, false);
			holder = new ViewHolder();
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Logistics.ExpressInfo info = data.get(position);
		holder.tv_content.setText(info.content);
		holder.tv_time.setText(info.time);
		return convertView;
	}

	private class ViewHolder {
		TextView tv_content;
		TextView tv_time;
	}
}
