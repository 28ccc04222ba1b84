/*
 * Stores five kinds of notices in a local SQLite file, one table per kind, and reads each table
 * back as a list of entity objects. The constructor creates all five tables if they are missing.
 * After that, each insert and query method opens its own connection to the same file, does one
 * operation and closes the connection in finally, so no connection is shared between calls. The
 * file is opened directly with openOrCreateDatabase at the location commonUtil gives for DBNAME,
 * not through the SQLiteOpenHelper callbacks. Errors are caught inside each method, so callers get
 * false or a possibly short list instead of an exception.
 */
package com.bridevio.iboss.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bridevio.iboss.entity.LogisticsNotice;
import com.bridevio.iboss.entity.OrderNotice;
import com.bridevio.iboss.entity.SaleNotice;
import com.bridevio.iboss.entity.SystemNotice;
import com.bridevio.iboss.entity.TranslateNotice;
import com.bridevio.iboss.utils.CommonUtil;

import java.io.File;
import java.util.ArrayList;

public class DBUtil extends SQLiteOpenHelper {

	/**
	 * The constructor runs initDataBase at once, so creating a DBUtil is enough to make the tables
	 * exist before any insert or query. commonUtil must be assigned before that call because
	 * initDataBase uses it.
	 */
	public DBUtil(Context context) {
		// 数据库名字
		super(context, DBNAME, null, VERSION);
		this.mContext = context;
		commonUtil = new CommonUtil(context);
		initDataBase();
	}

	private Context mContext;
	// //定义数据库的名字
	private static final String DBNAME = "Bridevio_iMall.db";
	// 定义数据库的版本
	private static final int VERSION = 1;
	private CommonUtil commonUtil;
	
