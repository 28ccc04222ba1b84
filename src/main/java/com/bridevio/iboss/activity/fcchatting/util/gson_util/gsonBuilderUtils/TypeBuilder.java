/*
 * Builds a parameterized reflective Type at runtime for Gson. For example,
 * newInstance(List.class).addTypeParam(UserInfo.class).build() yields List<UserInfo>.
 */
package com.bridevio.iboss.activity.fcchatting.util.gson_util.gsonBuilderUtils;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 运行时构造带泛型参数的 Type，如 List<cls>
 */
public class TypeBuilder {
	private final Class<?> rawType;
	private final List<Type> typeParams = new ArrayList<Type>();

	private TypeBuilder(Class<?> rawType) {
		this.rawType = rawType;
	}

	public static TypeBuilder newInstance(Class<?> rawType) {
		return new TypeBuilder(rawType);
	}

	public TypeBuilder addTypeParam(Type type) {
		// Each call appends one argument and returns the same builder, so calls chain.
		typeParams.add(type);
		return this;
	}

	public Type build() {
		// The type arguments are used in the order they were added.
		return TypeToken.getParameterized(rawType, typeParams.toArray(new Type[0])).getType();
	}
}
