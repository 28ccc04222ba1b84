/*
 * Reads and writes per-group flags in the im_group table of the shared message database. Each read
 * opens a cursor on groupId, takes the first row and closes it.
 */
package com.bridevio.iboss.chatting.db;

import android.content.ContentValues;
import android.database.Cursor;

import com.yuntongxun.ecsdk.im.ECGroup;

/**
 * 云通讯群组在本机的存储（im_group 表）：是否已加入、是否接收消息提醒
 */
public class GroupSqlManager {

    public static ECGroup getECGroup(String groupId) {
        Cursor cursor = IMessageSqlManager.getDatabase().query("im_group", new String[]{"groupId", "notice"},
                "groupId = ?", new String[]{groupId}, null, null, null);
        // Stays null when no row matches, so callers must handle an unknown group.
        ECGroup group = null;
        if (cursor.moveToNext()) {
            group = new ECGroup();
            group.setGroupId(cursor.getString(0));
            // notice is stored as 1 or 0, and only 1 maps to true.
            group.setNotice(cursor.getInt(1) == 1);
        }
        cursor.close();
        return group;
    }

    public static boolean getJoinState(String groupId) {
        return queryFlag(groupId, "joined");
    }

    /**
     * 是否接收该群的消息提醒
     */
    public static boolean isGroupNotify(String groupId) {
        return queryFlag(groupId, "notice");
    }

    public static void updateGroupNotify(String groupId, boolean notify) {
        ContentValues values = new ContentValues();
        values.put("notice", notify ? 1 : 0);
        // Only an existing row changes. For a groupId with no row nothing is written, and later
        // reads still return false.
        IMessageSqlManager.getDatabase().update("im_group", values, "groupId = ?", new String[]{groupId});
    }

    private static boolean queryFlag(String groupId, String column) {
        Cursor cursor = IMessageSqlManager.getDatabase().query("im_group", new String[]{column},
                "groupId = ?", new String[]{groupId}, null, null, null);
        // False both when the row is missing and when the column holds anything other than 1.
        boolean flag = cursor.moveToNext() && cursor.getInt(0) == 1;
        cursor.close();
        return flag;
    }
}
