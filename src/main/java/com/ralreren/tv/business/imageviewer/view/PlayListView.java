/*
 * A TV side panel that shows a title, a paged grid of bill items and a status view for loading,
 * empty, error and expected states. setPageGridViewAdapter must be called first: it attaches the
 * adapter, takes over the adapter's data list and selected position, and registers this view for
 * the adapter's selection and click callbacks. show switches between the grid and the status view
 * based on the status it is given. When auto-hide is on, show and every item selection remove
 * message 14 from the outer handler and post it again 8000 ms later. Paging near the end asks the
 * load-more listener for more data, clicks go to the OnSelectPlaybillListener, and the error
 * view's retry goes to the retry listener.
 */
package com.ralreren.tv.business.imageviewer.view;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.util.FocusViewUtil;
import com.ralreren.common.view.AbsFocusView;
import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.business.player.adapter.playbill.BasePlayBillAdapter;
import com.ralreren.tv.business.player.listener.OnLoadMoreDataListener;
import com.ralreren.tv.business.player.listener.OnSelectPlaybillListener;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.List;

public class PlayListView extends ScaleRelativeLayout implements View.OnClickListener, PageGridView.PageListener,
		BasePlayBillAdapter.PlayListListener, DataErrorView.DataErrorListener{

	private final String TAG = "PlayListView";
	private TvLogger mLogger = new TvLogger(TAG);
	
	private Animation mAnimationSlipIn;
	/**
	 * The number of trailing pages at which paging starts a load-more request.
	 */
	private final int LOAD_DATA_LEFT_PAGE = 2;
	private BasePlayBillAdapter mAdapter = null;
	public TextView mPlayBillTitle;
	private PageGridView mPageGridView;
	private DataErrorView mDataErrorView;
	private OnLoadMoreDataListener mLoadMoreDataListener;
	/**
	 * Set only from the adapter in setPageGridViewAdapter, so show(PLAY_BILL) shows the empty
	 * status until that call.
	 */
	private List mDataList;
	private int mSelectedPosition;
	/**
	 * -1 means no item is playing; it takes effect only on the next show(PLAY_BILL).
	 */
	protected int mPlayingPosition = -1;
	private boolean mIsAutoHide = true;
	private Handler mOuterHandler;
	protected OnSelectPlaybillListener mListener;

	public enum PlayBillStatus {
		PLAY_BILL,
		DATA_LOADING,
		DATA_EMPTY,
		DATA_TO_BE_EXPECTED,
		DATA_ERROR;
	}

	public PlayListView(Context context) {
		this(context, null);
	}
	
	public PlayListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public PlayListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		inflate(context, R.layout.ralreren_image_viewer_bill_list_layout, this);
		mPlayBillTitle = (TextView) findViewById(R.id.play_bill_title);
		mPageGridView = (PageGridView) findViewById(R.id.play_list_pageview);
		mPageGridView.setListener(this);
		mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
		mDataErrorView.setErrorListener(this);
		mAnimationSlipIn = AnimationUtils.loadAnimation(context, R.anim.ralreren_player_bottom_slip_in);
	}

	@Override
	public void onClick(View v) {
	}
	
	/**
	 * The selection is given to the grid before the adapter. A selected position of -1 reaches the
	 * grid unchanged, but the field stores 0, so later show calls select the first item.
	 */
	public void setPageGridViewAdapter(BasePlayBillAdapter listViewAdapter) {
		this.mAdapter = listViewAdapter;
		this.mAdapter.setPlayListListener(this);
		mDataList = this.mAdapter.getDataList();
		this.mSelectedPosition = this.mAdapter.getSelectedPosition();
		mPageGridView.setSelection(this.mSelectedPosition);
		mPageGridView.setAdapter(this.mAdapter);
		mPageGridView.setVisibility(View.VISIBLE);
		mSelectedPosition = mSelectedPosition == -1 ? 0 : mSelectedPosition;
		mPageGridView.requestFocus();
	}
	
	public void setOnLoadMoreDataListener(OnLoadMoreDataListener l) {
		this.mLoadMoreDataListener = l;
	}
	
	@Override
	public void onPageSelected(int selectPageIndex, int totalPageNumber) {
		// With 5 total pages the threshold is 5 - 2 = 3, so page indexes 3 and 4 request more
		// data. Index 0 never does, even in a list with one or two pages.
		if (selectPageIndex > 0 && selectPageIndex >= totalPageNumber - LOAD_DATA_LEFT_PAGE
				&& mLoadMoreDataListener != null) {
			mLoadMoreDataListener.onLoadMoreData();
		}
	}
	
	public boolean ifHaseMore(List dataList, int selectedPosition) {
		return mPageGridView.isValidIndex(dataList, selectedPosition);
	}

	public void setAutoHide(boolean isAutoHide) {
		this.mIsAutoHide = isAutoHide;
	}
	
	public boolean isAutoHide() {
		return mIsAutoHide;
	}
	
	/**
	 * The call is ignored until an adapter has been set.
	 */
	public void setEpisodeType(int episodeType, int playingPosition) {
		if (this.mAdapter != null) {
			this.mAdapter.setEpisodeType(episodeType, playingPosition);
		}
	}
	
	public void setPlayBillTitle(String title) {
		if (!TextUtils.isEmpty(title)) {
			mPlayBillTitle.setVisibility(View.VISIBLE);
			mPlayBillTitle.setText(title);
		} else {
			mPlayBillTitle.setVisibility(View.GONE);
		}
	}
	
	public void setHandler(Handler handler) {
		this.mOuterHandler = handler;
	}
	
	public void setSelectedPosition(int position) {
		mSelectedPosition = position;
	}
	
	public void setPlayingPosition(int position) {
		mPlayingPosition = position;
	}
	
	public int getSelectedPosition() {
		return mSelectedPosition;
	}
	
	public void show(PlayBillStatus status) {
		// Restart the auto-hide timer on the outer handler
		if (mOuterHandler != null && mIsAutoHide) {
			mOuterHandler.removeMessages(14);
			mOuterHandler.sendEmptyMessageDelayed(14, 8000L);
		}
		// isShown also checks the ancestors and whether the view is attached, so after this
		// visibility change the slide-in runs only when an ancestor is hidden or the view is
		// detached.
		if (getVisibility() != View.VISIBLE) {
			setVisibility(View.VISIBLE);
		}
		// The page listener is registered again because hide clears it.
		mPageGridView.setListener(this);
		if (!isShown()) {
			startAnimation(mAnimationSlipIn);
		}
		switch (status) {
		case PLAY_BILL:
			mLogger.e("show play bill view");
			// PLAY_BILL with no data falls back to the same status view that DATA_EMPTY uses.
			if (mDataList == null || mDataList.size() <= 0) {
				mPageGridView.setVisibility(View.GONE);
				mDataErrorView.showStatusView(100);
			} else {
				AbsFocusView item = FocusViewUtil.findFocusView(mPageGridView);
				if (!isShown() && item != null) {
					item.startAnimation(mAnimationSlipIn);
				}
				mPageGridView.setVisibility(View.VISIBLE);
				mDataErrorView.hide();

				mPageGridView.setAdapter(mAdapter);

				// The adapter gets the stored selection before it is normalized, so -1 reaches the
				// adapter, while the grid selection below uses 0.
				mAdapter.setSelectedPosition(mSelectedPosition, true);
				mSelectedPosition = mSelectedPosition == -1 ? 0 : mSelectedPosition;

				// Any negative playing position is passed to the adapter as -1.
				if (mPlayingPosition >= 0) {
					mAdapter.setPlayingPosition(mPlayingPosition);
				} else {
					mAdapter.setPlayingPosition(-1);
				}

				// The selection is applied after the adapter is set again, so it points into the
				// fresh layout.
				mPageGridView.setSelectionInternal(mSelectedPosition, true, true);
			}
			break;
		case DATA_EMPTY:
			mPageGridView.setVisibility(View.GONE);
			mDataErrorView.showStatusView(100);
			break;
		case DATA_ERROR:
			mPageGridView.setVisibility(View.GONE);
			mDataErrorView.showStatusView(101);
			break;
		case DATA_LOADING:
			mLogger.e("show DATA_LOADING");
			mPageGridView.setVisibility(View.GONE);
			mDataErrorView.showLoading();
			break;
		case DATA_TO_BE_EXPECTED:
			mPageGridView.setVisibility(View.GONE);
			mDataErrorView.showStatusView(103);
			break;
		default:
			break;
		}
	}

	public void hide() {
		mPageGridView.setListener(null);
		setVisibility(View.GONE);
		// Resets the selection so the next show starts at the first item, unless
		// setSelectedPosition is called before it.
		mSelectedPosition = 0;
	}

	@Override
	public void onItemSelected(View view, int position) {
		// Moving focus between items restarts the auto-hide delay, so the panel stays up while the
		// user browses.
		if (mOuterHandler != null && mIsAutoHide) {
			mOuterHandler.removeMessages(14);
			mOuterHandler.sendEmptyMessageDelayed(14, 8000L);
		}
	}

	@Override
	public void onItemClicked(View view, int position) {
		mLogger.d("onItemClicked");
		Object bill = mAdapter.getItem(position);
		// The adapter's item at the clicked position is forwarded with type 101; the click is
		// dropped when no listener is set.
		if (mListener != null) mListener.selectPlaybill(101, position, bill);
	}
	
	public void setOnSelectPlaybillListener(OnSelectPlaybillListener l) {
		this.mListener = l;
	}
	
	public PageGridView getPageGridView() {
		return mPageGridView;
	}
	
	public BasePlayBillAdapter getPlayBillAdapter() {
		return mAdapter;
	}
	
	public void notifyDataSetChanged(boolean isUpdateFirstVisible) {
		// Only asks the grid to lay out again; isUpdateFirstVisible is passed straight to
		// refreshLayout.
		mPageGridView.refreshLayout(isUpdateFirstVisible);
	}
	
	public void setSelection() {
		if (mPageGridView != null) {
			// Applies the stored selection again without changing the adapter.
			mPageGridView.setSelectionInternal(mSelectedPosition, true, true);
		}
	}

	private PlayBillViewRetryLister mRetryLister;

	public interface PlayBillViewRetryLister{
		void onBillViewRetry();
	}

	public void setPlayViewRetryLister(PlayBillViewRetryLister listener) {
		mRetryLister = listener;
	}

	@Override
	public void retry() {
		// A retry from the error view is dropped when no retry listener has been set.
		if (mRetryLister != null) {
			mRetryLister.onBillViewRetry();
		}
	}

}
