/*
 * Sends a form-encoded UTF-8 POST with Commons HttpClient and reports the result to an
 * AsyncListener on the calling thread, blocking until the response arrives or the request fails.
 * One shared instance is exposed through a holder class, which the JVM initialises lazily on first
 * use.
 */
package com.bridevio.iboss.httprequest;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;

public class AsyncRequest {

	private static class GetInstance {
		public static final AsyncRequest asyncRequest = new AsyncRequest();
	}

	/** 获取异步请求网络的单例 **/
	public static AsyncRequest getInstance() {
		return GetInstance.asyncRequest;
	}

	/** 基本的Post请求网页 **/
	public void httpPostExecute(String url, Set<Map.Entry<String, Object>> pms,
			AsyncListener asyncListener) {
		HttpClient httpclient = new HttpClient();
		// Connection timeout of 15000 ms; the socket read timeout set below is 10000 ms.
		httpclient.getHttpConnectionManager().getParams()
				.setConnectionTimeout(15000);
		PostMethod httpPost = new PostMethod(url);
		httpPost.getParams().setParameter("http.protocol.content-charset",
				"utf-8");
		httpPost.addRequestHeader("Content-Type",
				"application/x-www-form-urlencoded; charset=UTF-8");
		httpPost.addRequestHeader("http.protocol.content-charset", "UTF-8");
		httpPost.getParams().setParameter(HttpMethodParams.SO_TIMEOUT, 10000);
		httpPost.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
				new DefaultHttpMethodRetryHandler());
		try {
			if (pms != null) {
				for (Map.Entry<String, Object> entry : pms) {
					// A null value is sent as the text "null" because String.valueOf is used.
					httpPost.addParameter(entry.getKey(),
							String.valueOf(entry.getValue()));

				}
			}
			int statuscode = httpclient.executeMethod(httpPost);
			// Only status 200 counts as success. Any other code, including other 2xx codes, goes
			// to onException as a boxed Integer rather than an Exception.
			if (statuscode == 200) {
				String jasonRespond = new String(
						httpPost.getResponseBody(), "UTF-8");
				asyncListener.onComplete(jasonRespond);
			} else {
				asyncListener.onException(statuscode);
			}
		} catch (HttpException e) {
			e.printStackTrace();
			asyncListener.onException(e);
		} catch (IOException e) {
			e.printStackTrace();
			asyncListener.onException(e);
		} finally {
			// Runs on every path, so the connection goes back to the manager.
			httpPost.releaseConnection();
		}
	}

}
