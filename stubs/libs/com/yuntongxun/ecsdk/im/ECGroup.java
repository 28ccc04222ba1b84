/*
 * Stand-in for the Cloopen (yuntongxun) cloud IM SDK (com.yuntongxun.ecsdk, not served by any
 * registry; there is no cloud here): a chat group.
 */
package com.yuntongxun.ecsdk.im;

public class ECGroup {

    private String groupId;
    private boolean notice;

    public String getGroupId() {
        return groupId;
    }

    public boolean isNotice() {
        return notice;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setNotice(boolean notice) {
        this.notice = notice;
    }
}
