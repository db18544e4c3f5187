/*
 * Shows a schedule for one sub-channel as a horizontal gallery of rounds or dates above a paged
 * grid of episodes, with arrows that mark more pages. Loading starts in getDataFromServer, which
 * picks a path by scheduleType: type 0 asks for round info and builds labels "1" to fullRound, and
 * type 1 asks for a list of start dates. Either response fills the gallery, selects the current
 * entry and posts REQUEST_SCHEDULE_TABLE, whose case in handleFragmentMessage fetches that entry's
 * table. The table callback sorts the entries into dataList and builds a new HallAdapter on it.
 * Loading, error and empty states hide the grid container behind DataErrorView.
 */
package com.ralreren.tv.business.channel2.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.base.d;
import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.adapter.RoundAdapter;
import com.ralreren.tv.business.channel2.impl.NavigationFragmentImpl;
import com.ralreren.tv.business.hall.adapter.HallAdapter;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChannelDetailScheduleFragmentOld extends d implements
        AdapterView.OnItemSelectedListener, PageGridView.a_2, NavigationFragmentImpl,
        DataErrorView.DataErrorListener {

    /**
     * TAG is passed with every API request here and to cancelRequest, so a cancel reaches this
     * fragment's requests by the same tag.
     */
    private final String TAG = ChannelDetailScheduleFragmentOld.class.getSimpleName();

    /**
     * Message codes sent through getHander(); only REQUEST_SCHEDULE_TABLE does work in
     * handleFragmentMessage.
     */
    private final int MSG_SET_FOCUS_VIEW = 3222;
    private final int REQUEST_SCHEDULE_TABLE = 3223;

    /**
     * mChannelId stays 0 when no arguments were set, and getDataFromServer then requests nothing.
     */
    private long mChannelId;
    /**
     * Holds the selected gallery label: a round number as text for type 0, which is parsed with
     * Integer.parseInt when requested, or a server date string for type 1.
     */
    private String mCurrentRound;
    private RoundAdapter mRoundAdapter;

    private ImageView ivLeftArrow, ivRightArrow;
    private HallAdapter mAdapter;

    /**
     * dataList is the list each HallAdapter is built on. It is cleared and refilled in place on
     * every table response and set to null in onDestroy.
     */
    private ArrayList<EpisodeModel> dataList = new ArrayList<EpisodeModel>();

    private Gallery mGallery;

    private PageGridView mPageGridView;
    private DataErrorView mDataErrorView;
    private View mContainer;
    /**
     * mSelectPosition indexes roundList. It keeps its previous value when the current round or
     * date is not in the list.
     */
    private int mSelectPosition = 0;
    private List<String> roundList;
    private com.ralreren.common.c.a_2 mLogger = new com.ralreren.common.c.a_2(TAG);
    /**
     * firstIn lets the first gallery selection pass without a request. isLoadedData turns true on
     * data, error and empty alike, so showing the fragment again does not refetch on its own.
     */
    private boolean firstIn, isLoadedData;
    // 0: schedule by round, 1: schedule by date
    private int scheduleType;

    public ChannelDetailScheduleFragmentOld() {
    }

    /**
     * The keys written here are the ones onCreate reads back. The bare constructor leaves the
     * channel id at 0, which blocks every request.
     */
    public static ChannelDetailScheduleFragmentOld getInstance(long channelId, int type) {
        ChannelDetailScheduleFragmentOld fragment = new ChannelDetailScheduleFragmentOld();
        Bundle bundle = new Bundle();
        bundle.putLong("subChannelId", channelId);
        bundle.putInt("scheduleType", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.a(TAG);
        mLogger.e("onCreate");
        isLoadedData = false;
        // Without arguments, mChannelId and scheduleType both keep their default of 0.
        Bundle bundle = getArguments();
        if (bundle != null) {
            mChannelId = bundle.getLong("subChannelId");
            scheduleType = bundle.getInt("scheduleType");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        mLogger.e("onStart");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLogger.e("onCreateView");
        View view = inflater.inflate(R.layout.ralreren_fragment_tournament_table, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        mGallery = (Gallery)view.findViewById(R.id.tournament_round_gallery);
        mPageGridView = (PageGridView)view.findViewById(R.id.ralreren_channel_tournament_gridview);
        mContainer = view.findViewById(R.id.tournament_table_container);
        mDataErrorView = (DataErrorView)view.findViewById(R.id.tv_data_error_view);
        ivLeftArrow = (ImageView)view.findViewById(R.id.image_left_arrow);
        ivRightArrow = (ImageView)view.findViewById(R.id.image_right_arrow);
        mDataErrorView.setErrorListener(this);
        mPageGridView.setListener(this);
        mGallery.setOnItemSelectedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLogger.e("onViewCreated:");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Set before any gallery selection can arrive, so the first selection after the adapter is
        // filled counts as the initial one.
        firstIn = true;
        com.ralreren.common.c.a_2.a(TAG, "onActivityCreated");
        super.onActivityCreated(savedInstanceState);
    }

    public void requestRoundInfo(long channelId) {
        com.ralreren.common.c.a_2.a(TAG, "requestRoundInfo ===start===");
        // On a response with data, the round counts become gallery labels and a table request for
        // the current round follows; error and empty responses swap in the status views.
        SportsTVApi.getInstance().getRoundInfo(TAG, channelId,
                new com.ralreren.common.volley.a.a_2<ApiBeans.RoundDataModel>() {
                    @Override
                    public void onLoading() {
                        showDataLoading();
                    }

                    @Override
                    public void onResponse(ApiBeans.RoundDataModel roundModel) {
                        if (roundModel.data != null) {
                            // The response is accepted only when both counts are positive and the
                            // current round does not exceed the total. For example, fullRound 5
                            // and currentRound 3 give labels "1" to "5", mCurrentRound "3" and
                            // mSelectPosition 2; currentRound 6 with fullRound 5 shows the empty
                            // view instead.
                            if (roundModel.data.getFullRound() > 0
                                    && roundModel.data.getCurrentRound() > 0
                                    && roundModel.data.getFullRound() >= roundModel.data
                                    .getCurrentRound()) {
                                mLogger.e("requestScheduleTable fullRound = "
                                        + roundModel.data.getFullRound());
                                mLogger.e("requestScheduleTable mCurrentRound = "
                                        + roundModel.data.getCurrentRound());
                                mCurrentRound = roundModel.data.getCurrentRound() + "";
                                roundList = new ArrayList<String>();
                                for (int i = 1; i <= roundModel.data.getFullRound(); i++) {
                                    roundList.add(i + "");
                                }
                                if (roundList.contains(mCurrentRound)) {
                                    mSelectPosition = roundList.indexOf(mCurrentRound);
                                }
                                // The first successful response creates the adapter and reveals
                                // the gallery. Later responses, such as after retry, reuse the
                                // adapter and only swap its list and selected index.
                                if (mRoundAdapter == null) {
                                    mRoundAdapter = new RoundAdapter(RalreRenApplication.getApplication(), scheduleType, roundList, mSelectPosition);
                                    mGallery.setVisibility(View.VISIBLE);
                                    mGallery.setAdapter(mRoundAdapter);
                                    mGallery.setSelection(mSelectPosition);
                                } else {
                                    mRoundAdapter.setDataList(roundList);
                                    mRoundAdapter.setSelected(mSelectPosition);
                                    mRoundAdapter.notifyDataSetChanged();
                                    mGallery.setSelection(mSelectPosition);
                                }
                                // The table request goes through the message queue, where
                                // handleFragmentMessage calls requestScheduleTable with the
                                // mCurrentRound just set.
                                getHander().sendEmptyMessage(REQUEST_SCHEDULE_TABLE);
                            } else {
                                showDataEmptyView();
                            }
                        }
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

    private void requestDateList(long channelId) {
        // The date path mirrors requestRoundInfo: the server's start dates become the labels and
        // locationDate marks the entry to select. Gallery spacing is set only when the adapter is
        // first created.
        SportsTVApi.getInstance().getScheduleDateList(TAG, channelId,
                new com.ralreren.common.volley.a.a_2<ApiBeans.ScheduleDateList>() {
                    @Override
                    public void onLoading() {
                        showDataLoading();
                    }

                    @Override
                    public void onResponse(ApiBeans.ScheduleDateList list) {
                        if (list.data != null) {
                            if (list.data.getStartDates() != null
                                    && list.data.getStartDates().size() > 0) {
                                roundList = list.data.getStartDates();
                                mCurrentRound = list.data.getLocationDate();
                                // When locationDate is absent from the list, the previous
                                // mSelectPosition is kept, which is 0 on the first load.
                                if (roundList.contains(mCurrentRound)) {
                                    mSelectPosition = roundList.indexOf(mCurrentRound);
                                }
                                if (mRoundAdapter == null) {
                                    mRoundAdapter = new RoundAdapter(RalreRenApplication
                                            .getApplication(), scheduleType, roundList,
                                            mSelectPosition);
                                    mGallery.setVisibility(View.VISIBLE);
                                    mGallery.setAdapter(mRoundAdapter);
                                    mGallery.setSelection(mSelectPosition);
                                    mGallery.setSpacing(getResources().getDimensionPixelOffset(
                                            R.dimen.dimen_40dp));
                                } else {
                                    mRoundAdapter.setDataList(roundList);
                                    mRoundAdapter.setSelected(mSelectPosition);
                                    mRoundAdapter.notifyDataSetChanged();
                                    mGallery.setSelection(mSelectPosition);
                                }
                                getHander().sendEmptyMessage(REQUEST_SCHEDULE_TABLE);
                            } else {
                                showDataEmptyView();
                            }
                        }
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
     * Empties dataList before each table request. The null check matters because onDestroy sets
     * the list to null.
     */
    private void resetParams() {
        if (dataList != null) {
            dataList.clear();
        }
    }

    @Override
    public void onPageSelected(final int currentPage, final int totalPageCount) {
        if (currentPage >= 1) {
            ivLeftArrow.setVisibility(View.VISIBLE);
        } else {
            ivLeftArrow.setVisibility(View.INVISIBLE);
        }
        if (currentPage < totalPageCount - 1) {
            ivRightArrow.setVisibility(View.VISIBLE);
            ivRightArrow.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_hall_right_arrow));
        } else {
            ivRightArrow.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Type 0 sends the label as a round number and type 1 sends it unchanged as a date. Any other
     * type sends no request.
     */
    private void requestScheduleTable(final long channelId, final String date) {
        mLogger.e("requestScheduleTable ===start==");
        resetParams();
        switch (scheduleType) {
            case 0:
                SportsTVApi.getInstance().getScheduleTableList(TAG, channelId, Integer.parseInt(date), httpCallback);
                break;

            case 1:
                SportsTVApi.getInstance().getScheduleTableListByDate(TAG, channelId, date, httpCallback);
                break;

            default:
                break;
        }

    }

    /**
     * One callback serves both table requests, so the round and date paths share the same sorting
     * and view switching.
     */
    private com.ralreren.common.volley.a.a_2<ApiBeans.ScheduleTableModel> httpCallback = new com.ralreren.common.volley.a.a_2<ApiBeans.ScheduleTableModel>() {
        @Override
        public void onLoading() {
            showDataLoading();
        }

        @Override
        public void onResponse(ApiBeans.ScheduleTableModel scheduleTable) {
            if (CollectionUtils.size(dataList) > 0) {
                dataList.clear();
            }
            if (scheduleTable.data != null
                    && CollectionUtils.size(scheduleTable.data.entries) > 0) {
                // Collections.sort orders the entries by EpisodeModel's own natural ordering
                // before they reach the grid.
                Collections.sort(scheduleTable.data.entries);
                // dataList can be null here after onDestroy, so it is recreated rather than
                // cleared.
                if (dataList == null) {
                    dataList = new ArrayList<EpisodeModel>();
                } else {
                    dataList.clear();
                }
                mLogger.e("requestScheduleTable size = "
                        + CollectionUtils.size(dataList));
                dataList.addAll(scheduleTable.data.entries);
                showNormalDataView();
            } else {
                showDataEmptyView();
            }
        }

        @Override
        public void onError() {
            showDataErrorView();
        }
        
        @Override
        public void onEmptyData() {
            showDataEmptyView();
        }
    };

    /**
     * The grid container is hidden while DataErrorView shows its loading state, so stale rows
     * never show during a request.
     */
    private void showDataLoading() {
        mContainer.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    /**
     * A new HallAdapter is built on every success, with its type matching scheduleType. The grid
     * then moves to item 0 without focus, and the arrows are set from the grid's page state.
     */
    private void showNormalDataView() {
        mLogger.e("requestScheduleTable success");

        isLoadedData = true;
        mContainer.setVisibility(View.VISIBLE);
        mDataErrorView.hide();
        switch (scheduleType) {
            case 0:
                mAdapter = new HallAdapter(RalreRenApplication.getApplication(),
                        dataList, mPageGridView, HallAdapter.AdapterType.SCHEDULE_TABLE_TYPE);
                break;

            case 1:
                mAdapter = new HallAdapter(RalreRenApplication.getApplication(),
                        dataList, mPageGridView, HallAdapter.AdapterType.SCHEDULE_DATE_TYPE);
                break;
        }

        mPageGridView.setAdapter(mAdapter);
        mPageGridView.setSelectionPositionNotFocus(0);
        setArrowView();
    }

    /**
     * Error and empty states pass different status codes to DataErrorView. Only the error state
     * routes up-focus from the retry button to the title tabs view.
     */
    private void showDataErrorView() {
        mLogger.e("requestScheduleTable error");
        isLoadedData = true;
        mContainer.setVisibility(View.GONE);
        mDataErrorView.showStatusView(102);
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_channel_title_tabs_view);
    }

    private void showDataEmptyView() {
        mLogger.e("requestScheduleTable empty");
        isLoadedData = true;
        mContainer.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
    }

    /**
     * Re-registers the three listeners that onStop removes, so callbacks only reach the fragment
     * between onResume and onStop.
     */
    @Override
    public void onResume() {
        super.onResume();
        mLogger.e("onResume");
        mPageGridView.setListener(this);
        mDataErrorView.setErrorListener(this);
        mGallery.setOnItemSelectedListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mLogger.e("onStop");
        mPageGridView.setListener(null);
        mDataErrorView.setErrorListener(null);
        mGallery.setOnItemSelectedListener(null);
    }

    /**
     * Arrows follow the grid's page index against its count minus one. Index 0 of 1 page hides
     * both arrows, and index 1 of 3 shows both.
     */
    private void setArrowView() {
        int index = mPageGridView.getCurrentPageIndex();
        int total = mPageGridView.getPageCount();
        if (index >= 1) {
            ivLeftArrow.setVisibility(View.VISIBLE);
        } else {
            ivLeftArrow.setVisibility(View.INVISIBLE);
        }
        if (index < --total) {
            ivRightArrow.setVisibility(View.VISIBLE);
        } else {
            ivRightArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (view != null && CollectionUtils.size(roundList) > 0) {
            mSelectPosition = position;
            mCurrentRound = roundList.get(position);
            getHander().sendEmptyMessageDelayed(MSG_SET_FOCUS_VIEW, 500);
            TextView tv = (TextView)view.findViewById(R.id.hall_tab_date);
            tv.setTextColor(getResources().getColor(R.color.tabview_text_selected));
            // The first selection only clears firstIn, because the REQUEST_SCHEDULE_TABLE posted
            // after filling the gallery already covers that entry. Later selections call
            // cancelRequest(TAG) first and then request the newly chosen entry's table.
            if (firstIn) {
                firstIn = false;
            } else {
                RalreRenApplication.getApplication().cancelRequest(TAG);
                requestScheduleTable(mChannelId, mCurrentRound);
            }
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    protected void handleFragmentMessage(Message msg) {
        switch (msg.what) {
            case MSG_SET_FOCUS_VIEW:

                break;

            case REQUEST_SCHEDULE_TABLE:
                requestScheduleTable(mChannelId, mCurrentRound);
                break;

            default:
                super.handleFragmentMessage(msg);
                break;
        }
    }

    @Override
    public void retry() {
        getDataFromServer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mLogger.b("onDestroyView");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLogger.b("onDestroy");
        // Drops pending messages, including a delayed MSG_SET_FOCUS_VIEW or a queued
        // REQUEST_SCHEDULE_TABLE, before dataList is released.
        getHander().removeCallbacksAndMessages(null);
        if (dataList != null) {
            dataList.clear();
            dataList = null;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mLogger.b("onSaveInstanceState");
    }

    @Override
    public boolean onFocusDownFromTitleBar() {
        mGallery.requestFocus();
        return true;
    }

    /**
     * Entry point for loading, called on first show and on retry; it does nothing while mChannelId
     * is 0 or below.
     */
    public void getDataFromServer() {
        mLogger.e("getDataFromServer");
        if (mChannelId > 0) {
            switch (scheduleType) {
                case 0:
                    requestRoundInfo(mChannelId);
                    break;

                case 1:
                    requestDateList(mChannelId);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onFragmentShowChanged(boolean isShow) {
        mLogger.b("onFragmentShowChanged:" + isShow);
        if (isShow) {
            if (!isLoadedData) {
                getDataFromServer();
            }
        }else {
            RalreRenApplication.getApplication().cancelRequest(TAG);
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mLogger.e("onAttach");
    }
    @Override
    public void onDetach() {
        super.onDetach();
        mLogger.e("onDetach");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mLogger.e("setUserVisibleHint：" +isVisibleToUser);
    }
}
