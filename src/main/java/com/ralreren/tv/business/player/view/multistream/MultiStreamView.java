/*
 * Horizontal strip of live-stream choices in the player: one row of fixed-size blocks inside a
 * paged scroll view, with a DataErrorView for the other states. Callers first pass the list to
 * setLiveInfoData, which builds a MultiStreamAdapter. They then call show(PLAY_BILL), which sizes
 * the container, adds one view per stream at computed left margins, focuses the selected block and
 * pages to it. The other statuses hide the strip and put DataErrorView into the matching state.
 */
package com.ralreren.tv.business.player.view.multistream;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.tv.R;
import com.ralreren.tv.business.hall.model.LiveInfo;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.PageSlideHorizontalScrollView;

import java.util.List;

public class MultiStreamView extends ScaleLinearLayout {
    public enum LiveSignalStatus{
        PLAY_BILL,
        DATA_LOADING,
        DATA_EMPTY,
        DATA_TO_BE_EXPECTED,
        DATA_ERROR,
    }

    private RelativeLayout mWholeContainer = null;
    private PageSlideHorizontalScrollView mScrollView = null;
    private DataErrorView mDataErrorView;
    private Animation mAnimationSlipIn;
    private MultiStreamAdapter mAdapter;
    private List<LiveInfo> mLiveInfo;
    private int mSelectedPosition;
    private final DesignScaler mScaleCalculator = DesignScaler.getInstance();
    /**
     * Blocks per column; with a value of 1, every stream gets its own column and the strip is a
     * single row.
     */
    private final int WALL_ROW_COUNT = 1;
    /**
     * Blocks per scroll page, used by getCurrentPage.
     */
    private final int WALL_COLUMNS_COUNT = 5;

    /**
     * Block size, gap and side paddings are kept unscaled and passed through mScaleCalculator
     * wherever they are used.
     */
    private int blockWidth;
    private int blockHeight;
    private int blockPadding;
    private int wallLeft;
    private int wallRight;

    public MultiStreamView(Context context) {
        super(context);
        initView();
    }

