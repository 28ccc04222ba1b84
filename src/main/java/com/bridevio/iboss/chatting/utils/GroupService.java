/*
 * Applies a group's message option to local storage only, then reports back.
 */
package com.bridevio.iboss.chatting.utils;

import com.bridevio.iboss.chatting.db.GroupSqlManager;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.im.ECGroupOption;

/**
 * 云通讯群组设置
 */
public class GroupService {

    public interface GroupOptionCallback {
        void onComplete(String groupId);

        void onError(ECError error);
    }

    /**
     * 设置群消息是否提醒（SILENCE 为免打扰），保存到本机后回调
     */
    public static void setGroupMessageOption(ECGroupOption option, GroupOptionCallback callback) {
        // Only Rule.NORMAL turns notices on, and any other rule is stored as 0. The callback runs
        // synchronously, and only onComplete is called here.
        GroupSqlManager.updateGroupNotify(option.getGroupId(), option.getRule() == ECGroupOption.Rule.NORMAL);
        callback.onComplete(option.getGroupId());
    }
}
