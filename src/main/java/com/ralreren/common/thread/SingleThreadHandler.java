/*
 * Runs Runnables one after another on one daemon background thread through a lazily created,
 * process-wide Handler. getInstance starts the HandlerThread and binds the handler to its Looper
 * on first use; sendRunnable and replaceRunnable wrap a task in a message, and handleMessage runs
 * it there in queue order. release clears the queue and drops both statics, so the next
 * getInstance builds a new thread.
 */
package com.ralreren.common.thread;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

public class SingleThreadHandler extends Handler {

    private SingleThreadHandler(Context context, Looper looper){
        super(looper);
    }

    private static SingleThreadHandler instance;
    private static HandlerThread workerThread;

    public static SingleThreadHandler getInstance(Context context) {
        if (workerThread == null) {
            workerThread = new HandlerThread("GlobalSingleThread");
            workerThread.setDaemon(true);
            workerThread.start();
        }
        if (instance == null)
            instance = new SingleThreadHandler(context, workerThread.getLooper());
        return instance;
    }

    public void release() {
        removeCallbacksAndMessages(null);
        if (workerThread != null)
            workerThread.interrupt();
        workerThread = null;
        instance = null;
    }

    // Drops any pending runnables before queueing the new one.
    public void replaceRunnable(Runnable runnable) {
        removeMessages(0);
        sendRunnable(runnable);
    }

    public void sendRunnable(Runnable runnable) {
        Message message = obtainMessage(0);
        message.obj = runnable;
        sendMessage(message);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what){
            case 1:
            // Both what 0 and 1 run msg.obj, but replaceRunnable only removes what 0 messages.
            case 0:
                Runnable runnable = (Runnable) msg.obj;
                if (runnable!= null)
                    runnable.run();
                break;
            default:
                break;
        }
    }
}
