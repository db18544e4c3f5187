/*
 * Builds the rows of a list of match events, putting each event on the home side or the guest side
 * of its row. The choice depends on whether the event's id equals the homeid fixed at
 * construction. getView inflates a row or reuses one, looking up its child views once through the
 * holder. It then fills one side with the team, player and type text and the player image, and
 * clears the other side. Last it shows the passed time and attaches the row's click, key and focus
 * listeners.
 */
package com.ralreren.tv.business.player.adapter.cardInfo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.base.RalrerenBaseAdapter;
import com.ralreren.tv.business.player.model.EventsDataEntity;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class CardDataEventsAdapter extends RalrerenBaseAdapter<EventsDataEntity> {
    /**
     * Set only by the constructors and compared with each event's getId() in getView, so it
     * decides the side for every row this adapter binds.
     */
    private long homeid;
    public CardDataEventsAdapter(Context context, long homeid) {
        super(context);
        this.homeid = homeid;
    }

    public CardDataEventsAdapter(Context context, List<EventsDataEntity> enentsDataEntity, long homeid) {
        super(context, enentsDataEntity);
        this.homeid = homeid;
    }

    /**
     * Caches the five child views of one inflated row, so a reused row does not search its view
     * tree again.
     */
    public class CardDataEventsListItemViewHolder extends RalreRenViewHolder {

        private ScaleTextView tvHomePlayerEvents;

        private ScaleImageView ivHomePlayerIcon;

        private ScaleTextView tvEnentsTime;
        private int mPosition;

        private ScaleImageView ivGuestPlayerIcon;
        private ScaleTextView tvGuestPlayerEvents;
        public CardDataEventsListItemViewHolder(View v) {
            super(v);
            tvHomePlayerEvents = (ScaleTextView) mBaseView.findViewById(R.id.tv_home_player_events);
            ivHomePlayerIcon = (ScaleImageView) mBaseView.findViewById(R.id.iv_home_player_icon);
            tvEnentsTime = (ScaleTextView) mBaseView.findViewById(R.id.tv_enents_time);
            ivGuestPlayerIcon = (ScaleImageView) mBaseView.findViewById(R.id.iv_guest_player_icon);
            tvGuestPlayerEvents = (ScaleTextView) mBaseView.findViewById(R.id.tv_guest_player_events);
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
        CardDataEventsListItemViewHolder holder = null;
        // A new row stores its holder under a keyed tag. A reused row gets the holder back from
        // that tag, which assumes the view was inflated by this adapter.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ralreren_view_item_player_card_data_events, parent, false);
            holder = new CardDataEventsListItemViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (CardDataEventsListItemViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        EventsDataEntity items = getItem(position);
        // When getItem returns null, binding is skipped and the reused row keeps whatever its
        // views already showed.
        if (items != null) {
            // The id is compared with homeid; a match fills only the home views, anything else
            // fills only the guest views. The other side's text and icon are cleared so a recycled
            // row shows nothing there.
            if (items.getId()==homeid) {
                holder.tvGuestPlayerEvents.setText("");
                holder.ivGuestPlayerIcon.setImageDrawable(null);
               // The three values are joined with no separator. For example, team "A", player "B"
               // and type "C" show as "ABC".
               holder.tvHomePlayerEvents.setText((items.getTeamName()+items.getPlayerName()+items.getType()));
                ImageUtil.loadImage(getContext(), items.getPlayerImageUrl(), holder.ivHomePlayerIcon,
                    R.drawable.ralreren_default_icon);
            } else {
                holder.tvHomePlayerEvents.setText("");
                holder.ivHomePlayerIcon.setImageDrawable(null);
                holder.tvGuestPlayerEvents.setText((items.getTeamName()+items.getPlayerName()+items.getType()));
                ImageUtil.loadImage(getContext(), items.getPlayerImageUrl(), holder.ivGuestPlayerIcon,
                        R.drawable.ralreren_default_icon);
            }
            // Adding to "" turns the passed time into text whatever its type.
            holder.tvEnentsTime.setText(""+items.getPassedTime());
        }

        holder.setPosition(position);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });
        // The key and focus listeners are set on every bind, new or reused, so each row gets the
        // same handling. The focus listener receives the factor 1.045f.
        convertView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener(1.045f));
        // The row id is the adapter's hashCode plus the position. For example, 1000 + 3 gives
        // 1003, and int addition wraps on overflow.
        convertView.setId(hashCode() + position);
        return convertView;
    }


}
