/*
 * Parses JSON into the given type with one shared Gson instance; callers cast the returned Object.
 */
package com.bridevio.iboss.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * json 解析
 */
public class JsonUtils {

    private static Gson gson = new Gson();

    public static Object fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
