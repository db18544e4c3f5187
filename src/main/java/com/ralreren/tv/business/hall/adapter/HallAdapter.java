/*
 * Supplies cards for a paged grid of episodes, choosing a VS or non-VS layout for each item and
 * configuring its holder for the screen it serves. getItemViewType picks the layout from
 * EpisodeModel.isVs. getConvertView inflates or reuses a view with its holder stored under
 * tag_view_holder_object, binds position and data, then wires focus animation, key handling and,
 * on the two schedule screens, explicit up and down focus targets. The AdapterType passed to the
 * constructor fixes the holder variant and the focus wiring for the adapter's lifetime.
 */
package com.ralreren.tv.business.hall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.hall.viewholder.HallNotVsViewHolder;
import com.ralreren.tv.business.hall.viewholder.HallVsViewHolder;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.FocusUtil;

import java.util.List;

/**
 * 比赛tab Adapter
 */
@Deprecated
public class HallAdapter extends BaseGridViewAdapter<EpisodeModel> {

    private static final String TAG = "HallAdapter";
    /**
     * The type codes run 0, 1, 2 with no gaps so that each stays below getViewTypeCount, which the
     * view recycler requires.
     */
    private static final int HALL_GAME_VS_TYPE = 0; // VS卡片
    private static final int HALL_GAME_NOT_VS_TYPE = 1; //非VS卡片
    private static final int TYPE_UNKNOW = 2; // unknow

    /**
     * Set once in the constructor. It selects the holder variant in getConvertView and decides
     * whether schedule focus targets are set.
     */
    private AdapterType mAdapterType = AdapterType.HALL_TYPE;

    public HallAdapter(Context context, List<EpisodeModel> dataList, PageGridView gridView, AdapterType adapterType) {
        super(context, dataList, gridView);
        this.mAdapterType = adapterType;
    }

    @Override
    public void setDataList(List<EpisodeModel> dataList) {
        // Only swaps the list reference. It neither copies the list nor refreshes the grid, so
        // callers must trigger a redraw themselves.
        this.mDataList = dataList;
    }

    @Override
    public int getItemViewType(int position) {
        // Out-of-range positions and null items return TYPE_UNKNOW instead of throwing. For
        // example, with 4 items, position 4 gives 2.
        if (position >= 0 && position < CollectionUtils.size(mDataList)) {
            EpisodeModel episodeModel = getItem(position);
            if (episodeModel != null) {
                return episodeModel.isVs() ? HALL_GAME_VS_TYPE : HALL_GAME_NOT_VS_TYPE;
            }
        }
        return TYPE_UNKNOW;
    }

    @Override
    public int getViewTypeCount() {
        // Three covers codes 0, 1 and 2. Android adapters expect every value returned by
        // getItemViewType to be below this count.
        return 3;
    }

    @Override
    public View getConvertView(int position, View convertView, ViewGroup parent) {
        HallVsViewHolder vsHolder = null;
        HallNotVsViewHolder notVsHolder = null;
        // Only code 0 takes the VS layout. Both the non-VS code and TYPE_UNKNOW fall into the else
        // branch and use the non-VS layout.
        if (getItemViewType(position) == HALL_GAME_VS_TYPE) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_hall_game_card_vs_layout, parent, false);
                // Each AdapterType maps to the HolderType of the same meaning, except that
                // SCHEDULE_TABLE_TYPE maps to HolderType.SCHEDULE_TYPE.
                if (mAdapterType == AdapterType.HALL_TYPE) {
                    vsHolder = new HallVsViewHolder(convertView, HallVsViewHolder.HolderType.HALL_TYPE);
                } else if (mAdapterType == AdapterType.SCHEDULE_TABLE_TYPE) {
                    vsHolder = new HallVsViewHolder(convertView, HallVsViewHolder.HolderType.SCHEDULE_TYPE);
                } else if (mAdapterType == AdapterType.USER_CENTER_TYPE) {
                    vsHolder = new HallVsViewHolder(convertView, HallVsViewHolder.HolderType.USER_CENTER_TYPE);
                } else if (mAdapterType == AdapterType.SCHEDULE_DATE_TYPE) {
                    vsHolder = new HallVsViewHolder(convertView, HallVsViewHolder.HolderType.SCHEDULE_DATE_TYPE);
                }
                convertView.setTag(R.id.tag_view_holder_object, vsHolder);
            } else {
                // The cast holds because the recycler hands back views of the same view type, and
                // type 0 views are always tagged with a HallVsViewHolder.
                vsHolder = (HallVsViewHolder) convertView.getTag(R.id.tag_view_holder_object);
            }

            EpisodeModel episodeModel = getItem(position);
            // A recycled holder is rebound on every call, replacing the position and episode of
            // the item it last showed.
            vsHolder.setPosition(position);
            vsHolder.setData(episodeModel);
        } else {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_game_card_not_vs_layout, parent, false);
                if (mAdapterType == AdapterType.HALL_TYPE) {
                    notVsHolder = new HallNotVsViewHolder(convertView, HallNotVsViewHolder.HolderType.HALL_TYPE);
                } else if (mAdapterType == AdapterType.SCHEDULE_TABLE_TYPE) {
                    notVsHolder = new HallNotVsViewHolder(convertView, HallNotVsViewHolder.HolderType.SCHEDULE_TYPE);
                } else if (mAdapterType == AdapterType.USER_CENTER_TYPE) {
                    notVsHolder = new HallNotVsViewHolder(convertView, HallNotVsViewHolder.HolderType.USER_CENTER_TYPE);
                } else if (mAdapterType == AdapterType.SCHEDULE_DATE_TYPE) {
                    notVsHolder = new HallNotVsViewHolder(convertView, HallNotVsViewHolder.HolderType.SCHEDULE_DATE_TYPE);
                }
                convertView.setTag(R.id.tag_view_holder_object, notVsHolder);
            } else {
                notVsHolder = (HallNotVsViewHolder) convertView.getTag(R.id.tag_view_holder_object);
            }

            EpisodeModel episodeModel = getItem(position);
            notVsHolder.setPosition(position);
            notVsHolder.setData(episodeModel);
        }

        // Focus and key listeners are reattached on every bind, whether the view is new or
        // recycled.
        FocusUtil.setOnAnimationFocusChangeListener(convertView);
        setOnKeyListener(convertView);
        // Both schedule screens send up-focus to the channel title tabs and down-focus to the
        // navigation bar. Hall and user-center cards keep the default focus search.
        if (mAdapterType == AdapterType.SCHEDULE_TABLE_TYPE) { // 赛程表
            setItemNextTopFocusId(convertView, position, R.id.ralreren_channel_title_tabs_view);
            setItemNextDownFocusId(convertView, position, R.id.ralreren_navigation);
        } else if (mAdapterType == AdapterType.SCHEDULE_DATE_TYPE) { // 赛程表
            setItemNextTopFocusId(convertView, position, R.id.ralreren_channel_title_tabs_view);
            setItemNextDownFocusId(convertView, position, R.id.ralreren_navigation);
        }
        return convertView;
    }

    public enum AdapterType {
        HALL_TYPE, // 首页
        USER_CENTER_TYPE, // 个人中心
        SCHEDULE_TABLE_TYPE, // 赛程表
        SCHEDULE_DATE_TYPE // 赛程表详情
    }
}
