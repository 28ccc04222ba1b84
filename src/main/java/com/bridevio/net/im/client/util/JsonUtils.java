/*
 * Serializes a JSONObject to its compact text and then to UTF-8 bytes for a message body.
 */
package com.bridevio.net.im.client.util;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * JSON与消息体字节转换
 */
public class JsonUtils {

    public static byte[] object2Bytes(JSONObject object) {
        return object.toString().getBytes(StandardCharsets.UTF_8);
    }
}
