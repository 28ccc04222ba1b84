/*
 * Builds the outgoing messages. Each factory names a header type and the JSON fields for it.
 * createMessage sets the type, puts the key/value pairs into a JSONObject and stores that object's
 * UTF-8 text as the body. JSON errors surface as BridevioIMException.
 */
package com.bridevio.net.im.client.message;

import com.bridevio.net.im.client.exception.BridevioIMException;
import com.bridevio.net.im.client.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 客户端发出的各类消息
 */
public class DefaultMessage {
    /**
     * Keys of the body fields; changing one changes what is sent on the wire.
     */
    private static final String APPKEY = "appkey";
    private static final String CLIENT_ID = "client_id";
    private static final String DEVICE_ID = "device_id";
    private static final String TARGET_CLIENT_ID = "target_client_id";
    private static final String MSG_CONTENT = "msg_content";

    public DefaultMessage() {
    }

    /**
     * 登录
     */
    public static BridevioIMMessage connectMessage(String appkey, String clientId, String deviceId) throws BridevioIMException {
        return createMessage(BridevioIMHeader.CONNECT, APPKEY, appkey, CLIENT_ID, clientId, DEVICE_ID, deviceId);
    }

    /**
     * 断开连接
     */
    public static BridevioIMMessage closeMessage(String appkey, String clientId) throws BridevioIMException {
        return createMessage(BridevioIMHeader.CLOSE, APPKEY, appkey, CLIENT_ID, clientId);
    }

    /**
     * 用户注销，解除设备绑定
     */
    public static BridevioIMMessage userLogoutMessage(String deviceId) throws BridevioIMException {
        return createMessage(BridevioIMHeader.USER_LOGOUT, DEVICE_ID, deviceId);
    }

    /**
     * 聊天消息
     */
    public static BridevioIMMessage sendMessage(String targetId, Object content) throws BridevioIMException {
        return createMessage(BridevioIMHeader.MESSAGE, TARGET_CLIENT_ID, targetId, MSG_CONTENT, content);
    }

    /**
     * 已读回执
     */
    public static BridevioIMMessage sendReadMessageAck(String targetId, Object content) throws BridevioIMException {
        return createMessage(BridevioIMHeader.READ_ACK, TARGET_CLIENT_ID, targetId, MSG_CONTENT, content);
    }

    /**
     * 心跳
     */
    public static BridevioIMMessage heartBeatMessage() throws BridevioIMException {
        // No pairs are given, so the body is the text of an empty JSON object.
        return createMessage(BridevioIMHeader.HEART_BEAT);
    }

    /**
     * @param keyValues 消息体字段，键值交替
     */
    private static BridevioIMMessage createMessage(byte msgType, Object... keyValues) throws BridevioIMException {
        BridevioIMHeader header = new BridevioIMHeader();
        header.setMsgType(msgType);
        JSONObject bodyObj = new JSONObject();
        try {
            // Expects an even number of arguments with a String at each even index, as every
            // caller here passes; index i is read as the key and i+1 as its value.
            for (int i = 0; i < keyValues.length; i += 2) {
                // In org.json, putting a null value removes the key, so a null argument leaves
                // that field out of the body; a null key or a NaN or infinite number throws
                // JSONException, which is wrapped below.
                bodyObj.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            throw new BridevioIMException(e);
        }
        return BridevioIMMessage.createMessage(header, JsonUtils.object2Bytes(bodyObj));
    }
}
