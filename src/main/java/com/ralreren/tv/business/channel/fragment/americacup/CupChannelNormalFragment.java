/*
 * Loads one channel's items through SportsTVApi and shows them as a header plus a paged grid,
 * switching a DataErrorView between loading, empty and error states. requestChannelInfo resets the
 * paging flags and starts the call. Its callback splits the list: the first N items, where N is
 * the header's item resource count, feed CupNormalHeadView, and the rest feed the grid adapter.
 * Page changes drive the arrow images. The grid and error listeners are removed in onPause and
 * re-attached in onResume. The host activity must be a ChannelRalreRenActivity that contains the
 * channel title tabs view.
 */
package com.ralreren.tv.business.channel.fragment.americacup;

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
import com.ralreren.tv.business.channel.adapter.americacup.CupChannelRecommendListAdapter;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel.view.ChannelTabsView;
import com.ralreren.tv.business.channel.view.americacup.CupNormalHeadView;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 美洲杯普通频道Fragment
 */
public class CupChannelNormalFragment extends BaseChannelFragment implements PageGridView.PageListener, DataErrorView.DataErrorListener {
    private PageGridView mPageGridView;
    /**
     * Whole response list; its first N entries become header data and the rest become grid data.
     * It is cleared when replaced and in onDestroy.
     */
    private List<ChannelHeadModel> mDataList;
    /**
     * True from showDataLoading until a response, error or empty result arrives; onPageSelected
     * checks it together with mHasMore.
     */
    private boolean isLoading;
    private String TAG = CupChannelNormalFragment.class.getSimpleName();
    private CupNormalHeadView mHeadView;
    /**
     * Threshold of 48 passed to PageGridView.isValidIndex when computing mHasMore.
     */
    private static final int DEFAULT_REQUEST_COUNT = 6 * 8;
    private DataErrorView mDataErrorView;
    private CupChannelRecommendListAdapter mAdapter;
    /**
     * Reset to false by initNormalChannel and by the error and empty views, so only a successful
     * response can set it.
     */
    private boolean mHasMore;//是否有更多数据
    private ImageView ivRightArrow;
    private ImageView ivLeftArrow;
    /**
     * Starts from the arguments bundle and is overwritten by each requestChannelInfo, so retry
     * repeats the latest request.
     */
    private long mChannelId;

