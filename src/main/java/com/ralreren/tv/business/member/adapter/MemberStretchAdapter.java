/*
 * Binds MemberItemModel entries to information cards in a PageGridView through
 * BaseGridViewAdapter. Each recycled view keeps one MemberStretchHolder under the view-holder tag.
 * Each bind refreshes the holder's position, event tag and data, the key and focus listeners and
 * the up-focus target.
 */
package com.ralreren.tv.business.member.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.Event;
import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.member.model.MemberItemModel;
import com.ralreren.tv.business.member.viewholder.MemberStretchHolder;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

/**
 * 信息简介
 */
public class MemberStretchAdapter extends BaseGridViewAdapter<MemberItemModel> {

    /**
     * Id of the view that takes focus on moving up, passed to setItemNextTopFocusId for each card.
     */
    private int topResId;

    public MemberStretchAdapter(Context context, List<MemberItemModel> list, PageGridView mPageGridView, int topResId) {
        super(context, list, mPageGridView);
        this.topResId = topResId;
    }

    @Override
    public View getConvertView(int position, View convertView, ViewGroup parent) {
        MemberStretchHolder mStretchHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.ralreren_member_information_item,
                    parent, false);
            mStretchHolder = new MemberStretchHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, mStretchHolder);
        } else {
            // A recycled view already carries its holder under the tag, so the holder is reused.
            mStretchHolder = (MemberStretchHolder) convertView.getTag(R.id.tag_view_holder_object);
        }


        MemberItemModel item = getItem(position);
        mStretchHolder.setPosition(position);
        // A new Event is made per bind, with an activity-page name that differs from the
        // member-home name used by MemberListAdapter for the same holder type.
        mStretchHolder.setEvent(new Event("actCard_pageMemberActivity"));
        mStretchHolder.setData(item);
        // Listeners and the up-focus target are set on every bind, since a recycled view may now
        // show another position.
        setOnKeyListener(convertView);
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
        setItemNextTopFocusId(convertView,position,topResId);
        return convertView;
    }
}
