/*
 * Shows a channel's home page: a paged, horizontally scrolling three-row grid of items fetched
 * from the server for one sub-channel, with a DataErrorView placed over it while loading, empty or
 * failed. The sub-channel id travels through the fragment arguments from getInstance into
 * onCreate. Loading is driven by onFragmentShowChanged: the first time the page is shown,
 * getDataFromServer sends a request tagged with this instance's TAG, and its callback routes to
 * showLoding, showContent, showEmpty or showError. isLoadedData, set by every result, stops later
 * shows from reloading until onDestroyView clears it, and hiding the page cancels the tagged
 * request.
 */
package com.ralreren.tv.business.channel2.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.recyclerview.PageTVRecyclerView;
import com.ralreren.common.recyclerview.decoration.GridDividerDecoration;
import com.ralreren.common.recyclerview.layoutmanager.TVGridLayoutManager;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel2.activity.NavigationVPActivity;
import com.ralreren.tv.business.channel2.adapter.ChannelDetailHomeAdapter;
import com.ralreren.tv.business.channel2.impl.NavigationFragmentImpl;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;

/**
 * 频道详情首页
 */
public class ChannelDetailHomeFragment extends BaseFragment implements NavigationFragmentImpl, DataErrorView.DataErrorListener {
    /**
     * Bundle key written by getInstance and read back in onCreate; both must use this same string,
     * or the id reads back as 0.
     */
    private static final String KEY_SUBCHANNEL_ID = "key_subchannel_id";

    private PageTVRecyclerView pageTVRecyclerView;
    private DataErrorView dataErrorView;


    private TVGridLayoutManager gridLayoutManager;
    private GridDividerDecoration itemDecoration;
    private ChannelDetailHomeAdapter adapter;

    /**
     * Read from the arguments in onCreate and left at 0 when none were set; every request sends
     * it.
     */
    private long subChannelId;
    private String TAG = "ChannelDetailHomeFragment";
    /**
     * Set to true by content, empty or error, but loading leaves it false, so if a request is
     * cancelled before any result, the next show sends it again.
     */
    private boolean isLoadedData;


