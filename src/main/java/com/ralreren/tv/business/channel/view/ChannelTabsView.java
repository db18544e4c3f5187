/*
 * Builds a horizontal tab row from ChannelModel.SubModel entries, showing each name and keeping
 * the selected index in mSelected, which indexes both the model list and the tab list. setTagList
 * rebuilds the row and selects a starting tab without notifying. Clicks and onBackPressed go
 * through the public setSelection, which focuses the tab and reports the index and SubModel to the
 * OnTabSelectedListener. Text size and margins come from styled attributes, with dimension
 * resources as fallbacks.
 */
package com.ralreren.tv.business.channel.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.widgets.RalrerenTabView;

import java.util.ArrayList;
import java.util.List;

public class ChannelTabsView extends ScaleLinearLayout {
	public static interface OnTabSelectedListener {
		void onTabSelected(int selected, ChannelModel.SubModel menu);
	}

	private int mNavFirstPaddingLeft;
	private int mNavLastPaddingRight;
	private int mNavItemMargin;
	private OnTabSelectedListener mTabSelectedListener;
	private int mTextSize;
	private TabOnClickListener mTabClickListener;

	private List<ChannelModel.SubModel> mDateList;
	private int mSelected = 0;
	private ArrayList<RalrerenTabView> mTagTabs;
	private final DesignScaler mScaleCalculator = DesignScaler.getInstance();

	public ChannelTabsView(Context context) {
		super(context);
		init(context, null);
	}

	public ChannelTabsView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public ChannelTabsView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		setFocusable(true);
		setOrientation(LinearLayout.HORIZONTAL);

		// Without attrs, the text size, margins and click listener are not set and keep their
		// field defaults of 0 and null.
		if(attrs != null) {
			Resources res = context.getResources();
			TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ChannelTabsView);
			// getDimension yields pixels as a float; the cast drops the fraction.
			mTextSize = (int) array.getDimension(R.styleable.ChannelTabsView_ChannelTabsView_textSize, res.getDimension(R.dimen.dimen_20sp));
			mNavItemMargin = (int) array.getDimension(R.styleable.ChannelTabsView_ChannelTabsView_block_padding,res.getDimensionPixelSize(R.dimen.ralreren_channel_tab_margin));
			mNavLastPaddingRight = (int) array.getDimension(R.styleable.ChannelTabsView_last_margin_right,res.getDimensionPixelSize(R.dimen.ralreren_channel_last_tab_margin_right));
			mNavFirstPaddingLeft = (int) array.getDimension(R.styleable.ChannelTabsView_first_margin_left,res.getDimensionPixelSize(R.dimen.ralreren_channel_first_tab_margin_left));
			mTabClickListener = new TabOnClickListener();

