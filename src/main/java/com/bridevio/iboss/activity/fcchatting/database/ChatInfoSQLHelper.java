/*
 * Opens chat.db and creates the t_chatting message table the first time the file is created.
 * getInstance hands out one shared helper. close discards it, so the next getInstance builds a
 * fresh one. The schema version is fixed at 1.
 */
package com.bridevio.iboss.activity.fcchatting.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Singleton helper for chat.db, which holds the chat message table t_chatting.
 */
public class ChatInfoSQLHelper extends SQLiteOpenHelper {
	private static String T_NAME = "t_chatting";
	private static final int VERSION = 1;
	private static String DBNAME = "chat.db";
	private static ChatInfoSQLHelper mInstance;

	public synchronized static ChatInfoSQLHelper getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new ChatInfoSQLHelper(context);
		}
		return mInstance;
	}

	public static String getTableName() {
		return T_NAME;
	}

	@Override
	public synchronized void close() {
		super.close();
		// Clears the shared instance after closing, so a later getInstance creates a new helper
		// instead of returning the closed one.
		mInstance = null;
	}

	public ChatInfoSQLHelper(Context context) {
		super(context, DBNAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Columns keep the older names (sendID, receiverID, style, avater). goods_info and
		// order_info are text columns, so commodity and order payloads are stored in serialized
		// form.
		db.execSQL("create table " + T_NAME + " (_id integer primary key AUTOINCREMENT,"
				+ "sendstatus integer,sendID text,receiverID text,chatting text,avater text,"
				+ "date integer,style integer,uniqueID text,imgurl text,voiceurl text,"
				+ "voiceDuration integer,currentSize integer,totalSize integer,message_id text,"
				+ "OnMessageSync integer,goods_info text,order_info text);");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
