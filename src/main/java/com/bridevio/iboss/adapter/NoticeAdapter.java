/*
 * Lists notices by title and date as given, one per row. The rows come from update, and the
 * inflater must first be set with setLayoutInflater.
 */
package com.bridevio.iboss.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.Notice;

/**
 * 消息/公告列表：标题和日期
 */
public class NoticeAdapter extends BaseListAdapter<Notice.NoticeList> {

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row caches both text views in a holder kept as its tag, and recycled rows reuse
		// it.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_notice, parent, false);
			holder = new ViewHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Notice.NoticeList notice = data.get(position);
		holder.tv_title.setText(notice.title);
		holder.tv_date.setText(notice.date);
		return convertView;
	}

	private class ViewHolder {
		TextView tv_title;
		TextView tv_date;
	}
}
