/*
 * Shows a channel's hot-news feed on a paged TV grid. One request keyed by the channel id fetches
 * a list: the first ten items fill a head view that is built anew for each response, and any items
 * after those go to the grid adapter. The channel id comes from the host activity in initView, is
 * replaced whenever requestData supplies a sub-channel, and is reused by retry. A DataErrorView
 * takes the grid's place while loading, on error and when the result is empty. TAG is both the log
 * tag and the request tag, so a new request or the destruction of the view cancels the one still
 * pending.
 */
package com.ralreren.tv.business.channel.fragment.americacup;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.ralreren.tv.business.channel.activity.ChannelRalreRenActivity;
import com.ralreren.tv.business.channel.adapter.americacup.CupChannelHotNewsListAdapter;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel.view.ChannelTabsView;
import com.ralreren.tv.business.channel.view.americacup.HotNewsHeadView;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.List;

public class HotNewsFragment extends BaseChannelFragment
implements PageGridView.PageListener, DataErrorView.DataErrorListener{
    /**
     * Doubles as the request tag given to getChannelCup and cancelRequest, so changing it changes
     * which requests get cancelled.
     */
    private String TAG = "HotNewsFragment";

    private PageGridView mPageGridView;
    private DataErrorView mDataErrorView;
    private CupChannelHotNewsListAdapter mRecommendListAdapter;
    private HotNewsHeadView mHeadView;
    /**
     * Holds the grid items, which are the data past the head view. onDestroy sets it to null,
     * which is why onResponse checks for null before clearing it.
     */
    private List<ChannelHeadModel> mMoreRecommendList = new ArrayList<ChannelHeadModel>();
    /**
     * Number of leading items the head view takes: index 0 and indices 4 to 9 go to the info list,
     * indices 1 to 3 go to the hot-news list, and the grid starts at this index.
     */
    private final int HEADVIEW_ITEM_COUNT = 10;
    private TvLogger mLogger = new TvLogger("HotNewsFragment");
    private ImageView ivLeftArrow;
    private ImageView ivRightArrow;
    /**
     * Channel id passed to the request, the head view and the adapter. initView sets it from the
     * activity and requestData overwrites it.
     */
    private long mChannelId ;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        TvLogger.error(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.ralreren_fragment_recommend, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so the views are bound and mChannelId already holds the
        // activity's channel id when the first request is sent.
        super.onActivityCreated(savedInstanceState);
        requestRecommendData(mChannelId);
    }

    @Override
    public void requestData(ChannelModel.SubModel subModel) {
        // The id is stored before requesting, so retry and the adapter built on the response use
        // this sub-channel.
        mChannelId = subModel.getResourceId();
        requestRecommendData(subModel.getResourceId());
    }

    /**
     * Cancels whatever is still pending under TAG, then fetches the list for recommendId. The
     * callbacks switch between the loading, grid, error and empty states.
     */
    public void requestRecommendData(long recommendId) {
        TvLogger.debug(TAG, "requestRecommendData ===start===");
        RalreRenApplication.getApplication().cancelRequest(TAG);
        SportsTVApi.getInstance().getChannelCup(TAG, recommendId, new ApiCallback<ApiBeans.ChannelFocusModel>() {
            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.ChannelFocusModel hotNewsModel) {
               if (CollectionUtils.size(hotNewsModel.data) > 0) {
                   TvLogger.debug(TAG, "requestRecommendData size = " + CollectionUtils.size(hotNewsModel.data));
                   mPageGridView.setVisibility(View.VISIBLE);
                    mDataErrorView.hide();
                    // A new head view is built on every successful response rather than reused, so
                    // each response starts with an empty header.
                    initHeadView();
                    mHeadView.setVisibility(View.VISIBLE);
                    ArrayList<ChannelHeadModel> data = hotNewsModel.data;

                    TvLogger.info(TAG, "hotnews list的大小为..."+data.size());
                    // With one to ten items there are no grid items, so mMoreRecommendList is
                    // emptied.
                    if (data.size() > 0 && data.size() <= 10 ) {
                        TvLogger.error(TAG, "recommend list < 9");
                        if (mMoreRecommendList != null) {
                            mMoreRecommendList.clear();
                        } else {
                            mMoreRecommendList = new ArrayList<ChannelHeadModel>();
                        }
                        List<ChannelHeadModel> list = new ArrayList<ChannelHeadModel>();
                        // The bound on data.size() matters only here. With 2 items the hot-news
                        // list gets item 1 alone. With 6 items it gets items 1 to 3, and the info
                        // list gets items 0, 4 and 5.
                        for (int i = 1; i < data.size() && i < 4; i++) {
                            list.add(data.get(i));
                        }
                        mHeadView.setHotNewsList(list, mChannelId);

                        List<ChannelHeadModel> infoList = new ArrayList<ChannelHeadModel>();
                        if(data.get(0)!=null)
                        infoList.add(data.get(0));//put first image to infolist
                        for (int i = 4; i < data.size(); i++) {
                            infoList.add(data.get(i));
                        }
                        // The final flag is true when all data fits in the head view. The branch
                        // for more than ten items passes false.
                        mHeadView.setHotNewsInfoList(infoList, mChannelId,true);
                    } else if (data.size() > 10) {
                        TvLogger.error(TAG, "hotnews list > 10");
                        List<ChannelHeadModel> list = new ArrayList<ChannelHeadModel>();
                        // A size above ten guarantees indices 1 to 9 exist, so these loops need no
                        // check against data.size(). For example, with 15 items the hot-news list
                        // gets 1 to 3, the info list gets 0 and 4 to 9, and the grid gets 10 to
                        // 14.
                        for (int i = 1; i < 4; i++) {
                            list.add(data.get(i));
                        }
                        mHeadView.setHotNewsList(list, mChannelId);
                        List<ChannelHeadModel> infoList = new ArrayList<ChannelHeadModel>();
                        if(data.get(0)!=null)
                        infoList.add(data.get(0));//put first image to infolist
                        for (int i = 4; i < HEADVIEW_ITEM_COUNT; i++) {
                            infoList.add(data.get(i));
                        }
                        mHeadView.setHotNewsInfoList(infoList, mChannelId,false);
                        if (mMoreRecommendList != null) {
                            mMoreRecommendList.clear();
                        } else {
                            mMoreRecommendList = new ArrayList<ChannelHeadModel>();
                        }
                        // items beyond the head view go to the grid
                        for (int i = HEADVIEW_ITEM_COUNT; i < data.size(); i++) {
                            mMoreRecommendList.add(data.get(i));
                        }
                    }
                    // A fresh adapter is built over mMoreRecommendList on each response. With ten
                    // or fewer items that list is empty, so the grid holds only the header.
                    mRecommendListAdapter = new CupChannelHotNewsListAdapter(
                            RalreRenApplication.getApplication(), mMoreRecommendList, mPageGridView, mChannelId);
                    mPageGridView.setAdapter(mRecommendListAdapter);
                    mPageGridView.setHeaderView(mHeadView);
                    mHeadView.setVisibility(View.VISIBLE);
                    // Sets the arrows for page 0 right after the adapter and header have changed
                    // the page count.
                    onPageSelected(0, mPageGridView.getPageCount());
                    TvLogger.debug(TAG, "requestRecommendData success");
                } else {
                    // Reached when data has no items, even though the request itself succeeded.
                    showDataEmptyView();
                    TvLogger.debug(TAG, "requestRecommendData is empty");
                }
                TvLogger.debug(TAG, "requestRecommendData ====end===");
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

    private String getTextString(String textString) {
        if(TextUtils.isEmpty(textString))
            return "";
        return textString;
    }
    private void setHotNewsInfor(String[][] hotNewsInfor , int i ,ChannelHeadModel headModel){
        hotNewsInfor[i] = new String[2];
        hotNewsInfor[i][0] = headModel.getTvPic();
        hotNewsInfor[i][1] = headModel.getTitle();
    }

    /**
     * Binds the child views and registers this fragment as the grid's page listener and the error
     * view's retry listener.
     */
    private void initView(View view) {
        // Assumes the host activity is a ChannelRalreRenActivity; any other host fails this cast.
        mChannelId = ((ChannelRalreRenActivity) getActivity()).getSuperChannelId();
        mPageGridView = (PageGridView) view.findViewById(R.id.recommend_grid_view);
        mDataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
        ivRightArrow = (ImageView) view.findViewById(R.id.image_right_arrow);
        ivLeftArrow = (ImageView) view.findViewById(R.id.image_left_arrow);
        mPageGridView.setListener(this);
        mDataErrorView.setErrorListener(this);
    }

    private void initHeadView(){
    	mHeadView = new HotNewsHeadView(getActivity());
    }

    private void showDataLoading() {
        // Hides the grid and both arrows. After a successful response, onPageSelected shows the
        // arrows again.
        mPageGridView.setVisibility(View.GONE);
        ivLeftArrow.setVisibility(View.INVISIBLE);
        ivRightArrow.setVisibility(View.INVISIBLE);
        mDataErrorView.showLoading();
    }

    private void showDataErrorView() {
        TvLogger.debug(TAG, "requestRecommendData is error");
        mPageGridView.setVisibility(View.GONE);
        mDataErrorView.show();
        // The tab strip is looked up in the activity, not in this fragment's view.
        ChannelTabsView channelTabsView = (ChannelTabsView) getActivity().findViewById(
                R.id.ralreren_channel_title_tabs_view);
        // Pressing up from the retry button moves focus to the currently selected channel tab.
        mDataErrorView.setRetryButtonNextUpFocusViewId(channelTabsView.getSelectedTabView().getId());
        mDataErrorView.showStatusView(102);
    }

    private void showDataEmptyView() {
        mPageGridView.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
        mDataErrorView.show();
    }

    @Override
    public void retry() {
        // Moves focus to the tab strip, then reloads the last stored channel id.
        mLogger.debug("===== retry =====");
        getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();
        requestRecommendData(mChannelId);
    }

    @Override
    public void onPageSelected(int pageIndex, int totalPageCount) {
        mLogger.info("onPageSelected pageIndex = " + pageIndex + "totalPageCount = " + totalPageCount);
        if (pageIndex >= 1) {
            ivLeftArrow.setVisibility(View.VISIBLE);
        } else {
            ivLeftArrow.setVisibility(View.INVISIBLE);
        }
        if (pageIndex < totalPageCount - 1) {
            ivRightArrow.setVisibility(View.VISIBLE);
        } else {
            ivRightArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are attached only while the fragment is resumed. onPause detaches them, so no
        // page or retry callbacks reach a paused fragment.
        mDataErrorView.setErrorListener(this);
        mPageGridView.setListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mDataErrorView.setErrorListener(null);
        mPageGridView.setListener(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        TvLogger.debug(TAG, "onDestroyView");
        // Cancels the request still pending under TAG, whose callbacks touch this fragment's
        // views.
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TvLogger.debug(TAG, "onDestroy");
        // After this, the field is null; the null checks in onResponse would recreate the list if
        // a response still arrived.
        if (mMoreRecommendList != null) {
            mMoreRecommendList.clear();
            mMoreRecommendList = null;
        }
    }
}
