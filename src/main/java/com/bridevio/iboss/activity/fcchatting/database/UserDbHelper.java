/*
 * Manages the SQLite file user.db, which holds one table, t_user, with the columns named by the
 * KEY_ constants. Callers share one helper from getInstance and take the table name from
 * getTableName, and close() drops that instance so the next getInstance builds a new one. New
 * files get every column from onCreate, while files at versions 1 or 2 gain the missing columns
 * through onUpgrade.
 */
package com.bridevio.iboss.activity.fcchatting.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.litesuits.android.log.Log;

public class UserDbHelper extends SQLiteOpenHelper {
	/**
	 * Column names shared with code that queries t_user. onCreate and onUpgrade build the schema
	 * from these same constants, so renaming one changes the stored column name.
	 */
	public static final String KEY_ID = "_id";
	public static final String KEY_CONVERSATIONCLOSE = "conversationclose";
	public static final String KEY_DEVICE = "device";
	public static final String KEY_NAME = "name";
	public static final String KEY_IMEI = "IMEI";
	public static final String KEY_AGE = "age";
	public static final String KEY_IP = "ip";
	public static final String KEY_CONSTELLATION = "constellation";
	public static final String KEY_AVATER = "avater";
	public static final String KEY_LASTDATE = "lastdate";
	public static final String KEY_UNREAD = "unread";
	public static final String KEY_STATUS = "status";
	public static final String KEY_LASTTIME = "lasttime";
	public static final String KEY_SELLER_CLIENT_ID = "client_id";
	public static final String KEY_SELLER_STORE_ID = "storeid";
	public static final String KEY_USER_CLIENT_ID = "mClient_id";

	/** 身份标识 */
	public static final String KEY_CLIENT_TYPE = "_identity";
	private static String T_NAME = "t_user";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade with the stored and new versions, and
	 * onCreate must still produce the final schema.
	 */
	private static final int VERSION = 4;
	private static String DBNAME = "user.db";
	private static UserDbHelper mInstance;

	/**
	 * Lazily creates the shared helper; synchronized so concurrent first calls get the same
	 * instance, which keeps the first Context passed.
	 */
	public synchronized static UserDbHelper getInstance(Context context){
		if(mInstance == null){
			mInstance = new UserDbHelper(context);
		}
		return mInstance;
	}
	
	public static String getTableName(){
		return T_NAME;
	}
	
	@Override
	public synchronized void close() {
		super.close();
		mInstance = null;
	}

	public UserDbHelper(Context context) {
		super(context, DBNAME, null, VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Already includes mClient_id and _identity, so a file created at VERSION 4 needs no
		// upgrade step.
		String CREATE_TABLE = "create table " + T_NAME + " (_id integer "
				+ "primary key AUTOINCREMENT,"+KEY_CONVERSATIONCLOSE+" integer,"+KEY_SELLER_STORE_ID+" text,"+KEY_UNREAD+" integer,"+KEY_NAME+" "
				+ "varchar(20),"+KEY_SELLER_CLIENT_ID+" text,"+KEY_LASTTIME+" varchar(20),"+KEY_AGE+" integer,"+
				KEY_IMEI+" varchar(20),"+KEY_IP+" varchar(20),"+
				KEY_STATUS+" integer,"+KEY_AVATER+" text,"+KEY_LASTDATE+" text,"+KEY_DEVICE+" text,"+KEY_CONSTELLATION+" text,"
				+KEY_USER_CLIENT_ID+" text,"+
				KEY_CLIENT_TYPE+" varchar(10)"+
				");";
		db.execSQL(CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.e("DB", "onUpgrade");

		// Walks each version from oldVersion to newVersion inclusive. Upgrading from 1 to 4 runs
		// case 1 (adds mClient_id) and then case 2 (adds _identity), from 2 only case 2 runs, and
		// from 3 nothing changes.
		for (int i = oldVersion; i <= newVersion; i++) {
			switch (i) {
			case 1:
				db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN "+KEY_USER_CLIENT_ID+" text");
			break;
			case 2:
				db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN "+KEY_CLIENT_TYPE+" vachar(10)");
				break;
			default:
				break;
			}
		}
	}
}
