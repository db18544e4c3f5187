/*
 * Loads a channel's hot-news list through SportsTVApi and shows it as a header view above a paged
 * grid, falling back to a loading, error or empty status view. The first request runs in
 * onActivityCreated with the id read in initView; requestData and retry repeat it, and each
 * request cancels earlier ones under the same tag. On a response, items 1 to 3 fill the header's
 * hot-news list, item 0 and items 4 to 9 its info list, and items from index 10 on go to the grid
 * adapter. Listeners are attached on resume and removed on pause, and a pending request is
 * cancelled when the view is destroyed.
 */
package com.ralreren.tv.business.channel.fragment.twelvewinner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.activity.ChannelRalreRenActivity;
import com.ralreren.tv.business.channel.adapter.americacup.CupChannelHotNewsListAdapter;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel.view.ChannelTabsView;
import com.ralreren.tv.business.channel.view.americacup.HotNewsHeadView;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 焦点Fragment
 */
public class TwelveWinnerChinaHotNewsFragment extends BaseChannelFragment implements PageGridView.PageListener, DataErrorView.DataErrorListener{
    /**
     * Used both as the log tag and as the request tag passed to the API, which cancelRequest(TAG)
     * then targets.
     */
    private String TAG = "TwelveWinnerHotNewsFragment";
    private HotNewsHeadView mHeadView;
    /**
     * Holds the activity's super channel id from initView until requestData replaces it with the
     * sub-model's resource id; retry reloads whatever id is stored here.
     */
    private long mChannelId;
    private PageGridView mPageGridView;
    private DataErrorView mDataErrorView;
    private ImageView  ivLeftArrow;
    private ImageView ivRightArrow;

    private CupChannelHotNewsListAdapter mRecommendListAdapter;
    /**
     * Items past the first ten, given to the grid adapter; it is replaced by an empty list for
     * short responses and set to null in onDestroy.
     */
    private List<ChannelHeadModel> mMoreRecommendList = new ArrayList<ChannelHeadModel>();
    /**
     * How many leading items the header takes: 1 to 3 as hot news, 0 and 4 to 9 as info.
     */
    private final int HEADVIEW_ITEM_COUNT = 10;
    private TvLogger mLogger = new TvLogger("HotNewsFragment");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TvLogger.error(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.ralreren_fragment_recommend, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads with the id from initView, before any sub-model has been passed to requestData.
        requestRecommendData(mChannelId);
    }

    @Override
    public void requestData(ChannelModel.SubModel model) {
        // Stores the id so retry reloads the same slot, then starts the request.
        mChannelId = model.getResourceId();
        requestRecommendData(model.getResourceId());
    }

