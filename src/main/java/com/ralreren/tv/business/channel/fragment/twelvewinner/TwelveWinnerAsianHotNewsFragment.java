/*
 * Loads a channel's hot-news list through SportsTVApi and shows it as a header view above a paged
 * grid. When there is nothing to show, a loading, error or empty status view takes the grid's
 * place. A request starts in onActivityCreated with the id read in initView, and again from
 * requestData or retry; each request first cancels earlier ones under the same tag. The response
 * callback splits the list: items 1 to 3 go to the header's hot-news list, item 0 and items 4 to 9
 * to its info list, and items from index 10 on to the grid adapter. Listeners are attached on
 * resume and detached on pause, and pending requests are cancelled when the view is destroyed.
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
public class TwelveWinnerAsianHotNewsFragment extends BaseChannelFragment implements PageGridView.PageListener, DataErrorView.DataErrorListener{
    /**
     * Serves as both the log tag and the request tag given to the API, so cancelRequest(TAG)
     * targets requests issued with this string.
     */
    private String TAG = "TwelveWinnerHotNewsFragment";
    private HotNewsHeadView mHeadView;
    /**
     * Starts as the activity's super channel id, set in initView, and is replaced by the
     * sub-model's resource id in requestData; retry reloads this id, and the head view and adapter
     * receive it.
     */
    private long mChannelId;
    private PageGridView mPageGridView;
    private DataErrorView mDataErrorView;
    private ImageView ivLeftArrow;
    private ImageView ivRightArrow;

    private CupChannelHotNewsListAdapter mRecommendListAdapter;
    /**
     * Holds the items from index 10 onward and feeds the grid adapter; it becomes a new empty list
     * when a response has ten or fewer items, and is nulled in onDestroy.
     */
    private List<ChannelHeadModel> mMoreRecommendList = new ArrayList<ChannelHeadModel>();
    /**
     * Number of leading items that go to the header: index 0 and 4 to 9 as info, 1 to 3 as hot
     * news.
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
        // The first load uses the id read in initView, since requestData may not have supplied a
        // sub-model yet.
        requestRecommendData(mChannelId);
    }

    @Override
    public void requestData(ChannelModel.SubModel model) {
        // A null model is ignored, leaving the current id and content as they are.
        if (model != null) {
            mChannelId = model.getResourceId();
            requestRecommendData(model.getResourceId());
        }
    }

    /**
     * 请求焦点数据
     */
    public void requestRecommendData(long slotId) {
        TvLogger.debug(TAG, "requestRecommendData ===start===");
        // Drops any earlier request under TAG so its response cannot overwrite the views after
        // this one.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        // The third argument is 2 here; the callbacks below switch between the loading, content,
        // error and empty states.
        SportsTVApi.getInstance().getTwelveWinnerChinaAsianOriginal(TAG, slotId, 2, new ApiCallback<ApiBeans.ChannelFocusModel>() {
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
                    // A new header view is built for every response, so no items from an earlier
                    // response stay in it.
                    initHeadView();
                    mHeadView.setVisibility(View.VISIBLE);
                    ArrayList<ChannelHeadModel> mRecommendList = hotNewsModel.data;
                    TvLogger.info(TAG, "hotnews list的大小为..." + mRecommendList.size());
                    // Example with 6 items: the hot-news list gets indices 1 to 3, the info list
                    // gets 0, 4 and 5, and the grid gets nothing. With 2 items: hot news [1], info
                    // [0].
                    if (mRecommendList.size() > 0 && mRecommendList.size() <= HEADVIEW_ITEM_COUNT) {
                        TvLogger.error(TAG, "recommend list < 9");
                        // A fresh empty list, so the grid shows nothing beyond the header.
                        mMoreRecommendList = new ArrayList<ChannelHeadModel>();
                        List<ChannelHeadModel> headList = new ArrayList<ChannelHeadModel>();
                        // The i < size bound keeps lists shorter than 4 from being read past their
                        // end.
                        for (int i = 1; i < mRecommendList.size() && i < 4; i++) {
                            headList.add(mRecommendList.get(i));
                        }
                        mHeadView.setHotNewsList(headList, mChannelId);
                        List<ChannelHeadModel> InfoList = new ArrayList<ChannelHeadModel>();
                        // A null first item is left out of the info list instead of being passed
                        // to the header.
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
                        // The list is null after onDestroy, so it is recreated there and cleared
                        // otherwise.
                        if (mMoreRecommendList != null) {
                            mMoreRecommendList.clear();
                        } else {
                            mMoreRecommendList = new ArrayList<ChannelHeadModel>();
                        }
                        for (int i = HEADVIEW_ITEM_COUNT; i < mRecommendList.size(); i++) {
                            mMoreRecommendList.add(mRecommendList.get(i));
                        }
                    }
                    // The adapter is built over mMoreRecommendList, which is empty after the
                    // short-list branch.
                    mRecommendListAdapter = new CupChannelHotNewsListAdapter(RalreRenApplication.getApplication(),
                            mMoreRecommendList, mPageGridView, mChannelId);
                    mPageGridView.setAdapter(mRecommendListAdapter);
                    mPageGridView.setHeaderView(mHeadView);
                    mHeadView.setVisibility(View.VISIBLE);
                    // Runs once with i = 0 to set the arrows for the first page: left hidden,
                    // right shown only when the grid has more than one page.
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
     * Must run before any request, because the callbacks use the views and arrows found here.
     */
    private void initView(View view) {
        // Assumes the host is a ChannelRalreRenActivity; any other host throws ClassCastException.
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
     * Hides the grid and both arrows so only the loading indicator shows until a callback replaces
     * it.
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
        // Points D-pad up from the retry button at the selected tab; this needs the activity to
        // hold that ChannelTabsView with a selected tab.
        mDataErrorView.setRetryButtonNextUpFocusViewId(((ChannelTabsView) getActivity().findViewById(R.id.ralreren_channel_title_tabs_view)).getSelectedTabView().getId());
        mDataErrorView.showStatusView(102);
    }

    private void showDataEmptyView() {
        mPageGridView.setVisibility(View.GONE);
        // The empty state uses status 100, while the error state uses 102.
        mDataErrorView.showStatusView(100);
        mDataErrorView.show();
    }

    @Override
    public void retry() {
        mLogger.debug("===== retry =====");
        // Focus goes to the tab bar before the reload, whose onLoading then swaps the error view
        // for the loading view.
        getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();
        requestRecommendData(mChannelId);
    }

    @Override
    public void onPageSelected(int pageIndex, int pageCount) {
        mLogger.info("onPageSelected pageIndex = " + pageIndex + "totalPageCount = " + pageCount);
        // Example with pageCount 3: page 0 hides left and shows right, page 1 shows both, page 2
        // shows left and hides right; with one page both are hidden.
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
        // Re-attaches the listeners removed in onPause, so page and retry callbacks reach this
        // fragment while it is resumed.
        mDataErrorView.setErrorListener(this);
        mPageGridView.setListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detached so a paused fragment ignores page changes and retry clicks.
        mDataErrorView.setErrorListener(null);
        mPageGridView.setListener(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TvLogger.debug(TAG, "onDestroyView");
        // Cancels a pending request so its callbacks do not run against views that are gone.
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TvLogger.debug(TAG, "onDestroy");
        // Drops the list the adapter was built over; a later response with more than ten items
        // recreates it when null.
        if (mMoreRecommendList != null) {
            mMoreRecommendList.clear();
            mMoreRecommendList = null;
        }
    }

}
