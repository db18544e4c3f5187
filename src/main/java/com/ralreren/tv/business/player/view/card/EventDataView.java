/*
 * Shows a match's event timeline as a VS header, a paged grid of event entries, and a
 * loading/error/empty view in the same place. updateEventData stores the episode, finds the home
 * team id and the type filter, then requestCardEventsData fetches entries through SportsTVApi
 * under the "EventDataView" tag, which hide cancels. Each response drops replacement entries that
 * have no content, may add synthetic "start" and "end" rows depending on the returned status, and
 * hands the list to the adapter. setVSViewDisplay switches between a compact state where no child
 * can take focus and an expanded state where the grid is focusable.
 */
package com.ralreren.tv.business.player.view.card;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.hall.model.Competitor;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.carousel.view.VerticalPageGridView;
import com.ralreren.tv.business.player.view.card.adapter.EventDataAdapter;
import com.ralreren.tv.business.player.view.card.model.EventModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * desc:赛事的事件数据
 */
public class EventDataView extends ScaleLinearLayout {

    private final TvLogger mLogger = new TvLogger("EventDataView");

    private final String TAG = "EventDataView";

    private VSView mVSView;

    private View mIntervalView;

    private VerticalPageGridView mListView;

    private DataErrorView mErrorView;

    private EventDataAdapter mAdapter;

    /**
     * Each response with entries replaces this list, so it holds the last successful response plus
     * any added start/end rows.
     */
    private List<EventModel.EntriesModel> mDataList;

    /**
     * Passed to the adapter only when the adapter is first created; a later change does not reach
     * an adapter that already exists.
     */
    private long mHomeId;

    /**
     * Starts out equal to the list CardDataView passes and is replaced on every updateEventData
     * call.
     */
    private String mTypes = "100159000,100158000,100157000,104656000";
    private EpisodeModel mEpisodeModel;

    private int status;



    /**
     * The grid's last selected position, kept by the selection listener; it stays 0 until a row is
     * selected.
     */
    private int lastPostion = 0;

    public VerticalPageGridView getmListView() {
        return mListView;
    }

    public int getLastPostion() {
        return lastPostion;
    }

    public EventDataView(Context context) {
        this(context, null);
    }

