/*
 * Abstract tab row on a scaled RelativeLayout that places fixed-size blocks by absolute margins
 * instead of linear flow. setTagList stores the data and calls getItemView once per item. Each
 * view is tagged with its index and given edge key listeners. Before any block is added, this
 * view's own FrameLayout params are widened to fit them all. Each block then gets a computed left
 * offset and a common top offset. mSelected ties together the selected flag on views, focus
 * redirection, getCurrentMenu and back handling, and clicks go through setSelection. Every
 * constructor calls init.
 */
package com.ralreren.tv.business.member.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.tv.R;
import com.ralreren.tv.business.member.listener.TabSelectedListener;
import com.ralreren.tv.utils.KeyEventUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向水平导航控件
 */
public abstract class TabsRelaLayoutView<T> extends ScaleRelativeLayout {

    public TvLogger mLogger = new TvLogger(TabsLayoutView.class.getSimpleName());

    protected int mNavItemMargin;
    protected int mTextSize;

    protected int mNavFirstPaddingLeft;

    protected int mNavLastPaddingRight;

    /**
     * Size of every tab block, in design units; it is scaled when layout params are built.
     */
    protected int blockWidth;
    protected int blockHeight;

    protected List<T> mDateList;
    protected ArrayList<View> mTagTabs;
    protected int mSelected = 0;

    protected TabOnClickListener mTabClickListener;
    protected TabSelectedListener<T> mTabSelectedListener;

    protected final DesignScaler mScaleCalculator = DesignScaler.getInstance();
    /**
     * Top offset shared by every block, in design units.
     */
    private int wallTop;

    public TabsRelaLayoutView(Context context) {
        super(context);
        init(context, null);
    }

    public TabsRelaLayoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TabsRelaLayoutView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        setFocusable(true);
        {
            final Resources res = context.getResources();
            // Unlike TabsLayoutView, attributes are read even when attrs is null, so each field
            // then falls back to its resource default.
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MemberRelaTabsView);
            mTextSize = (int) a.getDimension(R.styleable.MemberRelaTabsView_MemberRelaTabsView_textSize, res.getDimension(R.dimen.dimen_20sp));
            mNavItemMargin = (int) a.getDimension(R.styleable.MemberRelaTabsView_MemberRelaTabsView_block_padding, res.getDimensionPixelSize(R.dimen.hall_button_margin));
            mNavLastPaddingRight = (int) a.getDimension(R.styleable.MemberRelaTabsView_MemberRelaTabsView_last_margin_right, res.getDimensionPixelSize(R.dimen.ralreren_channel_last_tab_margin_right));
            mNavFirstPaddingLeft = (int) a.getDimension(R.styleable.MemberRelaTabsView_MemberRelaTabsView_first_margin_left, res.getDimensionPixelSize(R.dimen.ralreren_channel_first_tab_margin_left));
            // Created here, before generateTabList attaches it to each tab.
            mTabClickListener = new TabOnClickListener();

            blockWidth = (int) a.getDimension(R.styleable.MemberRelaTabsView_MemberRelaTabsView_block_width, getResources().getDimensionPixelSize(R.dimen.ralreren_hall_menu_item_width));
            blockHeight = (int) a.getDimension(R.styleable.MemberRelaTabsView_MemberRelaTabsView_block_height, getResources().getDimensionPixelSize(R.dimen.ralreren_hall_menu_item_height));
            wallTop = (int) a.getDimension(R.styleable.MemberRelaTabsView_MemberRelaTabsView_block_wallTop, getResources().getDimensionPixelSize(R.dimen.dimen_47dp));

