/*
 * Renders the play-bill list for the player as focusable rows showing a thumbnail, a title and a
 * playing or live tag. getView inflates or reuses a row, stores its PlayListViewHolder under
 * R.id.tag_view_holder_object, and setViewHolderData fills it from the VideoModel at that
 * position. The key, click and focus callbacks all read the row's position back from that tag, so
 * they report the row's current position. The list data, the playing and selected positions, the
 * live and episode flags and the item listener come from BasePlayBillAdapter state.
 */
package com.ralreren.tv.business.player.adapter.playbill;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.ImageUrl;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class NormalPlayBillBillAdapter extends BasePlayBillAdapter<VideoModel> {

    /**
     * One listener shared by every row; it finds the row through the view-holder tag. Returning
     * false lets the normal focus search run.
     */
    private View.OnKeyListener mItemOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            RalreRenViewHolder viewHolder = (RalreRenViewHolder) v.getTag(R.id.tag_view_holder_object);
            int position = viewHolder.getPosition();

            // A position of -1 skips the checks. Only ACTION_DOWN is handled, so each key press is
            // judged once.
            if (position > -1 && event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        if (position == 0) {
                            //控制左边列表不能丢焦
                            return true;
                        }
                        break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        // With 5 items, RIGHT on position 4 is consumed; on position 3 it passes
                        // through. An empty list consumes nothing.
                        if (CollectionUtils.size(dataList) > 0 && position == CollectionUtils.size(dataList) - 1) {
                            //控制右边列表不能丢焦
                            return true;
                        }
                        break;
                }
            }
            return false;
        }
    };

    public NormalPlayBillBillAdapter(Context context, List<VideoModel> dataList, int playStyle) {
        super(context, dataList, playStyle);
    }

    /**
     * An empty or null list is ignored, so the old rows and the selected position stay as they
     * were. Otherwise the list is replaced first and then the given index is stored in
     * mSelectedPosition.
     */
    public void setDataList(List<VideoModel> dataList, int playingPostion) {
        if (dataList == null || dataList.size() <= 0) {
            return;
        }
        setDataList(dataList, true);
        this.mSelectedPosition = playingPostion;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayListViewHolder viewHolder;
        View view = convertView;
        // A recycled row already carries its holder in the tag, so the child views are looked up
        // only once per inflated row.
        if (convertView == null) {
            view = mInflater.inflate(R.layout.ralreren_play_list_item, parent, false);
            view.setFocusable(true);
            viewHolder = new PlayListViewHolder(view);
            view.setTag(R.id.tag_view_holder_object, viewHolder);
        } else {
            viewHolder = (PlayListViewHolder) view.getTag(R.id.tag_view_holder_object);
        }

        // Data and listeners are applied again on every bind, because a reused row may have
        // belonged to another position.
        setViewHolderData(viewHolder, position);
        setOnKeyListener(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // The position is read from the tag at click time, not captured from getView,
                    // so a recycled row reports the item it shows now.
                    PlayListViewHolder viewHolder = (PlayListViewHolder) v.getTag(R.id.tag_view_holder_object);
                    mListener.onItemClicked(v, viewHolder.getPosition());
                }
            }
        });
        view.setOnFocusChangeListener(ViewFocusChangeUtil.newViewHolderFocusChangeListener());
        return view;

    }

    @Override
    public void setViewHolderData(RalreRenViewHolder holder, int position) {
        if (holder instanceof PlayListViewHolder) {
            PlayListViewHolder viewHolder = (PlayListViewHolder) holder;
            viewHolder.setPosition(position);
            VideoModel model = getItem(position);
            if (model != null) {
                if (null != model.getImageUrl()) {
                    String imageUrl = getImageUrl(model.getImageUrl());
                    mLogger.e("display image:" + imageUrl);
                    if (!TextUtils.isEmpty(imageUrl)) {
                        ImageUtil.loadImage(getContext(), imageUrl, viewHolder.playBillImage, R.drawable.ralreren_default_icon);
                    }
                }
                viewHolder.videoTitle.setText(model.getName());
            }

            //播放列表播放标注
            if (mEpisodeType == 1 && mIsLive == 1) {
                if (position == 0) {
                    viewHolder.playingTag.setVisibility(View.VISIBLE);
                    viewHolder.playingTag.setBackgroundResource(R.color.ralreren_play_bill_live_tag_bg);
                    viewHolder.playingTag.setText(R.string.ralreren_play_bill_live_tag_string);
                } else {
                    // Text and background are reset here because a recycled row may still carry
                    // the live styling from row 0.
                    viewHolder.playingTag.setBackgroundResource(R.color.ralreren_play_bill_tag_bg);
                    viewHolder.playingTag.setText(R.string.ralreren_play_bill_tag_string);
                    // For example, with mPlayingPosition 3, row 3 shows the tag and row 2 hides
                    // it. INVISIBLE keeps the tag's space so the row layout does not shift.
                    if (mPlayingPosition == position) {
                        viewHolder.playingTag.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.playingTag.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                viewHolder.playingTag.setBackgroundResource(R.color.ralreren_play_bill_tag_bg);
                viewHolder.playingTag.setText(R.string.ralreren_play_bill_tag_string);
                if (mPlayingPosition == position) {
                    viewHolder.playingTag.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.playingTag.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Tries the 400x225 image first, then 400x300, then 960x540, and returns the first non-empty
     * one. If all three are empty, the last value tried is returned, which may be null or empty.
     * The caller checks for that before loading.
     */
    private String getImageUrl(ImageUrl imageUrl) {
        String url = null;

        if (null != imageUrl) {
            url = imageUrl.getImage400225();
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
            url = imageUrl.getImage400300();
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
            url = imageUrl.getImage960540();
            if (!TextUtils.isEmpty(url)) {
                return url;
            }
        }

        return url;
    }

    /**
     * Protected so a subclass can attach a different key listener to each row.
     */
    protected void setOnKeyListener(View view) {
        view.setOnKeyListener(mItemOnKeyListener);
    }

    public class PlayListViewHolder extends RalreRenViewHolder {
        public RelativeLayout playBillLayout;
        public ImageView playBillImage;
        public TextView videoTitle;
        public TextView playingTag;

        public PlayListViewHolder(View view) {
            super(view);
            playBillLayout = (RelativeLayout) view.findViewById(R.id.play_bill_layout);
            playBillImage = (ImageView) view.findViewById(R.id.play_bill_image);
            videoTitle = (TextView) view.findViewById(R.id.play_bill_click_prompt);
            playingTag = (TextView) view.findViewById(R.id.play_bill_playing_tag);
        }

        /**
         * Scales the row up, marks the title as selected and reports the row as the selected item
         * to the listener.
         */
        @Override
        public void focusIn() {
            FocusAnimUtil.getInstance().focusWithSize(mBaseView, scaleSize);
            videoTitle.setSelected(true);
            if (mListener != null) {
                mListener.onItemSelected(mBaseView, this.getPosition());
            }
        }

        /**
         * Undoes focusIn's scale and the title's selected state; the listener is not told.
         */
        @Override
        public void focusOut() {
            FocusAnimUtil.getInstance().unfocusWithSize(mBaseView, scaleSize);
            videoTitle.setSelected(false);
        }
    }
}
