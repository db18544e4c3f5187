/*
 * Backs a standings list in which each CompetitorModel becomes either a group header row (when
 * isGroupType is true) or a competitor row showing rank, logo, name, match count, score,
 * win/draw/loss and goal difference. getView picks the layout for the row's view type, reuses the
 * holder kept in the row's tag, and fills it. The pair mSelect and isShowUserTip decides which one
 * competitor row shows its prompt text; changeSelected and hiddenUserTip change that pair and
 * redraw the list. handClickEvent opens the team page for a competitor row only when the adapter
 * was built with isEnterTeamPage set.
 */
package com.ralreren.tv.business.channel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.util.NumberUtils;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.channel.model.CompetitorModel;
import com.ralreren.tv.business.playerandteam.activity.TeamActivity;
import com.ralreren.tv.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class IntegralAdapter extends BaseAdapter {
    /**
     * The two view type values are 0 and 1, which fits the count of 2 returned by
     * getViewTypeCount, as BaseAdapter requires types in the range 0 to count minus 1.
     */
    public static final int COMPETITOR_TYPE = 1;
    public static final int GROUP_VIEW_TYPE = 0;

    private LayoutInflater mInflater;
    private List<CompetitorModel> dataList = new ArrayList<>();
    /**
     * -1 means no row is selected; the prompt check in getView rejects any negative value, so -1
     * never matches a row.
     */
    int mSelect = -1;
    /**
     * The prompt shows only when this flag is set and mSelect equals the row's position.
     */
    private boolean isShowUserTip;

    private String sourceName;
    private boolean isEnterTeamPage;

    /**
     * The list reference is stored as passed. sourceName is only handed on to the team page, and
     * isEnterTeamPage gates handClickEvent.
     */
    public IntegralAdapter(Context context, List<CompetitorModel> dataList, String sourceName, boolean isEnterTeamPage) {
        mInflater = LayoutInflater.from(context);
        this.dataList = dataList;
        this.isShowUserTip = false;
        this.sourceName = sourceName;
        this.isEnterTeamPage = isEnterTeamPage;
    }

    /**
     * Hides the tip but keeps mSelect and does not call notifyDataSetChanged, so the list redraws
     * only after a later notify.
     */
    public void setDataList(List<CompetitorModel> dataList) {
        this.dataList = dataList;
        this.isShowUserTip = false;
    }

    public List<CompetitorModel> getDataList() {
        return dataList;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The size check covers only the empty list, where the result falls back to
        // COMPETITOR_TYPE; a non-empty list is indexed directly.
        return CollectionUtils.size(dataList) > 0 && dataList.get(position).isGroupType() ? GROUP_VIEW_TYPE : COMPETITOR_TYPE;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(dataList);
    }

    @Override
    public CompetitorModel getItem(int position) {
        // Returns null on an empty list instead of indexing into it.
        return CollectionUtils.size(dataList) > 0 ? dataList.get(position) : null;
    }

    /**
     * Choosing the position that is already selected does nothing and does not redraw. A new
     * position turns the tip on and redraws. For example, with mSelect at 2, changeSelected(5)
     * moves the prompt to row 5.
     */
    public void changeSelected(int position) {
        if (position != mSelect) {
            this.isShowUserTip = true;
            this.mSelect = position;
            notifyDataSetChanged();
        }
    }

    /**
     * Clears both the flag and the selection, so no row matches until changeSelected is called
     * again.
     */
    public void hiddenUserTip(){
        this.isShowUserTip = false;
        mSelect = -1;
        notifyDataSetChanged();
    }

    /**
     * Only sets the flag, with no redraw. It takes effect on the next getView, and only if mSelect
     * still holds a valid row.
     */
    public void setUserTipVisiable() {
        this.isShowUserTip = true;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IntegralViewHolder integralViewHolder = null;
        GroupViewHolder groupViewHolder = null;

        // A new row is inflated from the layout for its view type, and its holder is stored as the
        // view's plain tag.
        if (convertView == null) {
            if (getItemViewType(position) == COMPETITOR_TYPE) {
                convertView = mInflater.inflate(R.layout.ralreren_integral_list_layout, null);
                integralViewHolder = new IntegralViewHolder(convertView);
                convertView.setTag(integralViewHolder);
            } else if (getItemViewType(position) == GROUP_VIEW_TYPE) {
                convertView = mInflater.inflate(R.layout.item_integral_list_group, null);
                groupViewHolder = new GroupViewHolder(convertView);
                convertView.setTag(groupViewHolder);
            }
        } else {
            // The list recycles views per view type, so a reused view carries the holder that was
            // created for the same type, and the cast matches.
            if (getItemViewType(position) == COMPETITOR_TYPE) {
                integralViewHolder = (IntegralViewHolder) convertView.getTag();
            } else if (getItemViewType(position) == GROUP_VIEW_TYPE) {
                groupViewHolder = (GroupViewHolder) convertView.getTag();
            }
        }

        TvLogger.info("IntegralAdapter", "mSelect = " + mSelect + " position =" + position + " isShowUserTip = " + isShowUserTip);
        CompetitorModel competitorModel = getItem(position);
        if (getItemViewType(position) == COMPETITOR_TYPE && integralViewHolder != null) {
            integralViewHolder.setData(competitorModel, position);
            TvLogger.info("IntegralAdapter", "is COMPETITOR_TYPE");
            // All three conditions must hold; mSelect >= 0 keeps the "no selection" value from
            // matching anything.
            if(mSelect == position && isShowUserTip && mSelect >= 0){
                integralViewHolder.TvUserPrompt.setVisibility(View.VISIBLE);
            }else{
                // INVISIBLE rather than GONE keeps the prompt's space, so every competitor row
                // keeps the same layout whether or not it shows the tip.
                integralViewHolder.TvUserPrompt.setVisibility(View.INVISIBLE);
            }

        } else if (getItemViewType(position) == GROUP_VIEW_TYPE && groupViewHolder != null) {
            groupViewHolder.tvGroupName.setText(competitorModel.getGroup());
            TvLogger.info("IntegralAdapter", "is GROUP_VIEW_TYPE");
        }

        return convertView;
    }

    /**
     * Holds one competitor row's views plus sizes that are scaled once, when the row is inflated,
     * and reused on every bind.
     */
    public class IntegralViewHolder extends RalreRenViewHolder {

        private int height = 0;

        public final ScaleTextView tvScoreRank;
        public final ImageView ivTeamLogo;
        public final ScaleTextView tvTeamName;
        public final ScaleTextView tvMatchNumber;
        public TextView TvUserPrompt;
        public final ScaleTextView tvTeamScore;
        private final ScaleTextView tvGoalResults;
        private final ScaleTextView tvWinNumber;

        private final int teamLogoWidth;
        private final int teamLogoHeight;


        public IntegralViewHolder(View view) {
            super(view);

            // The row height is the dimension value passed through DesignScaler. It is applied as
            // layout params each time setData runs.
            height = DesignScaler.getInstance().scaleHeight(mContext.getResources().getDimensionPixelSize(R.dimen.integral_list_item_height));

            // The width and height are scaled separately from the same 40dp dimension and passed
            // to the image loader as the logo's target size.
            teamLogoWidth = DesignScaler.getInstance().scaleWidth(mContext.getResources().
                    getDimensionPixelSize(R.dimen.dimen_40dp));

            teamLogoHeight = DesignScaler.getInstance().scaleHeight(mContext.getResources().
                    getDimensionPixelSize(R.dimen.dimen_40dp));

            tvScoreRank = (ScaleTextView) view.findViewById(R.id.tv_score_rank);
            ivTeamLogo = (ImageView) view.findViewById(R.id.iv_team_logo);
            tvTeamName = (ScaleTextView) view.findViewById(R.id.tv_team_name);
            tvMatchNumber = (ScaleTextView) view.findViewById(R.id.tv_match_number);
            TvUserPrompt = (TextView) view.findViewById(R.id.tv_user_prompt);
            tvTeamScore = (ScaleTextView) view.findViewById(R.id.tv_team_score);
            tvGoalResults = (ScaleTextView) view.findViewById(R.id.tv_goal_results);
            tvWinNumber = (ScaleTextView) view.findViewById(R.id.tv_win_number);
        }

        /**
         * A null model leaves the views showing whatever the previous bound item put there.
         */
        public void setData(CompetitorModel competitorModel, int position) {

            if (competitorModel != null) {

                setPosition(position);

                // Resets the row's layout params on every bind, so a recycled view always gets the
                // scaled height at full width.
                mBaseView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));

                // Concatenating with "" turns the show order into the rank text.
                tvScoreRank.setText("" + competitorModel.getShowOrder());

                ImageUtil.loadImageSized11(mContext, competitorModel.getLogo(), ivTeamLogo
                        , R.drawable.ralreren_team_default_logo, teamLogoWidth
                        , teamLogoHeight);

                tvTeamName.setText(competitorModel.getCompetitorName());

                if (competitorModel.getDataMap() != null) {

                    tvMatchNumber.setText(competitorModel.getDataMap().getMatchNumber());

                    tvTeamScore.setText(competitorModel.getDataMap().getTeamScore());

                    // Shown as wins/draws/losses, e.g. "10/3/2"; shown as zeros when there is no
                    // data map.
                    StringBuffer stringBuffer = new StringBuffer();
                    stringBuffer.append(competitorModel.getDataMap().getWinMatch()).append("/").append(competitorModel.getDataMap()
                            .getFlatMatch()).append("/").append(competitorModel.getDataMap().getLossMatch());
                    tvGoalResults.setText(stringBuffer);

                } else {
                    tvMatchNumber.setText("0");
                    tvTeamScore.setText("0");
                    tvGoalResults.setText("0/0/0");
                }

                // Goal difference is goal minus fumble, each parsed with 0 as the default; for
                // example, "25" and "10" give "15". When the data map is null, the getDataMap()
                // call throws and the catch writes "0".
                try {
                    tvWinNumber.setText(NumberUtils.parseIntOrDefault(competitorModel.getDataMap().getGoal(), 0)
                            - NumberUtils.parseIntOrDefault(competitorModel.getDataMap().getFumble(), 0) + "");
                } catch (Exception e) {
                    tvWinNumber.setText("0");
                }
            }
        }

        @Override
        public void focusIn() {

        }

        @Override
        public void focusOut() {

        }
    }

    /**
     * Holds a group header row. getView fills only the group name, and the row height is fixed
     * once, in the constructor, rather than on each bind.
     */
    public class GroupViewHolder extends RalreRenViewHolder {

        private int height = 0;

        public TextView tvGroupName;
        public TextView TvUserPrompt;

        public GroupViewHolder(View view) {
            super(view);
            tvGroupName = (TextView) view.findViewById(R.id.integral_list_group_name);
            TvUserPrompt = (TextView) view.findViewById(R.id.tv_user_prompt);

            if (height == 0) {
                height = DesignScaler.getInstance().scaleHeight(mContext.getResources().getDimensionPixelSize(R.dimen.integral_list_item_height));
            }

            mBaseView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, height));

        }

        @Override
        public void focusIn() {

        }

        @Override
        public void focusOut() {

        }
    }

    /**
     * Only competitor rows navigate, and only when isEnterTeamPage was set. Header rows and a null
     * item are ignored. The team page receives the competitor id, the team name and this adapter's
     * sourceName.
     */
    public void handClickEvent(Context context, int positon){
        if(getItemViewType(positon) == COMPETITOR_TYPE && isEnterTeamPage){
            CompetitorModel competitorModel = getItem(positon);
            if(competitorModel != null){
                TeamActivity.startTeamActivity(context, competitorModel.getCompetitorId(), competitorModel.getCompetitorTeamName(), sourceName);
            }
        }
    }
}
