/*
 * Abstract fragment base whose subclasses must supply their own server-loading logic.
 */
package com.ralreren.tv.business.channel2.fragment;

import com.ralreren.common.base.BaseFragment;

public abstract class NavigationVPFragment extends BaseFragment {

    /**
     * 从服务器获取数据的逻辑
     */
    protected abstract void getDataFromServer();
}
