/*
 * Polls CdeManager once a second on whatever thread runs it, storing the latest download speed for
 * a linkshell in a field. Each poll sends a message to a main-looper handler, which formats that
 * stored value and writes it into a TextView. The loop keeps running until stopSelf clears its
 * flag. The handler reaches back to this runnable only through a weak reference.
 */
package com.ralreren.tv.business.player.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.business.player.cde.CdeManager;
import com.ralreren.tv.business.player.utils.PlayUtil;

import java.lang.ref.WeakReference;

public class RequestDownloadSpeedRunnable implements Runnable {
    /**
     * Poll interval in milliseconds passed to Thread.sleep.
     */
    private final int REFRESH_FREQ = 1000;
    private final String TAG = RequestDownloadSpeedRunnable.class.getSimpleName();
    private TextView mDownloadSpeedText;
    private CdeManager mCdeManager;
    private String mLinkshell;
    private final int MSG_UPDATE_DOWNLOAD_SPEED = 1;
    private Handler mHandler;
    /**
     * Written by the polling thread and read on the main thread when the update message is
     * handled, so the text shows the latest value at that moment.
     */
    private long downloadSpeed;
    /**
     * Loop condition; only stopSelf sets it to false.
     */
    private boolean mFlag = true;
    public RequestDownloadSpeedRunnable(String linkshell, TextView downloadSpeedText, CdeManager cdeManager) {
        // Main looper, so setText in updateDownloadSpeedText runs on the UI thread.
        mHandler = new MyHandler(this, Looper.getMainLooper());
        mDownloadSpeedText = downloadSpeedText;
        mCdeManager = cdeManager;
        mLinkshell = linkshell;
    }

    @Override
    public void run() {
        while (mFlag) {
            if (mCdeManager != null) {
                downloadSpeed = mCdeManager.getDownloadSpeed(mLinkshell);
                TvLogger.info("TAG", "downloadSpeed:" + downloadSpeed);
            }
            // The message carries no data; the handler reads downloadSpeed when it handles the
            // message.
            if (mHandler != null) {
                mHandler.sendEmptyMessage(MSG_UPDATE_DOWNLOAD_SPEED);
            }
            try {
                Thread.sleep(REFRESH_FREQ);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The loop exits once it next checks the flag, at most one sleep later; removing messages
     * drops updates that are still queued.
     */
    public void stopSelf() {
        mFlag = false;
        mHandler.removeCallbacksAndMessages(null);
    }

    private void updateDownloadSpeedText() {
        String speedStr = PlayUtil.convertDownloadSpeed(downloadSpeed, 1);
        TvLogger.info("TAG", "speedStr:" + speedStr);
        if (mDownloadSpeedText != null) {
            mDownloadSpeedText.setText(RalreRenApplication.getApplication().getString(R.string.ralreren_player_download_speed, speedStr));
        }
    }

    /**
     * Holds the runnable weakly, so queued messages do not keep it and its TextView reachable;
     * once it is collected, messages are ignored.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<RequestDownloadSpeedRunnable> mRunnable;
        /**
         * The looper argument is passed to the superclass, so this handler uses that looper.
         */
        public MyHandler(RequestDownloadSpeedRunnable runnable, Looper looper) {
            super(looper);
            mRunnable = new WeakReference<RequestDownloadSpeedRunnable>(runnable);
        }

        @Override
        public void handleMessage(Message msg) {
            System.out.println(msg);
            if (mRunnable.get() != null) {
                mRunnable.get().updateDownloadSpeedText();
            }
        }
    }
}
