package com.ralreren.tv.business.player.base;

import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.thread.ThreadPoolManager;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.PlayerTVApi;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.player.cde.CdeManager;
import com.ralreren.tv.business.player.listener.OnLoadMoreDataListener;
import com.ralreren.tv.business.player.model.DrmPlayAuthModel;
import com.ralreren.tv.business.player.model.TryLookInfo;
import com.ralreren.tv.business.player.report.ReportManager;
import com.ralreren.tv.business.player.tip.PlayTopPayTipManager;
import com.ralreren.tv.business.player.utils.ErrInfoUtil;
import com.ralreren.tv.business.player.utils.PlayTryLookManager;
import com.ralreren.tv.business.player.utils.PlayUtil;
import com.ralreren.tv.business.player.view.exit.PlayerExitView;
import com.ralreren.tv.business.player.view.menu.listener.OnMenuViewListener;
import com.ralreren.tv.business.player.view.playcontinuetipview.PlayContinueTipView;
import com.ralreren.tv.db.GreenDaoManager;
import com.ralreren.tv.db.entity.PlayRecord;
import com.ralreren.tv.db.gen.PlayRecordDao;
import com.ralreren.tv.utils.LetvViewUtils;
import com.ralreren.tv.widgets.RalreRenToast;
import com.letv.tv.player.core.listener.BufferListener;
import com.letv.tv.player.core.listener.FirstFrameListener;
import com.letv.tv.player.core.listener.MediaPlayerReleaser;
import com.letv.tv.player.core.listener.SoonEndListener;
import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * 播放器基类
 *
 */

