package com.bridevio.iboss.activity.fcchatting.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import com.bridevio.iboss.activity.fcchatting.bean.Message;
import com.bridevio.iboss.httprequest.BossHttpBase;
import com.bridevio.iboss.utils.PreferenceUtils;
import com.litesuits.android.log.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatSqlDBOperate {
	private ChatInfoSQLHelper chatInfoSQLHelper;
	private UserDbHelper userSQLHelper;
	private SQLiteDatabase chatInfoDataBase, userDataBase;
	private String mClient_id;

	public ChatSqlDBOperate(Context context) {
		chatInfoSQLHelper = ChatInfoSQLHelper.getInstance(context.getApplicationContext());
		userSQLHelper = UserDbHelper.getInstance(context.getApplicationContext());
		chatInfoDataBase = chatInfoSQLHelper.getWritableDatabase();
		userDataBase = userSQLHelper.getWritableDatabase();
		mClient_id = PreferenceUtils.getString(context, "client_id", "");

		init(context, PreferenceUtils.getBoolean(context, "key_im_first_in", true));
	}

	private void init(Context context, boolean isFirstIn) {
		if(isFirstIn && (userDataBase.getVersion() - 1) == 1) {
			// 第一次使用新版本, 使客户ID赋值 
			ContentValues values = new ContentValues();
			values.put("mClient_id", mClient_id);
			int i = userDataBase.update(userSQLHelper.getTableName(), values, null, null);

			BossHttpBase.LOG("=======================更新" + i + "条");

			PreferenceUtils.setBoolean(context, "key_im_first_in", false);

		}
	}
	public void close(){
		userSQLHelper.close();
        userDataBase.close();
		chatInfoSQLHelper.close();
        chatInfoDataBase.close();
	}
	
	/**
	 * 添加用户
	 * @param user
	 */
	public void addUserInfo(UserInfo user){
		ContentValues values = new ContentValues();
		values.put("mClient_id", mClient_id);
		values.put("name", user.getName());
		values.put("client_id", user.getClient_id());
		values.put("avater", user.getAvater());
		values.put("lasttime", user.getLastTime());
		values.put("storeid", user.getStoreId());
		values.put("conversationclose", user.getConversationclose());
		values.put("_identity", user.getIdentity());
		user.setmClient_id(mClient_id);
		int id=getID(user.getClient_id());
		if(id!=-1){//控制与他人的连接的唯一性
			user.setId(id);
			updateUserInfo(user);
			
		}else {
			userDataBase.insert(userSQLHelper.getTableName(), null, values);
		}
		
	}	
	/**
	 * 删除用户
	 * @param client_id
	 */
	public void deleteUserInfo(String client_id, String mClient_id) {
		String[] args = {client_id, mClient_id};
		int count = userDataBase.delete(userSQLHelper.getTableName(), " client_id = ? and mClient_id = ?", args);
		Log.e("[CHAT_DB]", "delete user=" + count);

		deleteChattingInfoByClientId(mClient_id + client_id); // 删除用户对应的聊天记录
	}
	
	/**
	 * 删除聊天信息
	 * @param unique_id
	 */
	public void deleteChattingInfoByClientId(String unique_id){
		String[] args = {unique_id};
		int count =chatInfoDataBase.delete(chatInfoSQLHelper.getTableName(), " uniqueID = ? ", args);
		Log.e("[CHAT_DB]","delete chatinfo="+count);
	}
	/**
	 * 更新用户
	 * @param user
	 */
	public void updateUserInfo(UserInfo user){
		ContentValues values = new ContentValues();
		values.put("mClient_id", mClient_id);
		values.put("name", user.getName());
		values.put("client_id", user.getClient_id());
		values.put("avater", user.getAvater());
		values.put("conversationclose", user.getConversationclose());
		values.put("_identity", user.getIdentity());
		userDataBase.update(userSQLHelper.getTableName(), values, "mClient_id = ? and client_id = ?",
				new String[]{user.getmClient_id(), user.getClient_id()});
	}
	/**
	 * 更具client_id查找id是否存在
	 * @param client_id
	 * @return
	 */
	public int getIDByClient_ID(String client_id){
		int i=0;
		Cursor cursor = userDataBase.query(userSQLHelper.getTableName(), new String[]{"_id"}, "client_id=?",new String[]{client_id}, null, null, null);
		if(cursor.moveToNext()){
			i=cursor.getInt(cursor.getColumnIndex("_id"));
			cursor.close();
		}else {
			cursor.close();
		}
		return i;
	}	
	
	public String getIdentityByClient_ID(String clentid){
		String rlt="";
		Cursor cursor = userDataBase.query(userSQLHelper.getTableName(), new String[]{"_identity"}, "client_id=?",new String[]{clentid}, null, null, null);
		if(cursor.moveToNext()){
			rlt=cursor.getString(cursor.getColumnIndex("_identity"));
			cursor.close();
		}else {
			cursor.close();
			rlt="";
		}
		return rlt;
	}
	
	/**
	 * 更具client_id查找id是否存在
	 * @param client_id
	 * @return
	 */
	public int getID(String client_id){
		int i=-1;
		Cursor cursor = userDataBase.query(userSQLHelper.getTableName(), new String[]{"_id"}, "client_id=? and "
				+ "mClient_id = ?",new String[]{client_id, mClient_id}, null, null, null);
		if(cursor.moveToNext()){
			i=cursor.getInt(cursor.getColumnIndex("_id"));
			cursor.close();
		}else {
			cursor.close();
		}
		return i;
	}
	
	/**
	 * 更新未读信息,查询到该用户时未读数加1
	 * 
	 * @param client_id
	 */
	public void addUnreadByClient_Id(String client_id){
		Cursor cursor = userDataBase.query(userSQLHelper.getTableName(), new String[]{"unread"}, "client_id = ? and "
				+ "mClient_id = ?",new String[]{client_id, mClient_id}, null, null, null);
		int unreadCount = 0;
		if (cursor.moveToNext()) {
			unreadCount = cursor.getInt(cursor.getColumnIndex("unread"));
			cursor.close();
			unreadCount++;
		} 
		ContentValues values = new ContentValues();
		values.put("unread", unreadCount);
		userDataBase.update(userSQLHelper.getTableName(), values, "client_id = ? and mClient_id = ?", new String[]{client_id, mClient_id});
		if (!cursor.isClosed()) {
			cursor.close();
		}		
	}
	
	/**
	 * 查询未读信息/数
	 */
	public int getUnRead(String client_id) {
		Cursor cursor = userDataBase.query(userSQLHelper.getTableName(), new String[]{"unread"}, "client_id = ? and "
				+ "mClient_id = ?",new String[]{client_id, mClient_id}, null, null, null);
		int unreadCount = 0;
		if (cursor.moveToNext()) {
			unreadCount = cursor.getInt(cursor.getColumnIndex("unread"));
			cursor.close();
		} 
		if (!cursor.isClosed()) {
			cursor.close();
		}
		return unreadCount;
	}	
	
	public void reSetUnread(String client_id){
		ContentValues values = new ContentValues();
		values.put("unread", 0);
		userDataBase.update(userSQLHelper.getTableName(), values, "client_id = ?"
				+ " and mClient_id = ?",new String[]{client_id, mClient_id});
	}
	/**
	 * 分页查询用户数据
	 * @param pcount 
	 * @param ccount
	 * @return
	 */
	public List<UserInfo> getScrollDataOfUserInfo(int pcount,int ccount, String client_id) {
		List<UserInfo> userInfos = new ArrayList<UserInfo>();
		Cursor cursor = userDataBase.query(userSQLHelper.getTableName(), new String[]{"_id", "name",
				"client_id","avater","unread", "storeid", "conversationclose",
				"lasttime", "_identity"}, "client_id=? and "
				+ "mClient_id=?", new String[]{client_id, mClient_id}, null, null, "_id desc", pcount+ "," + ccount);
		UserInfo mUserInfo;
		while(cursor.moveToNext()){
			mUserInfo = new UserInfo(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
					cursor.getString(cursor.getColumnIndex("client_id")), cursor.getString(cursor.getColumnIndex("avater")),
					cursor.getInt(cursor.getColumnIndex("unread")));
			mUserInfo.setStoreId(cursor.getString(cursor.getColumnIndex("storeid")));
			mUserInfo.setConversationclose(cursor.getInt(cursor.getColumnIndex("conversationclose")));
			mUserInfo.setLastTime(cursor.getLong(cursor.getColumnIndex("lasttime")));
			mUserInfo.setIdentity(cursor.getString(cursor.getColumnIndex("_identity")));
			userInfos.add(mUserInfo);
		}
		cursor.close();
		return userInfos;
	}	
	
	
	/**
	 * 获取所有的用户
	 * @return
	 */
	public List<UserInfo> getAllDataOfUserInfo(){
		List<UserInfo> userInfos = new ArrayList<UserInfo>();
		Cursor cursor = userDataBase.query(userSQLHelper.getTableName(), new String[]{"_id", "name",
				"client_id", "avater", "unread", "storeid", "conversationclose", "lasttime", "_identity"}
				, "mClient_id = ?", new String[]{mClient_id}, null, null, "_id desc",null);
		UserInfo mUserInfo;
		while(cursor.moveToNext()){
			mUserInfo = new UserInfo(cursor.getInt(cursor.getColumnIndex("_id")), cursor.getString(cursor.getColumnIndex("name")),
					cursor.getString(cursor.getColumnIndex("client_id")), cursor.getString(cursor.getColumnIndex("avater")),
					cursor.getInt(cursor.getColumnIndex("unread")));
			mUserInfo.setStoreId(cursor.getString(cursor.getColumnIndex("storeid")));
			mUserInfo.setConversationclose(cursor.getInt(cursor.getColumnIndex("conversationclose")));
			mUserInfo.setLastTime(cursor.getLong(cursor.getColumnIndex("lasttime")));
			mUserInfo.setIdentity(cursor.getString(cursor.getColumnIndex("_identity")));
			userInfos.add(mUserInfo);
		}
		cursor.close();
		return userInfos;		
	}
	
	
	
	public long getCountOfUserInfo() {
        final Cursor cursor = userDataBase.query(userSQLHelper.getTableName(), new String[] { "count(*)" }, null, null, null,null, null);
        long count = 0L;
        if (cursor.moveToNext()) {
            count = cursor.getLong(0);
            cursor.close();
            return count;
        }
        cursor.close();
        return count;
    }	
	
	/**
	 * inset 聊天信息
	 * 
	 * @param chattingInfo
	 */
	public void addChattingInfo(ChattingInfo chattingInfo) {
		ContentValues values = new ContentValues();
		values.put("uniqueID", chattingInfo.getUniqueId());
		values.put("sendID", chattingInfo.getSendID());
		values.put("receiverID", chattingInfo.getReceiverID());
		values.put("chatting", chattingInfo.getInfo());
		values.put("date", chattingInfo.getDate());
		values.put("avater", chattingInfo.getAvater());
		values.put("style", chattingInfo.getStyle());
		values.put("sendstatus", chattingInfo.getStatus().getCode());
		values.put("OnMessageSync", chattingInfo.getOnMessageSync());
		values.put("imgurl", chattingInfo.getImgurl());
		
		Log.d("[CHAT_DB]", values.toString());
		chatInfoDataBase.insert(chatInfoSQLHelper.getTableName(), null, values);
	
	}
	 /**
     * 更新已发送的消息
     *
     * @param chattingInfo
     */
    public void updateChattingInfo(ChattingInfo chattingInfo) {
        ContentValues values = new ContentValues();
        values.put("sendstatus", chattingInfo.getStatus().getCode());
        int count = chatInfoDataBase.update(chatInfoSQLHelper.getTableName(), values, "date = ?",
                new String[]{String.valueOf(chattingInfo.getDate())});
        Log.e("[CHAT_DB]", "updateChattingInfo=" + count);
    }
	/**
	 * 根据时间删除聊天记录
	 * @param date
	 */
	public void deleteChattingInfo(long date) {
		final int delete_count = chatInfoDataBase.delete(chatInfoSQLHelper.getTableName(), " date = ? ", new String[]{String.valueOf(date)});
		Log.e("[CHAT_DB]", "delete_count=" + delete_count);
	}	
	
	
	/**
	 * 该时间的记录存在且内容为空时返回 true
	 * @param date
	 * @return
	 */
	public boolean canInsertMessage(String date){
		boolean can = false;
		Cursor cursor = chatInfoDataBase.query(chatInfoSQLHelper.getTableName(),
				new String[] { "_id", "chatting" },
				"date=?", 
				new String[]{date},
				null, null, null);
		if (cursor.moveToNext()) {
			String text = cursor.getString(cursor.getColumnIndex("chatting"));
			if (text != null && !text.equals("")) {
				cursor.close();
			} else {
				cursor.close();
				can = true;
			}
			
		} else {
			cursor.close();
		}		
		
		return can;
	}
	
	
	/**
	 * 根据unique_id查询最后一条消息
	 * @param uniqueID
	 * @return
	 */
	public ChattingInfo getLastMessage(String uniqueID){
		ChattingInfo mChattingInfo=new ChattingInfo();
		chatInfoDataBase = chatInfoSQLHelper.getWritableDatabase();
		Cursor cursor = chatInfoDataBase.query(chatInfoSQLHelper.getTableName(),
				new String[] {  "_id", "sendID",
						"receiverID", "chatting",
						"date", "style",
						"uniqueID" }, "uniqueID=?",
				new String[]{String.valueOf(uniqueID)}, null, null,
				"_id desc", "0,1");		
		while(cursor.moveToNext()){
			String result=cursor.getString(cursor.getColumnIndex("chatting"));
			long date=cursor.getLong(cursor.getColumnIndex("date"));
			mChattingInfo.setDate(date);
			mChattingInfo.setInfo(result);
		}
		cursor.close();
		return mChattingInfo;
	}
	
	/**
	 * 分页查询聊天信息
	 * 
	 * @param from
	 * @param offset
	 * @return
	 */
	public List<Message> getScrollMessageOfChattingInfo(int from, int offset, 
			String senderID, String recieverID, String uniqueID) {
		List<Message> array = new ArrayList<Message>();
		chatInfoDataBase = chatInfoSQLHelper.getWritableDatabase();
		Cursor cursor = chatInfoDataBase.query(chatInfoSQLHelper.getTableName(),
				new String[] {  "_id", "sendID",
						"receiverID", "chatting",
						"date", "style",
						"uniqueID", "avater", "sendstatus",
						"OnMessageSync", "imgurl",
						"currentSize",
						"totalSize"}, "uniqueID=?",
				new String[]{String.valueOf(uniqueID)}, null, null,
				"_id desc", from + "," + offset);		
		ChattingInfo info;
		while (cursor.moveToNext()) {
			info = new ChattingInfo(
					cursor.getInt(cursor.getColumnIndex("_id")),
					cursor.getString(cursor.getColumnIndex("sendID")),
					cursor.getString(cursor.getColumnIndex("receiverID")), 
					cursor.getLong(cursor.getColumnIndex("date")),
					cursor.getString(cursor.getColumnIndex("chatting")), 
					cursor.getInt(cursor.getColumnIndex("style")),
					cursor.getString(cursor.getColumnIndex("uniqueID")), 
					cursor.getString(cursor.getColumnIndex("avater")), 
					cursor.getInt(cursor.getColumnIndex("sendstatus")),
					cursor.getInt(cursor.getColumnIndex("OnMessageSync")),
					cursor.getString(cursor.getColumnIndex("imgurl")));
			Message msg = chattingInfoToMessage(info);
				msg.setCurrentSize(cursor.getLong(cursor.getColumnIndex("currentSize")));
				msg.setTotalSzie(cursor.getLong(cursor.getColumnIndex("totalSize")));
			
			array.add(msg);
		}
		cursor.close();
		Collections.reverse(array);
		return array;
	}

	
	private Message chattingInfoToMessage(ChattingInfo chattingInfo) {
		Message message = new Message();
		message.setMsgContent(chattingInfo.getInfo());
		message.setSendTime(chattingInfo.getDate());
		message.setContentType(chattingInfo.getStyle());
		message.setId(chattingInfo.getId());
		message.setClient_id(chattingInfo.getReceiverID());
		message.setAvater(chattingInfo.getAvater());
		message.setStatus(chattingInfo.getStatus().getCode());
		message.setOnMessageSync(chattingInfo.getOnMessageSync());
		message.setImgurl(chattingInfo.getImgurl());
		return message;
	}	
	
	
	/**
	 * 获取所有聊天信息的数量
	 * 
	 * @return
	 */
	public long getCountOfChattingInfo() {
		Cursor cursor = chatInfoDataBase.query(chatInfoSQLHelper.getTableName(), new String[]{"count(*)"}, null, null, null, null, null);
		long chatNum = 0;
		if (cursor.moveToNext()) {
			chatNum = cursor.getLong(0);
			cursor.close();
			return chatNum;
		} else {
			return 0;
		}
	}	

	/**
	 * 更新文件发送和接受进度
	 * @param date
	 * 			用来制定更新哪一条数据
	 * @param currentSize
	 * 			当前完成的Size
	 * @param totalSize
	 * 			总的文件大小
	 */
	public void updateFileProgress(String date, long currentSize, long totalSize) {
		ContentValues values = new ContentValues();
		values.put("currentSize", currentSize);
		values.put("totalSize", totalSize);
		chatInfoDataBase.update(chatInfoSQLHelper.getTableName(), values, "date = ?", new String[]{date});


	}

	/**
	 * 根据 date 批量删除相关记录
	 * @param dates
	 * 			需要删除的消息 date 的集合
	 */
	public void bulkDeleteMsg(SparseArray<Long> dates) {


		chatInfoDataBase.beginTransaction();
		try {

			int size = dates.size();
			for(int i = 0; i < size; i++) {
				deleteChattingInfo(dates.valueAt(i));
			}
			chatInfoDataBase.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			chatInfoDataBase.endTransaction();
		}

	}

}