    public EventDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EventDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.ralreren_view_player_card_event_data, this);
        // Focus into children is blocked from the start, so the grid cannot take focus until
        // setVSViewDisplay(true).
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        mVSView = (VSView) findViewById(R.id.id_event_vsview);
        mIntervalView = findViewById(R.id.id_event_interval);
        mListView = (VerticalPageGridView) findViewById(R.id.card_event_data_content);
        mErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        mErrorView.setBackgroundColor(Color.TRANSPARENT);
        mErrorView.setTitleTextColor(getResources().getColor(R.color.white_50));
        mDataList = new ArrayList<>();
        mListView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                lastPostion = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * A null episode is still stored, but nothing is requested or updated.
     */
    public void updateEventData(EpisodeModel episodeModel, String types) {
        mEpisodeModel = episodeModel;
        if (mEpisodeModel != null) {
            mVSView.updateEpisodeInfo(episodeModel); //赛事头视图

            if (mEpisodeModel != null && mEpisodeModel.getCompetitors() != null && mEpisodeModel.getCompetitors().size() > 0) {  //获得主客队ID
                // If several competitors are "HOME", the last one wins; if none is, mHomeId keeps
                // its previous value, which starts as 0.
                for (Competitor competitor : mEpisodeModel.getCompetitors()) {
                    if (competitor.getGround().equalsIgnoreCase("HOME")) {
                        mHomeId = competitor.getId();
                    }
                }
            }
            mTypes = types;
            requestCardEventsData(true); //请求数据
        }
    }

    /**
     * The header reloads first, then the list; isFrirstLoad only decides whether the loading view
     * replaces the list, so timed refreshes keep the old content on screen until the response
     * arrives.
     */
    public void requestCardEventsData(boolean isFrirstLoad) {
        if (mVSView != null) {
            mVSView.requestHeadData();
        }
        SportsTVApi.getInstance().getCardEventsData(TAG, mEpisodeModel.getMid(), mTypes, new ApiCallback<ApiBeans.EventDataList>() {
            @Override
            public void onLoading() {
                if (isFrirstLoad) {
                    showDataLoading();
                }
            }

            @Override
            public void onResponse(ApiBeans.EventDataList response) {
                // Null data or zero entries shows the empty view instead of clearing or replacing
                // the current list.
                if (response.data != null && CollectionUtils.size(response.data.getEntries()) > 0) {
                    mDataList = response.data.getEntries();

                    //过滤后台数据 去掉已经被替换过的 “换人数据”条目
                    Iterator<EventModel.EntriesModel> responseIterator = mDataList.iterator();
                    while (responseIterator.hasNext()) {
                        EventModel.EntriesModel model = responseIterator.next();
                        if (model.getType().equals(getContext().getString(R.string
                                .card_data_event_replace_man)) &&
                                model.getContent() == null) {
                            responseIterator.remove();
                        }
                    }

                    //decide the status(status == 2:add the start and end message, status == 1
                    // :add the start message)
                    status = response.data.getStatus();
                    // For example, three entries with status 2 become five rows (start, the three
                    // entries, end), status 1 gives four rows with start first, and any other
                    // status leaves the list unchanged.
                    if(status == 2 || status == 1){
                        EventModel mEventModel = new EventModel();
                        EventModel.EntriesModel model = mEventModel.getEntriesModelInstant();
                        model.setType("start");
                        if(mDataList != null)      mDataList.add(0, model);

                        if(status == 2){
                            EventModel.EntriesModel emodel = new EventModel().getEntriesModelInstant();
                            emodel.setType("end");
                            if(mDataList != null)      mDataList.add(emodel);
                        }
                    }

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
     * The first success creates the adapter with mHomeId; later ones swap the list and select the
     * last row, so a refresh jumps to the newest entry at the bottom.
     */
    private void showNormalContent() {
        mListView.setVisibility(View.VISIBLE);
        mErrorView.hide();
        if (mAdapter != null) {
            mAdapter.setDataList(mDataList, false);
            mListView.notifyDataSetChanged(true);
            mListView.setSelection(mDataList.size() - 1);
        } else {
            mAdapter = new EventDataAdapter(getContext(), mDataList, mHomeId);
            mListView.setAdapter(mAdapter);
        }
    }

    private void showDataLoading() {
        mListView.setVisibility(View.INVISIBLE);
        mErrorView.showLoading();
        // Only the progress width is scaled to the design; the height uses the raw 56dp dimension.
        mErrorView.setProgressLayout(DesignScaler.getInstance().scaleWidth((int) getContext
                ().getResources()
                .getDimension(R
                        .dimen.dimen_56dp)), (int) getContext().getResources().getDimension
                (R
                        .dimen.dimen_56dp));
        mErrorView.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
    }

    private void showDataErrorView() {
        mListView.setVisibility(View.INVISIBLE);
        // On error, the grid is hidden and the error view shows the generic error message.
        mErrorView.setEmptyMessage(getContext().getString(R.string.error_data_msg));
    }

    private void showDataEmptyView() {
        mListView.setVisibility(View.INVISIBLE);
        mErrorView.showStatusView(100);
    }

    public void setVSViewDisplay(boolean isVisible) {
        // The VS header and the interval view are shown or hidden together.
        mVSView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mIntervalView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        // Expanding lets focus into the grid and selects its first row; collapsing blocks focus
        // again at both this view and the grid.
        if (isVisible) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            mListView.setFocusable(true);
            mListView.setDescendantFocusability(FOCUS_AFTER_DESCENDANTS);
            mListView.setSelection(0);
        } else {
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
            mListView.setFocusable(false);
            mListView.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        }
    }

    public void hide() {
        // Cancels by the same string passed as TAG when the request is made.
        RalreRenApplication.getApplication().cancelRequest("EventDataView");
    }


}
