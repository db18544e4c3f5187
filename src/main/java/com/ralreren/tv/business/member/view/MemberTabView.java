/*
 * Member-page tab strip built on the LinearLayout-based TabsLayoutView. Each MemberItemModel
 * becomes a padded RalrerenTabView with a VipTitleHord holder that uses ChaneThemeFocus. mMap
 * links each tab view to its holder, so setSelection can switch the new holder on and the previous
 * one, kept in mOldHird, off. nonFocusPosition names one tab index that never receives a
 * down-focus target.
 */
package com.ralreren.tv.business.member.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralreren.pay.control.focus.themefocus.ChaneThemeFocus;
import com.ralreren.tv.R;
import com.ralreren.tv.business.member.listener.TabSelectedListener;
import com.ralreren.tv.business.member.model.MemberItemModel;
import com.ralreren.tv.business.member.viewholder.VipTitleHord;
import com.ralreren.tv.widgets.RalrerenTabView;

import java.util.HashMap;
import java.util.List;

/**
 * 横向水平导航控件
 */
public class MemberTabView extends TabsLayoutView<MemberItemModel> {

    /**
     * Holder of the last highlighted tab; it is switched off when a new selection is made.
     */
    private VipTitleHord mOldHird;
    /**
     * -1 matches no index, so by default every tab accepts a down-focus target.
     */
    private int nonFocusPosition = -1;
    private HashMap<View, VipTitleHord> mMap = new HashMap<View, VipTitleHord>();

    public MemberTabView(Context context) {
        super(context);
    }

    public MemberTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MemberTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setTabSelectedListener(TabSelectedListener<MemberItemModel> listener) {
        super.setTabSelectedListener(listener);
    }

    @Override
    public void setNextFocusDownId(int nextId) {
        // Works by child index, which matches tab order because showTabList adds the tabs in
        // sequence.
        if (mSelected != nonFocusPosition)
            getChildAt(mSelected).setNextFocusDownId(nextId);
    }

    public void setNextFocusDownId(int position, int nextId) {
        // Also skips positions outside the current children, so a stale index does nothing.
        if (position != nonFocusPosition && position < getChildCount() && position >= 0) {
            getChildAt(position).setNextFocusDownId(nextId);
        }
    }

    public void setNextNonFocusPostion(int position) {
        nonFocusPosition = position;
    }

    @Override
    public View getItemView(int position, List<MemberItemModel> mDateList) {
        // generateTabList builds tabs from index 0 upward, so index 0 marks a fresh list, and
        // view-to-holder pairs from the old list are dropped.
        if (position == 0) {
            mMap.clear();
        }
        RalrerenTabView itemTextView = new RalrerenTabView(getContext());
        VipTitleHord titleHord = new VipTitleHord(itemTextView);
        titleHord.setThemeFocus(ChaneThemeFocus.class);
        mMap.put(itemTextView, titleHord);
        itemTextView.setText(mDateList.get(position).getTabName());
        itemTextView.setTextSize(mTextSize);
        itemTextView.setFocusable(true);
        itemTextView.setFocusableInTouchMode(true);
        itemTextView.setId(itemTextView.hashCode() + position);
        itemTextView.setPadding((int) getResources().getDimension(R.dimen.dimen_18dp), (int) getResources().
                getDimension(R.dimen.dimen_5dp), (int) getResources().getDimension(R.dimen.dimen_18dp), (int) getResources().
                getDimension(R.dimen.dimen_5dp));
        return itemTextView;
    }

    @Override
    public void setSelection(int position, boolean isNotifyListener) {
        // The base selection runs first, moving focus and possibly notifying the listener, before
        // the holder highlight changes.
        super.setSelection(position, isNotifyListener);
        if (mOldHird != null) {
            mOldHird.setSelect(false);
        }
        // Only views created by getItemView since the last rebuild are in the map.
        if (mMap.containsKey(mTagTabs.get(position))) {
            VipTitleHord hord = mMap.get(mTagTabs.get(position));
            if (hord != mOldHird) {
                hord.setSelect(true);
                mOldHird = hord;
            }
        }
    }
}