public abstract class RalrerenBasePlayer implements MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        View.OnClickListener,
        OnLoadMoreDataListener,
        PlayerExitView.OnSelectPlayBillListener,
        OnMenuViewListener,
        BufferListener,
        FirstFrameListener ,
        MediaPlayerReleaser,
        SoonEndListener,
        BaseLetvPlayView.DataSourceSwitchCompleteListener ,
        BaseLetvPlayView.SurfaceChangeListener ,
        Observer {
    protected final TvLogger mLogger = new TvLogger("RalrerenBasePlayer");
    protected String TAG = "RalrerenBasePlayer";
    /**
     * 是否为全屏
     */
    public boolean isFullScreen;
    protected int isDrm;
    protected int isPay;
    protected String path;
    protected String screenings;
    protected String encodeId;
    protected String streamName;
    protected String storepath;
    protected long vid;
    /**
     * 当前流名称
     */
    protected String mCurrentStreamName;

    protected ReportManager mReportManager;
    private CdeManager cdeManager;
    private String mLinkshellUrl;
    protected int mPlayerType;
    protected int mLiveTimeShift;
    protected String vFrom;
    protected final PlayTryLookManager.PlayTryLookListener mPlayTryLookListener;
    /**
     * 续播时间
     */
    protected long mContinueTime;
    /**
     * 播放顶部提示类型
     */
    protected int mPlayTopTipType;
    /**
     * 是否购买支付
     */
    protected int mIsPay;
    protected PlayTopPayTipManager mPayTipManager;
    protected boolean mCanShowPayTip;
    /**
     * 播放视图
     */
    protected RelativeLayout mPlayerUILayout;
    private ImageView mGuideView;
    private PlayContinueTipView mPlayContinueTipView;
    protected boolean mCanShowPlayEndTip;
    protected boolean mIsCardViewMode, mIsBurrow;
    /**
     * 清晰度
     */
    protected int mRatio;
    protected String mCurVedioStreamUrl;
    @Override
    public void playSoonEnd(boolean success){
        mLogger.info("playSoonEnd");
        if (success){
            // The end-of-play tip appears only for VOD (type 0) in full screen when a next video
            // exists, and not when it is already up.
            if (isFullScreen
                    && getNextVideoTitle() != null
                    && !isPlayEndTipViewVisiable() && mPlayerType == 0
                    ) {
                showPlayEndTipView(true);
                mCanShowPlayEndTip = true;
            }
        } else {
            // A failed soon-end signal hides an open tip and clears mCanShowPlayEndTip so it is
            // not reshown later.
            if (isPlayEndTipViewVisiable()){
                showPlayEndTipView(false);
                mCanShowPlayEndTip = false;
            }
        }
    }

    protected void showGuideView(boolean isShow){
        mLogger.info("showGuideView isShow:"+isShow);
        if (isShow){
            // The guide is shown only in full screen, outside card mode, and when no other overlay
            // is up, so it never covers a menu, an ad or a tip.
            if (isPlaybillViewVisible()||isMenuViewVisible()||isDisplayingAd()||isLoadingViewVisible()||isDisplayingRecommendAd()||
                    isPlayEndTipViewVisiable()||isExitViewShow()||!isFullScreen || mIsCardViewMode) return;

            if (mGuideView == null){
                mGuideView = new ImageView(RalreRenApplication.getApplication());
            }
            // The view is cached and only added once; later calls just make it visible again, and
            // hiding removes it so the next show re-adds and rescales it.
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mGuideView)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        getActivity().getResources().getDimensionPixelSize(R.dimen.dimen_522dp),
                        getActivity().getResources().getDimensionPixelSize(R.dimen.dimen_205_33dp));
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.rightMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.dimen_40dp);
                params.bottomMargin = getActivity().getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
                mPlayerUILayout.addView(mGuideView, params);
                DesignScaler.getInstance().scaleChildren(mPlayerUILayout);
            }
            mGuideView.setVisibility(View.VISIBLE);
            mGuideView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Type 1 shows the live guide and type 0 the VOD guide; any other type keeps whatever
            // image was set before.
            if(mPlayerType == 1){
                mGuideView.setImageResource(R.drawable.ralreren_player_live_guide);
            }else if(mPlayerType==0){
                mGuideView.setImageResource(R.drawable.ralreren_player_video_guide);
            }
            // Message 9 is posted after 5 seconds and is expected to hide the guide again.
            getHandler().sendEmptyMessageDelayed(9,5*1000);
        } else {
            if (mPlayerUILayout!=null&&mGuideView!=null){
                mGuideView.setVisibility(View.INVISIBLE);
                mPlayerUILayout.removeView(mGuideView);
            }
        }
    }
    protected boolean isGuideShown(){
        return mGuideView!= null&&mGuideView.getVisibility()==View.VISIBLE;
    }
    /**
     * 获取续播时间
     */
    protected void getContinueTime(){
        if (!LoginUtils.isLoggedIn()){
            mContinueTime = 0;
        } else {
            // The lookup runs on a pooled thread and mContinueTime is written from there, so a
            // caller reading it right after this returns may still see the old value.
            ThreadPoolManager.getCachedExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    PlayRecord playRecord = GreenDaoManager.getInstance().getSession().getPlayRecordDao().queryBuilder()
                            .where(PlayRecordDao.Properties.Vid.eq(getVId())).build().unique();
                    if (playRecord != null) {
                        mContinueTime = playRecord.getHtime();
                        /**剩余时长不足1分钟则视为已看完*/
                        if (playRecord.getVtime() - mContinueTime < 60) {
                            mContinueTime = 0;
                        }
                    } else {
                        mContinueTime = 0;
                    }
                }
            });
        }
    }

    /**
     * 保存播放记录，最多保留100条，超出时删除最早的记录
     *
     * @param record
     */
    protected void addPlayRecordToDB(final PlayRecord record) {
        ThreadPoolManager.getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                if (getPlayRecordDao().queryBuilder().list() != null) {
                    // Trims the table until at most 100 rows remain, deleting the row with the
                    // oldest Utime on each pass; the insert below can then bring it to 101 if the
                    // record's Vid is new.
                    while (getPlayRecordDao().queryBuilder().list().size() > 100) {
                        List<PlayRecord> list = getPlayRecordDao().queryBuilder()
                                .orderAsc(PlayRecordDao.Properties.Utime).list();
                        getPlayRecordDao().delete(list.get(0));
                    }
                }
                // Runs after the trim on the same worker thread, so the record just saved is never
                // the one removed in the same pass.
                getPlayRecordDao().insertOrReplace(record);
            }
        });
    }

    private PlayRecordDao getPlayRecordDao() {
        return GreenDaoManager.getInstance().getSession().getPlayRecordDao();
    }

    /**
     * 显示续播提示界面
     *
     * @param isShow
     */
    protected void showPlayContinueView(boolean isShow) {
        mLogger.info("showPlayContinueView isShow:" + isShow);
        if (isShow) {
            // Same blocking checks as the guide, plus the guide itself, so the continue tip and
            // the guide are never shown together.
            if (isPlaybillViewVisible() ||
                    isMenuViewVisible() ||
                    isDisplayingAd() ||
                    !isFullScreen || mIsCardViewMode ||
                    isDisplayingRecommendAd() ||
                    isPlayEndTipViewVisiable() || isGuideShown() || isExitViewShow()) {
                return;
            }
            if (mPlayContinueTipView == null) {
                mPlayContinueTipView = new PlayContinueTipView(RalreRenApplication.getApplication(), 5);
            }
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlayContinueTipView)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.rightMargin = RalreRenApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_40dp);
                params.bottomMargin = RalreRenApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
                mPlayerUILayout.addView(mPlayContinueTipView, params);
                DesignScaler.getInstance().scaleChildren(mPlayerUILayout);
                DesignScaler.getInstance().scaleView(mPlayContinueTipView);
            }
            mPlayContinueTipView.setVisibility(View.VISIBLE);
            // The 5 passed here matches the 5 given to the constructor and counts the tip down
            // before it hides.
            mPlayContinueTipView.show(5);
        } else {
            if (mPlayerUILayout != null && mPlayContinueTipView != null) {
                mPlayContinueTipView.setVisibility(View.INVISIBLE);
                mPlayerUILayout.removeView(mPlayContinueTipView);
            }
        }
    }

    /**
     *判断续播提示框是否显示
     * @return
     */
    protected boolean isPlayContinueViewShow(){
        return mPlayContinueTipView!=null&&mPlayContinueTipView.getVisibility() == View.VISIBLE;
    }

    /**
     * 视频类型 0点播 1直播
     */
    private int mVideoType;

    private String mPlayUrl;

    /**
     * 请求直播鉴权并播放
     * @param liveId
     * @param userpay
     * @param drm
     * @param path
     * @param screening
     * @param encodeId
     * @param streamName
     */
    protected void makeLiveParamsAndPlay(long liveId, final int userpay, final int drm, final String path, String screening, final String encodeId, String streamName) {
        mLogger.info("makeLiveParamsAndPlay liveId:"+liveId + ", isPay"+userpay + ", isDrm:"+ drm+", path:"+path
                +", screenings:" + screening + ", encodeId:" + encodeId + ", streamName:" + streamName
        );
        setStartPlayTime(System.currentTimeMillis());
        // mVideoType is 1 for live and 0 for VOD; it is set before the request so callbacks see
        // the right type.
        mVideoType = 1;
        // The request parameters are stored before the auth call, so they are already in place if
        // the response triggers a retry or a report.
        saveDrmAuthInfo(path, screening, encodeId, streamName, drm, userpay, liveId, null);
        // Every failure path of this request, whether null data, an HTTP error or an empty reply,
        // ends in handlePlayerError, so the user always gets a toast.
        PlayerTVApi.getInstance().getDrmLiveAuth(TAG, liveId, screening, encodeId, streamName, drm, new ApiCallback<ApiBeans.PlayerDrmModel>() {
            @Override
            public void onLoading() {
                if (mReportManager != null) {
                    mReportManager.reportAuthorityRequest("start", "");
                }
            }

            @Override
            public void onResponse(ApiBeans.PlayerDrmModel playerDrmModel) {
                setLogAppendString(null,"request live drm auth time:");
                DrmPlayAuthModel data = playerDrmModel.data;
                if (data != null) {
                    playPayVideo(data, userpay, path, encodeId, drm);
                } else {
                    if (mReportManager != null) {
                        mReportManager.reportAuthorityRequest("error", "error");
                    }
                    handlePlayerError(RalreRenApplication.getApplication().getString(R.string.ralreren_media_player_error));
                }
            }

            @Override
            public void onError() {
                if (mReportManager != null) {
                    mReportManager.reportAuthorityRequest("error", "httpError");
                }
                handlePlayerError(RalreRenApplication.getApplication().getString(R.string.ralreren_media_player_error));
            }

            @Override
            public void onEmptyData() {
                if (mReportManager != null) {
                    mReportManager.reportAuthorityRequest("error", "httpError");
                }
                handlePlayerError(RalreRenApplication.getApplication().getString(R.string.ralreren_media_player_error));
            }
        });
    }

    protected void makeVodParamsAndPlay(final int userpay, final int drm, final String path, long videoId, final String encodeId, String storePath) {
        mLogger.info("makeVodParamsAndPlay isPay:"+userpay + ", isDrm"+ drm+", path:"+path+", vid:"+videoId
                +", encodeId:" + encodeId + ", storepath:" + storePath);
        setStartPlayTime(System.currentTimeMillis());
        mVideoType = 0;
        // Screenings and streamName are nulled here, so a VOD request never carries values left
        // over from an earlier live stream.
        saveDrmAuthInfo(path, null, encodeId, null, drm, userpay, videoId, storePath);
        PlayerTVApi.getInstance().getDrmVodAuth(TAG, videoId, encodeId, storePath, drm, new ApiCallback<ApiBeans.PlayerDrmModel>() {
            @Override
            public void onLoading() {
                if (mReportManager != null) {
                    mReportManager.reportAuthorityRequest("start", "");
                }
            }

            @Override
            public void onResponse(ApiBeans.PlayerDrmModel playerDrmModel) {
                setLogAppendString(null,"request video drm auth time:");
                DrmPlayAuthModel data = playerDrmModel.data;
                if (data != null) {
                    playPayVideo(data, userpay, path, encodeId, drm);
                } else {
                    if (mReportManager != null) {
                        mReportManager.reportAuthorityRequest("error", "error");
                    }
                    handlePlayerError(RalreRenApplication.getApplication().getString(R.string.ralreren_media_player_error));
                }
            }

            @Override
            public void onError() {
                if (mReportManager != null) {
                    mReportManager.reportAuthorityRequest("error", "httpError");
                }
                handlePlayerError(RalreRenApplication.getApplication().getString(R.string.ralreren_media_player_error));
            }

            @Override
            public void onEmptyData() {
                if (mReportManager != null) {
                    mReportManager.reportAuthorityRequest("error", "httpError");
                }
                handlePlayerError(RalreRenApplication.getApplication().getString(R.string.ralreren_media_player_error));
            }
        });
    }

    private void saveDrmAuthInfo(String path, String screenings, String encodeId, String streamName, int isDrm,
            int isPay, long vid, String storepath) {
        this.path = path;
        this.screenings = screenings;
        this.encodeId = encodeId;
        this.streamName = streamName;
        this.isDrm = isDrm;
        this.isPay = isPay;
        this.vid = vid;
        this.storepath = storepath;
    }

    private void handlePlayerError(String message){
        mLogger.info("handlePlayerError msg:"+message);
        RalreRenToast.getInstance().makeText(message,Toast.LENGTH_SHORT).show();
        // MainActivity is never finished on an error, so the home screen survives; any other host
        // activity is closed after the toast.
        if (getActivity()!=null&&!(getActivity() instanceof MainActivity)){
            getActivity().finish();
        }
    }

    protected void playPayVideo(DrmPlayAuthModel data,int isPay,String url,String idspath,int drm){
        mLogger.info("playPayVideo data:"+data.toString());
        // release CDE channel
        if (cdeManager != null && !StringUtils.isEmpty(mLinkshellUrl)) {
            mLogger.debug("stop cde channel");
            cdeManager.stopCdePlay(mLinkshellUrl);
        }
        if (data != null) {
            // Status 1 means full rights and status 0 means try-watch only; -1 and any other code
            // end in an error toast and may close the screen.
            if (data.getStatus() == 1 || data.getStatus() == 0) {
                mCurVedioStreamUrl = url;
                String playUrl = PlayUtil.makePlayUrl(RalreRenApplication.getApplication(), url, String.valueOf(getVId()), mReportManager, mPlayerType, mLiveTimeShift);
                mLogger.debug("path:"+playUrl);
                mLogger.info("makeVodParamsAndPlay isPay:"+ isPay);
                // Only isPay == 1 builds a signed URL and posts message 20; with status 0 or 1 and
                // any other isPay value nothing starts playing from here.
                if (isPay == 1) {
                    String token = data.getToken();
                    // The token is appended as an empty value when blank, and the device id stands
                    // in for uid when the user has no uid, so both parameters are always present.
                    String payUrl = playUrl + "&token=" + (StringUtils.isBlank(token) ? "" : token) + "&uid="
                            + (TextUtils.isEmpty(LoginUtils.getUid2()) ? DeviceUtil.getDeviceId2()
                            : LoginUtils.getUid2());
                    setStartPlayTime(System.currentTimeMillis());
                    if (data.getStatus() == 1) {
                        if (mReportManager != null) {
                            mReportManager.reportAuthorityRequest("success", "");
                        }
                        hasPlayOrTryLookAuthority(0, 1, 0);
                    } else if (data.getStatus() == 0) {
                        // Status 0 with no try info counts as no rights at all: the try-watch end
                        // listener is told and nothing is played.
                        if (data.getTryInfo() == null) {
                            if (mReportManager != null) {
                                mReportManager.reportAuthorityRequest("error", "autorityfail");
                            }
                            if (mPlayTryLookListener != null) {
                                mPlayTryLookListener.tryLookEnd();
                            }
                            return;
                        }
                        if (mReportManager != null) {
                            mReportManager.reportAuthorityRequest("success", "");
                        }
                        TryLookInfo tryInfo = data.getTryInfo();
                        // Try-watch is refused when the window is empty or already over by server
                        // time; both checks use the server clock, never the device clock.
                        if((tryInfo.getTryEndTime() - tryInfo.getTryStartTime())<=0||(tryInfo.getTryEndTime() - tryInfo.getServerTime())<=0){
                           if (mPlayTryLookListener != null) {
                                mPlayTryLookListener.tryLookEnd();
                            }
                            return;
                        }
                        // Remaining try time in seconds, from millisecond timestamps: end
                        // 1,000,000 and server time 880,000 give 120 seconds.
                        hasPlayOrTryLookAuthority(1, 1, (int) ((tryInfo.getTryEndTime() - tryInfo.getServerTime()) / 1000));
                    }
                    if (mReportManager != null) {
                        mReportManager.reportPlayadressAntiTheftChain("start", "");
                    }
                    // The signed URL is kept in a field and message 20 is posted, so the handler
                    // starts playback later on its own thread.
                    mPlayUrl = payUrl;
                    getHandler().sendEmptyMessage(20);
                }
            } else if (data.getStatus() == -1) {
                if (mReportManager != null) {
                    mReportManager.reportAuthorityRequest("error", "autorityfail");
                }
                handlePlayerError(RalreRenApplication.getApplication().getString(R.string.ralreren_media_player_error));
            } else {
                if (mReportManager != null) {
                    mReportManager.reportAuthorityRequest("error", "autorityfail");
                }
                handlePlayerError(ErrInfoUtil.getPlayerErrorInfo(RalreRenApplication.getApplication(), data.getCode()));
            }
        }
    }
    public void handlePayTipShow(boolean needAutoHide){
        // The tip is first hidden and then shown again only when no other view covers it; type 6
        // is shown only when auto-hide is asked for.
        if (mPayTipManager != null && mCanShowPayTip) {
            mPayTipManager.hide(false);
            if (!isOtherViewShown()) {
                if (mPlayTopTipType == 6) {
                    if (needAutoHide){
                        mPayTipManager.showAutoHide();
                    }
                }else{
                    mPayTipManager.show();
                }
            }
        }
    }
    public void showMemberToast(){
        if (LoginUtils.isLoggedIn() && LoginUtils.isSportVip()) {
            if (mIsPay == 1) {
                RalreRenToast.getInstance().makeText(RalreRenApplication.getApplication().getString(R.string.tips_vip_video), Toast.LENGTH_SHORT).show();
            } else if (mIsPay == 0 && "1080P".equals(mCurrentStreamName)) {
                RalreRenToast.getInstance().makeText(RalreRenApplication.getApplication().getString(R.string.tips_vip_stream), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 上传cde播放状态
     *
     * @param state
     */
    protected void uploadCdePlayDate(int state) {
        mLogger.info("uploadCdePlayDate playStatus:" + state);
        if (cdeManager != null) {
            // States 0 to 6 map in order to first play, pause, resume, seek start, seek end,
            // buffer start and buffer end; other values are ignored.
            switch (state) {
                case 0:
                    cdeManager.notifyCdeFirstPlay(mLinkshellUrl);
                    break;
                case 1:
                    cdeManager.notifyCdePlayPause(mLinkshellUrl);
                    break;
                case 2:
                    cdeManager.notifyCdePlayResume(mLinkshellUrl);
                    break;
                case 3:
                    cdeManager.notifyCdeSeekStart(mLinkshellUrl);
                    break;
                case 4:
                    cdeManager.notifyCdeSeekEnd(mLinkshellUrl);
                    break;
                case 5:
                    cdeManager.notifyCdeBufferStart(mLinkshellUrl);
                    break;
                case 6:
                    cdeManager.notifyCdeBufferEnd(mLinkshellUrl);
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 上报播放事件
     */
    protected void uploadPlayEvent() {
        if (mReportManager != null) {
            // A still-open play session is closed with a cancel report, plus a final heartbeat
            // when no ad is showing, before the new launch is reported.
            if (mReportManager.getAgnesVideoPlay() != null) {
                mReportManager.reportPlayerCancel(getCurrentPlayPosition(), mRatio, mIsBurrow,vFrom);
                if (!isDisplayingAd()) {
                    uploadPlayerHeartBeat(true, false, true);
                }
            }
            mReportManager.reportPlayerLaunch( mRatio, mIsBurrow,vFrom);
            mReportManager.reportPlayerStartInit(mPlayerType, mRatio, getVId(), mIsBurrow,vFrom);
        }
    }
    /**
     *判断是否可展示本地推荐
     * @param localRecommendList
     * @return
     */
    public boolean canShowLocalRecommend(ArrayList<String> localRecommendList) {
        // Local recommendation needs the id "100004008" in the list and a viewer who is not a
        // sports VIP, whether logged in or not; a null list throws.
        return localRecommendList.contains("100004008")
                &&(!LoginUtils.isLoggedIn()||(LoginUtils.isLoggedIn()&&!LoginUtils.isSportVip()));
    }
}
