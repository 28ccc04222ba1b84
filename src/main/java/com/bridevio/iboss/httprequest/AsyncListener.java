package com.bridevio.iboss.httprequest;

/**
 * Implementations are called on whichever thread runs the request.
 */
public interface AsyncListener {
	/**
	 * 调用成功后接口回调
	 * 
	 * @param jsonString
	 *            网页获取的信息
	 */
	public abstract void onComplete(String jsonString);

	/**
	 * 异常错误发生
	 * 
	 * @param error
	 *            Exception对象获取错误信息
	 */
	public abstract void onException(Object error);

}
