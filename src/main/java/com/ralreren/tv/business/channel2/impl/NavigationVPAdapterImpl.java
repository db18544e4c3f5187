/*
 * Lets a ViewPager adapter report which Fragment the pager currently shows.
 */
package com.ralreren.tv.business.channel2.impl;

import android.support.v4.app.Fragment;

public interface NavigationVPAdapterImpl {
    /**
     * 获取当前显示在View Pager中的Fragment
     *
     * @return Fragment
     */
    Fragment getCurrentFragment();
}
