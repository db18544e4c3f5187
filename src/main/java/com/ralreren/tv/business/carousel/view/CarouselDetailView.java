/*
 * Shows the title of the program now playing on a carousel channel and a grid of the next three
 * schedule items. setCarsouselList either filters a supplied schedule or, when that is empty,
 * fetches the current day's playbill from SportsTVApi. getPlayBillDatas keeps the items later than
 * mCurCarouseItem and pads them to three slots. showStatus then binds that list, or a three-null
 * placeholder list from resetDatas, to one reused CarouselVideoAdapter. A sequence counter turns
 * callbacks from older requests into no-ops, and grid clicks are forwarded to
 * OnSelectPlaySoonListener.
 */
package com.ralreren.tv.business.carousel.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.carousel.adapter.CarouselVideoAdapter;
import com.ralreren.tv.business.carousel.model.CarouseItem;
import com.ralreren.tv.business.player.adapter.playbill.BasePlayBillAdapter;
import com.ralreren.tv.utils.TimeFormatUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarouselDetailView extends ScaleRelativeLayout implements BasePlayBillAdapter.PlayListListener {

    private final static String TAG = "CarouselDetailView";
    /**
     * Reference point for filtering: set it through setCarsouselCurPlayData before calling
     * setCarsouselList, or no item is excluded by time.
     */
    private CarouseItem mCurCarouseItem;
    /**
     * Built once, then reused as the three-slot placeholder list.
     */
    private ArrayList<CarouseItem> mEmptyList;
    private List<CarouseItem> mDataList;
    private CarouselVideoAdapter mAdapter = null;
    private TextView mProgramName;
    private OnSelectPlaySoonListener mOnSelectPlaySoonListener;
    public PageGridView mPageGridView;
    /**
     * Raised on each setCarsouselList call. Each request keeps the value it started with, and its
     * callbacks act only while the two still match.
     */
    private int mPlaybillRequestSeq;

    public interface OnSelectPlaySoonListener {
        void selectPlaySoonItem(Object model);
    }

    /**
     * 播单的展示状态
     */
    public enum PlayBillStatus {
        PLAY_BILL, // 正常状态，显示播单
        DATA_LOADING, // 数据加载中
        DATA_EMPTY, // 数据为空
        DATA_ERROR  // 请求数据错误
    }

    public CarouselDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.ralreren_carousel_detail_layout, this);
        mProgramName = (TextView) findViewById(R.id.tv_carousel_program_name);
        mPageGridView = (PageGridView) findViewById(R.id.play_list_pageview);
        // Runs after both views are found because resetDatas uses mPageGridView. It creates
        // mAdapter with placeholders, so mAdapter is never null after construction.
        initData();
    }

    public CarouselDetailView(Context context) {
        this(context, null);
    }

    public CarouselDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initData() {
        resetDatas();
    }

    public void setCarsouselCurPlayData(CarouseItem carouseItem) {
        mCurCarouseItem = carouseItem;
        // A null item or an empty title clears the label instead of showing a blank formatted
        // string.
        if (mCurCarouseItem != null && !TextUtils.isEmpty(mCurCarouseItem.getTitle())) {
            setCarouselCurTitle(mCurCarouseItem.getTitle());
        }else{
            setCarouselCurTitle("");
        }
    }

    public void setCarouselCurTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            // The title fills the format argument of the player_carousel_playing string.
            mProgramName.setText(getResources().getString(R.string.player_carousel_playing, title));
        } else
            mProgramName.setText("");
    }

    public void setOnSelectPlaySoonListener(OnSelectPlaySoonListener listener) {
        this.mOnSelectPlaySoonListener = listener;
    }

    /**
     * 通过播单数据填充底部的进行视频切换的播单数据
     */
    public void setCarsouselList(List<CarouseItem> data, long channelId) {
        // Raised even when data is supplied, so a fetch started by an earlier call can no longer
        // overwrite this list.
        mPlaybillRequestSeq++;
        if (data == null || data.size() == 0){
            requestCarouselPlaybill(channelId);
            return;
        }
        if (mDataList != null)
            mDataList.clear();
        mDataList = getPlayBillDatas(data);
        showStatus(PlayBillStatus.PLAY_BILL);

    }

    private void requestCarouselPlaybill(long channelId) {
        // The current day formatted as yyyyMMdd, sent as the date key of the playbill request.
        String curDate = TimeFormatUtil.getTimeForHHMMSS(new Date().getTime(), "yyyyMMdd");
        final int requestSeq = mPlaybillRequestSeq;
        SportsTVApi.getInstance().getCarouselPlayBill(TAG, channelId, curDate, new ApiCallback<ApiBeans.CarsouselPlayBill>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onResponse(ApiBeans.CarsouselPlayBill response) {
                if (requestSeq != mPlaybillRequestSeq) {
                    return;
                }
                // A null or empty data list is handled the same way as onEmptyData.
                if (response.data != null && response.data.size() > 0){
                    Log.d(TAG, "请求相关");
                    // A response is ignored once a newer setCarsouselList call has replaced
                    // mDataList.
                    mDataList = getPlayBillDatas(response.data);
                    showStatus(PlayBillStatus.PLAY_BILL);
                }else{
                    showStatus(PlayBillStatus.DATA_EMPTY);
                }
            }

            @Override
            public void onError() {
            if (requestSeq != mPlaybillRequestSeq) {
                return;
            }
            // A failed request falls back to the placeholder slots, as the empty and loading
            // states do.
            showStatus(PlayBillStatus.DATA_ERROR);
            }

            @Override
            public void onEmptyData() {
                if (requestSeq != mPlaybillRequestSeq) {
                    return;
                }
                showStatus(PlayBillStatus.DATA_EMPTY);
            }
        });
    }

    @Override
    public void onItemSelected(View view, int position) {

    }

    @Override
    public void onItemClicked(View view, int position) {
        // mAdapter was created in the constructor, so it is not null here; the item is passed on
        // exactly as the adapter returns it, with no null check.
        Object carouseItem = mAdapter.getItem(position);
        if (mOnSelectPlaySoonListener != null) {
            mOnSelectPlaySoonListener.selectPlaySoonItem(carouseItem);
        }
    }

    /**
     * 根据播单展示的状态来展示不同的播单
     * 正常的播单：{@link PlayBillStatus#PLAY_BILL}
     * 正在加载数据中：{@link PlayBillStatus#DATA_LOADING}
     * 数据为空：{@link PlayBillStatus#DATA_EMPTY}
     * 数据错误：{@link PlayBillStatus#DATA_ERROR}
     *
     * @param status 数据的展示状态
     */
    @SuppressWarnings("unchecked")
    private void showStatus(PlayBillStatus status) {
        switch (status) {
            case PLAY_BILL:
                // Covers a null list; lists from getPlayBillDatas always hold three entries.
                if (mDataList == null || mDataList.size() <= 0) {
                    resetDatas();
                    break;
                }
                Log.d(TAG, "展示相关");
                // After the first bind the adapter is reused and the grid is laid out again; a new
                // adapter is created only if none exists.
                if (mAdapter != null) {
                    mAdapter.setDataList(mDataList, false);
                    mPageGridView.refreshLayout(true);
                } else {
                    mAdapter = new CarouselVideoAdapter(RalreRenApplication.getApplication(), mDataList, 0);
                    mPageGridView.setAdapter(mAdapter);
                }
                mAdapter.setPlayListListener(this);
                // The selection moves to the adapter's focus position only while the grid holds
                // focus.
                if (mPageGridView.hasFocus()) {
                    mPageGridView.setSelection(mAdapter.getCurrentFocusPosition());
                }
                break;
            // The loading, empty and error states all show the same three placeholder slots.
            case DATA_LOADING:
                resetDatas();
                break;
            case DATA_EMPTY:
                resetDatas();
                break;
            case DATA_ERROR:
                resetDatas();
                break;

        }
    }

    private void resetDatas() {
        if (mEmptyList == null) {
            mEmptyList = new ArrayList<CarouseItem>();
            for (int i = 0; i < 3; i++) {
                mEmptyList.add(null);
            }
        }
        // Same reuse-or-create step as the PLAY_BILL case, but it binds the placeholder list.
        if (mAdapter != null) {
            mAdapter.setDataList(mEmptyList, false);
            mPageGridView.refreshLayout(true);
        } else {
            mAdapter = new CarouselVideoAdapter(RalreRenApplication.getApplication(), mEmptyList, 0);
            mPageGridView.setAdapter(mAdapter);
        }
        if (mPageGridView.hasFocus()) {
            mPageGridView.setSelection(mAdapter.getCurrentFocusPosition());
        }
    }

    private List<CarouseItem> getPlayBillDatas(List<CarouseItem> list) {
        List<CarouseItem> dataList = new ArrayList<>();
        // Without a current item, Long.MIN_VALUE makes every parsed time count as later.
        long curPlayTime = mCurCarouseItem == null ? Long.MIN_VALUE
                : TimeFormatUtil.getTime(mCurCarouseItem.getPlayTime(),"yyyy-MM-dd HH:mm:ss");
        for (CarouseItem carouseItem : list) {
            long tempTime = TimeFormatUtil.getTime(carouseItem.getPlayTime(), "yyyy-MM-dd HH:mm:ss");
            // Keeps the first three later items in input order, without sorting. Example: with a
            // current time of 20:00:00 and items at 19:00, 20:00, 21:00, 22:00, 23:00 and 23:30,
            // the result is 21:00, 22:00 and 23:00. An item at the same second as the current one
            // is dropped.
            if (tempTime > curPlayTime && dataList.size() < 3)
                dataList.add(carouseItem);
        }
        // Pads with nulls so the grid always receives exactly three slots; for example, one later
        // item gives [item, null, null].
        while(dataList.size() < 3){
            dataList.add(null);
        }
        return dataList;
    }
}