    /**
     * The id travels in the arguments bundle, which onCreate reads back.
     */
    public static CupChannelNormalFragment newInstance(long channelId) {
        CupChannelNormalFragment cupChannelNormalFragment = new CupChannelNormalFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("channelId", channelId);
        cupChannelNormalFragment.setArguments(bundle);
        return cupChannelNormalFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mLogger.setTagName(TAG);
        TvLogger.debug(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // getArguments() is null for a fragment not built by newInstance, so this line needs that
        // factory.
        mChannelId = getArguments().getLong("channelId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TvLogger.debug(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.ralreren_normal_cup_channel_fragment, container, false);
        mPageGridView = (PageGridView) view.findViewById(R.id.normal_channel_grid_view);
        mDataErrorView = ((DataErrorView) view.findViewById(R.id.tv_data_error_view));
        ivRightArrow = (ImageView) view.findViewById(R.id.image_right_arrow);
        ivLeftArrow = (ImageView) view.findViewById(R.id.image_left_arrow);
        // The page listener is set here and again in onResume, and removed in onPause.
        mPageGridView.setListener(this);
        return view;
    }

    /**
     * A new header view is built on every successful response instead of reusing the previous one.
     */
    private void initHeadView() {
        mHeadView = new CupNormalHeadView(getActivity());
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void requestData(ChannelModel.SubModel model) {
        // The sub-model's resource id is the id sent to the API.
        requestChannelInfo(model.getResourceId());
    }

    /**
     * 刷新网络接口，请求数据
     */
    public void requestChannelInfo(long superId) {
        // Stored first so retry requests the same id even if this call fails.
        mChannelId = superId;
        // Runs before each request so paging flags from the previous channel do not carry over.
        initNormalChannel();
        TvLogger.error(TAG, "requestChannelInfo ===start===");
        SportsTVApi.getInstance().getChannelCupNormal(TAG, superId, new ApiCallback<ApiBeans.ChannelFocusModel>() {
            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.ChannelFocusModel data) {
                // A null or zero-length list goes to the empty view, the same as onEmptyData.
                if (data.data != null && CollectionUtils.size(data.data) > 0) {
                    TvLogger.debug(TAG, "requestChannelInfo list size = " + CollectionUtils.size(data.data));
                    isLoading = false;
                    mPageGridView.setVisibility(View.VISIBLE);
                    mDataErrorView.hide();
                    // The old list is emptied before the field points at the new one.
                    if (mDataList != null) {
                        mDataList.clear();
                    }
                    mDataList = data.data;
                    initHeadView();
                    // Assumes the host is a ChannelRalreRenActivity; any other host fails the
                    // cast.
                    long superChannelId = ((ChannelRalreRenActivity) getActivity()).getSuperChannelId();
                    /**
                     * 若总个数小于headView个数，headView为实际返回的个数，否则从数据返回中取前相应headView个数作为headView数据
                     */
                    if (mDataList.size() <= mHeadView.getHeadViewItemRes().length) {
                        // The flag is true here, where every item fits in the header, and false
                        // below, where only the first N items are copied.
                        mHeadView.setHeadData(mDataList, superChannelId, true);
                    } else {
                        List<ChannelHeadModel> headDataList = new ArrayList<>();
                        for (int i = 0; i < mHeadView.getHeadViewItemRes().length; i++) {
                            headDataList.add(mDataList.get(i));
                        }
                        mHeadView.setHeadData(headDataList, superChannelId, false);
                    }
                    // mHasMore comes from isValidIndex on the full list with the 48-item
                    // threshold.
                    mHasMore = mPageGridView.isValidIndex(mDataList, DEFAULT_REQUEST_COUNT);
                    mLogger.d("requestChannelInfo mHasMore --->" + mHasMore);
                    mLogger.d("requestChannelInfo success");
                    List<ChannelHeadModel> gridList = new ArrayList<>();
                    // The grid takes items from index N onward. With 10 items and a 4-slot header
                    // it gets items 4 to 9; with N or fewer items it stays empty.
                    for (int i = mHeadView.getHeadViewItemRes().length; i < mDataList.size(); i++) {
                        gridList.add(mDataList.get(i));
                    }
                    // The adapter gets the application context and the same super channel id as
                    // the header.
                    mAdapter = new CupChannelRecommendListAdapter(RalreRenApplication.getApplication(), gridList, mPageGridView, superChannelId);
                    mLogger.d("superModelId = " + superChannelId);
                    mPageGridView.setAdapter(mAdapter);
                    mPageGridView.setHeaderView(mHeadView);
                    // Sets the arrows for the first page once the new adapter has set the page
                    // count.
                    onPageSelected(0, mPageGridView.getPageCount());
                } else {
                    showDataEmptyView();
                }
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
     * Hides the grid while the request runs so only the loading indicator shows.
     */
    private void showDataLoading() {
        isLoading = true;
        mPageGridView.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    private void showDataErrorView() {
        mLogger.e("requestChannelInfo is error");
        isLoading = false;
        mHasMore = false;
        mPageGridView.setVisibility(View.GONE);
        mDataErrorView.show();
        // The retry button's up focus goes to the selected tab of the host's title tabs view, so
        // that view must exist in the activity.
        mDataErrorView.setRetryButtonNextUpFocusViewId(((ChannelTabsView) getActivity().findViewById(R.id.ralreren_channel_title_tabs_view)).getSelectedTabView().getId());
        mDataErrorView.showStatusView(102);
    }

    private void showDataEmptyView() {
        mLogger.e("requestChannelInfo is empty");
        isLoading = false;
        mHasMore = false;
        mPageGridView.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
        mDataErrorView.show();
    }


    private void initNormalChannel() {
        RalreRenApplication.getApplication().cancelRequest(TAG);
        mHasMore = false;
        isLoading = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are re-attached on resume because onPause removes them, keeping callbacks away
        // from a paused fragment.
        mPageGridView.setListener(this);
        mDataErrorView.setErrorListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mPageGridView.setListener(null);
        mDataErrorView.setErrorListener(null);
    }

    @Override
    public void retry() {
        // Focus moves to the title tabs before the same channel id is requested again.
        getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();
        requestChannelInfo(mChannelId);

    }

    @Override
    public void onPageSelected(int pageIndex, int totalPageCount) {
        setArrowView(pageIndex, totalPageCount);
        // Passes on the last two pages: with 5 pages, indexes 3 and 4 pass, and with a single page
        // index 0 does.
        if (pageIndex >= 0 && pageIndex >= totalPageCount - 2) {
            if (mHasMore && !isLoading) {
                mLogger.e("分页加载中...");
            }
        }
    }

    /**
     * The left arrow shows from page 1 on and the right arrow until the last page. With 3 pages,
     * index 0 shows only the right arrow and index 2 only the left. A single page hides both, and
     * INVISIBLE keeps their layout space.
     */
    private void setArrowView(int pageIndex, int totalPageCount) {
        mLogger.d("onPageSelected pageIndex = " + pageIndex + "totalPageCount = " + totalPageCount);
        if (pageIndex >= 1) {
            ivLeftArrow.setVisibility(View.VISIBLE);
        } else {
            ivLeftArrow.setVisibility(View.INVISIBLE);
        }
        if (pageIndex < totalPageCount - 1) {
            ivRightArrow.setVisibility(View.VISIBLE);
        } else {
            ivRightArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests tagged TAG are cancelled when the view is destroyed, because the callbacks
        // touch view fields.
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Empties the last response list when the fragment is destroyed.
        if (mDataList != null) {
            mDataList.clear();
        }
    }
}
