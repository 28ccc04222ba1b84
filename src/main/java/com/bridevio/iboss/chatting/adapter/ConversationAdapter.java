/*
 * Shows conversations read from IMessageSqlManager.queryConversations, one row per session with
 * name, last message, formatted time and unread count. Rows refresh whenever notifyChange runs,
 * for example when the adapter is a registered message observer and the store changes.
 */
package com.bridevio.iboss.chatting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bridevio.iboss.activity.R;
import com.bridevio.iboss.activity.fcchatting.util.DateUtils;
import com.bridevio.iboss.chatting.db.IMessageSqlManager;
import com.bridevio.iboss.chatting.utils.Conversation;
import com.bridevio.iboss.utils.compresshelper.StringUtil;

import java.util.Date;
import java.util.List;

/**
 * 云通讯会话列表：名字、最后一条消息、时间、未读数
 */
public class ConversationAdapter extends CCPListAdapter<Conversation> {

    public ConversationAdapter(Context context, OnListAdapterCallBackListener listener) {
        super(context, listener);
    }

    @Override
    protected List<Conversation> loadData() {
        // Queries on the calling thread. Observers are notified on the main thread, so reloads
        // triggered by a change also query there.
        return IMessageSqlManager.queryConversations();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_chat_user, parent, false);
        }
        // Positions from the list are below getCount, so getItem returns a conversation here
        // rather than null. Its dateTime is turned into a Date as milliseconds.
        Conversation conversation = getItem(position);
        ((TextView) convertView.findViewById(R.id.user_item_htv_name)).setText(conversation.getUsername());
        ((TextView) convertView.findViewById(R.id.user_item_htv_lastmsg)).setText(conversation.getContent());
        ((TextView) convertView.findViewById(R.id.user_item_htv_time)).setText(
                DateUtils.getTimestampString(new Date(conversation.getDateTime())));
        StringUtil.setCount((TextView) convertView.findViewById(R.id.v_point), conversation.getUnreadCount());
        return convertView;
    }
}
