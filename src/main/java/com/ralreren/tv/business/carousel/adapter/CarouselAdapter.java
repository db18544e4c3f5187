/*
 * Binds channel models to title cells in a paged grid, highlights the current channel and switches
 * channels on click. A click on any cell other than the highlighted one passes its model to
 * CarouselChangeListener and then re-highlights by channel id, which redraws the grid. The adapter
 * registers itself for the base class's edge key events. It uses up presses to let or stop the
 * detail view's children take focus.
 */
package com.ralreren.tv.business.carousel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.carousel.model.CarouselModel;
import com.ralreren.tv.business.carousel.view.CarouselDetailView;
import com.ralreren.tv.business.carousel.view.VerticalPageGridView;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

/**
 * 直播频道Adapter
 */
public class CarouselAdapter extends BaseVerticalGridViewAdapter<CarouselModel> implements BaseVerticalGridViewAdapter.OnPresseKeyInEdgeListener{

	private static final String TAG = "CarouselAdapter";
	protected TvLogger mLogger = new TvLogger(TAG);
	private CarouselChangeListener carouselChangeListener;
	/**频道播放列表载体**/
	private CarouselDetailView mCarouselDetailView;
	/**
	 * Index in mDataList of the highlighted channel; each bound cell compares its position with
	 * it.
	 */
	private int curSelectPosition = 0;
	private int scaleSize;
	
	public CarouselAdapter(Context context, List<CarouselModel> data, CarouselDetailView carouselDetailView, VerticalPageGridView view, CarouselChangeListener carouselChangeListener) {
		super(context, data, view);
		this.carouselChangeListener = carouselChangeListener;
		this.mCarouselDetailView = carouselDetailView;
		// Scaled 16dp offset handed to the focus grow and shrink animations in focusIn and
		// focusOut.
		this.scaleSize = DesignScaler.getInstance().scaleWidth(context.getResources().getDimensionPixelOffset(R.dimen.dimen_16dp));
	}

	@Override
	public View getConvertView(int position, View convertView, ViewGroup parent) {
		final CarouselItemViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.carousel_fragment_list_item, parent, false);
			holder = new CarouselItemViewHolder(convertView);
			// Stored under the tag the base key listener reads, so every cell can report its
			// position on key presses.
			convertView.setTag(R.id.tag_view_holder_object, holder);
		} else {
			holder = (CarouselItemViewHolder) convertView.getTag(R.id.tag_view_holder_object);
		}
		
		final CarouselModel model = getItem(position);
		// Set before setData because setData compares it with curSelectPosition, and the key
		// listener reads it as well.
		holder.setPosition(position);
		holder.setData(model, curSelectPosition);
		
		convertView.setOnClickListener( new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicking the already highlighted channel does nothing; position and model are
				// those captured at this bind, and each rebind installs a fresh listener.
				if(carouselChangeListener != null && position != curSelectPosition){
					carouselChangeListener.changeCarousel(model);
					setSelectedPositionByCarouselId(model.getChannelId());
				}
			}
		});
		
		setOnPresseKeyInEdgeListener(this);
		setOnKeyListener(convertView);
		
		convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newViewHolderFocusChangeListener());
		return convertView;
	}
	
	public class CarouselItemViewHolder extends RalreRenViewHolder {
		private final TextView mTitle;

		public CarouselItemViewHolder(View baseView) {
			super(baseView);
			mTitle = (TextView) mBaseView.findViewById(R.id.ralreren_item_carousel_title);
		}

		public void setData(CarouselModel model, int curPosition) {
			if(getPosition() == curPosition){
				mTitle.setSelected(true);
			}else{
				mTitle.setSelected(false);
			}
			// Null or empty names are shown as blank text.
			mTitle.setText(TextUtils.isEmpty(model.getChannelName()) ? "" : model.getChannelName());
		}

		@Override
		public void focusIn() {
			FocusAnimUtil.getInstance().focusWithSize(mBaseView, scaleSize);
		}

		@Override
		public void focusOut() {
			FocusAnimUtil.getInstance().unfocusWithSize(mBaseView, scaleSize);
		}
	}
	
	/**
	 * 设置直播列表里变为选中的item
	 * @param carouselId
	 */
	public void setSelectedPositionByCarouselId(int carouselId){
		// Scans every item; if several share the id the last one wins, and if none matches the
		// highlight stays where it was.
		for(int i = 0; i < mDataList.size(); i++){
			CarouselModel model = mDataList.get(i);
			if(model.getChannelId() == carouselId){
				curSelectPosition = i;
			}
		}
		setSelectedPosition(curSelectPosition);
		// The redraw makes every visible cell re-run setData, so its title's selected state
		// follows the new index.
		notifyDataSetChanged();
	}
	
	/**
	 * Only stores the index; callers must trigger a redraw themselves.
	 */
	public void setSelectedPosition(int position) {
		this.curSelectPosition = position;
	}
	
	/**
	 * 切换直播
	 */
	public interface CarouselChangeListener {
		void changeCarousel(CarouselModel model);
	}

	/**
	 * Empty, yet because this adapter is registered, the base listener still consumes left presses
	 * at the left edge, so focus stays put.
	 */
	@Override
	public void onPressInLeftEdge() {
		
	}

	@Override
	public void onPressInUpEdge() {
		// Up from the first row: FOCUS_AFTER_DESCENDANTS lets the detail view's children take
		// focus again.
		mCarouselDetailView.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
	}

	@Override
	public void onPressInUpNotEdge() {
		// Up from any lower row: FOCUS_BLOCK_DESCENDANTS keeps focus search from landing inside
		// the detail view.
		mCarouselDetailView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
	}
}
