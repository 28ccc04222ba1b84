/*
 * Mutable builder for a URL with a query string. Set a base URL one of three ways, append
 * URL-encoded key/value pairs with add, then read either the query part alone via getQueryParam or
 * the full URL via toString. Clear empties only the parameters and keeps the URL.
 */
package com.bridevio.iboss.utils;

import java.net.URLEncoder;

public final class StrUtil {


	private String url = null;
	private StringBuffer params = new StringBuffer();

	public void setUrl(String url) {
		this.url = url;
	}

	/**
	 * A call like setUrl("%s/a", "b") picks this overload over the Object... one, because
	 * String... is more specific. It therefore concatenates rather than formats; formatting needs
	 * at least one non-String argument.
	 */
	public void setUrl(String first, String... others) {
		StringBuffer sb = new StringBuffer();

		sb.append(first);
		for (String s : others) {
			sb.append(s);
		}

		this.url = sb.toString();
	}

	public void setUrl(String format, Object... obj) { this.url = String.format(format, obj);
	}

	public void add(String key, int num) { this.add(key, Integer.toString(num));
	}

	public void add(String key, String value) {
		// A null or empty key is silently ignored, and a null value is sent as an empty string.
		// Encoding uses the platform default charset: add("q", "a b") appends "q=a+b".
		if (key != null && key.length() != 0) {

			if (value == null) {
				value = "";
			}

			key = URLEncoder.encode(key);
			if (value != null) {
				value = URLEncoder.encode(value);
			}

			if (params.length() > 0) {
				params.append("&");
			} else if (this.url == null || !this.url.contains("?")) {
				params.append("?");
			}

			String s = String.format("%s=%s", key, value);
			params.append(s);
		}

	}

	public String getQueryParam() {
		return params.toString();
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();

		if (this.url != null) {
			sb.append(this.url);
		}

		sb.append(params);

		return sb.toString();
	}

	public void Clear() {
		params.setLength(0);
	}

}
