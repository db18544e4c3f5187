/*
 * Shows a program's episodes grouped by month: a row of month tabs above a paged grid of episodes.
 * onCreateView builds views only when a focus-up view is set. onActivityCreated then creates the
 * tab and map state and, if a view exists, requests up to 100 entries of page 1 from SportsTVApi.
 * Each response turns every entry's month number into a label, maps that label to its episode
 * list, builds the tabs and shows the first month's episodes. Selecting a tab refills mList with
 * that month's episodes and rebuilds the grid adapter. A DataErrorView covers the grid while
 * loading, on error or when there is no data, and its retry sends the request again.
 */
package com.ralreren.tv.business.program.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.business.program.activity.ProgramDetailActivity;
import com.ralreren.tv.business.program.adapter.DateGridViewAdapter;
import com.ralreren.tv.business.program.adapter.SelectAdapter;
import com.ralreren.tv.business.program.model.MonthEpisodes;
import com.ralreren.tv.business.program.model.ProgramModel;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选集Fragment
 */
public class SelectSetFragment extends DetailBaseFragment implements PageGridView.PageListener, DateGridViewAdapter.TabSelectedListener, DataErrorView.DataErrorListener {

    private ProgramModel model;
    private View mContentView;
    /**
     * Used for the logger below and as the request tag cancelled in onDestroyView.
     */
    private String TAG = "SelectSetFragment";
    /**
     * PAGE_SIZE equals PAGE_ROWS times PAGE_COLUMNS: 3 × 5 = 15.
     */
    public static final int PAGE_SIZE = 15;
    public static final int PAGE_ROWS = 3;
    public static final int PAGE_COLUMNS = 5;
    /**
     * The episode request always asks for this first page, with a page size of 100.
     */
    private final static int PAGE_NUM = 1;
    private DataErrorView mDataErrorView;
    private SelectAdapter mAdapter;
    private PageGridView mDateGridView, mPageGridView;
    private DateGridViewAdapter mDateTabAdapter;
    /**
     * Index i of dateList is the label for index i of videoModelList. map turns that label into
     * the month's episode list. If two entries share a month, map keeps the later list while
     * dateList holds the label twice.
     */
    private List<String> dateList;
    private List<MonthEpisodes> videoModelList;
    private HashMap<String, List<VideoModel>> map;
    /**
     * A single list that is refilled in place for whichever month is shown, and handed to each new
     * SelectAdapter.
     */
    private List<VideoModel> mList;

    public static SelectSetFragment newInstance(ProgramModel bean) {
        SelectSetFragment fragment = new SelectSetFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("model", bean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.debug("onCreate");
        Bundle bundle = getArguments();
        if (bundle != null) {
            model = (ProgramModel) bundle.getSerializable("model");
        }
    }

    /**
     * Hides the base class's mLogger. Field initializers run in textual order, so TAG has already
     * been set to "SelectSetFragment" when this logger is built.
     */
    private final TvLogger mLogger = new TvLogger(TAG);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLogger.debug("onCreateView");
        // With no focus-up view set, no view is made and no data is requested.
        if (!hasPreparedData()) {
            return null;
        }

        mContentView = inflater.inflate(R.layout.ralreren_fragment_program_select, container, false);
        DesignScaler.getInstance().scaleView(mContentView);
        mDateGridView = (PageGridView) mContentView.findViewById(R.id.ralreren_program_date_tabs);
        mPageGridView = (PageGridView) mContentView.findViewById(R.id.select_page_gridview);
        mDataErrorView = (DataErrorView) mContentView.findViewById(R.id.tv_data_error_view);
        mDataErrorView.setErrorListener(this);
        return mContentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLogger.debug("onActivityCreated");
        // dateList and map must exist before fillData, because the response handler adds to both
        // without creating them.
        dateList = new ArrayList<>();
        map = new HashMap<>();
        fillData();
    }

    private void fillData() {
        // getView is null when onCreateView returned early for lack of a focus-up view, and then
        // nothing is requested.
        if (model != null && getView() != null) {
            requestEpisodesList();
        }
    }