    /**
     * Keeps the id in the arguments, where it survives the system re-creating the fragment; the
     * bare constructor would leave subChannelId at 0.
     */
    public static ChannelDetailHomeFragment getInstance(long subChannelId) {
        ChannelDetailHomeFragment homeFragment = new ChannelDetailHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SUBCHANNEL_ID, subChannelId);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Appending the hash code makes the tag unique per instance, so cancelRequest(TAG) cancels
        // only this fragment's requests and not those of sibling pages.
        TAG += hashCode();
        mLogger.setTagName(TAG);
        mLogger.e("onCreate");
        isLoadedData = false;
        Bundle bundle = getArguments();
        if (bundle != null) {
            subChannelId = bundle.getLong(KEY_SUBCHANNEL_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLogger.e("onCreateView");
        View view = inflater.inflate(R.layout.fragment_channel_detail_home, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        pageTVRecyclerView = (PageTVRecyclerView) view.findViewById(R.id.pagerecyclerview_cd_home);
        pageTVRecyclerView.setHasFixedSize(true);
        pageTVRecyclerView.setPageSize(DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_1192dp)));
        // 3 rows, horizontal orientation
        gridLayoutManager = new TVGridLayoutManager(getActivity(), 3, 0, false);
        pageTVRecyclerView.setLayoutManager(gridLayoutManager);
        int hSpacing = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_32dp));
        itemDecoration = new GridDividerDecoration(hSpacing, 0, 0);
        pageTVRecyclerView.addItemDecoration(itemDecoration);
        // An item of view type 0 spans two of the three rows and any other type spans one. The
        // lookup reads the adapter field, so it relies on showContent having created the adapter
        // before items are laid out, and onDestroy clears it.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int size = 1;
                switch (adapter.getItemViewType(position)) {
                    case 0:
                        size = 2;
                        break;
                }
                return size;
            }
        });
        dataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
    }


    @Override
    public void onResume() {
        super.onResume();
        mLogger.e("onResume");
        dataErrorView.setErrorListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mLogger.e("onPause");
        dataErrorView.setErrorListener(null);
    }

    /**
     * Called from the error view, and only while resumed, since onPause removes the listener;
     * focus goes back to the current navigation tab and the request is sent again.
     */
    @Override
    public void retry() {
        ((NavigationVPActivity) getActivity()).setCurrentTabFocus();
        getDataFromServer();
    }

    /**
     * Returns true after moving focus into the grid, to the remembered focus view or else the
     * first item; false leaves the key to the caller while the grid is hidden.
     */
    @Override
    public boolean onFocusDownFromTitleBar() {
        if (pageTVRecyclerView.getVisibility() == View.VISIBLE) {
            View curFocusView = pageTVRecyclerView.getCurrentFocusView();
            if (curFocusView == null) {
                pageTVRecyclerView.focusPosition(0, true);
            } else {
                curFocusView.requestFocus();
            }
            return true;
        } else {
            return false;
        }
    }

    public void getDataFromServer() {
        mLogger.e("getDataFromServer:" + isLoadedData);
        SportsTVApi.getInstance().getChannelBigFocusPic(TAG, subChannelId, new ApiCallback<ApiBeans.ChannelFocusModel>() {
            @Override
            public void onLoading() {
                showLoding();
            }

            @Override
            public void onResponse(ApiBeans.ChannelFocusModel responseData) {
                // A null body, a null list or an empty list all show the empty state.
                if (null != responseData && null != responseData.data && responseData.data.size() > 0) {
                    showContent(responseData.data);
                } else {
                    showEmpty();
                }
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onEmptyData() {
                showEmpty();
            }
        });
    }

    @Override
    public void onFragmentShowChanged(boolean isShow) {
        mLogger.debug("onFragmentShowChanged:" + isShow);
        if (isShow) {
            // Data is requested only once per view. After any result, content, empty or error,
            // showing the page again does not reload it.
            if (!isLoadedData) {
                getDataFromServer();
            }
        } else {
            // Hiding the page drops the in-flight request; because isLoadedData is still false
            // when no result arrived, the next show repeats it.
            RalreRenApplication.getApplication().cancelRequest(TAG);
        }
    }

    /**
     * 显示loading信息
     */
    private void showLoding() {
        // Scrolls back to the first item before showing the loading state, so a reload starts from
        // the beginning.
        pageTVRecyclerView.scrollToPosition(0);
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showLoading();
    }

    /**
     * 显示错误信息
     */
    private void showError() {
        isLoadedData = true;
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showStatusView(102);
    }

    /**
     * 显示空信息
     */
    private void showEmpty() {
        isLoadedData = true;
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showStatusView(100);
        dataErrorView.show();
    }

    private void showContent(ArrayList<ChannelHeadModel> dataList) {
        isLoadedData = true;
        dataErrorView.setVisibility(View.GONE);
        pageTVRecyclerView.setVisibility(View.VISIBLE);
        // The adapter is created once and reused. After the view is re-created, the new
        // RecyclerView has no adapter yet, so the kept one is attached again.
        if (null == adapter) {
            adapter = new ChannelDetailHomeAdapter(getActivity(), dataList);
            pageTVRecyclerView.setAdapter(adapter);
        } else {
            adapter.setDataList(dataList);
            if (pageTVRecyclerView.getAdapter() != adapter) {
                pageTVRecyclerView.setAdapter(adapter);
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RalreRenApplication.getApplication().cancelRequest(TAG);
        // Clearing the flag makes the re-created, empty view load its data again on the next show.
        isLoadedData = false;
    }

    @Override
    public void onDestroy() {
        mLogger.debug("onDestroy");
        // Releases the adapter, the span lookup that reads it, the decoration and the
        // RecyclerView, so none of them outlive the fragment.
        if (null != adapter) {
            adapter.destory();
            adapter = null;
        }
        if (null != gridLayoutManager) {
            gridLayoutManager.setSpanSizeLookup(null);
            gridLayoutManager = null;
        }
        if (null != pageTVRecyclerView) {
            pageTVRecyclerView.removeItemDecoration(itemDecoration);
            pageTVRecyclerView.release();
            itemDecoration = null;
            pageTVRecyclerView = null;
        }
        dataErrorView = null;
        super.onDestroy();
    }

}
