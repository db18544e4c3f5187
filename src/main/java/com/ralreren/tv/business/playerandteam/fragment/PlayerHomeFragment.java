/*
 * Shows one player's home page on a TV screen: a profile header above a paged grid of either the
 * player's related videos or, when that list comes back empty, a hot-video list. The first load
 * sends a profile request and a first-page video request at the same time, and every outcome of
 * those calls ends in cancelLoading. cancelLoading reveals content only once both sides are
 * complete and both succeeded; otherwise it shows the error view, whose retry button re-requests
 * whatever is still missing. Reaching the last grid page asks for the next related-video page,
 * which is appended to the adapter. onDestroyView cancels this instance's requests and resets all
 * state so a recreated view loads from scratch.
 */
package com.ralreren.tv.business.playerandteam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel2.impl.NavigationFragmentImpl;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.business.playerandteam.adapter.HotRecommendVideoAdapter;
import com.ralreren.tv.business.playerandteam.adapter.RelatedVideoAdapter;
import com.ralreren.tv.business.playerandteam.model.PlayerInfoModel;
import com.ralreren.tv.business.playerandteam.model.RelatedVideoModel;
import com.ralreren.tv.business.playerandteam.report.TeamReport;
import com.ralreren.tv.business.playerandteam.view.PlayerCommonHeadView;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.List;

/**
 * Serves as the page listener for both grids, the title-bar focus handler and the error view's
 * retry listener. Create it through getInstances so the arguments carry the player id and page id.
 */
public class PlayerHomeFragment extends BaseFragment implements PageGridView.PageListener, NavigationFragmentImpl, DataErrorView.DataErrorListener {

    private static final String TAG = "PlayerHomeFragment";
    /**
     * Bundle keys shared by getInstances, which writes them, and getBundles, which reads them.
     */
    private static final String KEY_PLAYER_ID = "key_player_id";
    private static final String KEY_PAGE_ID = "key_page_id";

    private PlayerCommonHeadView headView;
    private ScaleRelativeLayout contentLayout;
    private PageGridView pageGridViewPlayerVideo;//球员相关推荐视频或为你推荐
    private PageGridView pageGridViewHotVideo;//为你推荐
    private ScaleTextView hintText;
    private ScaleTextView videoTitle;
    private ScaleImageView arrowLeft;
    private ScaleImageView arrowRight;
    private DataErrorView dataErrorView;
    /**
     * Stays true until loadFirstPage runs and is set back to true in onDestroyView. It also keeps
     * setUserVisibleHint from sending its re-show report before the first load.
     */
    private boolean isFirstShow = true;
    private long playerId;
    private String pageId;//页面ID，如：推荐、球队ID
    private PlayerInfoModel playerInfoModel;
    /**
     * Passed unchanged as the type argument of the related-video request.
     */
    private String relatedVideoType = "-1";
    /**
     * Page size for the related-video request; together with relatedVideoPage it selects a
     * 24-entry slice per call.
     */
    private int relatedVideoPageCount = 24;
    /**
     * One-based page counter. onPageSelected increments it before requesting, and
     * onPlayerVideoFail rolls it back when a later page fails.
     */
    private int relatedVideoPage = 1;
    private RelatedVideoAdapter relatedVideoAdapter;
    /**
     * Holds only the latest related-video response, not the accumulated list. Being non-null when
     * cancelLoading runs means the related grid is shown instead of the hot list.
     */
    private RelatedVideoModel relatedVideoModel;
    private HotRecommendVideoAdapter hotRecommendVideoAdapter;
    private ApiBeans.Hour24 hour24;
    private boolean isHasNextPage = false;//相关推荐视频页是否还有下一页
    private boolean isPlayerInfoComplete = false;//球员基本信息接口数据请求是否完成
    private boolean isVideoComplete = false;//两个视频相关接口数据请求是否完成
    private boolean isPlayerInfoSuccess = false;//球员基本信息接口数据请求成功
    private boolean isVideoSuccess = false;//两个视频相关接口数据中其中一个请求成功