    private void requestEpisodesList() {
        SportsTVApi.getInstance().getEpisodesList(TAG, model.getAlbumType(), model.getId(),
                PAGE_NUM, 100,
                new ApiCallback<ApiBeans.ProgramEposides>() {

                    @Override
                    public void onLoading() {
                        showDataLoading();
                    }

                    @Override
                    public void onResponse(ApiBeans.ProgramEposides bean) {
                        if (videoModelList != null) {
                            videoModelList.clear();
                        }
                        videoModelList = bean.data.entries;
                        if (dateList != null && dateList.size() > 0) {
                            dateList.clear();
                        }
                        if (map != null && map.size() > 0) {
                            map.clear();
                        }
                        if (videoModelList != null && videoModelList.size() > 0) {
                            String month;
                            for (int i = 0; i < videoModelList.size(); i++) {
                                month = videoModelList.get(i).getMonth() + "";
                                // Turns a month number into a label, for example 201905 into
                                // "201905" and then "2019年05月". The value needs at least four
                                // digits for substring(0, 4).
                                month = month.substring(0, 4) + "年" + month.substring(4) + "月";
                                dateList.add(month);
                                map.put(dateList.get(i), videoModelList.get(i).getEpisodeVoList());
                            }

                            // Both initDateTabs and showNormalContent start from index 0, so the
                            // selected tab and the shown episodes agree.
                            initDateTabs();
                            showNormalContent();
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

                });
    }

    /**
     * 时间的tab
     */
    private void initDateTabs() {
        if (dateList != null && dateList.size() > 0) {
            mDateTabAdapter = new DateGridViewAdapter(getActivity(), dateList, mDateGridView, 0);
            mDateTabAdapter.setTabSelectedListener(this);
            // indexOf of the first element is 0, so the first month tab is selected.
            mDateTabAdapter.setmSelected(dateList.indexOf(dateList.get(0)));
            mDateGridView.setAdapter(mDateTabAdapter);
        }
    }

    /**
     * Shows the first month's episodes. The up-key listener sends focus back to whichever month
     * tab is selected.
     */
    private void showNormalContent() {
        // mList is cleared first, so a second response or retry replaces the episodes shown.
        if (mList == null) {
            mList = new ArrayList<>();
        }
        mList.clear();
        mList.addAll(videoModelList.get(0).getEpisodeVoList());
        mAdapter = new SelectAdapter(getActivity(), mList, model);
        mAdapter.setPressUpKeyListener(new SelectAdapter.PressUpKeyListener() {
            @Override
            public void onPressUpKeyCode() {
                mLogger.error("onPressUpKeyCode");
                View selectedTabView = mDateGridView.getViewAtPosition(mDateTabAdapter.getmSelectedPosition());
                selectedTabView.requestFocus();
            }
        });
        mPageGridView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        mPageGridView.setVisibility(View.VISIBLE);
        mDataErrorView.hide();
    }

    private void showDataLoading() {
        mPageGridView.setVisibility(View.INVISIBLE);
        mDataErrorView.showLoading();
    }

    private void showDataErrorView() {
        mPageGridView.setVisibility(View.INVISIBLE);
        mDataErrorView.showStatusView(102);
    }

    private void showDataEmptyView() {
        mPageGridView.setVisibility(View.INVISIBLE);
        mDataErrorView.showStatusView(100);
    }

    @Override
    public String getTitleName(Context context) {
        return context.getString(R.string.program_detail_select);
    }

    @Override
    public int getWidth(Context context) {
        return DesignScaler.getInstance().scaleWidth(context.getResources().getDimensionPixelSize(R.dimen.dimen_1125dp));
    }

    @Override
    public void onGetDetailData() {
        fillData();
    }

    @Override
    public String getPageId() {
        return "1000202";
    }


    @Override
    public void onStart() {
        mLogger.debug("onStart()");
        super.onStart();
    }

    @Override
    public void onResume() {
        mLogger.debug("onResume()");
        super.onResume();
    }

    @Override
    public void onPageSelected(int page, int pageCount) {

    }

    @Override
    public void onStop() {
        super.onStop();
        mLogger.debug("onStop");
    }

    @Override
    public void retry() {
        ((ProgramDetailActivity) getActivity()).getmTabButtons()[1].requestFocus();
        if (model != null) {
            requestEpisodesList();
        }
    }

    /**
     * Builds a fresh adapter on every tab change, with the same up-key behaviour as
     * showNormalContent.
     */
    private void updateView() {
        mAdapter = new SelectAdapter(getActivity(), mList, model);
        mAdapter.setPressUpKeyListener(new SelectAdapter.PressUpKeyListener() {
            @Override
            public void onPressUpKeyCode() {
                mLogger.error("onPressUpKeyCode");
                View selectedTabView = mDateGridView.getViewAtPosition(mDateTabAdapter.getmSelectedPosition());
                selectedTabView.requestFocus();
            }
        });
        mPageGridView.setAdapter(mAdapter);
        mAdapter.setDataList(mList, true);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTabSelected(int position) {
        // Relies on showNormalContent having created mList. The label at the given position
        // selects that month's episodes from map.
        if (mList != null && mList.size() > 0) {
            mList.clear();
        }
        mList.addAll(map.get(dateList.get(position)));
        updateView();
    }

    @Override
    public void onDestroyView() {
        mLogger.debug("onDestroyView");
        // Cancels the pending episode request before the views its callbacks update are destroyed.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLogger.debug("onDestroy");
    }
}
