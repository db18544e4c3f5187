/*
 * Binds followed-team entries to a paged TV grid. Each item view is inflated once, keeps its
 * TeamViewHolder in a view tag, and is refilled per position with a logo, the team name, a
 * home-place line and a city line. Child views are looked up by a separate findView call that must
 * run right after construction. The shared key listener uses the position stored on the holder to
 * consume left and right presses at page edges.
 */
package com.ralreren.tv.business.usercenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.usercenter.model.CareTeamModel;
import com.ralreren.tv.business.usercenter.view.UserCircleview;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

public class CareTeamAdapter extends BaseGridViewAdapter<CareTeamModel> {

    public CareTeamAdapter(Context context, PageGridView gridView) {
        super(context, gridView);
    }

    @Override
    public View getConvertView(int position, View convertView, ViewGroup parent) {
        TeamViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ralreren_user_center_care_team_item, null);
            holder = new TeamViewHolder(convertView);
            // findView must follow the constructor before the holder is used. The constructor only
            // stores the base view, so setView would otherwise reach null fields.
            holder.findView();
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (TeamViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        // Binding runs before setPosition here, so during setView the holder still carries the
        // position of its previous bind. setView takes the position as an argument and does not
        // depend on it.
        holder.setView(position);
        holder.setPosition(position);
        //设置上下焦点
        setItemNextTopFocusId(convertView, position, R.id.ralreren_channel_title_tabs_view);
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil
                .newFocusBaseViewHolderListener());
        setOnKeyListener(convertView);
        return convertView;
    }

    /**
     * Even positions count as first-row items: position 2 gives 2 % 2 == 0 and is first-row, while
     * position 3 is not.
     */
    @Override
    protected boolean isFirstRow(int position) {
        // TODO:根据你的实体情况
        return position % 2 == 0;
    }

    public class TeamViewHolder extends RalreRenViewHolder {
        public UserCircleview ivAvatar;
        public TextView tvUserCenterTitle;
        public TextView tvUserCenterCounty;
        public TextView tvUserCenterRank;

        protected TeamViewHolder(View baseView) {
            super(baseView);
        }

        public void findView() {
            ivAvatar = (UserCircleview) mBaseView.findViewById(R.id.iv_avatar);
            tvUserCenterTitle = (TextView) mBaseView.findViewById(R.id.tv_user_center_title);
            tvUserCenterCounty = (TextView) mBaseView
                    .findViewById(R.id.tv_user_center_county);
            tvUserCenterRank = (TextView) mBaseView.findViewById(R.id.tv_user_center_rank);
        }

        public void setView(int position) {
            // getItem is the base adapter's lookup. A null result is logged as null and skips
            // binding entirely, which leaves the recycled content in place.
            CareTeamModel careTeamModel = getItem(position);
            TvLogger.debug("CareTeamAdapter","careTeamModel = " + (careTeamModel != null ? careTeamModel.getName() : null));
            if (careTeamModel != null) {
                String iconUrl = null;
                if (careTeamModel.getLogoUrl() != null) {
                    // Logos are requested at 80x80; without a logo URL the image is cleared.
                    iconUrl = ImageUtil.toSizedUrl11(careTeamModel.getLogoUrl(), 80, 80);
                }
                if (iconUrl != null) {
                    ImageUtil.loadImageDefault(mContext, iconUrl, ivAvatar);
                } else {
                    ivAvatar.setImageDrawable(null);
                }
                // One placeholder string covers every empty field. The home-place and city lines
                // keep their label prefixes and swap only the value.
                String emptyText = mContext.getString(R.string.empty_user_info_tip);
                tvUserCenterTitle.setText(!TextUtils.isEmpty(careTeamModel.getName()) ? careTeamModel.getName()
                        : emptyText);
                tvUserCenterCounty.setText(mContext.getString(R.string.player_center_country)
                        + (!TextUtils.isEmpty(careTeamModel.getHomeplace()) ? careTeamModel.getHomeplace() : emptyText));
                tvUserCenterRank.setText(mContext.getString(R.string.player_city_name)
                        + (!TextUtils.isEmpty(careTeamModel.getCity()) ? careTeamModel.getCity() : emptyText));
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


    private View.OnKeyListener mItemOnKeyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
            // The holder's stored position is read back from the view tag. A negative position
            // leaves every key unconsumed.
            int position = ((RalreRenViewHolder) view.getTag(VIEW_HOLDER_TAG)).getPosition();
            if (position < 0) {
                return false;
            }
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    // Up returns false either way, so the framework moves focus, toward the top
                    // target set in getConvertView.
                    case KeyEvent.KEYCODE_DPAD_UP: {
                        if (isFirstRow(position))
                            return false;
                    }
                    break;
                    // true consumes the press and keeps focus on a page's edge item; otherwise the
                    // grid handles the move. Left does the same at the start edge.
                    case KeyEvent.KEYCODE_DPAD_RIGHT: {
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