    /**
     * Stores the ids in the arguments Bundle rather than in fields, so getBundles can read them
     * back in onCreate.
     */
    public static PlayerHomeFragment getInstances(long playerId, String pageId) {
        PlayerHomeFragment fragment = new PlayerHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_PLAYER_ID, playerId);
        bundle.putString(KEY_PAGE_ID, pageId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
        mLogger.debug("onCreate");
        // Arguments are read here, before any view exists, so playerId is set before either load
        // path can fire.
        getBundles();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLogger.debug("onCreateView:" + container.toString());
        View view = inflater.inflate(R.layout.fragment_player_home_ralreren, container, false);
        initView(view);
        // The error view covers the content in its loading state until cancelLoading decides
        // between the data and an error.
        showLoading();
        // The pager may have made this page visible before the fragment was created (the support
        // library calls setUserVisibleHint outside the lifecycle); then the first load runs here,
        // once the arguments are read and the views that its callbacks fill exist.
        if (getUserVisibleHint() && isFirstShow) {
            loadFirstPage();
        }
        return view;
    }

    private void initView(View view) {
        mLogger.debug("initView");
        headView = (PlayerCommonHeadView) view.findViewById(R.id.player_head_view);
        contentLayout = (ScaleRelativeLayout) view.findViewById(R.id.content_layout);
        pageGridViewPlayerVideo = (PageGridView) view.findViewById(R.id.pager_gidview_player_video);
        pageGridViewHotVideo = (PageGridView) view.findViewById(R.id.pager_gidview_hot_video);
        hintText = (ScaleTextView) view.findViewById(R.id.player_video_hint);
        videoTitle = (ScaleTextView) view.findViewById(R.id.player_video_title);
        arrowLeft = (ScaleImageView) view.findViewById(R.id.arrow_left);
        arrowRight = (ScaleImageView) view.findViewById(R.id.arrow_right);
        pageGridViewPlayerVideo.setListener(this);
        pageGridViewHotVideo.setListener(this);
        dataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
        dataErrorView.setErrorListener(this);
    }

