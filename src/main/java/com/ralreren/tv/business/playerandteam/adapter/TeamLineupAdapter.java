/*
 * Feeds TeamLineupData entries into a paged grid using item_team_lineup and TeamLineupViewHolder.
 * Each bind sets the holder's position and data, adds base key handling and upward focus to the
 * channel title tabs view, and attaches a click listener that opens the player page for that
 * lineup entry's pid.
 */
package com.ralreren.tv.business.playerandteam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.playerandteam.activity.PlayerActivityNew;
import com.ralreren.tv.business.playerandteam.model.TeamLineupData;
import com.ralreren.tv.business.playerandteam.viewholder.TeamLineupViewHolder;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

/**
 * 队伍阵容
 */
public class TeamLineupAdapter extends BaseGridViewAdapter<TeamLineupData> {

    private static final String TAG = "TeamScheduleTableAdapter";
    private Context context;

    public TeamLineupAdapter(Context context, List<TeamLineupData> changedData, PageGridView datagridview) {
        super(context, changedData, datagridview);
        this.context = context;
    }

    /**
     * Replaces only the list reference and does not call the base version, so whatever the base
     * setDataList does is skipped.
     */
    @Override
    public void setDataList(List<TeamLineupData> dataList) {
        this.mDataList = dataList;
    }

    @Override
    public View getConvertView(final int position, View convertView, ViewGroup parent) {

        TeamLineupViewHolder viewHolder = null;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_team_lineup, parent, false);
            viewHolder = new TeamLineupViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, viewHolder);
        } else {
            viewHolder = (TeamLineupViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        // getItem's result is captured as final, so the click listener keeps this entry even if
        // the list is swapped later.
        final TeamLineupData model = getItem(position);
        viewHolder.setPosition(position);
        // Unlike the other adapters here, binding runs unconditionally, so setData receives
        // whatever getItem returns for this position.
        viewHolder.setData(model);
        setOnKeyListener(convertView);
        setItemNextTopFocusId(convertView, position, R.id.ralreren_channel_title_tabs_view);
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the player page with the entry's pid, the source label
                // "TeamLineupFragment" and false.
                PlayerActivityNew.intent(context, model.getPid(), "TeamLineupFragment", false);
            }
        });


        return convertView;
    }

}
