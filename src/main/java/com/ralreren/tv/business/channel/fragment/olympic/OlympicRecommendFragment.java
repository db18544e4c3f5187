/*
 * Fetches the recommendation data for a channel and lays it out as absolutely positioned blocks
 * across a horizontally paged scroll view. requestRecommendData keeps the suggestion list, the
 * medal rows trimmed by sortRankList and the first ad picture, then showNormalContent builds
 * OlympicRecommendAdapter. addBlocks places each adapter view in mWholeContainer using
 * getCurrentPage, getBlockMarginLeft and getBlockMarginTop, and resetWallContainerWidth makes the
 * container one screen width per page. Page changes from the scroll view drive the arrow
 * visibility. A request made before attachment is deferred until onActivityCreated, and
 * onDestroyView cancels the requests tagged with TAG.
 */
package com.ralreren.tv.business.channel.fragment.olympic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.activity.OlympicChannelActivity;
import com.ralreren.tv.business.channel.adapter.olympic.OlympicRecommendAdapter;
import com.ralreren.tv.business.channel.fragment.BaseChannelFragment;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.model.ChannelModel;
import com.ralreren.tv.business.channel.model.OlympicRecommendModel;
import com.ralreren.tv.business.channel.model.RankModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.PageSlideHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 奥运频道推荐
 */
