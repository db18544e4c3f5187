/*
 * Feeds related-player entries into a paged grid using item_related_player_ralreren and
 * RelatedPlayerItemViewHolder. The adapter itself is the single click listener for every item. On
 * a click it pulls the bound entry back out of the clicked view's holder and opens
 * PlayerActivityNew with that player's id. Key and focus handling come from the base adapter and
 * ViewFocusChangeUtil.
 */
package com.ralreren.tv.business.playerandteam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.playerandteam.activity.PlayerActivityNew;
import com.ralreren.tv.business.playerandteam.model.RelatedPlayerModel;
import com.ralreren.tv.business.playerandteam.viewholder.RelatedPlayerItemViewHolder;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

/**
 * 相关球员
 */
public class RelatedPlayerAdapter extends BaseGridViewAdapter<RelatedPlayerModel.DataEntity.Entity> implements View.OnClickListener {
    private Context context;

    public RelatedPlayerAdapter(Context context, PageGridView pageGridView) {
        super(context, pageGridView);
        this.context = context;
    }

    public RelatedPlayerAdapter(Context context, List<RelatedPlayerModel.DataEntity.Entity> list, PageGridView pageGridView) {
        super(context, list, pageGridView);
        this.context = context;
    }

    @Override
    public View getConvertView(final int position, View convertView, ViewGroup parent) {
        RelatedPlayerItemViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_related_player_ralreren, parent, false);
            holder = new RelatedPlayerItemViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, holder);

        } else {
            holder = (RelatedPlayerItemViewHolder) convertView.getTag(R.id.tag_view_holder_object);

        }
        // Binding is skipped for an empty list or a null entry, which leaves the holder's previous
        // data in place.
        if (CollectionUtils.size(mDataList) > 0 && null != mDataList.get(position)) {
            holder.setPosition(position);
            holder.setData(mDataList.get(position));
        }
        //整个item的点击事件
        convertView.setOnClickListener(this);
        // The base adapter's key listener is attached after binding, so it sees the holder's
        // current position.
        setOnKeyListener(convertView);
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The holder is found under the same tag key used when the view was created, so a view
        // without that tag is ignored.
        Object object = v.getTag(R.id.tag_view_holder_object);
        if (null != object && object instanceof RelatedPlayerItemViewHolder) {
            // The entry comes from the holder's last setData, not from a position, so a recycled
            // view opens the player it currently shows.
            RelatedPlayerModel.DataEntity.Entity entityModel = ((RelatedPlayerItemViewHolder) object).getData();
            // The second argument is an empty string and the third is false.
            PlayerActivityNew.intent(context, entityModel.getId(), "", false);
        }
    }
}
