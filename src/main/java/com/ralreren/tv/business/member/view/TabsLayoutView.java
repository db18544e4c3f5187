/*
 * Abstract horizontal tab strip on a scaled LinearLayout. setTagList stores the data list and
 * calls the subclass's getItemView once per item. Each view is tagged with its index, given edge
 * key listeners and added with scaled margins. mSelected is the one shared index used by
 * selection, focus redirection, getCurrentMenu and back handling. Clicks read the index tag and go
 * through setSelection, which focuses the tab and may notify the TabSelectedListener. Every
 * constructor calls init, so subclasses that override it run their setup during construction.
 */
package com.ralreren.tv.business.member.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.tv.R;
import com.ralreren.tv.business.member.listener.TabSelectedListener;
import com.ralreren.tv.utils.KeyEventUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向水平导航控件
 */
public abstract class TabsLayoutView<T> extends ScaleLinearLayout {

    public TvLogger mLogger = new TvLogger(TabsLayoutView.class.getSimpleName());

    /**
     * Gap after each tab except the last, in design units; it is scaled only when the margins are
     * applied.
     */
    protected int mNavItemMargin;
    protected int mTextSize;

    /**
     * Left margin of the first tab, in design units.
     */
    protected int mNavFirstPaddingLeft;

    /**
     * Right margin of the last tab, in design units.
     */
    protected int mNavLastPaddingRight;

    protected List<T> mDateList;
    protected ArrayList<View> mTagTabs;
    /**
     * Index of the current tab, shared by selection, focus, getCurrentMenu and back handling.
     */
    protected int mSelected = 0;

    protected TabOnClickListener mTabClickListener;
    protected TabSelectedListener<T> mTabSelectedListener;

    protected final DesignScaler mScaleCalculator = DesignScaler.getInstance();

    public TabsLayoutView(Context context) {
        super(context);
        init(context, null);
    }

