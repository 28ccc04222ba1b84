/*
 * Stand-in for ThinkAndroid (com.ta.util, not served by any registry): the answer to one
 * request, delivered on the thread that made the handler (the main thread when it has no Looper).
 */
package com.ta.util.http;

import android.os.Handler;
import android.os.Looper;

public class AsyncHttpResponseHandler {

    final Handler handler;

    public AsyncHttpResponseHandler() {
        Looper looper = Looper.myLooper();
        handler = new Handler(looper != null ? looper : Looper.getMainLooper());
    }

    public void onSuccess(String content) {
    }

    public void onFailure(Throwable error) {
    }
}
