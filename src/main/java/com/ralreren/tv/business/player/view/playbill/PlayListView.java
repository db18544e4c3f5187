/*
 * Shows a player panel holding a paged grid of playlist entries, two card entry buttons and a
 * status view for loading, empty, expected or error states. A caller binds a BasePlayBillAdapter
 * first, then calls show with a status. Each show makes the panel visible and restarts the outer
 * handler's delayed message 14 when auto-hide is on. It then picks the grid or the status view.
 * Grid clicks and the two buttons are forwarded to listeners. hide undoes the listeners and
 * focusability that show set.
 */
package com.ralreren.tv.business.player.view.playbill;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.common.util.FocusViewUtil;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.view.AbsFocusView;
import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.business.player.adapter.playbill.BasePlayBillAdapter;
import com.ralreren.tv.business.player.listener.OnCardEnterClickListener;
import com.ralreren.tv.business.player.listener.OnLoadMoreDataListener;
import com.ralreren.tv.business.player.listener.OnSelectPlaybillListener;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.List;

public class PlayListView extends ScaleRelativeLayout implements View.OnClickListener ,BasePlayBillAdapter.PlayListListener {

	private final String TAG = "PlayListView";

	private final int LOAD_DATA_LEFT_PAGE = 2;

	private TvLogger mLogger = new TvLogger(TAG);

	private BasePlayBillAdapter mAdapter = null;

	/**
	 * Stays -1 until setPlayingPosition is called; show passes any negative value to the adapter
	 * as -1.
	 */
	protected int mPlayingPosition = -1;

   

	public enum PlayBillStatus {
		PLAY_BILL,
		DATA_LOADING,
		DATA_EMPTY,
		DATA_TO_BE_EXPECTED,
		DATA_ERROR
	}

	/**
	 * When false, show and onItemSelected leave the outer handler's pending message 14 untouched.
	 */
	private boolean mIsAutoHide = true;

	/**
	 * Comes from the adapter on binding, is changed by setSelectedPosition, and is reset to 0 by
	 * hide.
	 */
	private int mSelectedPosition;

	private PageGridView mPageGridView;
	
	private ScaleLinearLayout mCardEnterView;
	private ScaleLinearLayout mInfoBtn;
	private ScaleLinearLayout mDataBtn;
 	public PlayListView(Context context) {
   		this(context, null);
	}

	public PlayListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private TextView mPlayBillTitle;

