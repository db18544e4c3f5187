/*
 * Binds live episode models to list rows that show the show name, a subtitle, the start date, the
 * match status and a paid-content icon. getScaleView inflates or reuses a row, keeps its
 * LiveViewHolder in a view tag, sets the holder position and then calls setData. setData picks the
 * subtitle and status text from numeric codes on the model. It checks all four text views when the
 * row is at cusSelectPosition, and shows the icon only when five conditions hold together.
 */
package com.ralreren.tv.business.player.adapter.channel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class LivePlayerChannelAdapter extends BaseChannelAdapter<EpisodeModel> {
	
	public LivePlayerChannelAdapter(Context context, List<EpisodeModel> list) {
		super(context, list);
	}

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public EpisodeModel getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids do not distinguish episodes.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return super.getView(position, convertView, parent);
    }
    
    @Override
    public View getScaleView(int position, View convertView, ViewGroup parent) {
    	LiveViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ralreren_item_live_player_channel, parent, false);
            holder = new LiveViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (LiveViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }

        EpisodeModel liveModel = getItem(position);

        // Set before setData, which compares getPosition() with cusSelectPosition.
        holder.setPosition(position);
        holder.setData(liveModel, cusSelectPosition);
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());

        return convertView;
    }


    public class LiveViewHolder extends RalreRenViewHolder {

        private final CheckedTextView mTitle;
        private final CheckedTextView mSubTitle;
        private final CheckedTextView mTimeTv;
        private final CheckedTextView mStatusTv;
        private final ImageView mVipIcon;

        public LiveViewHolder(View convertView) {
            super(convertView);
            mTitle = (CheckedTextView) mBaseView.findViewById(R.id.item_live_player_channel_name_tv);
            mSubTitle = (CheckedTextView) mBaseView.findViewById(R.id.item_live_player_channel_desc_tv);
            mTimeTv = (CheckedTextView) mBaseView.findViewById(R.id.item_live_player_channel_time_tv);
            mStatusTv = (CheckedTextView) mBaseView.findViewById(R.id.item_live_player_channel_status_tv);
            mVipIcon = (ImageView) mBaseView.findViewById(R.id.item_live_player_channel_vip);
        }

        public void setData(EpisodeModel model, int cusSelectPosition) {
            mTitle.setText(model.getShowName());

            // A vs code of 1 builds the subtitle from both teams, so a home team "A" and an away
            // team "B" give "A vs B". Code 0 shows the episode name. Any other code leaves the
            // subtitle as the reused row last had it.
            switch (model.getVs()) {
                case 0:// 非对阵
                    mSubTitle.setText(model.getName());
                    break;
                case 1:// 对阵
                    String homeTeamName = model.getHomeCompitor();
                    String awayTeamName = model.getAwayCompitor();
                    mSubTitle.setText(homeTeamName + " vs " + awayTeamName);
                    break;

                default:
                    break;
            }

            // Only the date part of the start time is shown, because the pattern has no hour or
            // minute fields.
            mTimeTv.setText(TimeFormatUtil.getTimeFormat(model.getStartTime(), "yyyy-MM-dd"));

            // Statuses 0 and 2 clear the activated state and status 1 sets it, so only a playing
            // match is drawn activated. Any other status leaves the text and activated state from
            // the row's previous binding.
            switch (model.getStatus()) {
                case 0:
                    mStatusTv.setText(R.string.game_not_start);
                    mStatusTv.setActivated(false);
                    break;
                case 1:
                    mStatusTv.setText(R.string.game_playing);
                    mStatusTv.setActivated(true);
                    break;
                case 2:
                    mStatusTv.setActivated(false);
                    mStatusTv.setText(R.string.game_over);
                    break;
                default:
                    break;
            }

            // All four text views are set in both branches so that a recycled row never keeps a
            // checked state from another position.
            if (getPosition() == cusSelectPosition) {
                mTitle.setChecked(true);
                mSubTitle.setChecked(true);
                mTimeTv.setChecked(true);
                mStatusTv.setChecked(true);
            } else {
                mTitle.setChecked(false);
                mSubTitle.setChecked(false);
                mTimeTv.setChecked(false);
                mStatusTv.setChecked(false);
            }

            // For example, a paid, live-capable episode with one stream and payment enabled still
            // hides the icon once its status is 2. INVISIBLE keeps the icon's space, so the row
            // layout does not shift.
            if (CollectionUtils.size(model.getLives()) > 0           // 并且有直播流
                && model.getIsLive() == 1                            // 并且可以进行直播的
                && model.ifNeedPay()                                 // 并且需要付费
                && SpRalreRenApp.getInstance().isOpenPay()          // 并且版本要支持支付
                && (model.getStatus() == 1 || model.getStatus() == 0)) {// 并且直播状态不能是赛后
                mVipIcon.setVisibility(View.VISIBLE);
            } else {
                mVipIcon.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void focusIn() {
        }

        @Override
        public void focusOut() {

        }
    }

}
