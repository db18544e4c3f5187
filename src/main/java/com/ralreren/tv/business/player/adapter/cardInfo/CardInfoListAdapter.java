/*
 * Shows a list of videos, each row with a creation time, a title, a description and an image. One
 * row, chosen by the adapter-wide curPosition, is drawn in the select colour. getView records the
 * row position on the holder and then calls setData. setData colours and fills the texts, picks an
 * image URL through getImageUrl, and hooks focus and click handling onto the row's inner layout.
 * Focus changes run focusIn or focusOut, which recolour non-selected rows and play a sized focus
 * animation. Clicks go to an optional PressKeyListener.
 */
package com.ralreren.tv.business.player.adapter.cardInfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.ImageUrl;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.base.RalrerenBaseAdapter;
import com.ralreren.tv.business.carousel.view.VerticalPageGridView;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.utils.KeyEventUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CardInfoListAdapter extends RalrerenBaseAdapter<VideoModel> {
    /**
     * Optional. The click handler checks it for null before calling it.
     */
    private PressKeyListener mPressUpKeyListener;

    /**
     * -1 matches no row, since positions start at 0, so no row is shown as selected until
     * setCusSelectPosition is called.
     */
    private int curPosition = -1;

    public CardInfoListAdapter(Context context) {
        super(context);
    }

    public CardInfoListAdapter(Context context, List<VideoModel> cardCardInfoEntity,
                               VerticalPageGridView gridView) {
        super(context, cardCardInfoEntity);
    }

    public void setPressKeyListener(PressKeyListener l) {
        this.mPressUpKeyListener = l;
    }

    public class CardInfoListItemViewHolder extends RalreRenViewHolder {
        private final ScaleLinearLayout mLayout;
        private final TextView mTime;
        private final TextView mTitle;
        private final TextView mTip;
        private final ImageView mImageView;

        /**
         * Holds the curPosition given at the last setData. focusIn compares it with the row's own
         * position to decide whether to recolour.
         */
        private int mPosition;

        public CardInfoListItemViewHolder(View v) {
            super(v);
            mLayout = (ScaleLinearLayout) mBaseView.findViewById(R.id.ralreren_player_card_info_list);
            mTime = (TextView) mBaseView.findViewById(R.id.ralreren_player_card_info_list_time);
            mTitle = (TextView) mBaseView.findViewById(R.id.ralreren_player_card_info_list_title);
            mTip = (TextView) mBaseView.findViewById(R.id.ralreren_player_card_info_list_tip);
            mImageView = (ImageView) mBaseView.findViewById(R.id.ralreren_card_info_list_pic);
        }

        /**
         * items must not be null, because its getters are called without a check.
         */
        public void setData(VideoModel items, int curPosition) {
            CardInfoListAdapter.this.mLogger.d("setData curPosition:" + curPosition);
            // For example, with curPosition 2, row 2 shows all three texts in the select colour.
            // Row 3 shows the title in the focus colour and the tip in the normal colour.
            if (getPosition() == curPosition) {
                mTime.setTextColor(mContext.getResources().getColor(R.color.select_text_color));
                mTitle.setTextColor(mContext.getResources().getColor(R.color.select_text_color));
                mTip.setTextColor(mContext.getResources().getColor(R.color.select_text_color));
            } else {
                mTime.setTextColor(mContext.getResources().getColor(R.color.select_text_color));
                mTitle.setTextColor(mContext.getResources().getColor(R.color.focus_text_color));
                mTip.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
            }
            mPosition = curPosition;

            if (!TextUtils.isEmpty(items.getCreateTime())) {
                // Parses a 14-digit time such as year, month, day, hour, minute and second run
                // together, then reformats it as "yyyy-MM-dd HH:mm:ss". Both formats use the
                // default time zone, so the shown time equals the parsed one. A new formatter is
                // made on each call, so no formatter instance is shared.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                Date date = null;
                try {
                    date = simpleDateFormat.parse(items.getCreateTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // If parsing fails, the stack trace is printed, date stays null, and mTime keeps
                // its earlier text.
                if (date != null) {
                    simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String date2 = simpleDateFormat.format(date);
                    mTime.setText(date2);
                }
            }

            // Empty names and descriptions clear the text, so a recycled row does not show the
            // previous item's text.
            if (!TextUtils.isEmpty(items.getName())) {
                mTitle.setText(items.getName().trim());
                items.getImageUrl();
            } else {
                mTitle.setText("");
            }
            if (!TextUtils.isEmpty(items.getDesc())) {
                mTip.setText(items.getDesc());
            } else {
                mTip.setText("");
            }
            // Takes the first non-empty URL from getImageUrl. An empty result skips loading, and
            // the image view keeps its current picture.
            if (items.getImageUrl() != null) {
                String url = getImageUrl(items.getImageUrl());
                CardInfoListAdapter.this.mLogger.e("display image:" + url);
                if (!TextUtils.isEmpty(url)) {
                    ImageUtil.loadImage(getContext(), url, mImageView,
                            R.drawable.ralreren_default_icon);
                }
            }
            // Both listeners are replaced on every bind and sit on the inner layout rather than on
            // the row view, so focus and clicks on that layout drive focusIn, focusOut and the
            // callback.
            mLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        focusIn();
                    } else {
                        focusOut();
                    }
                }
            });
            mLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (view != null) {
                        int position = getPosition();
                        // Ignores positions outside the data list. For example, position 5 with 5
                        // items does nothing. The callback gets no position, so the receiver must
                        // track the row itself.
                        if (position > -1 && position < getDataList().size()) {
                            if (mPressUpKeyListener != null) {
                                mPressUpKeyListener.onPressKeyCode();
                            }
                        }
                    }
                }
            });
        }

        @Override
        public void focusIn() {
            // The selected row keeps its select colour. Other rows switch to the focus colour for
            // the title and the normal colour for the tip.
            if (getPosition() != mPosition) {
                mTitle.setTextColor(mContext.getResources().getColor(R.color.focus_text_color));
                mTip.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
            }
            mLayout.setSelected(true);
            // The animation size is the 12dp dimension in pixels, scaled by DesignScaler. focusOut
            // uses the same size to reverse it.
            FocusAnimUtil.getInstance().focusWithSize(mBaseView, DesignScaler.getInstance()
                    .scaleWidth(mBaseView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_12dp)));
        }

        @Override
        public void focusOut() {
            if (getPosition() != mPosition) {
            }
            // Clears the selected state and runs the reverse animation with the size focusIn used.
            mLayout.setSelected(false);
            FocusAnimUtil.getInstance().unfocusWithSize(mBaseView, DesignScaler.getInstance()
                    .scaleWidth(mBaseView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_12dp)));
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CardInfoListItemViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater
                    .inflate(R.layout.ralreren_player_card_info_list_item, parent, false);
            holder = new CardInfoListItemViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (CardInfoListItemViewHolder) convertView.getTag(R.id.tag_view_holder_object);

        }
        VideoModel items = getItem(position);
        // setData compares getPosition() with curPosition to pick colours, so the position is
        // recorded first.
        holder.setPosition(position);
        holder.setData(items, curPosition);

        // Only the key listener is set on the row view. Focus and click handling live on the inner
        // layout set up by setData.
        convertView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        convertView.setId(hashCode() + position);
        return convertView;
    }

    /**
     * Called with no arguments when a row with a valid position is clicked.
     */
    public interface PressKeyListener {
        void onPressKeyCode();
    }


    /**
     * 对传进来的ImageUrl进行取合适的url
     */
    private String getImageUrl(ImageUrl imageUrl) {
        // Tries getImage400225, then getImage400300, then getImage960540, and keeps the first
        // non-empty one. For example, if the first is empty and the second is set, the second is
        // returned. It returns null when imageUrl is null or when the last choice is null.
        String url = null;
        if (imageUrl != null) {
            url = imageUrl.getImage400225();
            if (TextUtils.isEmpty(url)) {
                url = imageUrl.getImage400300();
                if (TextUtils.isEmpty(url)) {
                    url = imageUrl.getImage960540();
                    if (!TextUtils.isEmpty(url)) {
                    }
                }
            }
        }

        return url;
    }

    /**
     * The new value changes colours only when rows are next bound through getView.
     */
    public void setCusSelectPosition(int curPosition){
        this.curPosition = curPosition;
    }


}
