/*
 * Receives connection events and server messages; for incoming frames, the inbound handler calls
 * these methods on the Netty thread with a JSON body, or with the raw string when the body does
 * not parse.
 */
package com.bridevio.net.im.client.callback;

import org.json.JSONObject;

/**
 * 连接与消息事件回调
 */
public interface IBridevioIMCallBack {

    void onConnected(Object data);

    /**
     * 登录回应，code为1表示成功
     */
    void onConnectedAck(JSONObject data);

    void onDisConnected(Object data);

    /**
     * 同一账号在别处登录，被服务端踢出
     */
    void onKitOut();

    void onExceptionCaught(Throwable cause);

    void onMessageReceived(JSONObject data);

    void onMessageReceived(String data);

    /**
     * 已读回执
     */
    void onAckMessageReceived(JSONObject data);

    void onMessageSync(JSONObject data);
}
