/*
 * Stand-in for the Cloopen (yuntongxun) cloud IM SDK (com.yuntongxun.ecsdk, not served by any
 * registry): runs work on a background thread with its own looper, one task after another.
 */
package com.yuntongxun.ecsdk.platformtools;

import android.os.Handler;
import android.os.HandlerThread;

public class ECHandlerHelper {

    private static Handler worker;

    private static synchronized Handler worker() {
        if (worker == null) {
            HandlerThread thread = new HandlerThread("ECHandlerHelper");
            thread.start();
            worker = new Handler(thread.getLooper());
        }
        return worker;
    }

    public void postRunnOnThead(Runnable runnable) {
        worker().post(runnable);
    }
}
