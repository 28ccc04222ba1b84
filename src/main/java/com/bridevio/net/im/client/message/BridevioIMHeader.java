/*
 * Carries the one-byte message type that starts each frame body; the constants are the type codes
 * that the client sends and the handler dispatches on.
 */
package com.bridevio.net.im.client.message;

/**
 * 消息头，帧格式：4字节长度 + 1字节消息类型 + JSON消息体（UTF-8）
 */
public class BridevioIMHeader {
    //消息类型
    public static final byte CONNECT = 1;
    public static final byte CONNECT_ACK = 2;
    public static final byte MESSAGE = 3;
    public static final byte READ_ACK = 4;
    public static final byte HEART_BEAT = 5;
    public static final byte CLOSE = 6;
    public static final byte USER_LOGOUT = 7;
    public static final byte KICK_OUT = 8;
    public static final byte CHANGE_SERVER = 9;
    /**
     * Codes are sent as a signed byte, so any new code must fit in -128..127.
     */
    public static final byte SYNC = 16;

    private byte msgType;

    public BridevioIMHeader() {
    }

    public byte getMsgType() {
        return msgType;
    }

    public void setMsgType(byte msgType) {
        this.msgType = msgType;
    }
}
