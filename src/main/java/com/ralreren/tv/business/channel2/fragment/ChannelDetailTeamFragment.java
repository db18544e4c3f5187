/*
 * Shows a sub-channel's related news entries as a paged grid, loaded page by page from SportsTVApi
 * and drawn through ChannelDetailTeamAdapter. The host calls onFragmentShowChanged, which starts
 * the first load or cancels requests. The grid's load-more callback and the error view's retry
 * both go through getRelatedVideoList, whose callback routes to showLoding, showContent, showEmpty
 * or showError. These share pageIndex, which is advanced before each request and rolled back when
 * a later page fails, and isLoadedData, which keeps a shown fragment from loading again. The
 * adapter outlives the view and is reattached when the view is rebuilt.
 */
package com.ralreren.tv.business.channel2.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.recyclerview.PageTVRecyclerView;
import com.ralreren.common.recyclerview.TVRecyclerView;
import com.ralreren.common.recyclerview.decoration.GridDividerDecoration;
import com.ralreren.common.recyclerview.layoutmanager.TVGridLayoutManager;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.model.AlbumModel;
import com.ralreren.tv.business.channel2.activity.NavigationVPActivity;
import com.ralreren.tv.business.channel2.adapter.ChannelDetailTeamAdapter;
import com.ralreren.tv.business.channel2.impl.NavigationFragmentImpl;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.List;

public class ChannelDetailTeamFragment extends BaseFragment implements TVRecyclerView.OnLoadMoreListener, NavigationFragmentImpl, DataErrorView.DataErrorListener {
    private static final String KEY_SUBCHANNEL_ID = "key_subchannel_id";

    /**
     * Sub-channel whose news is listed; read from the arguments in onCreate, and stays 0 when no
     * arguments were set.
     */
    private long subChannelId;
    /**
     * Set once any response arrives; while it is true, becoming visible does not send a new
     * first-page request.
     */
    private boolean isLoadedData;
    /**
     * Page last requested, counting from 1; getRelatedVideoList changes it before sending, so the
     * callbacks see the page in flight.
     */
    private int pageIndex = 1;

    private PageTVRecyclerView pageTVRecyclerView;
    private TVGridLayoutManager gridLayoutManager;
    private ChannelDetailTeamAdapter adapter;
    private GridDividerDecoration itemDecoration;
    private DataErrorView dataErrorView;

    /**
     * onCreate appends this instance's hash code, so requests tagged with it can be cancelled per
     * instance.
     */
    private String TAG = "ChannelDetailTeamFragment:";

    /**
     * Stores the id in the arguments bundle, which is where onCreate reads it back.
     */
    public static ChannelDetailTeamFragment getInstance(long channelId) {
        ChannelDetailTeamFragment fragment = new ChannelDetailTeamFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_SUBCHANNEL_ID, channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TAG = TAG + hashCode();
        mLogger.setTagName(TAG);
        mLogger.e("onCreate");

        isLoadedData = false;

        Bundle bundle = getArguments();
        if (null != bundle) {
            subChannelId = bundle.getLong(KEY_SUBCHANNEL_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLogger.e("onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_channel_detail_team, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        pageTVRecyclerView = (PageTVRecyclerView) rootView.findViewById(R.id.pagerecyclerview_cd_team);
        pageTVRecyclerView.setHasFixedSize(true);
        pageTVRecyclerView.setPageSize(DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_1192dp)));
        gridLayoutManager = new TVGridLayoutManager(getActivity(), 3, 0, false);
        pageTVRecyclerView.setLayoutManager(gridLayoutManager);
        // The adapter survives onDestroyView, so a rebuilt view gets the already loaded items back
        // without a new request.
        if (null != adapter) {
            pageTVRecyclerView.setAdapter(adapter);
        }
        int spec = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_32dp));
        itemDecoration = new GridDividerDecoration(spec, 0, 0);
        pageTVRecyclerView.addItemDecoration(itemDecoration);
        pageTVRecyclerView.setOnLoadMoreListener(this, 12);

