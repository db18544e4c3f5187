/*
 * Abstract base for the tabs of a program detail screen. Each subclass supplies its tab title, its
 * width in pixels, a page id and a hook that refreshes its detail data. This class logs the main
 * lifecycle callbacks and holds the view that focus moves to when the user leaves the tab upwards.
 * Subclasses that check hasPreparedData need that view set before their view is created.
 */
package com.ralreren.tv.business.program.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.log.TvLogger;

/**
 * 子Tab基类
 */
public abstract class DetailBaseFragment extends BaseFragment {
    /**
     * View above this tab in the focus order. It is only set from outside through setFocusUpView,
     * and while it is null hasPreparedData returns false.
     */
    protected View mFocusUpView;
    /**
     * DetailFragment renames this logger's tag in onCreate. SelectSetFragment declares its own
     * mLogger field, which hides this one.
     */
    protected final TvLogger mLogger = new TvLogger("DetailBaseFragment");

    /**
     * 获取自定义tab name
     *
     * @return tab name
     */
    public abstract String getTitleName(Context context);

    /**
     * 获取width
     */
    public abstract int getWidth(Context context);

    /**
     * 获取详情数据
     */
    public abstract void onGetDetailData();

    public abstract String getPageId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.debug("onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLogger.debug("onCreateView");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        mLogger.debug("onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mLogger.debug("onDestroy");
        super.onDestroy();
    }

    public View getFocusUpView() {
        return mFocusUpView;
    }

    public void setFocusUpView(View mFocusUpView) {
        this.mFocusUpView = mFocusUpView;
    }

    /**
     * 是否已设置上方焦点View
     */
    protected boolean hasPreparedData() {
        return mFocusUpView != null;
    }
}
