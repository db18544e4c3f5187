/*
 * Binds MemberProgramEntries to program information cards in a PageGridView, using the grid
 * handling of BaseGridViewAdapter. Each recycled view keeps one MemberProgramHolder under the
 * view-holder tag. Each bind refreshes the holder's position and data, the key and focus listeners
 * and the up-focus target.
 */
package com.ralreren.tv.business.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.member.model.MemberProgramEntries;
import com.ralreren.tv.business.member.viewholder.MemberProgramHolder;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

/**
 * 微会场
 */
public class MemberProgramAdapter extends BaseGridViewAdapter<MemberProgramEntries> {

    /**
     * Id of the view that takes focus on moving up, passed to setItemNextTopFocusId for each card.
     */
    private int topResId;

    public MemberProgramAdapter(Context context, List<MemberProgramEntries> list, PageGridView mPageGridView, int topResId) {
        super(context, list, mPageGridView);
        this.topResId = topResId;
    }

    @Override
    public View getConvertView(int position, View convertView, ViewGroup parent) {
        MemberProgramHolder mProgramHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ralreren_member_program_information_item,
                    parent, false);
            mProgramHolder = new MemberProgramHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, mProgramHolder);
        } else {
            // A recycled view already carries its holder under the tag, so the holder is reused.
            mProgramHolder = (MemberProgramHolder) convertView.getTag(R.id.tag_view_holder_object);
        }


        MemberProgramEntries item = getItem(position);
        // The holder stores the position, so code that reads it through the view tag sees the
        // current index.
        mProgramHolder.setPosition(position);
        mProgramHolder.setData(item);
        // Listeners and the up-focus target are set on every bind, since a recycled view may now
        // show another position.
        setOnKeyListener(convertView);
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
        setItemNextTopFocusId(convertView,position,topResId);
        return convertView;
    }

}
