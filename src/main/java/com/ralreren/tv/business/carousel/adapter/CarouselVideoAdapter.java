/*
 * Binds carousel items to image-and-title tiles in a play bill list built on BasePlayBillAdapter.
 * Each holder keeps its bound position. focusIn records that position as the current focus
 * position and reports it to mListener.onItemSelected, and a click reports it through
 * mListener.onItemClicked. A null item is drawn as a placeholder tile with the default background
 * and no text.
 */
package com.ralreren.tv.business.carousel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.carousel.model.CarouseItem;
import com.ralreren.tv.business.player.adapter.playbill.BasePlayBillAdapter;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class CarouselVideoAdapter extends BasePlayBillAdapter<CarouseItem> {
	private final String TAG = "CarouselVideoAdapter";
	/** 当前获取layout高亮区域 **/
	private int mCurrentFocusPosition = 0;

	public CarouselVideoAdapter(Context context, List<CarouseItem> billList, int row) {
		super(context, billList, row);
		// mLogger comes from the base class; its tag is set here after super returns.
		mLogger.setTagName(TAG);
	}

	public class PlayBillViewHolder extends RalreRenViewHolder {
		public LinearLayout playBillTextLayout;
		public ImageView playBillImage;
		public TextView playTitle;

		public PlayBillViewHolder(View baseView) {
			super(baseView);
			playBillTextLayout = (LinearLayout) baseView.findViewById(R.id.play_bill_text_layout);
			playBillImage = (ImageView) baseView.findViewById(R.id.play_bill_image);
			playTitle = (TextView) baseView.findViewById(R.id.play_bill_playing_title);
		}

		@Override
		public void focusIn() {
			// The title's selected state follows focus and is cleared again in focusOut.
			playTitle.setSelected(true);
			mCurrentFocusPosition = getPosition();
			FocusAnimUtil.getInstance().focusWithSize(mBaseView, scaleSize);
			// Selection is reported only when focus arrives; focusOut sends nothing.
			if (mListener != null) {
				mListener.onItemSelected(mBaseView, getPosition());
			}
		}

		@Override
		public void focusOut() {
			playTitle.setSelected(false);
			FocusAnimUtil.getInstance().unfocusWithSize(mBaseView, scaleSize);
		}
	}

	@Override
	public void setViewHolderData(RalreRenViewHolder holder, int position) {
		if (holder instanceof PlayBillViewHolder) {
			PlayBillViewHolder playBillViewHolder = (PlayBillViewHolder) holder;
			// Set first so that focusIn and the click listener report the right item after the
			// view is recycled.
			playBillViewHolder.setPosition(position);
			CarouseItem bill = getItem(position);
			// A null item gives a placeholder, with the text layout hidden, the default background
			// drawable and an empty title, so a recycled tile shows nothing of its earlier item.
			if (bill != null) {
				playBillViewHolder.playBillTextLayout.setVisibility(View.VISIBLE);
				ImageUtil.loadImageDefault(getContext(), bill.getViewPic(), playBillViewHolder.playBillImage);
				playBillViewHolder.playTitle.setText(bill.getTitle());
			} else {
				playBillViewHolder.playBillTextLayout.setVisibility(View.GONE);
				playBillViewHolder.playBillImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ralreren_carousel_item_default_bg));
				playBillViewHolder.playTitle.setText("");
			}

		}
	}

	@Override
	public String getPlayBillTitle(int position) {
		CarouseItem bill = getItem(position);
		return bill.getTitle();
	}
	
	/**
	 * Position of the most recently focused tile; focusOut does not reset it, so it still holds
	 * that value after focus leaves the list.
	 */
	public int getCurrentFocusPosition() {
		return mCurrentFocusPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final PlayBillViewHolder holder;
		if (convertView == null) {
			// Inflated without attaching to the parent, as adapter views must be; the holder
			// stored under the shared tag is reused when this view comes back as convertView.
			convertView = mInflater.inflate(R.layout.ralreren_item_carousel_video_item, parent, false);
			holder = new PlayBillViewHolder(convertView);
			convertView.setTag(R.id.tag_view_holder_object, holder);
		} else {
			holder = (PlayBillViewHolder) convertView.getTag(R.id.tag_view_holder_object);
		}
		setViewHolderData(holder, position);

		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != mListener) {
					// The position is read from the holder at click time rather than captured, so
					// it matches whatever item the recycled view shows now.
					PlayBillViewHolder h = (PlayBillViewHolder) v.getTag(R.id.tag_view_holder_object);
					mListener.onItemClicked(v, h.getPosition());
				}

			}
		});
		convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newViewHolderFocusChangeListener());
		return convertView;
	}

}
