/*
 * Feeds related-video entries into a paged grid using item_related_video_ralreren and
 * RelatedVideoItemViewHolder. The adapter serves as the one click listener for all items,
 * recovering the bound entry from the clicked view's holder and opening the video player.
 * addDataList appends further entries to the same backing list, so later pages extend what the
 * grid already holds.
 */
package com.ralreren.tv.business.playerandteam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.playerandteam.model.RelatedVideoModel;
import com.ralreren.tv.business.playerandteam.viewholder.RelatedVideoItemViewHolder;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class RelatedVideoAdapter extends BaseGridViewAdapter<RelatedVideoModel.DataEntity.EntriesEntity> implements View.OnClickListener {
    private Context context;

    public RelatedVideoAdapter(Context context, PageGridView pageGridView) {
        super(context, pageGridView);
        this.context = context;
    }

    public RelatedVideoAdapter(Context context, List<RelatedVideoModel.DataEntity.EntriesEntity> list, PageGridView pageGridView) {
        super(context, list, pageGridView);
        this.context = context;
    }

    @Override
    public View getConvertView(final int position, View convertView, ViewGroup parent) {
        RelatedVideoItemViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_related_video_ralreren, parent, false);
            holder = new RelatedVideoItemViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, holder);

        } else {
            holder = (RelatedVideoItemViewHolder) convertView.getTag(R.id.tag_view_holder_object);

        }

        // An empty list or a null entry skips binding, and the recycled view keeps its old
        // content.
        if (CollectionUtils.size(mDataList) > 0 && null != mDataList.get(position)) {
            holder.setPosition(position);
            holder.setData(mDataList.get(position));
        }
        //整个item的点击事件
        convertView.setOnClickListener(this);
        setOnKeyListener(convertView);
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        Object object = v.getTag(R.id.tag_view_holder_object);
        // The instanceof test also rejects a null tag, so views not created by getConvertView do
        // nothing on click.
        if (null != object && object instanceof RelatedVideoItemViewHolder) {
            RelatedVideoModel.DataEntity.EntriesEntity entityModel = ((RelatedVideoItemViewHolder) object).getData();
            // The id and name come from whatever entry the holder last bound, and "pageTeamPlayer"
            // goes along as the source label.
            PlayerActivity.gotoVideoPlayActivity(context, entityModel.getName(), entityModel.getId(), false, "pageTeamPlayer");
        }
    }

    /**
     * Appends to the existing list in place and does not itself trigger a redraw; it does nothing
     * when mDataList is null, and a null argument makes addAll throw NullPointerException.
     */
    public void addDataList(List<RelatedVideoModel.DataEntity.EntriesEntity> dataList){
        if(mDataList != null){
            mDataList.addAll(dataList);
        }
    }
}
