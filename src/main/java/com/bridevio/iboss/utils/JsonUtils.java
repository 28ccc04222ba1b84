package com.bridevio.iboss.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

/**
 * json 解析
 */
public class JsonUtils {

    private static Gson gson = new Gson();

    public static Object fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * 对象的 json 文本（UTF-8 字节）
     */
    public static byte[] object2Bytes(Object obj) {
        return obj.toString().getBytes(StandardCharsets.UTF_8);
    }
}
