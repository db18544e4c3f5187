/*
 * Plays one on-demand video at a time and steps through a related list of videos (the playbill)
 * fetched beside it. onCreate reads the launch arguments into videoId, mVideoTitleName, the stream
 * name and the search mode. onActivityCreated then fetches the playbill and the play URL at the
 * same time. The play-URL response is stored in mStreamVideoModel and goes either to a pre-roll ad
 * request or straight to startNormalPlay, which picks a stream URL and starts the free or paid
 * playback path. videoId, mVideoTitleName, mCurSelect and mPlayBillDataList are shared between the
 * list and playback: every switch (next, previous, list pick, exit-list pick, error skip) rewrites
 * them and then calls requestPlayUrl again. Key events pass through overlay views first and then
 * map to list, stepping and seek actions.
 */
package com.ralreren.tv.business.player.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.NetworkUtils;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.PlayerTVApi;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.ad.AdApiFactory;
import com.ralreren.tv.business.ad.model.AdType;
import com.ralreren.tv.business.ad.model.AdVideoData;
import com.ralreren.tv.business.player.adapter.playbill.NormalPlayBillBillAdapter;
import com.ralreren.tv.business.player.listener.OnSelectPlaybillListener;
import com.ralreren.tv.business.player.model.AlbumVideoModel;
import com.ralreren.tv.business.player.model.StreamModel;
import com.ralreren.tv.business.player.model.StreamVideoModel;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.business.player.utils.ErrInfoUtil;
import com.ralreren.tv.business.player.view.playbill.PlayListView;
import com.ralreren.tv.business.player.view.playcontrol.BasePlayerControlView;
import com.ralreren.tv.constant.GlobalConstant;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.LetvViewUtils;
import com.ralreren.tv.widgets.RalreRenToast;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 视频or专辑视频播放
 */
public class VideoPlayerFragment extends BasePlayerFragment implements OnSelectPlaybillListener {

    protected static final int MSG_HIDE_LIVE_CHANNEL = 23;// 隐藏直播频道
    protected static final int MSG_VIDEO_PLAYER_BASE = 24;
    /**
     * Request tag for playbill fetches started by opening the list, so hiding the list cancels
     * only those fetches and leaves the play-URL requests tagged TAG alone.
     */
    private static final String PLAY_BILL_VOLLEY = "play_bill";
    /**
     * The launch mode is chosen by the newInstance overload; normal play follows the saved stream
     * setting, and stream play starts on the stream code passed in.
     */
    private static final int TYPE_NORMAL_PLAY = 0;
    private static final int TYPE_STREAM_PLAY = 1;

    /**
     * Stays normal play when the fragment has no arguments, because onCreate only reads the mode
     * from a non-null bundle.
     */
    private int mPlayType = TYPE_NORMAL_PLAY;
    /**
     * 1 selects the album playbill keyed by mSearchId; 0 and every other value select the related
     * playbill keyed by videoId.
     */
    private int mSearchBy;
    /**
     * Defaults to videoId in onCreate; setPlaybillView only refetches an empty list when this is
     * greater than 0.
     */
    private long mSearchId;
    /**
     * Index in mPlayBillDataList of the video now playing, or -1 when it is not found; next,
     * previous, the next-title lookup and the error skip all count from it.
     */
    private int mCurSelect = -1;

    /**
     * Latest play-URL response; it supplies the status, the stream list and the pid used for play
     * records, and each successful requestPlayUrl replaces it.
     */
    protected StreamVideoModel mStreamVideoModel;

