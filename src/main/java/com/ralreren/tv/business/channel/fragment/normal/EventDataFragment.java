/*
 * Shows a channel's event statistics under three tabs: standings, scorers and assists. Tab clicks,
 * retries and the host's requestData all go through requestEventList. It asks SportsTVApi for the
 * list code of the selected tab. The response fills either the grouped standings ListView or the
 * paged grid for scorers and assists, and loading, error and empty states are shown in
 * DataErrorView. mSelectedType is the state shared by the tab buttons, the list code sent, the
 * stale-response check and the focus links. The host activity must be a ChannelRalreRenActivity
 * whose layout contains ralreren_channel_title_tabs_view.
 */
package com.ralreren.tv.business.channel.fragment.normal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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

public class EventDataFragment extends BaseChannelFragment implements AdapterView.OnItemClickListener,AdapterView.OnItemSelectedListener, DataErrorView.DataErrorListener {

    /**
     * Used both as the log tag and as the request tag, so onDestroyView can cancel every request
     * this fragment started.
     */
    private final String TAG = "EventDataFragment";
    private ListView mIntegralListView;
    private PageGridView mPageGridView;
    private View mHeader;
    private ScaleTextView mUserPrompt;
    private IntegralAdapter mIntegralAdapter;
    private ChannelEventDatListAdapter mAdapter;
    /**
     * Focus frame found lazily on the first item selection and then moved from item to item.
     */
    private AbsFocusView focusView = null;

    public final static int TYPE_NORMAL = 0;
    public final static int TYPE_CUP = 1;
    private DataErrorView mDataErrorView;
    /**
     * Set by a tab click so that the next list selection does not move the focus frame;
     * onItemSelected clears it.
     */
    private boolean mNotSelectedFlag;
    /**
     * Number of tabs; mTabs indexes 0 to 2 match INTEGRAL_LIST_TYPE, SHOOTER_LIST_TYPE and
     * ASSIST_LIST_TYPE.
     */
    private final int EVENT_DATA_TYPE = 3;
    private TextView[] mTabs = new TextView[EVENT_DATA_TYPE];
    /**
     * Set in initViews only for the two host types checked there, and otherwise stays 0 until
     * requestData or requestEventList stores a channel id.
     */
    private long mChannelId;
    /**
     * Index of the current tab, 0 to 2, and the value every response is checked against.
     */
    private int mSelectedType;
    private boolean isEnterTeamPage;
    /**
     * Copied from the host's super channel model in onCreateView; isPlayerData is passed to the
     * grid adapter.
     */
    public int isTeamData;
    public int isPlayerData;

    /**
     * Server list codes that getListType sends for the tab indexes below.
     */
    private final int INTEGRAL_TYPE = 100162000;
    private final int SHOOTER_TYPE = 100160000;
    private final int ASSIST_TYPE = 100161000;

    private final int INTEGRAL_LIST_TYPE = 0;
    private final int SHOOTER_LIST_TYPE = 1;
    private final int ASSIST_LIST_TYPE = 2;

    private TvLogger mLogger = new TvLogger(TAG);
    /**
     * From the "type" argument; a nonzero value turns on tab-click reporting in
     * reportTabClickEvent.
     */
    private int type = 0;

