package com.letv.lepaysdk.utils;

import android.os.AsyncTask;

/**
 * Starts AsyncTasks on the thread pool, so that one slow request does not hold the others back.
 */
public class TaskUtils {

    public static <Params, Progress, Result> void startMyTask(AsyncTask<Params, Progress, Result> task,
                                                              Params... params) {
        // Plain execute() runs tasks one at a time on newer Android; this pool runs them side by
        // side.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
