/*
 * Provides one process-wide cached thread pool for IM background work; its daemon threads are
 * named "bridevio-im" and do not hold up JVM exit.
 */
package com.bridevio.net.im.client.exec;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * IM后台任务（心跳等）线程池
 */
public enum BridevioIMExecutor {
    INSTANCE;

    /**
     * A cached pool creates threads on demand and reuses idle ones, so blocking tasks do not wait
     * behind each other.
     */
    private final ExecutorService executorService = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "bridevio-im");
            thread.setDaemon(true);
            return thread;
        }
    });

    public ExecutorService getExecutorService() {
        return executorService;
    }
}
