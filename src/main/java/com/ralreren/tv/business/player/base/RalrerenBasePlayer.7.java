package com.ralreren.tv.business.player.base;

import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.prefs.SharedPrefsHelper;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.UserTVApi;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.ad.AdApi;
import com.ralreren.tv.business.member.activity.MemberStretchActivity;
import com.ralreren.tv.business.player.activity.PayGuideActivity;
import com.ralreren.tv.business.player.dialog.KickOutDialog;
import com.ralreren.tv.business.player.listener.OnLoadMoreDataListener;
import com.ralreren.tv.business.player.model.StreamModel;
import com.ralreren.tv.business.player.model.UserActionModel;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.business.player.report.ReportManager;
import com.ralreren.tv.business.player.tip.PlayTopPayTipManager;
import com.ralreren.tv.business.player.utils.PlayRecommendManager;
import com.ralreren.tv.business.player.utils.PlayTryLookManager;
import com.ralreren.tv.business.player.view.exit.PlayerExitView;
import com.ralreren.tv.business.player.view.menu.listener.OnMenuViewListener;
import com.ralreren.tv.business.player.view.playbill.PlayListView;
import com.ralreren.tv.business.player.view.playcontrol.BasePlayerControlView;
import com.ralreren.tv.db.entity.PlayRecord;
import com.letv.tv.player.core.listener.BufferListener;
import com.letv.tv.player.core.listener.FirstFrameListener;
import com.letv.tv.player.core.listener.MediaPlayerReleaser;
import com.letv.tv.player.core.listener.SoonEndListener;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import java.util.List;
import java.util.Observer;

