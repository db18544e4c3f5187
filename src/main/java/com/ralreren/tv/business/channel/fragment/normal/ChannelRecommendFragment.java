/*
 * Shows a channel's recommended items. It fetches them with a request tagged by TAG, then splits
 * the result between a header view and a paged grid below it. DataErrorView shows the loading,
 * empty and error states, and the left and right arrows follow the current page. mChannelId is
 * read from the host activity in initView and replaced by requestData, and retry reloads it.
 * initView must run, through onCreateView, before any requestRecommendData call, because the
 * request code touches the arrows, grid and error view. Listeners are attached in onResume and
 * cleared in onPause.
 */
package com.ralreren.tv.business.channel.fragment.normal;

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
import com.ralreren.tv.business.channel.activity.ChannelRalreRenActivity;
import com.ralreren.tv.business.channel.adapter.ChannelRecommendListAdapter;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel.view.ChannelHeadView;
import com.ralreren.tv.business.channel.view.ChannelTabsView;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道-推荐
 */
public class ChannelRecommendFragment extends BaseChannelFragment implements
    PageGridView.PageListener, DataErrorView.DataErrorListener {

  /**
   * Used both as the log tag and as the request tag, so cancelRequest(TAG) targets only this
   * fragment's requests.
   */
  private String TAG = "ChannelRecommendFragment";

  private PageGridView mPageGridView;
  private DataErrorView mDataErrorView;
  private ChannelHeadView mHeadView;
  private ChannelRecommendListAdapter mRecommendListAdapter;
  private ImageView ivLeftArrow;
  private ImageView ivRightArrow;
  /**
   * Items past the first HEADVIEW_ITEM_COUNT, which feed the paged grid. It is set to null in
   * onDestroy.
   */
  private List<ChannelHeadModel> mMoreRecommendList = new ArrayList<ChannelHeadModel>();
  /**
   * The first HEADVIEW_ITEM_COUNT items, passed to the header when the response is larger than
   * that count.
   */
  private List<ChannelHeadModel> mRecommendList = new ArrayList<ChannelHeadModel>();
  private long mChannelId;
  private TvLogger mLogger = new TvLogger("ChannelRecommendFragment");
  // 头部视图最多显示的推荐条目数
  private final int HEADVIEW_ITEM_COUNT = 9;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    TvLogger.info(TAG, "onCreateView");
    View rootView = inflater.inflate(R.layout.ralreren_fragment_recommend, container, false);
    initView(rootView);
    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Loads with the id taken from the host activity in initView, unless requestData has already
    // replaced it.
    requestRecommendData(mChannelId);
  }

  @Override
  public void requestData(ChannelModel.SubModel item) {
    if (null != item) {
      // Stored so that retry reloads this sub-channel rather than the activity's default id.
      mChannelId = item.getResourceId();
      requestRecommendData(item.getResourceId());
    }
  }

  /**
   * 更新推荐数据
   */
  public void requestRecommendData(long resourceId) {
    TvLogger.debug(TAG, "requestRecommendData ===start===");
    // Cancels earlier requests under the same tag before the new one is sent.
    RalreRenApplication.getApplication().cancelRequest(TAG);
    // Both arrows stay hidden until onPageSelected recomputes them after a successful response.
    ivLeftArrow.setVisibility(View.INVISIBLE);
    ivRightArrow.setVisibility(View.INVISIBLE);

    SportsTVApi.getInstance().getChannelBigFocusPic(TAG, resourceId,
        new ApiCallback<ApiBeans.ChannelFocusModel>() {

          @Override
          public void onLoading() {
            showDataLoading();
          }

          @Override
          public void onResponse(ApiBeans.ChannelFocusModel result) {
            if (CollectionUtils.size(result.data) > 0) {
              TvLogger.debug(TAG, "requestRecommendData size = " + CollectionUtils.size(result.data));
              mPageGridView.setVisibility(View.VISIBLE);
              mDataErrorView.hide();

              // A new header view is built for every successful response, replacing the previous
              // one.
              initHeadView();
              mHeadView.setVisibility(View.VISIBLE);
              // 设置大焦点图
              mHeadView.setHeadBigFocusView(result.data.get(0));
              ArrayList<ChannelHeadModel> recommendListData = result.data;

              TvLogger.error(TAG, "recommend list的大小为..." + recommendListData.size());
              // Cleared on every response, so a result of two to nine items leaves the grid with
              // nothing from the previous load.
              if (mMoreRecommendList != null) {
                mMoreRecommendList.clear();
              }
              // 少于9个，直接全部显示
              if (recommendListData.size() > 1 && recommendListData.size() <= HEADVIEW_ITEM_COUNT) {
                TvLogger.error(TAG, "recommend list < " + HEADVIEW_ITEM_COUNT);
                mHeadView.setHeadDataRecommend(recommendListData, true);
              }
              // 多于9个，HeadView显示9个，下面GridView显示剩余部分
              else if (recommendListData.size() > HEADVIEW_ITEM_COUNT) {
                TvLogger.error(TAG, "recommend list > " + HEADVIEW_ITEM_COUNT);
                if (mRecommendList != null) {
                  mRecommendList.clear();
                } else {
                  mRecommendList = new ArrayList<ChannelHeadModel>();
                }
                for (int i = 0; i < HEADVIEW_ITEM_COUNT; i++) {
                  mRecommendList.add(recommendListData.get(i));
                }
                mHeadView.setHeadDataRecommend(mRecommendList, false);

                if (mMoreRecommendList != null) {
                  mMoreRecommendList.clear();
                } else {
                  mMoreRecommendList = new ArrayList<ChannelHeadModel>();
                }
                for (int i = HEADVIEW_ITEM_COUNT; i < recommendListData.size(); ++i) {
                  mMoreRecommendList.add(recommendListData.get(i));
                }
              }

              // The adapter is rebuilt each time, even when mMoreRecommendList is empty.
              mRecommendListAdapter =
                  new ChannelRecommendListAdapter(RalreRenApplication.getApplication(),
                      mMoreRecommendList, mPageGridView);
              mPageGridView.setAdapter(mRecommendListAdapter);
              mPageGridView.setHeaderView(mHeadView);
              mHeadView.setVisibility(View.VISIBLE);
              // Resets the arrows for page 0. With 3 pages the left arrow is hidden and the right
              // one is shown. With 1 page both are hidden.
              onPageSelected(0, mPageGridView.getPageCount());
              TvLogger.debug(TAG, "requestRecommendData success");
            } else {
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

  /**
   * 实例化PageGridView
   *
   * @param rootView
   */
  private void initView(View rootView) {
    // The host must be a ChannelRalreRenActivity; any other activity makes this cast throw.
    mChannelId = ((ChannelRalreRenActivity) getActivity()).getSuperChannelId();
    mPageGridView = (PageGridView) rootView.findViewById(R.id.recommend_grid_view);

    mDataErrorView = (DataErrorView) rootView.findViewById(R.id.tv_data_error_view);
    ivLeftArrow = (ImageView) rootView.findViewById(R.id.image_left_arrow);
    ivRightArrow = (ImageView) rootView.findViewById(R.id.image_right_arrow);
    // Set here as well as in onResume, so the retry listener is in place from view creation.
    mDataErrorView.setErrorListener(this);
  }

  private void initHeadView() {
    mHeadView = new ChannelHeadView(getActivity());
  }

  private void showDataLoading() {
    mPageGridView.setVisibility(View.GONE);
    mDataErrorView.showLoading();
  }

  private void showDataErrorView() {
    TvLogger.debug(TAG, "requestRecommendData is error");
    mPageGridView.setVisibility(View.GONE);
    mDataErrorView.show();
    // Looks up the tab strip in the host activity. Pressing up from the retry button then moves
    // focus to the tab that is selected.
    ChannelTabsView channelTabsView =
        ((ChannelTabsView) getActivity().findViewById(R.id.ralreren_channel_title_tabs_view));
    int selectedTabViewId = channelTabsView.getSelectedTabView().getId();
    mDataErrorView.setRetryButtonNextUpFocusViewId(selectedTabViewId);
    // Status code 102 is passed to the error view here, while the empty path uses 100.
    mDataErrorView.showStatusView(102);
  }

  private void showDataEmptyView() {
    mPageGridView.setVisibility(View.GONE);
    mDataErrorView.showStatusView(100);
    mDataErrorView.show();
  }

  @Override
  public void retry() {
    mLogger.debug("===== retry =====");
    // Focus moves to the tab strip before reloading, because the reload hides the grid.
    getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();
    requestRecommendData(mChannelId);
  }

  @Override
  public void onResume() {
    super.onResume();
    TvLogger.debug(TAG, "onResume");
    // Re-attaches the listeners that onPause removed.
    mDataErrorView.setErrorListener(this);
    mPageGridView.setListener(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Listeners are detached while paused, so page and retry callbacks do not reach this fragment.
    // onResume restores them.
    mDataErrorView.setErrorListener(null);
    mPageGridView.setListener(null);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    TvLogger.debug(TAG, "onDestroyView");
    // Cancels any pending load, so a response cannot arrive for views that no longer exist.
    RalreRenApplication.getApplication().cancelRequest(TAG);
    mRecommendListAdapter = null;
    mHeadView = null;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    TvLogger.debug(TAG, "onDestroy");
    // The null check keeps this safe if onDestroy runs more than once. After it,
    // requestRecommendData would throw on the nulled lists.
    if (mRecommendList != null) {
      mRecommendList.clear();
      mRecommendList = null;
    }

    if (mMoreRecommendList != null) {
      mMoreRecommendList.clear();
      mMoreRecommendList = null;
    }
  }

  @Override
  public void onPageSelected(int curPageIndex, int pageCount) {
    mLogger.info("onPageSelected pageIndex = " + curPageIndex + "totalPageCount = " + pageCount);
    // The left arrow appears on any page after the first one.
    if (curPageIndex >= 1) {
      ivLeftArrow.setVisibility(View.VISIBLE);
    } else {
      ivLeftArrow.setVisibility(View.INVISIBLE);
    }
    // The right arrow appears unless this is the last page. With pageCount 0, index 0 is not below
    // -1, so it stays hidden.
    if (curPageIndex < pageCount - 1) {
      ivRightArrow.setVisibility(View.VISIBLE);
    } else {
      ivRightArrow.setVisibility(View.INVISIBLE);
    }
  }
}
