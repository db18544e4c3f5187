/*
 * Loads a channel's recommendation data and lays it out as a horizontally paged grid of blocks
 * inside a scroll view. onCreateView inflates the layout and caches views and pixel sizes.
 * onActivityCreated then takes the channel id from the host activity and starts the request, and
 * requestData can restart it for another sub-channel. The API callback switches between loading,
 * error, empty and content states. The content state builds an adapter and places every block by
 * absolute margins inside one wide container, whose width is the page count times a scaled screen
 * width. Page changes from the scroll view, delivered only while resumed, set which of the left
 * and right arrows are visible.
 */
package com.ralreren.tv.business.channel.fragment.twelvewinner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.activity.TwelveWinnerChannelActivity;
import com.ralreren.tv.business.channel.adapter.twelvewinner.TwelveWinnerRecommendAdapter;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel.model.TwelveWinnerRecommendDataModel;
import com.ralreren.tv.business.channel.model.TwelveWinnerRecommendModel;
import com.ralreren.tv.business.channel.model.TwelveWinnerRecommendScheduleTableModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.PageSlideHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 12强推送界面
 */

public class TwelveWinnerRecommendFragment extends BaseChannelFragment implements DataErrorView.DataErrorListener,
        PageSlideHorizontalScrollView.PageChangeListener {
    private static final String TAG = "TwelveWinnerRecommendFragment";

    /**
     * Pages horizontally over mWholeContainer and reports the current page through onPageChanged.
     */
    private PageSlideHorizontalScrollView mScrollView;
    /**
     * Holds every block at absolute margins; its width is set to cover all pages before any block
     * is added.
     */
    private RelativeLayout mWholeContainer;
    private DataErrorView mDataErrorView;
    /**
     * Blocks in the order returned by the request; adapter positions, and so grid slots, follow
     * this order.
     */
    private List<ChannelHeadModel> mRecommendList;
    private TwelveWinnerRecommendAdapter mAdapter;
    private DesignScaler mScaleCalculator;

    private int blockPadding; // 每个格子之间的间距

    /**
     * Left inset in unscaled pixels, added before the first column on every page.
     */
    private int wallLeft;

    private int wallRight;

    private int wallTopOrBottom;

    private int blockWidth; // 每个块的宽度

    private int blockHeight; // 每个小块的高度

    private int bigBlockHeight; // 大块的高度

    /**
     * Channel id of the last request, reused by retry.
     */
    private long mChannelId;
    private ImageView ivLeftArrow, ivRightArrow;

    /**
     * Ranking entries from the same response, handed to the adapter alongside the blocks.
     */
    private List<TwelveWinnerRecommendScheduleTableModel> mRankModelList;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.channel_fragment_olympic_recommend, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        mLogger.info("onActivityCreated()");
        super.onActivityCreated(savedInstanceState);

        // The host must be a TwelveWinnerChannelActivity, or this cast throws ClassCastException.
        TwelveWinnerChannelActivity activity = (TwelveWinnerChannelActivity) getActivity();
        long channelId = activity.getSuperChannelId();
        requestRecommendData(channelId);
    }

    /**
     * Sizes are kept in unscaled pixels and pass through mScaleCalculator only when blocks are
     * placed.
     */
    private void initView(View view) {
        mScaleCalculator = DesignScaler.getInstance();
        mScrollView = (PageSlideHorizontalScrollView) view.findViewById(R.id.olympic_recommend_scroll_view);
        mScrollView.setFocusable(false);
        mScrollView.setNextFocusUpId(R.id.ralreren_tab_channels);

        mScrollView.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
        mScrollView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        mWholeContainer = (RelativeLayout) view.findViewById(R.id.olympic_recommend_whole_container);
        mDataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);

        ivLeftArrow = (ImageView) view.findViewById(R.id.image_left_arrow);
        ivRightArrow = (ImageView) view.findViewById(R.id.image_right_arrow);

        mDataErrorView.setErrorListener(this);

        blockWidth = getResources().getDimensionPixelSize(R.dimen.olympic_recommend_item_width);
        blockHeight = getResources().getDimensionPixelSize(R.dimen.olympic_recommend_small_item_height);
        bigBlockHeight = getResources().getDimensionPixelSize(R.dimen.olympic_recommend_big_item_height);

        blockPadding = getResources().getDimensionPixelSize(R.dimen.dimen_13_3dp);

        wallTopOrBottom = getResources().getDimensionPixelSize(R.dimen.dimen_13_3dp);

        wallLeft = getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
        wallRight = getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
    }

    @Override
    public void requestData(ChannelModel.SubModel model) {
        mLogger.info("requestData()");
        if (model != null) {
            requestRecommendData(model.getResourceId());
        }
    }

    public void requestRecommendData(long channelId) {

        mLogger.info("requestRecommendData() ");
        this.mChannelId = channelId;
        // The request is tagged with TAG so that onDestroyView can cancel it by the same tag.
        SportsTVApi.getInstance().getTwelveWinnerRecommendList(TAG, channelId, new ApiCallback<TwelveWinnerRecommendDataModel>() {

            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(TwelveWinnerRecommendDataModel response) {
                TwelveWinnerRecommendModel recommendModel = response.data;
                // A response with no suggestions is shown as empty, even if it carries rankings.
                if (recommendModel != null && CollectionUtils.size(recommendModel.suggests) > 0) {
                    if (mRecommendList != null) {
                        mRecommendList.clear();
                    } else {
                        mRecommendList = new ArrayList<ChannelHeadModel>();
                    }
                    if (mRankModelList != null) {
                        mRankModelList.clear();
                    } else {
                        mRankModelList = new ArrayList<>();
                    }

                    // Both fields are then pointed at the response's own lists, so the lists
                    // prepared above are replaced rather than filled.
                    mRecommendList = response.data.suggests;
                    mRankModelList = recommendModel.toplists;
                    TvLogger.info(TAG, "mRankModelList size == " + CollectionUtils.size(mRankModelList));
                    showNormalContent();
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

    private void showDataLoading() {
        mLogger.debug(" showDataLoading");
        ivLeftArrow.setVisibility(View.INVISIBLE);
        ivRightArrow.setVisibility(View.INVISIBLE);
        mScrollView.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    private void showDataErrorView() {
        mLogger.debug("requestChannelList error");
        mScrollView.setVisibility(View.GONE);
        // DataErrorView receives a different status code here than in showDataEmptyView.
        mDataErrorView.showStatusView(102);
        // Pressing up from the retry button moves focus to the channel tabs.
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_tab_channels);
    }

    private void showDataEmptyView() {
        mLogger.debug("requestChannelList is empty");
        mScrollView.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
    }

    /**
     * Rebuilds the adapter and all blocks on each successful response; this is skipped when the
     * fragment has no activity.
     */
    private void showNormalContent() {
        mScrollView.setVisibility(View.VISIBLE);
        mDataErrorView.hide();

        if (getActivity() != null) {
            if (mAdapter != null) {
                mAdapter = null;
            }
            mAdapter = new TwelveWinnerRecommendAdapter(getActivity().getApplicationContext(), mRecommendList, mRankModelList);
            // A click on the ranking block switches the host activity to its medal tab.
            mAdapter.setOnRankListClickListener(new TwelveWinnerRecommendAdapter.OnRankListClickListener() {
                @Override
                public void onClick() {
                    ((TwelveWinnerChannelActivity)getActivity()).intoMedalTabFragment();
                }
            });
            if (mAdapter.getCount() > 0) {
                // Clearing first keeps a reload from stacking new blocks over old ones. The width
                // is then set before blocks are added, so margins beyond the first page fall
                // inside the container.
                mWholeContainer.removeAllViews();
                resetWallContainerWidth();
                // addViews
                addBlocks();

                // set arrow view status
                setArrowView(0);

                // reset page index !
                if (mScrollView.getCurrentPageIndex() != 0) {
                    // Returns to the first page after a reload.
                    mScrollView.gotoPage(0, true);
                }
            }
        }

    }

    private int getScreenWidth() {
        // Page width is the 1280dp dimension scaled by DesignScaler; left margins add one of these
        // per page.
        return mScaleCalculator.scaleWidth(this.getResources().getDimensionPixelSize(R.dimen.dimen_1280dp));

    }

    private void resetWallContainerWidth() {
        FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) mWholeContainer.getLayoutParams();
        // For example, 15 blocks give 2 pages, so the container is twice the page width.
        containerParams.width = getTotalPageCount() * getScreenWidth();
        mWholeContainer.setLayoutParams(containerParams);
    }

    /**
     * Page 0 holds 7 blocks: 0 is big in column 0, 1 to 3 are small down column 1, 4 is big in
     * column 2, 5 is small at the top of column 3 and 6 is double height below it. Each later page
     * holds 8: a big block, three smalls, a big block and three smalls, across columns 0 to 3.
     */
    private void addBlocks() {
        if (mAdapter != null && mAdapter.getCount() != 0) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                View blockView = mAdapter.getView(i, null, null);
                RelativeLayout.LayoutParams params = null;
                // Big blocks are 0, 4, 7, 11, 15 and so on. Index 4, and indices where (i - 3) is
                // a multiple of 8 (11, 19), go in column 2; the rest go in column 0. This branch
                // is tested first, so 0 and 4 never reach the (i - 4) % 4 test below.
                if (i == 0 || i == 4 || ((i - 3) % 4 == 0 && i > 3)) {
                    params = new RelativeLayout.LayoutParams(mScaleCalculator.scaleWidth(blockWidth), mScaleCalculator.scaleHeight(bigBlockHeight));
                    params.topMargin = getBlockMarginTop(0);
                    params.leftMargin = getBlockMarginLeft((i != 4 && ((i - 3) % 8) != 0) ? 0 : 2, getCurrentPage(i));
                } else if (i == 1 || i == 5 || ((i - 4) % 4 == 0)) {
                    params = new RelativeLayout.LayoutParams(mScaleCalculator.scaleWidth(blockWidth), mScaleCalculator.scaleHeight(blockHeight));
                    params.topMargin = getBlockMarginTop(0);
                    params.leftMargin = getBlockMarginLeft((i != 5 && ((i - 4) % 8) != 0) ? 1 : 3, getCurrentPage(i));
                } else if (i == 2 || ((i - 5) % 4 == 0)) {
                    params = new RelativeLayout.LayoutParams(mScaleCalculator.scaleWidth(blockWidth), mScaleCalculator.scaleHeight(blockHeight));
                    params.topMargin = getBlockMarginTop(1);
                    params.leftMargin = getBlockMarginLeft(((i - 5) % 8 == 0) ? 3 : 1, getCurrentPage(i));
                } else if (i == 3 || ((i - 6) % 4 == 0) && i > 6) {
                    params = new RelativeLayout.LayoutParams(mScaleCalculator.scaleWidth(blockWidth), mScaleCalculator.scaleHeight(blockHeight));
                    params.topMargin = getBlockMarginTop(2);
                    params.leftMargin = getBlockMarginLeft(((i - 6) % 8 == 0) ? 3 : 1, getCurrentPage(i));
                } else if (i == 6) {
                    params = new RelativeLayout.LayoutParams(mScaleCalculator.scaleWidth(blockWidth),
                            mScaleCalculator.scaleHeight(blockHeight * 2 + blockPadding));
                    params.topMargin = getBlockMarginTop(1);
                    params.leftMargin = getBlockMarginLeft(3, getCurrentPage(i));
                }

                blockView.setLayoutParams(params);
                mWholeContainer.addView(blockView);

            }
        }
    }

    /**
     * Row n starts below the top wall plus n small rows and gaps. For example, row 2 is
     * wallTopOrBottom + 2 * (blockHeight + blockPadding) before scaling, and row 0 matches the
     * general formula.
     */
    private int getBlockMarginTop(int line) {
        return line > 0 ? mScaleCalculator
                .scaleHeight(wallTopOrBottom + (blockHeight + blockPadding) * line) : mScaleCalculator
                .scaleHeight(wallTopOrBottom);
    }

    private int getTotalPageCount() {
        if (mAdapter != null && mAdapter.getCount() > 0) {
            // Page 0 has one slot fewer than later pages, so up to 7 blocks fit on one page.
            // Adding 1 counts that missing slot: 8 blocks give ceil(9 / 8) = 2 pages, and 15 give
            // exactly 2. With no adapter or no items, the result is 0.
            if (mAdapter.getCount() <= 7) {
                return 1;
            }
            return (int) Math.ceil(1.0f * (mAdapter.getCount() + 1) / 8);
        }
        return 0;
    }

    private int getCurrentPage(int index) {
        // Indices up to 6 are on page 0. Beyond that, shifting by 2 aligns pages of 8: index 7
        // gives ceil(0.125) = 1, 14 gives ceil(1.0) = 1 and 15 gives ceil(1.125) = 2.
        if (mAdapter != null && mAdapter.getCount() > 0 && index > 6) {
            return (int) Math.ceil((1.0f * (index + 2) / 8) - 1);
        }
        return 0;
    }

    private int getBlockMarginLeft(int column, int page) {
        // The column offset is scaled, and whole page widths are then added unscaled, because
        // getScreenWidth already returns a scaled value. For example, column 2 on page 1 is
        // scale(wallLeft + 2 * (blockWidth + blockPadding)) plus one page width.
        return column > 0 ? (mScaleCalculator.scaleWidth(wallLeft
                + (blockWidth + blockPadding) * column) + getScreenWidth() * page) : (mScaleCalculator
                .scaleWidth(wallLeft) + getScreenWidth() * page);
    }

    @Override
    public void onPageChanged(int newPageIdx) {
        setArrowView(newPageIdx);
    }

    private void setArrowView(int newPageIdx) {
        int totalPageCount = getTotalPageCount();

        TvLogger.debug(TAG, "newPageIdx -->" + newPageIdx + " // totalPageCount-->" + totalPageCount);
        setArrowState(newPageIdx, totalPageCount);
    }

    private void setArrowState(int newPageIdx, int totalPageCount) {
        // The left arrow shows past the first page and the right arrow before the last. With 3
        // pages, page 0 shows only the right arrow and page 2 only the left.
        if (newPageIdx >= 1) {
            ivLeftArrow.setVisibility(View.VISIBLE);
        } else {
            ivLeftArrow.setVisibility(View.INVISIBLE);
        }
        if (newPageIdx < totalPageCount - 1) {
            ivRightArrow.setVisibility(View.VISIBLE);
        } else {
            ivRightArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void retry() {
        // Moves focus to the title tabs before reloading, then repeats the request for the last
        // channel id.
        getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();
        requestRecommendData(mChannelId);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both listeners are attached only while resumed and are cleared in onPause, so page and
        // retry events are not handled while paused.
        mScrollView.setPageChangeListener(this);
        mDataErrorView.setErrorListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mScrollView.setPageChangeListener(null);
        mDataErrorView.setErrorListener(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending request tagged TAG, the same tag given in requestRecommendData.
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRecommendList != null) {
            mRecommendList.clear();
            mRecommendList = null;
        }
        if (mRankModelList != null) {
            mRankModelList.clear();
            mRankModelList = null;
        }
    }

}
