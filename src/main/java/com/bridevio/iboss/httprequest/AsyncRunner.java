/*
 * Starts a new background thread for each request and hands it to the shared AsyncRequest, so
 * listener callbacks run on that worker thread, not the caller's.
 */
package com.bridevio.iboss.httprequest;

import java.util.Map;
import java.util.Set;

public class AsyncRunner {

	private static class SingleTonHolder {
		public static final AsyncRunner instance = new AsyncRunner();
	}

	/** 获取联网加载的单例 **/
	public static AsyncRunner getInstance() {
		return SingleTonHolder.instance;
	}

	/**
	 * 基本的联网
	 * 
	 * @param url 网络路径
	 * @param requestMethod 是POST还是GET操作
	 * @param pms 要传递的参数键值
	 * @param asyncListener 网络回调接口
	 */
	public void request(final String url, final String requestMethod,
			final Set<Map.Entry<String, Object>> pms, final AsyncListener asyncListener) {

		new Thread() {
			@Override
			public void run() {
				// Any method other than "POST" or "GET" matches neither branch, and the listener
				// is never called.
				if (requestMethod.equals("POST")) {
				
						AsyncRequest.getInstance().httpPostExecute(url, pms,
								asyncListener);
				} else if (requestMethod.equals("GET")) {

					AsyncRequest.getInstance().httpPostExecute(
							url, pms, asyncListener);
				}
			}

		}.start();

	}

}
