/*
 * Binds each RankModel from the base adapter's list to a rank-row layout, reusing the
 * RankListViewHolder stored under the view-holder tag when a row is recycled.
 */
package com.ralreren.tv.business.channel.adapter.olympic;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.tv.R;
import com.ralreren.tv.base.RalrerenBaseAdapter;
import com.ralreren.tv.business.channel.model.RankModel;
import com.ralreren.tv.business.channel.viewholder.olympic.RankListViewHolder;

import java.util.List;

public class OlympicRecommendRankAdapter extends RalrerenBaseAdapter<RankModel> {

    public OlympicRecommendRankAdapter(Context context, List<RankModel> dataList, boolean refresh) {
        super(context, dataList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RankListViewHolder holder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_channel_olympic_rank_list, null);
            holder = new RankListViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, holder);
        }else {
            holder = (RankListViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        // getItem comes from RalrerenBaseAdapter and returns the RankModel itself, so the holder
        // receives both the model and its row position.
        RankModel model = getItem(position);
        holder.setData(model, position);
        return convertView;
    }
}
