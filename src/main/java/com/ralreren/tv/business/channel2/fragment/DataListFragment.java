/*
 * Shows a channel's data lists: it requests the channel's data-list model, builds one selectable
 * tab per header in a DataListTabLayout, and adds a sport-specific child fragment, chosen by
 * ctype, under the tag subFragmentTag. Clicking a tab asks that child fragment to load the list
 * for the tab's type, then reports the click with a label derived from cType and the type.
 * requestData can switch the channel through a SubModel, while retry passes null to reuse the
 * current channelId. Each successful response first tears down the previous tabs and child
 * fragment, so only one set exists at a time.
 */
package com.ralreren.tv.business.channel2.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel2.eventreport.DataListEventReport;
import com.ralreren.tv.business.channel2.model.ChannelDataListData;
import com.ralreren.tv.business.channel2.view.DataListTabLayout;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.List;

public class DataListFragment extends BaseChannelFragment implements View.OnClickListener, DataErrorView.DataErrorListener {
    private final static String KEY_CHANNEL_ID = "channelId";

    private String TAG = "DataListFragment";
    /**
     * Fixed tag under which the single child list fragment is added; tab clicks look it up by this
     * tag and teardown removes it.
     */
    private String subFragmentTag = "subFragmentTag";
    /**
     * 子频道Id
     */
    private long channelId;
    private DataListTabLayout tabLayout;
    /**
     * Tab currently selected; onClick compares against it so that re-selecting the same tab does
     * nothing.
     */
    private View currentTabView;
    /**
     * ctype of the last shown response; 1 picks the football child and 2 the basketball child, and
     * reportTabClickEvent uses it to choose the label table.
     */
    private int cType;
    private DataErrorView dataErrorView;

    public static DataListFragment getInstances(long channelId) {
        DataListFragment fragment = new DataListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(KEY_CHANNEL_ID, channelId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);

        mLogger.e("onCreate");

        getChannelId();
    }

