/*
 * Serves as a mutable event holder, filled through its setters and read by whoever receives the
 * notification.
 */
package com.bridevio.iboss.observer;

/**
 * ChattingSession 每次通知携带的事件：action 为事件码，id、data、date 按事件不同而取用
 */
public class ChattingSessionInfo {
    private int action;
    private String id;
    /**
     * The data is untyped, so receivers cast it according to the action.
     */
    private Object data;
    /**
     * This is 0 until setDate is called.
     */
    private long date;

    public int getAction() {
        return action;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }
}
