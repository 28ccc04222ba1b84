/*
 * Binds one category's messages: title, time, plain-text content and an unread dot. It reuses
 * MessageAdapter.ViewHolder for the row.
 */
package com.bridevio.iboss.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.entity.MessageDetail;

/**
 * 某一类消息：标题、时间、内容，未读(status不为1)的显示红点
 */
public class TypeMessageAdapter extends BaseListAdapter<MessageDetail.NewsListBean> {

	/**
	 * Fills the inherited context and inflater fields itself, and getView needs both before the
	 * first row is drawn.
	 */
	public TypeMessageAdapter(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder is created or recovered by MessageAdapter.ViewHolder.of, and its row is the
		// view this method returns.
		MessageAdapter.ViewHolder holder = MessageAdapter.ViewHolder.of(inflater, convertView, parent, R.layout.item_type_message, R.id.v_unread);
		MessageDetail.NewsListBean news = data.get(position);
		holder.tv_title.setText(news.getTitle());
		holder.tv_time.setText(news.getCreate_time());
		// Notices may carry html, e.g. "<p>...</p>"; only the text is shown.
		holder.tv_content.setText(Html.fromHtml(news.getContent()).toString().trim());
		// Only status 1 hides the dot; 0 or any other value shows it.
		holder.unread.setVisibility(news.getStatus() == 1 ? View.GONE : View.VISIBLE);
		return holder.row;
	}
}
