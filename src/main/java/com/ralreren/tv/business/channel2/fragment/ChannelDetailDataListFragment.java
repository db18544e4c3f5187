/*
 * Top-level ranking page of a channel. The first time it is shown it requests list type 0, then
 * builds one tab per header and places a sport-specific child page in the content frame: the
 * football page for ctype 1 or the basketball page for ctype 2. Clicking a tab selects it, asks
 * the child to fetch that header's type and reports the click. isLoadedData stops later showings
 * from requesting again once any result arrives, whether content, empty or error. retry skips that
 * check, and hiding the page cancels the request under this instance's tag.
 */
package com.ralreren.tv.business.channel2.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleFrameLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel2.activity.NavigationVPActivity;
import com.ralreren.tv.business.channel2.eventreport.DataListEventReport;
import com.ralreren.tv.business.channel2.impl.NavigationFragmentImpl;
import com.ralreren.tv.business.channel2.model.ChannelDataListData;
import com.ralreren.tv.business.channel2.view.DataListTabLayout;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.List;

/**
 * 赛事榜单
 */
public class ChannelDetailDataListFragment extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, NavigationFragmentImpl, DataErrorView.DataErrorListener {
    private long channelId;
    /**
     * onCreate adds the hash code, so each instance requests and cancels under its own tag.
     */
    private String TAG = "ChannelDetailDataListFragment";
    private DataErrorView dataErrorView;
    private final static String KEY_CHANNEL_ID = "channelId";
    /*是否已经请求过数据*/
    private boolean isLoadedData;
    private DataListTabLayout tabLayout;
    private ScaleFrameLayout tabContent;
    /**
     * The selected tab; it stays null until createTabs adds the first tab.
     */
    private View currentTabView;
    /**
     * Pixel amount the focus animation grows and shrinks a tab by, set in onCreate.
     */
    private int scaleSize;
    /**
     * ctype of the last content; it picks the child page type and the report names for tab clicks.
     */
    private int cType;
    /**
     * Fixed tag used to find the current child page in the child fragment manager.
     */
    private String subFragmentTag = "subFragmentTag";

