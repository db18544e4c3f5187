/*
 * Builds a horizontal row of focusable tabs from a list of labels and tracks which one is
 * selected. Setting a list goes through initTabListWithData, where generateTabList creates one
 * RalrerenTabView per label and showTabList adds them as equal-width children, after which index 0
 * is selected. mSelected indexes both the label list and the tab list and is shared by focus
 * handling, getCurrentMenu, back handling and the click listener. A selection change unselects the
 * old tab, selects the new one, optionally moves focus, and optionally reports the position and
 * its label to OnTabSelectedListener.
 */
package com.ralreren.tv.business.usercenter.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.tv.R;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.widgets.RalrerenTabView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UserCareTablesView extends ScaleLinearLayout {
    private final int mNavItemMargin;
    private final int mNavFirstOrLastMargin;
    /**
     * Always an index into both mDateList and mTagTabs; reset to 0 whenever the list is replaced.
     */
    private int mSelected = 0;

    /**
     * Held by reference, not copied, so later changes to the caller's list show up in
     * getCurrentMenu.
     */
    private List<String> mDateList;
    private ArrayList<RalrerenTabView> mTagTabs;
    private final DesignScaler mScaleCalculator = DesignScaler.getInstance();

    private final TabOnClickListener mTabClickListener;
    private OnTabSelectedListener mTabSelectedListener;

    public UserCareTablesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        setOrientation(LinearLayout.HORIZONTAL);
        mNavItemMargin = getResources().getDimensionPixelSize(R.dimen.dimen_72dp);
        mNavFirstOrLastMargin = getResources().getDimensionPixelSize(R.dimen.dimen_36dp);
        mTabClickListener = new TabOnClickListener();
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Focus entering the row is passed to the selected tab; with no tabs built the request
        // fails and returns false.
        return getTabView(mSelected) != null ? getTabView(mSelected).requestFocus() : false;
    }

    public void setTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        mTabSelectedListener = tabSelectedListener;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, String link);
    }

    public void setTagList(List<String> tabs) {
        initTabListWithData(tabs);
        // Selects index 0 without notifying the listener, and the two-argument overload also
        // requests focus on that tab.
        this.setSelection(0, false);
    }
    
    public void setTagListAndFirstPositionNotFocus(List<String> tabs) {
        initTabListWithData(tabs);
        // Unlike setTagList, this notifies the listener with position 0 and the first label, and
        // leaves focus where it is.
        setSelectionUnFocusable(0);
    }
    
    public void setSelection(int position) {
		// Notifies the listener but passes false for the focus flag, so focus does not move to the
		// chosen tab.
		setSelection(position, true, false);
	}
    
    public void setSelectionUnFocusable(int position) {
        // Behaves exactly like setSelection(int).
        setSelection(position, true, false);
    }

    public void setSelectionInitial() {
        this.setSelection(0, false);
    }
    
    /**
     * The guard rejects positions at or past the end but not negative ones, which reach get and
     * throw IndexOutOfBoundsException. The old tab is unselected before the new one is selected,
     * so reselecting the current index leaves it selected.
     */
    private void setSelection(int position, boolean isNotify) {
        if(mTagTabs != null && mTagTabs.size() > 0 && position < mTagTabs.size()) {
            RalrerenTabView tabV = getTabView(mSelected);
            tabV.setSelected(false);
            mSelected = position;
            RalrerenTabView tabV2 = mTagTabs.get(position);
            tabV2.setSelected(true);
            mTagTabs.get(position).requestFocus();
            if(mTabSelectedListener != null && isNotify) {
                mTabSelectedListener.onTabSelected(position, getCurrentMenu());
            }
        }
    }
    
    private void setSelection(int position, boolean isNotify, boolean isunFocus) {
        if(mTagTabs != null && mTagTabs.size() > 0 && position < mTagTabs.size()) {
            RalrerenTabView tabV = getTabView(mSelected);
            tabV.setSelected(false);
            mSelected = position;
            RalrerenTabView tabV2 = mTagTabs.get(position);
            tabV2.setSelected(true);
            // Focus is requested only when this flag is true; every caller in this class passes
            // false.
            if(isunFocus)
            	mTagTabs.get(position).requestFocus();
            if(mTabSelectedListener != null && isNotify) {
                mTabSelectedListener.onTabSelected(position, getCurrentMenu());
            }
        }
    }

    public int getSelection() {
        return mSelected;
    }

    public RalrerenTabView getTabView(int position) {
        // Returns null only before any tabs exist; an out-of-range position throws from get.
        return mTagTabs != null ? mTagTabs.get(position) : null;
    }

    public String getCurrentMenu() {
        // Returns the label for the current selection, or null before a list has been set.
        return mDateList != null ? mDateList.get(mSelected) : null;
    }

    /**
     * Moves the selection back to the first tab on back press.
     *
     * @return true if the selection was moved back to the first tab
     */
    public boolean onBackPressed() {
        // return to first item
        if (mSelected > 0) {
            // Goes through the notifying path, so the listener learns of the jump to index 0 while
            // focus stays put.
            setSelection(0);
            return true;
        }
        return false;
    }

    public boolean isLabelNeedLoadNextPage() {
        return false;
    }

    /**
     * Replacing the list rebuilds every tab view and resets the selection to index 0; an empty or
     * null list leaves the row empty with no tabs.
     */
    private void initTabListWithData(List<String> tags) {
        mDateList = tags;
        mSelected = 0;
        removeAllViews();
        generateTabList();
        showTabList();
    }

    private void generateTabList() {
        // Reset first so that a null or empty list leaves mTagTabs null, which every guard in this
        // class treats as having no tabs.
        mTagTabs = null;
        if (mDateList != null && mDateList.size() > 0) {
            mTagTabs = new ArrayList<>();
            final int tabNum = mDateList.size();
            for (int i = 0; i < tabNum; i++) {
                String name = mDateList.get(i);
                RalrerenTabView ralrerenTabView = new RalrerenTabView(getContext());
                TextView textV = ralrerenTabView.getName();
                textV.setText(name);
                // Each tab gets a view id from its own hash plus its index, which
                // setViewDownTableSelected later hands to another view as a focus target.
                ralrerenTabView.setId(ralrerenTabView.hashCode() + i);
                // The index is stored on the view so TabOnClickListener can recover which tab was
                // clicked.
                ralrerenTabView.setTag(R.id.tag_view_holder_object, i);
                // Key listeners depend on position. With three tabs, index 0 gets the KeyEventUtil
                // listener, index 1 has its listener set to null, and index 2 gets no call at all.
                // With a single tab, it takes the first branch.
                if(i == 0) {
                    ralrerenTabView.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
                } else if( i != tabNum - 1) {
                    ralrerenTabView.setOnKeyListener(null);
                }
                ralrerenTabView.setOnClickListener(mTabClickListener);
                mTagTabs.add(ralrerenTabView);
            }
        }
    }

    private void showTabList() {
        if (mTagTabs != null && mTagTabs.size() > 0) {
            // Clears children again so that the row holds exactly the tabs in mTagTabs, in list
            // order.
            removeAllViews();
            final int size = mTagTabs.size();
            for (int i = 0; i < size; i++) {
                // With MATCH_PARENT width and weight 1.0 in a horizontal layout, all tabs share
                // the row width equally.
                LinearLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT, 1.0f);
                mTagTabs.get(i).setLayoutParams(params);
                addView(mTagTabs.get(i));
            }
        }
    }

    private class TabOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag was set to the tab's index in generateTabList. Clicking the already selected
            // tab does nothing, and any other tab selects through the notifying, non-focusing
            // path.
            int position = (Integer) v.getTag(R.id.tag_view_holder_object);
            if (position != mSelected) {
                setSelection(position);
            }
        }
    }

    public void setAllChildTableNextUpId(int viewId) {
        // Needs the tabs to be built; with mTagTabs null the iterator call throws.
        Iterator<RalrerenTabView> it = mTagTabs.iterator();
        while (it.hasNext()) {
            RalrerenTabView tab = it.next();
            tab.setNextFocusUpId(viewId);
        }
    }
    
    public void setViewDownTableSelected(View nextView) {
        if(CollectionUtils.size(mTagTabs) > 0) {
            // getChildAt lines up with mSelected because showTabList adds the children in the same
            // order as mTagTabs.
            View view = getChildAt(mSelected);
            if(view != null)
                nextView.setNextFocusDownId(view.getId());
       }
    }
}