    /**
     * Without arguments, playerId stays 0 and pageId stays null, and the requests are sent with
     * those values.
     */
    private void getBundles() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            playerId = bundle.getLong(KEY_PLAYER_ID);
            pageId = bundle.getString(KEY_PAGE_ID);
        }
        mLogger.debug("getBundles    playerId:" + playerId);
    }

    /**
     * Moves focus into whichever grid is visible, keeping its current selection, or item 0 when
     * nothing is selected (position -1). It returns true even when neither grid is visible.
     */
    @Override
    public boolean onFocusDownFromTitleBar() {
        if (pageGridViewPlayerVideo.getVisibility() == View.VISIBLE) {
            int selectPosition = pageGridViewPlayerVideo.getSelectedItemPosition();
            if (selectPosition < 0) {
                selectPosition = 0;
            }
            pageGridViewPlayerVideo.setSelectionAndFocus(selectPosition, true);
        } else if (pageGridViewHotVideo.getVisibility() == View.VISIBLE) {
            int selectPosition = pageGridViewHotVideo.getSelectedItemPosition();
            if (selectPosition < 0) {
                selectPosition = 0;
            }
            pageGridViewHotVideo.setSelectionAndFocus(selectPosition, true);
        }
        return true;
    }

    public void getDataFromServer() {
        mLogger.debug("getDataFromServer");
    }

    @Override
    public void onFragmentShowChanged(boolean isShow) {

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mLogger.debug("setUserVisibleHint:" + isVisibleToUser);
        // A re-show after the first load reports the entrance with an empty page id; onResume
        // reports the real one.
        if (isVisibleToUser && !isFirstShow) {
            TeamReport.reportPlayerEntrance("");
        }
        // The first load is deferred until the page is visible to the user, so hidden tabs make no
        // requests. isFirstShow keeps it from running twice. Before onCreateView (dataErrorView
        // still null) the player id is not read yet, so onCreateView makes the load instead.
        if (isFirstShow && isVisibleToUser && dataErrorView != null) {
            loadFirstPage();
        }
    }

    /** The first load of the page: the profile and the first page of videos. */
    private void loadFirstPage() {
        // Cleared before the requests go out, so a second visibility callback while they are in
        // flight starts no duplicate load.
        isFirstShow = false;
        getPlayerInfo();
        // Starting at page 1 routes the video callback through cancelLoading instead of the append
        // path.
        relatedVideoPage = 1;
        getPlayerVideo(relatedVideoPage);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume. After onStop has blanked pageId, a later resume reports an empty
        // id.
        TeamReport.reportPlayerEntrance(pageId);
    }

    @Override
    public void onStop() {
        super.onStop();
        pageId = "";
    }

    /**
     * 获取球员基本信息
     */
    private void getPlayerInfo() {
        mLogger.debug("getPlayerInfo");
        // Tagging the request with TAG plus this instance's hash lets onDestroyView cancel only
        // this fragment's requests.
        SportsTVApi.getInstance().getPlayerInfo(TAG + hashCode(), playerId, new ApiCallback<PlayerInfoModel>() {
            @Override
            public void onResponse(PlayerInfoModel response) {
                mLogger.debug("getPlayerInfo    onResponse");
                // Only onResponse sets success. The error and empty paths still mark the profile
                // complete, so cancelLoading then shows the error view.
                isPlayerInfoSuccess = true;
                playerInfoModel = response;
                cancelLoading(1);
            }

            @Override
            public void onError() {
                mLogger.debug("getPlayerInfo    onError");
                cancelLoading(1);
            }

            @Override
            public void onEmptyData() {
                mLogger.debug("getPlayerInfo    onEmptyData");
                cancelLoading(1);
            }

            @Override
            public void onLoading() {
                // Clears the completion flag when the request starts, so a retry must finish again
                // before content is shown.
                isPlayerInfoComplete = false;
            }
        });
    }

    /**
     * 显示球员基本信息
     */
    private void showPlayerInfoData() {
        // headView is null after onDestroyView, so a late call does nothing.
        if (headView != null) {
            headView.setData(playerInfoModel);
        }
    }

    /**
     * 获取球员相关视频
     *
     * @param page 获取第几页
     */
    private void getPlayerVideo(final int page) {
        mLogger.debug("getPlayerVideo    page:" + page);
        SportsTVApi.getInstance().getRelatedVedio(TAG + hashCode(), relatedVideoType, page, relatedVideoPageCount, playerId, new ApiCallback<RelatedVideoModel>() {
            @Override
            public void onResponse(RelatedVideoModel response) {
                mLogger.debug("getPlayerVideo   onResponse  page:" + page);
                if (response != null) {
                    if (response.code == 200) {
                        RelatedVideoModel.DataEntity data = response.getData();
                        if (data != null) {
                            // True only when count is positive and equals total; for example count
                            // 24 and total 24 give true, while count 10 and total 24 give false.
                            // This value controls whether onPageSelected fetches more.
                            isHasNextPage = data.getCount() > 0 && data.getCount() == data.getTotal();
                            if (data.getEntries() != null && data.getEntries().size() > 0) {
                                isVideoSuccess = true;
                                // For later pages, the new response is stored into
                                // relatedVideoModel. showRelatedVideoData then appends its entries.
                                if (page > 1) {
                                    relatedVideoModel = response;
                                    showRelatedVideoData();
                                } else if (page == 1) {
                                    relatedVideoModel = response;
                                    cancelLoading(2);
                                }
                            } else {
                                // An empty entries list or missing data counts as empty, not as
                                // failure, so page 1 switches to the hot list.
                                onPlayerVideoEmpty(page);
                            }
                        } else {
                            onPlayerVideoEmpty(page);
                        }
                    } else {
                        // A response code other than 200, like a null response, is handled as a
                        // failure.
                        onPlayerVideoFail(page);
                    }
                } else {
                    onPlayerVideoFail(page);
                }
            }

            @Override
            public void onError() {
                onPlayerVideoFail(page);
            }

            @Override
            public void onEmptyData() {
                onPlayerVideoFail(page);
            }

            @Override
            public void onLoading() {
            }
        });
    }

    /**
     * 显示该球员相关视频
     */
    private void showRelatedVideoData() {
        // Switches the screen to the related grid and hides the hint and the hot grid, undoing
        // what showHotVideoData sets.
        hintText.setVisibility(View.GONE);
        pageGridViewPlayerVideo.setVisibility(View.VISIBLE);
        pageGridViewHotVideo.setVisibility(View.GONE);
        videoTitle.setText(getResources().getString(R.string.relate_video_title));
        List<RelatedVideoModel.DataEntity.EntriesEntity> mEntries = relatedVideoModel.getData().getEntries();
        // The first call builds the adapter from the current entries. Later calls replace the list
        // on page 1 or append on later pages; for example, page 2 with 24 entries grows a 24-item
        // adapter to 48.
        if (relatedVideoAdapter == null) {
            relatedVideoAdapter = new RelatedVideoAdapter(getContext(), mEntries, pageGridViewPlayerVideo);
            pageGridViewPlayerVideo.setAdapter(relatedVideoAdapter);
        } else {
            if (relatedVideoPage == 1) {
                relatedVideoAdapter.setDataList(mEntries);
            } else if (relatedVideoPage > 1) {
                relatedVideoAdapter.addDataList(mEntries);
            }
            relatedVideoAdapter.notifyDataSetChanged();
        }
    }

    private void onPlayerVideoFail(int page) {
        TvLogger.debug(TAG, "getPlayerVideo    onErrorData");
        // A page-1 failure completes the video side with isVideoSuccess false, so cancelLoading
        // shows the error view. For a later page, the counter goes back: a failed page 3 returns
        // it to 2, so the next arrival at the last grid page requests page 3 again.
        if (page == 1) {
            cancelLoading(2);
        } else if (page > 1) {
            relatedVideoPage -= 1;
        }
    }

    private void onPlayerVideoEmpty(int page) {
        TvLogger.debug(TAG, "getPlayerVideo    onEmptyData");
        // Only page 1 falls back to the hot list; that request's callbacks then complete the video
        // side.
        if (page == 1) {
            getHotSuggestVideo();
        } else if (page > 1) {
            int previousPage = page - 1;
        }
    }

    /**
     * 相关视频推荐为空，则改为推荐更多视频
     */
    private void getHotSuggestVideo() {
        TvLogger.debug(TAG, "getHotSuggestVideo");
        SportsTVApi.getInstance().getHour24List(TAG + hashCode(), new ApiCallback<ApiBeans.Hour24>() {
            @Override
            public void onResponse(ApiBeans.Hour24 response) {
                TvLogger.debug(TAG, "getHotSuggestVideo   onResponse");
                // Success needs a 200 code and a non-empty entries list. cancelLoading(2) runs in
                // every case, so the video side always completes, with or without success.
                if (response != null && response.code == 200 && response.data != null && response.data.entries != null && response.data.entries.size() > 0) {
                    isVideoSuccess = true;
                    hour24 = response;
                }
                cancelLoading(2);
            }

            @Override
            public void onError() {
                TvLogger.debug(TAG, "getHotSuggestVideo   onError");
                cancelLoading(2);
            }

            @Override
            public void onEmptyData() {
                TvLogger.debug(TAG, "getHotSuggestVideo   onEmptyData");
                cancelLoading(2);
            }

            @Override
            public void onLoading() {
                isVideoComplete = false;
            }
        });
    }

    /**
     * 显示更多推荐视频
     */
    private void showHotVideoData() {
        // The hot layout shows the hint text and sets the content's bottom margin to a design
        // dimension scaled to the screen width.
        hintText.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.bottomMargin = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_37_3dp));
        contentLayout.setLayoutParams(layoutParams);
        videoTitle.setText(getResources().getString(R.string.hot_video_title));
        pageGridViewPlayerVideo.setVisibility(View.GONE);
        pageGridViewHotVideo.setVisibility(View.VISIBLE);
        if (hotRecommendVideoAdapter == null) {
            // hour24 is set here, because cancelLoading only calls this when relatedVideoModel is
            // null and isVideoSuccess is true, and in that case only the hot request can have set
            // success.
            hotRecommendVideoAdapter = new HotRecommendVideoAdapter(getContext(), hour24.data.entries, pageGridViewHotVideo);
            pageGridViewHotVideo.setAdapter(hotRecommendVideoAdapter);
        } else {
            hotRecommendVideoAdapter.setDataList(hour24.data.entries);
            hotRecommendVideoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 打开数据异常提示界面
     */
    private void showLoading() {
        // Needs dataErrorView, so it is valid only between initView and onDestroyView.
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showLoading();
    }

    /**
     * Type 1 marks the profile side complete and type 2 the video side. Example: the profile
     * finishes first and leaves (true, false), so nothing shows; when the video finishes, both are
     * complete and the success flags decide.
     */
    private void cancelLoading(int type) {
        switch (type) {
            case 1:
                isPlayerInfoComplete = true;
                break;
            case 2:
                isVideoComplete = true;
                break;
        }
        mLogger.debug("cancelLoading:" + isPlayerInfoComplete + "  " + isVideoComplete + "  " + isPlayerInfoSuccess + "  " + isVideoSuccess);
        if (isPlayerInfoComplete && isVideoComplete) {
            if (isPlayerInfoSuccess && isVideoSuccess) {
                dataErrorView.setVisibility(View.GONE);
                showPlayerInfoData();
                // Chooses the related grid when its first page loaded, and the hot list otherwise.
                if (relatedVideoModel != null) {
                    showRelatedVideoData();
                } else {
                    showHotVideoData();
                }
            } else {
                RalreRenApplication.getApplication().cancelRequest(TAG);
                dataErrorView.setVisibility(View.VISIBLE);
                // Shows the error view's status 102 screen, whose retry button calls retry.
                dataErrorView.showStatusView(102);
            }
        }
    }

    @Override
    public void onPageSelected(int currentPage, int pageCount) {
        mLogger.debug("onPageSelected:" + currentPage + "--" + pageCount + "--" + isHasNextPage);
        // The left arrow is hidden on the first grid page and shown on every other page.
        if (currentPage == 0) {
            arrowLeft.setVisibility(View.GONE);
        } else {
            arrowLeft.setVisibility(View.VISIBLE);
        }
        // On the last page, for example currentPage 2 of pageCount 3, the right arrow stays only
        // if the related grid is visible and isHasNextPage is true. The hot list never pages
        // further.
        if (currentPage == pageCount - 1) {
            if (pageGridViewPlayerVideo.getVisibility() == View.VISIBLE) {
                if (isHasNextPage) {
                    arrowRight.setVisibility(View.VISIBLE);
                    // The counter moves forward before the request; onPlayerVideoFail moves it
                    // back if that page fails.
                    relatedVideoPage = relatedVideoPage + 1;
                    getPlayerVideo(relatedVideoPage);
                } else {
                    arrowRight.setVisibility(View.GONE);
                }
            } else {
                arrowRight.setVisibility(View.GONE);
            }
        } else {
            arrowRight.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        mLogger.debug("onDestroyView");
        // Cancels this instance's pending requests so their callbacks do not run against the views
        // and models nulled below.
        RalreRenApplication.getApplication().cancelRequest(TAG + hashCode());
        // Resetting the flags lets the next onCreateView or visibility callback run a fresh first
        // load and a fresh cancelLoading cycle.
        isFirstShow = true;
        isHasNextPage = false;//相关推荐视频页是否还有下一页
        isPlayerInfoComplete = false;//球员基本信息接口数据请求是否完成
        isVideoComplete = false;//两个视频相关接口数据请求是否完成
        isPlayerInfoSuccess = false;//球员基本信息接口数据请求成功
        isVideoSuccess = false;//两个视频相关接口数据中其中一个请求成功
        if (headView != null) {
            headView = null;
        }
        if (pageGridViewPlayerVideo != null) {
            pageGridViewPlayerVideo.setListener(null);
        }
        if (pageGridViewHotVideo != null) {
            pageGridViewHotVideo.setListener(null);
            pageGridViewHotVideo = null;
        }
        if (relatedVideoAdapter != null) {
            // Empties the list held by each adapter before dropping the adapter.
            List<RelatedVideoModel.DataEntity.EntriesEntity> mEntries = relatedVideoAdapter.getDataList();
            if (mEntries != null) {
                mEntries.clear();
            }
            relatedVideoAdapter = null;
        }
        if (hotRecommendVideoAdapter != null) {
            List<VideoModel> mEntries = hotRecommendVideoAdapter.getDataList();
            if (mEntries != null) {
                mEntries.clear();
            }
            hotRecommendVideoAdapter = null;
        }
        if (dataErrorView != null) {
            dataErrorView.setErrorListener(null);
            dataErrorView = null;
        }
        if (playerInfoModel != null) {
            playerInfoModel = null;
        }
        if (relatedVideoModel != null) {
            relatedVideoModel = null;
        }
        if (hour24 != null) {
            hour24 = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLogger.debug("onDestroy");
    }

    /**
     * Re-requests only the parts whose model is still null. For example, if the profile loaded but
     * the video failed, only video page 1 is fetched again.
     */
    @Override
    public void retry() {
        showLoading();
        if (playerInfoModel == null) {
            getPlayerInfo();
        }
        if (relatedVideoModel == null) {
            relatedVideoPage = 1;
            getPlayerVideo(relatedVideoPage);
        }
    }
}
