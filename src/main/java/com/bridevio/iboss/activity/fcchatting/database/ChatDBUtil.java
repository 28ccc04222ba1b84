/*
 * Static entry point to the chat storage. Conversation-user calls go to ChatSqlDBOperate, message
 * calls go to ChatQueryDBUtil, and the unread-count write goes straight to UserDbHelper's table.
 * initDBUtil must run once with a Context before any other call, because the lazy getters rebuild
 * closed helpers from the saved context. Rows that belong to one account are matched with the
 * client_id read from preferences.
 */
package com.bridevio.iboss.activity.fcchatting.database;

import android.content.ContentValues;
import android.content.Context;

import com.bridevio.iboss.utils.PreferenceUtils;

import java.util.List;

/**
 * 聊天数据库的入口：会话用户（t_user）经 ChatSqlDBOperate，聊天记录经 ChatQueryDBUtil
 */
public class ChatDBUtil {

    private static Context mContext;
    private static ChatSqlDBOperate mChatSqlDBOperate;
    private static ChatQueryDBUtil mChatQueryDBUtil;

    public static synchronized void initDBUtil(Context context) {
        // Keeps the application context, so the static field does not hold an Activity after it
        // closes.
        mContext = context.getApplicationContext();
        mChatSqlDBOperate = new ChatSqlDBOperate(mContext);
        mChatQueryDBUtil = new ChatQueryDBUtil(mContext);
    }

    /**
     * 退出登录时关闭，下次使用时按当时登录的用户重新打开
     */
    public static synchronized void close() {
        if (mChatSqlDBOperate != null) {
            mChatSqlDBOperate.close();
            mChatSqlDBOperate = null;
        }
        if (mChatQueryDBUtil != null) {
            mChatQueryDBUtil.close();
            mChatQueryDBUtil = null;
        }
    }

    /**
     * If the helper was closed, this calls initDBUtil, which recreates both helpers, not just this
     * one. If initDBUtil never ran, mContext is null and the reopen fails with a
     * NullPointerException.
     */
    private static synchronized ChatSqlDBOperate getUserDB() {
        if (mChatSqlDBOperate == null) {
            initDBUtil(mContext);
        }
        return mChatSqlDBOperate;
    }

    private static synchronized ChatQueryDBUtil getChatDB() {
        if (mChatQueryDBUtil == null) {
            initDBUtil(mContext);
        }
        return mChatQueryDBUtil;
    }

    private static String getMyClientId() {
        // Returns an empty string when no client_id is stored, so filters then match rows whose
        // owner id is empty.
        return PreferenceUtils.getString(mContext, "client_id", "");
    }

    public static void addUserInfo(UserInfo userInfo) {
        getUserDB().addUserInfo(userInfo);
    }

    public static void updateUserInfo(UserInfo userInfo) {
        // Sets the logged-in account's client_id on the object before handing it on, so the update
        // carries the current owner.
        userInfo.setmClient_id(getMyClientId());
        getUserDB().updateUserInfo(userInfo);
    }

    /**
     * 删除会话用户和与他的聊天记录
     */
    public static void deleteUserInfo(String client_id) {
        // Passes the local account's id along with the peer's id.
        getUserDB().deleteUserInfo(client_id, getMyClientId());
    }

    public static List<UserInfo> getAllDataOfUserInfo() {
        return getUserDB().getAllDataOfUserInfo();
    }

    public static int getUnReadByClient_id(String client_id) {
        return getUserDB().getUnRead(client_id);
    }

    /**
     * 把该用户的未读数设为 unread
     */
    public static void addUnreadByClient_Id(String client_id, int unread) {
        // Writes the column directly rather than through ChatSqlDBOperate. The where clause limits
        // the change to this peer under the logged-in account. If no row matches, nothing is
        // written, and the returned row count is ignored.
        ContentValues values = new ContentValues();
        values.put("unread", unread);
        UserDbHelper.getInstance(mContext).getWritableDatabase().update(UserDbHelper.getTableName(), values,
                "client_id = ? and mClient_id = ?", new String[]{client_id, getMyClientId()});
    }

    public static void reSetUnread(String client_id) {
        getUserDB().reSetUnread(client_id);
    }

    public static void addChattingInfo(ChattingInfo chattingInfo) {
        getChatDB().addChattingInfo(chattingInfo);
    }

    public static ChattingInfo getLastMessage(String uniqueID) {
        return getChatDB().getLastMessage(uniqueID);
    }

    public static int updateChattingInfoReadByUniqueID(String uniqueID) {
        return getChatDB().updateChattingInfoReadByUniqueID(uniqueID);
    }
}
