/*
 * Builds a row of focusable tabs from a list of names and drives their selection with the D-pad.
 * setTabList first reuses, creates or removes tab views through createTabs, then marks one tab
 * selected. currentFocusTabView is the single selected tab, shared by click, key and focus
 * handling. dispatchKeyEvent moves focus left and right, sends Back to the first tab and lets a
 * listener claim Down, reporting each switch through OnItemTabFocusSwitchListener. Click handlers
 * sit on the tabs only while an OnItemTabClickListener is set, and that listener may be set before
 * or after the tabs exist.
 */
package com.ralreren.tv.business.channel2.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.tv.R;
import com.ralreren.tv.utils.KeyEventUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航栏Tab
 */
public class TitleBarTabView extends ScaleLinearLayout implements View.OnClickListener {

    /**
     * Tabs in display order. Each tab's view id equals its index, and callbacks report that id as
     * the position. The list is null when there are no tabs.
     */
    private List<TabView> tabViews;

    /**
     * Layout sizes in pixels and the tab colors, read from XML attributes; all of them stay zero
     * when the view is built without attributes.
     */
    private float tabMargin;
    private float tabFirstLeftMargin;
    private float tabEndRightMargin;
    private float tabHPadding;
    private float tabVPadding;
    private int tabNormalColor;
    private int tabSelectedColor;
    private float tabTextSize;

    private TabView currentFocusTabView;

    private OnItemTabClickListener onItemTabClickListener;
    private OnItemTabFocusSwitchListener onItemTabFocusSwitchListener;
    private OnFocusDownLeaveListener onFocusDownLeaveListener;

    public TitleBarTabView(Context context) {
        super(context);
        init(context, null);
    }

