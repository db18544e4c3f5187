/*
 * Shows a fixed set of feedback phrases from a string-array resource as blocks placed by hand
 * inside a RelativeLayout, which sits in a horizontal scroll view. initViews reads block and
 * margin sizes from dimension resources, builds a FeedbackAdapter over the phrases, widens the
 * container to fit all columns, then asks the adapter for one view per phrase and places each view
 * with absolute margins. Phrases fill each column top to bottom, two rows per column, before
 * moving to the next column. Submission happens in the adapter, and onDestroy cancels the
 * adapter's pending requests by tag.
 */
package com.ralreren.tv.business.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.widgets.PageSlideHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends RalreRenActivity {

	private final String TAG = "FeedbackActivity";
	/**
	 * Rows per column; must equal FeedbackAdapter.ROWS so the column the adapter uses for key
	 * handling matches the column where the view is placed here.
	 */
	private final int CAROUUSEL_WALL_ROW_COUNT = 2;
	private final TvLogger mLogger = new TvLogger(TAG);
	private FeedbackAdapter mAdapter;
	private RelativeLayout mWholeContainer;
	private final DesignScaler mScaleCalculator = DesignScaler.getInstance();
	private int blockWidth,blockHeight;
	private int blockPadding,wallTopOrBottom, wallLeft, wallRight;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLogger.debug("SettingActivity onCreate");
		this.setContentView(R.layout.ralreren_activity_feedback);
		initViews();
	}
	
	protected void initViews() {
		TextView ralrerenTitle = (TextView) this.findViewById(R.id.ralreren_title);
		ralrerenTitle.setText(R.string.feed_back_message);
		PageSlideHorizontalScrollView navigationScrollView = (PageSlideHorizontalScrollView) findViewById(R.id.feedback_navigation_scroll_view);
		navigationScrollView.setFocusable(false);
		navigationScrollView.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
		mWholeContainer = (RelativeLayout) findViewById(R.id.feedback_navigation_whole_container);
		blockWidth = getResources().getDimensionPixelSize(R.dimen.ralreren_feedback_grid_width);
		blockHeight = getResources().getDimensionPixelSize(R.dimen.ralreren_feedback_grid_height);
		blockPadding = getResources().getDimensionPixelSize(R.dimen.normal_interver_distance);
		wallTopOrBottom = getResources().getDimensionPixelSize(R.dimen.ralreren_feedback_marginTop);
		wallLeft = getResources().getDimensionPixelSize(R.dimen.ralreren_feedback_marginLeft);
		wallRight = getResources().getDimensionPixelSize(R.dimen.ralreren_feedback_marginRight);
		
		String[] feedbackQuest=getResources().getStringArray(R.array.feedback_quest);
		List<String> feedbackList = new ArrayList<>();
		for(int i=0;i<feedbackQuest.length;i++){
			feedbackList.add(feedbackQuest[i]);
		}
		// The adapter must exist before resetWallContainerWidth and addBlocks, because both read
		// its count; this activity is the context the adapter later casts to Activity to finish
		// it.
		mAdapter = new FeedbackAdapter(this,feedbackList);
		resetWallContainerWidth();
		addBlocks();
	}
	
	private void resetWallContainerWidth() {
		// The cast requires the container's parent to be a FrameLayout.
		FrameLayout.LayoutParams wallContainerLayoutParams = (FrameLayout.LayoutParams) mWholeContainer.getLayoutParams();
		// Raw design sizes are summed and then scaled once, e.g. 5 phrases give 3 columns, so
		// width = wallLeft + 3 × (blockWidth + blockPadding) + wallRight.
		int width = wallLeft + (blockWidth + blockPadding) * getBlockColumns(mAdapter.getCount()) + wallRight;
		wallContainerLayoutParams.width = mScaleCalculator.scaleWidth(width);
		mWholeContainer.setLayoutParams(wallContainerLayoutParams);
	}	

	private void addBlocks() {
		if (mAdapter == null || mAdapter.getCount() == 0) {
			return;
		}
		int blockColumns = getBlockColumns(mAdapter.getCount());
		int listIndex = 0;
		// listIndex runs down both rows of a column before the next column starts, so phrase i
		// lands at row i % 2 and column i / 2; with an odd count the last column holds one block.
		for (int currentCloumn = 0; currentCloumn < blockColumns; currentCloumn++) {
			for (int currentRow = 0; currentRow < CAROUUSEL_WALL_ROW_COUNT && listIndex < mAdapter.getCount(); currentRow++, listIndex++) {
				// A null convertView makes the adapter inflate a new view each time, and a null
				// parent means the layout's own root params are not applied, so size and margins
				// are set here.
				View wallView = mAdapter.getView(listIndex, null, null);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						mScaleCalculator.scaleWidth(blockWidth), mScaleCalculator.scaleHeight(blockHeight));
				layoutParams.topMargin = getBlockMarginTop(currentRow);
				layoutParams.leftMargin = getBlockMarginLeft(currentCloumn);
				wallView.setLayoutParams(layoutParams);
				mWholeContainer.addView(wallView);
			}
		}
	}

	/**
	 * 目前仅仅支持一行或两行
	 * 
	 */
	private int getBlockColumns(int count) {
		// Ceiling of count / 2, e.g. 5 → 4 / 2 + 1 = 3 and 4 → 2. For 0, Java's integer division
		// gives 0, so the result is 1 and the container still gets one column's width.
		return (count - 1) / CAROUUSEL_WALL_ROW_COUNT + 1;
	}
	
	private int getBlockMarginTop(int offset) {
		// Row 0 sits at the top wall, and each further row adds one block height plus the gap,
		// e.g. row 1 gets wallTopOrBottom + blockHeight + blockPadding before scaling.
		return offset > 0 ? mScaleCalculator.scaleHeight(wallTopOrBottom + (blockHeight + blockPadding) * offset)
						  : mScaleCalculator.scaleHeight(wallTopOrBottom);
	}
	
	private int getBlockMarginLeft(int offset) {
		// Same rule horizontally: column c starts at wallLeft + c × (blockWidth + blockPadding),
		// scaled.
		return offset > 0 ? mScaleCalculator.scaleWidth(wallLeft + (blockWidth + blockPadding) * offset) :
			mScaleCalculator.scaleWidth(wallLeft);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops submissions still queued under the tag that submitFeedback sends with, once the
		// screen closes.
		RalreRenApplication.getApplication().cancelRequest(FeedbackAdapter.TAG);
	}

}
