/*
 * Reads and writes chat message rows in the table named by ChatInfoSQLHelper.getTableName(), one
 * row per message, grouped into conversations by the uniqueID column. Every method gets the
 * database through getChatInfoDataBase(), which reopens it lazily after close() as long as the
 * weakly held Context is still alive. When no database can be had, each method returns an empty or
 * neutral result. addChattingInfo writes the common columns plus the ones for the message type in
 * style, and the readers rebuild ChatMessage objects from those same columns, parsing the goods
 * and order text back. The remaining methods update status, progress or file URLs, or delete rows
 * by message_id, _id or uniqueID.
 */
package com.bridevio.iboss.activity.fcchatting.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bridevio.iboss.activity.fcchatting.bean.ChatMessage;
import com.bridevio.iboss.activity.fcchatting.bean.CommodityData;
import com.bridevio.iboss.activity.fcchatting.bean.OrderData;
import com.bridevio.iboss.activity.fcchatting.enums.SendStatus;
import com.bridevio.iboss.activity.fcchatting.util.gson_util.MyJsonUtils;
import com.bridevio.iboss.utils.L;
import com.litesuits.android.log.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChatQueryDBUtil {

    private String TAG = "ChatQueryDBUtil";
    /**
     * Cached handle that is null before the first successful open and after close();
     * getChatInfoDataBase() opens it again in either case.
     */
    private SQLiteDatabase chatInfoDataBase;
    /**
     * Held weakly so this util does not keep the Context alive; once it is cleared no database can
     * be opened and every method falls back to its empty result.
     */
    private WeakReference<Context> app;

    /**
     * Opens the database eagerly when the Context is alive; otherwise the field stays null and the
     * first getChatInfoDataBase() call retries.
     */
    public ChatQueryDBUtil(Context ctx) {
        app = new WeakReference<>(ctx);
        if (app.get() != null) {
            chatInfoDataBase = ChatInfoSQLHelper.getInstance(app.get()).getWritableDatabase();//这里会创建表
        }
    }

    /**
     * Every other method goes through this lazy accessor rather than the field. It returns null
     * only when the field is null and the Context has been collected, which callers treat as "do
     * nothing".
     */
    public SQLiteDatabase getChatInfoDataBase() {
        if (chatInfoDataBase == null) {
            if (app.get() != null) {
                chatInfoDataBase = ChatInfoSQLHelper.getInstance(app.get()).getWritableDatabase();//这里会创建表
            } else {
                L.e("Chat-Context已被回收：" + app.get());
            }
        }
        return chatInfoDataBase;
    }

    /**
     * Closing drops the handle but leaves the util usable, because the next call reopens it
     * through getChatInfoDataBase().
     */
    public void close() {
        if (chatInfoDataBase != null) {
            chatInfoDataBase.close();
            chatInfoDataBase = null;
        }
    }

    /**
     * Deletes every row of one conversation: whatever the parameter name, it matches the uniqueID
     * column. Returns -1 when there is no database or the id is empty; otherwise returns the
     * number of rows removed, 0 when none matched.
     */
    public int deleteChattingInfoByClientId(String client_id) {
        if (getChatInfoDataBase() == null) {
            return -1;
        }
        if (TextUtils.isEmpty(client_id)) {
            return -1;
        }
        int count = getChatInfoDataBase().delete(ChatInfoSQLHelper.getTableName(), "uniqueID = ? ", new String[]{client_id});
        Log.i(TAG, "delete chatinfo=" + count);
        return count;
    }


    /**
     * Marks a conversation read by moving only rows whose sendstatus holds the UnRead code to
     * AlreadyRead; rows with any other status keep it. Returns the number of rows changed, 0 for
     * an empty id or no database.
     */
    public int updateChattingInfoReadByUniqueID(String client) {
        if (getChatInfoDataBase() == null) {
            return 0;
        }
        if (TextUtils.isEmpty(client)) {
            return 0;
        }
        ContentValues cv = new ContentValues();
        cv.put("sendstatus", SendStatus.AlreadyRead.getCode());
        int count = getChatInfoDataBase().update(
                ChatInfoSQLHelper.getTableName(), cv, "uniqueID  = ? and sendstatus = " + SendStatus.UnRead.getCode(), new String[]{client});
        android.util.Log.e(TAG, "updateChattingInfoReadByUniqueID=" + count);
        return count;
    }

    /**
     * Returns the newest message the other party sent to this user in one conversation, or null
     * when any argument is empty, there is no database, or no such row exists.
     */
    public ChatMessage getLastReceiverMessage(String uniqueID, String myClientID, String theOtherClientID) {
        if (getChatInfoDataBase() == null) {
            return null;
        }
        if (TextUtils.isEmpty(uniqueID)) {
            return null;
        }

        if(TextUtils.isEmpty(myClientID)){
            return null;
        }

        if(TextUtils.isEmpty(theOtherClientID)){
            return null;
        }

        // sendID is bound to the other client and receiverID to this user. Ordering by _id
        // descending with LIMIT 0,1 (offset 0, one row) yields only the latest matching row.
        Cursor cursor = getChatInfoDataBase().query(ChatInfoSQLHelper.getTableName(), new String[]{"_id",
                        "sendstatus", "sendID", "receiverID", "chatting", "avater", "date", "style",
                        "uniqueID", "imgurl", "voiceurl", "voiceDuration", "currentSize", "totalSize",
                        "message_id", "OnMessageSync", "goods_info", "order_info"},
                "uniqueID=? " +
                        "and sendID=? " +
                        "and receiverID=? ", new String[]{uniqueID, theOtherClientID, myClientID},
                null, null, "_id desc", "0,1");
        // At most one row can come back, so the loop body runs once and closes the cursor before
        // returning.
        while (cursor.moveToNext()) {
            ChatMessage info = new ChatMessage();
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            info.setId(id);
            int sendStatus = cursor.getInt(cursor.getColumnIndex("sendstatus"));
            info.setStatus(SendStatus.get(sendStatus));
            // The client id on the result comes from receiverID, which the where clause has fixed
            // to myClientID.
            String from_client_id = cursor.getString(cursor.getColumnIndex("receiverID"));
            info.setClient_id(from_client_id);
            String chatContent = cursor.getString(cursor.getColumnIndex("chatting"));
            info.setContent(chatContent);
            String client_avater = cursor.getString(cursor.getColumnIndex("avater"));
            info.setAvater(client_avater);
            long date = cursor.getLong(cursor.getColumnIndex("date"));
            info.setDate(date);
            String message_id = cursor.getString(cursor.getColumnIndex("message_id"));
            info.setMessage_id(message_id);
            int OnMessageSync = cursor.getInt(cursor.getColumnIndex("OnMessageSync"));
            info.setOnMessageSync(OnMessageSync);
            String uniqueId = cursor.getString(cursor.getColumnIndex("uniqueID"));
            info.setUniqueID(uniqueId);
            int currentSize = cursor.getInt(cursor.getColumnIndex("currentSize"));
            int totalSize = cursor.getInt(cursor.getColumnIndex("totalSize"));
            info.setCurrentSize(currentSize);
            info.setTotalSize(totalSize);
            int type = cursor.getInt(cursor.getColumnIndex("style"));
            info.setType(type);
            // Only the columns for the row's style are read; for any other style value the image,
            // voice, goods and order fields keep the bean's defaults.
            switch (info.getType()) {
                case 1: // image
                    String imgUrl = cursor.getString(cursor.getColumnIndex("imgurl"));
                    info.setImgurl(imgUrl);
                    break;
                case 3: // voice
                    String voiceUrl = cursor.getString(cursor.getColumnIndex("voiceurl"));
                    int voiceDuraion = cursor.getInt(cursor.getColumnIndex("voiceDuration"));
                    info.setVoiceurl(voiceUrl);
                    info.setVoiceDuration(voiceDuraion);
                    break;

                case 12: // goods
                    String goodsInfo = cursor.getString(cursor.getColumnIndex("goods_info"));
                    // Parses back the toString() text that addChattingInfo stored for goods; order
                    // rows at style 13 work the same way.
                    CommodityData commodityData = MyJsonUtils.JsonO(goodsInfo, CommodityData.class);
                    info.setCommodity_data(commodityData);
                    break;
                case 13: // order
                    String orderInfo = cursor.getString(cursor.getColumnIndex("order_info"));
                    OrderData order_data = MyJsonUtils.JsonO(orderInfo, OrderData.class);
                    info.setOrder_data(order_data);
                    break;

            }
            L.j("getScrollMessageOfChattingInfo:");
            L.j(info.toString());
            cursor.close();
            return info;
        }
        cursor.close();
        return null;
    }

    /**
     * Inserts one message and only logs the new row id; a null info or a missing database makes it
     * a no-op. info.getStatus() must be non-null, and style 12 or 13 needs its commodity or order
     * data set, because their toString() is called unguarded.
     */
    public void addChattingInfo(ChattingInfo info) {

        if (getChatInfoDataBase() == null) {
            return;
        }

        if (info == null) {
            return;
        }


        ContentValues cv = new ContentValues();
        cv.put("sendstatus", info.getStatus().getCode());
        cv.put("sendID", info.getFrom_client_id());//发送者的用户ID
        cv.put("receiverID", info.getTo_client_id());//接收者的用户ID
        cv.put("chatting", info.getContent());
        cv.put("avater", info.getClient_avater());

        cv.put("date", info.getDate());
        cv.put("uniqueID", info.getUniqueId());
        cv.put("message_id", info.getMessage_id());
        cv.put("OnMessageSync", info.getOnMessageSync());
        cv.put("style", info.getType());
        // Type-specific columns are written only for styles 1, 3, 12 and 13, and the other columns
        // stay NULL. The readers pick each style back up from the same column names.
        switch (info.getType()) {
            case 1: // image
                cv.put("imgurl", info.getImgurl());
                break;
            case 3: // voice
                cv.put("voiceurl", info.getVoiceurl());
                cv.put("voiceDuration", info.getVoiceDuration());
                break;

            case 12: // goods
                // Stored as toString() text that the readers parse with MyJsonUtils.JsonO, so this
                // toString must keep producing text that JsonO can turn back into a CommodityData.
                String goods_info = info.getCommodity_data().toString();
                L.j(goods_info);
                cv.put("goods_info", goods_info);
                break;
            case 13: // order
                String order_info = info.getOrder_data().toString();
                L.j(order_info);
                cv.put("order_info", order_info);
                break;

        }

        Log.d(TAG, "addChattingInfo = " + cv.toString());
        long id = getChatInfoDataBase().insert(ChatInfoSQLHelper.getTableName(), null, cv);
        Log.d(TAG, "addChattingInfo = " + id);
    }

    /**
     * Sets sendstatus on every row with this message_id to the raw int given, which readers map
     * back through SendStatus.get. The number of rows changed is only logged.
     */
    public void updateChattingStatus(String messageID, int sendstatus) {
        if (getChatInfoDataBase() == null) {
            return;
        }
        if (TextUtils.isEmpty(messageID)) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("sendstatus", sendstatus);
        int count = getChatInfoDataBase().update(
                ChatInfoSQLHelper.getTableName(), cv, "message_id = ?", new String[]{String.valueOf(messageID)});
        android.util.Log.e("[CHAT_DB]", "updateChattingInfo=" + count);
    }


    /**
     * Never returns null. With no database, an empty id or no rows, the caller gets a fresh
     * ChattingInfo with nothing set; otherwise only the content and date of the row with the
     * highest _id are filled.
     */
    public ChattingInfo getLastMessage(String uniqueID) {
        ChattingInfo ret = new ChattingInfo();
        if (getChatInfoDataBase() == null) {
            return ret;
        }

        if (TextUtils.isEmpty(uniqueID)) {
            return ret;
        }

        Cursor cursor = getChatInfoDataBase().query(ChatInfoSQLHelper.getTableName(), new String[]{"chatting", "date"},
                "uniqueID=?", new String[]{String.valueOf(uniqueID)}, null, null, "_id desc", "0,1");//取最新的一条消息记录
        while (cursor.moveToNext()) {
            String chatContent = cursor.getString(cursor.getColumnIndex("chatting"));
            long date = cursor.getLong(cursor.getColumnIndex("date"));
            ret.setDate(date);
            ret.setContent(chatContent);
            L.j("getLastMessage:");
            L.j(ret.toString());
        }
        cursor.close();
        return ret;
    }


    /**
     * Loads one page of a conversation in display order. The limit string pageNo + "," + pageSize
     * is read by SQLite as offset,count, so pageNo is a row offset rather than a page index:
     * pageNo 20 with pageSize 10 skips the 20 newest rows and takes the next 10.
     */
    public List<ChatMessage> getScrollMessageOfChattingInfo(int pageNo, int pageSize,
                                                            String uniqueID) {
        if (getChatInfoDataBase() == null) {
            return new ArrayList<ChatMessage>();
        }

        if (TextUtils.isEmpty(uniqueID)) {
            return new ArrayList<ChatMessage>();
        }
        List<ChatMessage> lists = new ArrayList<ChatMessage>();
        Cursor cursor = getChatInfoDataBase().query(ChatInfoSQLHelper.getTableName(), new String[]{"_id",
                        "sendstatus", "sendID", "receiverID", "chatting", "avater", "date", "style",
                        "uniqueID", "imgurl", "voiceurl", "voiceDuration", "currentSize", "totalSize",
                        "message_id", "OnMessageSync", "goods_info", "order_info"},
                "uniqueID=?", new String[]{String.valueOf(uniqueID)},
                null, null, "_id desc", pageNo + "," + pageSize);
        while (cursor.moveToNext()) {
            ChatMessage info = new ChatMessage();
            int id = cursor.getInt(cursor.getColumnIndex("_id"));
            info.setId(id);
            int sendStatus = cursor.getInt(cursor.getColumnIndex("sendstatus"));
            info.setStatus(SendStatus.get(sendStatus));
            String from_client_id = cursor.getString(cursor.getColumnIndex("receiverID"));
            info.setClient_id(from_client_id);
            String chatContent = cursor.getString(cursor.getColumnIndex("chatting"));
            info.setContent(chatContent);
            String client_avater = cursor.getString(cursor.getColumnIndex("avater"));
            info.setAvater(client_avater);
            long date = cursor.getLong(cursor.getColumnIndex("date"));
            info.setDate(date);
            String message_id = cursor.getString(cursor.getColumnIndex("message_id"));
            info.setMessage_id(message_id);
            int OnMessageSync = cursor.getInt(cursor.getColumnIndex("OnMessageSync"));
            info.setOnMessageSync(OnMessageSync);
            String uniqueId = cursor.getString(cursor.getColumnIndex("uniqueID"));
            info.setUniqueID(uniqueId);
            int currentSize = cursor.getInt(cursor.getColumnIndex("currentSize"));
            int totalSize = cursor.getInt(cursor.getColumnIndex("totalSize"));
            info.setCurrentSize(currentSize);
            info.setTotalSize(totalSize);
            int type = cursor.getInt(cursor.getColumnIndex("style"));
            info.setType(type);
            switch (info.getType()) {
                case 1: // image
                    String imgUrl = cursor.getString(cursor.getColumnIndex("imgurl"));
                    info.setImgurl(imgUrl);
                    break;
                case 3: // voice
                    String voiceUrl = cursor.getString(cursor.getColumnIndex("voiceurl"));
                    int voiceDuraion = cursor.getInt(cursor.getColumnIndex("voiceDuration"));
                    info.setVoiceurl(voiceUrl);
                    info.setVoiceDuration(voiceDuraion);
                    break;

                case 12: // goods
                    String goodsInfo = cursor.getString(cursor.getColumnIndex("goods_info"));
                    CommodityData commodityData = MyJsonUtils.JsonO(goodsInfo, CommodityData.class);
                    info.setCommodity_data(commodityData);
                    break;
                case 13: // order
                    String orderInfo = cursor.getString(cursor.getColumnIndex("order_info"));
                    OrderData order_data = MyJsonUtils.JsonO(orderInfo, OrderData.class);
                    info.setOrder_data(order_data);
                    break;

            }
            L.j("getScrollMessageOfChattingInfo:");
            L.j(info.toString());
            lists.add(info);
        }
        cursor.close();
        // Rows arrive newest first because of _id desc, and reversing puts the page oldest first,
        // for example ids 30..21 become 21..30.
        Collections.reverse(lists);
        return lists;
    }







    /**
     * Records transfer progress on every row whose date column equals the given value. The string
     * is spliced into the where clause as it stands, so it has to be the numeric text of a stored
     * date value.
     */
    public void updateFileProgress(String date, long currentSize, long totalSize) {
        if (getChatInfoDataBase() == null) {
            return;
        }
        if (TextUtils.isEmpty(date)) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("currentSize", currentSize);
        cv.put("totalSize", totalSize);
        int count = getChatInfoDataBase().update(
                ChatInfoSQLHelper.getTableName(), cv, "date = " + date, null);
        Log.i(TAG, "updateFileProgress=" + count);
    }


    /**
     * Stores a voice file path on the row with this _id; an empty path is ignored.
     */
    public void updateVoice(String path, int id) {
        if (getChatInfoDataBase() == null) {
            return;
        }
        if (TextUtils.isEmpty(path)) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("voiceurl", path);
        int count = getChatInfoDataBase().update(
                ChatInfoSQLHelper.getTableName(), cv, "_id = ?", new String[]{String.valueOf(id)});
        android.util.Log.e(TAG, "updateChattingInfo=" + count);
    }

    /**
     * Matches on message_id, like updateChattingStatus.
     */
    public void updateImage(String url, String messageID) {
        // Unlike the other updaters, this one has no empty check, so whatever url is passed is
        // written to imgurl on the rows that match.
        if (getChatInfoDataBase() == null) {
            return;
        }
        ContentValues cv = new ContentValues();
        cv.put("imgurl", url);
        getChatInfoDataBase().update(ChatInfoSQLHelper.getTableName(), cv, "message_id = ?", new String[]{messageID});
    }

    /**
     * Deletes the message_id values, not the keys, of the array inside one transaction. If any
     * delete throws, setTransactionSuccessful is skipped and endTransaction rolls every delete
     * back; empty ids are skipped by deleteChattingInfo.
     */
    public void bulkDeleteMsg(SparseArray<String> messageIDMsgArrayToDelCache) {
        if (getChatInfoDataBase() == null) {
            return;
        }
        getChatInfoDataBase().beginTransaction();
        try {
            int size = messageIDMsgArrayToDelCache.size();
            for (int index = 0; index < size; index++) {
                deleteChattingInfo(messageIDMsgArrayToDelCache.valueAt(index));
            }
            getChatInfoDataBase().setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both the normal and the exception path and commits only when the transaction
            // was marked successful.
            getChatInfoDataBase().endTransaction();
        }
    }

    /**
     * Removes every row with this message_id; an empty id is ignored.
     */
    public void deleteChattingInfo(String message_id) {
        if (getChatInfoDataBase() == null) {
            return;
        }

        if (TextUtils.isEmpty(message_id)) {
            return;
        }
        getChatInfoDataBase().delete(ChatInfoSQLHelper.getTableName(),
                "message_id  = ? ", new String[]{String.valueOf(message_id)});
    }
}
