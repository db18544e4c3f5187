/*
 * Shows one basketball player's stats per row of a TV list. getView inflates a row or reuses a
 * recycled one, keeping a PlayerStatsViewHolder in a view tag, and the holder fills in name,
 * starter label, minutes, points, rebounds and assists. Every bind also installs a focus listener
 * and a key listener.
 */
package com.ralreren.tv.business.player.view.card.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.base.RalrerenBaseAdapter;
import com.ralreren.tv.business.player.view.card.model.BasketballPlayerStatsModel;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class BasketballPlayerStatsAdapter extends RalrerenBaseAdapter<BasketballPlayerStatsModel> {

    /**
     * Pixel size for the focus animation: the 4dp dimension passed through
     * DesignScaler.scaleWidth, computed once and shared by every holder.
     */
    private int scaleSize;

    public BasketballPlayerStatsAdapter(Context context, List<BasketballPlayerStatsModel> list) {
        super(context, list);
        scaleSize = DesignScaler.getInstance().scaleWidth(context.getResources().getDimensionPixelOffset(R.dimen.dimen_4dp));
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PlayerStatsViewHolder viewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ralreren_basketball_card_player_item, null);
            viewHolder = new PlayerStatsViewHolder(convertView);
            // Stored under tag_view_holder_object so that a recycled row can get its holder back
            // in the else branch without calling findViewById again.
            convertView.setTag(R.id.tag_view_holder_object, viewHolder);
        } else {
            viewHolder = (PlayerStatsViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        viewHolder.setData(getItem(position), position);

        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newViewHolderFocusChangeListener());
        // The listener is set on every bind, not only at inflation, because it captures position
        // and a recycled row may now show a different item.
        convertView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Returning true consumes DPAD down only on the last row, so focus cannot leave
                // the list downward; other keys, and down on earlier rows, fall through to default
                // handling.
                return keyCode == KeyEvent.KEYCODE_DPAD_DOWN && position >= (getCount() - 1);
            }
        });
        return convertView;
    }

    class PlayerStatsViewHolder extends RalreRenViewHolder {
        private String TAG = "PlayerStatsViewHolder";
        private TextView tvName;
        private TextView tvStarter;
        private TextView tvTime;
        private TextView tvPoint;
        private TextView tvRebound;
        private TextView tvAssists;

        public PlayerStatsViewHolder(View baseView) {
            super(baseView);
            tvName = (TextView) baseView.findViewById(R.id.tv_name);
            tvStarter = (TextView) baseView.findViewById(R.id.tv_starter);
            tvTime = (TextView) baseView.findViewById(R.id.tv_time);
            tvPoint = (TextView) baseView.findViewById(R.id.tv_point);
            tvRebound = (TextView) baseView.findViewById(R.id.tv_rebound);
            tvAssists = (TextView) baseView.findViewById(R.id.tv_assists);
        }

        public void setData(BasketballPlayerStatsModel playerStatsModel, int position) {
            // A null model writes nothing, so a recycled row keeps its previous text.
            if (playerStatsModel != null) {
                // The starter label is chosen only for the exact string "1"; null or any other
                // value reads as not starter.
                this.setPosition(position);
                //名字
                tvName.setText(TextUtils.isEmpty(playerStatsModel.getName()) ? "" : playerStatsModel.getName());
                //先发
                tvStarter.setText("1".equals(playerStatsModel.getIsStarter()) ? getContext().
                        getString(R.string.card_data_player_is_starter) : getContext().getString(R.string.card_data_player_not_starter));
                //时间要取分钟数 00:20 这种格式，02:20要展示2
                if (!TextUtils.isEmpty(playerStatsModel.getTime()) && (playerStatsModel.getTime().startsWith("00:") || playerStatsModel.getTime().startsWith("0:"))) {
                    // Times starting with "00:" or "0:" (e.g. "00:20", "0:45") are under a minute
                    // and are shown as 1 rather than 0.
                    tvTime.setText("1");
                } else {
                    // Otherwise the text before the first colon is shown unchanged, e.g. "12:30"
                    // gives "12"; an empty time gives "0".
                    tvTime.setText((TextUtils.isEmpty(playerStatsModel.getTime()) ? "0" : playerStatsModel.getTime().split(":")[0]));
                }
                //分数
                tvPoint.setText(TextUtils.isEmpty(playerStatsModel.getPoint()) ? "0" : playerStatsModel.getPoint());
                //篮板
                tvRebound.setText(TextUtils.isEmpty(playerStatsModel.getRebound()) ? "0" : playerStatsModel.getRebound());
                //助攻
                tvAssists.setText(TextUtils.isEmpty(playerStatsModel.getAssist()) ? "0" : playerStatsModel.getAssist());
            }
        }

        @Override
        public void focusIn() {
            // Uses the adapter-wide scaleSize, so every row animates by the same amount.
            FocusAnimUtil.getInstance().focusWithSize(mBaseView, scaleSize);
        }

        @Override
        public void focusOut() {
            FocusAnimUtil.getInstance().focusWithSize(mBaseView, scaleSize);
        }
    }
}
