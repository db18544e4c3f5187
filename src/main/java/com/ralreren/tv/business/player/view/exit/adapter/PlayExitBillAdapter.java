/*
 * Binds a list of VideoModel items into cells for the player's exit screen, each with a poster
 * image and a title. getView inflates a new cell or reuses one, keeps its PlayBillViewHolder in
 * the view's tag, and calls setViewHolderData to fill it from the item at that position. Clicks go
 * to the base adapter's listener with the holder's stored position. Focus changes reach the
 * holder's focusIn and focusOut, which scale the cell.
 */
package com.ralreren.tv.business.player.view.exit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.ImageUrl;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.player.adapter.playbill.BasePlayBillAdapter;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class PlayExitBillAdapter extends BasePlayBillAdapter<VideoModel> {
    private final String TAG = "PlayExitBillAdapter";

    public PlayExitBillAdapter(Context context, List<VideoModel> recommendDramaList, int cusSelectPosition) {
        super(context, recommendDramaList,cusSelectPosition);
        // Tags the base adapter's log output with this class's name.
        mLogger.setTagName(TAG);
    }

    @Override
    public void setViewHolderData(RalreRenViewHolder viewHolder, int position) {
        if (viewHolder instanceof PlayBillViewHolder) {
            PlayBillViewHolder holder = (PlayBillViewHolder) viewHolder;
            // Stores the position on the holder so the click listener in getView can read it
            // later.
            viewHolder.setPosition(position);
            VideoModel model = getItem(position);
            // A null item leaves the image and title that a reused cell showed before, because the
            // cell is not cleared.
            if (model != null) {
                ImageUtil.loadImageDefault(getContext(), getImageUrl(model.getImageUrl()), holder.playBillImage);
                holder.playTitle.setText(model.getName());
            }
        }
    }

    /**
     * Picks the first non-empty link among getImage400225, getImage400300 and getImage960540, in
     * that order, and returns null when imageUrl is null.
     */
    private String getImageUrl(ImageUrl imageUrl) {
        String url = null;
        if (imageUrl != null) {
            url = imageUrl.getImage400225();
            if (TextUtils.isEmpty(url)) {
                url = imageUrl.getImage400300();
                if (TextUtils.isEmpty(url)) {
                    url = imageUrl.getImage960540();
                    if (TextUtils.isEmpty(url)) {
                    }
                }
            }
        }
        return url;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayBillViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ralreren_player_exit_playbill_item, parent,
                    false);
            viewHolder = new PlayBillViewHolder(convertView);
            // The holder is stored under a resource-id key, which leaves the view's plain tag
            // free; the click handler reads it back from the same key.
            convertView.setTag(R.id.tag_view_holder_object, viewHolder);
        } else {
            viewHolder = (PlayBillViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }

        setViewHolderData(viewHolder, position);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    // Reads the holder from the clicked view instead of capturing position, so a
                    // reused cell reports the position it was last bound to, not the one it was
                    // created for.
                    PlayBillViewHolder viewHolder = (PlayBillViewHolder) view
                            .getTag(R.id.tag_view_holder_object);
                    mListener.onItemClicked(view, viewHolder.getPosition());
                }
            }
        });
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newViewHolderFocusChangeListener());
        return convertView;
    }

    public class PlayBillViewHolder extends RalreRenViewHolder {

        public PlayBillViewHolder(View baseView) {
            super(baseView);
            playBillImage = (ImageView) baseView.findViewById(R.id.play_bill_image);
            playTitle = (TextView) baseView.findViewById(R.id.play_bill_title);
        }

        public ImageView playBillImage;
        public TextView playTitle;

        @Override
        public void focusIn() {
            // Scales the cell by the holder's scaleSize and marks the title selected; focusOut
            // reverses both.
            FocusAnimUtil.getInstance().focusWithScale(mBaseView, scaleSize);
            playTitle.setSelected(true);
        }

        @Override
        public void focusOut() {
            FocusAnimUtil.getInstance().unfocusWithScale(mBaseView, scaleSize);
            playTitle.setSelected(false);
        }
    }
}
