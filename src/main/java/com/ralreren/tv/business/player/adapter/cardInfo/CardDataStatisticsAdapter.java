/*
 * Lays out the rows of a statistics list, each with a home view and a guest view whose sizes are
 * set by row position. getView inflates a row or reuses one through a tagged holder. It then edits
 * the layout parameters of the two views, using a fixed width and height for each of positions 0
 * to 4, and applies them. Last it attaches the same kind of click, key and focus listeners as the
 * events adapter and gives the row an id derived from the adapter's hashCode and the position.
 */
package com.ralreren.tv.business.player.adapter.cardInfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.base.RalrerenBaseAdapter;
import com.ralreren.tv.business.player.model.CardDataStatisticsModel;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class CardDataStatisticsAdapter extends RalrerenBaseAdapter<CardDataStatisticsModel> {
    /**
     * Tags this adapter's log output with the class name.
     */
    private final TvLogger mLogger = new TvLogger("CardDataStatisticsAdapter");

    public CardDataStatisticsAdapter(Context context,  List<CardDataStatisticsModel> cardCardDataStatisticsEntity) {
        super(context, cardCardDataStatisticsEntity);
    }
    public CardDataStatisticsAdapter(Context context) {
        super(context);
    }


    /**
     * Caches the row's layout, its title and tip texts, and the home and guest views that getView
     * resizes.
     */
    public class CardDataStatisticsListItemViewHolder extends RalreRenViewHolder {
        private final ScaleLinearLayout mLayout;
        private final TextView mTitle;
        private final TextView mTip;
        private final View view_item_achievement_reveal_home;
        private final View view_item_achievement_reveal_guest;

        private int mPosition;

        public CardDataStatisticsListItemViewHolder(View v) {
            super(v);
            mLayout = (ScaleLinearLayout) mBaseView.findViewById(R.id.ralreren_player_card_info_list);
            mTitle = (TextView) mBaseView.findViewById(R.id.ralreren_player_card_info_list_title);
            mTip = (TextView) mBaseView.findViewById(R.id.ralreren_player_card_info_list_tip);
            view_item_achievement_reveal_home = mBaseView.findViewById(R.id.view_home_achievement);
            view_item_achievement_reveal_guest = mBaseView.findViewById(R.id.view_guest_achievement);

        }

        @Override
        public void focusIn() {

        }

        @Override
        public void focusOut() {

        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        CardDataStatisticsListItemViewHolder holder = null;
        // The inflated row keeps its holder under the tag_view_holder_object key. Reused rows read
        // the holder back from the same key.
        if (convertView == null) {
            convertView = mInflater
                    .inflate(R.layout.ralreren_view_item_player_card_data_statistics, parent, false);
            holder = new CardDataStatisticsListItemViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (CardDataStatisticsListItemViewHolder) convertView.getTag(R.id.tag_view_holder_object);

        }
        // The casts require both views to sit directly inside a RelativeLayout in the row layout;
        // any other parent type makes them throw ClassCastException. The returned objects are the
        // views' live parameters, so the assignments below change them in place.
        RelativeLayout.LayoutParams layoutParamsh = (RelativeLayout.LayoutParams) holder.view_item_achievement_reveal_home.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsg = (RelativeLayout.LayoutParams) holder.view_item_achievement_reveal_guest.getLayoutParams();

        // Sizes come only from the position. For example, position 3 sets the home view to 643 by
        // 330 and the guest view to 20 by 80. Positions above 4 leave the parameters as they were,
        // including values a reused row got at its earlier position.
        if (position == 0) {
            layoutParamsh.width = 1000;
            layoutParamsh.height = 30;

            layoutParamsg.width = 600;
            layoutParamsg.height = 20;
        }else if (position == 1) {
            layoutParamsh.width = 1530;
            layoutParamsh.height = 20;

            layoutParamsg.width = 230;
            layoutParamsg.height = 25;
        } else if (position == 2) {
            layoutParamsh.width = 1000;
            layoutParamsh.height = 30;

            layoutParamsg.width = 200;
            layoutParamsg.height = 80;
        } else if (position == 3) {
            layoutParamsh.width = 643;
            layoutParamsh.height = 330;

            layoutParamsg.width = 20;
            layoutParamsg.height = 80;
        } else if (position == 4) {
            layoutParamsh.width = 1400;
            layoutParamsh.height = 30;

            layoutParamsg.width = 10;
            layoutParamsg.height = 30;
        }

        // Passing the edited parameters back through setLayoutParams makes the views lay out
        // again; only changing the fields would not request a new layout.
        holder.view_item_achievement_reveal_home.setLayoutParams(layoutParamsh);
        holder.view_item_achievement_reveal_guest.setLayoutParams(layoutParamsg);
        CardDataStatisticsModel items = getItem(position);


        // Records the current position on the holder each time the row is bound, whether it was
        // newly inflated or reused.
        holder.setPosition(position);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        // The same key and focus listeners as the events rows, with focus factor 1.045f, are set
        // on every bind.
        convertView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener(1.045f));
        // The id is hashCode() + position. For example, 500 + 4 gives 504.
        convertView.setId(hashCode() + position);
        return convertView;
    }


}
