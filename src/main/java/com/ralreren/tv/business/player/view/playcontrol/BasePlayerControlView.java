/*
 * A TV player's on-screen control bar that shows a title, a seek bar, current and total time
 * labels and a play-state icon, in one of three modes: Video, Live and Carousel. Remote keys go
 * through LongKeyDownUtil, which calls back onShortClick, onLongClick and onShortClickUp; these
 * post messages to the inherited mHandler, and handlePlayerMessage moves a pending target
 * (mWillSeekToTime) along the bar. When the key is released, a SEEK_TO message goes out 100 ms
 * later and either seeks the player directly or, in Live mode, posts a further 600 ms delayed
 * message that turns the bar position into seconds behind the live edge for
 * onLiveSeekStartListener. Live mode maps wall-clock time onto a fixed 80-minute window that
 * starts 10 minutes before the hour of the playing time. The bar's progress is refreshed by the
 * inherited MSG_UPDATE_PROGRESS cycle, which show starts and key or touch handling pauses.
 */
package com.ralreren.tv.business.player.view.playcontrol;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.TimeUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.utils.LongKeyDownUtil;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;

public class BasePlayerControlView extends AbsPlayerControlView {
    public static boolean sIsSeeked = false;
    protected TvLogger mLogger = new TvLogger("BasePlayerControlView");
    /**
     * True until the first seek step of a gesture fires onSeekBarSeekStart, and set back to true
     * only when sendSeekMessage reports the end to a registered listener.
     */
    private boolean mBeginSeek = true;

    private OnSeekBarChangeListener mListener;
    protected RelativeLayout mBottomLayout;
    protected View mTopTitleLayout;

    protected TextView mVideoTitleTv;
    protected String mVideoTitleName;
    protected TextView mTitleDescTv;
    protected TextView mTotalPlayTimeTv;
    protected TextView mCurrentPlayTimeTv;
    protected SeekBar mProgressSeekBar;
    protected LongKeyDownUtil mLongKeyDown;
    protected Drawable mForwardDrawable;
    protected Drawable mBackDrawable;
    private Drawable mPauseDrawable;
    private Drawable mStartDrawable;

    /**
     * Seek step sizes in ms for held and tapped keys. The 20 s defaults are replaced by the
     * duration-based values when initLongKeyDownUtil runs from show.
     */
    private int mLongMoveOffset = 20 * 1000;
    private int mShortMoveOffset = 20 * 1000;

    /**
     * Delay in ms before a queued SEEK_TO is handled; posting a new one first removes the pending
     * one, so quick releases collapse into one seek.
     */
    private final int SEEK_DELAY = 100;
    /**
     * A right seek that would reach the bar's max is pulled back this many ms from the end.
     */
    private final int SEEK_TO_OFFSET = 5 * 1000;
    /**
     * What-codes for this view's own handler messages; MSG_UPDATE_PROGRESS comes from the
     * superclass.
     */
    private final int MSG_KEY_RIGHT = 1;
    private final int MSG_KEY_LEFT = 2;
    private final int MSG_KEY_UP = 3;
    private final int SEEK_TO = 4;
    private final int MSG_LIVE_EXECUTE_SEEK = 5;
    /**
     * Width of the live seek bar in ms (80 minutes), matching the span from 10 minutes before the
     * hour to 70 minutes after it.
     */
    private final int LIVE_FIXED_PROGRESS = 80 * 60 * 1000;

    protected ImageView mPlayBtnMarkView;

    /**
     * Episode bounds given by the caller in epoch ms; the start clamps live seeks and the end is
     * compared in userWatchEnd.
     */
    private long mLiveEpisodeStartTime;
    private long mLiveEpisodeEndTime;

    /**
     * Live window in epoch ms: End and Start bound the bar, CurTime is the wall clock at the last
     * refresh (the live edge), and PlayingTime is the estimated wall-clock moment now being shown.
     */
    private long mLiveProgressEndTime;
    private long mLiveProgressStartTime;
    private long mLiveProgressCurTime;
    private long mLiveProgressPlayingTime;

    /**
     * Wall-clock moment where the current live stream began playing: now on init or on a seek to
     * the live edge, otherwise now minus the seconds of time-shift.
     */
    private long mLiveProgressEnterTime;

    /**
     * True after the bar is hidden. While it is true, a short press moves nothing (only a long
     * press seeks), and the following key-up clears it.
     */
    private boolean mIsFirstPressLeftOrRight = true;
    private boolean mIsSeek = false;
    /**
     * Pending seek target in bar units (ms of video, or ms from the live window start), set by key
     * steps or by dragging the bar.
     */
    private int mWillSeekToTime = 0;