    public MultiStreamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MultiStreamView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ralreren_player_view_multi_stream, this);

        mScrollView = (PageSlideHorizontalScrollView) findViewById(R.id.ralreren_slide_scroll_view);
        mWholeContainer = (RelativeLayout) findViewById(R.id.multiple_page_grid_view);
        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        mDataErrorView.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
        mAnimationSlipIn = AnimationUtils.loadAnimation(getContext(), R.anim.ralreren_player_bottom_slip_in);

        // The scroll view and the container are made non-focusable, so key focus moves between the
        // stream blocks themselves.
        mScrollView.setFocusable(false);
        mWholeContainer.setFocusable(false);

        blockWidth = getResources().getDimensionPixelSize(R.dimen.menu_multi_live_stream_item_width);
        blockHeight = getResources().getDimensionPixelSize(R.dimen.menu_multi_live_stream_item_height);
        blockPadding = getResources().getDimensionPixelSize(R.dimen.menu_multi_live_stream_item_margin_right);
        wallLeft = getResources().getDimensionPixelSize(R.dimen.menu_multi_live_stream_scroll_padding_left);
        wallRight = getResources().getDimensionPixelSize(R.dimen.menu_multi_live_stream_scroll_padding_right);
    }

    public void setLiveInfoData(List<LiveInfo> liveInfo, int selectPosition,
                                OnStreamSelectedListener listener) {
        // An empty list is ignored and any earlier data and adapter stay in place; new data
        // appears only on the next show(PLAY_BILL).
        if (liveInfo.size() > 0) {
            mLiveInfo = liveInfo;
            mAdapter = new MultiStreamAdapter(getContext(), mLiveInfo, listener);
            mSelectedPosition = selectPosition;
        }
    }

    public void setSelectPosition(int selectPosition) {
        if (mWholeContainer != null) {
            // Moves focus to the block at that index, which must already exist from an earlier
            // show(PLAY_BILL).
            mWholeContainer.getChildAt(selectPosition).requestFocus();
        }
    }

    private void resetWallContainerWidth() {
        FrameLayout.LayoutParams containerLayoutParams = (FrameLayout.LayoutParams) mWholeContainer.getLayoutParams();
        // Width is the left padding, plus one block and one gap per column, plus the right
        // padding, all scaled once: three streams give wallLeft + 3 × (blockWidth + blockPadding)
        // + wallRight.
        containerLayoutParams.width = mScaleCalculator.scaleWidth(wallLeft +
                ((blockWidth + blockPadding) * getBlockColumns(mAdapter.getCount())) + wallRight);
        mWholeContainer.setLayoutParams(containerLayoutParams);
    }

    private int getBlockColumns(int count) {
        // Integer ceiling of count / WALL_ROW_COUNT for a count of 1 or more; with one row, 4
        // streams give (4 − 1) / 1 + 1 = 4 columns.
        return (count - 1) / WALL_ROW_COUNT + 1;
    }

    private void addBlocks() {
        if (mAdapter == null || mAdapter.getCount() == 0) {
            return;
        }
        // Clearing first keeps each child's index equal to its stream position, which show() and
        // setSelectPosition rely on when they call getChildAt.
        mWholeContainer.removeAllViews();
        int blockColumnCount = getBlockColumns(mAdapter.getCount());
        int count = 0;
        for (int columnCounter = 0; columnCounter < blockColumnCount; columnCounter++) {
            for (int rowCounter = 0; rowCounter < WALL_ROW_COUNT; rowCounter++) {
                if (count < mAdapter.getCount()) {
                    View itemView = mAdapter.getView(count, null, null);
                    RelativeLayout.LayoutParams itemParams = new
                            RelativeLayout.LayoutParams(mScaleCalculator.scaleWidth(blockWidth), mScaleCalculator.scaleHeight(blockHeight));
                    itemParams.leftMargin = getBlockMarginLeft(columnCounter);
                    itemView.setLayoutParams(itemParams);
                    // Blocks are appended after the previous set has been cleared, so calling
                    // show(PLAY_BILL) again rebuilds a single set of children.
                    mWholeContainer.addView(itemView);
                    count++;
                } else {
                    break;
                }
            }
        }
    }

    private int getBlockMarginLeft(int columnCounter) {
        // Both branches give the same value, because column 0 makes the product zero; column 2
        // sits at wallLeft + 2 × (blockWidth + blockPadding), scaled.
        if (columnCounter > 0) {
            return mScaleCalculator.scaleWidth(wallLeft + (blockWidth + blockPadding) * columnCounter);
        } else {
            return mScaleCalculator.scaleWidth(wallLeft);
        }
    }

    public void show(LiveSignalStatus status) {
        // Visibility is forced first, so isShown can only be false here when an ancestor is hidden
        // or the view is not in a window; only then does the slide-in animation start.
        if (getVisibility() != View.VISIBLE) {
            setVisibility(View.VISIBLE);
        }

        if (!isShown()) {
            startAnimation(mAnimationSlipIn);
        }
        switch (status) {
            case PLAY_BILL:
                if (mLiveInfo != null && mLiveInfo.size() > 0) {
                    mScrollView.setVisibility(View.VISIBLE);
                    mDataErrorView.setVisibility(View.GONE);
                    // Passes the stored selection to the adapter so that block gets the selected
                    // text color when it is built.
                    mAdapter.setCurSelectPosition(mSelectedPosition);
                    if (mAdapter.getCount() > 0) {
                        resetWallContainerWidth();
                        addBlocks();
                    }
                    if (mWholeContainer != null) {
                        // Focus and paging expect mSelectedPosition to index an existing block,
                        // that is, to be below the size of the list given to setLiveInfoData.
                        mWholeContainer.getChildAt(mSelectedPosition).requestFocus();
                        int page = getCurrentPage(mSelectedPosition);
                        TvLogger.debug("page", "stream page = " + page);
                        mScrollView.gotoPage(page, true);
                    }
                } else {
                    mScrollView.setVisibility(View.GONE);
                    // With no stream data, PLAY_BILL falls back to the same error-view code as
                    // DATA_EMPTY.
                    mDataErrorView.showStatusView(100);
                }
                break;
            case DATA_LOADING:
                mScrollView.setVisibility(View.GONE);
                mDataErrorView.showLoading();
                break;
            case DATA_EMPTY:
                mScrollView.setVisibility(View.GONE);
                mDataErrorView.showStatusView(100);
                break;
            case DATA_TO_BE_EXPECTED:
                mScrollView.setVisibility(View.GONE);
                mDataErrorView.showStatusView(103);
                break;
            case DATA_ERROR:
                mScrollView.setVisibility(View.GONE);
                mDataErrorView.showStatusView(101);
                break;
            default:
                break;
        }
    }

    private int getCurrentPage(int currentPosition) {
        // Gives the zero-based page of a position with WALL_COLUMNS_COUNT blocks per page:
        // position 4 gives ceil(5/5 − 1) = 0, position 5 gives ceil(6/5 − 1) = ceil(0.2) = 1, and
        // position 0 gives ceil(−0.8), which is 0.
        float temp = (currentPosition + 1) * 1.0f;
        int page = (int) Math.ceil(temp / WALL_COLUMNS_COUNT - 1);
        return page;
    }
}
