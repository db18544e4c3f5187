/*
 * Base for player control panels that refresh a progress display once per second while running.
 * Construction creates a Handler that holds this view weakly, then calls the subclass's
 * initViews(). startAutoUpdateProgess() starts a self-rescheduling MSG_UPDATE_PROGRESS loop that
 * calls updateProgress(), and stopAutoUpdateProgess() ends it. Any other message code sent to
 * mHandler is passed to handlePlayerMessage for subclasses to handle.
 */
package com.ralreren.tv.business.player.view.playcontrol;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.tv.utils.LongKeyDownUtil;

import java.lang.ref.WeakReference;

/**
 * Player's control view
 */
public abstract class AbsPlayerControlView extends ScaleRelativeLayout implements LongKeyDownUtil.LongKeyListener {
    protected TvLogger mLogger = new TvLogger("BasePlayControlView");
    protected final int MSG_UPDATE_PROGRESS = 0;
    protected Handler mHandler;

    public AbsPlayerControlView(Context context) {
        this(context, null);
    }

    public AbsPlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbsPlayerControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Created before initViews() so subclass setup can already post to it. initViews() runs
        // from this constructor, before any subclass field initializers have run.
        mHandler = new MyHandler(this);

        initViews();
    }

    private void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_UPDATE_PROGRESS:
                updateProgress();
                // Removing pending copies before rescheduling leaves one progress message queued,
                // so the loop keeps a single one-second tick.
                mHandler.removeMessages(MSG_UPDATE_PROGRESS);
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
                break;
            default:
                handlePlayerMessage(msg);
                break;
        }
    }

    protected void handlePlayerMessage(Message msg) {

    }

    /**
     * Holds the view only weakly, so queued messages do not keep a detached panel alive. Once the
     * view is collected, its messages are ignored.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<AbsPlayerControlView> mView;

        public MyHandler(AbsPlayerControlView view) {
            mView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            AbsPlayerControlView view = mView.get();
            if (view != null) {
                view.handleMessage(msg);
            }
        }
    }

    /**
     * 初始化控制面板
     */
    public abstract void initViews();


    /**
     * 更新进度条
     */
    protected abstract void updateProgress();




    public void startAutoUpdateProgess() {
        // Starts only while the panel is VISIBLE; a panel that was hidden must call this again
        // after it is shown.
        if (getVisibility() == View.VISIBLE) {
            mHandler.removeMessages(MSG_UPDATE_PROGRESS);
            mHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
        }
    }

    public void stopAutoUpdateProgess() {
        mHandler.removeMessages(MSG_UPDATE_PROGRESS);
    }

    public interface OnMouseHandleProgressListener {
        void onStartTrackingTouch();
        void onStopTrackingTouch();
    }

    public interface onLiveSeekStartListener {
        void onSeek(int position);
    }
}
