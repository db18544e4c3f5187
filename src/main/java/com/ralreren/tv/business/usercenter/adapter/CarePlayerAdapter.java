/*
 * Binds followed-player entries to a paged TV grid. getConvertView inflates or reuses an item
 * view, keeps its PlayerViewHolder in a view tag and records the position. It then wires focus and
 * key listeners and fills the avatar and three text lines from the model at that position. The
 * shared key listener reads the holder's position back from the view and decides whether a left,
 * right or up press is consumed, using the PageGridView's page-edge checks and isFirstRow.
 */
package com.ralreren.tv.business.usercenter.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.usercenter.model.CarePlayerModel;
import com.ralreren.tv.business.usercenter.view.UserCircleview;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

public class CarePlayerAdapter extends BaseGridViewAdapter<CarePlayerModel> {

    public CarePlayerAdapter(Context context, PageGridView gridView) {
        super(context, gridView);
    }


    @Override
    public View getConvertView(int position, View convertView, ViewGroup parent) {
        PlayerViewHolder holder;
        // A new view gets a holder built from its child views, while a recycled view brings its
        // holder back from the tag. This way the findViewById lookups run once per view rather
        // than on every bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ralreren_user_center_care_player_item, null);
            holder = new PlayerViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (PlayerViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        // The position is stored before binding and before the listeners are attached, because the
        // key listener later reads it from the holder to make its edge decisions.
        holder.setPosition(position);
        //设置上下焦点
        setItemNextTopFocusId(convertView, position, R.id.ralreren_channel_title_tabs_view);
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil
                .newFocusBaseViewHolderListener());
        setOnKeyListener(convertView);
        holder.setView(position);
        return convertView;
    }

    /**
     * Even positions count as first-row items: position 4 gives 4 % 2 == 0 and is first-row, while
     * position 5 gives 1 and is not.
     */
    @Override
    protected boolean isFirstRow(int position) {
        // TODO:根据你的实体情况
        return position % 2 == 0;
    }

    public class PlayerViewHolder extends RalreRenViewHolder {
        public UserCircleview ivAvatar;
        public ScaleTextView tvPlayerName;
        public ScaleTextView tvPlayerCounty;
        public ScaleTextView tvTeamName;

        public PlayerViewHolder(View baseView) {
            super(baseView);
            ivAvatar = (UserCircleview) baseView.findViewById(R.id.iv_avatar);
            tvPlayerName = (ScaleTextView) baseView.findViewById(R.id.tv_player_name);
            tvPlayerCounty = (ScaleTextView) baseView.findViewById(R.id.tv_player_county);
            tvTeamName = (ScaleTextView) baseView.findViewById(R.id.tv_team_name);
        }

        public void setView(int position) {
            // Reads mDataList directly, so position must be within the list's bounds. A null entry
            // skips binding, so every child view keeps what it showed for its previous position.
            CarePlayerModel careTeamModel = mDataList.get(position);
            if (careTeamModel != null) {
                String iconUrl = null;
                if (careTeamModel.getImageUrl() != null) {
                    // The image URL is asked for at 47x47; with no image URL nothing is loaded and
                    // the avatar is cleared.
                    iconUrl = ImageUtil.toSizedUrl11(careTeamModel.getImageUrl(), 47, 47);
                }
                if (iconUrl != null) {
                    ImageUtil.loadImageDefault(mContext, iconUrl, ivAvatar);
                } else {
                    ivAvatar.setImageDrawable(null);
                }
                // Each missing field falls back to the same placeholder string. The country and
                // team lines keep their label prefix, and only the value part is replaced.
                String emptyText = mContext.getString(R.string.empty_user_info_tip);
                tvPlayerName.setText(!TextUtils.isEmpty(careTeamModel.getName()) ? careTeamModel.getName()
                        : emptyText);
                tvPlayerCounty.setText(mContext.getString(R.string.player_country)
                        + (!TextUtils.isEmpty(careTeamModel.getNationality()) ? careTeamModel.getNationality() : emptyText));
                tvTeamName.setText(mContext.getString(R.string.player_team_name)
                        + (!TextUtils.isEmpty(careTeamModel.getGameFType()) ? careTeamModel.getGameFType() : emptyText));
            }
        }

        @Override
        public void focusIn() {
            mBaseView.setBackgroundColor(mContext.getResources().getColor(R.color.white_20));
        }

        @Override
        public void focusOut() {
            mBaseView.setBackgroundColor(mContext.getResources().getColor(R.color.title_bg_color));
        }
    }


    @Override
    protected void setOnKeyListener(View convertView) {
        convertView.setOnKeyListener(mItemOnKeyListener);
    }

    /**
     * Sizes the first two characters at 34 and the rest at 28, in AbsoluteSizeSpan units (pixels
     * by default). The text must have at least two characters, or the first setSpan call throws.
     */
    private SpannableString getInfoText(String text) {
        SpannableString ss = new SpannableString(text);
        ss.setSpan(new AbsoluteSizeSpan(34), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new AbsoluteSizeSpan(28), 2, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    private View.OnKeyListener mItemOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // The holder is fetched under VIEW_HOLDER_TAG, and its position drives every decision
            // below. A negative position means no key is consumed.
            int position = ((RalreRenViewHolder) view.getTag(VIEW_HOLDER_TAG)).getPosition();
            if (position < 0) {
                return false;
            }
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    // Up always ends as unhandled, whether or not the item is in the first row.
                    // The move is left to the framework and to the next-up target set in
                    // getConvertView.
                    case KeyEvent.KEYCODE_DPAD_UP: {
                        if (isFirstRow(position))
                            return false;
                    }
                    break;
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
                        // Returning true consumes the press, so focus stays on the last item of a
                        // page instead of leaving it. Elsewhere, false lets the grid move focus
                        // normally; left works the same way at a page's start.
                        return mPageGridView.isPageEndEdgeItem(position);
                    }
                    case KeyEvent.KEYCODE_DPAD_LEFT: {
                        return mPageGridView.isPageStartEdgeItem(position);
                    }
                }
            }
            return false;
        }
    };
}
