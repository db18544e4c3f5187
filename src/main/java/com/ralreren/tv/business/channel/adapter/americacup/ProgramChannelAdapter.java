/*
 * Binds channel header models into album-item cells whose focus moves are wired by hand, treating
 * the items as groups of three by position. Each view gets the id 500 plus its position, so
 * executeFocusEvent can point one cell's left and right moves at another through those ids. It
 * also sends the first two cells of each group up to the title tabs and stops right-key moves on
 * the final items.
 */
package com.ralreren.tv.business.channel.adapter.americacup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.tv.R;
import com.ralreren.tv.base.RalrerenBaseAdapter;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.viewholder.americacup.CupNormalChannelViewHolder;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;
import com.ralreren.tv.widgets.LabelRelativeLayout;

import java.util.List;

public class ProgramChannelAdapter extends RalrerenBaseAdapter<ChannelHeadModel> {
    private Long mChannelId;
    private int StartId = 500;

    public ProgramChannelAdapter(Context context, List<ChannelHeadModel> dataList, Long channelId) {
        super(context, dataList);
        mChannelId = channelId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CupNormalChannelViewHolder holder;
        View v;
        if (convertView == null) {
            v = mInflater.inflate(R.layout.ralreren_channel_album_item, null);
            holder = new CupNormalChannelViewHolder(v, mChannelId, 1);
            v.setTag(R.id.tag_view_holder_object, holder);
        } else {
            v = convertView;
            holder = (CupNormalChannelViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }

        final ChannelHeadModel model = dataList.get(position);
        // The id 500 + position lets neighbours name this cell as a focus target: position 4 gets
        // id 504.
        v.setId(StartId + position);
        executeFocusEvent(position, v);
        holder.setData(model, position);
        if (v instanceof LabelRelativeLayout && model != null) {
            ((LabelRelativeLayout) v).setCornerIcon(model.getCornerMark());
        }
        v.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
        return v;
    }

    private void executeFocusEvent(int position, View convertView) {
        // Recycled cells may carry focus ids and a key listener from another position, so all are
        // cleared before the rules below apply.
        convertView.setNextFocusRightId(View.NO_ID);
        convertView.setNextFocusLeftId(View.NO_ID);
        convertView.setNextFocusUpId(View.NO_ID);
        convertView.setOnKeyListener(null);
        // For positions 0, 3, 6 and so on, a cell with a successor moves right to it, while the
        // final cell instead moves left two ids: with 7 items, position 6 moves left to id 504.
        if ((position % 3 == 0) && (position <= (getCount() - 1))) {
            if (position <= (getCount() - 2)) {
                convertView.setNextFocusRightId(StartId + position + 1);
            }
            else {
                if (position >= 2) {
                    convertView.setNextFocusLeftId(StartId + position - 2);
                }
            }
            convertView.setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
        }
        else if ((position + 2) % 3 == 0) {
            convertView.setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
        }
        // Right-key stops: with 7 items only position 6 gets one, with 8 only position 7, and with
        // 6 both positions 4 and 5.
        if (getCount() % 3 == 1 && position == getCount() - 1) {
            convertView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        }
        else if (getCount() % 3 == 2 && position == getCount() - 1) {
            convertView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        }
        else if (getCount() % 3 == 0 && (position == getCount() - 1 || position == getCount() - 2)) {
            convertView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        }
    }
}
