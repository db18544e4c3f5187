/*
 * Shows a medal-ranking card: it asks the API for medal rank data, keeps the full entry list,
 * copies at most the first three entries into a smaller list and shows those in a paged grid under
 * a deadline-time label. The grid and a DataErrorView take turns on screen, and each ApiCallback
 * event picks one state: loading, error, empty or content. Construction inflates the layout and
 * binds an adapter. After that, requestRankListData() can be called, and hide() cancels any
 * request still in flight.
 */
package com.ralreren.tv.business.player.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.model.MedalItemModel;
import com.ralreren.tv.business.carousel.view.VerticalPageGridView;
import com.ralreren.tv.business.player.view.card.adapter.OlympicRankAdapter;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.List;

public class OlympicRankView extends ScaleLinearLayout {
    private final TvLogger mLogger = new TvLogger("OlympicRankView");
    /**
     * Serves both as the request tag passed to the API and as the key that hide() cancels by, so
     * both uses must keep the same value.
     */
    private final String TAG = "OlympicRankView";
    private List<MedalItemModel> mDataList; //所有整理好的数据
    /**
     * Cleared and refilled on each response rather than replaced, so the same list object goes to
     * the adapter every time.
     */
    private List<MedalItemModel> mSmallList;//需要展示的数据
    private DataErrorView mErrorView;
    private VerticalPageGridView mRankListGridView;
    private OlympicRankAdapter mAdapter;
    private TextView tvTime;

    public OlympicRankView(Context context) {
        this(context, null);
    }

    public OlympicRankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OlympicRankView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * The adapter is bound to an empty list here, so the grid already has an adapter before any
     * response arrives, and showNormalContent() can swap data into it.
     */
    private void initView() {
        inflate(getContext(), R.layout.ralreren_view_olympic_card_rank_data, this);
        tvTime = (TextView) findViewById(R.id.tv_time);
        mRankListGridView = (VerticalPageGridView) findViewById(R.id.card_rank_content);
        mErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        // Colour int 0 is fully transparent, so the card's own background shows through the status
        // view.
        mErrorView.setBackgroundColor(0);
        mErrorView.setTitleTextColor(getResources().getColor(R.color.white_50));
        mDataList = new ArrayList<MedalItemModel>();
        mAdapter = new OlympicRankAdapter(getContext(), mDataList);
        mRankListGridView.setAdapter(mAdapter);
    }

    @SuppressWarnings("deprecation")
    public void requestRankListData() {
        // Each callback maps to one display state. Only onResponse with at least one entry leads
        // to showNormalContent(); a null response, null data or an empty entry list all fall back
        // to the empty view.
        SportsTVApi.getInstance().getMedalRankForCard(TAG, "1", "3", new ApiCallback<ApiBeans.MedalPank>() {
            @SuppressWarnings("deprecation")
            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.MedalPank response) {

                if (response != null && response.data != null) {
                    if (response != null && response.data != null && response.data.getEntries() != null && response.data.getEntries().size() > 0) {
                        // The label is cleared when the date is missing, so a deadline from an
                        // earlier response does not stay on screen next to new data.
                        if (!TextUtils.isEmpty(response.data.getDate())) {
                            tvTime.setText(getContext().getString(R.string.ralreren_olympic_deadline) +TimeFormatUtil.getTimeForyyyyMMddHHmm(response.data.getDate(),getContext().getString(R.string.hall_other_start_time_format)));
                        }else{
                            tvTime.setText("");
                        }

                        // mDataList holds every entry returned; only the trimmed copy in
                        // mSmallList is displayed.
                        mDataList = response.data.getEntries();
                        //如果sm是空的
                        if (mSmallList == null) {
                            //初始化sm
                            mSmallList = new ArrayList<>();
                        } else {
                            mSmallList.clear();
                        }

                        // Copies at most three entries in order. With 5 entries, indices 0 to 2
                        // are copied; with 2 entries, both are copied.
                        for (int i = 0; i < mDataList.size() && i < 3; i++) {
                            //设置数据
                            mSmallList.add(mDataList.get(i));
                        }


                        if (mSmallList != null && mSmallList.size() > 0) {
                            showNormalContent(mSmallList);
                        } else {
                            showDataEmptyView();
                        }

                        TvLogger.info(TAG, "mRankModelList size == " + CollectionUtils.size(mDataList));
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

    private void showDataLoading() {
        // INVISIBLE keeps the grid's layout space, so the card does not change size while the
        // status view shows loading, error or empty states.
        mRankListGridView.setVisibility(INVISIBLE);
        mErrorView.showLoading();
        // The progress width goes through DesignScaler, while the height uses the raw dimension
        // value.
        mErrorView.setProgressLayout(DesignScaler.getInstance().scaleWidth((int) getContext().getResources().getDimension(R.dimen.dimen_56dp)),
                (int) getContext().getResources().getDimension(R.dimen.dimen_56dp));
        mErrorView.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
    }

    /**
     * Hides the grid and sets the error text on the status view.
     */
    private void showDataErrorView() {
        mRankListGridView.setVisibility(INVISIBLE);
        mErrorView.setEmptyMessage(getContext().getString(R.string.error_data_msg));
    }

    private void showDataEmptyView() {
        mLogger.info("showDataEmptyView()");
        mRankListGridView.setVisibility(INVISIBLE);
        mErrorView.showStatusView(100);
    }

    /**
     * The parameter shadows the field of the same name. Data is swapped into the existing adapter
     * with setDataList(), and then the grid is told to redraw.
     */
    private void showNormalContent(List<MedalItemModel> mSmallList) {
        mRankListGridView.setVisibility(VISIBLE);
        mErrorView.hide();
        if (mAdapter == null) {
            mAdapter = new OlympicRankAdapter(getContext(), mSmallList);
            mRankListGridView.setAdapter(mAdapter);
        } else {
            mAdapter.setDataList(mSmallList, false);
            mRankListGridView.notifyDataSetChanged(true);
        }
    }

    /**
     * Only cancels pending requests tagged with TAG; visibility and the data already shown are
     * left as they are.
     */
    public void hide() {
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }
}