public abstract class RalrerenBasePlayer implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener,
        View.OnClickListener, OnLoadMoreDataListener, PlayerExitView.OnSelectPlayBillListener, OnMenuViewListener, BufferListener,
        FirstFrameListener, MediaPlayerReleaser, SoonEndListener, BaseLetvPlayView.DataSourceSwitchCompleteListener,
        BaseLetvPlayView.SurfaceChangeListener, Observer {

    protected final TvLogger mLogger = new TvLogger(RalrerenBasePlayer.class.getSimpleName());
    public boolean isFullScreen;
    protected String TAG = RalrerenBasePlayer.class.getSimpleName();
    protected BasePlayerControlView mPlayControlLayout;
    protected int mLastPosition;
    protected int mCurrentPlayBillPage;
    protected boolean mIsBackFromOtherFlag;

    protected boolean mIsBurrow;

    protected String mCurrentStreamName;
    private String mUserWantedStream;
    protected String mVideoTitleName = "";
    protected int mRatio;
    protected long mDuration = 0;
    protected boolean mIsLiveSignalChnaged;
    protected List<StreamModel> mAvailableStreamList;
    protected String vFrom;
    protected List<VideoModel> mPlayBillDataList;
    protected boolean mIsSyncStreamWithSetting;
    //是否需要重新调用resume player
    protected boolean mIsNeedCallResumePlayer;
    protected boolean mIsNeedStartNormalPlay;

    protected PlayListView mPlaybillView;

    protected AdApi mAdApi;
    protected ReportManager mReportManager;
    protected PlayRecommendManager mPlayRecommendManager;
    //当前视频是否需要收费
    protected int mIsPayVideo;
    //vip续费引导
    protected PlayTopPayTipManager mPayTipManager;
    protected int mPlayTopTipType;
    protected boolean mCanShowPayTip;
    //试看引导
    protected int mTryLookTime;
    protected PlayTryLookManager mPlayTryLookManager;
    //心跳
    //本轮累计的心跳时长
    protected int mEachPlayerHeartBeat;
    protected int mHeartBeatCount;
    private int EXPIRE_TYPE_ONE;
    private int EXPIRE_TYPE_TWO;

    private AudioManager mAudioManager;
    private boolean mIsAudioFocusGain;
    protected long mCid;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;

    private int mPassTryLookTime;

    /*************************************************************************
     * 以下为直播点播公共方法
     *************************************************************************/

    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        // Keys are swallowed while the loading view shows, except BACK. The ad and then the
        // recommend ad get first chance at the key. If neither takes it, an open customer-service
        // view is closed and the key is consumed. Returning false passes the key on. onKeyDown
        // follows the same rules.
        boolean isTaken = true;
        if ((!isLoadingViewVisible() || i == KeyEvent.KEYCODE_BACK) && !handleAdKeyEvent(i, keyEvent)
                && !handleRecommendAdKeyEvent(i, keyEvent)) {
            if (isCustomServiceShown()) {
                showCustomServiceView(false);
            } else {
                isTaken = false;
            }
        }
        return isTaken;
    }

    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        boolean isTaken = true;
        mLogger.info("BasePlayerFragment onKeyDown isFullScreen =" + isFullScreen);
        if ((!isLoadingViewVisible() || i == KeyEvent.KEYCODE_BACK) && !handleAdKeyEvent(i, keyEvent)
                && !handleRecommendAdKeyEvent(i, keyEvent)) {
            if (isCustomServiceShown()) {
                showCustomServiceView(false);
            } else {
                isTaken = false;
            }
        }
        return isTaken;
    }

    public String getCurrentStreamName() {
        mLogger.debug("mCurrentStreamName:" + mCurrentStreamName);
        return mCurrentStreamName;
    }

    /**
     * Returns an empty string when the name is empty, when no stream list is loaded, or when no
     * stream matches.
     */
    private String getSelectStreamType(String steamName) {
        mLogger.debug("getSelectStreamType streamName:" + steamName);
        if (!TextUtils.isEmpty(steamName) && mAvailableStreamList != null) {
            for (StreamModel model : mAvailableStreamList) {
                if (model.getName().equals(steamName)) {
                    return model.getStreamType();
                }
            }
        }
        return "";
    }

    /**
     * 上传uop 操作记录
     *
     * @param type 分享、点赞
     */
    protected void uploadUserAction(String type) {
        mLogger.info("uploadUserAction type : " + type);
        if (LoginUtils.isLoggedIn()) {
            String vId = getVId();
            String isLive = isLive();

            UserTVApi.getInstance().uploadUserAction(TAG, vId, isLive, type, new ApiCallback<ApiBeans.UserActionBean>() {
                @Override
                public void onLoading() {
                    mLogger.info("onLoading");
                }

                @Override
                public void onResponse(ApiBeans.UserActionBean userActionBean) {
                    UserActionModel model = userActionBean.data;
                    if (model != null && model.isSuccess())
                    {
                        mLogger.info("success");
                    } else {
                        mLogger.info("fail");
                    }
                }

                @Override
                public void onError() {
                    mLogger.info("Error");
                }

                @Override
                public void onEmptyData() {
                    mLogger.info("empty Data");
                }
            });
        }
    }

    protected String getCid() {
        return String.valueOf(mCid);
    }

    /**
     * Returns false only when the user is not a sports VIP and canPlay is not 1. A VIP always has
     * authority and never sees the pay tip. preview set to 1 starts a try-look window of tryTime
     * seconds, stored in milliseconds: for example, tryTime 300 gives mTryLookTime 300000.
     */
    protected boolean hasPlayOrTryLookAuthority(int preview, int canPlay, int tryTime) {
        mLogger.info("hasPlayOrTryLookAuthority isPre:" + preview
                + " code:" + canPlay + " duration:" + tryTime);
        boolean hasPlayOrTryLookAuthority = true;
        if (LoginUtils.isLoggedIn() && LoginUtils.isSportVip()) {
            mCanShowPayTip = false;
        } else if (canPlay == 1) {
            if (preview == 1) {
                //试看临界点
                mCanShowPayTip = true;
                mPlayTopTipType = 3;
                // After a live signal change the remaining try-look time is kept instead of reset,
                // and the flag is cleared so the next call resets it as normal.
                if (!mIsLiveSignalChnaged) {
                    mTryLookTime = tryTime * 1000;
                    mPassTryLookTime = 0;
                }
                mIsLiveSignalChnaged = false;
            } else {
                mCanShowPayTip = false;
            }
        } else {
            hasPlayOrTryLookAuthority = false;
        }
        return hasPlayOrTryLookAuthority;
    }

    @Override
    public void releaseMediaPlayer() {
        mLogger.debug("releaseMediaPlayer");
        if (mPayTipManager != null) {
            mPlayTryLookManager.cancelTryLook();
        }
    }

    protected void requestEpisodesDetail(String chapterId, long vid) {

    }

    protected boolean isDisplayingAd() {
        return mAdApi != null && mAdApi.getDisplayApi() != null && mAdApi.getDisplayApi().isDisplaying();
    }

    /**
     * The field is cleared after destroy so that isDisplayingAd reports false afterwards.
     */
    protected void destroyAdApi() {
        if (mAdApi != null) {
            mAdApi.destroy();
            mAdApi = null;
        }
    }

    protected boolean handleAdKeyEvent(int keyCode, KeyEvent event) {
        return isDisplayingAd() && mAdApi.getDisplayApi().handleKeyEvent(keyCode, event);
    }

    protected boolean handleAdClickEvent() {
        return isDisplayingAd() && mAdApi.getDisplayApi().handleClickEvent();
    }

    protected boolean isDisplayingRecommendAd() {
        return mPlayRecommendManager != null && mPlayRecommendManager.isDisPlayingRecommend();
    }

    protected boolean handleRecommendAdClickEvent() {
        return mPlayRecommendManager != null && mPlayRecommendManager.isDisPlayingRecommend() && mPlayRecommendManager.handleClickEvent();
    }

    protected boolean handleRecommendAdKeyEvent(int keyCode, KeyEvent event) {
        return mPlayRecommendManager != null && mPlayRecommendManager.isDisPlayingRecommend() && mPlayRecommendManager.handleKeyEvent(keyCode, event);
    }

    /**
     * mIsAudioFocusGain is only ever set here; a refused request leaves it unchanged.
     * mAudioManager must be set before this call, because there is no null check as there is in
     * abandonAudioFocus.
     */
    protected void requestAudioFocus() {
        int result = mAudioManager.requestAudioFocus(mAudioFocusChangeListener,
                // Use the music stream.
                AudioManager.STREAM_MUSIC,
                // Request permanent focus.
                AudioManager.AUDIOFOCUS_GAIN);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            mLogger.info("request audio focus");
            mIsAudioFocusGain = true;
        }
    }

    protected void abandonAudioFocus() {
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
        }
    }

    // 跳转至支付引导
    protected void gotoPayGuide(int payType) {
        mLogger.debug("gotoPayGuide jumpType:" + payType);
        showControlUI(false);
        Intent intent = new Intent(getActivity(), PayGuideActivity.class);
        intent.putExtra("jump_type", payType);
        intent.putExtra("cid", getCid());
        // Request code 1 matches the pay branch in onActivityResult.
        getActivity().startActivityForResult(intent, 1);
    }

    protected void gotoMemberStretchActivity(String imgUrl) {
        mLogger.debug("gotoMemberStretchActivity()");
        showControlUI(false);
        Intent intent = new Intent(getActivity(), MemberStretchActivity.class);
        intent.putExtra("imgUrl", imgUrl);
        // Request code 4 matches the member stretch branch in onActivityResult, which sets
        // mIsNeedStartNormalPlay.
        getActivity().startActivityForResult(intent, 4);
    }

    /**
     * Request codes 1 and 3 come from the pay guide, and 4 from the member stretch page.
     * mIsBackFromOtherFlag is set on every return, so setLastPosition keeps the saved position.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        TvLogger.debug("dev_user", "onActivityResult");
        mLogger.debug("onActivityResult requestCode:" + requestCode + "resultCode:" + resultCode);
        mIsBackFromOtherFlag = true;
        if (requestCode == 1 || requestCode == 3) {
            // A resultCode of 1 counts as paid. jump_type 0 marks a return started from an ad, so
            // the ad is torn down. Otherwise the stream the user wanted before paying becomes the
            // current stream.
            if (resultCode == 1) {
                mPlayTryLookManager.cancelTryLook();
                int payType = 0;
                if (data != null) {
                    payType = data.getIntExtra("jump_type", 0);
                }
                mLogger.debug("onActivityResult jumpType:" + payType);
                if (payType == 0) {
                    mLogger.debug("from ad jump out");
                    destroyAdApi();
                } else if (mUserWantedStream != null) {
                    mCurrentStreamName = mUserWantedStream;
                    mLogger.debug("from video jump out mCurrentStreamName:" + mCurrentStreamName);
                    mIsSyncStreamWithSetting = false;
                    mUserWantedStream = null;
                }
                // These flags stop the normal resume path so that playback can be restarted after
                // payment.
                mIsNeedCallResumePlayer = false;
                mIsNeedStartNormalPlay = false;
                BaseLetvPlayView.oPenVideoFlag = false;
            } else if (requestCode == 3) {
                if (getActivity() != null && !(getActivity() instanceof MainActivity)) {
                    getActivity().finish();
                }
            }
        } else if (requestCode == 4) {
            mIsNeedCallResumePlayer = false;
            mIsNeedStartNormalPlay = true;
        }
    }

    protected void cancelTryLook() {
        mLogger.debug("cancelTryLook");
        if (mPayTipManager != null && mPayTipManager.isShowing()) {
            mPayTipManager.hide(false);
        }
        if (mPayTipManager != null) {
            mPlayTryLookManager.cancelTryLook();
        }
    }

    /**
     * The server submission is always sent and its result is ignored. The local record is written
     * only for logged-in users, with times converted from milliseconds to seconds.
     */
    protected void submitPlayRecords(long vid, String from, int hisTime) {
        UserTVApi.getInstance().submitVideoPlayerRecord(vid, from, hisTime, new ApiCallback<ApiBeans.FeedbackBean>() {

            @Override
            public void onLoading() {
            }

            @Override
            public void onResponse(ApiBeans.FeedbackBean result) {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onEmptyData() {
            }
        });

        if (LoginUtils.isLoggedIn()) {
            PlayRecord playRecord = new PlayRecord();
            playRecord.setFrom("4");
            playRecord.setTitle(mVideoTitleName);
            playRecord.setHtime(hisTime / 1000);
            playRecord.setVid(vid);
            playRecord.setUtime(System.currentTimeMillis() / 1000);
            playRecord.setVtime(mDuration / 1000);
            addPlayRecordToDB(playRecord);
        }
    }


    /**
     * The session is ended with kickOut before the dialog appears, so both buttons leave the
     * player screen, or go back to the home tab in MainActivity. Only the positive button starts a
     * new login.
     */
    protected void showKickOutEachOtherDialog() {
        mLogger.debug("showKickOutEachOtherDialog");
        LoginUtils.kickOut();
        KickOutDialog.Builder builder = new KickOutDialog.Builder(getActivity());
        builder.setTitle(R.string.ralreren_player_kick_out_dialog_title)
                .setPositiveButton(R.string.ralreren_player_kick_out_dialog_login_again, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (builder != null && builder.getDialog() != null) {
                            builder.getDialog().dismiss();
                        }

                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).backHomeTab();
                        } else {
                            getActivity().finish();
                        }

                        LoginUtils.login();
                    }
                })
                .setNegativeButton(R.string.ralreren_player_kick_out_dialog_cancel, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (builder != null && builder.getDialog() != null) {
                            builder.getDialog().dismiss();
                        }

                        if (getActivity() instanceof MainActivity) {
                            ((MainActivity) getActivity()).backHomeTab();
                        } else {
                            getActivity().finish();
                        }
                    }
                })
                .show();
    }

    @Override
    public void onLoadMoreData() {
        TvLogger.debug("PAGE", "load more data");
        // Pages hold 20 items. ifHaseMore is given the item count loaded so far, for example 40
        // after page 2, before the page number is advanced.
        if (mPlaybillView != null && (mPlaybillView.ifHaseMore(mPlayBillDataList, mCurrentPlayBillPage * 20))) {
            mCurrentPlayBillPage++;
            requestMorePlayBillList();
        }
    }


    /**
     * A saved position survives only when returning from another screen; otherwise playback starts
     * from the beginning.
     */
    protected void setLastPosition() {
        mLogger.debug("mIsBackFromOtherFlag:" + mIsBackFromOtherFlag + " mLastPosition:" + mLastPosition);
        if (!mIsBackFromOtherFlag && mLastPosition > 0) {
            mLastPosition = 0;
        }
    }

    /**
     * 检查是否需要显示会员续费提示
     */

    protected void checkReNewTipShow() {
        mLogger.debug("当前视频是否需要收费:"+mIsPayVideo);

        if (mIsPayVideo == 1) {
            if (LoginUtils.isLoggedIn()) {
                if (!TextUtils.isEmpty(LoginUtils.getUid2()) && LoginUtils.isSportVip()) {
                    // Nothing is shown until a server time string is present; if that string
                    // cannot be parsed, judgeTime becomes 0.
                    if (!TextUtils.isEmpty(mPlayRecommendManager.currentTime)) {
                        long judgeTime = NumberUtils.parseLong(mPlayRecommendManager.currentTime, 0);
                        // The sign is flipped so the logged value and expiredDays read as a
                        // positive count of days remaining.
                        int remainingDays = LoginUtils.getRemainingDays(judgeTime) * -1;
                        mLogger.debug("续费剩余天数："+remainingDays);

                        // If getVipExpireType returns -1, neither branch runs and mCanShowPayTip
                        // keeps its previous value.
                        if (getVipExpireType(judgeTime) == EXPIRE_TYPE_TWO) {
                            mLogger.debug("续费：强提示");
                            mCanShowPayTip = isShowVipRenewal(judgeTime, true);
                            if (mCanShowPayTip) {
                                mPlayTopTipType = 7;
                            }
                        } else if (getVipExpireType(judgeTime) == EXPIRE_TYPE_ONE) {
                            mLogger.debug("续费：弱提示");
                            mCanShowPayTip = isShowVipRenewal(judgeTime, false);
                            if (mCanShowPayTip) {
                                mPlayTopTipType = 6;
                            }
                        }
                        mPayTipManager.expiredDays = remainingDays;
                        // The control UI is hidden before the tip appears so that the two never
                        // overlap.
                        if (mCanShowPayTip) {
                            showControlUI(false);
                            mPlayControlLayout.hideTopLayoutControl(true);
                        }
                        if (mCanShowPayTip && mPayTipManager != null && !isExitViewShow()) {
                            // Type 6 is the weak renewal tip and hides itself; the strong tip,
                            // type 7, stays until it is dismissed.
                            if (mPlayTopTipType == 6) {
                                //弱提示自动隐藏
                                mPayTipManager.showAutoHide();
                            } else {
                                mPayTipManager.show();
                            }
                        }
                    }
                } else {
                    mCanShowPayTip = false;
                }
            } else {
                mCanShowPayTip = false;
            }
        } else {
            mCanShowPayTip = false;
        }
    }

    /**
     * 同一天内可重复显示；强提示（0-7天）间隔2天再弹，弱提示（8-31天）间隔5天再弹
     */
    private boolean isShowVipRenewal(long judgeTime, boolean isStrong) {
        String lastShowInfos = SharedPrefsHelper.getInstance().getString2("PLAYER_RENEWAL", LoginUtils.getUid2());
        if (TextUtils.isEmpty(lastShowInfos)) {
            SharedPrefsHelper.getInstance().putString("PLAYER_RENEWAL", LoginUtils.getUid2(), judgeTime + "###" + getVipExpireType(judgeTime));
            return true;
        } else {
            // The split assumes the value was written by this method; a value without "###" or
            // with a non-numeric part throws here.
            String lastShowVipRenewalDate = lastShowInfos.split("###")[0];
            int saveExpireDateType = Integer.valueOf(lastShowInfos.split("###")[1]);

            long lastShowTime = Long.valueOf(lastShowVipRenewalDate);
            int currentExpireType = getVipExpireType(judgeTime);
            mLogger.info("lastShowVipRenewalDate：" + lastShowTime);

            if (isStrong) {
                mLogger.info("---強提示---");
                if (saveExpireDateType == currentExpireType) {
                    mLogger.info("---(0,7)天后即将过期---");
                    // Math.abs makes the gap symmetric, so a judgeTime earlier than the saved
                    // time, such as after a clock change, is measured the same way. Integer
                    // division truncates, so 1.9 days counts as 1.
                    if (Math.abs(judgeTime - lastShowTime) / 86400000 >= 2) {
                        mLogger.info("---2天内没有显示,需要强提示---");
                        SharedPrefsHelper.getInstance().putString("PLAYER_RENEWAL", LoginUtils.getUid2(), judgeTime + "###" + getVipExpireType(judgeTime));
                        return true;
                    } else if (Math.abs(judgeTime - lastShowTime) / 86400000 == 0) {
                        return true;
                    } else {
                        mLogger.info("---2天内已经显示了一次,不需要强提示---");
                        return false;
                    }
                } else {
                    mLogger.info("---2次SaveExpireType不一致,需要强提示---");
                    SharedPrefsHelper.getInstance().putString("PLAYER_RENEWAL", LoginUtils.getUid2(), judgeTime + "###" + getVipExpireType(judgeTime));
                    return true;
                }
            } else {
                mLogger.info("---弱提示---");
                if (currentExpireType == saveExpireDateType) {
                    if (Math.abs(judgeTime - lastShowTime) / 86400000 >= 5) {
                        mLogger.info("---7天内没有显示,需要弱提示---");
                        SharedPrefsHelper.getInstance().putString("PLAYER_RENEWAL", LoginUtils.getUid2(), judgeTime + "###" + getVipExpireType(judgeTime));
                        return true;
                    } else if (Math.abs(judgeTime - lastShowTime) / 86400000 == 0) {
                        return true;
                    } else {
                        mLogger.info("---7天内已經显示,不需要弱提示---");
                        return false;
                    }
                } else {
                    mLogger.info("---2次SaveExpireType不一致,需要弱提示---");
                    SharedPrefsHelper.getInstance().putString("PLAYER_RENEWAL", LoginUtils.getUid2(), judgeTime + "###" + getVipExpireType(judgeTime));
                    return true;
                }
            }
        }
    }

    /**
     * Tiers come from LoginUtils.getRemainingDays, where negative values mean days still left in
     * the code's own sign convention. From -31 up to but not including -7 gives EXPIRE_TYPE_ONE,
     * the weak tip. From -7 through 0 gives EXPIRE_TYPE_TWO, the strong tip. Anything else returns
     * -1.
     */
    public int getVipExpireType(long judgeTime) {
        int remainingDays = LoginUtils.getRemainingDays(judgeTime);
        if ((remainingDays >= -31) && (remainingDays < -7)) {
            return EXPIRE_TYPE_ONE;
        } else if ((remainingDays >= -7) && (remainingDays <= 0)) {
            return EXPIRE_TYPE_TWO;
        }
        return -1;
    }


    /**
     * Reports playback heartbeat on a stepped schedule and re-arms itself every second through
     * handler message 19. Any accumulated time is flushed at once while the network is up, so
     * after a connected tick the counter is back at zero and the threshold branches below match
     * only when the flush was skipped. The interval grows 15s, then 60s, then 180s for every later
     * round; mHeartBeatCount is held at 2 so the 180s step repeats.
     */
    protected void uploadPlayerHeartBeat(boolean isPlayerCreated, boolean continueNext, boolean isNetConnected) {
        if (isPlayerCreated) {
            if (mReportManager != null) {
                //网络可用时立即上报本轮已累计的心跳时长
                if (isNetConnected && mEachPlayerHeartBeat != 0) {
                    mReportManager.reportPlayerSendHeartbeat(getCurrentPlayPosition(), mEachPlayerHeartBeat, mRatio, mIsBurrow, vFrom);
                    mHeartBeatCount++;
                    //下次从0开始重新计算
                    mEachPlayerHeartBeat = 0;
                }

                //首次累计满15s上报
                if (mHeartBeatCount == 0 && mEachPlayerHeartBeat == 15) {
                    mReportManager.reportPlayerSendHeartbeat(getCurrentPlayPosition(), mEachPlayerHeartBeat, mRatio, mIsBurrow, vFrom);
                    //完成15s输出，开始计算60首次输出
                    mHeartBeatCount++;
                    //下次从0开始重新计算
                    mEachPlayerHeartBeat = 0;

                } else if (mHeartBeatCount == 1 && mEachPlayerHeartBeat == 60) {
                    mReportManager.reportPlayerSendHeartbeat(getCurrentPlayPosition(), mEachPlayerHeartBeat, mRatio, mIsBurrow, vFrom);
                    //完成60s输出，开始计算180首次输出
                    mHeartBeatCount++;
                    //下次从0开始重新计算
                    mEachPlayerHeartBeat = 0;
                } else if (mHeartBeatCount >= 2 && mEachPlayerHeartBeat == 180) {
                    mReportManager.reportPlayerSendHeartbeat(getCurrentPlayPosition(), mEachPlayerHeartBeat, mRatio, mIsBurrow, vFrom);
                    mHeartBeatCount = 2;
                    //下次从0开始重新计算
                    mEachPlayerHeartBeat = 0;
                }

            }
        }

        // Any pending tick is removed before a new one is posted, so repeated calls never leave
        // two tick chains running at once.
        if (getHandler().hasMessages(19)) {
            getHandler().removeMessages(19);
        }

        // Passing continueNext as false stops the loop, because the pending tick was already
        // removed above.
        if (continueNext) {
            getHandler().sendEmptyMessageDelayed(19, 1000L);
        }
    }


}