    /**
     * 请求焦点数据
     */
    public void requestRecommendData(long slotId) {
        TvLogger.debug(TAG, "requestRecommendData ===start===");
        // Cancels an earlier request under TAG so a late response cannot replace newer content.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        // The third argument is 1 here; the callbacks move the screen between loading, content,
        // error and empty.
        SportsTVApi.getInstance().getTwelveWinnerChinaAsianOriginal(TAG, slotId, 1, new ApiCallback<ApiBeans.ChannelFocusModel>() {
            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.ChannelFocusModel hotNewsModel) {
                if (CollectionUtils.size(hotNewsModel.data) > 0) {
                    TvLogger.debug(TAG, "requestRecommendData size = " + CollectionUtils.size(hotNewsModel.data));
                    mPageGridView.setVisibility(View.VISIBLE);
                    mDataErrorView.hide();
                    // Each response gets a new header view, so nothing from an earlier load
                    // remains.
                    initHeadView();
                    mHeadView.setVisibility(View.VISIBLE);
                    ArrayList<ChannelHeadModel> mRecommendList = hotNewsModel.data;
                    TvLogger.info(TAG, "hotnews list的大小为..." + mRecommendList.size());
                    // Example with 5 items: hot news gets 1 to 3, info gets 0 and 4, and the grid
                    // receives none; with 1 item, hot news is empty and info is [0].
                    if (mRecommendList.size() > 0 && mRecommendList.size() <= HEADVIEW_ITEM_COUNT) {
                        TvLogger.error(TAG, "recommend list < 9");
                        // Replaced with an empty list, so the grid adds nothing below the header.
                        mMoreRecommendList = new ArrayList<ChannelHeadModel>();
                        List<ChannelHeadModel> headList = new ArrayList<ChannelHeadModel>();
                        // Stopping at size as well as 4 keeps short lists from being read out of
                        // range.
                        for (int i = 1; i < mRecommendList.size() && i < 4; i++) {
                            headList.add(mRecommendList.get(i));
                        }
                        mHeadView.setHotNewsList(headList, mChannelId);
                        List<ChannelHeadModel> InfoList = new ArrayList<ChannelHeadModel>();
                        // Skips a null first item rather than passing it into the info list.
                        if (mRecommendList.get(0) != null) {
                            InfoList.add(mRecommendList.get(0));
                        }
                        for (int i = 4; i < mRecommendList.size(); i++) {
                            InfoList.add(mRecommendList.get(i));
                        }
                        mHeadView.setHotNewsInfoList(InfoList, mChannelId, true);
                    } else if (mRecommendList.size() > HEADVIEW_ITEM_COUNT) {
                        TvLogger.error(TAG, "hotnews list > 10");
                        List<ChannelHeadModel> mRecommendList1 = new ArrayList<ChannelHeadModel>();
                        for (int i = 1; i < 4; i++) {
                            mRecommendList1.add(mRecommendList.get(i));
                        }
                        mHeadView.setHotNewsList(mRecommendList1, mChannelId);
                        List<ChannelHeadModel> mRecommendList2 = new ArrayList<ChannelHeadModel>();
                        if (mRecommendList.get(0) != null) {
                            mRecommendList2.add(mRecommendList.get(0));
                        }
                        for (int i = 4; i < HEADVIEW_ITEM_COUNT; i++) {
                            mRecommendList2.add(mRecommendList.get(i));
                        }
                        mHeadView.setHotNewsInfoList(mRecommendList2, mChannelId, false);
                        // The list can be null after onDestroy, so it is rebuilt in that case and
                        // cleared otherwise.
                        if (mMoreRecommendList != null) {
                            mMoreRecommendList.clear();
                        } else {
                            mMoreRecommendList = new ArrayList<ChannelHeadModel>();
                        }
                        for (int i = HEADVIEW_ITEM_COUNT; i < mRecommendList.size(); i++) {
                            mMoreRecommendList.add(mRecommendList.get(i));
                        }
                    }
                    // Built over mMoreRecommendList, which is empty after the short-list branch.
                    mRecommendListAdapter = new CupChannelHotNewsListAdapter(RalreRenApplication.getApplication(),
                            mMoreRecommendList, mPageGridView, mChannelId);
                    mPageGridView.setAdapter(mRecommendListAdapter);
                    mPageGridView.setHeaderView(mHeadView);
                    mHeadView.setVisibility(View.VISIBLE);
                    // Runs once with i = 0: the left arrow is hidden, and the right one shows only
                    // if the grid has more than one page.
                    for (int i = 0; i < 1; i++) {
                        onPageSelected(i, mPageGridView.getPageCount());
                    }
                    TvLogger.debug(TAG, "requestRecommendData success");
                } else {
                    showDataEmptyView();
                    TvLogger.debug(TAG, "requestRecommendData is empty");
                }
                TvLogger.debug(TAG, "requestRecommendData ====end===");
            }

            @Override
            public void onError() {
                showDataErrorView();
            }

            @Override
            public void onEmptyData() {
                showDataEmptyView();
            }
        });
    }

    /**
     * Must run before any request, since the callbacks rely on the views found here.
     */
    private void initView(View view) {
        // The host activity must be a ChannelRalreRenActivity, or the cast throws.
        mChannelId = ((ChannelRalreRenActivity) getActivity()).getSuperChannelId();
        mPageGridView = (PageGridView) view.findViewById(R.id.recommend_grid_view);
        mDataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
        ivRightArrow = (ImageView) view.findViewById(R.id.image_right_arrow);
        ivLeftArrow = (ImageView) view.findViewById(R.id.image_left_arrow);
        mPageGridView.setListener(this);
        mDataErrorView.setErrorListener(this);
    }

    private void initHeadView() {
        mHeadView = new HotNewsHeadView(getActivity());
    }

    /**
     * Hides the grid and both arrows while the status view shows loading.
     */
    private void showDataLoading() {
        mPageGridView.setVisibility(View.GONE);
        ivLeftArrow.setVisibility(View.INVISIBLE);
        ivRightArrow.setVisibility(View.INVISIBLE);
        mDataErrorView.showLoading();
    }

    /**
     * 请求数据失败，显示一个加载失败的页面，以便重新进行请求
     */
    private void showDataErrorView() {
        TvLogger.debug(TAG, "requestRecommendData is error");
        mPageGridView.setVisibility(View.GONE);
        mDataErrorView.show();
        // Sets the selected tab as the up-focus target of the retry button; the activity must hold
        // that ChannelTabsView with a selected tab.
        mDataErrorView.setRetryButtonNextUpFocusViewId(((ChannelTabsView) getActivity().findViewById(R.id.ralreren_channel_title_tabs_view)).getSelectedTabView().getId());
        mDataErrorView.showStatusView(102);
    }

    private void showDataEmptyView() {
        mPageGridView.setVisibility(View.GONE);
        // Status 100 marks the empty state; the error state uses 102.
        mDataErrorView.showStatusView(100);
        mDataErrorView.show();
    }

    @Override
    public void retry() {
        mLogger.debug("===== retry =====");
        // Moves focus to the tab bar first; the reload's onLoading then replaces the error view
        // with the loading view.
        getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();
        requestRecommendData(mChannelId);
    }

    @Override
    public void onPageSelected(int pageIndex, int pageCount) {
        mLogger.info("onPageSelected pageIndex = " + pageIndex+ "totalPageCount = "+pageCount);
        // Example with pageCount 4: page 0 shows only the right arrow, pages 1 and 2 show both,
        // page 3 shows only the left; a single page hides both.
        if (pageIndex >= 1) {
            ivLeftArrow.setVisibility(View.VISIBLE);
        } else {
            ivLeftArrow.setVisibility(View.INVISIBLE);
        }
        if (pageIndex < pageCount - 1) {
            ivRightArrow.setVisibility(View.VISIBLE);
        } else {
            ivRightArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the listeners cleared in onPause, so callbacks arrive only while the fragment
        // is resumed.
        mDataErrorView.setErrorListener(this);
        mPageGridView.setListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so a paused fragment reacts to neither page changes nor retry clicks.
        mDataErrorView.setErrorListener(null);
        mPageGridView.setListener(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TvLogger.debug(TAG, "onDestroyView");
        // A pending request is cancelled so its callbacks do not reach destroyed views.
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TvLogger.debug(TAG, "onDestroy");
        // Releases the list the adapter was built over; a later response with more than ten items
        // rebuilds it if it is null.
        if (mMoreRecommendList != null) {
            mMoreRecommendList.clear();
            mMoreRecommendList = null;
        }
    }

}
