/*
 * Stand-in for LiteSuits lite-http (com.litesuits.http.async, not served by any registry):
 * runs tasks off the calling thread.
 */
package com.litesuits.http.async;

import com.litesuits.http.LiteHttpClient;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class HttpAsyncExecutor {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private HttpAsyncExecutor() {
    }

    public static HttpAsyncExecutor newInstance(LiteHttpClient client) {
        return new HttpAsyncExecutor();
    }

    public <T> Future<T> execute(Callable<T> callable) {
        return EXECUTOR.submit(callable);
    }
}
