/*
 * Renders an incoming voice message in the chat list. buildChatView inflates the received-voice
 * layout only when no view is being recycled, and stores a VoiceRowViewHolder on the view as its
 * tag. buildChattingData later casts the holder it is given back to that type and fills it from
 * the message and from the avatar URL passed at construction. The holder passed to
 * buildChattingData must therefore be one that buildChatView created.
 */
package com.bridevio.iboss.chatting.view;

import android.content.Context;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.chatting.ChattingActivity;
import com.bridevio.iboss.chatting.utils.BaseHolder;
import com.bridevio.iboss.chatting.utils.ChattingRowType;
import com.bridevio.iboss.chatting.utils.VoiceRowViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.yuntongxun.ecsdk.ECMessage;

/**
 * Function: 接收方 语音条目
 */
public class VoiceRxRow extends BaseChattingRow {
	
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	/**
	 * Avatar URL of the sender, used for every row this instance binds; a null or empty value
	 * means no image is requested.
	 */
	private String mUserVatar;
	
	public VoiceRxRow( int type,String userVatar) {
		super(type);
		mUserVatar = userVatar;
	}
	
	@Override
	public View buildChatView(LayoutInflater inflater, View convertView) {
		
		// A non-null convertView is returned as is and keeps the holder tagged on it when it was
		// first inflated; only a fresh view gets a new container and holder.
		if(convertView==null) {
			convertView = new ChattingItemContainer(inflater, R.layout.chatting_item_from_voice);
			VoiceRowViewHolder voiceRowViewHolder = new VoiceRowViewHolder(mRowType);
			BaseHolder baseHolder = voiceRowViewHolder.initBaseHolder(convertView,true);
			convertView.setTag(baseHolder);
		} 
		
		return convertView;
	}

	@Override
	public void buildChattingData(Context context,BaseHolder baseHolder, ECMessage msg, int position) {
		// This cast holds only for holders built by buildChatView above.
		VoiceRowViewHolder holder = (VoiceRowViewHolder) baseHolder;
		
		if(msg!=null) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context));
			
			// The context must be a ChattingActivity, or this cast throws ClassCastException.
			VoiceRowViewHolder.initVoiceRow(holder, msg, position,(ChattingActivity)context,true);
			
			holder.voiceAnim.setVoiceFrom(true);

			if(mUserVatar!=null&&!"".equals(mUserVatar)){
				imageLoader.displayImage(mUserVatar, holder.getChattingAvatar());
			}
		}
	}


	/**
	 * 返回消息当前消息条目的类型
	 */
	@Override
	public int getChatViewType() {
		// The enum ordinal serves as the view type, so reordering ChattingRowType changes the
		// value returned here.
		return ChattingRowType.VOICE_ROW_RECEIVED.ordinal();
	}

	/**
	 * 重写相关的平台上下文菜单操作需要重载此函数，默认返回false，不对系统
	 * 默认的相关消息条目响应事件进行处理
	 */
	@Override
	public boolean onCreateRowContextMenu(ContextMenu menu, View v, ECMessage msg) {
		
		return false;
	}

}