    /**
     * Stream-play launch; the stream code is stored under "streamName", which onCreate reads in
     * place of the saved setting.
     */
    public static VideoPlayerFragment newInstance(String videoName, String streamCode, long videoId, int searchBy, long searchId) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("videoPlayType", TYPE_STREAM_PLAY);
        bundle.putString("videoName", videoName);
        bundle.putString("streamName", streamCode);
        bundle.putLong("videoId", videoId);
        bundle.putInt("searchBy", searchBy);
        bundle.putLong("searchId", searchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Normal-play launch with no stream code, so onCreate takes the stream name from the saved
     * setting.
     */
    public static VideoPlayerFragment newInstance(String videoName, long videoId, int searchBy, long searchId) {
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("videoPlayType", TYPE_NORMAL_PLAY);
        bundle.putString("videoName", videoName);
        bundle.putLong("videoId", videoId);
        bundle.putInt("searchBy", searchBy);
        bundle.putLong("searchId", searchId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate, so the base setup already runs with the flag raised.
        SpRalreRenApp.getInstance().setInitPlayer(true);
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 for a missing key, so a bundle without the mode is treated as
            // normal play.
            mPlayType = bundle.getInt("videoPlayType");
            if (mPlayType == TYPE_NORMAL_PLAY) {
                mCurrentStreamName = SpRalreRenApp.getInstance().getStreamName();
                // With syncing on, startNormalPlay reloads the saved stream name. Stream play
                // starts with it off, so its first startNormalPlay keeps the passed code and only
                // then turns syncing on.
                mIsSyncStreamWithSetting = true;
            } else if (mPlayType == TYPE_STREAM_PLAY) {
                mCurrentStreamName = bundle.getString("streamName");
                mIsSyncStreamWithSetting = false;
            }
            mVideoTitleName = bundle.getString("videoName");
            // A missing id gives -1. requestPlayUrl needs a value above 0, so with -1 it shows a
            // toast and finishes the activity.
            videoId = bundle.getLong("videoId", -1);
            mSearchBy = bundle.getInt("searchBy", 0);
            // Without an explicit search id the current video id is used, so mSearchId is positive
            // whenever videoId is.
            mSearchId = bundle.getLong("searchId", videoId);

            TvLogger.info("PlayerActivity", "mPlayType : " + mPlayType + " \n videoName : " + mVideoTitleName + "\n streamName : " + mCurrentStreamName);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Routed through a protected hook so that a subclass can change which requests start once
        // the activity exists.
        onActivityCreatedCallBack();
    }

    protected void onActivityCreatedCallBack() {
        // Tagged with TAG, so the cancel in onDestroyView also covers this first playbill page.
        requestReleatedList(TAG);
        requestPlayUrl();
    }

    protected void requestReleatedList(String tag) {
        mLogger.e("requestReleatedList mSearchBy:" + mSearchBy);
        // Each fresh list request restarts paging; the first request always asks for page 1 with
        // 20 entries, and requestMorePlayBillList reads mCurrentPlayBillPage for later pages.
        mCurrentPlayBillPage = 1;
        switch (mSearchBy) {
            case 0:
                SportsTVApi.getInstance().getRelatedPlayBill(tag, videoId, 1, 20, new ApiCallback<ApiBeans.VideoPlayBill>() {

                    @Override
                    public void onLoading() {
                    }

                    @Override
                    public void onResponse(ApiBeans.VideoPlayBill response) {
                        // A response without data is ignored, so the list view keeps whatever
                        // status it already shows.
                        if (response.data != null) {
                            mPlayBillTitle = response.data.getTitle();
                            mPlayBillDataList = response.data.getEntries();
                            // Re-derived against the current video: for entries [A, B, C] while B
                            // plays, mCurSelect becomes 1.
                            mCurSelect = getCurSelectPosition(mPlayBillDataList);
                            // The list view is null until the user first opens it. The data stays
                            // in mPlayBillDataList and setPlaybillView renders it later from that
                            // cache.
                            if (mPlaybillView != null) {
                                setPlayBillDataAndShow(true);
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        if (mPlaybillView != null) {
                            mPlaybillView.show(PlayListView.PlayBillStatus.DATA_ERROR);
                        }
                    }

                    @Override
                    public void onEmptyData() {
                        if (mPlaybillView != null) {
                            mPlaybillView.show(PlayListView.PlayBillStatus.DATA_EMPTY);
                        }
                    }
                });
                break;
            case 1:
                // Album entries come back as AlbumVideoModel and are converted to VideoModel, so
                // the album case and the related case feed the same adapter and list type.
                SportsTVApi.getInstance().getAlbumVideoPlayBill(tag, GlobalConstant.ALUBM_RELEATE_TYPE, mSearchId, 1, 20, new ApiCallback<ApiBeans.AlbumVideoPlayBill>() {

                    @Override
                    public void onLoading() {
                    }

                    @Override
                    public void onResponse(ApiBeans.AlbumVideoPlayBill response) {
                        if (response.data != null) {
                            List<AlbumVideoModel> data = response.data.getEntries();
                            mPlayBillDataList = getVideoModelList(data);
                            mPlayBillTitle = response.data.getTitle();
                            mCurSelect = getCurSelectPosition(mPlayBillDataList);
                            if (mPlaybillView != null) {
                                setPlayBillDataAndShow(true);
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        if (mPlaybillView != null) {
                            mPlaybillView.show(PlayListView.PlayBillStatus.DATA_ERROR);
                        }
                    }

                    @Override
                    public void onEmptyData() {
                        if (mPlaybillView != null) {
                            mPlaybillView.show(PlayListView.PlayBillStatus.DATA_EMPTY);
                        }
                    }
                });
                break;
            default:
                // Any mSearchBy other than 0 or 1 fetches the related playbill exactly as case 0
                // does.
                SportsTVApi.getInstance().getRelatedPlayBill(tag, videoId, 1, 20, new ApiCallback<ApiBeans.VideoPlayBill>() {

                    @Override
                    public void onLoading() {
                    }

                    @Override
                    public void onResponse(ApiBeans.VideoPlayBill response) {
                        if (response.data != null) {
                            mPlayBillTitle = response.data.getTitle();
                            mPlayBillDataList = response.data.getEntries();
                            mCurSelect = getCurSelectPosition(mPlayBillDataList);
                            if (mPlaybillView != null) {
                                setPlayBillDataAndShow(true);
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        if (mPlaybillView != null) {
                            mPlaybillView.show(PlayListView.PlayBillStatus.DATA_ERROR);
                        }
                    }

                    @Override
                    public void onEmptyData() {
                        if (mPlaybillView != null) {
                            mPlaybillView.show(PlayListView.PlayBillStatus.DATA_EMPTY);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void initExitViewData() {
        // getVId returns videoId as text. It is parsed back to a long here, and 0 is used if
        // parsing fails.
        if(mExitView!=null)
            mExitView.initData(NumberUtils.parseLong(getVId(), 0L), 2);
    }

    @Override
    public void onDestroyView() {
        // Cancels every request made with this instance's TAG: the first playbill page, play URLs
        // and further pages. Fetches tagged PLAY_BILL_VOLLEY are cancelled when the list hides.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        mLogger.d("mPlayerView.getCurrentPosition() : " + mLastPosition);
        // The record needs the pid from the video info, so nothing is saved when the play-URL
        // response never arrived or carried no info.
        if(mStreamVideoModel!=null&&mStreamVideoModel.getVideoInfo()!=null)
            submitPlayRecords(videoId, mStreamVideoModel.getVideoInfo().getPid(), mLastPosition);
        if (mPlaybillView != null) {
            mPlaybillView.hide();
            // Clears the listener so the detached list view no longer calls selectPlaybill on this
            // fragment.
            mPlaybillView.setOnSelectPlaybillListener(null);
        }
        super.onDestroyView();
    }

    @Override
    protected String getVId() {
        return String.valueOf(videoId);
    }

    @Override
    protected String isLive() {
        // Always reported as on-demand, never live.
        return "false";
    }

    @Override
    protected void setPlaybillView(boolean isShow, boolean isAutoHide) {
        mLogger.e("setPlaybillView isShow:" + isShow + "isAutoHide:" +isAutoHide);
        // The flag is stored first; the key handlers toggle the list with !isShowPlaybillView, so
        // it must match what was last requested.
        isShowPlaybillView = isShow;
        if (isShow) {
            if (mReportManager != null) {
                // The list-shown report sends a different event code for stream-play launches than
                // for normal launches.
                if (mPlayType == TYPE_STREAM_PLAY) {
                    mReportManager.reportRelatedVideoListShowEvent("15", String.valueOf(videoId));
                } else {
                    mReportManager.reportRelatedVideoListShowEvent("1", String.valueOf(videoId));
                }
            }
            // The list view is built once and reused on later shows; the select listener is
            // attached only when it is created.
            if (mPlaybillView == null) {
                mPlaybillView = new PlayListView(getActivity());
                mPlaybillView.setOnSelectPlaybillListener(this);
            }
            // The load-more listener is attached on every show and cleared on hide, so paging
            // requests come only from a visible list.
            mPlaybillView.setOnLoadMoreDataListener(this);
            // Added to the player layout only once: full width, wrap height, pinned to the bottom.
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlaybillView)) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mPlayerUILayout.addView(mPlaybillView, layoutParams);
            }
            // Auto-hide gets the fragment's handler to post its hide message; without auto-hide
            // the handler is cleared so the list stays up.
            if (isAutoHide) {
                mPlaybillView.setHandler(getHander());
                mPlaybillView.setAutoHide(true);
            } else {
                mPlaybillView.setHandler(null);
                mPlaybillView.setAutoHide(false);
            }
            mLogger.e("showPlaybillView, videoId=" + videoId + ", mSearchBy=" + mSearchBy + ", mSearchId=" + mSearchId);
            // With no cached entries and a positive search id, the list shows a loading status and
            // page 1 is fetched again under PLAY_BILL_VOLLEY; with no usable id it shows the empty
            // status.
            if (mPlayBillDataList == null || mPlayBillDataList.size() == 0) {
                if (mSearchId > 0) {
                    if (mPlaybillView != null) {
                        mPlaybillView.show(PlayListView.PlayBillStatus.DATA_LOADING);
                    }
                    requestReleatedList(PLAY_BILL_VOLLEY);
                } else {
                    mPlaybillView.show(PlayListView.PlayBillStatus.DATA_EMPTY);
                }
            } else {
                // Cached entries are shown at once, with the current video marked as playing.
                setPlayBillDataAndShow(true);
            }
            // The guide overlay is dismissed while the list is up.
            if (isGuideShown()) {
                showGuideView(false);
            }
        } else {
            if (mPlaybillView != null) {
                mPlaybillView.setOnLoadMoreDataListener(null);
                mPlaybillView.hide();
                // A fetch still pending would reach setPlayBillDataAndShow and show the list
                // again, so it is cancelled as the list hides.
                RalreRenApplication.getApplication().cancelRequest(PLAY_BILL_VOLLEY);
            }
            // The play-end tip comes back once the list is gone, but only when the fragment allows
            // it.
            if (mCanShowPlayEndTip) {
                showPlayEndTipView(true);
            }
        }
    }

    /**
     * Requires mPlaybillView to exist. If the current video is in the list, that row is focused
     * and, with isSetPlaying, marked as playing and stored in mCurSelect; e.g. five entries with
     * the current one at index 3 give selection 3, playing 3 and mCurSelect 3. If the video is not
     * found, row 0 is focused and mCurSelect is left as is. The adapter is built once and later
     * only given the new list.
     */
    private void setPlayBillDataAndShow(boolean isSetPlaying) {
        mLogger.e("setPlayBillDataAndShow isSetPlayingTag:" + isSetPlaying);
        int curSelect = getCurSelectPosition(mPlayBillDataList);
        if (curSelect >= 0) {
            mPlaybillView.setSelectedPosition(curSelect);
            if (isSetPlaying) {
                mPlaybillView.setPlayingPosition(curSelect);
                mCurSelect = curSelect;
            } else {
                mPlaybillView.setPlayingPosition(-1);
                mCurSelect = -1;
            }
        } else {
            // No match: focus falls back to the first row, and no row is marked as playing by this
            // call.
            curSelect = 0;
            mPlaybillView.setSelectedPosition(curSelect);
        }
        // The first call creates the adapter with the initial selection; later calls reuse it and
        // only swap the list and notify the view.
        if (mPlayBillAdapter == null) {
            mPlayBillAdapter = new NormalPlayBillBillAdapter(RalreRenApplication.getApplication(), mPlayBillDataList,curSelect);
        } else {
            mPlayBillAdapter.setDataList(mPlayBillDataList, false);
            mPlaybillView.notifyDataSetChanged(false);
        }
        mPlayBillAdapter.setSelectedPosition(curSelect, false);
        mPlaybillView.setPageGridViewAdapter(mPlayBillAdapter);
        mPlaybillView.setPlayBillTitle(mPlayBillTitle);
        // Attached again here because this method can run on a list view whose listener was
        // cleared in onDestroyView.
        mPlaybillView.setOnSelectPlaybillListener(this);
        mPlaybillView.show(PlayListView.PlayBillStatus.PLAY_BILL);
    }

    /**
     * Called for the first video and for every switch, after the caller has already updated
     * videoId and mVideoTitleName. It resets timing and logging, takes audio focus, hides the
     * overlays, shows the loading title and pauses the current video before it fetches the new
     * URL.
     */
    @Override
    protected void requestPlayUrl() {
        mLogger.e("requestPlayUrl");
        initTime();
        setLogAppendString("------Video Player-------", null);
        setStartPlayTime(System.currentTimeMillis());
        requestAudioFocus();
        hideAllUILayout();
        showLoadingView(true);
        // The old video is paused while the new URL loads, so it does not keep playing under the
        // loading view.
        if (mPlayerView != null && mPlayerView.isPlaying()) {
            mPlayerView.pause();
        }
        // The position is captured before the request replaces mStreamVideoModel.
        setLastPosition();
        // Ids of 0 or below, including the -1 default for a missing argument, end playback with a
        // toast and finish the activity.
        if (videoId > 0) {
            PlayerTVApi.getInstance().getVideoPlayUrl(TAG, videoId, new ApiCallback<ApiBeans.PlayerVideoModel>() {
                @Override
                public void onLoading() {
                    showLoadingView(true);
                    if (mReportManager != null) {
                        mReportManager.reportPlayAdressRequest("start");
                    }
                }

                @Override
                public void onResponse(ApiBeans.PlayerVideoModel entity) {
                    setLogAppendString(null, "request play url time:");
                    uploadPlayEvent();
                    // data may be null. requestAdPlayUrl then returns false, and startNormalPlay
                    // reports the empty-data error.
                    mStreamVideoModel = entity.data;
                    if (mReportManager != null) {
                        mReportManager.reportPlayAdressRequest("success");
                    }
                    getContinueTime();

                    // When an ad fetch was started, startNormalPlay is not called here; playback
                    // continues through the callbacks passed to the ad API.
                    if (requestAdPlayUrl()) {
                        mLogger.d("need load Ad");
                    } else {
                        startNormalPlay();
                    }
                }

                @Override
                public void onError() {
                    if (mReportManager != null) {
                        mReportManager.reportPlayAdressRequest("error");
                    }
                    // Request failure and empty data use different messages, but both go through
                    // handleRequestPlayUrlError, which may skip to the next list entry.
                    String errorMsg = getActivity().getResources().getString(R.string.play_error_data_error);
                    handleRequestPlayUrlError(errorMsg);
                }

                @Override
                public void onEmptyData() {
                    if (mReportManager != null) {
                        mReportManager.reportPlayAdressRequest("error");
                    }

                    String errorMsg = getActivity().getResources().getString(R.string.play_error_data_empty);
                    handleRequestPlayUrlError(errorMsg);
                }
            });
        } else {
            RalreRenToast.getInstance().makeText(getString(R.string.play_error_data), Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }

    /**
     * Does nothing unless isOpenPay is set. It returns true only when video info exists and a
     * pre-roll ad fetch was started; any false result makes the caller start the video at once.
     * Along the way it decides mCanShowLocalAd from the video's tag ids.
     */
    @Override
    protected boolean requestAdPlayUrl() {
        boolean needLoadAd = false;
        mLogger.d("requestAdPlayUrl videoId : "+ videoId);
        if (SpRalreRenApp.getInstance().isOpenPay()) {
            // Recommendation data is fetched whenever isOpenPay holds, even when the video info is
            // missing.
            mPlayRecommendManager.fetchRecommendData();
            if (mStreamVideoModel != null && mStreamVideoModel.getVideoInfo() != null) {
                // Local recommendations need at least one tag id; a null or empty tag list turns
                // them off for this video.
                if (mStreamVideoModel.getVideoInfo().getTagIds() != null && mStreamVideoModel.getVideoInfo().getTagIds().size() > 0) {
                    mCanShowLocalAd = canShowLocalRecommend(mStreamVideoModel.getVideoInfo().getTagIds());
                } else {
                    mCanShowLocalAd = false;
                }
                // The ad request takes category, mid, pid, vid and duration from the video info,
                // the bit rate from the current stream name, and the charge flag from sport VIP
                // status.
                AdVideoData adDataModel = AdVideoData.newAdVideoDataBuilder()
                        .categoryId(mStreamVideoModel.getVideoInfo().getCid())
                        .adBitRate(getCurrentStreamName())
                        .isCharge(LoginUtils.isSportVip())
                        .mmsid(mStreamVideoModel.getVideoInfo().getMid())
                        .pid(mStreamVideoModel.getVideoInfo().getPid())
                        .ty(0)
                        .vid(mStreamVideoModel.getVideoInfo().getVid())
                        .vlen(String.valueOf(mStreamVideoModel.getVideoInfo().getDuration()))
                        .build();
                // Kept in mAdApi so onCompletion can notify this same instance and destroy it once
                // the ad ends.
                mAdApi = AdApiFactory.createAdApi(AdType.PRE_VIDEO_AD, adDataModel, mFetchAdCallback, mPreVideoDisplayCallback);
                mAdApi.fetchAdData();
                needLoadAd = true;
            } else {
                mLogger.d("video ad info args exception");
                mCanShowLocalAd = false;
            }
        }
        return needLoadAd;
    }

    @Override
    protected void requestMorePlayBillList() {
        TvLogger.info("PAGE", "requestMorePlayBillList mCurrentPlayBillPage:" + mCurrentPlayBillPage);
        switch (mSearchBy) {
            case 0:
                SportsTVApi.getInstance().getRelatedPlayBill(TAG, videoId, mCurrentPlayBillPage, 20, new ApiCallback<ApiBeans.VideoPlayBill>() {

                    @Override
                    public void onLoading() {
                    }

                    @Override
                    public void onResponse(ApiBeans.VideoPlayBill response) {
                        if (response.data != null) {
                            mPlayBillTitle = response.data.getTitle();
                            if (mPlayBillDataList != null) {
                                mPlayBillDataList.addAll(response.data.getEntries());
                            }
                            // Recomputed because appended pages may now contain the current video.
                            mCurSelect = getCurSelectPosition(mPlayBillDataList);
                            // In this branch the view is refreshed only when both the list view
                            // and its adapter exist.
                            if (mPlaybillView != null && mPlayBillAdapter != null) {
                                mPlayBillAdapter.setDataList(mPlayBillDataList, false);
                                mPlaybillView.notifyDataSetChanged(false);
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
                break;
            case 1:
                SportsTVApi.getInstance().getAlbumVideoPlayBill(TAG, GlobalConstant.ALUBM_RELEATE_TYPE, mSearchId,
                        mCurrentPlayBillPage, 20, new ApiCallback<ApiBeans.AlbumVideoPlayBill>() {

                            @Override
                            public void onLoading() {
                            }

                            @Override
                            public void onResponse(ApiBeans.AlbumVideoPlayBill response) {
                                if (response.data != null) {
                                    List<AlbumVideoModel> data = response.data.getEntries();
                                    if (mPlayBillDataList != null) {
                                        List<VideoModel> videoModels = getVideoModelList(data);
                                        mPlayBillDataList.addAll(videoModels);
                                    }
                                    mPlayBillTitle = response.data.getTitle();
                                    mCurSelect = getCurSelectPosition(mPlayBillDataList);
                                    if (mPlaybillView != null) {
                                        // The album and default branches build the adapter with
                                        // row 0 selected if none exists yet; otherwise they swap
                                        // its data.
                                        if (mPlayBillAdapter == null) {
                                            mPlayBillAdapter = new NormalPlayBillBillAdapter(RalreRenApplication.getApplication(), mPlayBillDataList,0);
                                            mPlaybillView.setPageGridViewAdapter(mPlayBillAdapter);
                                        } else {
                                            mPlayBillAdapter.setDataList(mPlayBillDataList, false);
                                            mPlaybillView.notifyDataSetChanged(false);
                                        }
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
                break;
            default:
                SportsTVApi.getInstance().getRelatedPlayBill(TAG, videoId, mCurrentPlayBillPage, 20, new ApiCallback<ApiBeans.VideoPlayBill>() {

                    @Override
                    public void onLoading() {
                    }

                    @Override
                    public void onResponse(ApiBeans.VideoPlayBill response) {
                        if (response.data != null) {
                            mPlayBillTitle = response.data.getTitle();
                            if (mPlayBillDataList != null) {
                                mPlayBillDataList.addAll(response.data.getEntries());
                            }
                            mCurSelect = getCurSelectPosition(mPlayBillDataList);
                            if (mPlaybillView != null) {
                                if (mPlayBillAdapter == null) {
                                    mPlayBillAdapter = new NormalPlayBillBillAdapter(RalreRenApplication.getApplication(), mPlayBillDataList,0);
                                    mPlaybillView.setPageGridViewAdapter(mPlayBillAdapter);
                                } else {
                                    mPlayBillAdapter.setDataList(mPlayBillDataList, false);
                                    mPlaybillView.notifyDataSetChanged(false);
                                }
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
                break;
        }
    }

    @Override
    protected void setTag() {
        // Built from this fragment's toString, which includes its identity hash, so each instance
        // gets its own tag and cancelRequest(TAG) reaches only its own requests.
        TAG = "" + this;
    }

    @Override
    protected void submitPlayRecord() {
        // The position is read from the player and cast to int; it is saved only when a pid is
        // available.
        long lastPosition = mPlayerView.getCurrentPosition();
        if (mStreamVideoModel != null && mStreamVideoModel.getVideoInfo() != null) {
            submitPlayRecords(videoId, mStreamVideoModel.getVideoInfo().getPid(), (int) lastPosition);
        }
    }

    @Override
    protected void startNormalPlay() {
        // Uses mStreamVideoModel from the last play-URL response. Status 10000 plays a stream,
        // status 11 opens the kick-out dialog, other statuses show the text from ErrInfoUtil, and
        // a null model shows the empty-data error.
        mLogger.e("startNormalPlay");
        showLoadingView(true);

        if (mStreamVideoModel != null) {
            mLogger.d("startNormalPlay status:" + mStreamVideoModel.getStatus());
            mIsPay = mStreamVideoModel.getIsPay();
            if (mStreamVideoModel.getStatus() == 10000) {//状态正常
                mAvailableStreamList = mStreamVideoModel.getInfos().getAvailableStreamList();
                // Normal play with no manual stream change reloads the saved stream name. A manual
                // change (mIsStreamChanged stays true until the first frame) or the first
                // stream-play start keeps the current name and turns syncing on. Stream play never
                // reloads the name here.
                if (mIsSyncStreamWithSetting && !mIsStreamChanged) {
                    if (mPlayType == TYPE_NORMAL_PLAY) {
                        mCurrentStreamName = SpRalreRenApp.getInstance().getStreamName();
                    }
                } else {
                    mIsSyncStreamWithSetting = true;
                }
                //付费视频: 所有码流标记为付费
                if (1 == mIsPay) {
                    // Copying the pay flag onto each stream lets every quality option show as paid
                    // for a paid video.
                    for (StreamModel streamModel : mAvailableStreamList) {
                        streamModel.setIsPay(1);
                    }
                }

                mRatio = SpRalreRenApp.getInstance().getScaleRatio();
                // The URL is chosen by the current stream name. A missing URL or an empty play URL
                // ends here through the error path, which may skip to the next video.
                StreamVideoModel.UrlModel urlData = mStreamVideoModel.getInfos().getSelectVideoUrl(getCurrentStreamName());
                if (urlData == null || TextUtils.isEmpty(urlData.getPlayUrl())) {
                    handleRequestPlayUrlError(getActivity().getResources().getString(R.string.play_error_url));
                    return;
                }
                mLogger.d("code:" + urlData.getCode() + " isPay:" +urlData.getIsPay());

                String currentStreamName = SpRalreRenApp.getInstance().getPlayerStreamName();
                mLogger.e("mCurrentStreamName:" + mCurrentStreamName + " currentStreamName:"+currentStreamName);
                // When the saved player stream name differs from the requested one and the player
                // is full screen, the saved name is adopted and a toast names it; the URL picked
                // above is still the one played.
                if (!mCurrentStreamName.equals(currentStreamName) && isFullScreen) {
                    mCurrentStreamName = currentStreamName;
                    String message = RalreRenApplication.getApplication().getString(R.string.player_reduce_stream_code, mCurrentStreamName);
                    RalreRenToast.makeText(RalreRenApplication.getApplication(), message, Toast.LENGTH_SHORT).show();
                }

                showMemberToast();
                // A paid video always ends at 1, because mIsPay was read from the same model.
                // Otherwise the URL decides: video 0 with URL 1 gives 1, and both 0 give 0.
                mIsPayVideo = 1 == mIsPay ? 1 : 0;
                if (mIsPayVideo == 1) {
                    mIsPayVideo = mStreamVideoModel.getIsPay() == 1 ? 1 : (1 == urlData.getIsPay() ? 1 : 0);
                } else {
                    mIsPayVideo = 1 == urlData.getIsPay() ? 1 : 0;
                }

                // Paid playback passes the URL's encode id and store path to makeVodParamsAndPlay;
                // free playback sets the URL directly.
                if (mIsPayVideo == 1) {
                    String aid = urlData.getEncodeId();
                    String key = urlData.getStorePath();
                    makeVodParamsAndPlay(mIsPayVideo, 0, urlData.getPlayUrl(), videoId, aid, key);
                } else {
                    setVideoPath(urlData.getPlayUrl());
                }

            } else if(mStreamVideoModel.getStatus() == 11) {
                showKickOutEachOtherDialog();
            } else{
                handleRequestPlayUrlError(ErrInfoUtil.getPlayerErrorInfo(getContext(), mStreamVideoModel.getStatus()));
            }
        } else {
            handleRequestPlayUrlError(getActivity().getResources().getString(R.string.play_error_data_empty));
        }
    }

    /**
     * With the network up and at least one entry after mCurSelect, it toasts and moves to the next
     * video after 3000 ms. At the last entry it toasts and finishes the activity after 3000 ms.
     * Offline it only shows the network toast and stays. Example: with 5 entries, mCurSelect 3
     * skips ahead while 4 finishes; mCurSelect -1 with any entries skips to index 0.
     */
    private void handleRequestPlayUrlError(final String errorMsg) {
        if (NetworkUtils.isNetworkAvailable(RalreRenApplication.getApplication())) {//网络正常
            if (mCurSelect < CollectionUtils.size(mPlayBillDataList) - 1) {
                RalreRenToast.getInstance().makeText(getActivity().getApplication().getString(R.string.play_error_continue_play_next, errorMsg), Toast.LENGTH_SHORT).show();
                // The delay lets the user read the toast before the next video starts loading.
                getHander().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLogger.e("handleRequestPlayUrlError errorMsg:" + errorMsg);
                        gotoNextVideo();
                    }
                }, 3000);
            } else {
                RalreRenToast.getInstance().makeText(errorMsg, Toast.LENGTH_SHORT).show();
                getHander().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mLogger.e("handleRequestPlayUrlError errorMsg:" + errorMsg);
                        // The activity is finished only when it is not MainActivity, so a player
                        // hosted there stays open.
                        if (!(getActivity() instanceof MainActivity)) {
                            getActivity().finish();
                        }
                    }
                }, 3000);
            }
        } else {
            RalreRenToast.getInstance().makeText(RalreRenApplication.getApplication().getString(R.string.update_network_error_tip), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Builds a new list in the same order, copying only id, name and image URL from each album
     * entry; an empty input gives an empty list.
     */
    private List<VideoModel> getVideoModelList(List<AlbumVideoModel> data) {
        mLogger.e("getVideoModelList");
        List<VideoModel> videoModels = new ArrayList<>();
        for (AlbumVideoModel mode : data) {
            VideoModel videoModel = new VideoModel();
            videoModel.setVid(mode.getId());
            videoModel.setName(mode.getName());
            videoModel.setImageUrl(mode.getImageUrl());
            videoModels.add(videoModel);
        }
        return videoModels;
    }

    /**
     * Returns the first index whose name equals mVideoTitleName or whose vid equals videoId, or -1
     * for a null or empty list. With an empty title nothing matches, even by id. Example: title
     * "X", videoId 42, entries [(7, "Y"), (42, "Z")] give 1.
     */
    protected int getCurSelectPosition(List<VideoModel> videoModels) {
        if (videoModels == null || videoModels.size() == 0) {
            return -1;
        }
        int i = 0;
        for (VideoModel model : videoModels) {
            if (!TextUtils.isEmpty(mVideoTitleName) && (mVideoTitleName.equals(model.getName()) || videoId == model.getVid())) {
                return i;
            }
            i++;
        }
        return -1;
    }

    @Override
    protected void showLoadingView(boolean isShow) {
        if (isShow) {
            // A null title would be formatted into the loading text as "null", so it becomes an
            // empty string first.
            if (mVideoTitleName == null) {
                mVideoTitleName = "";
            }

            String string = RalreRenApplication.getApplication().getString(R.string.going_to_play, mVideoTitleName);
            mLoadingTitleTv.setText(string);
        }
        super.showLoadingView(isShow);
    }

    /**
     * Three cases: a pre-roll ad ended, so the ad API is told, destroyed and reported; a
     * recommendation ad ended, so its manager completes and is destroyed; otherwise the video
     * itself ended, so its record is saved and the next list entry starts.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        if (isDisplayingAd()) {
            mAdApi.getDisplayApi().onComplete();
            destroyAdApi();
            if (mReportManager != null) {
                mReportManager.reportPlayerEndAD(mRatio, mIsBurrow, vFrom);
            }
        } else if (isDisplayingRecommendAd()) {
            mPlayRecommendManager.onComplete();
            mPlayRecommendManager.destroy();
        } else {
            super.onCompletion(mp);

            if(mStreamVideoModel!=null&&mStreamVideoModel.getVideoInfo()!=null)
                submitPlayRecords(videoId, mStreamVideoModel.getVideoInfo().getPid(), -1);
            gotoNextVideo();
        }
    }

    /**
     * Increments before checking, so from -1 it plays index 0. Past the end, or with no list, it
     * shows the list-finished toast and finishes the activity; e.g. with 3 entries and mCurSelect
     * 2 the index becomes 3 and the player closes.
     */
    protected void gotoNextVideo() {
        // 先判断集合
        mCurSelect += 1;
        mLogger.e("gotoNextVideo mCurSelect："+mCurSelect);
        if ((mPlayBillDataList != null) && (mCurSelect < mPlayBillDataList.size())) {
            videoId = mPlayBillDataList.get(mCurSelect).getVid();
            mVideoTitleName = mPlayBillDataList.get(mCurSelect).getName();
            switch (mSearchBy) {
                case 0:
                    requestPlayUrl();
                    mLogger.e("current playing video id:" + videoId + " current video name:" + mVideoTitleName);
                    break;
                case 1:
                    requestPlayUrl();
                    mLogger.e("current playing video id:" + videoId + " current video name:" + mVideoTitleName);
                    break;
            }
        } else {
            RalreRenToast.getInstance().makeText(R.string.ralreren_player_related_video_list_finish, Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }

    }


    /**
     * Steps back one entry and reloads; unlike gotoNextVideo it never finishes the activity.
     */
    protected void gotoPreVideo() {
        // 先判断集合
        mCurSelect -= 1;
        // Clamped at 0, so Previous on the first item replays it. An empty list plays nothing.
        if(mCurSelect<0){
            mCurSelect = 0;
        }
        mLogger.e("gotoPreVideo mCurSelect："+mCurSelect);
        if(mPlayBillDataList!=null &&mCurSelect>=0 && mCurSelect < mPlayBillDataList.size()){
            videoId = mPlayBillDataList.get(mCurSelect).getVid();
            mVideoTitleName = mPlayBillDataList.get(mCurSelect).getName();
            switch (mSearchBy) {
                case 0:
                    requestPlayUrl();
                    mLogger.e("current playing video id:" + videoId + " current video name:" + mVideoTitleName);
                    break;
                case 1:
                    requestPlayUrl();
                    mLogger.e("current playing video id:" + videoId + " current video name:" + mVideoTitleName);
                    break;
            }
        }
    }

    /**
     * Layers are tried in order: the base class, the exit view, the list, the error view, then the
     * menu. A handler result of -1 returns false, 1 returns true, and any other value falls
     * through to the next layer. Remaining keys use the Sony mapping first, then the general one.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (super.onKeyUp(keyCode, event)) {
            return true;
        }

        if (isExitViewShow()) {
            int handleKeyEvent = handleExitViewKeyEvent(keyCode, event);
            if (handleKeyEvent == -1) {
                return false;
            } else if (handleKeyEvent == 1) {
                return true;
            }
        }

        if (isPlaybillViewVisible()) {
            int handlePlaybillViewEvent = handlePlaybillViewEvent(keyCode, event);
            if (handlePlaybillViewEvent == -1) {
                return false;
            } else if (handlePlaybillViewEvent == 1) {
                return true;
            }
        }

        if (isPlayerErrorViewVisible()) {
            if (handlePlayerErrorViewEvent(keyCode, event)) {
                return true;
            }
        }

        if (isMenuViewVisible()) {
            if (handleMenuViewEvent(keyCode, event)) {
                return true;
            }
        }

        boolean ret = true;

        // On Sony devices DOWN opens the menu and LAST_CHANNEL toggles the list; both return
        // before the general switch.
        if(DeviceUtil.isSonyDevice()){
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN://下键
                    if (isPlaybillViewVisible()) {
                        showPlaybillView(false);
                    }
                    if (!isPlayerErrorViewVisible()) {
                        showPlayerMenu(!isShowMenu);
                    }
                    handlePlayEndTipView();
                    return true;

                case KeyEvent.KEYCODE_LAST_CHANNEL:
                    if (isControlViewVisible()) {
                        showControlUI(false);
                    }
                    showPlaybillView(!isShowPlaybillView);
                    handlePlayEndTipView();
                    return true;
            }
        }

        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP://上键
                // UP only closes an open list; it never opens one.
                if (isPlaybillViewVisible()) {
                    showPlaybillView(false);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN://下键
                if (isControlViewVisible()) {
                    showControlUI(false);
                }
                // DOWN hides the control bar first, then toggles the list from the last requested
                // state.
                showPlaybillView(!isShowPlaybillView);
                handlePlayEndTipView();
                break;
            // Previous and channel-down step back; next and channel-up step forward, which
            // finishes the activity after the last entry.
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
                gotoPreVideo();
                break;
            case KeyEvent.KEYCODE_MEDIA_NEXT:
            case KeyEvent.KEYCODE_CHANNEL_UP:
                gotoNextVideo();
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                // Seek and direction keys go to the control layout, and its return value decides
                // whether the key counts as consumed.
                ret = mPlayControlLayout.onKeyUp(keyCode, event);//回退和快进键，显示播放控制UI
                break;
            case KeyEvent.KEYCODE_MENU:
                if (isPlaybillViewVisible()) {
                    showPlaybillView(false);
                }
                if (!isPlayerErrorViewVisible()) {
                    showPlayerMenu(!isShowMenu);
                }
                handlePayTipShow(false);
                handlePlayEndTipView();
                break;
            default:
                // Unmapped keys are not consumed and reach the next handler.
                ret = false;
                break;
        }
        return ret;
    }

    /**
     * Overlays take precedence: while the exit view shows only BACK gets through; a visible list
     * gets every key unconsumed so it can handle them; the error view and the menu swallow every
     * key before the switch.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (super.onKeyDown(keyCode, event)) {
            return true;
        }

        if (isExitViewShow() && keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }

        if (isPlaybillViewVisible()) {
            return false;
        }

        if (isPlayerErrorViewVisible()) {
            return true;
        }

        if (isMenuViewVisible()) {
            return true;
        }

        boolean ret = true;
        switch (keyCode) {
            // BACK closes the first open overlay in this order: continue view, guide, end tip. It
            // then finishes the activity while loading without playback or while an ad shows, and
            // otherwise toggles the exit view.
            case KeyEvent.KEYCODE_BACK:
                if(isPlayContinueViewShow()) {
                    showPlayContinueView(false);
                    break;
                }
                if (isGuideShown()) {
                    showGuideView(false);
                    break;
                }
                if (handlePlayEndTipView()) {
                    // Dismissing the end tip with BACK also stops it from being shown again.
                    mNeverShowPlayEndTip = true;
                    break;
                }
                if ((isLoadingViewVisible() && mPlayerView != null && !mPlayerView.isPlaying()) || isDisplayingAd() || isDisplayingRecommendAd()) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                } else if (!isExitViewShow()) {
                    showExit();
                } else {
                    showExitView(false);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
                // The pending auto-hide message is cleared first, so the control bar is not hidden
                // during the new key's action.
                getHander().removeMessages(MSG_AUTO_HIDE_TOP_CONTROL);
                if (!isControlViewVisible()) {
                    showPlayControlAutoHide();
                } else {
                    autoHidePlayControl();
                }
                ret = mPlayControlLayout.onKeyDown(keyCode, event);
                break;
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE: {
                mLogger.e("keyCode === " +keyCode);
                // Confirming on the continue prompt restarts from 0 (only when the player can
                // seek) and closes the prompt; the key then goes on to the pause or next-video
                // logic below.
                if (isPlayContinueViewShow()) {
                    if (mPlayerView.isInPlaybackState()) {
                       mPlayerView.seekTo(0);
                    }
                   showPlayContinueView(false);
                }

                // With the end tip visible, confirm jumps to the next video; otherwise it toggles
                // pause according to whether the player is playing.
                if (isPlayEndTipViewVisiable()) {
                    if (mReportManager != null) {
                        mReportManager.reportPlayEndTipClickEvent();
                    }
                    gotoNextVideo();
                }else {
                    showPauseView(mPlayerView.isPlaying(), false);
                }
                break;
            }

            default:
                ret = false;
                break;
        }
        return ret;
    }

    /**
     * Clears mIsStreamChanged so the next startNormalPlay syncs the stream name again, and records
     * position 0 for the new video.
     */
    @Override
    public void onFirstFrame() {
        super.onFirstFrame();
        mIsStreamChanged = false;
        if(mStreamVideoModel!=null&&mStreamVideoModel.getVideoInfo()!=null)
            submitPlayRecords(videoId, mStreamVideoModel.getVideoInfo().getPid(), 0);
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        mPlayControlLayout.setIsSeek(false);
        // A seek that ends while paused resumes playback and hides the pause view; one that ends
        // while playing only resets the button mark.
        if (mp != null && !mPlayerView.isPlaying()) {
            mPlayerView.start(mp);
            showPauseView(false, false);
        } else {
            mPlayControlLayout.changePlayBtnMarkDrawable(BasePlayerControlView.PlayBtnStatus.START);
        }
    }

    /**
     * The buffer view is hidden when the pause view shows and either no seek is active or the seek
     * target is at or past the secondary progress; e.g. a target of 120 with secondary progress 90
     * hides it.
     */
    private void handlerSeekAndPause() {
        if (!mPlayControlLayout.getIsSeek() || mPlayControlLayout.getWillSeekToTime() >= mPlayControlLayout.getSecondaryProgress()) {
            if (isPauseViewVisible()) {
                showBuffer(false, 0);
            }
        }
    }

    @Override
    public void onNeedBuffer() {
        handlerSeekAndPause();
        super.onNeedBuffer();
    }

    @Override
    protected void channgeStream(String streamName) {
        // Switches quality within the current response, with no new request; the flag is set
        // before the URL lookup, so it stays set even when no URL matches.
        mLogger.e("changeStream streamName:" + streamName);
        if (mStreamVideoModel == null || mStreamVideoModel.getInfos() == null)
            return;

        mIsStreamChanged = true;
        StreamVideoModel.UrlModel urlMode = mStreamVideoModel.getInfos().getSelectVideoUrl(streamName);
        if (urlMode == null)
            return;

        // A paid video is paid on every stream; otherwise the chosen URL's own flag decides, as in
        // startNormalPlay.
        if (mStreamVideoModel.getIsPay() == 1) {
            mIsPayVideo = 1;
        } else {
            mIsPayVideo = 1 == urlMode.getIsPay() ? 1 : 0;
        }

        if (mIsPayVideo == 1) {
            String aid = urlMode.getEncodeId();
            String key = urlMode.getStorePath();
            makeVodParamsAndPlay(mIsPayVideo, 0, urlMode.getPlayUrl(), videoId, aid, key);
        } else {
            setVideoPath(urlMode.getPlayUrl());
        }
    }

    @Override
    public void selectPlaybill(int playType, int position, Object data) {
        // Reports the click with the launch-mode code, closes the list, saves the record for the
        // old video, then loads the picked entry.
        mLogger.e("selectPlaybill playType:" + playType + "position:" + position);
        if (mReportManager != null) {
            if (mPlayType == TYPE_STREAM_PLAY) {
                mReportManager.reportRelatedVideoListClickEvent("15", String.valueOf(videoId));
            } else {
                mReportManager.reportRelatedVideoListClickEvent("1", String.valueOf(videoId));
            }
        }
        showPlaybillView(false);
        if (data instanceof VideoModel) {
            // Runs before videoId is overwritten, so the record belongs to the video being left.
            submitPlayRecord();
            VideoModel videoModel = (VideoModel) data;
            mVideoTitleName = videoModel.getName();
            videoId = videoModel.getVid();
            switch (mSearchBy) {
                case 0:
                    // mCurSelect takes the picked row, so later next/previous steps count from
                    // there.
                    mCurSelect = position;
                    requestPlayUrl();
                    break;
                case 1:
                    mCurSelect = position;
                    requestPlayUrl();
                    break;
            }
        }
    }

    @Override
    protected boolean isOtherViewShown() {
        // True when any of the list, the control bar, the custom service view or the menu is
        // showing.
        return isPlaybillViewVisible() || isControlViewVisible() || isCustomServiceShown()|| isMenuViewVisible();
    }

    @Override
    protected String getNextVideoTitle() {
        // Counts from the playing index, so from -1 it returns the first entry's name. It returns
        // null with no list, past the end, or for a null entry.
        int currentPlayingPos = mCurSelect;
        currentPlayingPos += 1;
        if (mPlayBillDataList == null) {
            return null;
        }

        if (currentPlayingPos < mPlayBillDataList.size()) {
            VideoModel videoModel = mPlayBillDataList.get(currentPlayingPos);
            if (videoModel != null) {
                return videoModel.getName();
            }
        }
        return null;
    }

    @Override
    public void selectExitPlayBillItem(Object data) {
        // Unlike selectPlaybill, it keeps mCurSelect unchanged and submits no play record before
        // loading the picked video.
        if (data instanceof VideoModel) {
            VideoModel videoModel = (VideoModel)data;
            mVideoTitleName = videoModel.getName();
            videoId = videoModel.getVid();
            requestPlayUrl();
        }
    }
}
