/*
 * Runs a subclass's onExecute on a new background thread and passes its lifecycle back to the main
 * thread as messages on a Handler bound to the main looper. start posts a pre-execute message,
 * runs the work, then posts either a success or an error message. handleMessage sends each message
 * to the overridable callbacks and always follows onSuccess or onError with onCompleted.
 * publishProgress lets the worker post progress values through the same message queue.
 */
package com.bridevio.iboss.httprequest;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

public abstract class AnsycTaskHandler {
	/**
	 * Bound to the main looper, so every callback it dispatches runs on the UI thread, whichever
	 * thread sent the message.
	 */
	private Handler mHandler;

	private final static int ACTION_ONPREEXECUTE = 1;
	private final static int ACTION_ONPROGRESS = 2;
	private final static int ACTION_ONSUCCESS = 3;
	private final static int ACTION_ONERROR = 4;

	/**
	 * 异步任务类
	 * 
	 * @param c
	 *            与之关联的Context
	 */
	public AnsycTaskHandler(Context c) {
		mHandler = new Handler(c.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case ACTION_ONPREEXECUTE:
					onPreExecute();
					break;
				case ACTION_ONPROGRESS:
					// publishProgress boxes the long into a Long when it stores it in msg.obj, so
					// this cast unboxes it again.
					onProgress((Long)msg.obj);
					break;
				case ACTION_ONSUCCESS:
					onSuccess(msg.obj);
					onCompleted(true);
					break;
				case ACTION_ONERROR:
					onError((Exception) msg.obj);
					onCompleted(false);
					break;
				}
			}
		};
	}

	/**
	 * 预执行，一般用于显示进度条或者动画等
	 */
	protected void onPreExecute() {
	}

	/**
	 * 在子线程中调用，一般做加载网络，本地文件、图片等操作
	 * 
	 * @return 返回对象，用于onSuccess方法的参数传递
	 */
	protected abstract Object onExecute() throws Exception;

	/**
	 * 在主线程中更新进度，由publishProgress触发
	 * 
	 * @param percent
	 *            执行进度
	 */
	protected void onProgress(long percent) {
	}

	/**
	 * 在onExecute成功完成执行后，做相应的处理工作
	 * 
	 * @param obj
	 *            onExecute方法中的执行返回参数
	 */
	protected void onSuccess(Object obj) {
	}

	/**
	 * 异步任务执行失败后，提供出错处理
	 * 
	 * @param e
	 *            出错错误
	 */
	protected void onError(Exception e) {
	}

	/**
	 * 异步任务最终结束状态的回调
	 * 
	 * @param isSuccessed
	 *            异步任务是否成功完成
	 */
	protected void onCompleted(boolean isSuccessed) {
	}

	/**
	 * 开启异步任务
	 */
	public void start() {
		// Each call starts a separate thread, so calling start twice runs onExecute twice at the
		// same time.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					// This only queues the message, so onPreExecute may run on the main thread
					// after onExecute has already begun here.
					sendOnPreExecute();
					Object obj = onExecute();
					sendOnSuccess(obj);
				} catch (Exception e) {
					sendOnError(e);
				}
			}
		}).start();
	}

	/**
	 * 发送预执行消息
	 */
	void sendOnPreExecute() {
		mHandler.sendEmptyMessage(ACTION_ONPREEXECUTE);
	}

	/**
	 * 发送执行成功消息
	 * 
	 * @param obj
	 *            onExecute的返回结果对象
	 */
	void sendOnSuccess(Object obj) {
		Message msg = mHandler.obtainMessage();
		msg.what = ACTION_ONSUCCESS;
		msg.obj = obj;
		mHandler.sendMessage(msg);
	}

	/**
	 * 发送任务执行失败的消息
	 * 
	 * @param e
	 *            异常错误
	 */
	void sendOnError(Exception e) {
		Message msg = mHandler.obtainMessage();
		msg.what = ACTION_ONERROR;
		msg.obj = e;
		mHandler.sendMessage(msg);
	}

	/**
	 * 在子线程中调用此方法
	 * 
	 * @param progress
	 * 
	 *            进度
	 */
	protected void publishProgress(long progress) {
		Message msg = mHandler.obtainMessage();
		msg.what = ACTION_ONPROGRESS;
		msg.obj = progress;
		mHandler.sendMessage(msg);
	}
}
