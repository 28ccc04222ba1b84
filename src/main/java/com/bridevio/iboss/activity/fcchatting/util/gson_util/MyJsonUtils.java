/*
 * Wraps Gson to turn JSON text into a model object or a list, and to turn objects back into JSON;
 * every call uses a Gson built fresh by buildGson.
 */
package com.bridevio.iboss.activity.fcchatting.util.gson_util;

import android.text.TextUtils;

import com.bridevio.iboss.activity.fcchatting.util.gson_util.gsonBuilderUtils.TypeBuilder;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.List;

/**
 * 在当前app中使用的json封装，支持对象及list解析
 */

public class MyJsonUtils {
	/**
	 * 将json格式的字符串转换为实体对象
	 * 
	 * json= {………………}
	 */
	public static <T> T JsonO(String json, Class<T> cls) {
		return !TextUtils.isEmpty(json) && json.indexOf("{") == 0 ? buildGson().fromJson(json, cls) : null;
	}

	/**
	 * 将json格式的字符串转换为list对象
	 * 
	 * json=[{…………},{………………},{………………}]
	 */
	public static <T> T JsonA(String json, Class<T> cls_m) {
		// The target type is built from List.class with cls_m added as its type parameter, so
		// cls_m names the element class.
		return (!TextUtils.isEmpty(json)) && json.indexOf("[") == 0 ? buildGson().fromJson(json, TypeBuilder.newInstance(List.class).addTypeParam(cls_m).build()) : null;
	}

	/**
	 * 将对象转换为json字符串，对象为空时返回空字符串
	 */
	public static String toJson(Object data) {
		return data == null ? "" : buildGson().toJson(data);
	}

	private static Gson buildGson() {
		GsonBuilder builder = new GsonBuilder();
		// Registering DataTypeAdaptor.FACTORY on each build applies its adapters to all three
		// public conversions.
		builder.registerTypeAdapterFactory(DataTypeAdaptor.FACTORY);
		return builder.create();
	}

}
