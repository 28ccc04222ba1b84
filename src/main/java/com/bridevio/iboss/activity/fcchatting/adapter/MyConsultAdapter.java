/*
 * Fills each row of a consultation list from a UserInfo, like the chat-user rows, and also shows
 * whether the row is selected. getView inflates listitem_my_consult only when it is given no
 * recycled view, and caches seven child views in a ViewHolder tag. It then sets the name, rounded
 * avatar, last message and time, the selection mark and background, and the unread badge.
 */
package com.bridevio.iboss.activity.fcchatting.adapter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.database.UserInfo;
import com.bridevio.iboss.activity.fcchatting.util.DateUtils;
import com.bridevio.iboss.activity.fcchatting.view.EmojiconTextView;
import com.bridevio.iboss.adapter.BaseListAdapter;
import com.bridevio.iboss.universial.BridevioImageLoader;
import com.bridevio.iboss.utils.compresshelper.StringUtil;

import java.util.Date;

/**
 * BaseListAdapter is used raw here, so getItem returns Object and getView casts it to UserInfo;
 * any other item type fails that cast.
 */
public class MyConsultAdapter extends BaseListAdapter {
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			// 设置根视图
			convertView = inflater.inflate(R.layout.listitem_my_consult, null);
			holder = new ViewHolder();
			// 初始化控件
			holder.mIvAvatar = (ImageView) convertView.findViewById(R.id.user_item_iv_avatar);
			holder.mHtvName = (TextView) convertView.findViewById(R.id.user_item_htv_name);
			holder.mHtvTime = (TextView) convertView.findViewById(R.id.user_item_htv_time);
			holder.mHtvLastMsg = (EmojiconTextView) convertView.findViewById(R.id.user_item_htv_lastmsg);
			holder.mBadgeView = (TextView) convertView.findViewById(R.id.v_point);
			// Kept as a plain View since only its visibility changes.
			holder.view_sign = convertView.findViewById(R.id.view_sign);
			holder.rl_bg = (RelativeLayout) convertView.findViewById(R.id.rl_bg);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置数据源
		UserInfo userInfo = (UserInfo)getItem(position);
		holder.mHtvName.setText(StringUtil.getHidePhoneNumber(userInfo.getShopName()));
		BridevioImageLoader.getLoaer(inflater.getContext()).displayImage(userInfo.getAvater(), holder.mIvAvatar, BridevioImageLoader.round(inflater.getContext()));
		holder.mHtvLastMsg.setText(userInfo.getLastMsg());
		holder.mHtvTime.setText(DateUtils.getTimestampString(new Date(userInfo.getLastTime())));
		// Both branches set the mark and the background because a reused row keeps the previous
		// item's look; with only one branch, the grey selected look could stay on an unselected
		// row.
		if(userInfo.isSelected()){
			holder.view_sign.setVisibility(View.VISIBLE);
			holder.rl_bg.setBackgroundColor(Color.parseColor("#eeeeee"));
		}else{
			holder.view_sign.setVisibility(View.GONE);
			holder.rl_bg.setBackgroundColor(Color.parseColor("#ffffff"));
		}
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
		View view_sign;
		RelativeLayout rl_bg;
	}

}
