/*
 * Shows a channel's event statistics under three tabs (points, shooter, assist) and loads each
 * list from the server for the current sub-channel. A tab click stores the tab index in
 * mSelectedType and calls requestEventList; requestData does the same for a new sub-channel.
 * requestEventList maps the index through getListType to the content type sent with the API call.
 * Points replies get group header rows from generateIntegralList and fill a ListView with a
 * header, while shooter and assist replies fill a shared paged grid. Loading, error and empty
 * states hide both lists behind DataErrorView, and onDestroyView cancels requests tagged with TAG
 * and returns to the first tab.
 */
package com.ralreren.tv.business.channel.fragment.twelvewinner;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ralreren.common.base.Event;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.FocusViewUtil;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.view.AbsFocusView;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.base.EventReporter;
import com.ralreren.tv.business.channel.activity.AmericaCupChannelActivity;
import com.ralreren.tv.business.channel.activity.ChannelHomeActivity;
import com.ralreren.tv.business.channel.activity.ChannelRalreRenActivity;
import com.ralreren.tv.business.channel.adapter.ChannelEventDatListAdapter;
import com.ralreren.tv.business.channel.adapter.IntegralAdapter;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel.model.CompetitorModel;
import com.ralreren.tv.business.channel.model.EventDataListModel;
import com.ralreren.tv.business.channel.view.ChannelTabsView;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.List;