    public TabsLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabsLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        setFocusable(true);
        setOrientation(LinearLayout.HORIZONTAL);
        mTabClickListener = new TabOnClickListener();
        // With no attributes, the four sizes keep their int default of zero.
        if (attrs != null) {
            final Resources res = context.getResources();

            final TypedArray a = context.obtainStyledAttributes(attrs,
                    R.styleable.ChannelTabsView);
            // Each attribute falls back to a dimension resource when absent, and the float result
            // is truncated to whole pixels.
            mTextSize = (int) a.getDimension(R.styleable.ChannelTabsView_ChannelTabsView_textSize,
                    res.getDimension(R.dimen.dimen_20sp));
            mNavItemMargin = (int) a.getDimension(
                    R.styleable.ChannelTabsView_ChannelTabsView_block_padding,
                    res.getDimensionPixelSize(R.dimen.dimen_12dp));
            mNavLastPaddingRight = (int) a.getDimension(
                    R.styleable.ChannelTabsView_last_margin_right,
                    res.getDimensionPixelSize(R.dimen.ralreren_channel_last_tab_margin_right));
            mNavFirstPaddingLeft = (int) a.getDimension(
                    R.styleable.ChannelTabsView_first_margin_left,
                    res.getDimensionPixelSize(R.dimen.ralreren_channel_first_tab_margin_left));

            a.recycle();
        }
    }

    public void setTabSelectedListener(TabSelectedListener<T> listener) {
        mTabSelectedListener = listener;
    }

    public void setTagList(List<T> list) {
        setTagList(0, list, false);
    }

    /**
     * mSelected is assigned before the rebuild; setSelection then focuses that tab and notifies
     * only when isSendGaBroad is true.
     */
    public void setTagList(int position, List<T> list, boolean isSendGaBroad) {
        mSelected = position;
        initTabListWithData(list);
        setSelection(position, isSendGaBroad);
    }

    public void setSelection(int position) {
        // Selection made through this overload always notifies the listener, as tab clicks do.
        setSelection(position, true);
    }

    public void setSelectionInitial() {
        // Selects the first tab without notifying the listener.
        setSelection(0, false);
    }

    public void setSelection(int position, boolean isSendGaBroad) {
        // A null or empty tab list, or a position past the end, returns early and leaves selection
        // and focus unchanged.
        if (mTagTabs == null || mTagTabs.size() <= 0 || position >= mTagTabs.size()) {
            return;
        }
        mSelected = position;
        View view = mTagTabs.get(mSelected);
        view.requestFocus();
        if (mTabSelectedListener != null && isSendGaBroad) {
            mTabSelectedListener.onTabSelected(position, getCurrentMenu());
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        // Redirects any focus request on the strip to the selected tab, so focus entering the
        // strip lands on the chosen tab; returns false when there are no tabs.
        return getTabView(mSelected) != null ? getTabView(mSelected).requestFocus() : false;
    }

    public int getSelection() {
        return mSelected;
    }

    public View getTabView(int position) {
        return mTagTabs != null ? mTagTabs.get(position) : null;
    }

    public abstract View getItemView(int position, List<T> mDateList);

    public T getCurrentMenu() {
        // Returns null only when no list has been set; otherwise it reads the item at mSelected.
        return mDateList != null ? mDateList.get(mSelected) : null;
    }

    public boolean onBackPressed() {
        boolean backEnable = false;
        // On any tab but the first, back jumps to tab 0, notifying the listener, and reports the
        // key as consumed; on tab 0 it returns false so the caller can handle it.
        if (mSelected > 0) {
            backEnable = true;
            setSelection(0);
        }
        return backEnable;
    }

    private void initTabListWithData(List<T> dataList) {
        this.mDateList = dataList;
        removeAllViews();
        generateTabList();
        showTabList();
    }

    private void generateTabList() {
        // An empty or null list drops the old mTagTabs, so no tabs are shown.
        if (mDateList != null && mDateList.size() > 0) {
            mTagTabs = new ArrayList<>();
            int size = mDateList.size();
            for (int i = 0; i < size; i++) {
                T model = mDateList.get(i);
                View subMenu = getItemView(i, mDateList);
                // The index tag is what TabOnClickListener reads to learn which tab was clicked.
                subMenu.setTag(R.id.tag_view_holder_object, i);
                // The first tab blocks left, the last blocks right, and middle tabs get no key
                // listener.
                if (i == 0) {
                    subMenu.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
                } else if (i == size - 1) {
                    subMenu.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
                } else {
                    subMenu.setOnKeyListener(null);
                }
                subMenu.setOnClickListener(mTabClickListener);
                mTagTabs.add(subMenu);
            }
            // A single tab is index 0 and got the left-stop listener; a view holds only one key
            // listener, so this replaces it with the right-stop one.
            if (mTagTabs.size() == 1) {
                mTagTabs.get(0).setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
            }
        } else {
            mTagTabs = null;
        }
    }

    public void showTabList() {
        if (mTagTabs == null || mTagTabs.size() <= 0) {
            return;
        }
        // Clears again so that calling showTabList directly does not add the tabs twice.
        removeAllViews();
        int size = mTagTabs.size();
        for (int i = 0; i < size; i++) {
            LinearLayout.LayoutParams tabItemParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // With three tabs, the first gets the left padding plus a gap, the middle gets a gap,
            // and the last gets only its right padding; with two tabs there is no middle case.
            if (i == 0) {
                tabItemParams.setMargins(mScaleCalculator.scaleWidth(mNavFirstPaddingLeft), 0, mScaleCalculator.scaleWidth(mNavItemMargin), 0);
            } else if (i == (size - 1)) {
                tabItemParams.setMargins(0, 0, mScaleCalculator.scaleWidth(mNavLastPaddingRight), 0);
            } else {
                tabItemParams.setMargins(0, 0, mScaleCalculator.scaleWidth(mNavItemMargin), 0);
            }
            mTagTabs.get(i).setLayoutParams(tabItemParams);
            addView(mTagTabs.get(i));

        }

    }

    public View getSelectedTabView() {
        // Uses the child index, which matches mTagTabs order because showTabList adds the tabs in
        // order.
        return this.getChildAt(mSelected);
    }

    public class TabOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Reads the index tag set in generateTabList; clicking the tab that is already
            // selected does nothing.
            int index = (Integer) v.getTag(R.id.tag_view_holder_object);
            if (index != mSelected) {
                setSelection(index);
            }
        }
    }
}
