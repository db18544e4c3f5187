/*
 * Plays on-demand videos and moves through a related play list that is fetched from the server.
 * The constructor stores the video parameters and prefetches the list; startPlay and every later
 * switch go through requestPlayUrl, which asks for the stream data, optionally starts a pre-roll
 * ad, and otherwise calls startNormalPlay to pick a stream URL and start either paid or direct
 * playback. Completion, load errors, remote keys and list clicks change videoId, mVideoTitleName
 * and mCurSelect, the index into mPlayBillDataList, before calling requestPlayUrl again, so those
 * fields must be set first. Most remote keys are handled only in full screen.
 */
package com.ralreren.tv.business.player.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.KeyEvent;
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
import com.ralreren.tv.business.player.model.VideoParam;
import com.ralreren.tv.business.player.utils.ErrInfoUtil;
import com.ralreren.tv.business.player.view.PlayerLayout;
import com.ralreren.tv.business.player.view.playbill.PlayListView;
import com.ralreren.tv.business.player.view.playcontrol.BasePlayerControlView;
import com.ralreren.tv.constant.GlobalConstant;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.LetvViewUtils;
import com.ralreren.tv.widgets.RalreRenToast;

import java.util.ArrayList;
import java.util.List;

public class RalrerenVideoPlayer extends RalrerenBasePlayer implements OnSelectPlaybillListener {
    /**
     * Not static: setTag replaces it with this instance's string form, and it is used as the
     * request tag that onDestroy cancels.
     */
    private String TAG = "RalrerenVideoPlayer";
    /**
     * 普通播放
     */
    private static final int TYPE_NORMAL_PLAY = 0;
    /**
     * 流播放
     */
    private static final int TYPE_STREAM_PLAY = 1;
    /**
     * 播放类型（普通或者流）
     */
    private int mPlayType = TYPE_NORMAL_PLAY;
    /**
     * Replaced on each successful play-url response; stream changes, ad requests and play-record
     * submissions all read it, so each must check it and its video info for null.
     */
    protected StreamVideoModel mStreamVideoModel;

    /**
     * Request tag used only when showing the list panel triggers a load, so hiding the panel can
     * cancel that load alone.
     */
    private static final String PLAY_BILL_VOLLEY = "play_bill";

    protected static final int MSG_HIDE_LIVE_CHANNEL = 23;
    /**
     * Index of the playing item in mPlayBillDataList, or -1 when the current video was not found
     * there; next, previous and error recovery all step from it.
     */
    private int mCurSelect = -1;
    /**
     * Chooses the list source: 0 loads related videos by videoId, 1 loads album entries by
     * mSearchId, and other values load like 0 but never start playback from the list.
     */
    private int mSearchBy; //在视频信息中定义
    private long mSearchId; //在视频信息中定义
    protected static final int MSG_VIDEO_PLAYER_BASE = 24;

    /**
     * Only reads the parameters and prefetches the list; playback does not begin until startPlay
     * is called.
     */
    public RalrerenVideoPlayer(Context context, PlayerLayout playerLayout, VideoParam vParams, 
    		boolean isAutoStart, boolean isShowFreePlayDialog) {
        super(context, playerLayout, isAutoStart, isShowFreePlayDialog);
        // Gives vFrom a default when the base constructor left it null or empty, because ad-end
        // reports pass it on.
        if(vFrom == null || "".equals(vFrom))
        	vFrom = "pageOriginal_small";
		SpRalreRenApp.getInstance().setInitPlayer(true);
		mLogger.setTagName(TAG);
		mPlayType = vParams.getVideoPlayType();
		// A normal play follows the saved stream setting, while a stream play keeps the name it
		// was given. Any other type leaves both fields as the base class set them.
		if (mPlayType == TYPE_NORMAL_PLAY) {
			mCurrentStreamName = SpRalreRenApp.getInstance().getStreamName();
			mIsSyncStreamWithSetting = true;
		} else if (mPlayType == TYPE_STREAM_PLAY) {
			mCurrentStreamName = vParams.getStreamName();
			mIsSyncStreamWithSetting = false;
		}
		mVideoTitleName = vParams.getVideoName();
		videoId = vParams.getVideoId();
		mSearchBy = vParams.getSearchBy();
		mSearchId = vParams.getSearchId();
		TvLogger.info(TAG, "mPlayType : " + mPlayType + " \n videoName : " + mVideoTitleName
		        + "\n streamName : " + mCurrentStreamName);
		// Fetched early with TAG as the request tag so the list is ready when the panel is first
		// opened, and onDestroy cancels it.
		requestReleatedList(TAG);
    }
    
	@Override
	public void startPlay(Object videoParam) {
		mLogger.debug("startPlay");
		// Throws ClassCastException for any argument that is not a VideoParam. Play type and
		// stream name are not read again here.
		VideoParam vParams = (VideoParam) videoParam;
		mVideoTitleName = vParams.getVideoName();
		videoId = vParams.getVideoId();
		mSearchBy = vParams.getSearchBy();
		mSearchId = vParams.getSearchId();

		requestPlayUrl();
	}
	
