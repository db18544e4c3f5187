package com.ralreren.tv.business.channel2.impl;

/**
 * Callbacks a child page uses to report its visibility and to hand focus back up to the tab bar.
 */
public interface NavigationFragmentImpl {
    /**
     * 子页面的可见性发生变化时通知父Activity
     *
     * @param shown true 表示子页面已经显示了
     */
    void onFragmentShowChanged(boolean shown);
    /**
     * 子页面向下切换焦点到TabLayout
     *
     * @return ture:子页面向下切换焦点到TabLayout
     */
    boolean onFocusDownFromTitleBar();
}
