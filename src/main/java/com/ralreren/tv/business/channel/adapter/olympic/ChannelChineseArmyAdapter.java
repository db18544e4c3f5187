/*
 * Binds channel header models to information-item cells of a paged grid, where the constructor
 * supplies the id of the view that takes upward focus. A cell is inflated against its parent only
 * when no recycled one is offered. Each call then sets the holder's position and model, the corner
 * mark and the key and focus listeners, and finally the upward focus target.
 */
package com.ralreren.tv.business.channel.adapter.olympic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.viewholder.olympic.ChannelChineseArmyHolder;
import com.ralreren.tv.utils.ViewFocusChangeUtil;
import com.ralreren.tv.widgets.LabelRelativeLayout;

import java.util.List;

public class ChannelChineseArmyAdapter extends BaseGridViewAdapter<ChannelHeadModel> {

    private int topResId;

    public ChannelChineseArmyAdapter(Context context, List<ChannelHeadModel> data, PageGridView pageGridView, int topResId) {
        super(context, data, pageGridView);
        this.topResId = topResId;
    }

    @Override
    public View getConvertView(int position, View convertView, ViewGroup parent) {
        ChannelChineseArmyHolder holder;
        View v;
        if (convertView == null) {
            // Inflating with the parent but without attaching lets the item's root layout
            // parameters be resolved against the grid.
            v = mInflater.inflate(R.layout.ralreren_channel_information_item, parent, false);
            holder = new ChannelChineseArmyHolder(v);
            v.setTag(R.id.tag_view_holder_object, holder);
        } else {
            v = convertView;
            holder = (ChannelChineseArmyHolder) convertView.getTag(R.id.tag_view_holder_object);
        }

        final ChannelHeadModel model = getItem(position);
        holder.setPosition(position);
        holder.setData(model);

        // A null model from getItem still goes to setData; only the corner icon is skipped.
        if (v instanceof LabelRelativeLayout && model != null) {
            ((LabelRelativeLayout) v).setCornerIcon(model.getCornerMark());
        }
        setOnKeyListener(v);
        v.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
        setItemNextTopFocusId(v, position, topResId);

        return v;
    }
}
