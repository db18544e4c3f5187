/*
 * Binds one row of medal winners by event: the winner text, a medal icon and label chosen by medal
 * type, and a left-side event label and image. The caller passes the row above as previousModel.
 * When both rows share a game type id, the left label and image are hidden, so a run of rows of
 * one type shows them only on its first row. Focus changes do nothing.
 */
package com.ralreren.tv.business.channel.viewholder.olympic;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.channel.model.MedalGameItemModel;
import com.ralreren.tv.business.channel.model.MedalGamePlayerItemModel;

public class MedalGameTypeViewHolder extends RalreRenViewHolder {
    private TextView mPlayerName ,mGameTypeText ,mSmallText ;
    private ImageView mGameTypeImage , mLeftImage;

    public MedalGameTypeViewHolder(View itemView) {
        super(itemView);

        mLeftImage = (ImageView) itemView.findViewById(R.id.item_left_game_type_img);
        mSmallText = (TextView) itemView.findViewById(R.id.medal_table_game_type_small_name);
        mPlayerName = (TextView)itemView.findViewById(R.id.item_game_type_player_name);
        mGameTypeText = (TextView) itemView.findViewById(R.id.item_game_type_medal_text);
        mGameTypeImage = (ImageView) itemView.findViewById(R.id.item_game_type_medal_img);

    }

    @Override
    public void focusIn() {

    }

    @Override
    public void focusOut() {

    }


    /**
     * Compares the row with the one above it in the list (null for the first row), so the result
     * does not depend on the order rows are bound.
     */
    private boolean isShowLeft(MedalGameItemModel model, MedalGameItemModel previousModel){
        // Defaults to showing, so the first row (null previous) and any null model always show the
        // left block.
        boolean isShow = true;
        if (model != null && previousModel != null){
            // For example ids 5 and 5 hide the block, while 5 and 6 show it.
            if (model.getGameSTypeId() == previousModel.getGameSTypeId()){
                isShow = false;
            }
        }

        return isShow;
    }

    public void setData(MedalGameItemModel mGameItemModel, MedalGameItemModel previousModel) {
        if (mGameItemModel != null){
            // Only lists of one to three players are joined; a null or empty list, or one with
            // more than three players, falls back to the competitor name.
            if (mGameItemModel.getPlayerList() != null && mGameItemModel.getPlayerList().size() > 0 && mGameItemModel.getPlayerList().size() <= 3){
                StringBuffer buffer = new StringBuffer();
                for (int i = 0; i < mGameItemModel.getPlayerList().size();i++){
                    MedalGamePlayerItemModel model = mGameItemModel.getPlayerList().get(i);
                    // The last name gets no trailing comma, so names A, B and C give "A,B,C".
                    if (mGameItemModel.getPlayerList().size() - 1 == i){
                        buffer.append(model.getName());
                    }else {
                        buffer.append(model.getName()).append(",");
                    }
                }
                // The visibility is reset here too, since a recycled view may have been hidden.
                mPlayerName.setVisibility(View.VISIBLE);
                mPlayerName.setText(buffer);
            }else {
                // An empty competitor name hides the text but keeps its space.
                if (TextUtils.isEmpty(mGameItemModel.getCompetitorName())) {
                    mPlayerName.setVisibility(View.INVISIBLE);
                } else {
                    mPlayerName.setVisibility(View.VISIBLE);
                    mPlayerName.setText(mGameItemModel.getCompetitorName());
                }
            }

            // Medal types 0, 1 and 2 pick the gold, silver and bronze icon and label; any other
            // value hides both and keeps their space.
            switch (mGameItemModel.getMedalType()){
                case 0:
                    mGameTypeImage.setVisibility(View.VISIBLE);
                    mGameTypeText.setVisibility(View.VISIBLE);

                    mGameTypeImage.setImageResource(R.drawable.medal_table_gold);
                    mGameTypeText.setText(mBaseView.getResources().getString(R.string.channel_medal_table_sold));

                    break;
                case 1:
                    mGameTypeImage.setVisibility(View.VISIBLE);
                    mGameTypeText.setVisibility(View.VISIBLE);

                    mGameTypeImage.setImageResource(R.drawable.medal_table_silver);
                    mGameTypeText.setText(mBaseView.getResources().getString(R.string.channel_medal_table_silver));

                    break;
                case 2:
                    mGameTypeImage.setVisibility(View.VISIBLE);
                    mGameTypeText.setVisibility(View.VISIBLE);

                    mGameTypeImage.setImageResource(R.drawable.medal_table_bronze);
                    mGameTypeText.setText(mBaseView.getResources().getString(R.string.channel_medal_table_bronze));

                    break;
                default:
                    mGameTypeImage.setVisibility(View.INVISIBLE);
                    mGameTypeText.setVisibility(View.INVISIBLE);
                    break;
            }

            // A hidden left block keeps its space, so rows in one group stay aligned with the
            // first row of the group.
            if (!isShowLeft(mGameItemModel, previousModel)){
                mSmallText.setVisibility(View.INVISIBLE);
                mLeftImage.setVisibility(View.INVISIBLE);
            }else {
                // Even when the left block is shown, an empty type name hides only the text; the
                // image still loads.
                if (TextUtils.isEmpty(mGameItemModel.getGameSTypeName())) {
                    mSmallText.setVisibility(View.INVISIBLE);
                } else {
                    mSmallText.setVisibility(View.VISIBLE);
                    mSmallText.setText(mGameItemModel.getGameSTypeName());
                }
                mLeftImage.setVisibility(View.VISIBLE);
                ImageUtil.loadImage(mContext, mGameItemModel.getImageUrl(), mLeftImage, R.drawable.ralreren_team_default_logo);
            }
        }
    }
}
