/*
 * Hosts a tab title bar above a FragmentViewPager and keeps the shown page in step with the tabs.
 * onCreate finds the views, then asks the subclass for bundle data and for tab names. When the
 * callback reports success, handEvent fills the title bar and installs the subclass's adapter.
 * Depending on changeContentModel, which onResume reads, a tab gaining focus or a tab click calls
 * showFragmentItem, optionally after delayShowTime through a Handler that holds the activity
 * weakly. The shown fragment comes from an adapter implementing NavigationVPAdapterImpl; when it
 * implements NavigationFragmentImpl, it is told about show changes and about focus moving down.
 */
package com.ralreren.tv.business.channel2.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.ralreren.common.base.RalreRenFragmentActivity;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel2.impl.NavigationFragmentImpl;
import com.ralreren.tv.business.channel2.impl.NavigationVPAdapterImpl;
import com.ralreren.tv.business.channel2.view.TitleBar;
import com.ralreren.tv.business.channel2.view.TitleBarTabView;
import com.ralreren.tv.widgets.viewpager.FragmentViewPager;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 详情页抽象基类
 * 使用ViewPager展示fragment
 */

public abstract class NavigationVPActivity extends RalreRenFragmentActivity implements ViewPager.OnPageChangeListener, TitleBarTabView.OnFocusDownLeaveListener, TitleBarTabView.OnItemTabClickListener, TitleBarTabView.OnItemTabFocusSwitchListener {
    private static final String TAG = "NavigationVPActivity";

    /**
     * 焦点切换展示fragment
     */
    public static final int MODE_FOCUS = 0;
    /**
     * 点击切换展示fragment
     */
    public static final int MODE_CLICK = 1;

    private TitleBar titleBar;
    private FragmentViewPager viewPager;
    private PagerAdapter vpAdapter;
    /**
     * Wraps this activity in a WeakReference, so a result delivered after the activity has been
     * collected is dropped; set to null in onDestroy.
     */
    private OnGetTabDataCallBack onGetTabDataCallBack = new TabDataCallBack(this);
    /**
     * Set true by each adapter install; the first onPageScrolled at position 0 then shows page 0
     * once and clears it, so the first fragment gets onFragmentShowChanged(true).
     */
    private boolean isFirstSetAdapter = true;
    /**
     * Defaults to 0, which is MODE_FOCUS; only onResume reads it, so it must be set before then to
     * take effect.
     */
    private int changeContentModel;
    /**
     * Tab position last taken on focus. Repeat focus on the same tab is ignored, and delayed show
     * messages for any other position are dropped. Only focus switches and the Back key path
     * update it, not clicks.
     */
    private int currentPosition;
    /**
     * Delay in milliseconds before a newly focused tab's page is shown; zero or less shows it at
     * once.
     */
    private long delayShowTime;

    /**
     * Created only by setDelayShowTime with a positive delay, and used only while delayShowTime is
     * positive.
     */
    private BaseHandler handler;
    private static final int WHAT_SHOW_FRAGMENT_ITEM = 0;

    /**
     * Static and holding the activity through a WeakReference, so queued delayed messages do not
     * keep it alive; a message arriving after collection is ignored.
     */
    static class BaseHandler extends Handler {
        private final WeakReference<NavigationVPActivity> mOuterClassRef;

        BaseHandler(NavigationVPActivity testActivity) {
            this.mOuterClassRef = new WeakReference<>(testActivity);
        }

        @Override
        public void handleMessage(Message message) {
            NavigationVPActivity activity = mOuterClassRef.get();
            if (activity != null) {
                activity.handleMessage(message);
            }
        }
    }

