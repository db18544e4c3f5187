/*
 * Shows the channel menu in a three-row, horizontally scrolling grid, with a DataErrorView
 * covering the loading, empty and error states. The menu request starts in onActivityCreated and
 * again on retry. Its ApiCallback switches the screen between the four states. The host must be
 * MainActivity: the fragment casts getActivity() and points the fourth tab's down-focus at the
 * grid only while content is shown. The request is tagged with TAG so onDestroyView can cancel it.
 */
package com.ralreren.tv.business.channel2;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.recyclerview.TVRecyclerView;
import com.ralreren.common.recyclerview.decoration.GridDividerDecoration;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel2.adapter.ChannelAdapter;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;

/**
 * 频道
 */
public class ChannelFragment extends BaseFragment implements DataErrorView.DataErrorListener {
    /**
     * Serves both as the log tag and as the tag that the menu request is issued under and later
     * cancelled by.
     */
    private final String TAG = "ChannelFragment";

    private TVRecyclerView recyclerView;
    private ChannelAdapter channelAdapter;
    private GridLayoutManager gridLayoutManager;
    private DataErrorView mDataErrorView;
    private GridDividerDecoration itemDecoration;

    public static ChannelFragment newInstance() {
        ChannelFragment fragment = new ChannelFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLogger.debug("onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_channel_ralreren, container, false);
        initView(rootView);
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLogger.debug("onViewCreated");
    }

    private void initView(View rootView) {
        recyclerView = (TVRecyclerView) rootView.findViewById(R.id.recyclerview_channel);
        recyclerView.setHasFixedSize(true);
        // A span count of 3 with HORIZONTAL orientation gives three rows, and items fill column by
        // column as the grid scrolls sideways.
        gridLayoutManager = new GridLayoutManager(getActivity(), 3, GridLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The 32dp spacing is scaled to the design width before being used as the grid gap.
        int space = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_32dp));
        itemDecoration = new GridDividerDecoration(space, 0, 0);
        recyclerView.addItemDecoration(itemDecoration);
        mDataErrorView = (DataErrorView) rootView.findViewById(R.id.tv_data_error_view);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The retry listener is attached on resume and removed in onStop, so retry presses are
        // handled only while the fragment is running.
        mDataErrorView.setErrorListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mDataErrorView.setErrorListener(null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLogger.debug("onActivityCreated");
        // Requests the list only once the activity exists, because the callbacks cast
        // getActivity() to MainActivity.
        requestChannelList();
    }


    @Override
    public void retry() {
        ((MainActivity) getActivity()).focusCurrentSelectTab();
        requestChannelList();
    }

    protected void requestChannelList() {
        mLogger.debug("requestChannelList ====start=====");
        SportsTVApi.getInstance().getMenuList(TAG, "channel", new ApiCallback<ApiBeans.MenuListModel>() {
            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.MenuListModel response) {
                // A missing data object or an empty item list is handled the same way as
                // onEmptyData.
                if (response.data != null && CollectionUtils.size(response.data.items) > 0) {
                    showNormalContent(response.data.items);
                } else {
                    showDataEmptyView();
                }
                mLogger.debug("requestChannelList ==== end === ");
            }

            @Override
            public void onError() {
                showDataErrorView();
            }

            @Override
            public void onEmptyData() {
                showDataEmptyView();
            }
        });
    }


    private void showDataLoading() {
        recyclerView.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    private void showNormalContent(ArrayList<ChannelModel> items) {
        recyclerView.setVisibility(View.VISIBLE);
        mDataErrorView.hide();
        ((MainActivity) getActivity()).getTabs()[3].setNextFocusDownId(R.id.recyclerview_channel);
        // The adapter is created once. Later responses swap in new data through setDataList and
        // reattach the adapter if the RecyclerView no longer holds it.
        if (channelAdapter == null) {
            channelAdapter = new ChannelAdapter(getActivity(), items);
            recyclerView.setAdapter(channelAdapter);
        } else {
            channelAdapter.setDataList(items);
            if (recyclerView.getAdapter() != channelAdapter) {
                recyclerView.setAdapter(channelAdapter);
            }
        }
    }

    private void showDataErrorView() {
        mLogger.debug("requestChannelList error");
        ((MainActivity) getActivity()).getTabs()[3].setNextFocusDownId(View.NO_ID);
        recyclerView.setVisibility(View.GONE);
        mDataErrorView.showStatusView(102);
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_tab_channels);
    }

    private void showDataEmptyView() {
        mLogger.debug("requestChannelList is empty");
        recyclerView.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
    }

    @Override
    public void onDestroyView() {
        // Cancels any request still in flight under TAG before the views go away, so its callbacks
        // do not reach released views.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Null checks are needed because onCreateView may not have run. The decoration is removed
        // before the RecyclerView is released and dropped.
        if (channelAdapter != null) {
            channelAdapter.destory();
            channelAdapter = null;
        }
        gridLayoutManager = null;
        if (recyclerView != null) {
            recyclerView.removeItemDecoration(itemDecoration);
            recyclerView.release();
            itemDecoration = null;
            recyclerView = null;
        }
        if (mDataErrorView != null) {
            mDataErrorView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        TvLogger.debug(TAG, "onDetach");
    }
}
