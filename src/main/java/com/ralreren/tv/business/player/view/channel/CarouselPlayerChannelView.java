/*
 * Carousel channel list that does not page. It fetches the whole carousel list through SportsTVApi
 * and shows loading, empty or error through the base status views. On success it picks the row
 * whose channel name matches the requested one. The chosen index is scrolled to and marked in the
 * adapter, and the panel takes focus. The requested name is stored, so retry from the error view
 * can repeat the same request.
 */
package com.ralreren.tv.business.player.view.channel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralreren.common.util.FocusViewUtil;
import com.ralreren.common.view.AbsFocusView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.carousel.model.CarouselModel;
import com.ralreren.tv.business.player.adapter.channel.CarouselChannelAdapter;

import java.util.List;

public class CarouselPlayerChannelView extends BaseChannelView<CarouselModel> {
    private static final String TAG = "CarouselPlayerChannelView";

    /**
     * Index in mChannelList of the first entry whose name matches, or 0 when none matches.
     */
    private int mCurrentChannelPosition;
    private String mCurrentChannelName = "";
    /**
     * Compared by identity, not by contents, so a new list object with equal items still causes a
     * rebuild.
     */
    private List<CarouselModel> mAdapterList;

    public CarouselPlayerChannelView(Context context) {
        super(context);
    }

    public CarouselPlayerChannelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CarouselPlayerChannelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected void loadMorePreData() {
    }

    @Override
    protected void loadMoreNextData() {
    }

    public void setChannelList(String channelName, List<CarouselModel> channelList) {
        mChannelList = channelList;
        // A null or empty list shows the empty view; the old adapter and selection stay as they
        // were.
        if (mChannelList == null || mChannelList.size() <= 0) {
            showDataEmptyView();
        } else {
            mCurrentChannelPosition = 0;
            for (CarouselModel bean : mChannelList) {
                // The first match wins: for names [A, B, B] and channelName B, the position is 1.
                // channelName must be non-null, because equals is called on it.
                if (channelName.equals(bean.getChannelName())) {
                    mCurrentChannelPosition = mChannelList.indexOf(bean);
                    break;
                }
            }
            mListView.setVisibility(View.VISIBLE);
            // The adapter is rebuilt whenever the list differs from the one it was built from.
            if (mAdapter == null || mAdapterList != mChannelList) {
                mAdapterList = mChannelList;
                mAdapter = new CarouselChannelAdapter(getContext(), mChannelList);
                mListView.setAdapter(mAdapter);
            }
            // The focus frame around the list is laid out again and re-targeted at the list,
            // because the adapter may just have been replaced.
            AbsFocusView absFocusView = FocusViewUtil.findFocusView(mListView);
            if(absFocusView != null) {
                absFocusView.requestLayout();
                absFocusView.setFocusView(mListView);
            }
            requestFocus();
            // Scrolls the list and the adapter's highlight to the chosen row after focus has been
            // requested.
            updateSelectPosition();
        }
    }

    public void updateSelectPosition() {
        if (mListView != null) {
            mListView.setSelection(mCurrentChannelPosition);
        }
        if (mAdapter != null) {
            mAdapter.setCurSelectPosition(mCurrentChannelPosition);
        }
    }

    /**
     * Network path into setChannelList. The name is stored before the request so that both the
     * response and retry use it.
     */
    public void setChannleList(String curChannelName) {
        mCurrentChannelName = curChannelName;
        SportsTVApi.getInstance().getCarouselList(
                TAG
                , new ApiCallback<ApiBeans.CarouselList>() {
                    @Override
                    public void onLoading() {
                        showDataLoading();
                    }

                    @Override
                    public void onResponse(ApiBeans.CarouselList response) {

                        // A missing payload and an empty entries list both lead to the empty view,
                        // the same as onEmptyData.
                        if (response.data != null && response.data.entries != null && response.data.entries.size() > 0) {
                            setChannelList(mCurrentChannelName, response.data.entries);
                        } else {
                            showDataEmptyView();
                        }
                    }

                    @Override
                    public void onError() {
                        mLogger.e("requestCarouselList onError");
                        showDataErrorView();
                    }

                    @Override
                    public void onEmptyData() {
                        mLogger.e("requestCarouselList onEmptyData");
                        showDataEmptyView();
                    }
                }
        );
    }

    @Override
    public void retry() {
        setChannleList(mCurrentChannelName);
    }
}
