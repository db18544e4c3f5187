/*
 * Shows carousel items as image tiles whose tag tells, relative to the selected position, whether
 * a click replays the current item or plays a later or earlier one. getView inflates or reuses a
 * row, binds it through setViewHolderData, and installs click and focus listeners. Clicks and
 * focus gains are passed to the PlayListListener with the holder's bound position.
 */
package com.ralreren.tv.business.player.adapter.playbill;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.carousel.model.CarouseItem;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class CarouselPlayBillBillAdapter extends BasePlayBillAdapter<CarouseItem> {
	private final String TAG = "CarouselPlayBillBillAdapter";

	public CarouselPlayBillBillAdapter(Context context, List<CarouseItem> list, int selectedPosition) {
        super(context, list, selectedPosition);
        mLogger.setTagName(TAG);
    }

    @Override
    public void setViewHolderData(RalreRenViewHolder ralreRenHolder, int position) {
    	PlayBillViewHolder holder = null;
        // Holders of any other type are ignored without binding.
        if (ralreRenHolder instanceof PlayBillViewHolder) {
            holder = (PlayBillViewHolder) ralreRenHolder;
        } else {
            return;
        }
        // The position is stored before binding so that the click listener and focusIn report the
        // row's current position after reuse.
        ralreRenHolder.setPosition(position);
        
        CarouseItem playBillItem = getItem(position);
        if (playBillItem != null) {
            ImageUtil.loadImageDefault(getContext(), playBillItem.getViewPic(), holder.playBillImage);
            // With mSelectedPosition 3, row 3 gets the replay text and the living color. Row 5
            // gets the play-after text and row 1 the play-before text, both in the backlook color.
            // With -1, every row counts as after.
            if (mSelectedPosition == position) {
                holder.playingTag.setText(R.string.click_to_replay);
                holder.playingTag.setBackgroundColor(getContext().getResources().getColor(
                        R.color.ralreren_play_bill_text_background_living));
            } else {
                if (mSelectedPosition < position) {
                    holder.playingTag.setText(R.string.click_to_playafter);
                    holder.playingTag.setBackgroundColor(getContext().getResources().getColor(
                                R.color.ralreren_play_bill_text_background_backlook));
                } else {
                    holder.playingTag.setText(R.string.click_to_playbefore);
                    holder.playingTag.setBackgroundColor(getContext().getResources().getColor(
                            R.color.ralreren_play_bill_text_background_backlook));
                }

            }
            holder.playTitle.setText(playBillItem.getTitle());
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	PlayBillViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ralreren_item_play_bill, parent, false);
            holder = new PlayBillViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, holder);

        } else {
            // The cast assumes each reused row was inflated by this adapter with its holder
            // tagged.
            holder = (PlayBillViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        setViewHolderData(holder, position);
        setViewHolderData(holder, position);

        // The position is read from the holder tagged on the clicked view, which setViewHolderData
        // updated during this binding.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    PlayBillViewHolder holder = (PlayBillViewHolder) view.getTag(R.id.tag_view_holder_object);
                    mListener.onItemClicked(view, holder.getPosition());
                }
            }
        });
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newViewHolderFocusChangeListener());
        return convertView;
    }

    @Override
    public String getPlayBillTitle(int position) {
        // Returns the item's title in place of the base default of null.
        return getItem(position).getTitle();
    }

    public class PlayBillViewHolder extends RalreRenViewHolder {

        public RelativeLayout playBillLayout;
        public ImageView playBillImage;
        public TextView playingTag;
        public TextView playTime;
        public TextView playTitle;

        public PlayBillViewHolder(View itemView) {
            super(itemView);
            playBillLayout = (RelativeLayout) itemView.findViewById(R.id.play_bill_layout);
            playBillImage = (ImageView) itemView.findViewById(R.id.play_bill_image);
            playingTag = (TextView) itemView.findViewById(R.id.play_bill_playing_tag);
            playTime = (TextView) itemView.findViewById(R.id.play_bill_playing_time);
            playTitle = (TextView) itemView.findViewById(R.id.play_bill_playing_title);
        }

        @Override
        public void focusIn() {
            // Selects the title and scales the tile by scaleSize, then reports the focused
            // position through onItemSelected. focusOut undoes the scale and the selection.
            playTitle.setSelected(true);
            FocusAnimUtil.getInstance().focusWithSize(mBaseView, scaleSize);
            if (mListener != null) {
                mListener.onItemSelected(mBaseView, getPosition());
            }
        }

        @Override
        public void focusOut() {
            FocusAnimUtil.getInstance().unfocusWithSize(mBaseView, scaleSize);
            playTitle.setSelected(false);
        }
    }
}
