package com.letv.lepaysdk.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the UI thread (exec) or on it (execUi).
 */
public class ThreadUtils {

    /**
     * A cached pool starts a thread whenever none is idle and reuses idle ones, so a task never
     * waits for another one to finish.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool();

    /**
     * Bound to the main looper, so whatever is posted runs on the UI thread, whichever thread
     * posts it.
     */
    private static final Handler sUiHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the task on a worker thread.
     */
    public static void exec(Runnable task) {
        sExecutor.execute(task);
    }

    /**
     * Runs the task on the UI thread: at once when already there, else posted to it.
     */
    public static void execUi(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Runs at once rather than posting, so the caller's next line already sees the task's
            // effects.
            task.run();
        } else {
            sUiHandler.post(task);
        }
    }

    /**
     * Runs didCommand on a worker thread, then didCommandFinishInvokeMainThread on the UI thread.
     */
    public static void execUi(final CommandCallback callback) {
        exec(new Runnable() {
            @Override
            public void run() {
                callback.didCommand();
                // Posted only after didCommand returns; if didCommand throws, the UI step never
                // runs.
                sUiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.didCommandFinishInvokeMainThread();
                    }
                });
            }
        });
    }

    /**
     * Starts the AsyncTask from the UI thread, on the pool so that tasks do not wait for each
     * other.
     */
    public static <Params, Progress, Result> void execUi(final AsyncTask<Params, Progress, Result> task,
                                                         final Params... params) {
        // Started from the UI thread, because onPreExecute runs on the thread that calls
        // executeOnExecutor.
        execUi(new Runnable() {
            @Override
            public void run() {
                task.executeOnExecutor(sExecutor, params);
            }
        });
    }

    /**
     * Work in two steps: one off the UI thread, then one on it.
     */
    public interface CommandCallback {
        void didCommand();

        void didCommandFinishInvokeMainThread();
    }
}