    private void handleMessage(Message msg) {
        switch (msg.what) {
            // Example: tab 1 gains focus, then tab 2 before the delay ends; currentPosition
            // becomes 2, so a message with arg1 = 1 that still arrives shows nothing.
            case WHAT_SHOW_FRAGMENT_ITEM:
                //仅当当前页签仍为该位置时才展示
                if (currentPosition == msg.arg1) {
                    showFragmentItem(msg.arg1);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 获取Fragment所需的bundle数据 由子类提供数据
     */
    protected abstract void getBundles();

    /**
     * 获取titlebar数据
     */
    protected abstract void getTabData(OnGetTabDataCallBack onGetTabDataCallBack);

    /**
     * Returning null keeps whatever adapter was installed before, which is null on the first load.
     */
    protected abstract PagerAdapter getAdapter(List<String> tabData);

    /**
     * 处理titlebar数据
     */
    private void handEvent(List<String> tabData) {
        // Runs on successful tab data. The adapter is set again even when getAdapter gave null.
        // isFirstSetAdapter is reset so page 0 of the new adapter is announced on its first scroll
        // callback.
        titleBar.setTabViewData(tabData);
        PagerAdapter adapter = getAdapter(tabData);
        if (adapter == null) {
            Log.e(TAG, "请设置adapter");
        } else {
            vpAdapter = adapter;
        }
        isFirstSetAdapter = true;
        viewPager.setAdapter(vpAdapter);
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public FragmentViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTag(TAG);
        mLogger.d("onCreate");
        setContentView(R.layout.activity_channel_detail_ralreren);
        // Views must be found before getTabData, because a callback answered at once would reach
        // handEvent, which uses titleBar and viewPager.
        initViews();
        getBundles();
        getTabData(onGetTabDataCallBack);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mLogger.d("onStart");
    }

    private void initViews() {
        mLogger.d("initViews");
        titleBar = (TitleBar) findViewById(R.id.titlebar_channel_ralreren);
        viewPager = (FragmentViewPager) findViewById(R.id.channel_vp_ralreren);
        viewPager.setFocusable(false);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are attached here and removed in onPause, so tab events reach the activity
        // only while resumed. Only one of the focus and click listeners is attached, by mode; an
        // unknown mode attaches neither.
        titleBar.getTitleBarTabView().setOnFocusDownLeaveListener(this);
        switch (changeContentModel) {
            case MODE_FOCUS:
                //titlebar 焦点切换监听
                titleBar.getTitleBarTabView().setOnItemTabFocusSwitchListener(this);
                break;
            case MODE_CLICK:
                titleBar.getTitleBarTabView().setOnItemTabClickListener(this);
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        titleBar.getTitleBarTabView().setOnFocusDownLeaveListener(null);
        titleBar.getTitleBarTabView().setOnItemTabClickListener(null);
        titleBar.getTitleBarTabView().setOnItemTabFocusSwitchListener(null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Stands in for onPageSelected, which is empty, to announce the first page: after
        // handEvent, the first scroll callback reporting position 0 shows page 0 once, and later
        // callbacks pass through.
        if (isFirstSetAdapter && position == 0) {
            isFirstSetAdapter = false;
            showFragmentItem(0);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemTabClick(View v, int position, String tabName) {
        mLogger.d("onItemTabClick    current:" + viewPager.getCurrentItem() + "    position:" + position);
        // Switches only when the clicked tab differs from the pager's current item, so clicking
        // the shown tab does not announce it again.
        if (viewPager.getCurrentItem() != position) {
            showFragmentItem(position);
        }
    }

    @Override
    public void onItemTabFocusSwitch(View v, boolean hasFocus, int position, String tabName) {
        Log.e("onItemTabFocusSwitch:", hasFocus + "  getCurrentItem:" + viewPager.getCurrentItem() + "  currentPosition:" + currentPosition + "    position:" + position + "  " + tabName);
        //得到焦点后 延时 showfragment
        if (hasFocus) {
            // With delayShowTime 300, focusing tab 3 sets currentPosition to 3, drops any pending
            // message and posts one with arg1 = 3 to run after 300 ms.
            if (currentPosition != position) {
                currentPosition = position;
                if (delayShowTime > 0) {
                    // Clears every pending message and callback on this handler, so only the
                    // newest focused tab stays queued.
                    handler.removeCallbacksAndMessages(null);
                    Message m = handler.obtainMessage(WHAT_SHOW_FRAGMENT_ITEM, position, 0);
                    handler.sendMessageDelayed(m, delayShowTime);
                } else {
                    showFragmentItem(position);
                }
            }
        } else {
            // On losing focus, the fragment is told it is hidden only when the pager still shows
            // that tab.
            if (viewPager.getCurrentItem() == position) {
                Fragment fragment = getCurrentFragment();
                if (fragment instanceof NavigationFragmentImpl) {
                    ((NavigationFragmentImpl) fragment).onFragmentShowChanged(hasFocus);
                }
            }
        }
    }

    @Override
    public boolean onFocusDownLeave() {
        // Lets the shown fragment take focus moving down from the title bar; returns false when
        // there is no such fragment.
        Fragment fragment = getCurrentFragment();
        if (fragment instanceof NavigationFragmentImpl) {
            return ((NavigationFragmentImpl) fragment).onFocusDownFromTitleBar();
        }
        return false;
    }

    public Fragment getCurrentFragment() {
        // Returns null when the adapter is null or does not implement NavigationVPAdapterImpl, so
        // callers must check.
        if (vpAdapter instanceof NavigationVPAdapterImpl) {
            return ((NavigationVPAdapterImpl) vpAdapter).getCurrentFragment();
        }
        return null;
    }

    /**
     * Acts only on success; fail and empty do nothing, leaving the title bar and pager unfilled.
     */
    private static class TabDataCallBack implements OnGetTabDataCallBack {
        private WeakReference<NavigationVPActivity> outClassRef;

        public TabDataCallBack(NavigationVPActivity activity) {
            outClassRef = new WeakReference<>(activity);
        }

        @Override
        public void onGetTabDataSuccess(List<String> targetList) {
            if (outClassRef != null) {
                NavigationVPActivity activity = outClassRef.get();
                if (activity != null) {
                    activity.handEvent(targetList);
                }
            }
        }

        @Override
        public void onGetTabDataFail() {

        }

        @Override
        public void onGetTabDataEmpty() {

        }
    }

    @Override
    protected void onDestroy() {
        // Tabs are torn down and references dropped before super.onDestroy; removing pending
        // messages stops a delayed show from running after destroy.
        if (titleBar != null) {
            titleBar.getTitleBarTabView().destoryTabs();
            titleBar = null;
        }
        if (viewPager != null) {
            viewPager = null;
        }
        if (vpAdapter != null) {
            vpAdapter = null;
        }
        onGetTabDataCallBack = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        super.onDestroy();
    }

    /**
     * 返回（键）到频道的那个TAB
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed when the pager has moved past page 0 and has more than one child, and
        // tab 0 is selected instead of leaving. Any other key, or Back on page 0, goes to the
        // default handling.
        boolean flag = true;
        Log.d("TitleBarTabView:", "onKeyDown");
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && viewPager != null && viewPager.getCurrentItem() != 0 && viewPager.getChildCount() > 1) {
            View nextFocus = titleBar.getTitleBarTabView().findFocus();

            titleBar.getTitleBarTabView().setSelectedTabView(0);
            // When no view inside the tab bar holds focus, page 0 is shown here directly; when a
            // tab holds focus, only the selection is changed here.
            if (nextFocus == null) {
                showFragmentItem(0);
                //showFragmentItem只设置viewpage的currentitem，但是没有更新current
                currentPosition = 0;
            }
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    protected void showFragmentItem(int position) {
        // Jumps without scroll animation, then announces the current fragment as shown; the
        // fragment comes from the adapter's recorded primary item.
        viewPager.setCurrentItem(position, false);
        Fragment fragment = getCurrentFragment();
        if (fragment != null && fragment instanceof NavigationFragmentImpl) {
            ((NavigationFragmentImpl) fragment).onFragmentShowChanged(true);
        }
    }

    /**
     * MODE_FOCUS：
     * 焦点切换展示fragment
     * MODE_CLICK：
     * 点击切换展示fragment
     */
    public void setChangeContentModel(int changeContentModel) {
        // Takes MODE_FOCUS or MODE_CLICK; any other value attaches neither switch listener in
        // onResume.
        this.changeContentModel = changeContentModel;
    }

    /**
     * 设置页面初始进入后 切换页签展示内容延时展示的时间
     * 如果设置为小于等于零  即为立即展示
     */
    public void setDelayShowTime(long delayShowTime) {
        this.delayShowTime = delayShowTime;
        // A Handler is created only for a positive delay. Call this before tab focus events, since
        // onItemTabFocusSwitch uses the handler whenever the delay is positive.
        if (delayShowTime > 0) {
            handler = new BaseHandler(this);
        }
    }

    //提供title获得焦点的控制方法
    public void setCurrentTabFocus() {
        titleBar.getTitleBarTabView().requestFocus();
    }

    public interface OnGetTabDataCallBack {
        void onGetTabDataSuccess(List<String> targetList);

        void onGetTabDataFail();

        void onGetTabDataEmpty();
    }
}
