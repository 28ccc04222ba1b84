/*
 * Cleans an order detail tree before normal parsing: inside order_list, delivery_address_info and
 * invoice_info are removed unless they are JSON objects, then a plain Gson maps the rest onto
 * OrderDetail.
 */
package com.bridevio.iboss.entity;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Gson 解析订单详情。服务器对空的对象（收货地址、发票信息）返回空数组 [] 或空串，
 * 这里把不是对象的值去掉，其余按字段名解析。
 */
public class OrderDetailDeserializer implements JsonDeserializer<OrderDetail> {

	@Override
	public OrderDetail deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
		JsonObject object = json.getAsJsonObject();
		JsonElement orderList = object.get("order_list");
		if (orderList != null && orderList.isJsonObject()) {
			JsonObject order = orderList.getAsJsonObject();
			dropIfNotObject(order, "delivery_address_info");
			dropIfNotObject(order, "invoice_info");
		}
		// A fresh Gson without this deserializer registered avoids calling back into deserialize;
		// e.g. "invoice_info": [] was removed above, so invoice_info stays null.
		return new Gson().fromJson(object, OrderDetail.class);
	}

	private void dropIfNotObject(JsonObject order, String key) {
		// JSON null is not an object either, so it is dropped too.
		if (order.has(key) && !order.get(key).isJsonObject()) {
			order.remove(key);
		}
	}
}
