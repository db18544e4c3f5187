package com.ralreren.tv.business.player.base;

import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralreren.common.base.VideoPlay;
import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.thread.ThreadPoolManager;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.business.player.cde.CdeManager;
import com.ralreren.tv.business.player.listener.OnLoadMoreDataListener;
import com.ralreren.tv.business.player.listener.OnMenuItemClickListener;
import com.ralreren.tv.business.player.model.StreamModel;
import com.ralreren.tv.business.player.report.ReportManager;
import com.ralreren.tv.business.player.thread.RequestDownloadSpeedRunnable;
import com.ralreren.tv.business.player.tip.PlayTopPayTipManager;
import com.ralreren.tv.business.player.utils.PlayMenuUtil;
import com.ralreren.tv.business.player.view.exit.PlayerExitView;
import com.ralreren.tv.business.player.view.menu.LetvMenuView;
import com.ralreren.tv.business.player.view.menu.listener.OnMenuViewListener;
import com.ralreren.tv.business.player.view.menu.model.Column;
import com.ralreren.tv.business.player.view.playbill.PlayListView;
import com.ralreren.tv.business.player.view.playcontrol.BasePlayerControlView;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.widgets.RalreRenToast;
import com.letv.tv.player.core.listener.BufferListener;
import com.letv.tv.player.core.listener.FirstFrameListener;
import com.letv.tv.player.core.listener.MediaPlayerReleaser;
import com.letv.tv.player.core.listener.SoonEndListener;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Random;