            a.recycle();
        }
    }

    public void setTabSelectedListener(TabSelectedListener<T> listener) {
        mTabSelectedListener = listener;
    }

    public void setTagList(List<T> list) {
        setTagList(0, list, false);
    }

    public void setTagList(int position, List<T> list, boolean isSendGaBroad) {
        mSelected = position;
        initTabListWithData(list);
        setSelection(position, isSendGaBroad);
    }

    public void setSelection(int position) {
        setSelection(position, true);
    }

    public void setSelection(int position, boolean isSendGaBroad) {
        if (mTagTabs == null || mTagTabs.size() <= 0 || position >= mTagTabs.size()) {
            return;
        }
        // 恢复上一个Tab的效果
        getTabView(mSelected).setSelected(false);
        mSelected = position;
        mTagTabs.get(position).setSelected(true);

        // The flag is set before focus moves, so the newly focused tab is already marked selected.
        mTagTabs.get(mSelected).requestFocus();
        if (mTabSelectedListener != null && isSendGaBroad) {
            mTabSelectedListener.onTabSelected(position, getCurrentMenu());
        }
    }

    public abstract View getItemView(int position, List<T> mDateList);

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        return getTabView(mSelected) != null ? getTabView(mSelected).requestFocus() : false;
    }

    public int getSelection() {
        return mSelected;
    }

    public View getTabView(int position) {
        return mTagTabs != null ? mTagTabs.get(position) : null;
    }

    public T getCurrentMenu() {
        // Also returns null for an empty list instead of reading index mSelected from it.
        return mDateList != null && !mDateList.isEmpty() ? mDateList.get(mSelected) : null;
    }

    public boolean onBackPressed() {
        boolean backEnable = false;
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
        // Reset first, so a null or empty list leaves no tabs; initTabListWithData has already
        // removed the old views.
        mTagTabs = null;
        if (mDateList != null && mDateList.size() > 0) {
            mTagTabs = new ArrayList<>();
            int size = mDateList.size();
            for (int i = 0; i < size; i++) {
                View subMenu = getItemView(i, mDateList);
                subMenu.setTag(R.id.tag_view_holder_object, i);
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
            // A single tab got the left-stop listener as index 0; it is replaced by the right-stop
            // one, since a view holds one key listener.
            if (mTagTabs.size() == 1) {
                mTagTabs.get(0).setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
            }
        }
    }

    public void showTabList() {
        if (mTagTabs == null || mTagTabs.size() <= 0) {
            return;
        }
        removeAllViews();
        // The container is widened before the children are added. getLayoutParams is cast to
        // FrameLayout.LayoutParams, so this view must already have params of that type.
        resetWallContainer();
        int size = mTagTabs.size();
        for (int i = 0; i < size; i++) {
            // All blocks share one scaled size; only their margins differ.
            RelativeLayout.LayoutParams tabItemParams = new RelativeLayout.LayoutParams(mScaleCalculator.scaleWidth(blockWidth), mScaleCalculator.scaleHeight(blockHeight));
            tabItemParams.leftMargin = getBlockMarginLeft(i);
            tabItemParams.topMargin = getBlockMarginTop();
            mTagTabs.get(i).setLayoutParams(tabItemParams);
            addView(mTagTabs.get(i));
        }

    }

    private int getBlockMarginLeft(int index) {

        if (index > 0) {//居左
            // With first padding 20, block width 100 and gap 10, index 2 gives 20 + 110 * 2 = 240
            // design units, which are then scaled once as a whole.
            return mScaleCalculator.scaleWidth(mNavFirstPaddingLeft + (blockWidth + mNavItemMargin) * index);
        }
        return mScaleCalculator.scaleWidth(mNavFirstPaddingLeft);
    }

    private int getBlockMarginTop() {

        return mScaleCalculator.scaleHeight(wallTop);

    }

    private void resetWallContainer() {
        FrameLayout.LayoutParams containerPrams = (FrameLayout.LayoutParams) getLayoutParams();
        // Width is the first padding, plus block and gap for each tab, plus the last padding;
        // three tabs with 20, 100, 10 and 30 give 20 + 330 + 30 = 380 design units before scaling.
        containerPrams.width = mScaleCalculator.scaleWidth(mNavFirstPaddingLeft + (blockWidth + mNavItemMargin) * mTagTabs.size() + mNavLastPaddingRight);
        setLayoutParams(containerPrams);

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