	/**
	 * Can run on every construction without harm, because the IF NOT EXISTS clauses leave existing
	 * tables and their rows untouched.
	 */
	void initDataBase(){
		String startActivity = commonUtil.getSDCardPath();
		File file=new File(startActivity+DBNAME);
		if(!file.exists()){
			try {
				file.canExecute();
				file.setExecutable(true, false);
				file.setReadable(true, false);
				file.setWritable(true, false);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		SQLiteDatabase db = null;
		try {
			// All five statements share this one try, so if one CREATE fails, the tables after it
			// are skipped for this run and the exception is only printed.
			db = SQLiteDatabase.openOrCreateDatabase(commonUtil.getDataBaseFile(DBNAME), null);
			// No table has a primary key or a unique constraint, so the same notice inserted twice
			// is stored as two rows. readed is a text column filled from the entity's string
			// getter.
			String sql = "CREATE TABLE IF NOT EXISTS OrderNotice(content varchar(50),create_time varchar(50),order_id varchar(50),readed varchar(100))";
			db.execSQL(sql);
			sql = "CREATE TABLE IF NOT EXISTS SystemNotice(content varchar(50),create_time varchar(50),order_id varchar(50),readed varchar(100))";
			db.execSQL(sql);
			sql = "CREATE TABLE IF NOT EXISTS SaleNotice(content varchar(50),create_time varchar(50),order_id varchar(50),readed varchar(100))";
			db.execSQL(sql);
			// Logistics notices have two extra text columns, express_code and express_sn, on top
			// of the four columns that every table shares.
			sql = "CREATE TABLE IF NOT EXISTS LogisticsNotice(content varchar(50),create_time varchar(50),order_id varchar(50),readed varchar(50),express_code varchar(50),express_sn varchar(100))";
			db.execSQL(sql);
			sql = "CREATE TABLE IF NOT EXISTS TranslateNotice(content varchar(50),create_time varchar(50),order_id varchar(50),readed varchar(100))";
			db.execSQL(sql);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			// Closing in finally releases the file even when a CREATE statement throws.
			if(db!=null){
				db.close();
			}
		}
	}

	/**
	 * Left empty because the tables are created in initDataBase on a directly opened file; no
	 * method here goes through this helper's own database access.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

	/**
	 * Copies the notice's four string fields into a new OrderNotice row. A null notice throws
	 * inside the try, so the method returns false. A null field is stored as SQL NULL.
	 */
	public boolean insertOrderNotice(OrderNotice current_notice) {
		SQLiteDatabase db = null;
		boolean flag = false;
		try {

			db = SQLiteDatabase.openOrCreateDatabase(commonUtil.getDataBaseFile(DBNAME), null);
			// 定义存放数据的对象
			ContentValues cv = new ContentValues();// 这东西就像一个map
			// 把数据放入ContentValues对象中
			// 传入两个参数，表的字段的名称和字段的数据。
			cv.put("content", current_notice.getContent());
			cv.put("create_time", current_notice.getCreate_time());
			cv.put("order_id", current_notice.getOrder_id());
			cv.put("readed", current_notice.getReaded());
			
			// 调用SQLiteDatabase对象的insert方法
			db.insert("OrderNotice", null, cv); // 同理execSQL()
			// flag becomes true once insert returns without throwing; the row id that insert
			// returns is not examined.
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();

		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	/**
	 * Reads every OrderNotice row with no filter and no ordering, so the list follows whatever
	 * order SQLite returns. An empty table gives an empty list, never null.
	 */
	public ArrayList<OrderNotice> queryAllOrderNotice() {
		ArrayList<OrderNotice> notice_arr = new ArrayList<OrderNotice>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(commonUtil.getDataBaseFile(DBNAME), null);
			cursor = db.query("OrderNotice", null, null, null, null,
					null, null);
			// The cursor starts before the first row, so this loop visits each row exactly once
			// and stops when moveToNext returns false.
			while (cursor.moveToNext()) {
				OrderNotice notice = new OrderNotice();
				notice.setContent(cursor.getString(cursor.getColumnIndex("content")));
				notice.setCreate_time(cursor.getString(cursor.getColumnIndex("create_time")));
				notice.setOrder_id(cursor.getString(cursor.getColumnIndex("order_id")));
				// Each column index is looked up by name, so the order of columns in the table
				// does not matter.
				notice.setReaded(cursor.getString(cursor.getColumnIndex("readed")));
				notice_arr.add(notice);
			}
		} catch (Exception e) {

		}finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db!=null) {
				db.close();
			}
		}
		// Exceptions in the try are dropped without logging, so a failure partway through the loop
		// returns the rows read up to that point.
		return notice_arr;
	}

	/**
	 * Follows the same steps as insertOrderNotice but writes to SystemNotice, and returns false
	 * only when an exception is thrown.
	 */
	public boolean insertSystemNotice(SystemNotice current_notice) {
		SQLiteDatabase db = null;
		boolean flag = false;
		try {

			db = SQLiteDatabase.openOrCreateDatabase(commonUtil.getDataBaseFile(DBNAME), null);
			// 定义存放数据的对象
			ContentValues cv = new ContentValues();// 这东西就像一个map
			// 把数据放入ContentValues对象中
			// 传入两个参数，表的字段的名称和字段的数据。
			cv.put("content", current_notice.getContent());
			cv.put("create_time", current_notice.getCreate_time());
			cv.put("order_id", current_notice.getOrder_id());
			cv.put("readed", current_notice.getReaded());
			
			// 调用SQLiteDatabase对象的insert方法
			db.insert("SystemNotice", null, cv); // 同理execSQL()
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();

		}finally {
			if (db!=null) {
				db.close();
			}
		}
		return flag;
	}

	/**
	 * Follows the same pattern as queryAllOrderNotice over SystemNotice: it returns all rows, an
	 * empty list when there are none, and a partial list if reading fails.
	 */
	public ArrayList<SystemNotice> queryAllSystemNotice() {
		ArrayList<SystemNotice> notice_arr = new ArrayList<SystemNotice>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(commonUtil.getDataBaseFile(DBNAME), null);
			cursor = db.query("SystemNotice", null, null, null, null,
					null, null);
			while (cursor.moveToNext()) {
				SystemNotice notice = new SystemNotice();
				notice.setContent(cursor.getString(cursor.getColumnIndex("content")));
				notice.setCreate_time(cursor.getString(cursor.getColumnIndex("create_time")));
				notice.setOrder_id(cursor.getString(cursor.getColumnIndex("order_id")));
				notice.setReaded(cursor.getString(cursor.getColumnIndex("readed")));
				notice_arr.add(notice);
			}
		} catch (Exception e) {

		}finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db!=null) {
				db.close();
			}
		}
		return notice_arr;
	}

	/**
	 * Rows go to the SaleNotice table, which is the table queryAllSaleOrderNotice reads back.
	 */
	public boolean insertSaleOrderNotice(SaleNotice current_notice) {
		SQLiteDatabase db = null;
		boolean flag = false;
		try {

			db = SQLiteDatabase.openOrCreateDatabase(commonUtil.getDataBaseFile(DBNAME), null);
			// 定义存放数据的对象
			ContentValues cv = new ContentValues();// 这东西就像一个map
			// 把数据放入ContentValues对象中
			// 传入两个参数，表的字段的名称和字段的数据。
			cv.put("content", current_notice.getContent());
			cv.put("create_time", current_notice.getCreate_time());
			cv.put("order_id", current_notice.getOrder_id());
			cv.put("readed", current_notice.getReaded());
			
			// 调用SQLiteDatabase对象的insert方法
			db.insert("SaleNotice", null, cv); // 同理execSQL()
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();

		}finally {
			if (db!=null) {
				db.close();
			}
		}
		return flag;
	}

	/**
	 * Reads all SaleNotice rows into SaleNotice objects, the same way queryAllOrderNotice does.
	 */
	public ArrayList<SaleNotice> queryAllSaleOrderNotice() {
		ArrayList<SaleNotice> notice_arr = new ArrayList<SaleNotice>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(commonUtil.getDataBaseFile(DBNAME), null);
			cursor = db.query("SaleNotice", null, null, null, null,
					null, null);
			while (cursor.moveToNext()) {
				SaleNotice notice = new SaleNotice();
				notice.setContent(cursor.getString(cursor.getColumnIndex("content")));
				notice.setCreate_time(cursor.getString(cursor.getColumnIndex("create_time")));
				notice.setOrder_id(cursor.getString(cursor.getColumnIndex("order_id")));
				notice.setReaded(cursor.getString(cursor.getColumnIndex("readed")));
				notice_arr.add(notice);
			}
		} catch (Exception e) {

		}finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db!=null) {
				db.close();
			}
		}
		return notice_arr;
	}

	/**
	 * Writes six columns instead of four, adding express_code and express_sn from the notice to
	 * the shared fields.
	 */
	public boolean insertLogisticsNotice(LogisticsNotice current_notice) {
		SQLiteDatabase db = null;
		boolean flag = false;
		try {

			db = SQLiteDatabase.openOrCreateDatabase(commonUtil.getDataBaseFile(DBNAME), null);
			// 定义存放数据的对象
			ContentValues cv = new ContentValues();// 这东西就像一个map
			// 把数据放入ContentValues对象中
			// 传入两个参数，表的字段的名称和字段的数据。
			cv.put("content", current_notice.getContent());
			cv.put("create_time", current_notice.getCreate_time());
			cv.put("order_id", current_notice.getOrder_id());
			cv.put("readed", current_notice.getReaded());
			// These two keys must match the extra column names created in initDataBase for the row
			// to be stored.
			cv.put("express_code", current_notice.getExpress_code());
			cv.put("express_sn", current_notice.getExpress_sn());
			
			// 调用SQLiteDatabase对象的insert方法
			db.insert("LogisticsNotice", null, cv); // 同理execSQL()
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();

		}finally {
			if (db!=null) {
				db.close();
			}
		}
		return flag;
	}

	/**
	 * Reads all LogisticsNotice rows and fills the two express fields as well as the four shared
	 * ones.
	 */
	public ArrayList<LogisticsNotice> queryAllLogisticsNotice() {
		ArrayList<LogisticsNotice> notice_arr = new ArrayList<LogisticsNotice>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(commonUtil.getDataBaseFile(DBNAME), null);
			cursor = db.query("LogisticsNotice", null, null, null, null,
					null, null);
			while (cursor.moveToNext()) {
				LogisticsNotice notice = new LogisticsNotice();
				notice.setContent(cursor.getString(cursor.getColumnIndex("content")));
				notice.setCreate_time(cursor.getString(cursor.getColumnIndex("create_time")));
				notice.setOrder_id(cursor.getString(cursor.getColumnIndex("order_id")));
				notice.setReaded(cursor.getString(cursor.getColumnIndex("readed")));
				notice.setExpress_code(cursor.getString(cursor.getColumnIndex("express_code")));
				notice.setExpress_sn(cursor.getString(cursor.getColumnIndex("express_sn")));
				notice_arr.add(notice);
			}
		} catch (Exception e) {

		}finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db!=null) {
				db.close();
			}
		}
		return notice_arr;
	}

	/**
	 * Follows the same steps as insertOrderNotice but targets TranslateNotice.
	 */
	public boolean insertTranslateNotice(TranslateNotice current_notice) {
		SQLiteDatabase db = null;
		boolean flag = false;
		try {

			db = SQLiteDatabase.openOrCreateDatabase(commonUtil.getDataBaseFile(DBNAME), null);
			// 定义存放数据的对象
			ContentValues cv = new ContentValues();// 这东西就像一个map
			// 把数据放入ContentValues对象中
			// 传入两个参数，表的字段的名称和字段的数据。
			cv.put("content", current_notice.getContent());
			cv.put("create_time", current_notice.getCreate_time());
			cv.put("order_id", current_notice.getOrder_id());
			cv.put("readed", current_notice.getReaded());
			
			// 调用SQLiteDatabase对象的insert方法
			db.insert("TranslateNotice", null, cv); // 同理execSQL()
			flag = true;
		} catch (Exception e) {
			e.printStackTrace();

		}finally {
			if (db!=null) {
				db.close();
			}
		}
		return flag;
	}

	/**
	 * Follows the same steps as queryAllOrderNotice but targets TranslateNotice; a failure returns
	 * whatever rows were read before it.
	 */
	public ArrayList<TranslateNotice> queryAllTranslateNotice() {
		ArrayList<TranslateNotice> notice_arr = new ArrayList<TranslateNotice>();
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(commonUtil.getDataBaseFile(DBNAME), null);
			cursor = db.query("TranslateNotice", null, null, null, null,
					null, null);
			while (cursor.moveToNext()) {
				TranslateNotice notice = new TranslateNotice();
				notice.setContent(cursor.getString(cursor.getColumnIndex("content")));
				notice.setCreate_time(cursor.getString(cursor.getColumnIndex("create_time")));
				notice.setOrder_id(cursor.getString(cursor.getColumnIndex("order_id")));
				notice.setReaded(cursor.getString(cursor.getColumnIndex("readed")));
				notice_arr.add(notice);
			}
		} catch (Exception e) {

		}finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db!=null) {
				db.close();
			}
		}
		return notice_arr;
	}

}
