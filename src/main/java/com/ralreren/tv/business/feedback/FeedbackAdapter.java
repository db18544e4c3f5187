/*
 * Turns each feedback phrase into a focusable item view and sends the chosen phrase to the server
 * when the view is clicked. getView inflates or reuses a view, stores an ItemViewHolder carrying
 * its position on it, and picks a key listener by the item's column. That column comes from the
 * position at two rows per column, 1-based, and is compared against the column count set in the
 * constructor. A click reads the position back from the holder and submits that phrase through
 * UserTVApi under TAG. A successful reply shows a toast and finishes the hosting activity, and any
 * other outcome shows a failure toast.
 */
package com.ralreren.tv.business.feedback;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.Toast;

import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.UserTVApi;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.base.RalrerenBaseAdapter;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;
import com.ralreren.tv.widgets.RalreRenToast;

import java.util.List;

public class FeedbackAdapter extends RalrerenBaseAdapter<String> {
	/**
	 * Request tag for submissions; FeedbackActivity cancels requests with this tag in onDestroy.
	 */
	public static final String TAG = "feedback";
	
	public class ItemViewHolder extends RalreRenViewHolder {

		private final CheckedTextView mTitle;
	
		public ItemViewHolder(View baseView) {
			super(baseView);
			mTitle = (CheckedTextView) mBaseView.findViewById(R.id.item_feedback_title_tv);
		}

		public void setData(String s) {
			mTitle.setText(s);
		}

		@Override
		public void focusIn() {
			// The checked state of the title marks the focused item; focusOut clears it.
			this.mTitle.setChecked(true);
		}

		@Override
		public void focusOut() {
			this.mTitle.setChecked(false);
		}
	}


	private View.OnKeyListener mItemOnKeyListener;
	private int mColumnSize;
	private final int ROWS = 2;
	

	public FeedbackAdapter(Context context, List<String> dateList) {
		super(context, dateList);
		mColumnSize = 0;
		this.mItemOnKeyListener = new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// getView stores the holder under this key, so the listener works only on views
				// this adapter bound.
				Object tag = v.getTag(R.id.tag_view_holder_object);
				int pos = ((ItemViewHolder) tag).getPosition();
				if (pos > -1 && event.getAction() == KeyEvent.ACTION_DOWN) {
					Log.d("ChannelListAdapter","1111");
					switch (keyCode) {
					case KeyEvent.KEYCODE_DPAD_RIGHT:
						// Right is consumed only in the last column; returning false otherwise
						// leaves the key to the normal focus search.
						if (isLastColumn(pos)) {
							return true;
						} else {
							return false;
						}
					}
				}
				return false;
			}

		};
		// mColumnSize must be set before any getView, because the choice of key listener reads it.
		calcColumns();
	}

	public void setDataList(List<String> dataList) {
		this.dataList = dataList;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		ItemViewHolder itemViewHolder;
		if (null == convertView) {
			// With attach false the view is returned without a parent; FeedbackActivity adds it
			// and sets its layout params.
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.ralreren_item_feedback, container, false);
			itemViewHolder = new ItemViewHolder(convertView);
			convertView.setTag(R.id.tag_view_holder_object, itemViewHolder);
		} else {
			itemViewHolder = (ItemViewHolder) convertView.getTag(R.id.tag_view_holder_object);
		}
		// The listener is chosen again on every bind, since a reused view may land in another
		// column.
		setOnKeyListenerEvent(position, convertView);
		itemViewHolder.setPosition(position);
		itemViewHolder.setData(getItem(position));
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handleWallAction(v);
			}

		});
		convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
		return convertView;
	}

	private void setOnKeyListenerEvent(int position, View convertView) {
		// The last column is tested first, so with one or two phrases the single column, being
		// both first and last, stops right rather than left. Middle columns get
		// mItemOnKeyListener.
		if (isLastColumn(position)) {
			convertView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
		} else if (isFirstColumn(position)) {
			convertView.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
		} else {
			convertView.setOnKeyListener(mItemOnKeyListener);
		}
	}
	
	private void handleWallAction(View convertView) {
		if (convertView != null) {
			Object object = convertView.getTag(R.id.tag_view_holder_object);
			int pos = ((ItemViewHolder) object).getPosition();
			// The position comes from setPosition in getView; the check skips a holder whose
			// position is not a valid index.
			if (pos > -1) {
				Log.d("submitFeedback","submitFeedback");
				submitFeedback(dataList.get(pos));				
			}
		}
	}
	
	private void calcColumns() {
		if (this.dataList != null && this.dataList.size() > 0) {
			// Column of the last item, e.g. 5 phrases → getColumnIndex(4) = 3. An empty list gives
			// 0, which no 1-based index equals, so no item counts as last.
			this.mColumnSize = getColumnIndex(this.dataList.size() - 1);
		} else {
			this.mColumnSize = 0;
		}
	}

	// column indices are 1-based
	private int getColumnIndex(int position) {
		// e.g. positions 0 and 1 → 1, positions 2 and 3 → 2.
		return position / ROWS + 1;
	}


	private boolean isLastColumn(int position) {
		return getColumnIndex(position) == this.mColumnSize;
	}

	private boolean isFirstColumn(int position) {
		return getColumnIndex(position) == 1;
	}

	private void submitFeedback(String content) {
		UserTVApi.getInstance().submitFeedBack(TAG, content, new ApiCallback<ApiBeans.FeedbackBean>() {
		
			@Override
			public void onResponse(ApiBeans.FeedbackBean t) {
				FeedbackModel feedbackModel = t.data;
				// Null data and an unsuccessful flag are both reported as failure.
				if (feedbackModel != null && feedbackModel.isSuccess()) {
					// On success the context is cast to Activity and finished, so this adapter
					// must be built with an Activity, as FeedbackActivity does.
					RalreRenToast.makeText(getContext(), R.string.feedback_submit_success, Toast.LENGTH_SHORT).show();
					((Activity) getContext()).finish();
				}else {
					RalreRenToast.makeText(getContext(), R.string.feedback_submit_fail, Toast.LENGTH_SHORT).show();
				}				
			}
			
			@Override
			public void onLoading() {
				
			}
		
			@Override
			public void onError() {
				// A network error and an empty reply show the same failure toast as a rejected
				// submission.
				RalreRenToast.makeText(getContext(), R.string.feedback_submit_fail, Toast.LENGTH_SHORT).show();	
			}
			
			@Override
			public void onEmptyData() {
				RalreRenToast.makeText(getContext(), R.string.feedback_submit_fail, Toast.LENGTH_SHORT).show();	
			}
		});
	}
}
