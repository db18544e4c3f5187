/*
 * Shows recommended carousel items as image tiles in which only the row at mSelectedPosition
 * carries a visible tag with the live tip text. getView inflates or reuses a row, binds it once
 * through setViewHolderData, and sets click and focus listeners that pass the holder's bound
 * position to the PlayListListener.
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

/**
 * 轮播推荐列表Adapter
 */
public class CarouselRecommendPlayBillAdapter extends BasePlayBillAdapter<CarouseItem> {
    private final String TAG = "CarouselRecommendPlayBillAdapter";

    public CarouselRecommendPlayBillAdapter(Context context, List<CarouseItem> list, int selectedPosition) {
        super(context, list, selectedPosition);
        mLogger.setTagName(TAG);
    }

    @Override
    public void setViewHolderData(RalreRenViewHolder ralreRenHolder, int position) {

        PlayBillViewHolder holder = null;
        // Holders of other types return without any binding.
        if (ralreRenHolder instanceof PlayBillViewHolder) {
            holder = (PlayBillViewHolder) ralreRenHolder;
        } else {
            return;
        }

        // Stored first so that clicks and focusIn report this row's position.
        ralreRenHolder.setPosition(position);

        CarouseItem playBillItem = getItem(position);
        if (playBillItem != null) {
            ImageUtil.loadImageDefault(getContext(), playBillItem.getViewPic(), holder.playBillImage);
            // Visibility is set in both branches because a reused tile may have shown the tag
            // before. With mSelectedPosition 2, a view moved from row 2 to row 4 gets GONE, which
            // also frees the tag's layout space. Moved back to row 2, it gets VISIBLE.
            if (mSelectedPosition == position) {
                holder.playingTag.setVisibility(View.VISIBLE);
                holder.playingTag.setText(R.string.player_carousel_tip_live);
                holder.playingTag.setBackgroundColor(getContext().getResources().getColor(
                        R.color.ralreren_play_bill_text_background_living));
            } else {
                holder.playingTag.setVisibility(View.GONE);
            }
            holder.playTitle.setText(playBillItem.getTitle());
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PlayBillViewHolder holder = null;
        if (convertView == null) {
            // Uses a different layout from the play bill adapter, and its holder has no time view.
            convertView = mInflater.inflate(R.layout.ralreren_item_carousel_recommend_bill, parent, false);
            holder = new PlayBillViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (PlayBillViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }

        setViewHolderData(holder, position);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // The position comes from the holder tagged on the clicked view, set during
                    // this binding.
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
        public TextView playTitle;

        public PlayBillViewHolder(View itemView) {
            super(itemView);
            playBillLayout = (RelativeLayout) itemView.findViewById(R.id.play_bill_layout);
            playBillImage = (ImageView) itemView.findViewById(R.id.play_bill_image);
            playingTag = (TextView) itemView.findViewById(R.id.play_bill_playing_tag);
            playTitle = (TextView) itemView.findViewById(R.id.play_bill_playing_title);
        }

        @Override
        public void focusIn() {
            // Scales the tile by the base adapter's scaleSize and selects the title before
            // reporting the focused position. focusOut scales the tile back and clears the
            // selection.
            FocusAnimUtil.getInstance().focusWithSize(mBaseView, scaleSize);
            playTitle.setSelected(true);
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