public class TwelveWinnerEventDataFragment extends BaseChannelFragment implements AdapterView.OnItemClickListener,
        AdapterView.OnItemSelectedListener, DataErrorView.DataErrorListener {
    /**
     * TAG also tags every API request made here, so onDestroyView can cancel all of them by this
     * one value.
     */
    private final String TAG = "EventDataFragment";
    private final int EVENT_DATA_TYPE = 3;

    private AbsFocusView focusView = null;
    private LinearLayout tabParent;
    /**
     * Indexed by the list types 0 to 2 below, so the lookups in initViews must keep the order
     * points, shooter, assist.
     */
    private TextView[] mTabs = new TextView[3];

    /**
     * Content type ids sent to getEventDataList; getListType picks one of them from the selected
     * tab index.
     */
    private final int INTEGRAL_TYPE = 100162000;
    private final int SHOOTER_TYPE = 100160000;
    private final int ASSIST_TYPE = 100161000;

    private ListView mIntegralListView;

    /**
     * Tab indexes into mTabs and the values held in mSelectedType; reportTabClickEvent and the
     * reply branches compare against them.
     */
    private final int INTEGRAL_LIST_TYPE = 0;
    private final int SHOOTER_LIST_TYPE = 1;
    private final int ASSIST_LIST_TYPE = 2;

    private DataErrorView mDataErrorView;
    private PageGridView mPageGridView;
    private ChannelEventDatListAdapter mAdapter;
    private IntegralAdapter mIntegralAdapter;

    // ==============用于判断子类型参数==============
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_CUP = 1;
    /**
     * Copied from the host's super-channel model in onCreateView; isPlayerData is handed to the
     * grid adapter when it is built.
     */
    public int isTeamData;
    public int isPlayerData;

    private TvLogger mLogger = new TvLogger(TAG);
    /**
     * Set by a tab click so that the next onItemSelected callback is skipped once, then cleared
     * there.
     */
    private boolean mNotSelectedFlag;
    /**
     * Last channel id passed to requestEventList; retry and tab clicks reload with it.
     */
    private long mChannelId;
    /**
     * Selected tab index, 0 to 2; it starts at the points tab and is reset to it in onDestroyView.
     */
    private int mSelectedType = 0;
    private View mHeader;
    private ScaleTextView mUserPrompt;
    /**
     * TYPE_NORMAL or TYPE_CUP from the arguments; any value other than TYPE_NORMAL turns on
     * tab-click reporting.
     */
    private int type = TYPE_NORMAL;
    private boolean isEnterTeamPage;//是否进入球队频道页面

    /**
     * Both values go into the arguments bundle rather than fields, so onCreate can read them back
     * when the fragment is recreated.
     */
    public static TwelveWinnerEventDataFragment newInstance(int type, boolean isEnterTeamPage) {
        Bundle args = new Bundle();
        TwelveWinnerEventDataFragment fragment = new TwelveWinnerEventDataFragment();
        args.putInt("type", type);
        args.putBoolean("isEnterTeamPage",isEnterTeamPage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            // A missing key gives false here, and a missing "type" gives 0, which is TYPE_NORMAL.
            isEnterTeamPage = getArguments().getBoolean("isEnterTeamPage",false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLogger.debug("onCreateView");
        View view = inflater.inflate(R.layout.ralreren_fragment_event_data, container, false);
        initViews(view);
        // The host activity must be a ChannelRalreRenActivity; any other host makes this cast
        // throw.
        ChannelModel channelModel = ((ChannelRalreRenActivity) getActivity()).getSuperChannelModel();
        // A null model leaves both flags at their default of 0.
        if (channelModel != null) {
            isTeamData = channelModel.isTeamData;
            isPlayerData = channelModel.isPlayerData;
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLogger.debug("onActivityCreated");
    }

    private void initViews(View root) {
        // Only these two host kinds supply the sub-channel id here; for any other host mChannelId
        // stays 0 until requestData or requestEventList sets it.
        if (getActivity() instanceof ChannelHomeActivity) {
            mChannelId = ((ChannelRalreRenActivity) getActivity()).getSubChannelId();
        } else if (getActivity() instanceof AmericaCupChannelActivity) {
            mChannelId = ((ChannelRalreRenActivity) getActivity()).getSubChannelId();
        }
        mPageGridView = (PageGridView) root.findViewById(R.id.ralreren_event_gridview);
        mDataErrorView = (DataErrorView) root.findViewById(R.id.tv_data_error_view);
        tabParent = (LinearLayout) root.findViewById(R.id.event_data_tabs);
        mDataErrorView.setErrorListener(this);
        mIntegralListView = (ListView) root.findViewById(R.id.integral_list);
        mUserPrompt = (ScaleTextView) root.findViewById(R.id.tv_user_prompt);
        mHeader = root.findViewById(R.id.list_header);
        // Pressing up from the points list moves focus back to the points tab.
        mIntegralListView.setNextFocusUpId(R.id.event_data_integral);
        mTabs[0] = (TextView) root.findViewById(R.id.event_data_integral);// 积分
        mTabs[1] = (TextView) root.findViewById(R.id.event_data_shooter);// 射手
        mTabs[2] = (TextView) root.findViewById(R.id.event_data_assists);// 助攻
        // Pressing up from any data tab returns focus to the channel title tabs.
        mTabs[0].setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
        mTabs[1].setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
        mTabs[2].setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
        // Key listeners are set only on the outer tabs: the left-key one on the first and the
        // right-key one on the last.
        mTabs[0].setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
        mTabs[2].setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        setTabSelected();
    }

    @Override
    public void retry() {
        // Refocuses the current tab and reloads the same list for the last stored channel id.
        mTabs[mSelectedType].requestFocus();
        requestEventList(mSelectedType, mChannelId);
    }

    private void setTabSelected() {
        // Each listener captures its own index and view, so the order of the loop has no effect.
        for (int i = mTabs.length - 1; i >= 0; i--) {
            final TextView textView = mTabs[i];
            final int position = i;
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicking the tab that is already selected does nothing, so no duplicate
                    // request or report is sent.
                    if (mSelectedType != position) {
                        // Arms the one-time skip in onItemSelected before the new list arrives.
                        mNotSelectedFlag = true;
                        mSelectedType = position;
                        requestEventList(mSelectedType, mChannelId);

                        // 高亮当前选中的标签
                        textView.setTextColor(getResources().getColor(R.color.select_text_color));
                        textView.setBackgroundDrawable(getResources().getDrawable(
                                R.drawable.ralreren_shape_grid_press));
                        ChannelTabsView tabsView = (ChannelTabsView) getActivity().findViewById(R.id.ralreren_channel_title_tabs_view);
                        // Pressing down from the current title tab now lands on the clicked data
                        // tab.
                        tabsView.getSelectedTabView().setNextFocusDownId(textView.getId());

                        mLogger.info("tabView = " + String.valueOf(textView));
                        // Every other tab is reset to the normal look, so exactly one tab stays
                        // highlighted after a click.
                        for (int j = 0; j < mTabs.length; j++) {
                            if (position != j) {
                                mTabs[j].setBackgroundDrawable(getResources().getDrawable(
                                        R.drawable.ralreren_shape_grid_normal));
                                mTabs[j].setTextColor(getResources().getColor(R.color.white));
                            }
                        }
                        // 上报点击事件
                        reportTabClickEvent(position);
                    }
                }
            });
        }
    }

    private void reportTabClickEvent(int position) {
        // Only non-normal pages such as TYPE_CUP report; each of the three positions adds its
        // tabName before reporting, and any other position reports nothing.
        if (type != TYPE_NORMAL) {
            // 统计数据页面
            Event event = new Event("tab_click_pageData");
            event.addProp("channelid", mChannelId + "");
            switch (position) {
                case INTEGRAL_LIST_TYPE:
                    // 积分
                    event.addProp("tabName", "jifen");
                    EventReporter.getInstance().reportEvent(event);
                    break;
                case SHOOTER_LIST_TYPE:
                    // 射手
                    event.addProp("tabName", "sheshou");
                    EventReporter.getInstance().reportEvent(event);
                    break;
                case ASSIST_LIST_TYPE:
                    // 助攻
                    event.addProp("tabName", "zhugong");
                    EventReporter.getInstance().reportEvent(event);
                    break;
            }
        }
    }

    /**
     * Maps mSelectedType to a content type: 2 gives ASSIST_TYPE, 1 gives SHOOTER_TYPE, and 0 or
     * any other value falls back to INTEGRAL_TYPE.
     */
    private long getListType() {
        long contentType = INTEGRAL_TYPE;
        switch (mSelectedType) {
            case ASSIST_LIST_TYPE:
                contentType = ASSIST_TYPE;
                break;
            case SHOOTER_LIST_TYPE:
                contentType = SHOOTER_TYPE;
                break;
            default:
                contentType = INTEGRAL_TYPE;
                break;
        }
        return contentType;
    }

    @Override
    public void requestData(ChannelModel.SubModel subChannelModel) {
        // A null sub-model is ignored; otherwise the current tab is reloaded for the sub-model's
        // resource id.
        if (subChannelModel != null) {
            requestEventList(mSelectedType, subChannelModel.getResourceId());
        }
    }

    /**
     * listType drives the focus link and the stale-reply check, but the content type comes from
     * getListType(), which reads mSelectedType; retry, tab clicks and requestData all pass
     * mSelectedType, so both agree.
     */
    public void requestEventList(final int listType, long channerlId) {
        TvLogger.error(TAG, "listType = " + listType);
        // Stored before the call so retry and later tab clicks reuse this channel.
        mChannelId = channerlId;
        ChannelTabsView tabsView = (ChannelTabsView) getActivity().findViewById(R.id.ralreren_channel_title_tabs_view);
        // listType indexes mTabs, so it must be 0 to 2.
        tabsView.getSelectedTabView().setNextFocusDownId(mTabs[listType].getId());
        SportsTVApi.getInstance().getEventDataList(TAG, channerlId, getListType(), new ApiCallback<ApiBeans.EventDataListObject>() {
            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.EventDataListObject result) {
                // Drops a reply that is no longer current: if tab 1 is requested and the user
                // clicks tab 2 before the reply arrives, the tab-1 reply sees mSelectedType 2 and
                // returns here.
                if (listType != mSelectedType) {
                    return;
                }
                final EventDataListModel eventDataListModel = result.data;
                mDataErrorView.hide();

                mLogger.debug("requestEventList onResponse");
                // Null data or an empty list shows the empty state, leaving both lists hidden as
                // showDataLoading set them.
                if (eventDataListModel == null || CollectionUtils.size(result.data.getLists()) <= 0) {
                    showDataEmptyView();
                    mLogger.debug("requestEventList  ====end====");
                    return;
                }
                mLogger.debug("requestEventList size = " + CollectionUtils.size(result.data.getLists()));
                // A reply for a tab that is no longer selected is dropped above, so the branch
                // matches the tab that made the request.
                if (mSelectedType == INTEGRAL_LIST_TYPE) {
                    mLogger.debug("requestEventList integral_list_type success");
                    mIntegralListView.setVisibility(View.VISIBLE);
                    mHeader.setVisibility(View.VISIBLE);
                    // At least one item is present here, which generateIntegralList needs because
                    // it reads the first item.
                    List<CompetitorModel> dataList = generateIntegralList(result.data.getLists());
                    mLogger.info("分组后dataList size = " + CollectionUtils.size(dataList));
                    if (mIntegralAdapter == null) {
                        mIntegralAdapter = new IntegralAdapter(RalreRenApplication.getApplication(), dataList, "dataFragment", isEnterTeamPage);
                    } else {
                        mIntegralAdapter.setDataList(dataList);
                    }
                    // The adapter is set again even when reused, so the list rebinds to the new
                    // data.
                    mIntegralListView.setAdapter(mIntegralAdapter);
                } else if (mSelectedType == ASSIST_LIST_TYPE) {
                    mLogger.debug("requestEventList assist_list_type success");
                    mPageGridView.setVisibility(View.VISIBLE);
                    if (mAdapter == null) {
                        // Shooter and assist lists share one grid adapter; it is created once per
                        // view and later replies only swap its data and list type.
                        mAdapter = new ChannelEventDatListAdapter(RalreRenApplication.getApplication(), result.data.getLists(), mSelectedType,
                                mPageGridView, isPlayerData, mUserPrompt);
                        // The full model is given only when the adapter is first built; later
                        // replies pass just the list and the list type.
                        mAdapter.setEventDataListModel(eventDataListModel);
                    } else {
                        mAdapter.setDataList(result.data.getLists());
                        mAdapter.setListType(mSelectedType);
                    }
                    mPageGridView.setAdapter(mAdapter);

                } else if (mSelectedType == SHOOTER_LIST_TYPE) {
                    mLogger.debug("requestEventList shooter_list_type success");
                    mPageGridView.setVisibility(View.VISIBLE);
                    if (mAdapter == null) {
                        mAdapter = new ChannelEventDatListAdapter(RalreRenApplication.getApplication(), result.data.getLists(), mSelectedType,
                                mPageGridView, isPlayerData, mUserPrompt);
                        mAdapter.setEventDataListModel(eventDataListModel);
                    } else {
                        mAdapter.setDataList(result.data.getLists());
                        mAdapter.setListType(mSelectedType);
                    }
                    mPageGridView.setAdapter(mAdapter);
                }
                mLogger.debug("requestEventList  ====end====");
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

    /**
     * Hides the header and both lists before the request so rows from the previous tab are not
     * shown while loading.
     */
    private void showDataLoading() {
        mHeader.setVisibility(View.GONE);
        mPageGridView.setVisibility(View.GONE);
        mIntegralListView.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    private void showDataErrorView() {
        mLogger.debug("requestEventList is Error");
        mPageGridView.setVisibility(View.GONE);
        mHeader.setVisibility(View.GONE);
        mIntegralListView.setVisibility(View.GONE);
        // The retry button's up focus goes to the current tab so the user can switch tabs from the
        // error state.
        mDataErrorView.showStatusView(102);
        mDataErrorView.setRetryButtonNextUpFocusViewId(mTabs[mSelectedType].getId());
    }

    private void showDataEmptyView() {
        mLogger.debug("requestEventList is Empty");
        mPageGridView.setVisibility(View.GONE);
        mIntegralListView.setVisibility(View.GONE);
        mHeader.setVisibility(View.GONE);
        // Unlike the error state, the retry button's focus link is left unchanged here.
        mDataErrorView.showStatusView(100);
    }

    /**
     * 在数据列表中插入分组名
     */
    private List<CompetitorModel> generateIntegralList(List<CompetitorModel> orignDataList) {
        // 需要增加分组类型数据
        String groupName = orignDataList.get(0).getGroup();// 请确保接口第一条数据都会有group字段
        // Walks the list once in order and inserts a header model each time the group changes,
        // starting from the first item's group. For items in groups A, A, B the result is header
        // A, A1, A2, header B, B1. If the first item's group is empty, the input list itself is
        // returned with no headers, even when later items have groups. The list must not be empty,
        // since get(0) is read first.
        List<CompetitorModel> dataList = orignDataList;
        if (!StringUtils.isEmpty(groupName)) {
            dataList = new ArrayList<CompetitorModel>();
            dataList.add(0, new CompetitorModel(groupName));
            for (int i = 0; i < orignDataList.size(); i++) {
                CompetitorModel model = orignDataList.get(i);
                // Any change, including to null, starts a new header, so a group split over
                // separate runs gets one header per run.
                if (groupName.equals(model.getGroup())) {
                    dataList.add(model);
                } else {
                    groupName = model.getGroup();
                    dataList.add(new CompetitorModel(groupName));
                    dataList.add(model);
                    mLogger.info("groupName is change to " + groupName);
                }
            }
        }
        return dataList;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first selection after a tab click is skipped and the flag cleared; only later
        // selections move the focus frame and update the team highlight.
        if (!mNotSelectedFlag) {
            TvLogger.info("onItemFocusChange", "已经触发刷新机制");
            if (focusView == null) {
                // The first call looks up the focus view from the row; later calls move that same
                // view onto the newly selected row.
                focusView = FocusViewUtil.findFocusView(view);
            } else {
                focusView.setFocusView(view);// 让view保持选中的状态
            }
            /*
             * 球队页面积分列表更换自己所属球队
             */
            if(isEnterTeamPage && mSelectedType == INTEGRAL_LIST_TYPE && mIntegralAdapter != null) {
                // Rows whose adapter view type is 1 are marked selected; any other row hides the
                // user tip.
                if(mIntegralAdapter.getItemViewType(position) == 1) {
                    mIntegralAdapter.changeSelected(position);
                }else {
                    mIntegralAdapter.hiddenUserTip();
                }
            }
        } else {
            mNotSelectedFlag = false;
            TvLogger.info("onItemFocusChange", "没有触发刷新机制");
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached here and removed in onPause, so no list or retry callbacks reach
        // the fragment while it is paused.
        mDataErrorView.setErrorListener(this);
        mIntegralListView.setOnItemSelectedListener(this);
        mIntegralListView.setOnItemClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mDataErrorView.setErrorListener(null);
        mIntegralListView.setOnItemSelectedListener(null);
        mIntegralListView.setOnItemClickListener(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The next view created starts on the points tab.
        mSelectedType = 0;

        // Cancels pending requests tagged with TAG so no reply reaches the destroyed views.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        // Forces the next view to build a new grid adapter bound to its new PageGridView.
        mAdapter = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears all queued callbacks and messages on the handler returned by getHander().
        getHander().removeCallbacksAndMessages(null);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks act only on the points list in team-page mode, once its adapter has been built.
        if(mSelectedType == INTEGRAL_LIST_TYPE && mIntegralAdapter != null && isEnterTeamPage) {
            mIntegralAdapter.handClickEvent(getActivity(),position);
        }
    }
}
