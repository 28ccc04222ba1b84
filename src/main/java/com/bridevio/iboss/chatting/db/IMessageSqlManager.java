/*
 * Owns the local chat database, opened lazily through one static helper, and a list of observers
 * that are told about changes. Writers such as setRead and deleteChattingMessage change rows and
 * then call notifyChanged. notifyChanged delivers the session id to a copy of the observer list on
 * the main thread. queryConversations and queryMessages read im_message, while GroupSqlManager
 * uses im_group in the same file.
 */
package com.bridevio.iboss.chatting.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;
import android.os.Looper;

import com.bridevio.iboss.application.MyApplication;
import com.bridevio.iboss.chatting.utils.Conversation;

import java.util.ArrayList;
import java.util.List;

/**
 * 云通讯聊天消息在本机的存储（im_message 表），消息变化时通知登记的观察者
 */
public class IMessageSqlManager {

    public interface OnMessageChange {
        void onChanged(String sessionId);
    }

    private static final String TABLE = "im_message";
    private static final List<OnMessageChange> observers = new ArrayList<>();
    /**
     * Created on the first getDatabase call. The method is synchronized so two threads cannot
     * build two helpers.
     */
    private static SQLiteOpenHelper helper;

    static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            // Takes the application from MyApplication.getInstance, so it must not run before
            // MyApplication.onCreate has set the instance.
            helper = new SQLiteOpenHelper(MyApplication.getInstance(), "ecsdk_message.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    db.execSQL("create table " + TABLE + " (_id integer primary key AUTOINCREMENT,"
                            + "sessionId text,sender text,username text,content text,time integer,unread integer);");
                    db.execSQL("create table im_group (groupId text primary key,name text,joined integer,notice integer);");
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        // getWritableDatabase runs onCreate when the file does not yet exist, which creates both
        // tables.
        return helper.getWritableDatabase();
    }

    public static synchronized void registerMsgObserver(OnMessageChange observer) {
        // Duplicates are ignored, so registering twice still gives one callback per change.
        if (!observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public static synchronized void unregisterMsgObserver(OnMessageChange observer) {
        observers.remove(observer);
    }

    /**
     * 观察者在主线程收到通知
     */
    static void notifyChanged(final String sessionId) {
        // Posting means observers run after the write returns, even when the caller is already on
        // the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                List<OnMessageChange> list;
                synchronized (IMessageSqlManager.class) {
                    // Copied under the class lock so that observers may register or unregister
                    // inside onChanged without disturbing the loop.
                    list = new ArrayList<>(observers);
                }
                for (OnMessageChange observer : list) {
                    observer.onChanged(sessionId);
                }
            }
        });
    }

    /**
     * 每个会话一行：最后一条消息、时间和未读数，新的在前
     */
    public static List<Conversation> queryConversations() {
        List<Conversation> list = new ArrayList<>();
        // SQLite fills bare columns such as username and content from the row holding max(time),
        // so each session shows its newest message. For example, two unread rows and one read row
        // give a sum(unread) of 2.
        Cursor cursor = getDatabase().rawQuery("select sessionId, username, content, max(time), sum(unread) from "
                + TABLE + " group by sessionId order by max(time) desc", null);
        while (cursor.moveToNext()) {
            list.add(new Conversation(cursor.getString(0), cursor.getString(1), cursor.getString(2),
                    cursor.getLong(3), cursor.getInt(4)));
        }
        cursor.close();
        return list;
    }

    /**
     * 一个会话的消息，旧的在前（列 _id, sender, content, time）
     */
    public static Cursor queryMessages(String sessionId) {
        // The caller owns the returned cursor and must close it.
        return getDatabase().query(TABLE, new String[]{"_id", "sender", "content", "time"}, "sessionId = ?",
                new String[]{sessionId}, null, null, "time asc");
    }

    /**
     * 会话的消息都设为已读
     */
    public static void setRead(String sessionId) {
        getDatabase().execSQL("update " + TABLE + " set unread = 0 where sessionId = ?", new Object[]{sessionId});
        notifyChanged(sessionId);
    }

    public static void deleteChattingMessage(String sessionId) {
        getDatabase().delete(TABLE, "sessionId = ?", new String[]{sessionId});
        notifyChanged(sessionId);
    }
}
