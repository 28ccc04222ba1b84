/*
 * Fills each row of a chat-user list from a UserInfo: the shop name passed through
 * StringUtil.getHidePhoneNumber, a rounded avatar, the last message, its time and an unread badge.
 * getView inflates the row layout only when it is given no recycled view. It keeps that row's
 * child views in a ViewHolder set as the view's tag, and on later calls reads that holder back
 * instead of searching the views again.
 */
package com.bridevio.iboss.activity.fcchatting.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.database.UserInfo;
import com.bridevio.iboss.activity.fcchatting.util.DateUtils;
import com.bridevio.iboss.activity.fcchatting.view.EmojiconTextView;
import com.bridevio.iboss.adapter.BaseListAdapter;
import com.bridevio.iboss.universial.BridevioImageLoader;
import com.bridevio.iboss.utils.compresshelper.StringUtil;

import java.util.Date;

public class FriendsAdapter extends BaseListAdapter<UserInfo> {
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A null convertView means the list has no row to reuse, so one is built here; a reused
		// row already carries its holder.
		if (convertView == null) {
			// 设置根视图
			convertView = inflater.inflate(R.layout.listitem_chat_user, null);
			holder = new ViewHolder();
			// 初始化控件
			holder.mIvAvatar = (ImageView) convertView.findViewById(R.id.user_item_iv_avatar);
			holder.mHtvName = (TextView) convertView.findViewById(R.id.user_item_htv_name);
			holder.mHtvTime = (TextView) convertView.findViewById(R.id.user_item_htv_time);
			holder.mHtvLastMsg = (EmojiconTextView) convertView.findViewById(R.id.user_item_htv_lastmsg);
			holder.mBadgeView = (TextView) convertView.findViewById(R.id.v_point);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置数据源
		UserInfo userInfo = getItem(position);
		holder.mHtvName.setText(StringUtil.getHidePhoneNumber(userInfo.getShopName()));
		BridevioImageLoader.getLoaer(inflater.getContext()).displayImage(userInfo.getAvater(), holder.mIvAvatar, BridevioImageLoader.round(inflater.getContext()));
		holder.mHtvLastMsg.setText(userInfo.getLastMsg());
		// getLastTime is passed to Date(long), so it must be epoch milliseconds; a value of 0
		// becomes the epoch start.
		holder.mHtvTime.setText(DateUtils.getTimestampString(new Date(userInfo.getLastTime())));
		int count = userInfo.getUnread();
		StringUtil.setCount(holder.mBadgeView,count);
		return convertView;
	}

	/**
	 * ViewHolder作为Tag，避免重复的findViewById
	 */
	class ViewHolder {
		ImageView mIvAvatar;
		EmojiconTextView mHtvLastMsg;
		TextView mBadgeView,mHtvName, mHtvTime;
	}

}
