/*
 * Lazily builds one shared executor with double-checked locking; shutdownPool lets running tasks
 * finish and clears the field, so the next getThreadPoolInstance creates a fresh pool.
 */
package com.letv.httpcoresdk.http.cache;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RequestThreadPool {
	private static ThreadPoolExecutor mPool = null; // 普通任务线程池

    public static ThreadPoolExecutor getThreadPoolInstance() {
        if (mPool == null) {
            synchronized (RequestThreadPool.class) {
                if (mPool == null) {
                    // With an unbounded queue, extra tasks wait once the 3 core threads are busy,
                    // so the pool does not grow toward MAX_SIZE.
                    mPool = new ThreadPoolExecutor(SIZE, MAX_SIZE, 3,
                            TimeUnit.SECONDS,
                            new LinkedBlockingQueue<Runnable>());// 动态数量线程池
                }
            }
        }
        return mPool;
    }

    private static final int SIZE = 3;
    private static final int MAX_SIZE = 5;

    // 关闭线程池
    public static void shutdownPool() {
        if (mPool != null) {
            mPool.shutdown();
            mPool = null;
        }
    }
}