    /**
     * request playbill data
     * 
     * @param volleyTag
     */
    protected void requestReleatedList(String volleyTag) {
    	mLogger.debug("requestReleatedList mSearchBy:" + mSearchBy);
        // A fresh load always starts from page 1, so the result replaces the list rather than
        // adding to it.
        mCurrentPlayBillPage = 1;
        switch (mSearchBy) {
            case 0:
                SportsTVApi.getInstance().getRelatedPlayBill(volleyTag, videoId, mCurrentPlayBillPage,
                        20, new ApiCallback<ApiBeans.VideoPlayBill>() {

                            @Override
                            public void onLoading() {
                            }

                            @Override
                            public void onResponse(ApiBeans.VideoPlayBill t) {
                                // A response with null data leaves the old list, title and
                                // selection untouched and shows no status.
                                if (t.data != null) {
                                	mPlayBillTitle = t.data.getTitle();
                                    mPlayBillDataList = t.data.getEntries();
                                    // Recomputed against the new list, so the playing item is
                                    // found even when the list arrives after playback has started.
                                    mCurSelect = getCurSelectPosition(mPlayBillDataList);
                                    if (mPlaybillView != null) {
                                        setPlayBillDataAndShow(true);
                                    }
                                }
                            }

                            @Override
                            public void onError() {
                                // The list status is shown only if the panel already exists;
                                // before that the failure is silent and the panel fills itself on
                                // open.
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
                // Album entries are loaded by mSearchId, not videoId, and are converted to
                // VideoModel below so the adapter works with one item type.
                SportsTVApi.getInstance().getAlbumVideoPlayBill(volleyTag, GlobalConstant.ALUBM_RELEATE_TYPE,
                		mSearchId, mCurrentPlayBillPage, 20,
                        new ApiCallback<ApiBeans.AlbumVideoPlayBill>() {

                            @Override
                            public void onLoading() {
                            }

                            @Override
                            public void onResponse(ApiBeans.AlbumVideoPlayBill t) {
                                if (t.data != null) {
                                    List<AlbumVideoModel> albums = t.data.getEntries();
                                    mPlayBillDataList = getVideoModelList(albums);
                                    mPlayBillTitle = t.data.getTitle();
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
                // Any search type other than 0 or 1 uses the same related-video request as case 0.
                SportsTVApi.getInstance().getRelatedPlayBill(volleyTag, videoId, mCurrentPlayBillPage,
                        20, new ApiCallback<ApiBeans.VideoPlayBill>() {

                            @Override
                            public void onLoading() {
                            }

                            @Override
                            public void onResponse(ApiBeans.VideoPlayBill t) {
                                if (t.data != null) {
                                	mPlayBillTitle = t.data.getTitle();
                                    mPlayBillDataList = t.data.getEntries();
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
    protected void initExitViewData() {
    	if (mExitView != null) {
    		// The id string is parsed with a default of 0 when it is not a number.
    		mExitView.initData(NumberUtils.toLong(getVId(), 0L), 2);
    	} 
    }

    @Override
    public void onDestroy() {
        // Cancels only requests tagged with TAG. The play record is sent with mLastPosition, the
        // position kept by the base class, not read from the player.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        mLogger.info("mPlayerView.getCurrentPosition() : " + mLastPosition);
        
        if (mStreamVideoModel != null && mStreamVideoModel.getVideoInfo() != null) {
        	submitPlayRecords(videoId, mStreamVideoModel.getVideoInfo().getPid(), mLastPosition);
        } 
        if (mPlaybillView != null) {
			mPlaybillView.hide();
			// Detaches this player as listener before the base teardown so a late click cannot
			// call back into a destroyed player.
			mPlaybillView.setOnSelectPlaybillListener(null);
		}
        super.onDestroy();
    }

    @Override
    protected String getVId() {
        return String.valueOf(videoId);
    }

    @Override
    protected String isLive() {
        // Returns the string "false", not a boolean, because the base method's type is String.
        return "false";
    }

    @Override
    protected void setPlaybillView(boolean isShow, boolean autoHide) {
    	mLogger.debug("setPlaybillView isShow:" + isShow + "isAutoHide:" + autoHide);
        isShowPlaybillView = isShow;
        if (isShowPlaybillView) {
            if (mReportManager != null) {
            	// Stream plays report the show event with code "15", all other plays with "1";
            	// selectPlaybill uses the same split.
            	if (mPlayType == TYPE_STREAM_PLAY) {
            		mReportManager.reportRelatedVideoListShowEvent("15", String.valueOf(videoId));
            	} else {
                    mReportManager.reportRelatedVideoListShowEvent("1", String.valueOf(videoId));
            	}
            }
            // Created lazily once and reused; the select listener is set only here, while the
            // load-more listener is set again on every show because hiding clears it.
            if (mPlaybillView == null) {
                mPlaybillView = new PlayListView(getActivity());
                mPlaybillView.setOnSelectPlaybillListener(this);
            }
            mPlaybillView.setOnLoadMoreDataListener(this);
            // Added to the layout only once, aligned to the bottom at full width, so repeated
            // shows do not attach the same view twice.
            if (!LetvViewUtils.containChildView(mPlayerUILayout, mPlaybillView)) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mPlayerUILayout.addView(mPlaybillView, lp);
            }
            // With auto-hide the panel gets the player's handler to time its hide; without it the
            // handler is cleared so a pending hide cannot fire.
            if (autoHide) {
            	mPlaybillView.setHandler(getHandler());
            	mPlaybillView.setAutoHide(true);
            } else {
            	mPlaybillView.setHandler(null);
            	mPlaybillView.setAutoHide(false);
            }
            mLogger.debug("showPlaybillView, videoId=" + videoId + ", " + "mSearchBy=" + mSearchBy + ", mSearchId="
                    + mSearchId);
            // local exists && local unempty
            if (mPlayBillDataList != null && mPlayBillDataList.size() != 0) {
                // Cached data is shown at once with the playing item marked, with no new request.
                setPlayBillDataAndShow(true);

            } else {
                // if local no data
                if (mSearchId > 0) {
                	if (mPlaybillView != null) {
                		mPlaybillView.show(PlayListView.PlayBillStatus.DATA_LOADING);
                	}
                    requestReleatedList(PLAY_BILL_VOLLEY);
                } else {
                    mPlaybillView.show(PlayListView.PlayBillStatus.DATA_EMPTY);
                }
            }
            if (isGuideShown()) {
                showGuideView(false);
            }
        } else {
            if (mPlaybillView != null) {
            	mPlaybillView.setOnLoadMoreDataListener(null);
                mPlaybillView.hide();
                // Hiding cancels only the PLAY_BILL_VOLLEY load started by opening the panel; the
                // TAG-tagged loads keep running.
                RalreRenApplication.getApplication().cancelRequest(PLAY_BILL_VOLLEY);
            }
            if (mCanShowPlayEndTip) {
            	showPlayEndTipView(true);
            }
        }

    
    }
    
    /**
     * handler the palybill
     * @param isSetPalyingTag
     */
    private void setPlayBillDataAndShow(boolean isSetPalyingTag) {
    	// Needs mPlaybillView to be non-null, since every path dereferences it. Example: five
    	// items with the current video at index 2 gives selected 2, playing 2 and mCurSelect 2
    	// when the flag is true; with the flag false the playing mark and mCurSelect become -1.
    	mLogger.debug("setPlayBillDataAndShow isSetPlayingTag:" + isSetPalyingTag);
		int index = getCurSelectPosition(mPlayBillDataList);
		if (index >= 0) {
			mPlaybillView.setSelectedPosition(index);
			if (isSetPalyingTag) {
				mPlaybillView.setPlayingPosition(index);
				mCurSelect = index;
			} else {
				mPlaybillView.setPlayingPosition(-1);
				mCurSelect = -1;
			}
		} else {
			// When the current video is not in the list, the first item is selected for focus, but
			// the playing mark and mCurSelect are not changed.
			index = 0;
			mPlaybillView.setSelectedPosition(index);
		}

		// The adapter is built once with the initial selection; later calls swap its data and
		// refresh the panel rather than creating a new adapter.
		if (mPlayBillAdapter == null) {
			mPlayBillAdapter = new NormalPlayBillBillAdapter(RalreRenApplication.getApplication(), mPlayBillDataList,
					index);
		} else {
			mPlayBillAdapter.setDataList(mPlayBillDataList, false);
			mPlaybillView.notifyDataSetChanged(false);
		}
		mPlayBillAdapter.setSelectedPosition(index, false);
		mPlaybillView.setPageGridViewAdapter(mPlayBillAdapter);
		mPlaybillView.setPlayBillTitle(mPlayBillTitle);
		// Set again because the view could have been created without this listener, or had it
		// cleared in onDestroy.
		mPlaybillView.setOnSelectPlaybillListener(this);
		mPlaybillView.show(PlayListView.PlayBillStatus.PLAY_BILL);
	}

    @Override
    protected void requestPlayUrl() {
        mLogger.debug("requestPlayUrl");
        // The timing and log reset, audio focus and UI reset come before the request so load time
        // is measured from here and the old video's UI is gone while loading.
        initTime();
        setLogAppendString("------Video Player-------", null);
        setStartPlayTime(System.currentTimeMillis());
        requestAudioFocus();
        hideAllUILayout();
        showLoadingView(true);
        // The old video is paused, and its position stored, before the new request. Callers have
        // already switched videoId by then.
        if (mPlayerView != null && mPlayerView.isPlaying()) {
            mPlayerView.pause();
        }
        setLastPosition();
        // Ids of 0 or below are never requested; a toast is shown and the activity closes unless
        // it is the main activity.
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
                public void onResponse(ApiBeans.PlayerVideoModel t) {
                    setLogAppendString(null, "request play url time:");
                    // Runs only after a successful response, before the ad decision, so the event
                    // is sent whether or not an ad plays first.
                    uploadPlayEvent(); // 上报数据
                    mStreamVideoModel = t.data;
                    if (mReportManager != null) {
                        mReportManager.reportPlayAdressRequest("success");
                    }
					getContinueTime();
					// When an ad request was started, the main video is not started here.
					if(requestAdPlayUrl()) {
						mLogger.info("need load Ad");
					} else {
                        startNormalPlay();
                    }
                }

                @Override
                public void onError() {

                    if (mReportManager != null) {
                        mReportManager.reportPlayAdressRequest("error");
                    }
                    String playDataError = getActivity().getResources().getString(R.string.play_error_data_error);
                    // Both failure kinds share the next-video or close handling and differ only in
                    // the message shown.
                    handleRequestPlayUrlError(playDataError);
                }

                @Override
                public void onEmptyData() {
                    if (mReportManager != null) {
                        mReportManager.reportPlayAdressRequest("error");
                    }
                    String playDataEmpty = getActivity().getResources().getString(R.string.play_error_data_empty);
                    handleRequestPlayUrlError(playDataEmpty);
                }
            });
        } else {
            RalreRenToast.getInstance()
                    .makeText(getActivity().getApplication().getString(R.string.play_error_data), Toast.LENGTH_SHORT)
                    .show();
            if (!(getActivity() instanceof MainActivity)) {
                getActivity().finish();
            }
        }
    }
    
	@Override
	protected boolean requestAdPlayUrl() {
		mLogger.info("requestAdPlayUrl videoId : " + videoId);
		// With the pay switch off, no ad and no recommendation data is requested and false is
		// returned, so requestPlayUrl starts the video at once.
		if (!SpRalreRenApp.getInstance().isOpenPay()) {
			return false;
		} else {
			mPlayRecommendManager.fetchRecommendData();
		}
		boolean canRequestAd = true;
		// Missing video info also turns off the local recommendation ad and returns false, so
		// normal playback starts without an ad.
		if (mStreamVideoModel == null || mStreamVideoModel.getVideoInfo() == null) {
			mLogger.info("video ad info args exception");
			mCanShowLocalAd = false;
			canRequestAd = false;
		} else {
			// The local recommendation can be shown only when the video has at least one tag id to
			// match against.
			if (mStreamVideoModel.getVideoInfo().getTagIds() != null
					&& mStreamVideoModel.getVideoInfo().getTagIds().size() > 0) {
				mCanShowLocalAd = canShowLocalRecommend(mStreamVideoModel.getVideoInfo().getTagIds());
			} else {
				mCanShowLocalAd = false;
			}
			 // The ad request uses the current stream name as its bit rate and the user's
			 // sport-VIP state as its charge flag, along with the video's category, ids and
			 // duration.
			 AdVideoData adData = AdVideoData.newAdVideoDataBuilder()
					.categoryId(mStreamVideoModel.getVideoInfo().getCid())
					.adBitRate(getCurrentStreamName())
					.isCharge(LoginUtils.isSportVip())
					.mmsid(mStreamVideoModel.getVideoInfo().getMid())
					.pid(mStreamVideoModel.getVideoInfo().getPid())
					.ty(0)
					.vid(mStreamVideoModel.getVideoInfo().getVid())
					.vlen(String.valueOf(mStreamVideoModel.getVideoInfo().getDuration()))
					.build();
			// The created ad API is kept in mAdApi so onCompletion can report and destroy it when
			// the ad ends.
			mAdApi = AdApiFactory.createAdApi(AdType.PRE_VIDEO_AD, adData, mFetchAdCallback,
			        mPreVideoDisplayCallback);
			mAdApi.fetchAdData();
		}
		return canRequestAd;
	}

    @Override
    protected void requestMorePlayBillList() {
    	// Reads mCurrentPlayBillPage as it stands; this method never changes it, so the caller
    	// must advance it before asking for the next page.
    	TvLogger.info("PAGE", "requestMorePlayBillList mCurrentPlayBillPage:" + mCurrentPlayBillPage);
        switch (mSearchBy) {
            case 0:
                // Uses TAG, not PLAY_BILL_VOLLEY, so hiding the panel does not cancel a page load,
                // but onDestroy does.
                SportsTVApi.getInstance().getRelatedPlayBill(TAG, videoId, mCurrentPlayBillPage, 20,
                        new ApiCallback<ApiBeans.VideoPlayBill>() {

                            @Override
                            public void onLoading() {
                            }

                            @Override
                            public void onResponse(ApiBeans.VideoPlayBill t) {
                                if (t.data != null) {
                                	mPlayBillTitle = t.data.getTitle();
                                    // New entries are added to the existing list; if no first page
                                    // was ever loaded the list is null and the page is dropped.
                                    if (mPlayBillDataList != null) {
                                        mPlayBillDataList.addAll(t.data.getEntries());
                                    }
                                    mCurSelect = getCurSelectPosition(mPlayBillDataList);
                                    // Unlike the album and default branches, this branch never
                                    // creates an adapter; it only refreshes one that already
                                    // exists.
                                    if (mPlaybillView != null && mPlayBillAdapter != null) {
                                        mPlayBillAdapter.setDataList(mPlayBillDataList, false);
                                        mPlaybillView.notifyDataSetChanged(false);
                                    }
                                }

                            }

                            // Failed or empty page loads are ignored, leaving the list as it was.
                            @Override
                            public void onError() {
                            }

                            @Override
                            public void onEmptyData() {
                            }
                        });
                break;
            case 1:
                SportsTVApi.getInstance().getAlbumVideoPlayBill(TAG, GlobalConstant.ALUBM_RELEATE_TYPE,
                		mSearchId, mCurrentPlayBillPage, 20,
                        new ApiCallback<ApiBeans.AlbumVideoPlayBill>() {

                            @Override
                            public void onLoading() {
                            }

                            @Override
                            public void onResponse(ApiBeans.AlbumVideoPlayBill t) {
                                if (t.data != null) {
                                    List<AlbumVideoModel> albums = t.data.getEntries();
                                    if (mPlayBillDataList != null) {
                                        mPlayBillDataList.addAll(getVideoModelList(albums));
                                    }
                                	mPlayBillTitle = t.data.getTitle();
									mCurSelect = getCurSelectPosition(mPlayBillDataList);
                                    if (mPlaybillView != null) {
                                        // If no adapter exists yet, one is created with item 0
                                        // selected and attached; otherwise the existing one gets
                                        // the longer list.
                                        if (mPlayBillAdapter == null) {
                                            mPlayBillAdapter = new NormalPlayBillBillAdapter(
                                                    RalreRenApplication.getApplication(), mPlayBillDataList, 0);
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
            	SportsTVApi.getInstance().getRelatedPlayBill(TAG, videoId, mCurrentPlayBillPage, 20,
                        new ApiCallback<ApiBeans.VideoPlayBill>() {

                            @Override
                            public void onLoading() {
                            }

                            @Override
                            public void onResponse(ApiBeans.VideoPlayBill t) {
                                if (t.data != null) {
                                	mPlayBillTitle = t.data.getTitle();
                                    if (mPlayBillDataList != null) {
                                        mPlayBillDataList.addAll(t.data.getEntries());
                                    }
                                	mCurSelect = getCurSelectPosition(mPlayBillDataList);
                                    if (mPlaybillView != null) {
                                        if (mPlayBillAdapter == null) {
                                            mPlayBillAdapter = new NormalPlayBillBillAdapter(
                                                    RalreRenApplication.getApplication(), mPlayBillDataList, 0);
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
        // Makes the tag unique to this instance, so cancelRequest(TAG) does not reach another
        // player's requests. The logger name set in the constructor keeps the earlier value.
        TAG = this + "";

    }

    @Override
    protected void submitPlayRecord() {
        // Needs mPlayerView to be non-null. The long position is cast to int before it is sent.
        long currentPosition = mPlayerView.getCurrentPosition();
        if (mStreamVideoModel != null && mStreamVideoModel.getVideoInfo() != null) {
        	 submitPlayRecords(videoId, mStreamVideoModel.getVideoInfo().getPid(), (int) currentPosition);
        }
       
    }

    @Override
    protected void startNormalPlay() {
    	mLogger.debug("startNormalPlay");
        showLoadingView(true);
        if (mStreamVideoModel != null) {
        	mLogger.info("startNormalPlay status:" + mStreamVideoModel.getStatus());
        	mIsPay = mStreamVideoModel.getIsPay();
            // Status 10000 carries playable streams and 11 opens the kicked-out dialog; any other
            // status is turned into an error message and handled like a failed request.
            if (mStreamVideoModel.getStatus() == 10000) {
                mAvailableStreamList = mStreamVideoModel.getInfos().getAvailableStreamList();
				// The saved setting is reloaded only for normal plays when the user has not
				// changed stream during this video. Otherwise the flag turns back on, so a stream
				// play keeps its given name on the first load, and onFirstFrame clears the change
				// mark.
				if (mIsSyncStreamWithSetting && !mIsStreamChanged) {
					if (mPlayType == TYPE_NORMAL_PLAY) {
					    mCurrentStreamName = SpRalreRenApp.getInstance().getStreamName();
					}
				} else {
					mIsSyncStreamWithSetting = true;
				}
            	// When the whole video is paid, each available stream is marked paid so the stream
            	// menu shows them as such.
            	if (1 == mIsPay) {
					for (StreamModel streamModel : mAvailableStreamList) {
						streamModel.setIsPay(mIsPay);
					}
  				}
            	mRatio = SpRalreRenApp.getInstance().getScaleRatio();
                // The URL is chosen with the current stream name before the comparison below, so a
                // name changed there only affects the toast and later lookups.
                StreamVideoModel.UrlModel streamModel = mStreamVideoModel.getInfos().getSelectVideoUrl(getCurrentStreamName());
            	if (streamModel != null && !TextUtils.isEmpty(streamModel.getPlayUrl())) {
            		mLogger.info("code:" + streamModel.getCode() + " isPay:" + streamModel.getIsPay());
            		String currentStreamName = SpRalreRenApp.getInstance().getPlayerStreamName();
            		mLogger.debug("mCurrentStreamName:" + mCurrentStreamName + " currentStreamName:" + currentStreamName);
            		// In full screen a differing player stream name replaces the current one and a
            		// toast names it. The equals call requires mCurrentStreamName to be non-null.
            		if (!mCurrentStreamName.equals(currentStreamName) && isFullScreen) {
            			mCurrentStreamName = currentStreamName;
            			RalreRenToast.makeText(RalreRenApplication.getApplication(), RalreRenApplication.getApplication().getString(R.string.player_reduce_stream_code, mCurrentStreamName), Toast.LENGTH_SHORT).show();	
            		}
            		showMemberToast();
            		// A paid video makes every stream paid; otherwise the chosen stream's own flag
            		// decides. Paid streams go through makeVodParamsAndPlay with the encode id and
            		// store path, while free ones get the URL directly.
            		if (mStreamVideoModel.getIsPay() == 1) {
            			mIsPayVideo = 1;
            		} else {
            			mIsPayVideo = streamModel.getIsPay() == 1 ? 1 : 0;
            		}
            		if (mIsPayVideo == 1) {
                        String encodeId = streamModel.getEncodeId();
                        String storePath = streamModel.getStorePath();
                        makeVodParamsAndPlay(mIsPayVideo, 0, streamModel.getPlayUrl(), videoId, encodeId, storePath);
            		} else {
            			setVideoPath(streamModel.getPlayUrl());
            		}
            	}
            	else {
            		// Also reached when the chosen stream is missing or has an empty URL.
            		String playUrlError = getActivity().getResources().getString(R.string.play_error_url);
            		handleRequestPlayUrlError(playUrlError);
            	}
            } else if( mStreamVideoModel.getStatus() == 11){
            	showKickOutEachOtherDialog();
            } else {
            	handleRequestPlayUrlError(ErrInfoUtil.getPlayerErrorInfo(getActivity().getApplication(),
						mStreamVideoModel.getStatus()));
            }
        }
        else {
        	// A null model here is reported as empty data, the same message as an empty response.
        	String playDataError = getActivity().getResources().getString(R.string.play_error_data_empty);
			handleRequestPlayUrlError(playDataError);
        }
    }

    private void handleRequestPlayUrlError(final String errorMsg) {
        // Without network only a toast is shown: no retry, no next video and no close.
        if (NetworkUtils.isNetworkAvailable(RalreRenApplication.getApplication())) {
            // Goes to the next video only when one exists after mCurSelect. Example: size 5 with
            // mCurSelect 3 gives 3 < 4, so playback moves on after 3 seconds; mCurSelect 4, or -1
            // with an empty list, shows the message and closes the activity after 3 seconds unless
            // it is the main activity.
            if(mCurSelect < CollectionUtils.size(mPlayBillDataList) - 1 ) {
            	// The duration 0 is Toast.LENGTH_SHORT.
            	RalreRenToast.getInstance()
                .makeText(getActivity().getApplication().getString(R.string.play_error_continue_play_next, errorMsg),
                        0)
                .show();
                getHandler().postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {
                    	mLogger.debug("handleRequestPlayUrlError errorMsg:" + errorMsg);
                        gotoNextVideo();
                    }
                }, 3000L);
            } else {
                RalreRenToast.getInstance().makeText(errorMsg, Toast.LENGTH_SHORT).show();
            	getHandler().postDelayed(new Runnable() {
                    
                    @Override
                    public void run() {
                    	mLogger.debug("handleRequestPlayUrlError errorMsg:" + errorMsg);
                    	if (!(getActivity() instanceof MainActivity)) {
                            getActivity().finish();
                        }
                    }
                }, 3000L);
            } 
        } else {
            RalreRenToast
                    .getInstance()
                    .makeText(RalreRenApplication.getApplication().getString(R.string.update_network_error_tip),
                            0).show();
        }

    }

    /**
     * Copies only id, name and image URL, which are the fields the list adapter and
     * getCurSelectPosition use.
     */
    private List<VideoModel> getVideoModelList(List<AlbumVideoModel> albums) {
    	mLogger.debug("getVideoModelList");
        List<VideoModel> videoModels = new ArrayList<VideoModel>();
        for (AlbumVideoModel albumVideoModel : albums) {
            VideoModel videomodel = new VideoModel();
            videomodel.setVid(albumVideoModel.getId());
            videomodel.setName(albumVideoModel.getName());
            videomodel.setImageUrl(albumVideoModel.getImageUrl());
            videoModels.add(videomodel);
        }
        return videoModels;
    }

    /**
     * Returns the first index whose name equals the current title or whose vid equals videoId, or
     * -1. An empty title always gives -1, even when an id matches. Example: title "A", list [B id
     * 7, A id 9] and videoId 7 returns 0, because the id check matches first.
     */
    protected int getCurSelectPosition(List<VideoModel> palyBillDatas) {
        if (palyBillDatas != null && palyBillDatas.size() != 0) {
            int index = 0;
            for (VideoModel videomodel : palyBillDatas) {
                if (!TextUtils.isEmpty(mVideoTitleName)
                        && (mVideoTitleName.equals(videomodel.getName()) || videoId == videomodel.getVid())) {
                    return index;
                }
                index++;
            }
        }

        return -1;
    }

    @Override
    protected void showLoadingView(boolean show) {
        if (show) {
            // A null title is replaced with an empty string so the loading text does not show
            // "null".
            if (mVideoTitleName == null) {
                mVideoTitleName = "";
            }
            String name = RalreRenApplication.getApplication().getString(R.string.going_to_play,mVideoTitleName);
            mLoadingTitleTv.setText(name);
        }
        super.showLoadingView(show);
    }

   @Override
   public void onCompletion(MediaPlayer mp) {
       // A finished pre-roll ad is reported and destroyed, and a finished recommendation ad is
       // completed and destroyed, without moving to the next item. Only the end of the main video
       // records the play and moves on.
       if (isDisplayingAd()) {
           mAdApi.getDisplayApi().onComplete();//后台上报
           destroyAdApi();
           if (mReportManager != null) {
               mReportManager.reportPlayerEndAD(mRatio, mIsBurrow, vFrom);
           }
       } else if (isDisplayingRecommendAd()) {
           mPlayRecommendManager.onComplete();
           mPlayRecommendManager.destroy();
       } else {
           super.onCompletion(mp);
           if (mStreamVideoModel != null && mStreamVideoModel.getVideoInfo() != null) {
        	   // The position -1 is sent as the play record when the main video ends.
        	   submitPlayRecords(videoId, mStreamVideoModel.getVideoInfo().getPid(), -1);
           }
           gotoNextVideo();
       }
   }

    protected void gotoNextVideo() {
        // The index is advanced before the bounds check and stays past the end when no next item
        // exists. Example: size 3 and mCurSelect 2 gives 3, which fails 3 < 3, so the
        // list-finished toast is shown and the activity closes.
        mCurSelect = mCurSelect + 1;
    	mLogger.debug("gotoNextVideo mCurSelect：" + mCurSelect);
        if (mPlayBillDataList != null && mCurSelect < mPlayBillDataList.size()) {
            videoId = mPlayBillDataList.get(mCurSelect).getVid();
            mVideoTitleName = mPlayBillDataList.get(mCurSelect).getName();
            // For search types other than 0 or 1 the id, title and index change but no request is
            // made.
            switch (mSearchBy) {
                case 0:
                case 1:
                    requestPlayUrl();
                    mLogger.debug("current playing video id:" + videoId + " current video name:" + mVideoTitleName);
                    // The listener is told the new index only on the forward path; gotoPreVideo
                    // sends no such notice.
                    if (mOnPlayChangeListener != null) {
            			mOnPlayChangeListener.onPlayChange(mCurSelect);
            		}
                    break;
                default:
                    break;
            }

        } else {
            RalreRenToast.getInstance()
                    .makeText(R.string.ralreren_player_related_video_list_finish, Toast.LENGTH_SHORT).show();
            if (!(getActivity() instanceof MainActivity)) {
                getActivity().finish();
            }
            // Leaves full screen after a finish call because the main activity is never finished
            // here and stays on screen.
            if (isFullScreen) {
                switchFullScreen(false);
            }
        }
    }
    
    protected void gotoPreVideo() {
        // Clamped at 0, so at the first item, or with mCurSelect -1, the first item is requested
        // again instead of doing nothing.
        mCurSelect = mCurSelect - 1;
        if (mCurSelect < 0) {
        	mCurSelect = 0;
        }
    	mLogger.debug("gotoPreVideo mCurSelect：" + mCurSelect);
        if (mPlayBillDataList != null && mCurSelect >= 0 && mCurSelect < mPlayBillDataList.size()) {
            videoId = mPlayBillDataList.get(mCurSelect).getVid();
            mVideoTitleName = mPlayBillDataList.get(mCurSelect).getName();
            switch (mSearchBy) {
                case 0:
                case 1:
                    requestPlayUrl();
                    mLogger.debug("current playing video id:" + videoId + " current video name:" + mVideoTitleName);
                    break;
                default:
                    break;
            }

        } 
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	boolean isCurrentDeal = true;
    	// Outside full screen every key-up is consumed, while onKeyDown returns false in that
    	// state.
    	if(!isFullScreen) {
    		return true;
    	}
        if (super.onKeyUp(keyCode, event)) {
            return true;
        }

        // Each overlay handler returns 1 to consume, -1 to refuse, or another value to let the key
        // fall through to the next check.
        if (isExitViewShow()) {
            int action = handleExitViewKeyEvent(keyCode, event);
            if (action == -1) {
                return false;
            } else if (action == 1) {
                return true;
            }
        }
        if (isPlaybillViewVisible()) {
            int action = handlePlaybillViewEvent(keyCode, event);
            if (action == -1) {
                return false;
            } else if (action == 1) {
                return true;
            }
        }
        if (isPlayerErrorViewVisible()) {
            if (handlePlayerErrorViewEvent(keyCode, event)) { return true;}
        }
        if (isMenuViewVisible()) {
            if (handleMenuViewEvent(keyCode, event)) {  return true; };
        }
        // On Sony devices DOWN opens the menu, and key code 229 toggles the list like DOWN does
        // elsewhere; both return before the general switch.
        if (DeviceUtil.isSonyDevice()) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (isPlaybillViewVisible()) {
                        showPlaybillView(false);
                    }
                    if (!isPlayerErrorViewVisible()) {
					    showPlayerMenu(!isShowMenu);
                    }
                    handlePlayEndTipView();
                    return true;
                case 229:
                    if (isControlViewVisible()) {
                        showControlUI(false);
                    }
                    showPlaybillView(!isShowPlaybillView);
                    handlePlayEndTipView();
                    return true;
            }
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (isPlaybillViewVisible()) {
                    showPlaybillView(false);
                }
                break;
            // DOWN hides the control bar first so the list panel does not overlap it, then toggles
            // the list.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (isControlViewVisible()) {
                    showControlUI(false);
                }
                showPlaybillView(!isShowPlaybillView);
                handlePlayEndTipView();
                break;
            // Channel keys step through the list like the media next and previous keys.
            case KeyEvent.KEYCODE_CHANNEL_UP:
            case KeyEvent.KEYCODE_MEDIA_NEXT:
                gotoNextVideo();
                break;
            case KeyEvent.KEYCODE_CHANNEL_DOWN:
            case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
            	gotoPreVideo();
            	break;
            case KeyEvent.KEYCODE_MENU:
                if (isPlaybillViewVisible()) {
                    showPlaybillView(false);
                }
                if (!isPlayerErrorViewVisible()) {
                    showPlayerMenu(!isShowMenu);
                }
                // Opening the menu also hides the pay tip and the play-end tip.
                handlePayTipShow(false);
                handlePlayEndTipView();
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
            	// Seek keys are passed to the control layout, whose result decides whether the
            	// key-up is consumed.
            	isCurrentDeal = mPlayControlLayout.onKeyUp(keyCode, event);
            	break;
            default:
            	isCurrentDeal = false;
            	break;
        }
        return isCurrentDeal;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        mLogger.info("onKeyDown keyCode " + keyCode + "isFullScreen = " + isFullScreen);
        // Outside full screen key-downs are not handled, so the host view gets them.
        if (!isFullScreen) {
            return false;
        }
        boolean result = true;
        if (super.onKeyDown(keyCode, event)) {
            return true;
        }
        if (isExitViewShow() && keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // With the list visible, key-downs are passed on so the list can handle focus; error and
        // menu overlays swallow them instead.
        if (isPlaybillViewVisible()) {
            return false;
        }
        if (isPlayerErrorViewVisible()) {
            return true;
        }
        if (isMenuViewVisible()) {
        	return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isPlayContinueViewShow()) {
                    showPlayContinueView(false);
                    return true;
                }
                if (isGuideShown()) {
                    showGuideView(false);
                    return true;
                }
                // Dismissing the play-end tip with BACK also stops it from showing again.
                if (handlePlayEndTipView()) {
                    mNeverShowPlayEndTip = true;
                    return true;
                }
                // Parsed as (loading && player exists && not playing && no screen switch) || ad
                // showing || recommendation showing; in those cases BACK closes the activity
                // unless it is the main activity.
                if ((isLoadingViewVisible() && mPlayerView != null && !mPlayerView.isPlaying()) && !mCanSwitchScreenSize
						|| isDisplayingAd() || isDisplayingRecommendAd()) {
				    if(getActivity() != null && !(getActivity() instanceof MainActivity)) {
				        getActivity().finish();
				    }
				    return true;
				}
                // A visible pause view is closed first; otherwise the UI layouts get BACK, and
                // only if none handle it does a switchable player leave full screen.
                if (isPauseViewVisible()) {
                    showPauseView(false, false);
                } else if (!handleUILayoutBackPressed()) {
                    if (mCanSwitchScreenSize) {
                        switchFullScreen(false);
                        mPlayerView.requestFocus();
                    }
                }
                // A player that cannot leave full screen uses BACK to toggle the exit view
                // instead.
                if (!mCanSwitchScreenSize) {
                    if (!isExitViewShow()) {
                        showExit();
                    } else {
                        showExitView(false);
                    }
                }

                break;
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_PLAY:
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
                mLogger.debug("keyCode === " + keyCode);
                // Confirming the continue prompt restarts from 0, if the player is ready to seek,
                // before the pause toggle below runs.
                if (isPlayContinueViewShow()) {
                    if(mPlayerView.isInPlaybackState()) {
                        mPlayerView.seekTo(0);
                    }
                    showPlayContinueView(false);
                }
                if (isPlayEndTipViewVisiable()) {
                    if (mReportManager != null) {
                        mReportManager.reportPlayEndTipClickEvent();
                    }
                    gotoNextVideo();
                } else {
                    // The current playing state is passed, so the pause view appears while playing
                    // and disappears while paused.
                    showPauseView(mPlayerView.isPlaying(), false);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
            case KeyEvent.KEYCODE_MEDIA_REWIND:
                // The pending auto-hide is removed so the bar does not disappear in the middle of
                // a seek; the bar is then shown or its hide timer restarted.
                getHandler().removeMessages(MSG_AUTO_HIDE_TOP_CONTROL);
                if (!isControlViewVisible()) {
                    showPlayControlAutoHide();
                } else {
                	autoHidePlayControl();
                }
                result = mPlayControlLayout.onKeyDown(keyCode, event);
                break;
            default:
                result = false;
        }
        return result;
    }

    @Override
    public void onFirstFrame() {
    	super.onFirstFrame();
    	// Clearing this lets the next startNormalPlay follow the saved stream setting again after
    	// a manual stream change.
    	mIsStreamChanged = false;
        showWindowTip(!isFullScreen);
        mPlayerType = 0;
		if (mStreamVideoModel != null && mStreamVideoModel.getVideoInfo() != null) {
			// Sends a play record at position 0 when the first frame appears.
			submitPlayRecords(videoId, mStreamVideoModel.getVideoInfo().getPid(), 0);
		}
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
    	mPlayControlLayout.setIsSeek(false);
        // Playback restarts after a seek only if the player stopped; otherwise just the play
        // button is reset to its start state.
        if (mp != null && !mPlayerView.isPlaying()) {
            mPlayerView.start(mp);
            showPauseView(false, false);
        } else {
        	mPlayControlLayout.changePlayBtnMarkDrawable(BasePlayerControlView.PlayBtnStatus.START);
        }
    }

    private void handlerSeekAndPause() {
    	
        // if is paused then hide the loading view
        if(!mPlayControlLayout.getIsSeek() 
        		|| mPlayControlLayout.getWillSeekToTime() >= mPlayControlLayout.getSecondaryProgress()){
            if (isPauseViewVisible()) {
                showBuffer(false, 0);
            }
        }
    }

    @Override
    public void onNeedBuffer() {
        // Runs before the base buffering logic, so a paused player does not keep its buffer view.
        handlerSeekAndPause();
        super.onNeedBuffer();
    }

    @Override
    protected void channgeStream(String streamName) {
    	mLogger.debug("changeStream streamName:" + streamName);
       if (mStreamVideoModel != null && mStreamVideoModel.getInfos() != null) {
    	   // The flag is set before the lookup, so an unknown stream name returns with the flag
    	   // still set. The current stream name is not updated here.
    	   mIsStreamChanged = true;
           StreamVideoModel.UrlModel streamModel = mStreamVideoModel.getInfos().getSelectVideoUrl(streamName);
           if (streamModel == null) {
               return;
           }
           //控制是否是付费播放
           if (mStreamVideoModel.getIsPay() == 1) {
        	   mIsPayVideo = 1;
           } else {
        	   mIsPayVideo = streamModel.getIsPay() == 1 ? 1 : 0;
           }
           if (mIsPayVideo == 1) {
				makeVodParamsAndPlay(mIsPayVideo, 0, streamModel.getPlayUrl(), videoId,
						streamModel.getEncodeId(), streamModel.getStorePath());
			} else {
				setVideoPath(streamModel.getPlayUrl());
			}
        }

    }

    @Override
    public void selectPlaybill(int type, int position, Object obj) {
    	mLogger.debug("selectPlaybill playType:" + type + "position:" + position);
        if (mReportManager != null) {
        	if (mPlayType == TYPE_STREAM_PLAY) {
                mReportManager.reportRelatedVideoListClickEvent("15", String.valueOf(videoId));
        	} else {
                mReportManager.reportRelatedVideoListClickEvent("1", String.valueOf(videoId));
        	}
        }
        showPlaybillView(false);
        // The listener gets the clicked position before the item type is checked, so it fires even
        // when the item is not a VideoModel.
        if (mOnPlayChangeListener != null) {
			mOnPlayChangeListener.onPlayChange(position);
		}
        if (obj instanceof VideoModel) {
            // Records the outgoing video's position before videoId and the title are replaced.
            submitPlayRecord();
            VideoModel videomodel = (VideoModel) obj;
            mVideoTitleName = videomodel.getName();
            videoId = videomodel.getVid();
            switch (mSearchBy) {
                case 0:
                case 1:
                	// mCurSelect follows the click only for search types 0 and 1, the ones that
                	// also start playback.
                	mCurSelect = position;
                    requestPlayUrl();
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    protected boolean isOtherViewShown() {
        // True while the list, control bar, customer-service view or menu is visible.
        return (isPlaybillViewVisible() || isControlViewVisible() || isCustomServiceShown() || isMenuViewVisible());
    }

    @Override
    protected String getNextVideoTitle() {
    	// Returns the title of the entry after mCurSelect, or null when the list is null, the
    	// index is past the end or the entry is null. Example: mCurSelect -1 gives index 0, the
    	// first title.
    	int index = mCurSelect + 1;
        String title = null;
        if (mPlayBillDataList == null) {
            title = null;
        } else if (index < mPlayBillDataList.size()) {
            VideoModel model = mPlayBillDataList.get(index);
            if (model != null) {
                title = model.getName();
            }
        }
        return title;
    }

    @Override
    public void selectExitPlayBillItem(Object obj) {
        // Unlike selectPlaybill, this does not update mCurSelect, send a play record or check the
        // search type.
        if (obj instanceof VideoModel) {
            VideoModel videomodel = (VideoModel) obj;
            mVideoTitleName = videomodel.getName();
            videoId = videomodel.getVid();
            requestPlayUrl();
        }
    }
    @Override
    public void onStart() {
		// Marks the player as initialised before the base onStart runs.
		SpRalreRenApp.getInstance().setInitPlayer(true);
		mLogger.debug("onStart:isInitPlayer:" + SpRalreRenApp.getInstance().isInitPlayer()
				+ " mIsBackFromOtherFlag:" + mIsBackFromOtherFlag + "  mIsNeedCallResumePlayer:"
				+ mIsNeedCallResumePlayer);
		super.onStart();
	}

	@Override
	public void switchFullScreen(boolean fullScreen) {
		super.switchFullScreen(fullScreen);
		// After entering full screen, when not loading and no pay tip is due, any queued show
		// message is removed and one is sent at once, so the top control shows once.
		if (isFullScreen && !isLoadingViewVisible() && !mCanShowPayTip) {
			if (getHandler().hasMessages(MSG_AUTO_SHOW_TOP_CONTROL)) {
				getHandler().removeMessages(MSG_AUTO_SHOW_TOP_CONTROL);
			}
			getHandler().sendEmptyMessage(MSG_AUTO_SHOW_TOP_CONTROL);
		} 
	}

}