			array.recycle();
		}
	}

	@Override
	public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
		// Focus given to the row goes to the selected tab; returns false when no tabs are built.
		return getTabView(mSelected) != null ? getTabView(mSelected).requestFocus() : false;
	}

	public void setTabSelectedListener(OnTabSelectedListener listener) {
		this.mTabSelectedListener = listener;
	}

	public void setTagList(List<ChannelModel.SubModel> dateList) {
		initTabListWithData(dateList);
		setSelection(0,false);
	}

	public void setTagList(List<ChannelModel.SubModel> dateList, int selection) {
		initTabListWithData(dateList);
		// Out-of-range starts fall back to tab 0: with three entries, 5 or -1 become 0, while 2 is
		// kept.
		setSelection((selection > dateList.size() - 1 || selection < 0 ? 0 : selection), false);
	}

	/**
	 * Public path used by clicks and back: requests focus on the tab and notifies the listener.
	 */
	public void setSelection(int selection) {
		setSelection(selection, true);
	}

	public void setSelectionInitial(){
		setSelection(0, false);
	}

	private void setSelection(int selection, boolean notify) {
		if (mTagTabs != null && mTagTabs.size() > 0) {
			// An index at or past the tab count leaves everything unchanged. The old tab is
			// deselected first, so only one tab is marked.
			if (selection < mTagTabs.size()) {
				getTabView(mSelected).setSelected(false);
				this.mSelected = selection;
				mTagTabs.get(selection).setSelected(true);
				mTagTabs.get(selection).requestFocus();
				if(mTabSelectedListener != null && notify) {
					mTabSelectedListener.onTabSelected(mSelected, getCurrentMenu());
				}
			}
		}
	}

	public int getSelection() {
		return mSelected;
	}

	public RalrerenTabView getTabView(int position) {
		return (mTagTabs != null) ? mTagTabs.get(position) : null;
	}

	public ChannelModel.SubModel getCurrentMenu() {
		return (mDateList != null)? mDateList.get(mSelected) : null;
	}

	/**
	 * Returns true after moving back to tab 0 with notification, and false when already on tab 0.
	 */
	public boolean onBackPressed(){
		boolean isConsumed = false;
		if(mSelected > 0) {//不是第一个
			setSelection(0);
			isConsumed = true;
		}
		return isConsumed;
	}

	public boolean isLabelNeedLoadNextPage(){
		boolean isNeed = false;
		return isNeed;
	}

	private void initTabListWithData(List<ChannelModel.SubModel> dateList) {
		this.mDateList = dateList;
		// mSelected is reset before rebuilding, so the following setSelection deselects a tab that
		// exists in the new list.
		this.mSelected = 0;
		mTagTabs = null;
		removeAllViews();

		generateTabList();
		showTabList();
	}

	private void generateTabList() {
		if(mDateList != null && mDateList.size() > 0) {
			mTagTabs = new ArrayList<>();
			int count = mDateList.size();
			for(int i = 0; i < count; i++) {
				ChannelModel.SubModel data = mDateList.get(i);
				RalrerenTabView tabView = new RalrerenTabView(getContext());
				tabView.getName().setText(data.getName());
				tabView.setTag(R.id.tag_view_holder_object,i);
				// Each tab's view id is its list index; for example, the third tab gets id 2.
				tabView.setId(i);
				//设置字体大小
				tabView.setTextSize(mTextSize);
				// A positive id from the model sets where D-pad down goes; zero or less leaves the
				// default.
				if(data.getNextFocusDownId() > 0) {
					tabView.setNextFocusDownId(data.getNextFocusDownId());
				}
				// The first tab stops left and the last stops right; a single tab takes only the
				// first branch.
				if(i == 0) {
					tabView.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
				}else if(i == count - 1) {
					tabView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
				}else {
					tabView.setOnKeyListener(null);
				}
				tabView.setOnClickListener(mTabClickListener);
				mTagTabs.add(tabView);
			}
		}
	}

	private void showTabList() {
		if(mTagTabs != null && mTagTabs.size() > 0) {
			removeAllViews();
			int count = mTagTabs.size();
			for(int i = 0; i< count ; i++) {
				LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				// The first tab gets the left edge margin and the item gap, the last tab the right
				// edge margin, and middle tabs the gap. Each is scaled by DesignScaler before use.
				if(i == 0) {
					itemLp.setMargins(mScaleCalculator.scaleWidth(mNavFirstPaddingLeft), 0, mScaleCalculator.scaleWidth(mNavItemMargin), 0);
				}else if(i == count - 1) {
					itemLp.setMargins(0, 0, mScaleCalculator.scaleWidth(mNavLastPaddingRight), 0);
				}else {
					itemLp.setMargins(0, 0, mScaleCalculator.scaleWidth(mNavItemMargin), 0);
				}
				mTagTabs.get(i).setLayoutParams(itemLp);
				addView(mTagTabs.get(i));
			}
		}
	}

	private class TabOnClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			// The index comes from the tag set in generateTabList; clicking the selected tab does
			// nothing.
			int position = (int) v.getTag(R.id.tag_view_holder_object);

			if(position != mSelected) {
				setSelection(position);
			}
		}
	}

    /**
     * Children are added in tab order, so the child at mSelected is the selected tab.
     */
    public View getSelectedTabView() {
        return getChildAt(mSelected);
    }
}
