/*
 * Shares two executors: a pool built lazily under a class lock on the first getExecutor call, and
 * a cached pool created eagerly. shutdown stops only the first and clears its field, so a later
 * call builds a fresh pool.
 */
package com.ralreren.common.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    private static ThreadPoolExecutor executor;

    private static ExecutorService cachedExecutor = Executors.newCachedThreadPool();

    public static ThreadPoolExecutor getExecutor(){
        if (executor == null) {
            synchronized (ThreadPoolManager.class) {
                if (executor == null) {
                    // Because the LinkedBlockingQueue is unbounded, tasks queue once the 3 core
                    // threads are busy, so the pool never grows to its maximum of 5.
                    executor = new ThreadPoolExecutor(3, 5,
                            3L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
                }
            }
        }

        return executor;
    }

    public static ExecutorService getCachedExecutor() {
        return cachedExecutor;
    }


    public static void execute(Runnable runnable) {
        getExecutor().execute(runnable);
    }

    public static void shutdown() {
        if(executor != null){
            executor.shutdown();
            executor = null;
        }
    }
}