        dataErrorView = (DataErrorView) rootView.findViewById(R.id.tv_data_error_view);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLogger.e("onViewCreated:");
    }

    @Override
    public void onResume() {
        super.onResume();
        mLogger.e("onResume");
        // The retry listener is attached only while resumed and removed in onPause, so retry never
        // fires for a paused fragment.
        dataErrorView.setErrorListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mLogger.e("onPause");
        dataErrorView.setErrorListener(null);
    }

    /**
     * Requires the host activity to be a NavigationVPActivity, or the cast fails; focus goes back
     * to the current tab, then loading restarts from page 1.
     */
    @Override
    public void retry() {
        ((NavigationVPActivity) getActivity()).setCurrentTabFocus();
        getRelatedVideoList(true);
    }

    @Override
    public void onLoadMore() {
        getRelatedVideoList(false);
    }

    /**
     * 获得频道下相关新闻列表
     *
     * @param isTurnPage 是否是翻页操作 true 非翻页    false 翻页
     */
    private void getRelatedVideoList(final boolean isTurnPage) {
        // Example: after pages 1 and 2 are shown, load-more sets pageIndex to 3 before the
        // request; if that page fails or comes back empty, showError or showEmpty drops it back to
        // 2, so the next load-more asks for page 3 again.
        if (isTurnPage) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        // The request carries TAG, which is what cancelRequest matches in onFragmentShowChanged
        // and onDestroyView.
        SportsTVApi.getInstance().getChannelRelatedNews(TAG, subChannelId, pageIndex, 48, new ApiCallback<ApiBeans.ChannelNewsModel>() {
            @Override
            public void onLoading() {
                showLoding();
            }

            @Override
            public void onResponse(ApiBeans.ChannelNewsModel response) {
                // A response counts as content only with at least one entry; a null response, data
                // or entry list falls through to the empty state.
                if (null != response && null != response.data && null != response.data.getEntries() && response.data.getEntries().size() > 0) {
                    showContent(response.data.getEntries());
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

    /**
     * 显示加载页面
     */
    private void showLoding() {
        // Only the first page shows the full loading state and jumps the grid back to the start;
        // later pages load behind the items already visible.
        if (pageIndex <= 1) {
            pageTVRecyclerView.scrollToPosition(0);
            dataErrorView.setVisibility(View.VISIBLE);
            dataErrorView.showLoading();
        }
    }

    /**
     * 显示错误页面
     */
    private void showError() {
        // Marked as loaded even on failure, so showing the tab again does not re-request; recovery
        // goes through retry instead.
        isLoadedData = true;
        if (pageIndex > 1) {
            pageIndex--;
        } else {
            dataErrorView.setVisibility(View.VISIBLE);
            dataErrorView.showStatusView(102);
        }

    }

    /**
     * 显示空页面
     */
    private void showEmpty() {
        // Same rollback as showError: an empty later page leaves the shown items in place and
        // undoes the page advance, and only an empty first page shows the empty state.
        isLoadedData = true;
        if (pageIndex > 1) {
            pageIndex--;
        } else {
            dataErrorView.setVisibility(View.VISIBLE);
            dataErrorView.showStatusView(100);
            dataErrorView.show();
        }

    }

    /**
     * 显示数据
     */
    private void showContent(List<AlbumModel> list) {
        isLoadedData = true;
        dataErrorView.setVisibility(View.GONE);
        pageTVRecyclerView.setVisibility(View.VISIBLE);
        // The first successful page creates the adapter; every later response is appended to it
        // rather than replacing it.
        if (null == adapter) {
            adapter = new ChannelDetailTeamAdapter(getActivity(), list);
            pageTVRecyclerView.setAdapter(adapter);
        } else {
            adapter.addDataList(list);
        }
    }

    @Override
    public boolean onFocusDownFromTitleBar() {
        boolean isOk = true;
        // Returns false when the grid is hidden, telling the caller that focus was not taken here.
        if (pageTVRecyclerView.getVisibility() == View.VISIBLE) {
            View focusView = pageTVRecyclerView.getCurrentFocusView();
            // With no remembered focus view, focus goes to the first item.
            if (focusView == null) {
                pageTVRecyclerView.focusPosition(0, true);
            } else {
                focusView.requestFocus();
            }
        } else {
            isOk = false;
        }
        return isOk;
    }

    @Override
    public void onFragmentShowChanged(boolean isShow) {
        mLogger.debug("onFragmentShowChanged:" + isShow);
        if (isShow) {
            // The first show loads page 1 and later shows reuse what is loaded; hiding cancels
            // in-flight requests for this instance.
            if (!isLoadedData) {
                getRelatedVideoList(true);
            }
        } else {
            RalreRenApplication.getApplication().cancelRequest(TAG);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RalreRenApplication.getApplication().cancelRequest(TAG);
        // The adapter is kept until onDestroy, so a rebuilt view that has an adapter needs no
        // reload, while one that never got data loads again when shown.
        isLoadedData = null != adapter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLogger.debug("onDestroy");
        // Releases view references after the view is gone; the decoration is removed before the
        // list is released.
        dataErrorView = null;
        if (null != adapter) {
            adapter.destory();
            adapter = null;
        }
        gridLayoutManager = null;
        if (null != pageTVRecyclerView) {
            pageTVRecyclerView.removeItemDecoration(itemDecoration);
            pageTVRecyclerView.release();
            itemDecoration = null;
            pageTVRecyclerView = null;
        }
    }
}
