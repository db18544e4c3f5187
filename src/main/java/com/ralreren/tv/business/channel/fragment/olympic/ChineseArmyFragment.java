/*
 * Loads the items for a channel and shows them in a paged grid with left and right arrows.
 * requestData fetches through SportsTVApi by the model's resource id and keeps at most the first
 * MAX_ITEM items for ChannelChineseArmyAdapter, while DataErrorView covers the loading, empty and
 * error states. A call made before the fragment is attached is remembered and replayed from
 * onActivityCreated. Listeners are attached in onResume and removed in onPause, and onDestroyView
 * cancels the requests tagged with TAG.
 */
package com.ralreren.tv.business.channel.fragment.olympic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.adapter.olympic.ChannelChineseArmyAdapter;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 中国军团
 */
public class ChineseArmyFragment extends BaseChannelFragment implements PageGridView.PageListener, DataErrorView.DataErrorListener {
    public static final String TAG = "ChineseArmyFragment";
    private PageGridView mPageGridView; // 分页的GridView
    private ImageView ivLeftArrow, ivRightArrow;//左右箭头
    /**
     * Upper bound on the items handed to the adapter: a response of 25 items shows only the first
     * 18, and one of 5 shows all 5.
     */
    public static final int MAX_ITEM = 18;
    private DataErrorView mDataErrorView;
    /**
     * Kept so that a deferred request and retry() can reuse the last model passed in.
     */
    private ChannelModel.SubModel model;
    /**
     * Set when requestData runs before the fragment is added, so onActivityCreated can replay that
     * request once the views exist.
     */
    private boolean isActivityCreateRequest = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = LayoutInflater.from(getActivity()).inflate(R.layout.ralreren_fragment_channel_chinese_army,
                container, false);
        init(root);
        return root;
    }

    private void init(View root) {
        mPageGridView = (PageGridView) root.findViewById(R.id.ralreren_fragment_chanel_chinese_army_gridview);
        ivLeftArrow = (ImageView) root.findViewById(R.id.image_left_arrow);
        ivRightArrow = (ImageView) root.findViewById(R.id.image_right_arrow);
        mDataErrorView = (DataErrorView) root.findViewById(R.id.tv_data_error_view);
        mPageGridView.setListener(this);
        mDataErrorView.setErrorListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The flag is cleared before the replay, so the deferred request runs at most once.
        if (isActivityCreateRequest) {
            isActivityCreateRequest = false;
            requestData(model);
        }
    }

    @Override
    public void requestData(ChannelModel.SubModel model) {
        this.model = model;
        // The views and activity are not usable yet, so the request is only recorded here.
        if(!isAdded()) {
            isActivityCreateRequest = true;
        } else {
            // A null model requests nothing and leaves the current view state as it is.
            if (null == model) {
                return;
            }
            long channelId = model.getResourceId();
            // The TAG passed here is what onDestroyView uses to cancel this request.
            SportsTVApi.getInstance().getChannelChinaArmy(TAG, channelId, new ApiCallback<ApiBeans.ChannelFocusModel>() {
                @Override
                public void onLoading() {
                    showDataLoading();
                }

                @Override
                public void onResponse(ApiBeans.ChannelFocusModel channelFocusModel) {
                    final int MAX_GRIDVIEW_ITEM = MAX_ITEM;
                    if (CollectionUtils.size(channelFocusModel.data) > 0) {
                        TvLogger.debug(TAG,"requestRecommendData size = " + CollectionUtils.size(channelFocusModel.data));
                        mPageGridView.setVisibility(View.VISIBLE);
                        mDataErrorView.hide();
                        List temp = new ArrayList<>();
                        // Takes min(size, MAX_ITEM) items, so 30 items give length 18 and 7 items
                        // give 7.
                        int length = channelFocusModel.data.size() > MAX_GRIDVIEW_ITEM ? MAX_GRIDVIEW_ITEM : channelFocusModel.data.size();
                        for (int i = 0; i < length; i++) {
                            temp.add(channelFocusModel.data.get(i));
                        }
                        ChannelChineseArmyAdapter adapter = new ChannelChineseArmyAdapter(getActivity(), temp, mPageGridView, R.id.ralreren_channel_title_tabs_view);
                        mPageGridView.setAdapter(adapter);
                        // Called by hand for page 0 so the arrows, hidden while loading, match the
                        // new adapter; setArrowView reads the index and count from the grid and
                        // ignores these arguments.
                        onPageSelected(0, mPageGridView.getPageCount());
                    } else {
                        showDataEmptyView();
                        TvLogger.debug(TAG, "requestData is empty");
                    }
                    TvLogger.debug(TAG, "requestData ====end===");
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


    }

    private void showDataLoading() {
        mPageGridView.setVisibility(View.GONE);
        // The arrows stay hidden until a successful response calls onPageSelected again.
        ivLeftArrow.setVisibility(View.INVISIBLE);
        ivRightArrow.setVisibility(View.INVISIBLE);
        mDataErrorView.showLoading();
    }

    private void showDataErrorView() {
        mLogger.e("requestData is error");
        mPageGridView.setVisibility(View.GONE);
        mDataErrorView.show();
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_member_title_tabs_view);
        mDataErrorView.showStatusView(102);
    }

    private void showDataEmptyView() {
        mLogger.e("requestData is empty");
        mPageGridView.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
        mDataErrorView.show();
    }

    @Override
    public void retry() {
        // Focus moves to the title tabs first, then the request is repeated with the stored model.
        getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();
        requestData(model);
    }

    private void setArrowView(){
        int currentPageIndex = mPageGridView.getCurrentPageIndex();
        int totalPageCount = mPageGridView.getPageCount();
        // The left arrow shows on every page but the first, and the right arrow on every page but
        // the last: with 3 pages, index 1 shows both and index 2 shows only the left; a single
        // page shows neither.
        if(currentPageIndex >= 1){
            ivLeftArrow.setVisibility(View.VISIBLE);
        } else {
            ivLeftArrow.setVisibility(View.INVISIBLE);
        }
        if(currentPageIndex < totalPageCount - 1){
            ivRightArrow.setVisibility(View.VISIBLE);
        } else {
            ivRightArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onPageSelected(int pageIndex, int totalPageCount) {
        setArrowView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // These listeners were already set in init(), so setting them again here restores what
        // onPause cleared.
        mPageGridView.setListener(this);
        mDataErrorView.setErrorListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Removing the listeners keeps page and retry callbacks from reaching the fragment while
        // it is paused.
        mPageGridView.setListener(null);
        mDataErrorView.setErrorListener(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels requests still pending under TAG, so a late response does not touch views that
        // are being torn down.
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
