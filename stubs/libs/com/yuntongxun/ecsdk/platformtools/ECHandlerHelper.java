/*
 * Stand-in for the Cloopen (yuntongxun) cloud IM SDK (com.yuntongxun.ecsdk, not served by any
 * registry): runs work on a background thread, one task after another.
 */
package com.yuntongxun.ecsdk.platformtools;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ECHandlerHelper {

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    public void postRunnOnThead(Runnable runnable) {
        WORKER.execute(runnable);
    }
}
