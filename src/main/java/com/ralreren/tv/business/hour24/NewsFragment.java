/*
 * Loads the 24-hour news list and shows it in a paged grid, switching between loading, error,
 * empty and content states. The request starts once the activity is created and is tagged with
 * TAG, and onDestroyView cancels requests made under that tag. The key intercept on the activity's
 * tab button is set in onResume and removed in onPause. The retry listener is set in onStart and
 * removed in onStop. A down press on the tab moves selection into the grid, and retry refocuses
 * the current tab and requests the list again.
 */
package com.ralreren.tv.business.hour24;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.scaleview.recyclerview.OnInterceptListener;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.hour24.adapter.NewsAdapter;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.TabButton;

import java.util.List;

/**
 * News Fragment
 */

public class NewsFragment extends BaseFragment implements DataErrorView.DataErrorListener {

    private PageGridView mPageGridView;
    private List<VideoModel> mNewsList;
    /**
     * TAG serves as the logger tag, the request tag passed to getHour24List and the key given to
     * cancelRequest, so changing it changes all three.
     */
    private final String TAG = "CarouselFragment";
    private NewsAdapter mWallAdapter;
    private TabButton mNewsTab;
    private DataErrorView mDataErrorView;

    public static NewsFragment newInstance() {
        NewsFragment fragment = new NewsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.ralreren_frament_news, container, false);
        mPageGridView = (PageGridView) contentView.findViewById(R.id.ralreren_news_gridview);
        mDataErrorView = (DataErrorView) contentView.findViewById(R.id.tv_data_error_view);
        // The tab button lives in the hosting activity's layout, not in this fragment's inflated
        // view, so it is found through getActivity().
        mNewsTab = (TabButton) getActivity().findViewById(R.id.ralreren_tab_24_hour);
        return contentView;
    }

    private void registerOnInterceptListener() {
        mNewsTab.setOnInterceptListener(new OnInterceptListener() {
            @Override
            public boolean onIntercept(KeyEvent event) {
                // Only a DPAD_DOWN press with at least one grid item selects item 0 and returns
                // true; key-up events, other keys and an empty grid all leave the result false.
                boolean toNextPage = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            if (mPageGridView.getCount() > 0) {
                                mPageGridView.setSelection(0);
                                toNextPage = true;
                            }
                            break;

                    }
                }
                return toNextPage;
            }
        });
    }

    private void unRegistInterceptListener() {
        mNewsTab.setOnInterceptListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tab button belongs to the activity, so its interceptor is attached only while this
        // fragment is resumed and cleared again in onPause.
        registerOnInterceptListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        unRegistInterceptListener();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views used by the callbacks were already bound in onCreateView, so the request can
        // start here.
        requestHour24PlayList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void requestHour24PlayList() {
        mLogger.debug("requestHour24PlayList");
        SportsTVApi.getInstance().getHour24List(TAG, new ApiCallback<ApiBeans.Hour24>() {
            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.Hour24 rsp) {
                // A null response or null data shows the error view; data whose entries are null
                // or empty (for example size 0) shows the empty view; any non-empty list shows the
                // grid.
                if (rsp == null || rsp.data == null) {
                    showDataErrorView();
                    return;
                }
                mNewsList = rsp.data.entries;
                if (mNewsList != null && mNewsList.size() > 0) {
                    showNormalContent();
                    return;
                }
                showDataEmptyView();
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

    private void showNormalContent() {
        mPageGridView.setVisibility(View.VISIBLE);
        mDataErrorView.hide();
        // Each successful response builds a new adapter over the same list reference held in
        // mNewsList, using the application context.
        mWallAdapter = new NewsAdapter(getActivity().getApplicationContext(), mNewsList, mPageGridView);
        mPageGridView.setAdapter(mWallAdapter);
    }

    private void showDataLoading() {
        mPageGridView.setVisibility(View.INVISIBLE);
        mDataErrorView.showLoading();
    }

    private void showDataErrorView() {
        mPageGridView.setVisibility(View.INVISIBLE);
        // The error state passes 102 to the status view, and the retry button's upward focus is
        // pointed at the carousel tab id.
        mDataErrorView.showStatusView(102);
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_tab_carousel);
    }

    private void showDataEmptyView() {
        mPageGridView.setVisibility(View.INVISIBLE);
        // The empty state passes 100 to the status view and, unlike the error state, sets no retry
        // focus target.
        mDataErrorView.showStatusView(100);
    }

    @Override
    public void retry() {
        ((MainActivity) getActivity()).focusCurrentSelectTab();
        requestHour24PlayList();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Retry callbacks reach this fragment only between onStart and onStop, because the
        // listener is detached in onStop.
        mDataErrorView.setErrorListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mDataErrorView.setErrorListener(null);
    }

    @Override
    public void onDestroyView() {
        // Cancellation uses the same TAG the list request was made with, and it runs before the
        // superclass tears the view down.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mNewsList is null if no response with data ever arrived, so the check guards the clear.
        if (mNewsList != null) {
            mNewsList.clear();
            mNewsList = null;
        }
    }
}
