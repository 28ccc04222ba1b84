/*
 * Unwraps JSON text and passes it to MyJsonUtils to be parsed as a list or as a single object.
 * Each list or model overload ends in its three-argument form. A non-empty key first replaces the
 * text with the value stored under that key in the outer JSON object. Parsing happens only when
 * the remaining text begins with [ for lists or { for objects, and every other case returns null
 * instead of throwing.
 */
package com.bridevio.iboss.activity.fcchatting.util.gson_util;

import android.text.TextUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预处理json数据，统一格式进行解析
 */
public class DataPretreatmentUtil {

    /**
     * 将传来的数据转换为GSON可解析的相应 list
     *
     * @param data     将传来的数据
     * @param cls_list 需要解析成的list类
     */
    public static <T> T getListData(Object data, Class<T> cls_list) {
        if (data == null)
            return null;
        return getListData(data.toString(), cls_list);
    }

    /**
     * 将传来的数据转换为GSON可解析的相应 list
     *
     * @param json     将传来的json数据
     * @param cls_list 需要解析成的list类
     */
    public static <T> T getListData(String json, Class<T> cls_list) {
        return getListData(json, null, cls_list);
    }

    /**
     * 将传来的数据转换为GSON可解析的相应 list
     *
     * @param json     将传来的json数据
     * @param key      父类节点位置对应的（返回的数据的）key
     * @param cls_list 需要解析成的list类
     */
    public static <T> T getListData(String json, String key, Class<T> cls_list) {
        if (TextUtils.isEmpty(json))
            return null;
        // 剥皮处理
        if (!TextUtils.isEmpty(key) && json.startsWith("{")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null)
                json = jsonObject.optString(key);
            else
                json = "";
        }
        // Only the first character is checked, so text with leading whitespace returns null.
        return !TextUtils.isEmpty(json) && json.indexOf("[") == 0 ? MyJsonUtils.JsonA(json, cls_list) : null;
    }

    /**
     * 将传来的数据转换为GSON可解析的相应 对象
     *
     * @param data      将传来的数据
     * @param cls_model 需要解析成的model类
     */
    public static <T> T getModelData(Object data, Class<T> cls_model) {
        if (data == null)
            return null;
        return getModelData(data.toString(), cls_model);
    }

    /**
     * 将传来的数据转换为GSON可解析的相应 对象
     *
     * @param json      将传来的json数据
     * @param cls_model 需要解析成的model类
     */
    public static <T> T getModelData(String json, Class<T> cls_model) {
        return getModelData(json, null, cls_model);
    }

    /**
     * 将传来的数据转换为GSON可解析的相应 对象
     *
     * @param json      将传来的json数据
     * @param key       父类节点位置对应的（返回的数据的）key
     * @param cls_model 需要解析成的model类
     */
    public static <T> T getModelData(String json, String key, Class<T> cls_model) {
        if (TextUtils.isEmpty(json))
            return null;
        // Unlike getListData, the key lookup runs on any text. Text that is not a JSON object
        // fails to parse, the error is printed, the text becomes empty, and null is returned.
        if (!TextUtils.isEmpty(key)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null)
                json = jsonObject.optString(key);
            else
                json = "";
        }
        return !TextUtils.isEmpty(json) && json.indexOf("{") == 0 ? MyJsonUtils.JsonO(json, cls_model) : null;
    }


    /**
     * 获取字符串（判空转字符串指定字段）
     */
    public static String getStringData(String json, String key) {
        if (TextUtils.isEmpty(json))
            return null;
        // With an empty key the input comes back unchanged. With a key, unparseable input and a
        // missing key both give an empty string.
        if (!TextUtils.isEmpty(key)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (jsonObject != null)
                json = jsonObject.optString(key);
            else
                json = "";
        }
        return json;
    }

    /**
     * 判断文件是否存在
     */
    public static boolean fileIsExists(String filePath) {
        // new File throws NullPointerException for a null path, which is caught here, so a null
        // path reports false.
        try {
            File f = new File(filePath);
            if (!f.exists()) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

}
