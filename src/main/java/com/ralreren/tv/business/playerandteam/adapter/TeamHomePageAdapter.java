/*
 * Supplies item_team_home cells to a paged grid over a list of strings. Each new cell gets a
 * PlayerTeamHomeUniversalViewHolder in its tag. No list data, click or key handling is bound here,
 * so a recycled cell is returned exactly as it was.
 */
package com.ralreren.tv.business.playerandteam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.playerandteam.viewholder.PlayerTeamHomeUniversalViewHolder;

import java.util.List;

public class TeamHomePageAdapter extends BaseGridViewAdapter<String> {

    public TeamHomePageAdapter(Context context, PageGridView pageGrid) {
        super(context, pageGrid);
    }

    public TeamHomePageAdapter(Context context, List<String> teamHomePageData, PageGridView pageGrid) {
        super(context, teamHomePageData, pageGrid);
    }

    @Override
    public View getConvertView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_team_home, parent, false);
            // The holder is stored under tag_view_holder_object, the key the other grid adapters
            // and focus helpers read.
            convertView.setTag(R.id.tag_view_holder_object, new PlayerTeamHomeUniversalViewHolder(convertView));
        } else {
            PlayerTeamHomeUniversalViewHolder holder = (PlayerTeamHomeUniversalViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        return convertView;
    }
    
}