    public TitleBarTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TitleBarTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Each attribute falls back to the field's current value, which is zero at this point. The
     * container itself is made focusable so that focus can enter it and be passed on by
     * requestFocus to the selected tab.
     */
    private void init(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarTabView, 0, 0);
            try {
                tabMargin = typedArray.getDimension(R.styleable.TitleBarTabView_tabMargin, tabMargin);
                tabFirstLeftMargin = typedArray.getDimension(R.styleable.TitleBarTabView_tabFirstLeftMargin, tabFirstLeftMargin);
                tabEndRightMargin = typedArray.getDimension(R.styleable.TitleBarTabView_tabEndRightMargin, tabEndRightMargin);
                tabHPadding = typedArray.getDimension(R.styleable.TitleBarTabView_tabHPadding, tabHPadding);
                tabVPadding = typedArray.getDimension(R.styleable.TitleBarTabView_tabVPadding, tabVPadding);
                tabNormalColor = typedArray.getColor(R.styleable.TitleBarTabView_tabNormalColor, tabNormalColor);
                tabSelectedColor = typedArray.getColor(R.styleable.TitleBarTabView_tabSelectedColor, tabSelectedColor);
                tabTextSize = typedArray.getDimension(R.styleable.TitleBarTabView_tabTextSize, tabTextSize);
            } finally {
                typedArray.recycle();
            }
        }
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * Stores the listener, then for tabs that already exist either routes their clicks to onClick
     * or clears them when the listener is null. setTabList calls this again, so tabs created later
     * get wired as well.
     */
    public void setOnItemTabClickListener(OnItemTabClickListener listener) {
        this.onItemTabClickListener = listener;
        if (tabViews != null && tabViews.size() > 0) {
            for (TabView tab : tabViews) {
                if (listener == null) {
                    tab.setOnClickListener(null);
                } else {
                    tab.setOnClickListener(this);
                }
            }
        }
    }

    public void setOnItemTabFocusSwitchListener(OnItemTabFocusSwitchListener listener) {
        this.onItemTabFocusSwitchListener = listener;
    }

    public void setOnFocusDownLeaveListener(OnFocusDownLeaveListener listener) {
        this.onFocusDownLeaveListener = listener;
    }

    public void setTabList(List<String> tabList) {
        setTabList(tabList, 0);
    }

    /**
     * The order matters. Tabs must exist before one can be selected, and the listener is applied
     * again last so new tabs get it. A null or empty list destroys all tabs, and the selection
     * step then does nothing; a position outside a non-empty list throws.
     */
    public void setTabList(List<String> tabList, int selectPosition) {
        createTabs(tabList);
        setSelectedTabView(selectPosition);
        if (onItemTabClickListener != null) {
            setOnItemTabClickListener(onItemTabClickListener);
        }
    }

    /**
     * Returns null when there are no tabs or when the position is out of range.
     */
    public String getItemTabName(int position) {
        if (tabViews != null) {
            int size = tabViews.size();
            if (position >= 0 && position < size) {
                return tabViews.get(position).getText().toString();
            }
        }
        return null;
    }

    /**
     * Reuses existing tab views by index, creates the missing ones, then trims the extras.
     * Example: 3 tabs and a list of 5 reuse indices 0 to 2 and drop the right-edge listener from
     * index 2. Index 3 is created with a plain left margin, and index 4 becomes the new last tab
     * with the right-edge stop listener and the end margin. A list of 2 against 4 tabs reuses 0
     * and 1, then removes 3 and 2.
     */
    private void createTabs(List<String> tabList) {
        if (tabList != null && tabList.size() > 0) {
            if (this.tabViews == null) {
                this.tabViews = new ArrayList<TabView>();
            }
            int size = tabList.size();
            int tabViewSize = tabViews.size();
            for (int i = 0; i < size; i++) {
                if (i < tabViewSize) {
                    TabView tabView = tabViews.get(i);
                    tabView.setId(i);
                    tabView.setText(tabList.get(i));
                    tabView.setTextSize(tabTextSize);
                    if (i == tabViewSize - 1 && size > tabViewSize) {
                        //该Tab不再是最后一个，去掉右边界按键拦截
                        tabView.setOnKeyListener(null);
                    }
                } else {
                    TabView tabView = new TabView(getContext());
                    tabView.setId(i);
                    tabView.setText(tabList.get(i));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                    // Index 0 takes this branch even when it is also the last tab, so a single tab
                    // gets only the left-edge stop listener and the first-tab margin.
                    if (i == 0) {
                        tabView.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
                        params.setMargins((int) tabFirstLeftMargin, 0, 0, 0);
                    } else if (i == (size - 1)) {
                        tabView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
                        params.setMargins((int) tabMargin, 0, (int) tabEndRightMargin, 0);
                    } else {
                        tabView.setOnKeyListener(null);
                        params.setMargins((int) tabMargin, 0, 0, 0);
                    }
                    tabView.setBackgroundResource(R.drawable.selector_ralreren_nav_button);
                    tabView.setGravity(Gravity.CENTER_VERTICAL);
                    tabView.setLayoutParams(params);
                    this.tabViews.add(tabView);
                    addView(tabView);
                }
            }
            //如果已经存在的Tab数量大于新的list的数量，则删除多余的Tab数量
            tabViewSize = tabViews.size();
            for (int i = tabViewSize - 1; i >= size; i--) {
                removeView(tabViews.remove(i));
            }
        } else {
            destoryTabs();
        }
    }

    /**
     * Unlike the private View overload, this also moves focus to the tab and does nothing when
     * that tab is already selected. It does nothing while tabViews is null.
     */
    public void setSelectedTabView(int position) {
        if (tabViews != null) {
            if (position < 0 || position >= tabViews.size()) {
                throw new IndexOutOfBoundsException("Index: " + position + ", Size: " + tabViews.size());
            }
            TabView selTabView = tabViews.get(position);
            if (currentFocusTabView == null || currentFocusTabView != selTabView) {
                if (currentFocusTabView != null) {
                    currentFocusTabView.setSelected(false);
                }
                selTabView.setSelected(true);
                selTabView.requestFocus();
                currentFocusTabView = selTabView;
            }
        }
    }

    /**
     * Walks backwards, so removing each tab does not shift the tabs not yet visited. Listeners are
     * cleared before each view leaves the layout.
     */
    public void destoryTabs() {
        if (tabViews != null) {
            for (int i = tabViews.size() - 1; i >= 0; i--) {
                TabView tabView = tabViews.get(i);
                tabView.setOnClickListener(null);
                tabView.setOnFocusChangeListener(null);
                tabViews.remove(tabView);
                removeView(tabView);
            }
            // With no tabs left, setSelectedTabView does nothing and no removed tab stays current.
            tabViews = null;
            currentFocusTabView = null;
        }
    }

    @Override
    public void onClick(View view) {
        // Clicks are ignored when no listener is set. Otherwise the tab is selected before the
        // callback, whose position is the tab's id, which is its index.
        if (onItemTabClickListener != null) {
            setSelectedTabView(view);
            onItemTabClickListener.onItemTabClick(view, view.getId(), ((TabView) view).getText().toString());
        }
    }

    /**
     * Only key-down events are examined. Left and Right ask FocusFinder for the next focusable
     * view from the focused one. Back targets the first tab unless that tab is already selected.
     * Down is consumed only when the leave listener returns true, and Up gets the default
     * handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handle = false;
        switch (event.getAction()) {
            case KeyEvent.ACTION_DOWN:
                TabView requestFocusTabView = null;
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_UP:
                        break;
                    case KeyEvent.KEYCODE_DPAD_DOWN: {
                        if (onFocusDownLeaveListener != null && onFocusDownLeaveListener.onFocusDownLeave()) {
                            handle = true;
                        }
                    }
                    break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        requestFocusTabView = (TabView) FocusFinder.getInstance().findNextFocus(this, findFocus(), View.FOCUS_LEFT);
                        break;
                    case KeyEvent.KEYCODE_BACK: {
                        if (currentFocusTabView != null && tabViews != null && tabViews.size() > 0) {
                            //返回键时焦点回到第一个Tab
                            if (currentFocusTabView != tabViews.get(0)) {
                                requestFocusTabView = tabViews.get(0);
                            }
                        }
                    }
                    break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        requestFocusTabView = (TabView) FocusFinder.getInstance().findNextFocus(this, findFocus(), View.FOCUS_RIGHT);
                        break;
                    default:
                        break;
                }
                // When there is a target, the old tab is reported as left, focus and selection
                // move, the new tab is reported as entered, and the event is consumed. With no
                // target, the event goes to super.dispatchKeyEvent.
                if (requestFocusTabView != null) {
                    if (onItemTabFocusSwitchListener != null) {
                        onItemTabFocusSwitchListener.onItemTabFocusSwitch(currentFocusTabView, false, currentFocusTabView.getId(), currentFocusTabView.getText().toString());
                    }
                    requestFocusTabView.requestFocus();
                    setSelectedTabView(requestFocusTabView);
                    if (onItemTabFocusSwitchListener != null) {
                        onItemTabFocusSwitchListener.onItemTabFocusSwitch(requestFocusTabView, true, requestFocusTabView.getId(), requestFocusTabView.getText().toString());
                    }
                    handle = true;
                }
                break;
        }
        return handle || super.dispatchKeyEvent(event);
    }

    /**
     * Marks the view selected without asking for focus and without checking for the same tab. Key
     * handling calls it after focus has already moved, and onClick calls it for a clicked tab.
     */
    private void setSelectedTabView(View view) {
        if (currentFocusTabView != null) {
            currentFocusTabView.setSelected(false);
        }
        currentFocusTabView = (TabView) view;
        currentFocusTabView.setSelected(true);
    }

    /**
     * Any focus request on the strip goes on to the selected tab, so coming back to the bar lands
     * on the last selection. The method returns false whatever happens.
     */
    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (currentFocusTabView != null) {
            currentFocusTabView.requestFocus();
        }
        return false;
    }

    public interface OnFocusDownLeaveListener {
        boolean onFocusDownLeave();
    }

    /**
     * For one switch this is called twice: selected is false for the tab being left and true for
     * the tab being entered.
     */
    public interface OnItemTabFocusSwitchListener {
        void onItemTabFocusSwitch(View view, boolean selected, int position, String text);
    }

    public interface OnItemTabClickListener {
        void onItemTabClick(View view, int position, String text);
    }
}
