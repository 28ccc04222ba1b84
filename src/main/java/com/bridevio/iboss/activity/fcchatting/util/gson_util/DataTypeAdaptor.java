/*
 * A Gson factory that handles only String-typed values. When reading, it accepts JSON numbers and
 * booleans as text. When writing, it outputs the string unchanged. It has an effect only where it
 * is registered on a Gson builder.
 */
package com.bridevio.iboss.activity.fcchatting.util.gson_util;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * 服务端同一字段有时返回数字有时返回字符串：String 字段按文本读取数字和布尔值
 */
public class DataTypeAdaptor {

	public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
		@SuppressWarnings("unchecked")
		@Override
		public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
			// Returning null tells Gson this factory does not handle the type, so every non-String
			// type keeps its normal adapter.
			if (type.getRawType() != String.class)
				return null;
			return (TypeAdapter<T>) new TypeAdapter<String>() {
				@Override
				public void write(JsonWriter out, String value) throws IOException {
					out.value(value);
				}

				@Override
				public String read(JsonReader in) throws IOException {
					JsonToken token = in.peek();
					// A JSON null is consumed and returned as a Java null.
					if (token == JsonToken.NULL) {
						in.nextNull();
						return null;
					}
					// A boolean becomes "true" or "false".
					if (token == JsonToken.BOOLEAN)
						return String.valueOf(in.nextBoolean());
					// nextString also returns a number as its literal text, so 12.50 becomes
					// "12.50". An object or array token makes it throw an IllegalStateException.
					return in.nextString();
				}
			};
		}
	};
}
