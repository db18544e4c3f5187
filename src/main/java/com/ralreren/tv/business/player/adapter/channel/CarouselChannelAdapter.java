/*
 * Binds carousel channel models to list rows that show the channel name and the current episode
 * title, and marks the row at the base class's cusSelectPosition as checked. getScaleView inflates
 * or reuses a row and finds its CarouselChannelHolder through a view tag. It then sets the
 * holder's position and fills the holder. The holder compares that position with
 * cusSelectPosition, so the position must be set first.
 */
package com.ralreren.tv.business.player.adapter.channel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.carousel.model.CarouselModel;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class CarouselChannelAdapter extends BaseChannelAdapter<CarouselModel> {
	protected TvLogger mLogger = new TvLogger("CarouselChannelAdapter");
	public CarouselChannelAdapter(Context context, List<CarouselModel> list) {
		super(context, list);
	}

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public CarouselModel getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Adds nothing of its own and defers wholly to BaseChannelAdapter.
        return super.getView(position, convertView, parent);
    }
    
    @Override
    public View getScaleView(int position, View convertView, ViewGroup parent) {
    	CarouselChannelHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ralreren_item_player_carousel_channel, parent, false);
            holder = new CarouselChannelHolder(convertView);
            // The holder is stored under a dedicated tag key so that a recycled row can recover it
            // in the else branch. The cast there assumes that every convertView passed in was
            // inflated by this method.
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (CarouselChannelHolder) convertView.getTag(R.id.tag_view_holder_object);
        }

        CarouselModel channelModel = getItem(position);

        // Must come before setData, which reads getPosition() to decide the checked state.
        holder.setPosition(position);
        holder.setData(channelModel, cusSelectPosition);
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());

        return convertView;
    }


    public class CarouselChannelHolder extends RalreRenViewHolder {

        private final CheckedTextView mTitle;
        private final CheckedTextView mSubTitle;

        public CarouselChannelHolder(View convertView) {
            super(convertView);
            mTitle = (CheckedTextView) mBaseView.findViewById(R.id.item_player_channel_title_tv);
            mSubTitle = (CheckedTextView) mBaseView.findViewById(R.id.item_player_channel_sub_title_tv);
        }

        public void setData(CarouselModel model, int cusSelectPosition) {
            // Both branches set the checked state explicitly because rows are reused. A row that
            // was checked for position 2 and is rebound to position 5 must be unchecked again
            // while cusSelectPosition is 2.
            if (getPosition() == cusSelectPosition) {
                mTitle.setChecked(true);
                mSubTitle.setChecked(true);
            } else {
                mTitle.setChecked(false);
                mSubTitle.setChecked(false);
            }

            mSubTitle.setText(model.getCurrentEpisodeTitle());
            mTitle.setText(model.getChannelName());
        }

        @Override
        public void focusIn() {

        }

        @Override
        public void focusOut() {

        }

    }

}