    private void getChannelId() {
        Bundle bundle = getArguments();
        if (null != bundle) {
            channelId = bundle.getLong(KEY_CHANNEL_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLogger.e("onCreateView");
        View rootView = inflater.inflate(R.layout.fragment_base_data_list, container, false);
        initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        tabLayout = (DataListTabLayout) rootView.findViewById(R.id.data_list_tab_layout);
        dataErrorView = (DataErrorView) rootView.findViewById(R.id.tv_data_error_view);
        // The retry listener is set once here and cleared only in onDestroy.
        dataErrorView.setErrorListener(this);
    }

    @Override
    public void retry() {
        // Passing null keeps the channelId from the arguments or from the last SubModel.
        requestData(null);
    }

    @Override
    public void requestData(ChannelModel.SubModel model) {
        mLogger.e("requestData");
        if (null != model) {
            channelId = model.getResourceId();
        }
        SportsTVApi.getInstance().getChannelDataList(TAG, channelId, 0, new ApiCallback<ApiBeans.ChannelDataListModel>() {
            @Override
            public void onLoading() {
                showLoding();
            }

            @Override
            public void onResponse(ApiBeans.ChannelDataListModel response) {
                // Only code 200 counts as success, and within it missing data shows the empty
                // state; any other code, a transport error or an empty-data callback shows the
                // error state.
                if (null != response && response.code == 200) {
                    if (null != response.data) {
                        showContent(response.data);
                    } else {
                        showEmpty();
                    }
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
                showError();
            }
        });
    }

    /**
     * 显示加载页面
     */
    private void showLoding() {
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showLoading();
    }

    /**
     * 显示错误页面
     */
    private void showError() {
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showStatusView(102);
        // Focus moves to the retry button so a retry can be made right away.
        dataErrorView.setRetryButtonRequestFocus();
    }

    /**
     * 显示空页面
     */
    private void showEmpty() {
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showStatusView(100);
        dataErrorView.show();
    }

    /**
     * 显示数据
     */
    private void showContent(ChannelDataListData data) {
        // The old tabs and the old child fragment are removed first, so a repeated response does
        // not stack a second set.
        destoryTabs();
        destoryContent();
        dataErrorView.setVisibility(View.GONE);

        createTabs(data.getHeaders());
        cType = data.getCtype();

        // A ctype other than 1 or 2 leaves the tabs in place with no child fragment, so tab clicks
        // then only report events.
        switch (cType) {
            case 1:
                // 足球
                getChildFragmentManager().beginTransaction().add(R.id.data_list_tab_content, FootBallDataListFragment.getInstance(channelId, data.getCtype(), data.getTopListVos()), subFragmentTag).commitAllowingStateLoss();
                break;
            case 2:
                // 篮球
                getChildFragmentManager().beginTransaction().add(R.id.data_list_tab_content, BasketBallDataListFragment.getInstance(channelId, data.getCtype(), data.getTopListVos()), subFragmentTag).commitAllowingStateLoss();
                break;
        }
    }

    /**
     * 创建数据列表的Tabs
     *
     * @param headers 列表标题
     */
    private void createTabs(List<ChannelDataListData.HeadersBean> headers) {
        mLogger.e("createTabs");
        // Null headers leave the tab row empty, because destoryTabs has already cleared it.
        if (null == headers) {
            return;
        }
        tabLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (ChannelDataListData.HeadersBean bean : headers) {
            // Inflating with attachToRoot set to true returns the parent, so the new tab is
            // fetched as the last child instead.
            inflater.inflate(R.layout.view_data_list_tab, tabLayout, true);
            ScaleTextView view = (ScaleTextView) tabLayout.getChildAt(tabLayout.getChildCount() - 1);
            // Only the first tab starts selected and becomes both currentTabView and the layout's
            // focus child; with three headers, the child count is 1 only on the first pass.
            if (1 == tabLayout.getChildCount()) {
                view.setSelected(true);
                currentTabView = view;
                tabLayout.setFocusChild(currentTabView);
            }
            view.setText(bean.getName());
            view.setTag(bean);
            view.setOnClickListener(this);
            // The child count equals headers.size() only on the final pass, so only the last tab
            // gets this key listener.
            if (tabLayout.getChildCount() == headers.size()) {
                view.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
            }
        }
    }

    /**
     * 销毁Tab
     */
    private void destoryTabs() {
        mLogger.e("destoryTabs");
        int count = tabLayout.getChildCount();
        if (count <= 0) {
            return;
        }
        // Walks from the end so that removing a child never shifts the index of one still to be
        // visited; the tag and listener are cleared so removed views keep no header or fragment
        // reference.
        for (int i = count - 1; i >= 0; i--) {
            View child = tabLayout.getChildAt(i);
            child.setTag(null);
            child.setOnClickListener(null);
            tabLayout.removeView(child);
        }
    }

    /**
     * 销毁内容
     */
    private void destoryContent() {
        mLogger.e("destoryContent");
        Fragment fragment = getChildFragmentManager().findFragmentByTag(subFragmentTag);
        if (null != fragment) {
            getChildFragmentManager().beginTransaction().remove(fragment).commitAllowingStateLoss();
        }
    }

    @Override
    public void onClick(View v) {
        Object tag = v.getTag();
        // Ignores views without a header tag and clicks on the tab already selected, so the list
        // is not reloaded for the same tab.
        if (null == tag || !(tag instanceof ChannelDataListData.HeadersBean)) {
            return;
        }
        if (v == currentTabView) {
            return;
        }
        if (null != currentTabView) {
            currentTabView.setSelected(false);
        }
        v.setSelected(true);
        currentTabView = v;
        tabLayout.setFocusChild(currentTabView);
        int type = ((ChannelDataListData.HeadersBean) tag).getType();
        // The child under subFragmentTag must extend BaseSubDataListFragment; it reloads in place
        // with the new type rather than being replaced.
        BaseSubDataListFragment fragment = (BaseSubDataListFragment) getChildFragmentManager().findFragmentByTag(subFragmentTag);
        if (null != fragment) {
            fragment.getDataFromServer(type);
        }
        // 上报点击事件
        reportTabClickEvent(type);
    }

    /**
     * 上报点击事件
     *
     * @param type 列表类型
     */
    private void reportTabClickEvent(int type) {
        // Example: cType 1 with type 100161000 gives "zhugong"; an unmatched type or cType leaves
        // the label empty, and the event is still reported with the empty label.
        String typeT = "";
        switch (cType) {
            case 1:
                // 足球
                switch (type) {
                    // 进球榜
                    case 100160000:
                        typeT = "sheshou";
                        break;
                    // 助攻榜
                    case 100161000:
                        typeT = "zhugong";
                        break;
                    // 积分榜
                    case 100162000:
                        typeT = "jifen";
                        break;
                    default:
                        break;
                }
                break;
            case 2:
                // 篮球
                switch (type) {
                    case 104661000:
                        // 得分榜
                        typeT = "defen";
                        break;
                    case 104662000:
                        // 篮板榜
                        typeT = "lanban";
                        break;
                    case 100162000:
                        // 积分榜
                        typeT = "jifen";
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        DataListEventReport.reportTabClickEvent(channelId, typeT);
    }

    @Override
    public void onDestroy() {
        mLogger.e("onDestroy");
        // Pending requests are cancelled before dataErrorView is set to null, since their
        // callbacks write to it.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        if (null != tabLayout) {
            destoryTabs();
            tabLayout = null;
        }
        // The child fragment is removed even when the tab layout was already released.
        destoryContent();
        if (null != dataErrorView) {
            dataErrorView.setErrorListener(null);
            dataErrorView = null;
        }
        super.onDestroy();
    }
}
