/*
 * Supplies a new HomeFragment; newInstance never creates a TestFragment itself.
 */
package com.ralreren.tv.business.homepage;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.tv.business.home.HomeFragment;

public class TestFragment extends BaseFragment {
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        return fragment;
    }
}
