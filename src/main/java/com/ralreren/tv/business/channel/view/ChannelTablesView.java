/*
 * Builds a horizontal row of focusable tabs from a list of strings and tracks one selected index,
 * mSelected, which indexes both the label list and the tab list. setTagList and
 * setTagListAndFirstPositionNotFocus rebuild the row and select tab 0. The first requests focus
 * without notifying, and the second notifies without requesting focus. Clicks and the back key
 * change the selection through setSelection, which reports the index and label to the
 * OnTabSelectedListener. The first and last tabs stop left and right key movement, so focus does
 * not leave the row sideways.
 */
package com.ralreren.tv.business.channel.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.tv.R;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.widgets.RalrerenTabView;

import java.util.ArrayList;
import java.util.List;

public class ChannelTablesView extends ScaleLinearLayout {
    public static interface OnTabSelectedListener {
        void onTabSelected(int selected, String menu);
    }

    /**
     * Both margins are pixel sizes from resources and are passed through DesignScaler.scaleWidth
     * when applied.
     */
    private final int mNavFirstOrLastMargin;
    private final int mNavItemMargin;
    private OnTabSelectedListener mTabSelectedListener;
    private final TabOnClickListener mTabClickListener;

    private List<String> mDateList;
    private int mSelected = 0;
    private ArrayList<RalrerenTabView> mTagTabs;
    private final DesignScaler mScaleCalculator = DesignScaler.getInstance();

    public ChannelTablesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setOrientation(LinearLayout.HORIZONTAL);

        mNavItemMargin = getResources().getDimensionPixelSize(R.dimen.ralreren_channel_tab_margin);
        mNavFirstOrLastMargin = getResources().getDimensionPixelSize(R.dimen.ralreren_channel_last_tab_margin_right);
        mTabClickListener = new TabOnClickListener();
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return getTabView(mSelected) != null ? getTabView(mSelected).requestFocus() : false;
    }

    public void setTabSelectedListener(OnTabSelectedListener listener) {
        this.mTabSelectedListener = listener;
    }

    public void setTagList(List<String> dateList) {
        initTabListWithData(dateList);
        setSelection(0,false);
    }

    /**
     * Marks tab 0 as selected and notifies the listener, without requesting focus.
     */
    public void setTagListAndFirstPositionNotFocus(List<String> dateList) {
        initTabListWithData(dateList);
        setSelectionUnFocusable(0);
    }

    /**
     * Used by clicks and onBackPressed: marks the tab and notifies the listener, but passes
     * isFocusable false, so it never requests focus.
     */
    public void setSelection(int selection) {
        setSelection(selection, true,false);
    }

    public void setSelectionUnFocusable(int selection) {
        setSelection(selection, true,false);
    }


    public void setSelectionInitial() {
        setSelection(0, false);
    }

    /**
     * This two-argument form always requests focus on the new tab. notify decides whether the
     * listener hears about it; setTagList and setSelectionInitial turn it off.
     */
    private void setSelection(int selection, boolean notify) {
        if (mTagTabs != null && mTagTabs.size() > 0) {
            // An index at or past the tab count changes nothing. The previous tab is deselected
            // before mSelected moves, so only one tab shows as selected.
            if (selection < mTagTabs.size()) {
                getTabView(mSelected).setSelected(false);
                this.mSelected = selection;
                mTagTabs.get(selection).setSelected(true);
                mTagTabs.get(selection).requestFocus();
                if (mTabSelectedListener != null && notify) {
                    mTabSelectedListener.onTabSelected(mSelected, getCurrentMenu());
                }
            }
        }
    }

    private void setSelection(int selection, boolean notify, boolean isFocusable) {
        if (mTagTabs != null && mTagTabs.size() > 0) {
            if (selection < mTagTabs.size()) {
                getTabView(mSelected).setSelected(false);
                this.mSelected = selection;
                mTagTabs.get(selection).setSelected(true);
                if (isFocusable) {
                    mTagTabs.get(selection).requestFocus();
                }
                if (mTabSelectedListener != null && notify) {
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

    public String getCurrentMenu() {
        return (mDateList != null) ? mDateList.get(mSelected) : null;
    }

    /**
     * Returns true when it moved the selection back to tab 0, notifying the listener, and false
     * when tab 0 was already selected, so the caller can handle back itself.
     */
    public boolean onBackPressed() {
        boolean isConsumed = false;
        if (mSelected > 0) {
            setSelection(0);
            isConsumed = true;
        }
        return isConsumed;
    }

    public boolean isLabelNeedLoadNextPage() {
        boolean isNeed = false;
        return isNeed;
    }

    private void initTabListWithData(List<String> dateList) {
        this.mDateList = dateList;
        // Resetting mSelected before the rebuild matters: the following setSelection deselects tab
        // mSelected, and an old index such as 4 would be past the end of a new two-item list.
        this.mSelected = 0;
        removeAllViews();
        generateTabList();
        showTabList();
    }

    private void generateTabList() {
        mTagTabs = null;
        if (mDateList != null && mDateList.size() > 0) {
            mTagTabs = new ArrayList<RalrerenTabView>();
            int count = mDateList.size();
            for (int i = 0; i < count; i++) {
                String data = mDateList.get(i);
                RalrerenTabView tabView = new RalrerenTabView(getContext());
                tabView.getName().setText(data);
                // Each tab needs a view id to serve as a focus target in setViewDownTableSelected;
                // here it is derived from the tab's hash code plus its index.
                tabView.setId(tabView.hashCode() + i);
                tabView.setTag(R.id.tag_view_holder_object,i);
                // With a single tab only this branch runs, so that tab stops left but not right.
                if (i == 0) {
                    tabView.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
                } else if (i == count - 1) {
                    tabView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
                } else {
                    tabView.setOnKeyListener(null);
                }
                tabView.setOnClickListener(mTabClickListener);
                mTagTabs.add(tabView);
            }
        }
    }

    private void showTabList() {
        if (mTagTabs != null && mTagTabs.size() > 0) {
            removeAllViews();
            int count = mTagTabs.size();
            for (int i = 0; i < count; i++) {
                LinearLayout.LayoutParams itemLp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
                // Tab 0 gets the outer margin on its left and the item gap on its right. The last
                // tab gets the outer margin on its right, and the others get the gap. A lone tab
                // takes the first case.
                if (i == 0) {
                    itemLp.setMargins(mScaleCalculator.scaleWidth(mNavFirstOrLastMargin), 0, mScaleCalculator.scaleWidth(mNavItemMargin), 0);
                } else if (i == count - 1) {
                    itemLp.setMargins(0, 0, mScaleCalculator.scaleWidth(mNavFirstOrLastMargin), 0);
                } else {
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
            // The tag holds the index set in generateTabList; clicking the already selected tab
            // does nothing.
            int position = (int) v.getTag(R.id.tag_view_holder_object);

            if (position != mSelected) {
                setSelection(position);
            }
        }
    }

    public void setAllChildTableNextUpId(int nextUpId) {
        // Expects a tag list to have been set, since mTagTabs stays null until a non-empty list is
        // given.
        for (RalrerenTabView tab : mTagTabs) {
            tab.setNextFocusUpId(nextUpId);
        }
    }
    
    public void setViewDownTableSelected(View targetView) {
        if(CollectionUtils.size(mTagTabs) > 0){
            // Children are added in tab order, so the child at mSelected is the selected tab, and
            // its id becomes targetView's down target.
            View selectView = getChildAt(mSelected);
            if(selectView != null) {
                targetView.setNextFocusDownId(selectView.getId());
            }
        }
    }
}