    public static ChannelDetailDataListFragment getInstances(long channelId) {
        ChannelDetailDataListFragment fragment = new ChannelDetailDataListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_CHANNEL_ID, channelId);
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
        if (bundle != null) {
            channelId = bundle.getLong(KEY_CHANNEL_ID);
        }
        // A 16dp dimension is converted to pixels and then scaled by the design scaler.
        scaleSize = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_16dp));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLogger.e("onCreateView");
        View view = inflater.inflate(R.layout.fragment_base_data_list, container, false);
        initView(view);
        return view;
    }

    private void initView(View view) {
        tabLayout = (DataListTabLayout) view.findViewById(R.id.data_list_tab_layout);
        tabContent = (ScaleFrameLayout) view.findViewById(R.id.data_list_tab_content);
        dataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLogger.e("onResume");
        // The error listener is attached only while resumed, so retry clicks are not handled while
        // paused.
        dataErrorView.setErrorListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mLogger.e("onPause");
        dataErrorView.setErrorListener(null);
    }

    /**
     * Returns true only when focus was moved to a tab, so the caller can handle the key otherwise.
     */
    @Override
    public boolean onFocusDownFromTitleBar() {
        boolean isOk = false;
        // currentTabView is only set once tabs exist; a visible tabLayout may still have no tabs.
        if (tabLayout.getVisibility() == View.VISIBLE && currentTabView != null) {
            currentTabView.requestFocus();
            isOk = true;
        }
        return isOk;
    }

    public void getDataFromServer() {
        mLogger.e("getDataFromServer");
        // Type 0 is the initial request, and the child pages ask for specific header types later.
        SportsTVApi.getInstance().getChannelDataList(TAG, channelId, 0, new ApiCallback<ApiBeans.ChannelDataListModel>() {
            @Override
            public void onLoading() {
                showLoding();
            }

            @Override
            public void onResponse(ApiBeans.ChannelDataListModel response) {
                // Any code other than 200 is an error; code 200 with null data is shown as empty.
                if (response != null && response.code == 200) {
                    if (response != null && response.data != null)
                        showContent(response.data);
                    else
                        showEmpty();
                } else {
                    showError();
                }
            }

            @Override
            public void onError() {
                showError();
            }

            @Override
            public void onEmptyData() {
                // Here an empty response is shown as an error, whereas the base child page shows
                // its empty state.
                showError();
            }
        });
    }

    @Override
    public void onFragmentShowChanged(boolean isShow) {
        mLogger.debug("onFragmentShowChanged:" + isShow);
        if (isShow) {
            // Each later showing skips the request once a result has been recorded.
            if (!isLoadedData) {
                getDataFromServer();
            }
        } else {
            // Hiding the page cancels the in-flight request; isLoadedData stays false, so the next
            // showing requests again.
            RalreRenApplication.getApplication().cancelRequest(TAG);
        }
    }

    /**
     * Moves focus to the activity's current tab, then requests again whether or not data was
     * already loaded.
     */
    @Override
    public void retry() {
        ((NavigationVPActivity) getActivity()).setCurrentTabFocus();
        getDataFromServer();
    }

    private void showLoding() {
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showLoading();
    }

    private void showError() {
        // Errors also mark the data as loaded, so after that only retry requests again.
        isLoadedData = true;
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showStatusView(102);
    }

    private void showEmpty() {
        isLoadedData = true;
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showStatusView(100);
        dataErrorView.show();
    }

    private void showContent(ChannelDataListData data) {
        isLoadedData = true;
        // Old tabs and the old child page are cleared first so that a second load does not
        // duplicate them.
        destoryTabs();
        destoryContent();
        dataErrorView.setVisibility(View.GONE);
        createTabs(data.getHeaders());
        cType = data.getCtype();
        tabContent.setVisibility(View.VISIBLE);
        BaseSubDataListFragment childFragment = null;
        // For a ctype other than 1 or 2, childFragment stays null and no child is added.
        switch (cType) {
            case 1:
                childFragment = FootBallDataListFragment.getInstance(channelId, data.getCtype(), data.getTopListVos());
                break;
            case 2:
                childFragment = BasketBallDataListFragment.getInstance(channelId, data.getCtype(), data.getTopListVos());
                break;
        }
        if (childFragment != null)
            getChildFragmentManager().beginTransaction().replace(R.id.data_list_tab_content, childFragment, subFragmentTag).commitAllowingStateLoss();
    }

    private void createTabs(List<ChannelDataListData.HeadersBean> headerString) {
        // With null headers, no tabs are built and currentTabView is not reassigned.
        if (headerString == null)
            return;
        tabLayout.setVisibility(View.VISIBLE);
        // The layout is emptied first because the child count below must count only the new tabs.
        tabLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (ChannelDataListData.HeadersBean temp : headerString) {
            ScaleTextView textView = (ScaleTextView) inflater.inflate(R.layout.view_data_list_tab, tabLayout, false);
            DesignScaler.getInstance().scaleView(textView);
            tabLayout.addView(textView);
            // The first tab added becomes selected and the focus child. For headers [A, B, C], tab
            // A is selected when the count reaches 1, and tab C gets the stop-right key listener
            // when the count reaches 3.
            if (tabLayout.getChildCount() == 1) {
                textView.setSelected(true);
                currentTabView = textView;
                tabLayout.setFocusChild(currentTabView);
            }
            textView.setText(temp.getName());
            textView.setTag(temp);
            textView.setOnClickListener(this);
            // Pressing up from any tab moves focus to the view with id ralreren_tabview.
            textView.setNextFocusUpId(R.id.ralreren_tabview);
            textView.setOnFocusChangeListener(this);
            if (tabLayout.getChildCount() == headerString.size())
                textView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        }
    }


    private void destoryTabs() {
        int childCount = tabLayout.getChildCount();
        if (childCount > 0) {
            for (int i = childCount - 1; i >= 0; i--) {
                View child = tabLayout.getChildAt(i);
                // The tag and click listener are cleared so a removed tab no longer reaches
                // onClick.
                child.setTag(null);
                child.setOnClickListener(null);
                tabLayout.removeView(child);
            }
        }
    }

    private void destoryContent() {
        Fragment fragment = getChildFragmentManager().findFragmentByTag(subFragmentTag);
        if (fragment != null)
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        // Any views left in the content frame are removed, as well as the child fragment.
        tabContent.removeAllViews();
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Only tab views carry a HeadersBean tag, so other clicks are ignored.
        if (tag != null && tag instanceof ChannelDataListData.HeadersBean) {
            // A click on the tab that is already selected neither fetches nor reports.
            if (v == currentTabView)
                return;
            if (currentTabView != null)
                currentTabView.setSelected(false);
            v.setSelected(true);
            currentTabView = v;
            tabLayout.setFocusChild(currentTabView);

            ChannelDataListData.HeadersBean headersBean = (ChannelDataListData.HeadersBean) tag;
            int dataTableType = headersBean.getType();
            // If no child page is present, nothing is fetched, but the click is still reported.
            BaseSubDataListFragment fragment = (BaseSubDataListFragment) getChildFragmentManager().findFragmentByTag(subFragmentTag);
            if (fragment != null)
                fragment.getDataFromServer(dataTableType);

            reportTabClickEvent(dataTableType);
        }
    }

    /**
     * Maps the ctype and header type to a report name. Type 100162000 gives the same name under
     * ctype 1 and ctype 2, and any combination not listed reports channelTabName at its initial
     * value.
     */
    private void reportTabClickEvent(int dataTableType) {
        String channelTabName = "";
        switch (cType) {
            case 1:
                switch (dataTableType) {
                    case 100160000:
                        channelTabName = "sheshou";
                        break;
                    case 100161000:
                        channelTabName = "zhugong";
                        break;
                    case 100162000:
                        channelTabName = "jifen";
                        break;
                }
                break;
            case 2:
                switch (dataTableType) {
                    case 104661000:
                        channelTabName = "defen";
                        break;
                    case 104662000:
                        channelTabName = "lanban";
                        break;
                    case 100162000:
                        channelTabName = "jifen";
                        break;
                }
                break;
        }

        DataListEventReport.reportTabClickEvent(channelId, channelTabName);
    }

    @Override
    public void onDestroyView() {
        mLogger.debug("onDestroyView");
        // The request under this instance's tag is cancelled before the views it updates are set
        // to null.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        if (tabLayout != null) {
            destoryTabs();
            tabLayout = null;
        }
        // The child page is removed here, not only its views.
        destoryContent();
        tabContent = null;
        dataErrorView = null;
        super.onDestroyView();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // A focused tab grows by scaleSize and shrinks back by the same amount when it loses
        // focus.
        if (hasFocus) {
            FocusAnimUtil.getInstance().focusWithSize(v, scaleSize);
        } else {
            FocusAnimUtil.getInstance().unfocusWithSize(v, scaleSize);
        }
    }
}
