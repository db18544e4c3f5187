/*
 * Keeps the local GreenDao play-record table in step with the server while the user is logged in.
 * onStartCommand registers for login changes and syncs at once if already logged in. Each
 * updateDatabase call requests the record list, writes non-empty results on a pooled thread, and
 * reposts itself on the handler, so the sync repeats every interval. Logging out cancels the
 * pending message, and onDestroy cancels it and unregisters the listener.
 */
package com.ralreren.tv.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.ralreren.common.thread.ThreadPoolManager;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.player.model.PlayRecordListModel;
import com.ralreren.tv.db.GreenDaoManager;
import com.ralreren.tv.db.entity.PlayRecord;
import com.ralreren.tv.db.gen.PlayRecordDao;

import java.util.List;

public class RalrerenService extends Service implements LoginUtils.BoolCallback {

    private String TAG = "RalrerenService";

    private PlayRecordListModel listModel;
    private List<PlayRecord> playRecordList;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding yields no interface.
        return null;
    }

    private final int MSG_UPDATE_DATABASE = 1;

    /** 播放记录更新间隔 */
    private final long UPDATE_TIME_GAP = 30 * 60 * 1000;

    /**
     * The handler uses the looper of the thread that builds the service, the main thread, so timed
     * syncs start there too.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_UPDATE_DATABASE:
                    updateDatabase();
                    break;
            }
            return false;
        }
    });

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        LoginUtils.addListener(this);
        if (LoginUtils.isLoggedIn()) {
            updateDatabase();
        }

        return super.onStartCommand(intent, flags, startId);
    }

    private void updateDatabase() {
        SportsTVApi.getInstance().getPlayRecordList(TAG, new ApiCallback<ApiBeans.PlayRecordDataList>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onResponse(ApiBeans.PlayRecordDataList apiResource) {
                // A null response, null data or no entries leaves the table untouched; errors and
                // empty data are ignored the same way.
                if (apiResource != null && apiResource.data != null) {
                    listModel = apiResource.data;
                    if (listModel.getEntries() != null && listModel.getEntries().size() > 0) {
                        /* 更新播放历史到数据库 */
                        playRecordList = listModel.getEntries();
                        // insertOrReplaceInTx writes every entry in one transaction and replaces
                        // rows with the same key, off the main thread.
                        ThreadPoolManager.getCachedExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                /* 更新到数据库 */
                                getPlayRecordDao().insertOrReplaceInTx(playRecordList);
                            }
                        });
                    }
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onEmptyData() {

            }
        });

        /* 启动更新定时器 */
        if (mHandler.hasMessages(MSG_UPDATE_DATABASE)) {
            mHandler.removeMessages(MSG_UPDATE_DATABASE);
        }
        // Any pending message was removed just above, so login events and the timer never stack
        // two chains. The next sync comes 30 × 60 × 1000 = 1,800,000 ms (30 minutes) later,
        // whatever the response turns out to be.
        mHandler.sendEmptyMessageDelayed(MSG_UPDATE_DATABASE, UPDATE_TIME_GAP);
    }

    private PlayRecordDao getPlayRecordDao() {
        return GreenDaoManager.getInstance().getSession().getPlayRecordDao();
    }

    @Override
    public void callBack(boolean isLogin) {
        // Logging in syncs at once, and that call also restarts the timer.
        if (isLogin) {
            updateDatabase();
            /* 登录状态 更新播放记录并启动定时器 */
        } else {
            // After logout no further sync is scheduled until the next login or start command.
            if (mHandler.hasMessages(MSG_UPDATE_DATABASE)) {
                mHandler.removeMessages(MSG_UPDATE_DATABASE);
            }
            /* 非登录状态 停止定时器 */
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pending sync is cancelled here so that the handler does not run updateDatabase after
        // the service is gone.
        if (mHandler != null && mHandler.hasMessages(MSG_UPDATE_DATABASE)) {
            mHandler.removeMessages(MSG_UPDATE_DATABASE);
        }
        LoginUtils.removeListener(this);
    }
}