    private PlayerType mPlayerType = PlayerType.Video;
    private boolean mIsLongClick = false;
    /**
     * Buffered position in ms for Video mode, from setSecondProgress.
     */
    private int mVideoSecondryProgress;
    protected BaseLetvPlayView mPlayerView;
    /**
     * Player position at the previous live tick; 0 means there is no previous tick, so the next
     * delta counts as zero.
     */
    private long mPlayCurrentTimeTemp;
    /**
     * Sum of player position deltas since mLiveProgressEnterTime, so the playing time advances
     * with actual playback rather than with the wall clock.
     */
    private long mPastTime;
    /**
     * Counts live seeks in a row that land at or past the live edge; a seek behind the edge sets
     * it to -1.
     */
    private int mIsOverLiveTimeCount;
    private onLiveSeekStartListener mLiveSeekStartListener;
    /**
     * Measured width of the current-time label right after inflation, used as its minimum width
     * when it is positioned along the bar.
     */
    private int mMinTimeTvWidth;
    private OnMouseHandleProgressListener mMouseHandleProgressListener;

    public BasePlayerControlView(Context context) {
        super(context);
    }

    public BasePlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BasePlayerControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Inflates the control layout into this view, looks up the child views and play-state
     * drawables, and records the label's minimum width before any time text is positioned. It
     * starts hidden; setDesText then resets the live clock and wires the seek bar listener.
     */
    @Override
    public void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ralreren_player_control_ui_layout, this);

        mTopTitleLayout = findViewById(R.id.ralreren_player_control_title_layout);

        mVideoTitleTv = (TextView) findViewById(R.id.ralreren_player_control_video_name);
        mTitleDescTv = (TextView) findViewById(R.id.ralreren_player_control_desc);

        mBottomLayout = (RelativeLayout) findViewById(R.id.ralreren_player_control_bottom_layout);
        mProgressSeekBar = (SeekBar) findViewById(R.id.ralreren_player_control_seek_bar);

        mPlayBtnMarkView = (ImageView) findViewById(R.id.ralreren_player_control_play_btn_mark);
        mTotalPlayTimeTv = (TextView) findViewById(R.id.ralreren_player_control_total_time);
        mCurrentPlayTimeTv = (TextView) findViewById(R.id.ralreren_player_control_current_time);

        mForwardDrawable = getResources().getDrawable(R.drawable.ralreren_player_control_btn_forward);
        mBackDrawable = getResources().getDrawable(R.drawable.ralreren_player_control_btn_back);
        mPauseDrawable = getResources().getDrawable(R.drawable.ralreren_player_control_btn_pause);
        mStartDrawable = getResources().getDrawable(R.drawable.ralreren_player_control_btn_start);
        mMinTimeTvWidth = getViewWidth(mCurrentPlayTimeTv);
        setVisibility(GONE);
        setDesText();
    }

    /**
     * Picks the description string by device type, then runs the rest of the setup that must
     * follow the view lookups.
     */
    private void setDesText() {
        if (mTitleDescTv != null) {
            mTitleDescTv.setText(DeviceUtil.isSonyDevice() ? R.string.video_title_desc_sony : R.string.video_title_desc);
        }
        initLiveProgressTime();
        setProgressChangeListener();
    }

    /**
     * Handles dragging the bar by touch or mouse. Starting a drag pauses auto-refresh so ticks do
     * not move the thumb. Each user-caused change updates the pending target and the label.
     * Releasing commits the target through the same sendSeekMessage path as the keys.
     */
    private void setProgressChangeListener() {
        if (mProgressSeekBar != null) {
            mProgressSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                    sendSeekMessage();
                    if (mMouseHandleProgressListener != null) {
                        mMouseHandleProgressListener.onStopTrackingTouch();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                    if (getVisibility() == View.VISIBLE) {
                        stopAutoUpdateProgess();
                    }
                    if (mMouseHandleProgressListener != null) {
                        mMouseHandleProgressListener.onStartTrackingTouch();
                    }
                }

                @Override
                public void onProgressChanged(SeekBar seekBar, int progress,
                        boolean fromUser) {
                    // Only user changes count; setProgress calls from the refresh cycle also land
                    // here and must not overwrite the pending target.
                    if (fromUser) {
                        mWillSeekToTime = progress;
                        updatePlayTime(mWillSeekToTime);
                    }

                }
            });
        }
    }

    public void setOnMouseHandleProgress(OnMouseHandleProgressListener listener) {
        mMouseHandleProgressListener = listener;
    }

    /**
     * Also shows both time labels again, undoing hidePlayTime.
     */
    public void setPlayerType(PlayerType type) {
        mPlayerType = type;
        mTotalPlayTimeTv.setVisibility(View.VISIBLE);
        mCurrentPlayTimeTv.setVisibility(View.VISIBLE);
    }

    public void setOnLiveSeekStartListener(onLiveSeekStartListener listener) {
        mLiveSeekStartListener = listener;
    }

    public void hideTopLayoutControl(boolean isHide) {
        if (mTopTitleLayout != null) {
            if (isHide) {
                mTopTitleLayout.setVisibility(View.GONE);
            } else {
                mTopTitleLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    public void hideBottomLayoutControl(boolean isHide) {
        if (mBottomLayout != null) {
            if (isHide) {
                mBottomLayout.setVisibility(View.GONE);
            } else {
                mBottomLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Measures the view at its own wanted size and returns the width; initViews uses it before the
     * label has been laid out.
     */
    public int getViewWidth(View view) {
        view.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return view.getMeasuredWidth();
    }

    /**
     * Sets the thumb and buffered marks from the player. Live: the playing time is the enter time
     * plus the summed position deltas. For example, with enter at 14:35:00 and the position going
     * from 1000 to 3000 between ticks, the playing time becomes 14:35:02; with a window start of
     * 13:50 the progress is 45:02 in ms, and the secondary mark is now minus start, which is the
     * live edge.
     */
    @Override
    public void updateProgress() {
        // Carousel mode shows a fixed half-full bar and returns before the player is read.
        if (mPlayerType == PlayerType.Carousel) {
            mProgressSeekBar.setProgress(50);
            return;
        }
        if (mPlayerView != null) {
            long currentPos = mPlayerView.getCurrentPosition();
            long curProgress = 0;
            if (mPlayerType == PlayerType.Live) {
                updateLiveProgressTime();
                setMaxProgress();

                // On the first tick after an init or a live seek the previous position is 0, so no
                // delta is added and a stream that does not start at 0 causes no jump.
                long reallyPlayTimeDifference = mPlayCurrentTimeTemp == 0L ? 0L : currentPos - mPlayCurrentTimeTemp;
                mPastTime += reallyPlayTimeDifference;
                mLiveProgressPlayingTime = mLiveProgressEnterTime + mPastTime;
                mPlayCurrentTimeTemp = currentPos;
                curProgress = mLiveProgressPlayingTime - mLiveProgressStartTime;
                if (mProgressSeekBar != null) {
                    mProgressSeekBar.setSecondaryProgress((int) (mLiveProgressCurTime - mLiveProgressStartTime));
                }
            } else if (mPlayerType == PlayerType.Carousel) {
                if (mProgressSeekBar != null) {
                    mProgressSeekBar.setSecondaryProgress(0);
                }
                curProgress = currentPos;
            } else {
                if (mProgressSeekBar != null) {
                    // Video secondary mark is the larger of the buffered and the played position,
                    // so it never trails the thumb.
                    if (mVideoSecondryProgress >= currentPos) {
                        mProgressSeekBar.setSecondaryProgress(mVideoSecondryProgress);
                    } else {
                        mProgressSeekBar.setSecondaryProgress((int) currentPos);
                    }
                }
                curProgress = currentPos;
            }

            // A negative progress is applied only while the bar has no positive max; otherwise the
            // thumb keeps its last value.
            if (curProgress >= 0) {
                mProgressSeekBar.setProgress((int) curProgress);
            } else if (mProgressSeekBar.getMax() <= 0) {
                mProgressSeekBar.setProgress((int) curProgress);
            }
            updatePlayTime(curProgress);

        }
    }

    /**
     * Sets the current-time text and places it next to the thumb by widening the label to the
     * thumb's offset, offset = progress / max × bar width. For example, with max 600000, width
     * 1000 and progress 300000 the label is 500 wide. Below the minimum width the label stays at
     * its minimum. Where fewer than that many pixels remain to the right edge, the total-time
     * label is hidden so the two do not overlap.
     */
    private void updatePlayTime(long curProgress) {
        if (mPlayerType == PlayerType.Live) {
            // Live shows the clock time of the playing moment, whatever progress was passed; that
            // progress still sets the label position.
            mLogger.info("updatePlayTime curProgress:" + TimeUtil.formatClockTime(mLiveProgressPlayingTime) + "  " + this);
            mCurrentPlayTimeTv.setText(TimeUtil.formatClockTime(mLiveProgressPlayingTime));
        } else {
            mLogger.info("updatePlayTime curProgress:" + formatTime((int) curProgress) + "  " + this);
            mCurrentPlayTimeTv.setText(formatTime((int) curProgress));
        }
        int seekBarWidth = mProgressSeekBar.getMeasuredWidth();
        int seekBarMaxProgress = mProgressSeekBar.getMax();
        ViewGroup.LayoutParams timeLayout = mCurrentPlayTimeTv.getLayoutParams();
        if (seekBarMaxProgress > 0) {
            int playTimeLoactionLeft = (int) (curProgress * 1.0f / (seekBarMaxProgress * 1.0f) * seekBarWidth);
            if (playTimeLoactionLeft <= mMinTimeTvWidth) {
                timeLayout.width = mMinTimeTvWidth;
                mCurrentPlayTimeTv.setLayoutParams(timeLayout);
                if (mTotalPlayTimeTv.getVisibility() != View.VISIBLE) {
                    mTotalPlayTimeTv.setVisibility(View.VISIBLE);
                }
            } else {
                if (seekBarWidth - playTimeLoactionLeft < mMinTimeTvWidth) {
                    timeLayout.width = playTimeLoactionLeft;
                    mCurrentPlayTimeTv.setLayoutParams(timeLayout);
                    if (mTotalPlayTimeTv.getVisibility() != View.GONE) {
                        mTotalPlayTimeTv.setVisibility(View.GONE);
                    }
                } else {
                    timeLayout.width = playTimeLoactionLeft;
                    mCurrentPlayTimeTv.setLayoutParams(timeLayout);
                    if (mTotalPlayTimeTv.getVisibility() != View.VISIBLE) {
                        mTotalPlayTimeTv.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            timeLayout.width = mMinTimeTvWidth;
            mCurrentPlayTimeTv.setLayoutParams(timeLayout);
            if (mTotalPlayTimeTv.getVisibility() != View.VISIBLE) {
                mTotalPlayTimeTv.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setPlayerView(BaseLetvPlayView view) {
        mPlayerView = view;
    }

    public void setVideoTitleName(String title) {
        mVideoTitleName = title;
    }

    /**
     * Creates the key helper once and then recomputes both step sizes. The helper must exist
     * first, because the offset getters call setLongTime on it whenever a player is set.
     */
    private void initLongKeyDownUtil() {
        if (mLongKeyDown == null) {
            mLongKeyDown = new LongKeyDownUtil(this);
        }
        mLongMoveOffset = getLongMoveOffset();
        mShortMoveOffset = getShortMoveOffset();
    }

    /**
     * Showing acts only when the player reports state 2, 3 or 4; otherwise the call does nothing.
     * It refreshes the window, max and progress right away, then starts the progress cycle after 1
     * s.
     */
    public void show(boolean isShow) {
        if (isShow) {
            if (mPlayerView.getCurrentState() == 4
                    || mPlayerView.getCurrentState() == 3
                    || mPlayerView.getCurrentState() == 2) {
                if (getVisibility() != View.VISIBLE) {
                    setVisibility(View.VISIBLE);
                }
                mVideoTitleTv.setText(mVideoTitleName);
                hideBottomLayoutControl(false);
                changePlayBtnMarkDrawable(PlayBtnStatus.START);
                if (mPlayerType == PlayerType.Live) {
                    updateLiveProgressTime();
                }
                setMaxProgress();
                updateProgress();

                initLongKeyDownUtil();
                mHandler.removeMessages(MSG_UPDATE_PROGRESS);
                mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
            }
        } else {
            if (getVisibility() != View.GONE) {
                setVisibility(View.GONE);
            }
            // Live mode keeps posting progress updates while hidden; other modes stop them.
            if (mPlayerType != PlayerType.Live) {
                mHandler.removeMessages(MSG_UPDATE_PROGRESS);
            }
            // The next short press after showing again will not seek.
            mIsFirstPressLeftOrRight = true;
        }
    }

    /**
     * Resets the live window to the live edge at the current wall clock. For example, at 14:35 the
     * start is 13:50 and the end is 15:10, and the position accumulators are cleared.
     */
    public void initLiveProgressTime() {
        mLiveProgressCurTime = System.currentTimeMillis();
        mLiveProgressPlayingTime = mLiveProgressCurTime;
        mLiveProgressStartTime = mLiveProgressPlayingTime / (60 * 60 * 1000) * (60 * 60 * 1000)
                - 10 * 60 * 1000;
        mLiveProgressEndTime = mLiveProgressPlayingTime / (60 * 60 * 1000) * (60 * 60 * 1000)
                + (80 - 10) * 60 * 1000;

        mLiveProgressEnterTime = mLiveProgressCurTime;
        mPlayCurrentTimeTemp = 0;
        mPastTime = 0;
    }

    public void setTitleDescTv(int resourceId) {
        mTitleDescTv.setText(resourceId);

    }

    /**
     * Sets the bar's max by mode: the player duration in ms for Video (with the total label), 100
     * for Carousel, and the fixed 80-minute span for Live, where the total label shows the window
     * end as a clock time.
     */
    public void setMaxProgress() {
        if (mPlayerView != null) {
            if (mPlayerType == PlayerType.Video) {
                int totalPlayTime = mPlayerView.getDuration();
                mLogger.debug("Play: setMaxProgress duration:" + totalPlayTime);
                mTotalPlayTimeTv.setText(formatTime(totalPlayTime));
                if (mProgressSeekBar != null && mProgressSeekBar.getMax() != totalPlayTime) {
                    mProgressSeekBar.setMax(totalPlayTime);
                }
            } else if (mPlayerType == PlayerType.Carousel) {
                if (mProgressSeekBar != null) {
                    mProgressSeekBar.setMax(100);
                }
            } else {
                mTotalPlayTimeTv.setText(TimeUtil.formatClockTime(mLiveProgressEndTime));
                if (mProgressSeekBar != null) {
                    mProgressSeekBar.setMax(LIVE_FIXED_PROGRESS);
                }
            }
        }
    }

    /**
     * Turns a buffered percentage into ms. For example, a duration of 600000 with a buffer of 25
     * gives 150000. The long duration makes the product long, so it does not overflow int before
     * the division.
     */
    public void setSecondProgress(long duration, int buffer) {
        if (mPlayerType == PlayerType.Video) {
            mVideoSecondryProgress = (int) (buffer * duration / 100);
        }
    }

    public void setLiveEpisodeEndTime(long endtime) {
        mLogger.info("liveEpisodeEndTime:" + endtime);
        this.mLiveEpisodeEndTime = endtime;
    }

    /**
     * True once the estimated playing moment reaches the episode end set by setLiveEpisodeEndTime.
     */
    public boolean userWatchEnd() {
        mLogger.info("mLiveProgressPlayingTime:" + mLiveProgressPlayingTime + " mLiveEpisodeEndTime:" + mLiveEpisodeEndTime);
        return mLiveProgressPlayingTime >= mLiveEpisodeEndTime;
    }

    /**
     * Refreshes the live edge and rebuilds the window from the playing time's hour, so seeking
     * across an hour boundary moves the window with it.
     */
    private void updateLiveProgressTime() {
        mLiveProgressCurTime = System.currentTimeMillis();
        mLiveProgressStartTime = mLiveProgressPlayingTime / (60 * 60 * 1000) * (60 * 60 * 1000)
                - 10 * 60 * 1000;
        mLiveProgressEndTime = mLiveProgressPlayingTime / (60 * 60 * 1000) * (60 * 60 * 1000)
                + (80 - 10) * 60 * 1000;
    }

    public void setMaxProgress(int max) {
        mProgressSeekBar.setMax(max);
    }

    public void setProgress(int position) {
        mProgressSeekBar.setProgress(position);
    }

    public int getSecondaryProgress() {
        return mProgressSeekBar.getSecondaryProgress();
    }

    public void hidePlayTime() {
        mCurrentPlayTimeTv.setVisibility(View.GONE);
        mTotalPlayTimeTv.setVisibility(View.GONE);
    }

    public void setIsSeek(boolean isSeek) {
        mIsSeek = isSeek;
    }

    public boolean getIsSeek() {
        return mIsSeek;
    }

    public int getWillSeekToTime() {
        return mWillSeekToTime;
    }

    public static enum PlayerType {
        Video, Live, Carousel;
    }

    public static enum PlayBtnStatus {
        START, PAUSE, FORWARD, BACK;
    }

    public void changePlayBtnMarkDrawable(PlayBtnStatus status) {
        if (mPlayBtnMarkView != null) {
            switch (status) {
                case START:
                    mPlayBtnMarkView.setBackgroundDrawable(mStartDrawable);
                    break;
                case PAUSE:
                    mPlayBtnMarkView.setBackgroundDrawable(mPauseDrawable);
                    break;
                case FORWARD:
                    mPlayBtnMarkView.setBackgroundDrawable(mForwardDrawable);
                    break;
                case BACK:
                    mPlayBtnMarkView.setBackgroundDrawable(mBackDrawable);
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Runs the key and seek messages on the handler's thread. Left and right messages carry the
     * step size in ms as obj.
     */
    @Override
    protected void handlePlayerMessage(Message msg) {
        switch (msg.what) {
            case MSG_KEY_RIGHT: {
                handlerLeftOrRight(msg.obj != null ? (Integer) msg.obj : 0, false);
                break;
            }
            case MSG_KEY_LEFT:
                handlerLeftOrRight(msg.obj != null ? (Integer) msg.obj : 0, true);
                break;
            case MSG_KEY_UP: {
                // A key-up commits the seek only if this was not a first short press and the
                // bottom bar is showing; otherwise it just resumes the progress cycle that the
                // key-down paused.
                if (!(mIsFirstPressLeftOrRight && !mIsLongClick) && (mBottomLayout != null && mBottomLayout.getVisibility() == View.VISIBLE)) {
                    sendSeekMessage();
                } else {
                    startAutoUpdateProgess();
                }

                mIsLongClick = false;
                mIsFirstPressLeftOrRight = false;
                break;
            }
            case SEEK_TO:
                // The target is read back from the bar, not from mWillSeekToTime, so it reflects
                // the clamping done in refreshSeekProgressAndTime.
                int witShouldSeekTo = mProgressSeekBar.getProgress();
                if (mPlayerType == PlayerType.Live) {
                    // Live seeks are debounced: each new SEEK_TO replaces the pending execute
                    // message, and only the last one runs 600 ms later.
                    if (mHandler.hasMessages(MSG_LIVE_EXECUTE_SEEK)) {
                        mHandler.removeMessages(MSG_LIVE_EXECUTE_SEEK);
                    }
                    Message m = mHandler.obtainMessage();
                    m.what = MSG_LIVE_EXECUTE_SEEK;
                    m.obj = witShouldSeekTo;
                    mHandler.sendMessageDelayed(m, 600);
                } else {
                    seekToPos(witShouldSeekTo);
                }
                break;

            case MSG_LIVE_EXECUTE_SEEK:
                int seekPo = (Integer) msg.obj;
                mLogger.info("mLiveProgressPlayingTime:" + TimeUtil.formatClockTime(mLiveProgressCurTime) + " mLiveEpisodeStartTime:"
                        + TimeUtil.formatClockTime(mLiveProgressStartTime) + " seekPo:" + seekPo);
                // Turns bar position into seconds behind the live edge. For example, with the
                // window start at 13:50, now at 14:35 and seekPo at 40 minutes (14:30), (2700000 −
                // 2400000) / 1000 = 300 s.
                int time = (int) ((mLiveProgressCurTime - mLiveProgressStartTime - seekPo) / 1000);
                mLogger.info("livetimeshift seekPos:" + time + " mIsOverLiveTimeCount:" + mIsOverLiveTimeCount);
                // A target at or past the live edge is dropped if the previous seek also was (or
                // if none came before), and the bar is just refreshed.
                if (isSecondSeekOverCurTime(time)) {
                    if (getVisibility() == View.VISIBLE) {
                        mHandler.removeMessages(MSG_UPDATE_PROGRESS);
                        mHandler.sendEmptyMessage(MSG_UPDATE_PROGRESS);
                        changePlayBtnMarkDrawable(PlayBtnStatus.START);
                    }
                } else {
                    int seekPos = time;
                    // A target before the episode start is moved up to the episode start.
                    if (isSeekOverLiveStartTime()) {
                        seekPos = (int) ((mLiveProgressCurTime - mLiveEpisodeStartTime) / 1000);
                    }
                    // The live clock is reset to the new enter point only when a listener takes
                    // the seek; the position accumulators restart from zero.
                    if (mLiveSeekStartListener != null) {
                        mLiveSeekStartListener.onSeek(seekPos);
                        if (seekPos <= 0) {
                            mLiveProgressEnterTime = mLiveProgressCurTime;
                        } else {
                            mLiveProgressEnterTime = mLiveProgressCurTime - seekPos * 1000;
                        }
                        mLiveProgressPlayingTime = mLiveProgressEnterTime;
                        mPlayCurrentTimeTemp = 0;
                        mPastTime = 0;
                    }
                    mHandler.removeMessages(MSG_UPDATE_PROGRESS);
                    mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The counter goes up for each non-positive shift and is set to -1 by a positive one. After a
     * seek behind the live edge, the first seek to the edge gives 0 (allowed) and the next gives 1
     * (dropped); from the initial 0, the first one already gives 1.
     */
    private boolean isSecondSeekOverCurTime(int seekPos) {
        if (seekPos <= 0) {
            mIsOverLiveTimeCount++;
        } else {
            mIsOverLiveTimeCount = -1;
        }
        mLogger.info("mIsOverLiveTimeCount:" + mIsOverLiveTimeCount);
        return mIsOverLiveTimeCount > 0;
    }

    private boolean isSeekOverLiveStartTime() {
        return mLiveProgressPlayingTime < mLiveEpisodeStartTime;
    }

    /**
     * Only the four seek keys are passed to the helper; any other key returns false so it goes on
     * to other handlers.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isOnKey = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                if (mLongKeyDown != null) {
                    isOnKey = mLongKeyDown.onKeyUp(keyCode, event);
                }
                break;
            default:
                break;
        }
        return isOnKey;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isOnKey = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                hideBottomLayoutControl(false);
                if (mLongKeyDown != null) {
                    isOnKey = mLongKeyDown.onKeyDown(keyCode, event);
                }
                break;

            default:
                break;
        }
        return isOnKey;
    }

    /**
     * Rewind acts like left and fast-forward like right; the short step is used.
     */
    @Override
    public boolean onShortClick(int keyCode) {
        mIsLongClick = false;
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            onkeyDownLeft(mShortMoveOffset);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            onkeyDownRight(mShortMoveOffset);
        }
        return true;
    }

    @Override
    public boolean onLongClick(int keyCode) {
        mIsLongClick = true;
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            onkeyDownLeft(mLongMoveOffset);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            onkeyDownRight(mLongMoveOffset);
        }
        return true;
    }

    /**
     * Posts the key-up message that decides whether to commit the seek.
     */
    @Override
    public boolean onShortClickUp(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_MEDIA_REWIND) {
            onkeyDownLeftUp(mShortMoveOffset);
        } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT || keyCode == KeyEvent.KEYCODE_MEDIA_FAST_FORWARD) {
            onkeyDownLeftUp(mShortMoveOffset);
        }
        return true;
    }

    /**
     * Replaces any pending key-up with one new message; the step value it carries is not read by
     * the MSG_KEY_UP handling.
     */
    protected boolean onkeyDownLeftUp(int pressCount) {
        mHandler.removeMessages(MSG_KEY_UP);
        Message msg = mHandler.obtainMessage();
        msg.obj = pressCount;
        msg.what = MSG_KEY_UP;
        mHandler.sendMessage(msg);

        return true;
    }

    /**
     * Pauses the refresh cycle while the bar is visible, so ticks do not overwrite the moving
     * target, then queues one right step.
     */
    private boolean onkeyDownRight(int pressCount) {
        if (getVisibility() == View.VISIBLE) {
            stopAutoUpdateProgess();
        }
        mHandler.removeMessages(MSG_KEY_RIGHT);
        Message msg = mHandler.obtainMessage();
        msg.obj = pressCount;
        msg.what = MSG_KEY_RIGHT;
        mHandler.sendMessage(msg);

        return true;
    }

    private boolean onkeyDownLeft(int pressCount) {
        if (getVisibility() == View.VISIBLE) {
            stopAutoUpdateProgess();
        }
        mHandler.removeMessages(MSG_KEY_LEFT);
        Message msg = mHandler.obtainMessage();
        msg.obj = pressCount;
        msg.what = MSG_KEY_LEFT;
        mHandler.sendMessage(msg);

        return true;
    }

    /**
     * Moves the target only when the bar is visible and the press is not a first short press. The
     * first step of a gesture also tells the seek listener that a seek has started.
     */
    protected void handlerLeftOrRight(int pressCount, boolean isLeft) {
        if (!(mIsFirstPressLeftOrRight && !mIsLongClick) && getVisibility() == View.VISIBLE) {
            seekLeftOrRight(pressCount, isLeft);
            refreshSeekProgressAndTime(isLeft);
            if (mBeginSeek) {
                if (mListener != null) {
                    mListener.onSeekBarSeekStart();
                }
                mBeginSeek = false;
            }
        }
    }

    /**
     * Left steps stop at 0. Right steps past the end land 5 s before max. For example, with max
     * 600000, progress 590000 and a step of 20000, the result is 595000. If max is under 5 s, the
     * plain sum is kept.
     */
    private void seekLeftOrRight(int pressCount, boolean isLeft) {
        if (isLeft) {
            mWillSeekToTime = mProgressSeekBar.getProgress() - pressCount;
            if (mWillSeekToTime < 0) {
                mWillSeekToTime = 0;
            }
        } else {
            mWillSeekToTime = mProgressSeekBar.getProgress() + pressCount;
            if (mWillSeekToTime >= mProgressSeekBar.getMax()) {
                mWillSeekToTime = mProgressSeekBar.getMax();
                mWillSeekToTime = mWillSeekToTime - SEEK_TO_OFFSET;
                if (mWillSeekToTime < 0) {
                    mWillSeekToTime = mProgressSeekBar.getProgress() + pressCount;
                }
            }
        }
    }

    /**
     * Live: the target becomes a playing moment (window start + target), the window is rebuilt
     * around it, and the thumb is set from the new start, which differs from the target if the
     * hour changed. Other modes put the target straight on the bar. The icon then shows the step
     * direction.
     */
    private void refreshSeekProgressAndTime(boolean isLeft) {
        mLogger.debug("refreshSeekProgressAndTime, mWillSeekToTime=" + mWillSeekToTime);
        if (mPlayerType == PlayerType.Live) {
            mLiveProgressPlayingTime = mLiveProgressStartTime + mWillSeekToTime;
            updateLiveProgressTime();
            setMaxProgress();
            if (mProgressSeekBar != null) {
                mProgressSeekBar.setSecondaryProgress((int) (mLiveProgressCurTime - mLiveProgressStartTime));
                mProgressSeekBar.setProgress((int) (mLiveProgressPlayingTime - mLiveProgressStartTime));
            }
        } else {
            mProgressSeekBar.setProgress(mWillSeekToTime);
        }
        updatePlayTime(mWillSeekToTime);

        if (isLeft) {
            changePlayBtnMarkDrawable(PlayBtnStatus.BACK);
        } else {
            changePlayBtnMarkDrawable(PlayBtnStatus.FORWARD);
        }
    }

    /**
     * Seeks the player in ms and, if the bar is visible, restarts the refresh cycle after 1 s so
     * the thumb follows the new position.
     */
    private void seekToPos(int witShouldSeekTo) {
        mLogger.error("seekTo ==== " + witShouldSeekTo);
        mPlayerView.seekTo(witShouldSeekTo);
        if (getVisibility() == View.VISIBLE) {
            mHandler.removeMessages(MSG_UPDATE_PROGRESS);
            mHandler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 1000);
        }
    }

    /**
     * Marks that a seek is under way, reports the target to the listener, and posts the delayed
     * SEEK_TO.
     */
    private void sendSeekMessage() {
        mIsSeek = true;
        if (mListener != null) {
            mListener.onSeekBarSeekEnd(mWillSeekToTime);
            mBeginSeek = true;
        }
        mHandler.removeMessages(SEEK_TO);
        mHandler.sendEmptyMessageDelayed(SEEK_TO, SEEK_DELAY);
    }

    /**
     * Picks the held-key step from the duration, where Live counts as one hour. Under 10 min and
     * from 10 to 30 min the step is duration / 40 (8 min gives 12000 ms); under 10 min the
     * helper's long-press time is also set to 51 instead of 100. From 30 to 60 min the step is 30
     * s, and an hour or more gives 54 s. Without a player it stays at 20 s and the helper is not
     * touched.
     */
    public int getLongMoveOffset() {
        int pressCount = 20 * 1000;
        int duration = -1;
        if (mPlayerView != null) {
            if (mPlayerType == PlayerType.Live) {
                duration = 1000 * 60 * 60;
            } else {
                duration = mPlayerView.getDuration();
            }
        }
        if (duration >= 0) {
            mLongKeyDown.setLongTime(100);
            if (duration < (10 * 60 * 1000)) {//10min
                pressCount = duration / 40;
                mLongKeyDown.setLongTime(51);
            } else if (duration >= (10 * 60 * 1000) && duration < (30 * 60 * 1000)) {//30min
                pressCount = duration / 40;
            } else if (duration >= (30 * 60 * 1000) && duration < (60 * 60 * 1000)) {
                pressCount = 30 * 1000;
            } else if (duration >= (60 * 60 * 1000)) {
                pressCount = 54 * 1000;
            }
        }
        return pressCount;
    }

    /**
     * Uses the same duration bands and helper settings as getLongMoveOffset, giving the tap step.
     */
    public int getShortMoveOffset() {
        int pressCount = 20 * 1000;
        int duration = -1;
        if (mPlayerView != null) {
            if (mPlayerType == PlayerType.Live) {
                duration = 1000 * 60 * 60;
            } else {
                duration = mPlayerView.getDuration();
            }
        }
        if (duration >= 0) {
            mLongKeyDown.setLongTime(100);
            if (duration < (10 * 60 * 1000)) {//10min
                pressCount = duration / 40;
                mLongKeyDown.setLongTime(51);
            } else if (duration >= (10 * 60 * 1000) && duration < (30 * 60 * 1000)) {//30min
                pressCount = duration / 40;
            } else if (duration >= (30 * 60 * 1000) && duration < (60 * 60 * 1000)) {
                pressCount = 30 * 1000;
            } else if (duration >= (60 * 60 * 1000)) {
                pressCount = 54 * 1000;
            }
        }
        return pressCount;
    }

    /**
     * Formats ms as HH:MM:SS. For example, 3725000 gives 01:02:05. Hours are not wrapped, and
     * negative input gives "0".
     */
    protected String formatTime(int ms) {
        String timeFormat = null;
        if (ms < 0) {
            timeFormat = "0";
            return timeFormat;
        }
        int sec = ms / 1000;
        int min = sec / 60;
        int hour = min / 60;
        sec = sec % 60;
        min = min % 60;

        timeFormat = String.format("%02d:%02d:%02d", hour, min, sec);
        return timeFormat;
    }

    public void setLiveEpisodeStartTime(long starttime) {
        mLogger.info("startTime:" + starttime);
        this.mLiveEpisodeStartTime = starttime;
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        mListener = listener;
    }

    public interface OnSeekBarChangeListener {
        void onSeekBarSeekStart();

        void onSeekBarSeekEnd(int time);
    }

    /**
     * Returns -1 when the layout is absent, so callers can tell it is missing from a real
     * coordinate.
     */
    public float getBottomLayoutY() {
        return mBottomLayout != null ? mBottomLayout.getY() : -1;
    }

    public float getTopLayoutBottom() {
        return mTopTitleLayout != null ? mTopTitleLayout.getBottom() : -1;
    }

}
