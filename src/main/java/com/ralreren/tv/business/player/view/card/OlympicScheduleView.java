/*
 * Shows an Olympic schedule card: it requests the schedule using strings built from the current
 * day and the current moment, then lists the returned entries in a paged grid. On later refreshes
 * it moves the selection to the last entry. Loading, error, empty and content states switch
 * between the grid and a DataErrorView, following ApiCallback events. The adapter is only created
 * by the first successful response. hide() cancels requests sent under this view's tag.
 */
package com.ralreren.tv.business.player.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.carousel.view.VerticalPageGridView;
import com.ralreren.tv.business.player.view.card.adapter.OlympicScheduleAdapter;
import com.ralreren.tv.business.player.view.card.model.OlympicScheduleModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OlympicScheduleView extends ScaleLinearLayout {

    private final String TAG = "OlympicScheduleView";
    private List<OlympicScheduleModel> mDataList;
    private DataErrorView mErrorView;
    private VerticalPageGridView mListView;
    private OlympicScheduleAdapter mAdapter;
    private String mDate, mTime;
    /**
     * Taken again on each request, so both date strings reflect the time of that call.
     */
    private Date today;

    public OlympicScheduleView(Context context) {
        this(context, null);
    }

    public OlympicScheduleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OlympicScheduleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.ralreren_view_olympic_card_schedule_data, this);
        // Child views cannot take focus, so the card as a whole keeps focus instead of individual
        // grid items.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        mListView = (VerticalPageGridView) findViewById(R.id.card_content);
        mErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        mErrorView.setBackgroundColor(0);
        mErrorView.setTitleTextColor(getResources().getColor(R.color.white_50));
        mDataList = new ArrayList<OlympicScheduleModel>();
    }

    public void requestScheduleData() {
        // mDate keeps only the day part (yyyyMMdd) and mTime the full timestamp down to seconds.
        // Both come from the same Date object, so they always agree on the day.
        today = new Date();
        mDate = TimeFormatUtil.getTimeForHHMMSS(today.getTime(), "yyyyMMdd");
        mTime = TimeFormatUtil.getTimeForHHMMSS(today.getTime(), "yyyyMMddHHmmss");
        // The API call is tagged with TAG, which hide() later uses to cancel it.
        SportsTVApi.getInstance().getOlympicScheduleList(TAG, mDate, mTime, new ApiCallback<ApiBeans.OlympicScheduleData>() {
            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.OlympicScheduleData response) {
                if (response != null && response.data != null) {
                    if (response != null && response.data != null && response.data.getEntries() != null && response.data.getEntries().size() > 0) {
                        // The field is replaced by the response list rather than copied into, so
                        // the adapter ends up holding the API's list.
                        mDataList = response.data.getEntries();

                        if (mDataList != null && mDataList.size() > 0) {
                            showNormalContent();
                        } else {
                            showDataEmptyView();
                        }

                        TvLogger.info(TAG, "mOlympicScheduleList size == " + CollectionUtils.size(mDataList));
                        // Runs after showNormalContent(), which creates the adapter on the first
                        // response with entries, so mAdapter is set by the time this line is
                        // reached.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showDataEmptyView();
                    }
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
     * The first call creates and binds the adapter. Later calls push the new list into it, refresh
     * the grid and select the last entry; with 8 entries the selection index is 7.
     */
    private void showNormalContent() {
        mListView.setVisibility(VISIBLE);
        mErrorView.hide();
        if (mAdapter != null) {
            mAdapter.setDataList(mDataList, false);
            mListView.notifyDataSetChanged(true);
            mListView.setSelection(mDataList.size() - 1);
        } else {
            mAdapter = new OlympicScheduleAdapter(getContext(), mDataList);
            mListView.setAdapter(mAdapter);
        }
    }

    private void showDataLoading() {
        // INVISIBLE rather than GONE keeps the grid's space, so the card keeps its size while a
        // status message shows.
        mListView.setVisibility(INVISIBLE);
        mErrorView.showLoading();
        // The progress width goes through DesignScaler, while the height uses the raw dimension
        // value.
        mErrorView.setProgressLayout(DesignScaler.getInstance().scaleWidth((int) getContext().getResources().getDimension(R.dimen.dimen_56dp)),
                (int) getContext().getResources().getDimension(R.dimen.dimen_56dp));
        mErrorView.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
    }

    private void showDataErrorView() {
        mListView.setVisibility(INVISIBLE);
        // The grid is hidden and the error text is put on the status view.
        mErrorView.setEmptyMessage(getContext().getString(R.string.error_data_msg));
    }

    private void showDataEmptyView() {
        mListView.setVisibility(INVISIBLE);
        mErrorView.showStatusView(100);
    }

    /**
     * Cancels only the pending request tagged with TAG; the views keep their current state.
     */
    public void hide() {
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }
}
