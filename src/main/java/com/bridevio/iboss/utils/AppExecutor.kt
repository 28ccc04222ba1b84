/*
 * Lazily builds one process-wide set of three thread pools: five scheduler threads, one disk
 * thread that runs tasks in submission order, and three network threads.
 */
package com.bridevio.iboss.utils

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor

class AppExecutor {
    private val schedule =
        ScheduledThreadPoolExecutor(5, MyThreadFactory("sc"), ThreadPoolExecutor.AbortPolicy())
    private val mDiskIO: Executor = Executors.newSingleThreadExecutor(MyThreadFactory("single"))
    private val mNetworkIO: Executor = Executors.newFixedThreadPool(3,MyThreadFactory("fixed"))

    fun diskIO(): Executor {
        return mDiskIO
    }

    fun networkIO(): Executor {
        return mNetworkIO
    }

    fun timing(): ScheduledThreadPoolExecutor {
        return schedule
    }


    private class MyThreadFactory(private val name: String) : ThreadFactory {
        override fun newThread(r: Runnable): Thread {
            // Threads from the same factory share one name, so all three network threads are
            // called "fixed-Thread".
            return Thread(r, "$name-Thread")
        }
    }

    companion object {
        private var instance: AppExecutor? = null
        @JvmStatic
        @Synchronized
        fun get(): AppExecutor {
            // @Synchronized makes this check and the creation atomic, so concurrent first calls
            // still create only one instance.
            if (instance == null) instance = AppExecutor()
            return instance!!
        }
    }
}
