/*
 * Overlay shown before the next carousel program. It displays the upcoming program's title and
 * image, a countdown text, an OK button, and a paged grid of up to five program entries that
 * starts with the upcoming one. Entries come from a list the caller passes in, or, when that list
 * is empty, from a playbill request for today's date. A sequence counter lets only the newest
 * request's callbacks change the view. showStatus switches between the grid and the DataErrorView
 * states, and the D-pad up and down keys move focus between the OK button and the playbill area.
 */
package com.ralreren.tv.business.player.view.channel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.carousel.model.CarouseItem;
import com.ralreren.tv.business.player.adapter.playbill.BasePlayBillAdapter;
import com.ralreren.tv.business.player.adapter.playbill.CarouselRecommendPlayBillAdapter;
import com.ralreren.tv.business.player.listener.OnSelectRecommendPlayBillListener;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarouselPlayerTipView extends RelativeLayout implements BasePlayBillAdapter.PlayListListener {
    private static final String TAG = "CarouselPlayerTipView";

    private ScaleRelativeLayout mButton;
    private ScaleRelativeLayout mPlayBillLayout;
    private ImageView mImageView;
    private TextView mProgramName;
    private TextView mTime;

    private BasePlayBillAdapter mAdapter = null;
    public PageGridView mPageGridView;
    private CarouseItem mCurCarouseItem;
    private List<CarouseItem> mDataList;
    private OnSelectRecommendPlayBillListener mOnSelectRecommendListener;
    private DataErrorView mDataErrorView;
    /**
     * Incremented on each setCarsouselList call. A playbill request captures the value when it is
     * sent, and its callbacks act only if that value is still current. For example, a request sent
     * at 3 is followed by a caller list that raises the counter to 4; the late response then sees
     * 3 != 4 and is dropped.
     */
    private int mPlaybillRequestSeq;
    /**
     * Display states that showStatus maps to grid visibility and a DataErrorView state.
     */
    public enum PlayBillStatus {
        PLAY_BILL, DATA_LOADING, DATA_EMPTY, DATA_TO_BE_EXPECTED, DATA_ERROR

    }


    public CarouselPlayerTipView(Context context) {
        this(context, null);
    }

    public CarouselPlayerTipView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CarouselPlayerTipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        inflate(context, R.layout.ralreren_carousel_program_tip, this);
        mProgramName = (TextView) findViewById(R.id.tv_carousel_program_name);
        mTime = (TextView) findViewById(R.id.tv_carousel_program_seconds);
        mImageView = (ImageView) findViewById(R.id.iv_carousel_program_bg);
        mButton = (ScaleRelativeLayout) findViewById(R.id.rl_ok);
        mPlayBillLayout = (ScaleRelativeLayout) findViewById(R.id.play_bill);
        mPageGridView = (PageGridView) findViewById(R.id.play_list_pageview);
        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        mDataErrorView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
    }

    /**
     * Showing the overlay focuses the OK button. Hiding it clears mDataList and makes isShown
     * false, which the request callbacks check before drawing.
     */
    public void show(boolean show) {
        if (show) {
            setVisibility(View.VISIBLE);
            mButton.requestFocus();
        } else {
            mDataList = null;
            setVisibility(View.GONE);
        }
    }

    /**
     * Checks only this view's own visibility and ignores ancestors, so callbacks that arrive after
     * show(false) stop drawing.
     */
    @Override
    public boolean isShown() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Must be called before the playbill is built, because getPlayBillDatas reads this item's play
     * time and puts the item first in the list.
     */
    public void setCarsouselCurPlayData(CarouseItem carouseItem) {
        this.mCurCarouseItem = carouseItem;
        if (mCurCarouseItem != null && !TextUtils.isEmpty(mCurCarouseItem.getTitle())) {
            String programNameText = getResources().getString(R.string.player_carousel_tip_going_to_play, mCurCarouseItem.getTitle());
            mProgramName.setText(programNameText);
        } else {
            mProgramName.setText("");
        }
        // Without an image URL, the image view keeps whatever it showed before.
        if (mCurCarouseItem != null && !TextUtils.isEmpty(mCurCarouseItem.getViewPic())) {
            ImageUtil.loadImage(getContext(), mCurCarouseItem.getViewPic(), mImageView,
                    R.drawable.ralreren_default_icon);
        }
    }

    public void setOnSelectRecommendListener(OnSelectRecommendPlayBillListener listener) {
        mOnSelectRecommendListener = listener;
    }

    public void setCountDown(String seconds) {
        mTime.setText(seconds);
    }

    public void setButtonClick(OnClickListener listener) {
        mButton.setOnClickListener(listener);
    }

    /**
     * The counter is raised even when the caller's list is used, so results from any request still
     * in flight are ignored. A null or empty list falls back to fetching the playbill for playId.
     */
    public void setCarsouselList(List<CarouseItem> list,long playId) {
        mPlaybillRequestSeq++;
        if (list != null && list.size() != 0) {
            mDataList = getPlayBillDatas(list);
            showStatus(PlayBillStatus.PLAY_BILL);
        }else{
            requestCarouselPlaybill(playId);
        }
    }

    private void requestCarouselPlaybill(long playId) {
        // Today's date, formatted with the yyyyMMdd pattern, selects which day's playbill is
        // requested.
        String date = TimeFormatUtil.getTimeForHHMMSS(new Date().getTime(), "yyyyMMdd");
        final int requestSeq = mPlaybillRequestSeq;
        SportsTVApi.getInstance().getCarouselPlayBill(
                TAG,
                playId,
                date,
                new ApiCallback<ApiBeans.CarsouselPlayBill>() {
                    @Override
                    public void onLoading() {
                        showStatus(PlayBillStatus.DATA_LOADING);
                    }

                    @Override
                    public void onResponse(ApiBeans.CarsouselPlayBill response) {
                        // A response from an older request is dropped before it can replace newer
                        // data.
                        if (requestSeq != mPlaybillRequestSeq) {
                            return;
                        }
                        // A null or empty payload leaves the current state as it is. The list is
                        // built only while the overlay is visible.
                        if (response.data != null && response.data.size() > 0) {
                            Log.d("PlayBillDebug", "请求相关");
                            if (isShown()) {
                                mDataList = getPlayBillDatas(response.data);
                                showStatus(PlayBillStatus.PLAY_BILL);
                            }
                        }
                    }

                    @Override
                    public void onError() {
                        if (requestSeq == mPlaybillRequestSeq && isShown()) {
                            showStatus(PlayBillStatus.DATA_ERROR);
                        }
                    }

                    @Override
                    public void onEmptyData() {
                        if (requestSeq == mPlaybillRequestSeq && isShown()) {
                            showStatus(PlayBillStatus.DATA_EMPTY);
                        }
                    }
                }
        );
    }

    @Override
    public void onItemSelected(View view, int position) {
    }

    @Override
    public void onItemClicked(View view, int position) {
        // position indexes the adapter built in showStatus, whose first item is the upcoming
        // program.
        Object obj = mAdapter.getItem(position);
        if (mOnSelectRecommendListener != null) {
            mOnSelectRecommendListener.selectPlayerRecommend(obj);
        }
    }


    private void showStatus(PlayBillStatus status) {
        switch (status) {
            case PLAY_BILL:
                if (mDataList != null && mDataList.size() > 0) {
                    Log.d("PlayBillDebug", "展示相关");
                    // Each PLAY_BILL rebuilds the adapter from mDataList and re-lays out the grid.
                    // It then moves focus to the grid, away from the OK button.
                    mAdapter = new CarouselRecommendPlayBillAdapter(
                            RalreRenApplication.getApplication(), mDataList, 0);
                    mAdapter.setPlayListListener(this);
                    mPageGridView.setAdapter(mAdapter);
                    mPageGridView.refreshLayout(false);
                    mDataErrorView.hide();
                    mPageGridView.setVisibility(View.VISIBLE);
                    mPageGridView.requestFocus();
                } else {
                    // PLAY_BILL without data falls back to the same status code as DATA_EMPTY.
                    mPageGridView.setVisibility(View.GONE);
                    mDataErrorView.showStatusView(100);
                }
                break;
            case DATA_LOADING:
                mPageGridView.setVisibility(View.GONE);
                mDataErrorView.showLoading();
                break;
            case DATA_EMPTY:
                mPageGridView.setVisibility(View.GONE);
                mDataErrorView.showStatusView(100);
                break;
            case DATA_TO_BE_EXPECTED:
                mPageGridView.setVisibility(View.GONE);
                mDataErrorView.showStatusView(103);
                break;
            case DATA_ERROR:
                mPageGridView.setVisibility(View.GONE);
                mDataErrorView.showStatusView(101);
                break;
            default:
                break;
        }
    }

    /**
     * Keeps the upcoming item first, then appends items from datas whose play time is strictly
     * later, in datas order, until the list holds five. For example, with the current item at
     * 10:00 and datas at 09:00, 10:00, 10:30 and 11:00, the result is current, 10:30, 11:00; the
     * equal 10:00 entry is skipped. Times are parsed with the yyyy-MM-dd HH:mm:ss pattern.
     */
    private List<CarouseItem> getPlayBillDatas(List<CarouseItem> datas) {
        List<CarouseItem> tempList = new ArrayList<CarouseItem>();
        tempList.add(0, mCurCarouseItem);
        long curTime = TimeFormatUtil.getTime(mCurCarouseItem.getPlayTime(), "yyyy-MM-dd HH:mm:ss");

        for (CarouseItem carouseItem : datas) {
            long otherTime = TimeFormatUtil.getTime(carouseItem.getPlayTime(),"yyyy-MM-dd HH:mm:ss");
            if(otherTime > curTime && tempList.size() < 5) {
                tempList.add(carouseItem);
            }
        }
        return tempList;

    }

    /**
     * Returns 1 when the key moved focus, otherwise 0. Down always focuses the playbill layout and
     * up the OK button, wherever focus is now; other keys are left to the caller.
     */
    public int handleOnKeyUp(int keyCode, KeyEvent event) {
        boolean isHandle = false;
        switch(keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                mPlayBillLayout.requestFocus();
                isHandle = true;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                mButton.requestFocus();
                isHandle = true;
                break;
            default:
                break;
        }
        return isHandle ? 1 : 0;
    }

}