public abstract class RalrerenBasePlayer implements MediaPlayer.OnErrorListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnBufferingUpdateListener,
        View.OnClickListener, OnLoadMoreDataListener, PlayerExitView.OnSelectPlayBillListener, OnMenuViewListener,
        BufferListener, FirstFrameListener, MediaPlayerReleaser, SoonEndListener,
        BaseLetvPlayView.DataSourceSwitchCompleteListener, BaseLetvPlayView.SurfaceChangeListener, Observer {

    public class ScaleColumnListener implements OnMenuItemClickListener {

        @Override
        public void onClicked(int row) {
            mLogger.e("scale onClicked row:" + row);
            switchScale(row);
        }
    }

    public class ConnectColumnListener implements OnMenuItemClickListener {

        @Override
        public void onClicked(int row) {
            mLogger.e("connect onClicked row:" + row);
            switch (row) {
            case 0:
            case 1:
                // custom server
                showCustomServiceView(true);
                break;
            default:
                break;
            }
        }
    }

    protected void executeHideAllUILayout() {
        if (isMenuViewVisible()) {
            showPlayerMenu(false);
        }
        if (isGuideShown()) {
            showGuideView(false);
        }
        if (isCustomServiceShown()) {
            showCustomServiceView(false);
        }
        if (isPauseViewVisible()) {
            showPauseView(false, true);
        }
        if (isPlaybillViewVisible()) {
            setPlaybillView(false, true);
        }
        if (isControlViewVisible()) {
            showControlUI(false);
        }
        if (isPlayBufferVisible()) {
            showBuffer(false, 0);
        }
        if (mPayTipManager != null && mPayTipManager.isShowing()) {
            mPayTipManager.hide(false);
        }
        if (isPlayerErrorViewVisible()) {
            showPlayerErrorView(false, -1, null);
        }
        // This repeats the buffer check above; a second call is harmless since showBuffer(false,
        // 0) only hides.
        if (isPlayBufferVisible()) {
            showBuffer(false, 0);
        }
        if (isExitViewShow()) {
            showExitView(false);
        }
        showPlayEndTipView(false);
        showPlayContinueView(false);
    }

    protected void hideAllUILayout() {
        // Hiding goes through message 15 on the handler, so the views are touched on the handler's
        // thread and in order after earlier queued UI messages.
        getHandler().sendEmptyMessage(15);
    }

    public void onBackPressed() {
        if (!handleUILayoutBackPressed()) {
            exitCommon();
        }
    }

    public void showExit() {
        if (!handleUILayoutBackPressed()) {
            showExitView(true);
        }
    }

    protected void exitCommon() {
        // A second back press within 3000 ms of the toast finishes the activity; otherwise the
        // toast is shown and the window restarts from now.
        if (System.currentTimeMillis() - mExitTime > 3000) {
            RalreRenToast.getInstance().makeText(R.string.exit_player_tips,
                    Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            getActivity().finish();
        }
    }

    protected int getPlayBeginPosition() {
        int seekPos = 0;
        // Resuming from the last position applies only to player type 0; other types always start
        // at 0.
        if (mLastPosition > 0 && mPlayerType == 0) {
            seekPos = mLastPosition;
        }
        mLogger.e("seekPos:" + seekPos);
        return seekPos;
    }

    protected int getRandomForBuffer() {
        mLogger.e("getRandomForBuffer");
        int progress;
        Random random = new Random();
        // nextInt(15) yields 0..14; values below 10 are lifted by 5, so the result is always in
        // 5..14 (e.g. 3 becomes 8, 12 stays 12).
        progress = random.nextInt(15);
        if (progress < 10) {
            progress = progress + 5;
        }
        return progress;
    }

    /** BufferListener */
    @Override
    public void onNeedBuffer() {
        mLogger.e("onNeedBuffer()");
        // 缓冲
        if (isPauseViewVisible()) {
            showPauseView(false, true);
        }

        mBufferProgress = getRandomForBuffer();
        // While the loading view is up, the buffer view stays hidden so the two indicators never
        // show together.
        if (isLoadingViewVisible()) {
            showBuffer(false, 0);
        } else {
            showBuffer(true, mBufferProgress);
        }

        uploadCdePlayDate(5);

        if (mReportManager != null && !isDisplayingAd()) {
            // The seek flag is shared through the control view class and cleared here, so only the
            // first buffer after a seek is reported as drag-caused.
            if (BasePlayerControlView.sIsSeeked) {
                mReportManager.reportPlayerBeginBuffer(getCurrentPlayPosition(), VideoPlay.BufferCause.Drag,
                        mRatio, mIsBurrow, vFrom);
                BasePlayerControlView.sIsSeeked = false;
            } else {
                mReportManager.reportPlayerBeginBuffer(getCurrentPlayPosition(), VideoPlay.BufferCause.BlockNormalPlay,
                        mRatio, mIsBurrow, vFrom);
            }
            uploadPlayerHeartBeat(true, false, true);
        }

        // Any running speed request is stopped before a new one starts, so at most one request
        // from this player updates the speed text.
        if (mDownloadSpeedRequest != null) {
            mDownloadSpeedRequest.stopSelf();
        }
        mDownloadSpeedRequest = new RequestDownloadSpeedRunnable(mLinkshellUrl, mPlayBufferDownloadSpeed, cdeManager);
        ThreadPoolManager.execute2(mDownloadSpeedRequest);
    }

    /** BufferListener */
    @Override
    public void onHideBuffer() {
        mLogger.e("onHideBuffer");
    }

    @Override
    public void onBufferUpdating(int progress) {
        mLogger.e("Play:onBufferUpdating,progress:" + progress);
        // 缓冲
        mBufferProgress = progress < mBufferProgress ? mBufferProgress : progress;
        if (isPlayBufferVisible()) {
            showBuffer(true, mBufferProgress);
        } else {
            showBuffer(false, 0);
        }
    }

    @Override
    public void onBufferUpdating(int progress, int currentspeed) {
        mLogger.e("onBufferUpdating progress:" + progress + " currentspeed:" + currentspeed);
    }

    @Override
    public void onBufferOver() {
        mLogger.e("Play:onBufferOver");
        showBuffer(false, 0);
        uploadCdePlayDate(6);
        setIsBufferingFalse();
        if (mReportManager != null && !isDisplayingAd()) {
            mReportManager.reportPlayerEndBuffer(mRatio, mIsBurrow, vFrom);
            uploadPlayerHeartBeat(false, true, false);
        }
        if (mDownloadSpeedRequest != null) {
            mDownloadSpeedRequest.stopSelf();
        }
    }

    @Override
    public void onTimeDB(String content) {
        mLogger.e("onTimeDB content:" + content);
    }

    // / MediaPlayer.OnBufferingUpdateListener

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // SeekBar滑块的第二进度绘制
        if (mPlayControlLayout != null) {
            mPlayControlLayout.setSecondProgress(mDuration, percent);
        }
    }

    protected void combineLetvMenuViewData() {
        mLogger.e("combineLetvMenuViewData");
        if (menuData == null) {
            mLogger.e("menu data is not null");
            menuData = new ArrayList<Column>();
        }

        if (menuData.size() == 0) {
            mLogger.e("menu data size is zero");
            Column colStream = PlayMenuUtil.getStreamsColumn(RalreRenApplication.getApplication().getResources(),
                    mAvailableStreamList);
            if (colStream != null) {
                menuData.add(colStream);
            }
            Column colScale = PlayMenuUtil.getScaleColumn(RalreRenApplication.getApplication().getResources());
            menuData.add(colScale);
            Column colConnect = PlayMenuUtil.getConnectColumn(RalreRenApplication.getApplication().getResources());
            menuData.add(colConnect);
            int count = menuData.size();
            // Three columns mean the stream column was built; two mean no stream column, so scale
            // and connect shift to indices 0 and 1. The listener and status arrays are indexed by
            // column and must match this layout.
            if (count == 3) {
                // init status memory array
                statusArray = new int[count];
                mMenuViewClickListeners = new OnMenuItemClickListener[count];

                // init click listeners
                mMenuViewClickListeners[0] = new StreamColumnListener();
                mMenuViewClickListeners[1] = new ScaleColumnListener();
                mMenuViewClickListeners[2] = new ConnectColumnListener();

                // 高清码流
                int position = 0;
                StreamModel info = null;
                // If no stream name matches the current one, the stream column's selection stays
                // at row 0.
                for (int i = 0; i < mAvailableStreamList.size(); i++) {
                    // This logs the previous entry, so the first pass prints null.
                    mLogger.d("play stream code \uff1a " + info);
                    info = mAvailableStreamList.get(i);
                    if (info != null) {
                        if (info.getName().equals(mCurrentStreamName)) {
                            position = i;
                            break; // find the right position to initialize
                        }
                    }
                }
                statusArray[0] = position;
                statusArray[1] = mRatio;
                statusArray[2] = 0;
            } else if (count == 2) {
                statusArray = new int[count];
                mMenuViewClickListeners = new OnMenuItemClickListener[count];

                mMenuViewClickListeners[0] = new ScaleColumnListener();
                mMenuViewClickListeners[1] = new ConnectColumnListener();

                statusArray[0] = mRatio;
                statusArray[1] = 0;
            }
            // Menu data and status are only built once, while the list is empty; later calls just
            // restore the saved status.
            mLetvMenuView.setDataSource(menuData, 0, statusArray);
        }
        if (mLetvMenuView != null) {
            // 恢复
            mLetvMenuView.recovery(statusArray);
        }

        // The stream column is found by its display name, and the returned row drives the VIP icon
        // for that stream.
        int streamRow = mLetvMenuView.setClumnSelectedItem("\u7801\u6d41", mCurrentStreamName);
        handlerSelectStream(streamRow);
    }

    @Override
    public void update(Observable observable, Object data) {
        mLogger.d("login update status and mIsVisibleToUser: " + mIsVisibleToUser + " isDisplayingAd() : "
                + isDisplayingAd());
        if (mIsVisibleToUser) {
            if (LoginUtils.isLoggedIn()) {
            }
        }

    }

    protected void changeStreamCode(String streamCode) {
        mLogger.e("switch stream code : " + mCurrentStreamName);
        // A player that cannot switch source in place, or any player whose type is not 0, is
        // paused before the stream changes.
        if ((mPlayerView != null && mPlayerView.isPlaying() && !mPlayerView.isSupportSwithDataSource())
                || (mPlayerView.isSupportSwithDataSource() && mPlayerType != 0)) {
            mPlayerView.pause();
        }
        if (mReportManager != null && !isDisplayingAd()) {
            mReportManager.reportPlayerSwitchBitStream(mCurrentStreamName, mRatio, mIsBurrow, vFrom);
            uploadPlayerHeartBeat(true, false, true);
        }
        // The position is saved before the switch so playback can seek back to it, through message
        // 1000 and getPlayBeginPosition.
        mLastPosition = mPlayerView.getCurrentPosition();

        if (mPayTipManager != null
                && (mPlayTopTipType == 6 || mPlayTopTipType == 7)) {
            mCanShowPayTip = false;
        }
        // Without in-place switching the whole UI is hidden and the full loading view shown; with
        // it only the small switch-stream view appears.
        if ((mPlayerView != null && !mPlayerView.isSupportSwithDataSource())
                || (mPlayerView.isSupportSwithDataSource() && mPlayerType != 0)) {
            hideAllUILayout();
            showLoadingView(true);
        } else {
            showSwitchStreamView(true);
        }
        channgeStream(streamCode);

        // 未付费用户切换到1080P码流时，提示开通会员
        if (mIsPay == 0 && "1080P".equals(mCurrentStreamName)) {
            showMemberToast();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int errorCode, int msg) {
        if (isDisplayingAd()) {
            mLogger.d("play ad error what \uff1a " + errorCode);
        } else {
            mLogger.d("play normal video error what \uff1a " + errorCode);
        }
        if (mReportManager != null) {
            mReportManager.reportBottomPlayerError(errorCode + "", "");
        }

        handlePlayerError(RalreRenApplication.getApplication().getString(R.string.ralreren_media_player_error));
        // Returning false tells MediaPlayer the error was not handled, so it may go on to call its
        // completion listener.
        return false;
    }

    public void setNeedSmallBufferLayout(boolean isNeed) {
        mIsNeedSmallBufferLayout = isNeed;
    }

    @Override
    public void onMenuViewItemClicked(int row, int col) {// row,col
        mLogger.e("onMenuViewItemClicked row:" + row + " col:" + col);
        showPlayerMenu(false);

        // The chosen row is stored per column before the listener runs, so reopening the menu
        // restores the choice.
        statusArray[col] = row;
        if (mMenuViewClickListeners != null) {
            if (mMenuViewClickListeners[col] != null) {
                mMenuViewClickListeners[col].onClicked(row);
            }
        }
    }

    @Override
    public void onMenuViewItemSelected(float x, float y, int width, int height) {
        mLogger.e("onMenuViewItemSelected" + " startX = " + x + "  startY = " + y + " width = " + width + "  height = " + height);
        Rect r = new Rect((int) x, (int) y, (int) x + width, (int) y + height);
    }

    @Override
    public void onMenuViewItemSelectedHandler(int row, int col) {
        mLogger.d("onMenuViewItemSelectedHandler row:" + row + " col:" + col);
        if (menuData != null) {
            // Stream selection sits in column 0 with three menu columns and column 1 with four,
            // where column 0 holds the signal source.
            if (menuData.size() == 3) {
                switch (col) {
                case 0:// 清晰度
                    if (AppBuildConfig.getInstance().isSupportHighStreamTryLook()) {
                        handlerSelectStream(row);
                    }
                    break;
                default:
                    break;
                }
            } else if (menuData.size() == 4) {
                switch (col) {
                case 0:// 信号源
                    handleLiveSignalVip(row);
                    break;
                case 1:// 清晰度
                    if (AppBuildConfig.getInstance().isSupportHighStreamTryLook()) {
                        handlerSelectStream(row);
                    }
                    break;
                default:
                    break;
                }
            }
        }
    }

    /**
     * handle live signal VIP icon
     */
    protected void handleLiveSignalVip(int row) {
    }

    protected void handlerSelectStream(int row) {
        mLogger.e("handlerSelectStream row:" + row);
        if (mAvailableStreamList == null || menuData == null) {
            return;
        }
        // The stream column index follows the same 3 or 4 column layout as
        // onMenuViewItemSelectedHandler.
        int column = 0;
        if (menuData != null) {
            if (menuData.size() == 3) {
                column = 0;
            } else if (menuData.size() == 4) {
                column = 1;
            }
        }

        // Rows outside the stream list are ignored, so rows of other columns don't index past the
        // list.
        if (row >= 0 && row < mAvailableStreamList.size()) {
            StreamModel temp = mAvailableStreamList.get(row);
            // Child 2 of the column's layout is taken as the VIP icon; this depends on the menu
            // view building that exact child order.
            ImageView vipImg = (ImageView) (((LinearLayout) mLetvMenuView.getContainer().getChildAt(column)).getChildAt(2));
            if (vipImg != null) {
                if (temp.isNeedCharge()) {
                    mLogger.d("handlerSelectStream vip visible");
                    vipImg.setVisibility(View.VISIBLE);
                } else {
                    mLogger.d("handlerSelectStream vip gone");
                    vipImg.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onMenuViewShow() {
        mLogger.e("onMenuViewShow");
    }

    @Override
    public void onMenuViewHide() {
        mLogger.e("onMenuViewHide");
    }

    public void handleFragmentMessage(Message msg) {
        switch (msg.what) {
        case 2:
            showControlUI(false);
            break;

        case 4:
            showControlUI(true);
            mPlayControlLayout.hideBottomLayoutControl(true);
            // Showing the controls restarts the 8-second auto-hide timer (message 5) so a new show
            // gets the full delay.
            if (getHandler().hasMessages(5)) {
                getHandler().removeMessages(5);
            }
            getHandler().sendEmptyMessageDelayed(5, 8000L);
            break;

        case 3: // 自动隐藏播放菜单
            showPlayerMenu(false);
            break;

        case 5: // 自动隐藏Player
            mPlayControlLayout.hideBottomLayoutControl(false);
            showControlUI(false);
            break;

        case 6: // 显示加载动画
            showPlayLoadingView(true);
            break;
        case 7: // 隐藏加载动画
            showPlayLoadingView(false);
            break;
        case 8:
            showGuideView(true);
            SpRalreRenApp.getInstance().setPlayDate(TimeFormatUtil.getCurrentDateString());
            break;
        case 9:
            showGuideView(false);
            break;
        // 播放目标不存在
        case 10:
            showPlayerErrorView(true, 201, "");
            break;
        // 播放错误
        case 11:
            showPlayerErrorView(true, -1, (String) msg.obj);
            break;

        // 下方播出单
        case 12:
            if (mPlaybillView != null) {
                mPlaybillView.clearAnimation();
            }
            setPlaybillView(true, (Boolean) msg.obj);
            break;
        case 13:
            if (mPlaybillView != null) {
                mPlaybillView.clearAnimation();
            }
            setPlaybillView(false, true);
            break;
        case 14: // 自动隐藏播出单
            autoHidePlaybill();
            break;
        case 15:
            executeHideAllUILayout();
            break;
        case 16:
            // 每5分钟上报一次用户行为
            uploadUserAction("5");
            getHandler().removeMessages(16);
            // Removing before re-sending keeps a single pending message 16, so reports run about
            // every 300000 ms (5 minutes) and never double up.
            getHandler().sendEmptyMessageDelayed(16, 300000L);
            break;
        case 18:
            // Top pay tip is suppressed in card view mode and after a stream switch while tip type
            // 6 or 7 is shown.
            if (mCanShowPayTip && !mIsCardViewMode && mPayTipManager != null) {
                mPayTipManager.show();
            }
            break;
        case 19:
            mEachPlayerHeartBeat++;
            uploadPlayerHeartBeat(true, true, false);
            break;
        case 20:
            mLogger.e("MSG_CDE_READY");
            // Playback starts only when both the CDE and the link shell are ready; otherwise
            // readiness is polled again every 1000 ms.
            if (cdeManager != null && cdeManager.isCdeReady() && cdeManager.isLinkshellReady()) {
                playByLinkshellAndCde(mPlayUrl);
            } else {
                getHandler().sendEmptyMessageDelayed(20, 1000L);
            }
            break;
        case 21:
            showSwitchStreamView(false);
            break;
        case 1000:
            mPlayerView.seekTo(getPlayBeginPosition());
            break;
        default:
            break;
        }
    }

    /**
     * 处理退出页面视图的按键事情
     * 
     * @param keyCode
     *            按键代码
     * @param event
     *            按键事件
     * @return 是否需要额外处理按键事件 -1：不需要额外处理 0：不消耗按键，系统执行下一步框架处理 1：消耗按键，系统不再执行下一步框架处理
     */
    protected int handleExitViewKeyEvent(int keyCode, KeyEvent event) {
        mLogger.e("handleExitViewKeyEvent, keyCode=" + keyCode);
        int result = 0;
        switch (keyCode) {

        case KeyEvent.KEYCODE_MENU:
            result = 1;
            break;
        case KeyEvent.KEYCODE_DPAD_UP:
        case KeyEvent.KEYCODE_DPAD_DOWN:
        case KeyEvent.KEYCODE_DPAD_LEFT:
        case KeyEvent.KEYCODE_DPAD_RIGHT:
            result = -1;
            break;
        default:
            break;
        }

        return result;
    }

    protected boolean isPlaybillViewVisible() {

        return mPlaybillView != null && mPlaybillView.getVisibility() == View.VISIBLE;

    }

    protected void showPlaybillView(boolean isShow) {
        showPlaybillView(isShow, true);
    }

    protected void showPlaybillView(boolean isShow, boolean isAutoHide) {
        mLogger.e("showPlaybillView isShow:" + isShow + " isAutoHide:" + isAutoHide);
        // Pending show and hide messages are dropped first so only the latest request takes
        // effect.
        getHandler().removeMessages(12);
        getHandler().removeMessages(13);
        if (isShow) {
            if (getHandler().hasMessages(5)) {
                getHandler().removeMessages(5);
            }
            getHandler().sendEmptyMessage(4);

            Message message = getHandler().obtainMessage();
            message.what = 12;
            // The auto-hide flag travels as a Boolean in the message object and is cast back when
            // message 12 is handled.
            message.obj = isAutoHide;
            getHandler().sendMessage(message);

            if (isPlayContinueViewShow()) {
                showPlayContinueView(false);
            }

        } else {
            if (getHandler().hasMessages(4)) {
                getHandler().removeMessages(4);
            }
            getHandler().sendEmptyMessage(13);
            // Hiding the playbill also hides the controls at once through message 5.
            getHandler().sendEmptyMessage(5);
        }
    }

    protected void autoHidePlaybill() {
        mLogger.e("autoHidePlaybill");
        if (mPlaybillView != null && mPlaybillView.isAutoHide()) {
            mPlaybillView.clearAnimation();
            setPlaybillView(false, true);
        }
    }

    protected void setPlaybillView(boolean isShow, boolean isAutoHide) {
    }

    /**
     * 处理播出单的按键事情
     * 
     * @param keyCode
     *            按键代码
     * @param event
     *            按键事件
     * @return 是否需要额外处理按键事件 -1：不需要额外处理 0：不消耗按键，系统执行下一步框架处理 1：消耗按键，系统不再执行下一步框架处理
     */
    protected int handlePlaybillViewEvent(int keyCode, KeyEvent event) {
        mLogger.e("handlePlaybillViewEvent, keyCode=" + keyCode);
        int result = 0;

        // Any key on the playbill restarts its 8-second auto-hide timer (message 14).
        getHandler().removeMessages(14);
        getHandler().sendEmptyMessageDelayed(14, 8000L);

        switch (keyCode) {
        case KeyEvent.KEYCODE_DPAD_DOWN:
        case KeyEvent.KEYCODE_DPAD_LEFT:
        case KeyEvent.KEYCODE_DPAD_RIGHT:
        case KeyEvent.KEYCODE_DPAD_CENTER:
            result = -1;
            break;
        case KeyEvent.KEYCODE_BACK:
        case KeyEvent.KEYCODE_ESCAPE:
            showPlaybillView(false);
            result = 1;
            break;

        default:
            break;
        }

        return result;
    }

    protected OnMenuItemClickListener[] mMenuViewClickListeners;

    protected List<StreamModel> mAvailableStreamList;

    protected ArrayList<Column> menuData = null;
    protected int[] statusArray;
    protected final TvLogger mLogger = new TvLogger("RalrerenBasePlayer");

    protected int mIsPay;

    private boolean mIsNeedSmallBufferLayout;

    private TextView mPlayBufferDownloadSpeed;
    private RequestDownloadSpeedRunnable mDownloadSpeedRequest;

    protected ReportManager mReportManager;

    /** 是否可以显示播放器页面顶部提示view */
    protected boolean mCanShowPayTip;
    /** 顶部提示栏的类型 */
    protected int mPlayTopTipType;
    /** App是否对用户可见的标志位 */
    protected boolean mIsVisibleToUser;
    protected PlayTopPayTipManager mPayTipManager;
    /** 上次播放到的位置 */
    protected int mLastPosition;
    /** 播放心跳次数 */
    protected int mEachPlayerHeartBeat;
    /** 是否被换播 */
    protected boolean mIsBurrow;
    /** 当前码流名称 */
    protected String mCurrentStreamName;
    /** 标识播放页面的来源页面 */
    protected String vFrom;
    /** 从卡片页面进入的时候，不显示顶上的付费提示框 */
    protected boolean mIsCardViewMode;
    protected long mDuration = 0L;
    protected int mBufferProgress = 0;
    /** 播放器播放类型 */
    protected int mPlayerType;
    /** 播放时的比例布局 */
    protected int mRatio;

    private long mExitTime = 0L;

    // 播放页面动态交互控件
    protected BaseLetvPlayView mPlayerView;
    protected PlayListView mPlaybillView;
    protected LetvMenuView mLetvMenuView;
    protected BasePlayerControlView mPlayControlLayout;

    // CDE相关
    private CdeManager cdeManager;
    private String mPlayUrl;
    private String mLinkshellUrl;

}
