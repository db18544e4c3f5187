/*
 * Shows a channel's programs as a horizontally paged wall of tiles, with loading, empty and error
 * states and left/right page arrows. requestData or requestChannelRecommend stores the channel id
 * and calls the sports API. The callback either swaps in the new list and builds a fresh adapter,
 * or switches the DataErrorView to its empty or error status. Building the wall clears the
 * container, widens it to one screen width per six-item page, then places each adapter view by
 * absolute margins. Page changes from the scroll view, and the rebuild itself, decide which arrows
 * show, and retry reuses the stored channel id.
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
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.adapter.americacup.ProgramChannelAdapter;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.PageSlideHorizontalScrollView;

import java.util.List;

public class TwelveWinnerProgramChannelFragment extends BaseChannelFragment implements
        DataErrorView.DataErrorListener, PageSlideHorizontalScrollView.PageChangeListener {
    private final String TAG = "CupProgramChannelFragment";
    private PageSlideHorizontalScrollView mScrollView;

    private RelativeLayout mWholeContainer;

    private DataErrorView mDataErrorView;

    private ImageView ivLeftArrow;

    private ImageView ivRightArrow;

    private ProgramChannelAdapter mAdapter;

    private List<ChannelHeadModel> mProgramList;

    /**
     * Last channel id requested. retry sends it again, and each new adapter receives it. It stays
     * 0 until requestData or requestChannelRecommend gets a non-null model.
     */
    private long mChannelId;

    /**
     * Tile sizes and wall gaps are read from dimension resources in initView. They are kept
     * unscaled and go through mScaleCalculator each time a size or margin is computed.
     */
    private int blockWidth;
    private int blockHeight;
    private int bigBlockHeight;
    private int blockPadding;
    private int wallLeft;
    private int wallRight;
    private int wallTopOrBottom;

    private final DesignScaler mScaleCalculator = DesignScaler.getInstance();

    public TwelveWinnerProgramChannelFragment() {

    }

    public static TwelveWinnerProgramChannelFragment newInstance() {
        TwelveWinnerProgramChannelFragment fragment = new TwelveWinnerProgramChannelFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mLogger.setTagName(TAG);
    }


    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_channel_america_cup_program, container, false);
        initView(v);
        return v;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Runs from onCreateView, so the scroll view, container and error view are set before any
     * lifecycle callback or request uses them.
     */
    private void initView(View v) {
        mScrollView = (PageSlideHorizontalScrollView) v.findViewById(R.id.americacup_program_scroll_view);
        mScrollView.setFocusable(false);
        // Pressing up from the wall moves focus to the channel tabs.
        mScrollView.setNextFocusUpId(R.id.ralreren_tab_channels);
        mScrollView.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
        mScrollView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        mWholeContainer = (RelativeLayout) v.findViewById(R.id.americacup_program_whole_container);
        mDataErrorView = (DataErrorView) v.findViewById(R.id.tv_data_error_view);
        mScrollView.setPageChangeListener(this);

        ivLeftArrow = (ImageView) v.findViewById(R.id.image_left_arrow);
        ivRightArrow = (ImageView) v.findViewById(R.id.image_right_arrow);


        blockWidth = getResources().getDimensionPixelSize(R.dimen.program_normal_item_width);
        blockHeight = getResources().getDimensionPixelSize(R.dimen.program_normal_item_height);
        bigBlockHeight = getResources().getDimensionPixelSize(
                R.dimen.program_big_item_height);
        blockPadding = getResources().getDimensionPixelSize(R.dimen.dimen_13_3dp);
        wallTopOrBottom = getResources().getDimensionPixelSize(R.dimen.dimen_13_3dp);
        wallLeft = getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
        wallRight = getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
    }

    /**
     * Does the same as requestData without the log line. It ignores a null model; otherwise it
     * keeps the id so retry can reuse it.
     */
    public void requestChannelRecommend(ChannelModel.SubModel subModel) {
        if (subModel != null) {
            mChannelId = subModel.getResourceId();
            requestRecommendData(subModel.getResourceId());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mDataErrorView.setErrorListener(this);
    }


    /**
     * One page's width is the 1280dp design width passed through the scaler. Page offsets and the
     * container width therefore use the same unit as the scaled margins.
     */
    private int getScreenWidth() {
        int width = mScaleCalculator
                .scaleWidth(getResources().getDimensionPixelSize(R.dimen.dimen_1280dp));
        return width;
    }

    private void resetWallContainerWidth() {
        FrameLayout.LayoutParams wallParam = (FrameLayout.LayoutParams) mWholeContainer
                .getLayoutParams();
        // The container gets one screen width per page, so 7 items give 2 pages and a container
        // two screens wide. This runs before the blocks are added, so tiles on later pages fall
        // inside the container.
        wallParam.width = getTotalPageCount() * getScreenWidth();
        mWholeContainer.setLayoutParams(wallParam);
    }

    /**
     * Places every adapter view by absolute margins in a six-slot page pattern. index%3==0 is a
     * tall tile in row 0, index%3==1 is a normal tile in row 0, and index%3==2 is a normal tile in
     * row 1 under it. Items 0..5 land in columns 0,1,1,2,3,3, so each page reads tall, stacked
     * pair, tall, stacked pair. Returns at once when there is no adapter or it is empty.
     */
    private void addBlocks() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // Each view is built fresh, with no recycled view and no parent.
            View v = mAdapter.getView(i, null, null);
            RelativeLayout.LayoutParams params = null;
            if ((i % 3) == 0) {
                params = new RelativeLayout.LayoutParams(
                        mScaleCalculator.scaleWidth(blockWidth),
                        mScaleCalculator.scaleHeight(bigBlockHeight));
                params.topMargin = getBlockMarginTop(0);
                // A tall tile goes in column 0 when it is first on its page (i%6==0) and in column
                // 2 otherwise (i=3, 9, ...).
                params.leftMargin = getBlockMarginLeft((i % 6 == 0) ? 0 : 2,
                        getCurrentPage(i));
            } else if (((i - 1) % 3) == 0) {
                params = new RelativeLayout.LayoutParams(
                        mScaleCalculator.scaleWidth(blockWidth),
                        mScaleCalculator.scaleHeight(blockHeight));
                params.topMargin = getBlockMarginTop(0);
                // An upper small tile goes in column 1 after the first tall tile (i=1, 7) and in
                // column 3 after the second (i=4, 10).
                params.leftMargin = getBlockMarginLeft(((i - 1) % 6 == 0) ? 1 : 3,
                        getCurrentPage(i));
            } else if (((i + 1) % 3) == 0) {
                params = new RelativeLayout.LayoutParams(
                        mScaleCalculator.scaleWidth(blockWidth),
                        mScaleCalculator.scaleHeight(blockHeight));
                params.topMargin = getBlockMarginTop(1);
                // A lower small tile has (i+1)%6==0 only for i=5, 11, ..., which sit under column
                // 3. Tiles i=2, 8 sit under column 1.
                params.leftMargin = getBlockMarginLeft(((i + 1) % 6 == 0) ? 3 : 1,
                        getCurrentPage(i));
            }
            v.setLayoutParams(params);

            mWholeContainer.addView(v);
        }
    }

    /**
     * Row 0 sits one wall gap from the top. Row 1 adds one normal tile height plus padding, so the
     * lower small tile starts just below the upper one. The sum is taken in design pixels and
     * scaled once.
     */
    private int getBlockMarginTop(int rowNum) {
        if (rowNum > 0) {
            return mScaleCalculator
                    .scaleHeight(wallTopOrBottom + (blockHeight + blockPadding) * rowNum);
        } else {
            return mScaleCalculator
                    .scaleHeight(wallTopOrBottom);
        }
    }

    /**
     * Six items per page, rounded up: 6 items give 1 page and 7 give 2. Without an adapter the
     * count is 0.
     */
    private int getTotalPageCount() {
        int totalPageCount = 0;
        if (mAdapter != null) {
            totalPageCount = (int) Math.ceil(mAdapter.getCount() * 1.0f / 6.0f);
        }
        return totalPageCount;
    }

    /**
     * Returns the zero-based page of item i. For i=0..5 the ceiling of a value in (-1, 0] gives 0,
     * and i=6..11 give 1.
     */
    private int getCurrentPage(int i) {
        int pageIndex = 0;
        if (mAdapter != null) {
            pageIndex = (int) Math.ceil((i + 1) * 1.0f / 6.0f - 1);
        }
        return pageIndex;
    }

    /**
     * Left offset is scaled(wall gap + column * (tile width + padding)) plus page * screen width.
     * For example, column 2 on page 1 is scaled(wallLeft + 2*(blockWidth+blockPadding)) plus one
     * screen width. The column 0 branch gives the same value without the multiplication.
     */
    private int getBlockMarginLeft(int columnNum, int currentPage) {
        int left = 0;
        if (columnNum > 0) {
            left =  mScaleCalculator.scaleWidth(wallLeft
                    + (blockWidth + blockPadding) * columnNum)
                    + (getScreenWidth()) * currentPage;
        } else {
            left = mScaleCalculator.scaleWidth(wallLeft) + (getScreenWidth()) * currentPage;
        }
        return left;
    }


    private int getBlockColumns(int i) {
        if (((i - 1) % 3) == 0) {
            return ((i - 1) * 2 / 3 + 1);
        } else if (((i - 2) % 3) == 0) {
            return (i + 1) * 2 / 3;
        } else if ((i % 3) == 0) {
            return i * 2 / 3;
        } else {
            return 0;
        }
    }

    /**
     * Entry point from the base class. It ignores a null model; otherwise it logs and stores the
     * channel id, then starts the request.
     */
    @Override
    public void requestData(ChannelModel.SubModel subModel) {
        if (subModel != null) {
            mLogger.info("model.getResourceId()  =  " + subModel.getResourceId());
            mChannelId = subModel.getResourceId();
            requestRecommendData(subModel.getResourceId());
        }
    }

    /**
     * Requests the focus model for the channel, tagged with TAG so onDestroyView can cancel it.
     * onLoading switches to the loading state, and the other callbacks choose between the content,
     * empty and error states.
     */
    public void requestRecommendData(long channelId) {

        SportsTVApi.getInstance().getTwelveWinnerChinaAsianOriginal
                (TAG, channelId, 3, new ApiCallback<ApiBeans.ChannelFocusModel>() {
            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.ChannelFocusModel model) {
                // A response whose data list is empty or missing is shown the same way as
                // onEmptyData.
                if (CollectionUtils.size(model.data) > 0) {
                    // The old list is cleared before the field is pointed at the response's list.
                    if (mProgramList != null) {
                        mProgramList.clear();
                    }
                    mProgramList = model.data;
                    TvLogger.debug(TAG, "requestRecommendData size = " + CollectionUtils.size(model.data));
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

    /**
     * Rebuilds the whole wall from mProgramList, and when the fragment has no activity it only
     * shows the scroll view. Old tiles are removed first. The container is then widened using the
     * new adapter's page count, and the tiles are added. Last, the arrows and scroll position are
     * reset to page 0.
     */
    private void showNormalContent() {
        mScrollView.setVisibility(View.VISIBLE);
        mDataErrorView.hide();
        if (getActivity() != null) {
            if (mAdapter != null) {
                mAdapter = null;
            }
            mAdapter = new ProgramChannelAdapter(getActivity().getApplicationContext(), mProgramList, mChannelId);

            if (mAdapter.getCount() > 0) {

                // Without this, tiles from the previous response would stay alongside the new
                // ones.
                mWholeContainer.removeAllViews();
                resetWallContainerWidth();
                addBlocks();
                //第一页
                setArrowView(0);
                // Jumps back only when the scroll view is not already on page 0.
                if (mScrollView.getCurrentPageIndex() != 0) {
                    mScrollView.gotoPage(0, true);
                }
            }
        }
    }

    /**
     * Arrows stay hidden while loading and come back only through setArrowView after content is
     * built.
     */
    private void showDataLoading() {
        if (ivLeftArrow != null) {
            ivLeftArrow.setVisibility(View.INVISIBLE);
        }
        if (ivRightArrow != null) {
            ivRightArrow.setVisibility(View.INVISIBLE);
        }
        mScrollView.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    private void showDataErrorView() {
        mLogger.debug("requestChannelList error");
        mScrollView.setVisibility(View.GONE);
        // Status codes are passed straight to DataErrorView: 102 on error, 100 on empty results.
        mDataErrorView.showStatusView(102);
        // Pressing up from the retry button goes to the channel tabs.
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_tab_channels);
    }

    private void showDataEmptyView() {
        mLogger.debug("requestChannelList is empty");
        mScrollView.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
    }

    /**
     * Called from DataErrorView's retry. It moves focus to the title tabs, then repeats the
     * request for the stored channel id. It calls getActivity() without a null check, so the
     * fragment must be attached.
     */
    @Override
    public void retry() {
        getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();
        requestRecommendData(mChannelId);
    }


    @Override
    public void onResume() {
        super.onResume();
        mDataErrorView.setErrorListener(this);
    }


    @Override
    public void onPause() {
        // The listener is set in onStart and again in each onResume, and cleared here. Retry
        // callbacks therefore reach this fragment only while it is started and not paused.
        mDataErrorView.setErrorListener(null);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cancels requests tagged with TAG, the same tag passed in requestRecommendData, before
        // the views are torn down.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mProgramList != null) {
            mProgramList.clear();
            mProgramList = null;
        }
    }

    /**
     * Called by the scroll view after a page change, as registered in initView.
     */
    @Override
    public void onPageChanged(int newPageIdx) {
        setArrowView(newPageIdx);
    }

    private void setArrowView(int newPageIdx) {
        int totalPageCount = getTotalPageCount();
        TvLogger.debug(TAG, "newPageIdx -->" + newPageIdx + " // totalPageCount-->" + totalPageCount);
        setArrowState(newPageIdx, totalPageCount);
    }

    /**
     * The left arrow shows on every page after the first and the right arrow on every page before
     * the last. With 2 pages, page 0 shows only the right arrow and page 1 only the left. With 1
     * or 0 pages both stay hidden.
     */
    private void setArrowState(int pageNo, int totalPage) {
        if (pageNo >= 1) {
            if (null != ivLeftArrow) {
                ivLeftArrow.setVisibility(View.VISIBLE);
            }
        } else {
            if (null != ivLeftArrow) {
                ivLeftArrow.setVisibility(View.INVISIBLE);
            }
        }
        if (pageNo < (totalPage - 1)) {
            if (null != ivRightArrow) {
                ivRightArrow.setVisibility(View.VISIBLE);
            }

        } else {
            if (null != ivRightArrow) {
                ivRightArrow.setVisibility(View.INVISIBLE);
            }
        }
    }
}
