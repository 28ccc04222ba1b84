/*
 * Contract for one kind of chat list row: it reports a view-type id, creates or reuses the row
 * view, and binds an ECMessage into a holder at a list position.
 */
package com.bridevio.iboss.chatting.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bridevio.iboss.chatting.utils.BaseHolder;
import com.yuntongxun.ecsdk.ECMessage;

public interface IChattingRow {

     int getChatViewType();
	
	 View  buildChatView(LayoutInflater layout,View convertView);
	 
	 void  buildChattingBaseData(Context context ,BaseHolder baseHolder , ECMessage msg, int position);

}
