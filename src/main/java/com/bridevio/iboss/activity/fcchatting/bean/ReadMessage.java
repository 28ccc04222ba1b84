/*
 * Read receipt naming one message by message_id, with its time, the sending and receiving client
 * ids, and the sender's store id.
 */
package com.bridevio.iboss.activity.fcchatting.bean;

public class ReadMessage extends Entity {
    private static final String TAG = "[ReadMessage]";
    /**
     * These field names match the same-named fields in SendReceiveMessage.
     */
    private String message_id;
    /**
     * A long like SendReceiveMessage.date, with the unit set by whoever fills it.
     */
    private long date;
    private String to_client_id;
    private String from_client_id;
    private String from_store_id;

    public String getMessage_id() {
        return message_id;
    }

    public void setMessage_id(String message_id) {
        this.message_id = message_id;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getTo_client_id() {
        return to_client_id;
    }

    public void setTo_client_id(String to_client_id) {
        this.to_client_id = to_client_id;
    }

    public String getFrom_client_id() {
        return from_client_id;
    }

    public void setFrom_client_id(String from_client_id) {
        this.from_client_id = from_client_id;
    }

    public String getFrom_store_id() {
        return from_store_id;
    }

    public void setFrom_store_id(String from_store_id) {
        this.from_store_id = from_store_id;
    }

}