public class OlympicRecommendFragment extends BaseChannelFragment
		implements DataErrorView.DataErrorListener, PageSlideHorizontalScrollView.PageChangeListener {

	private static final String TAG = "OlympicRecommendFragment";

	/**
	 * Stored so that retry() can repeat the request without the model.
	 */
	private long mChannelId;

	private DesignScaler mScaleCalculator;

	private RelativeLayout mWholeContainer;

	private ImageView ivLeftArrow, ivRightArrow;//左右箭头

	/**
	 * Raw pixel sizes from dimension resources; they are scaled through DesignScaler only when
	 * margins are computed.
	 */
	private int wallLeft, wallRight, wallTopOrBottom; // 上下左右有墙的宽度
	
	/**
	 * Also raw pixel sizes: a big block spans the height of the first column, and the tall seventh
	 * block spans two small heights plus one padding.
	 */
	private int blockWidth, blockPadding, blockHeight, bigBlockHeight; // 方块的宽高

	private OlympicRecommendAdapter mAdapter;

	private PageSlideHorizontalScrollView mScrollView;
	
	private String mAdImageUrl = "";
	
	private DataErrorView mDataErrorView;
	
	private List<ChannelHeadModel> mRecommendList; // 推荐
	
	/**
	 * True only when sortRankList appended the China row as the sixth row; passed to the adapter.
	 */
	private boolean isChinaNotRanked;

	private List<RankModel> mRankModelList; // 排行榜

	private ChannelModel.SubModel model;

	/**
	 * Set when requestData runs before the fragment is added; cleared when onActivityCreated
	 * replays it.
	 */
	private boolean isActivityCreateRequest = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLogger.debug(TAG);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.channel_fragment_olympic_recommend, container, false);
		initView(root);
		return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		if (isActivityCreateRequest) {
			isActivityCreateRequest = false;
			// Only this deferred path checks for null; requestData on an added fragment calls
			// getResourceId directly, so it needs a non-null model.
			if (null != model) {
				requestData(model);
			}
		}
	}

	private void initView(View root) {

		mScaleCalculator = DesignScaler.getInstance();
		
		mScrollView = (PageSlideHorizontalScrollView)root.findViewById(R.id.olympic_recommend_scroll_view);
		mScrollView.setFocusable(false);
		mScrollView.setNextFocusUpId(R.id.ralreren_tab_channels);
		mScrollView.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
		mScrollView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());

		mWholeContainer = (RelativeLayout)root.findViewById(R.id.olympic_recommend_whole_container);

		mDataErrorView = (DataErrorView)root.findViewById(R.id.tv_data_error_view);
		ivLeftArrow = (ImageView) root.findViewById(R.id.image_left_arrow);
		ivRightArrow = (ImageView) root.findViewById(R.id.image_right_arrow);

		mDataErrorView.setErrorListener(this);
		
		blockWidth = getResources().getDimensionPixelSize(R.dimen.olympic_recommend_item_width);
		blockHeight = getResources().getDimensionPixelSize(R.dimen.olympic_recommend_small_item_height);
		bigBlockHeight = getResources().getDimensionPixelSize(R.dimen.olympic_recommend_big_item_height);
		
		blockPadding = getResources().getDimensionPixelSize(R.dimen.dimen_13_3dp);
		wallTopOrBottom = getResources().getDimensionPixelSize(R.dimen.dimen_13_3dp);
		wallLeft = getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
		wallRight = getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
	}

	@Override
	public void requestData(ChannelModel.SubModel model) {
		this.model = model;
		if (!isAdded()) {
			isActivityCreateRequest = true;
		} else {
			long channelId = model.getResourceId();
			requestRecommendData(channelId);
		}
	}

	/**
	 * The channel id is saved before the request so retry() can reuse it.
	 */
	public void requestRecommendData(long channelId) {
		mChannelId = channelId;

		SportsTVApi.getInstance().getOlympicRecommendList(TAG, channelId, new ApiCallback<ApiBeans.OlympicRecommendData>() {

			@Override
			public void onLoading() {
				showDataLoading();
			}

			@Override
			public void onResponse(ApiBeans.OlympicRecommendData response) {
				OlympicRecommendModel mRecommendData = response.data;
				// Content is shown only when suggests is non-empty; the medal list may still be
				// empty or null.
				if(null != mRecommendData &&  CollectionUtils.size(mRecommendData.suggests) > 0){
					if(null == mRecommendList){
						mRecommendList = new ArrayList<>();
					} else {
						mRecommendList.clear();
					}
					
					if(null == mRankModelList){
						mRankModelList = new ArrayList<>();
					} else {
						mRankModelList.clear();
					}
					
					// The lists from the response are kept by reference, replacing the lists
					// prepared above.
					mRecommendList = response.data.suggests; // 推荐
					mRankModelList = mRecommendData.medals; // 排行榜
					
					RankModel chinaRanking = mRecommendData.chinaRanking;
					mRankModelList = sortRankList(chinaRanking, mRankModelList);
					TvLogger.info(TAG, "mRankModelList size == " + CollectionUtils.size(mRankModelList));
					
					// Only the first ad's TV picture is used, and the URL is empty when there are
					// no ads.
					mAdImageUrl = (CollectionUtils.size(mRecommendData.medal_suggest_ads) > 0 ? mRecommendData.medal_suggest_ads.get(0).getTvPic() : ""); 
					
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
	 * 排名排序 <br />
	 * 
	 * 奖牌榜取前五名, 中国不在前五则第六位显示中国,
	 * 否则第六位显示原第六名
	 * @param chinaRanking
	 * @param list
	 * @return 
	 */
	private List<RankModel> sortRankList(RankModel chinaRanking, List<RankModel> list) {
		// Example: with 8 medal rows and China at index 7, the result is rows 0 to 4 plus
		// chinaRanking, with the flag true; with China at index 2, it is rows 0 to 5, with the
		// flag false. A null chinaRanking, or fewer than 6 rows, returns the list unchanged with
		// the flag false.
		isChinaNotRanked = false;
		if (null != chinaRanking) {
			List<RankModel> newList = new ArrayList<>();
			if (CollectionUtils.size(list) >= 6) { // 奖牌榜不少于6行
				boolean isChinaRank = true;
				isChinaNotRanked = true;
				int size = list.size();
				// 奖牌榜仅显示前五名
				for (int i = 0; i < size && i < 5; i++) {
					newList.add(list.get(i));
					if (isChinaRank) {
						// Rows are matched to China by country id alone; the first match stops
						// further checks.
						if (chinaRanking.getCountryId() == list.get(i).getCountryId()) {
							isChinaRank = false;
							isChinaNotRanked = false;
						} 
					}
				}

				if (isChinaNotRanked) {
					// 中国排名不在前五,显示在第六位
					newList.add(chinaRanking);
				} else {
					// 中国在前5之内,显示原第六名
					newList.add(list.get(5));
				}

				return newList;

			} else if (0 < CollectionUtils.size(list) && CollectionUtils.size(list) < 6) {
				isChinaNotRanked = false;
			}
		}

		return list;
	}

	private void showDataLoading() {
		ivLeftArrow.setVisibility(View.INVISIBLE);
		ivRightArrow.setVisibility(View.INVISIBLE);
		mScrollView.setVisibility(View.GONE);
		mDataErrorView.showLoading();
	}
	
	private void showDataErrorView() {
		mLogger.e("requestChannelList error");
		mScrollView.setVisibility(View.GONE);
		mDataErrorView.showStatusView(102);
		mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_tab_channels);
	}
	
	private void showDataEmptyView() {
		mLogger.e("requestChannelList is empty");
		mScrollView.setVisibility(View.GONE);
		mDataErrorView.showStatusView(100);
	}
	
	private void showNormalContent(){
		mScrollView.setVisibility(View.VISIBLE);
		mDataErrorView.hide();
		
		// The adapter is built only while the fragment is attached, using the application context.
		if(null != getActivity()) {
			if (null != mAdapter) {
				mAdapter = null;
			}
			mAdapter = new OlympicRecommendAdapter(getActivity().getApplicationContext(), mRecommendList, mRankModelList, mAdImageUrl, isChinaNotRanked);
			mAdapter.setOnRankListClickListener(new OlympicRecommendAdapter.OnRankListClickListener() {
				
				@Override
				public void onClick() {
					((OlympicChannelActivity)getActivity()).intoMedalTabFragment();
				}
			});
			
			if(mAdapter.getCount() > 0) {
				// Old blocks are removed first, so a repeated response does not stack a second set
				// of views on the first.
				mWholeContainer.removeAllViews();
				resetWallContainerWidth();
				addBlocks();
				// Arrows are set for page 0, and the scroll view is moved back there if it sits on
				// another page.
				setArrowView(0);
				
				//移至第一页
				if(mScrollView.getCurrentPageIndex() != 0){
					mScrollView.gotoPage(0, true);
				}
			}
			
		}
	}
	/**
	 * 屏幕宽度 
	 * @return
	 */
	private int getScreenWidth(){
		// One page equals the scaled 1280dp design width.
		return mScaleCalculator.scaleWidth(getResources().getDimensionPixelSize(R.dimen.dimen_1280dp));
	}
	
	/**
	 *  计算并重置总容器的宽度
	 */
	private void resetWallContainerWidth() {
		
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mWholeContainer
				.getLayoutParams();
		// Three pages make the container three screen widths wide, so every page's blocks fit side
		// by side.
		params.width = getTotalPageCount() * getScreenWidth();
		mWholeContainer.setLayoutParams(params);
	}

	
	
	private void addBlocks() {

		if (mAdapter == null || mAdapter.getCount() == 0) {
			return;
		}
		
		// 首页7块, 之后每页8块, 大块列与小块列交替排列
		for (int i = 0; i < mAdapter.getCount(); i++) {
			View item = mAdapter.getView(i, null, null);
			RelativeLayout.LayoutParams params = null;
			
			// Big block at row 0: i=0 in column 0 and i=4 in column 2 on page 0; later i=7, 15, …
			// go in column 0 and i=11, 19, … in column 2.
			if (i == 0 || i == 4 || (i - 3) % 4 == 0 && i > 3) {
				params = new RelativeLayout.LayoutParams(mScaleCalculator.scaleWidth(blockWidth), mScaleCalculator.scaleHeight(bigBlockHeight));
				params.topMargin = getBlockMarginTop(0);
				params.leftMargin = getBlockMarginLeft(i == 4 || (i - 3) % 8 == 0 ? 2 : 0, getCurrentPage(i));
			} else if (i == 1 || i == 5 || (i - 4) % 4 == 0) {
				params = new RelativeLayout.LayoutParams(mScaleCalculator.scaleWidth(blockWidth), mScaleCalculator.scaleHeight(blockHeight));
				params.topMargin = getBlockMarginTop(0);
				params.leftMargin = getBlockMarginLeft(i == 5 || (i - 4) % 8 == 0 ? 3 : 1, getCurrentPage(i));
			} else if (i == 2 || (i - 5) % 4 == 0) {
				params = new RelativeLayout.LayoutParams(mScaleCalculator.scaleWidth(blockWidth), mScaleCalculator.scaleHeight(blockHeight));
				params.topMargin = getBlockMarginTop(1);
				params.leftMargin = getBlockMarginLeft((i - 5) % 8 == 0 ? 3 : 1, getCurrentPage(i));
			} else if (i == 3 || (i - 6) % 4 == 0 && i > 6) {
				params = new RelativeLayout.LayoutParams(mScaleCalculator.scaleWidth(blockWidth), mScaleCalculator.scaleHeight(blockHeight));
				params.topMargin = getBlockMarginTop(2);
				params.leftMargin = getBlockMarginLeft((i - 6) % 8 == 0 ? 3 : 1, getCurrentPage(i));
			} else if (i == 6) {
				params = new RelativeLayout.LayoutParams(mScaleCalculator.scaleWidth(blockWidth), mScaleCalculator.scaleHeight(blockHeight * 2 + blockPadding));
				params.topMargin = getBlockMarginTop(1);
				params.leftMargin = getBlockMarginLeft(3,getCurrentPage(i));
			} 
			
			item.setLayoutParams(params);
			mWholeContainer.addView(item);
		}

	}
	
	private int getBlockMarginTop(int row){
		if(row > 0) {
			// Row r starts at wallTopOrBottom + r*(blockHeight+blockPadding), scaled, so each
			// small block sits one small block plus one padding below the one above.
			return mScaleCalculator.scaleHeight(wallTopOrBottom+ (blockHeight + blockPadding)*row );
		} else {
			return mScaleCalculator.scaleHeight(wallTopOrBottom);
		}
	}

	
	private int getTotalPageCount() {
		int total = 0;
		if (mAdapter != null && mAdapter.getCount() > 0) {
			// Page 0 holds 7 blocks and every later page holds 8, so n blocks need ceil((n+1)/8)
			// pages: 15 blocks give 2 pages, and 16 give 3.
			if (mAdapter.getCount() <= 7) {
				total = 1;
			} else {
				total = (int) Math.ceil((mAdapter.getCount() + 1) * 1.0f / 8);
			}
		}

		return total;
	}
	
	private int getCurrentPage(int index) {
		int current = 0;
		if (mAdapter != null && mAdapter.getCount() > 0) {
			if (index > 6) {
				// Counts as if page 0 had an eighth slot: index 7 gives ceil(9/8-1)=1, index 14
				// gives ceil(16/8-1)=1, and index 15 gives ceil(17/8-1)=2. Indexes 0 to 6 stay on
				// page 0.
				current = (int) Math.ceil((index + 2) * 1.0f / 8 - 1);
			}

		}

		return current;
	}
	
	private int getBlockMarginLeft(int num, int page) {
		
		if(num > 0 ) {
			// Example: column 2 on page 1 sits at scale(wallLeft + 2*(blockWidth+blockPadding))
			// plus one screen width.
			return mScaleCalculator.scaleWidth(wallLeft + (blockWidth + blockPadding) * num)
					+ getScreenWidth() * page;
		} else {
			return mScaleCalculator.scaleWidth(wallLeft)
					+ getScreenWidth() * page;
		}
	}
	
	
	@Override
	public void onPageChanged(int newPageIndex) {
		setArrowView(newPageIndex);
	}
	
	private void setArrowView(int newPageIndex){
		int totalPageCount = getTotalPageCount();
		TvLogger.debug(TAG, "newPageIdx -->" + newPageIndex  + " // totalPageCount-->" + totalPageCount);
		setArrowState(newPageIndex,totalPageCount);
	}
	
	private void setArrowState(int pageIndex,int totalPageCount){
		// The left arrow shows on every page but the first, and the right arrow on every page but
		// the last; with a single page, both stay hidden.
		if(pageIndex >= 1){
			ivLeftArrow.setVisibility(View.VISIBLE);
		} else {
			ivLeftArrow.setVisibility(View.INVISIBLE);
		}
		if(pageIndex < totalPageCount -1){
			ivRightArrow.setVisibility(View.VISIBLE);
		} else {
			ivRightArrow.setVisibility(View.INVISIBLE);
		}
	}
	
	@Override
	public void retry() {
		// Focus moves to the title tabs before the last channel id is requested again.
		getActivity().findViewById(R.id.ralreren_channel_title_tabs_view).requestFocus();
		requestRecommendData(mChannelId);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The page listener is set only here, so arrows follow page changes only while the
		// fragment is resumed.
		mScrollView.setPageChangeListener(this);
		mDataErrorView.setErrorListener(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Removing both listeners keeps scroll and retry callbacks from reaching the fragment
		// while it is paused.
		mScrollView.setPageChangeListener(null);
		mDataErrorView.setErrorListener(null);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Cancels requests still pending under TAG, so no response arrives after the views are
		// gone.
		RalreRenApplication.getApplication().cancelRequest(TAG);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Because the lists are held by reference, clearing them here also empties the lists that
		// came in the response.
		if(null != mRecommendList){
			mRecommendList.clear();
			mRecommendList = null;
		}
		if(null != mRankModelList){
			mRankModelList.clear();
			mRankModelList = null;
		}
	}
    
}