	/**
	 * Both buttons start unfocusable and only become focusable 200 ms after a show. scaleSize is
	 * the 16dp dimension passed through DesignScaler, and it is the size the buttons' focus
	 * animations use.
	 */
	public PlayListView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		inflate(context, R.layout.ralreren_play_list_layout, this);
		mPlayBillTitle = ((TextView) findViewById(R.id.play_bill_title));
		mPageGridView = ((PageGridView) findViewById(R.id.play_list_pageview));
		mDataErrorView = ((DataErrorView) findViewById(R.id.tv_data_error_view));
		mDataErrorView.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
		mAnimationSlipIn = AnimationUtils.loadAnimation(context, R.anim.ralreren_player_bottom_slip_in);
		mCardEnterView = (ScaleLinearLayout) findViewById(R.id.ralreren_card_view_enter);
		mInfoBtn = (ScaleLinearLayout) findViewById(R.id.ralreren_card_view_enter_info);
		mDataBtn = (ScaleLinearLayout) findViewById(R.id.ralreren_card_view_enter_data);
		mInfoBtn.setFocusable(false);;
		mDataBtn.setFocusable(false);;
		int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.dimen_16dp);
		scaleSize=DesignScaler.getInstance().scaleWidth(dimensionPixelOffset);
	}
	
	private OnCardEnterClickListener mCardEnterClickListener;
	private int scaleSize ;
	public void setOnCardEnterClickListener(OnCardEnterClickListener listener){
		mCardEnterClickListener = listener;
	}
	
 

	/**
	 * data to show.
	 */
	private List mDataList;

	public void onClick(View v) {
		if (mCardEnterClickListener !=  null) {
			switch(v.getId()){
			case R.id.ralreren_card_view_enter_info:
				mCardEnterClickListener.onCardEnterClicked(0);
				break;
			case R.id.ralreren_card_view_enter_data:
				mCardEnterClickListener.onCardEnterClicked(1);
				break;
			}
		}
	}

	/**
	 * Must run before show, which reads mDataList and mAdapter. The raw selection, possibly -1,
	 * goes to the grid before the setAdapter call. Only the stored copy is turned from -1 into 0,
	 * so later show and setSelection calls use 0.
	 */
	public void setPageGridViewAdapter(BasePlayBillAdapter adapter) {
		mAdapter = adapter;
		mAdapter.setPlayListListener(this);
		mDataList = mAdapter.getDataList();
		mSelectedPosition = mAdapter.getSelectedPosition();
		mPageGridView.setSelection(mSelectedPosition);
		mPageGridView.setAdapter(mAdapter);
		mPageGridView.setVisibility(VISIBLE);
		if (mSelectedPosition == -1) {
			mSelectedPosition = 0;
		}
		mPageGridView.requestFocus();
	}

	private OnLoadMoreDataListener mLoadMoreDataListener;

	public void setOnLoadMoreDataListener(OnLoadMoreDataListener listener) {
		mLoadMoreDataListener = listener;
	}

	/**
	 * Delegates to the grid's isValidIndex on the given result and page size.
	 */
	public boolean ifHaseMore(List result, int pageSize) {
		return mPageGridView.isValidIndex(result, pageSize);
	}

	/**
	 * 自动消失
	 *
	 * @param isAutoHide
	 */
	public void setAutoHide(boolean isAutoHide) {
		mIsAutoHide = isAutoHide;
	}

	/**
	 * 是否自动消失
	 *
	 * @return
	 */
	public boolean isAutoHide() {
		return mIsAutoHide;
	}

	/**
	 * Ignored until an adapter has been bound.
	 */
	public void setEpisodeType(int episodeType, int groupType) {
		if (mAdapter != null) {
			mAdapter.setEpisodeType(episodeType, groupType);
		}
	}

	/**
	 * A null or empty title removes the title view from layout with GONE, not just hiding it.
	 */
	public void setPlayBillTitle(String titile) {
		if (!TextUtils.isEmpty(titile)) {
			mPlayBillTitle.setVisibility(VISIBLE);
			mPlayBillTitle.setText(titile);
		} else {
			mPlayBillTitle.setVisibility(GONE);
		}
	}

	private Handler mOuterHandler;

	public void setHandler(Handler handler) {
		mOuterHandler = handler;
	}

	public void setSelectedPosition(int position) {
		mSelectedPosition = position;
	}

	public void setPlayingPosition(int position) {
		mPlayingPosition = position;
	}

	public int getSelectedPosition(){
		return mSelectedPosition;
	}

	private Animation mAnimationSlipIn;
	private DataErrorView mDataErrorView;

	/**
	 * Visibility is set before the isShown check. So the slide-in animation runs only when isShown
	 * is still false, which happens when some ancestor is not visible.
	 */
	public void show(PlayBillStatus status) {
		if (mOuterHandler != null && mIsAutoHide) {
			// restart the outer handler's auto-hide timer
			mOuterHandler.removeMessages(14);
			mOuterHandler.sendEmptyMessageDelayed(14, 8000L);
		}
		if(this.getVisibility()!=View.VISIBLE){
			this.setVisibility(View.VISIBLE);
		}
		if(!this.isShown()){
			this.startAnimation(mAnimationSlipIn);
		}
		// hide clears these click listeners, so each show attaches them again.
		mInfoBtn.setOnClickListener(this);
		mDataBtn.setOnClickListener(this);
		switch (status) {
		case PLAY_BILL:
			mLogger.e("show play bill view");
			// mDataList is the list taken from the adapter at binding time. If show runs before
			// binding, or the list is empty, the status view is shown with the same code as
			// DATA_EMPTY.
			if (mDataList != null && mDataList.size() > 0) {
				AbsFocusView focusView = FocusViewUtil.findFocusView(mPageGridView);
				if (!this.isShown() && focusView != null) {
					focusView.startAnimation(mAnimationSlipIn);
				}
				mPageGridView.setVisibility(VISIBLE);
				mDataErrorView.hide();
				mPageGridView.setAdapter(mAdapter);
				// The adapter receives the stored selection before the -1 to 0 change below, so a
				// -1 reaches the adapter once.
				mAdapter.setSelectedPosition(mSelectedPosition , true);
				if (mSelectedPosition == -1) {
					mSelectedPosition = 0;
				}
				if (mPlayingPosition >= 0) {
					mAdapter.setPlayingPosition(mPlayingPosition);
				} else {
					mAdapter.setPlayingPosition(-1);
				}
				// The grid, unlike the adapter, always gets a position of at least 0 here.
				mPageGridView.setSelectionInternal(mSelectedPosition, true , true);
			}else{
				mPageGridView.setVisibility(GONE);
				mDataErrorView.showStatusView(100);
			}
			break;
		case DATA_LOADING:
			mLogger.e("show DATA_LOADING");
			mPageGridView.setVisibility(GONE);
			mDataErrorView.showLoading();
			// Only the width is passed through DesignScaler; the height is the raw 56dp dimension.
			mDataErrorView.setProgressLayout(DesignScaler.getInstance().scaleWidth((int) (getContext().getResources().getDimension(R.dimen.dimen_56dp))), (int) (getContext().getResources().getDimension(R.dimen.dimen_56dp)));
			mDataErrorView.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 20);
			break;
		case DATA_EMPTY:
			mPageGridView.setVisibility(GONE);
			mDataErrorView.showStatusView(100);
			break;
		case DATA_TO_BE_EXPECTED:
			mPageGridView.setVisibility(GONE);
			mDataErrorView.showStatusView(103);
			break;
		case DATA_ERROR:
			mPageGridView.setVisibility(GONE);
			mDataErrorView.showStatusView(101);
			break;
		}
		// A Handler built with no looper argument binds to the calling thread's looper. So show
		// must run on a thread with a looper, normally the UI thread. Each call posts one more
		// runnable.
		Handler h= new Handler();
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
			mInfoBtn.setFocusable(true);
			mDataBtn.setFocusable(true);
		}}, 200);
		// Focus grows the button by scaleSize and losing focus shrinks it back. hide removes these
		// listeners again.
		mInfoBtn.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					FocusAnimUtil.getInstance().focusWithSize(v, scaleSize);
				}else{
					FocusAnimUtil.getInstance().unfocusWithSize(v, scaleSize);
				}
			}
		});
		mDataBtn.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus){
					FocusAnimUtil.getInstance().focusWithSize(v, scaleSize);
				}else{
					FocusAnimUtil.getInstance().unfocusWithSize(v, scaleSize);
				}
			}
		});
	}

	/**
	 * Focus is cleared while the buttons are still focusable, and they are made unfocusable after
	 * that. The playing position is kept, but the selection goes back to 0 for the next show.
	 */
	public void hide() {
		mPageGridView.setListener(null);
		mInfoBtn.setOnClickListener(null);
		mDataBtn.setOnClickListener(null);
		mInfoBtn.clearFocus();
		mDataBtn.clearFocus();
		mInfoBtn.setOnFocusChangeListener(null);
		mDataBtn.setOnFocusChangeListener(null);
		this.setVisibility(View.GONE);
		mSelectedPosition = 0;
		mInfoBtn.setFocusable(false);
		mDataBtn.setFocusable(false);
	}

	/**
	 * Restarts the same delayed message 14 as show, so moving through the grid keeps pushing the
	 * auto-hide back by 8 seconds.
	 */
	@Override
	public void onItemSelected(View view, int position) {
		if (mOuterHandler != null && mIsAutoHide) {
			mOuterHandler.removeMessages(14);
			mOuterHandler.sendEmptyMessageDelayed(14, 8000L);
		}
	}

	/**
	 * Looks up the item in the adapter even when no listener is set. The listener gets the code
	 * 101, the clicked position and that item.
	 */
	@Override
	public void onItemClicked(View clickedView, int clickedPosition) {
		mLogger.d("onItemClicked");
		Object item = mAdapter.getItem(clickedPosition);

		if(mListener != null){
			mListener.selectPlaybill(101,
					clickedPosition, item);
		}
	}

	protected OnSelectPlaybillListener mListener;
	public void setOnSelectPlaybillListener(OnSelectPlaybillListener listener) {
		mListener = listener;
	}

	public PageGridView getPageGridView() {
		return mPageGridView;
	}

	public BasePlayBillAdapter getPlayBillAdapter(){
		return mAdapter;
	}

	/**
	 * Only asks the grid to refresh its layout, passing the flag through. The adapter is not
	 * notified here.
	 */
	public void notifyDataSetChanged(boolean isUIThread){
		mPageGridView.refreshLayout(isUIThread);
	}


	/**
	 * Reapplies the stored selection to the grid, for example after data changes.
	 */
	public void setSelection(){
		if (mPageGridView != null) {
			mPageGridView.setSelectionInternal(mSelectedPosition, true, true);
		}
	}
    /**
     * GONE also frees the card area's layout space when it is hidden.
     */
    public void setCardEnterViewVisible(boolean isShow){
    	if(isShow){
    		mCardEnterView.setVisibility(View.VISIBLE);
    	}else{
    		mCardEnterView.setVisibility(View.GONE);
    	}
    }
}
