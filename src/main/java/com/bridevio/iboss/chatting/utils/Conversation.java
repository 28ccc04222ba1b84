/*
 * Holds one conversation row as read by IMessageSqlManager.queryConversations. Every field is set
 * in the constructor and only read afterwards.
 */
package com.bridevio.iboss.chatting.utils;

/**
 * 云通讯的一个会话：会话id（群组以 g 开头）、对方名字、最后一条消息、时间和未读数
 */
public class Conversation {

    private String sessionId;
    private String username;
    private String content;
    /**
     * Time of the latest message, which ConversationAdapter passes to new Date as milliseconds.
     */
    private long dateTime;
    /**
     * Sum of the unread column over the session's messages.
     */
    private int unreadCount;

    public Conversation(String sessionId, String username, String content, long dateTime, int unreadCount) {
        this.sessionId = sessionId;
        this.username = username;
        this.content = content;
        this.dateTime = dateTime;
        this.unreadCount = unreadCount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getUsername() {
        return username;
    }

    public String getContent() {
        return content;
    }

    public long getDateTime() {
        return dateTime;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