    /**
     * Carries both values in the arguments Bundle so onCreate reads them back, including after the
     * system recreates the fragment.
     */
    public static EventDataFragment newInstance(int type, boolean isEnterTeamPage) {
        Bundle bundle = new Bundle();
        EventDataFragment eventDataFragment = new EventDataFragment();
        bundle.putInt("type", type);
        bundle.putBoolean("isEnterTeamPage", isEnterTeamPage);
        eventDataFragment.setArguments(bundle);
        return eventDataFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            // Defaults to false, which leaves out the focus listener on the standings list and all
            // tip and click handling on it.
            isEnterTeamPage = getArguments().getBoolean("isEnterTeamPage", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLogger.debug("onCreateView");
        View view = inflater.inflate(R.layout.ralreren_fragment_event_data, container, false);
        initViews(view);
        // Assumes the host activity is a ChannelRalreRenActivity; any other host throws a
        // ClassCastException here.
        ChannelModel superChannelModel = ((ChannelRalreRenActivity) getActivity()).getSuperChannelModel();
        // If the host has no super channel model, both flags keep their default of 0.
        if(null != superChannelModel) {
            isTeamData = superChannelModel.isTeamData;
            isPlayerData = superChannelModel.isPlayerData;
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLogger.debug("onActivityCreated");
    }

    private void initViews(View view) {
        if (getActivity() instanceof ChannelHomeActivity) {
            mChannelId = ((ChannelRalreRenActivity) getActivity()).getSubChannelId();
        } else if (getActivity() instanceof AmericaCupChannelActivity) {
            mChannelId = ((ChannelRalreRenActivity) getActivity()).getSubChannelId();
        }
        mPageGridView = (PageGridView) view.findViewById(R.id.ralreren_event_gridview);
        mDataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
        mDataErrorView.setErrorListener(this);

        mIntegralListView = (ListView) view.findViewById(R.id.integral_list);
        mUserPrompt = (ScaleTextView) view.findViewById(R.id.tv_user_prompt);
        mHeader = view.findViewById(R.id.list_header);
        // Pressing up from the standings list goes to the first tab.
        mIntegralListView.setNextFocusUpId(R.id.event_data_integral);

        // 底部栏
        mTabs[0] = (TextView) view.findViewById(R.id.event_data_integral);
        mTabs[1] = (TextView) view.findViewById(R.id.event_data_shooter);
        mTabs[2] = (TextView) view.findViewById(R.id.event_data_assists);
        // Up from any tab returns focus to the channel title tabs.
        mTabs[0].setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
        mTabs[1].setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
        mTabs[2].setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
        // The outer tabs stop left and right key presses so focus does not leave the tab row
        // sideways.
        mTabs[0].setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
        mTabs[2].setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        setTabSelected();

        // Only the team-page variant shows a tip on the standings list: losing focus hides it, and
        // gaining focus re-enables tips and selects row 0.
        if (isEnterTeamPage) {
            mIntegralListView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus == false && mIntegralAdapter != null){
                        mIntegralAdapter.hiddenUserTip();
                        isNeedShowTip = false;
                    } else {
                        isNeedShowTip = true;
                        if (mIntegralAdapter != null) {
                            mIntegralAdapter.changeSelected(0);
                        }
                        mLogger.info("onFocusChange ---");
                    }
                }
            });
        }
    }

    @Override
    public void retry() {
        // Focus goes back to the current tab before the request, and the stored channel id is
        // reused.
        mTabs[mSelectedType].requestFocus();
        requestEventList(mSelectedType, mChannelId);
    }

    private void setTabSelected() {
        // Each listener keeps its own tabIndex copy, so a click on tab 1 sets mSelectedType to 1
        // whatever the loop order.
        for (int i = mTabs.length - 1; i >= 0; i--) {
            final TextView tabView = mTabs[i];
            final int tabIndex = i;
            tabView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking the tab that is already selected does nothing, so no duplicate
                    // request or report is sent.
                    if (mSelectedType != tabIndex) {
                        mSelectedType = tabIndex;
                        requestEventList(mSelectedType, mChannelId);
                        tabView.setTextColor(getResources().getColor(R.color.select_text_color));

                        // The list will fire a selection for its new data; this flag makes
                        // onItemSelected skip moving the focus frame that one time.
                        mNotSelectedFlag = true;
                        isNeedShowTip = false;
                        tabView.setBackgroundDrawable(getResources().getDrawable(R.drawable.ralreren_shape_grid_press));
                        ChannelTabsView channelTabsView = (ChannelTabsView) getActivity().findViewById(R.id.ralreren_channel_title_tabs_view);
                        View indicator = channelTabsView.getSelectedTabView();
                        // Down from the selected title tab now lands on the chosen data tab.
                        indicator.setNextFocusDownId(tabView.getId());
                        mLogger.info("tabView = " + tabView);
                        // Resets the look of the other two tabs so only the clicked one shows as
                        // pressed.
                        for (int i = 0; i < mTabs.length; i++) {
                            if (tabIndex != i) {
                                mTabs[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.ralreren_shape_grid_normal));
                                mTabs[i].setTextColor(getResources().getColor(R.color.white));
                            }
                        }
                        reportTabClickEvent(tabIndex);
                    }
                }
            });
        }
    }

    private void reportTabClickEvent(int tabIndex) {
        // Reports only when the fragment was created with a nonzero type; any index outside 0 to 2
        // sends nothing.
        if (0 != type) {
            Event event = new Event("tab_click_pageData");
            event.addProp("channelid", "" + mChannelId);
            switch (tabIndex) {
                case INTEGRAL_LIST_TYPE:
                    event.addProp("tabName", "jifen");
                    EventReporter.getInstance().reportEvent(event);
                    break;
                case SHOOTER_LIST_TYPE:
                    event.addProp("tabName", "sheshou");
                    EventReporter.getInstance().reportEvent(event);
                    break;
                case ASSIST_LIST_TYPE:
                    event.addProp("tabName", "zhugong");
                    EventReporter.getInstance().reportEvent(event);
                    break;

            }
        }
    }

    /**
     * Maps mSelectedType to its server code; any other index falls back to the standings code.
     * Example: index 1 gives SHOOTER_TYPE, 100160000.
     */
    private long getListType() {
        long dataListType = INTEGRAL_TYPE;
        switch (mSelectedType) {
            case INTEGRAL_LIST_TYPE:
                dataListType = INTEGRAL_TYPE;
                break;
            case SHOOTER_LIST_TYPE:
                dataListType = SHOOTER_TYPE;
                break;
            case ASSIST_LIST_TYPE:
                dataListType = ASSIST_TYPE;
                break;
        }
        return dataListType;
    }

    @Override
    public void requestData(ChannelModel.SubModel subModel) {
        if (subModel != null) {
            // A new channel clears the tip flag, so the first list selection after the data loads
            // shows no tip.
            isNeedShowTip = false;
            requestEventList(mSelectedType, subModel.getResourceId());
        }
    }

    /**
     * Stores the channel id and points the title tab's down focus at the tab for listType before
     * sending the request. The code sent comes from getListType, so it follows mSelectedType.
     */
    public void requestEventList(final int listType, long channelId) {
        TvLogger.error(TAG, "listType = " + listType);
        mChannelId = channelId;
        ChannelTabsView channelTabsView = (ChannelTabsView) getActivity().findViewById(R.id.ralreren_channel_title_tabs_view);
        View indicator = channelTabsView.getSelectedTabView();
        indicator.setNextFocusDownId(mTabs[listType].getId());

        SportsTVApi.getInstance().getEventDataList(TAG, channelId, getListType(), new ApiCallback<ApiBeans.EventDataListObject>() {
            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.EventDataListObject response) {
                // Drops a response for a tab the user has already left, so a slow reply cannot
                // overwrite the current tab's list.
                if (listType != mSelectedType) {
                    return;
                }
                EventDataListModel data = response.data;
                mDataErrorView.hide();
                mLogger.debug("requestEventList onResponse");
                // A response whose data is null or has an empty list shows the empty view.
                if (data != null && CollectionUtils.size(response.data.getLists()) > 0) {
                    mLogger.debug("requestEventList size = " + CollectionUtils.size(response.data.getLists()));
                    // A response for a tab that is no longer selected is dropped above, so the
                    // branch matches the tab that made the request.
                    if (mSelectedType == INTEGRAL_LIST_TYPE) {
                        mLogger.debug("requestEventList integral_list_type success");

                        // 显示积分列表
                        mIntegralListView.setVisibility(View.VISIBLE);
                        mHeader.setVisibility(View.VISIBLE);
                        List<CompetitorModel> dataList = generateIntegralList(response.data.getLists());
                        mLogger.info("分组后dataList size = " + CollectionUtils.size(dataList));
                        // A new adapter is built for every standings response, over the list with
                        // group header rows added.
                        mIntegralAdapter = new IntegralAdapter(RalreRenApplication.getApplication(), dataList, "dataFragment", isEnterTeamPage);
                        mIntegralListView.setAdapter(mIntegralAdapter);
                    }
                    else if (mSelectedType == ASSIST_LIST_TYPE){
                        mLogger.debug("requestEventList assist_list_type success");
                            // 显示射手和助攻榜
                            mPageGridView.setVisibility(View.VISIBLE);
                            // Scorers and assists share one grid adapter. It is built once with
                            // the full response model, and later responses only swap its list and
                            // list type. onDestroyView clears it so a new view gets a new adapter.
                            if (mAdapter == null) {
                                mAdapter = new ChannelEventDatListAdapter(RalreRenApplication.getApplication(), response.data.getLists(), mSelectedType, mPageGridView, isPlayerData, mUserPrompt);
                                mAdapter.setEventDataListModel(data);
                            } else {
                                mAdapter.setDataList(response.data.getLists());
                                mAdapter.setListType(mSelectedType);
                            }

                            // Setting the adapter again makes the grid take the new data even when
                            // the same adapter object is reused.
                            mPageGridView.setAdapter(mAdapter);
                    }
                    else if (mSelectedType == SHOOTER_LIST_TYPE){
                        mLogger.debug("requestEventList shooter_list_type success");
                        mPageGridView.setVisibility(View.VISIBLE);
                        if (mAdapter == null) {
                            mAdapter = new ChannelEventDatListAdapter(RalreRenApplication.getApplication(), response.data.getLists(), mSelectedType, mPageGridView, isPlayerData, mUserPrompt);
                            mAdapter.setEventDataListModel(data);
                        } else {
                            mAdapter.setDataList(response.data.getLists());
                            mAdapter.setListType(mSelectedType);
                        }
                        mPageGridView.setAdapter(mAdapter);
                    }
                } else {
                    showDataEmptyView();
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
     * Hides all three content views so only the loading state is visible until a callback replaces
     * it.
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
        mDataErrorView.showStatusView(102);
        // Up from the retry button goes to the current tab.
        mDataErrorView.setRetryButtonNextUpFocusViewId(mTabs[mSelectedType].getId());
    }

    private void showDataEmptyView() {
        mLogger.debug("requestEventList is Empty");
        mPageGridView.setVisibility(View.GONE);
        mIntegralListView.setVisibility(View.GONE);
        mHeader.setVisibility(View.GONE);
        // The empty state leaves the retry button's up focus as it was.
        mDataErrorView.showStatusView(100);
    }

    /**
     * 加入分组名
     * @param list
     */
    private List<CompetitorModel> generateIntegralList(List<CompetitorModel> list) {
        // Reads item 0, so the list must not be empty; requestEventList calls this only after
        // checking that its size is above 0. If the first group name is empty, the list is
        // returned unchanged.
        String groupName = list.get(0).getGroup();
        if(!StringUtils.isEmpty(groupName)) {
            List<CompetitorModel> newList = new ArrayList<CompetitorModel>();
            newList.add(0, new CompetitorModel(groupName));
            CompetitorModel competitorModel;
            // Adds a header row each time the group changes from the previous item. Example:
            // groups A, A, B give header A, A1, A2, header B, B1. Groups A, B, A give a second
            // header A, because only neighbours are compared.
            for(int i = 0; i  < list.size(); i++) {
                competitorModel = list.get(i);
                if(!groupName.equals(competitorModel.getGroup())) {
                    groupName = competitorModel.getGroup();
                    newList.add(new CompetitorModel(groupName));
                    newList.add(competitorModel);
                    mLogger.info("groupName is change to " + groupName);
                } else{
                    newList.add(competitorModel);
                }
            }
            return newList;
        }
        return list;
    }

    @Override
    public void onResume() {
        super.onResume();
        // List and retry listeners stay attached only while resumed and are removed again in
        // onPause.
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
        // Reset so a recreated view starts on the standings tab, matching the tab the request code
        // will name.
        mSelectedType = 0;
        // Cancels pending requests tagged with TAG so callbacks do not reach views that are being
        // torn down.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        mIntegralListView.setOnFocusChangeListener(null);
        mAdapter = null;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending message and callback from the base class handler so none runs
        // after destruction.
        getHander().removeCallbacksAndMessages(null);
    }

    /**
     * Turned off by tab clicks, requestData and the list losing focus, and turned back on after
     * each selection and on focus gain. This skips the tip for the first selection after new data
     * loads.
     */
    private boolean isNeedShowTip;

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The first selection after a tab click only clears the flag; later ones create the focus
        // frame or move it to the selected row.
        if(mNotSelectedFlag) {
            mNotSelectedFlag = false;
        } else {
            if (focusView == null) {
                focusView = FocusViewUtil.findFocusView(view);
            } else {
                focusView.setFocusView(view);
            }
        }

        TvLogger.info("onItemFocusChange", "isNeedShowTip = " + isNeedShowTip);
        // With tips on and the standings tab current, rows of view type 1 get the tip and other
        // rows, such as group headers, hide it.
        if (isEnterTeamPage) {
            if (isNeedShowTip && mSelectedType == INTEGRAL_LIST_TYPE && mIntegralAdapter != null) {
                if (mIntegralAdapter.getItemViewType(position) == 1) {
                    mIntegralAdapter.changeSelected(position);
                } else {
                    mIntegralAdapter.hiddenUserTip();
                }
            }
            isNeedShowTip = true;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks act only on the standings tab of the team-page variant; the adapter handles the
        // position, which includes header rows.
        if (mSelectedType == INTEGRAL_LIST_TYPE && mIntegralAdapter != null && isEnterTeamPage) {
            mIntegralAdapter.handClickEvent(getActivity(), position);
        }
    }
}
