/*
 * Binds EpisodeModel entries to hall cards in a PageGridView, with the grid handling supplied by
 * BaseGridViewAdapter. Each recycled view keeps one MemberHallViewHolder under the view-holder
 * tag. Each bind refreshes the holder's position and data, the key and focus listeners and the
 * up-focus target.
 */
package com.ralreren.tv.business.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.member.viewholder.MemberHallViewHolder;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

/**
 * 直播会场
 */
public class MemberLiveAdapter extends BaseGridViewAdapter<EpisodeModel> {

    /**
     * Id of the view that takes focus on moving up, handed to setItemNextTopFocusId for each card.
     */
    private int topResId;

    public MemberLiveAdapter(Context context, List<EpisodeModel> list, PageGridView gv, int topResId) {
        super(context, list, gv);
        this.topResId = topResId;
    }

    @Override
    public void setDataList(List<EpisodeModel> dataList) {
        // Swaps the list reference held by the base class and does not call notifyDataSetChanged.
        this.mDataList = dataList;
    }

    @Override
    public View getConvertView(int position, View convertView, ViewGroup parent) {
        MemberHallViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ralreren_member_item_game_hall_card, parent, false);
            holder = new MemberHallViewHolder(convertView, MemberHallViewHolder.HolderType.SCHEDULE_DATE_TYPE);
            convertView.setTag(R.id.tag_view_holder_object, holder);
        } else {
            // A recycled view already holds its holder, so it is reused and not rebuilt.
            holder = (MemberHallViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }

        EpisodeModel ep = getItem(position);
        // The holder stores the position, so code reading it through the view tag sees the current
        // index.
        holder.setPosition(position);
        holder.setData(ep);
        // Listeners are set on every bind, since a recycled view may now show another position.
        setOnKeyListener(convertView);
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
        setItemNextTopFocusId(convertView,position,topResId);
        return convertView;
    }

}
