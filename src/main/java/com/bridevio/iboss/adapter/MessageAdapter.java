/*
 * Lists message categories with the title, time and content of the newest message, plus an unread
 * badge. The static ViewHolder.of does the inflate-or-reuse step and takes the layout and unread
 * view id as parameters.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.MessageData;

/**
 * 消息分类：标题、最新一条的时间和内容，有未读时显示未读数
 */
public class MessageAdapter extends BaseListAdapter<MessageData> {

	public MessageAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = ViewHolder.of(inflater, convertView, parent, R.layout.item_message, R.id.tv_unread);
		MessageData message = data.get(position);
		holder.tv_title.setText(message.getSpecies_title());
		holder.tv_time.setText(message.getNewest_time());
		holder.tv_content.setText(message.getNewest_content());
		// A count of 0 or less hides the badge with GONE. Both branches set visibility, so a
		// recycled row that showed a badge is always reset.
		if (message.getUnread_count() > 0) {
			holder.unread.setVisibility(View.VISIBLE);
			((TextView) holder.unread).setText(message.getUnread_count() + "");
		} else {
			holder.unread.setVisibility(View.GONE);
		}
		// For a recycled row, holder.row is the same view passed in as convertView, because of
		// stored the holder on that row's tag.
		return holder.row;
	}

	/**
	 * 一行消息：标题、时间、内容和未读标记（MessageAdapter 与 TypeMessageAdapter 共用）
	 */
	static class ViewHolder {
		View row;
		TextView tv_title;
		TextView tv_time;
		TextView tv_content;
		View unread;

		/**
		 * 可复用的行的 holder；没有可复用的行时按布局新建一行
		 */
		static ViewHolder of(LayoutInflater inflater, View convertView, ViewGroup parent, int layout, int unreadId) {
			// A recycled row must have been built by this method, because its tag is cast to
			// ViewHolder.
			if (convertView != null) {
				return (ViewHolder) convertView.getTag();
			}
			ViewHolder holder = new ViewHolder();
			holder.row = inflater.inflate(layout, parent, false);
			holder.tv_title = (TextView) holder.row.findViewById(R.id.tv_title);
			holder.tv_time = (TextView) holder.row.findViewById(R.id.tv_time);
			holder.tv_content = (TextView) holder.row.findViewById(R.id.tv_content);
			holder.unread = holder.row.findViewById(unreadId);
			holder.row.setTag(holder);
			return holder;
		}
	}
}
