/*
 * Binds team entries to cells of a paged grid and forwards clicks to a listener. getConvertView
 * inflates a cell once, keeps its AllTeamViewHolder under a view tag for reuse, refreshes the
 * holder's position and data, and wires focus and key handling through the base class. The
 * listener receives the clicked view and its position. handClickEvent is a separate entry point
 * that opens the team screen for the entry at a position.
 */
package com.ralreren.tv.business.playerandteam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.playerandteam.activity.TeamActivity;
import com.ralreren.tv.business.playerandteam.model.AllTeamBean;
import com.ralreren.tv.business.playerandteam.viewholder.AllTeamViewHolder;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class AllTeamAdapter extends BaseGridViewAdapter<AllTeamBean> {
    private OnItemClickListener mOnItemClickListener;
    private static final String TAG = "TeamScheduleTableAdapter";
    private int firstRowFocusUpId = -1;

    public AllTeamAdapter(Context context, List<AllTeamBean> dataList, PageGridView gridView) {
        super(context, dataList, gridView);
    }

    @Override
    public void setDataList(List<AllTeamBean> dataList) {
        // Stores the given list as is, without copying it.
        mDataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @Override
    public View getConvertView(final int position, View convertView, ViewGroup parent) {
        AllTeamViewHolder mViewHolder;
        // A new cell is inflated only when no view is offered for reuse; otherwise the holder is
        // read back from the same tag key.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_all_team, parent, false);
            mViewHolder = new AllTeamViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, mViewHolder);
        } else {
            mViewHolder = (AllTeamViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        final AllTeamBean entity = getItem(position);
        mViewHolder.setPosition(position);
        mViewHolder.setData(entity);
        // Passes the title tabs view id to the base class as the upward focus target for this
        // cell.
        setItemNextTopFocusId(convertView, position, R.id.ralreren_channel_title_tabs_view);
        setOnKeyListener(convertView);
        // A new listener is made on every bind and captures the current position, so a recycled
        // cell reports the position it was last bound to.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
        return convertView;
    }

    public void handClickEvent(Context context, int position) {
        AllTeamBean entity = getItem(position);
        // Does nothing when getItem returns null for the position.
        if (entity != null) {
           TeamActivity.startTeamActivity(context, entity.id, entity.name, "AllTeamFragment");
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
