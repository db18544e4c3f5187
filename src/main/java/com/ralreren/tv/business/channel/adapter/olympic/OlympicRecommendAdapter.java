/*
 * Feeds a grid of channel tiles from a list of ChannelHeadModel and inserts one extra rank-list
 * cell at position 6. Positions below 6 map straight to the list, position 6 shows the RankModel
 * list, and later positions map to list index minus one. getCount, getItem and getItemViewType all
 * depend on that offset and must change together. getView binds each cell and gives it an id of
 * 6000 plus its position. It then calls executeFocusEvent, which sets the up-focus target and
 * right-edge key stops from the cell's position and the total count.
 */
package com.ralreren.tv.business.channel.adapter.olympic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.channelreport.ChannelReport;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.model.RankModel;
import com.ralreren.tv.business.channel.util.ChannelUtil;
import com.ralreren.tv.business.channel.view.olympic.RankListView;
import com.ralreren.tv.business.channel.viewholder.olympic.ChannelRankViewHolder;
import com.ralreren.tv.business.channel.viewholder.olympic.ChannelTowTitleViewHolder;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class OlympicRecommendAdapter extends BaseAdapter{


    private static final int TYPE_OLYMPIC_RANK_LIST = 1;

    private static final int TYPE_NORMAL_TYPE = 0;

    /**
     * Called with no arguments when the rank-list cell is clicked; while it is null those clicks
     * do nothing.
     */
    public OnRankListClickListener listener = null;

    private LayoutInflater mInflater;

    private List<ChannelHeadModel> dataList = null;

    private List<RankModel> rankModels;

    /**
     * Base for the view ids set in getView, so cell n gets id 6000 + n.
     */
    private int StartId = 6000;

    private String adImageUrl = "";

    /**
     * Passed to the rank-list holder along with the rank models and adImageUrl.
     */
    private boolean isChinaNotRanked ;
    public OlympicRecommendAdapter(Context context, List<ChannelHeadModel> dataList, List<RankModel> models, String picUrl, boolean isChinaNotRanked) {
        this.mInflater = LayoutInflater.from(context);
        this.rankModels = models;
        this.adImageUrl = picUrl;
        this.dataList = dataList;
        this.isChinaNotRanked = isChinaNotRanked;
        TvLogger.info("OlympicRecommendAdapter", "rankModels.size = " + CollectionUtils.size(rankModels));
        TvLogger.info("OlympicRecommendAdapter", "rankModels.size = " + dataList);
    }

    public void setOnRankListClickListener(OnRankListClickListener listener){
        this.listener = listener;
    }

    /**
     * Replaces only the tile list; the rank models and ad image stay as given to the constructor.
     * With refresh false the caller must call notifyDataSetChanged itself before the grid shows
     * the new data.
     */
    public void setDataList(List<ChannelHeadModel> data, boolean refresh) {
        this.dataList = data;
        if (refresh) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // The rank cell is added only when at least six tiles exist. Six tiles give 7 positions
        // with the rank cell last, 10 tiles give 11, and 5 tiles give 5 with no rank cell. A null
        // or empty list gives 0.
        int count = 0;
        if (CollectionUtils.size(this.dataList) > 0) {
            count = this.dataList.size();
            if (count >= 6) {
                count += 1;
            }
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        if (CollectionUtils.size(this.dataList) > 0) {
            if (position < 6) {
                return dataList.get(position);
            } else if (position == 6) {
                return rankModels;
            } else if (position > 6 && position <= dataList.size()) {
                return dataList.get(position - 1);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ChannelRankViewHolder cholder = null;
        ChannelTowTitleViewHolder holder = null;
        // getViewTypeCount reports two types, so a recycled view always comes back for the same
        // type and the tag cast below matches the holder stored here.
        if (convertView == null) {
            if (getItemViewType(position) == TYPE_NORMAL_TYPE) {
                convertView = mInflater.inflate(R.layout.channel_olympic_recommend_item_item, null);
                holder = new ChannelTowTitleViewHolder(convertView);
                convertView.setTag(R.id.tag_view_holder_object, holder);
            } else {
                RankListView rankListView = new RankListView(RalreRenApplication.getApplication());
                cholder = new ChannelRankViewHolder(rankListView);
                convertView = rankListView;
                convertView.setTag(R.id.tag_view_holder_object, cholder);
            }
        } else {
            if (getItemViewType(position) == TYPE_NORMAL_TYPE) {
                holder = (ChannelTowTitleViewHolder) convertView.getTag(R.id.tag_view_holder_object);
            } else {
                cholder = (ChannelRankViewHolder) convertView.getTag(R.id.tag_view_holder_object);
            }
        }
        // Set on every bind because a recycled view may have served another position.
        convertView.setId(StartId + position);
        if (getItemViewType(position) == 0) {
            final ChannelHeadModel model = (ChannelHeadModel) getItem(position);
            holder.setData(position, model);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelUtil.executeForwardEvent(v.getContext(), model);
                    ChannelReport.reportOlympicFragment(position, model.getContent(), model.getType());
                }
            });
        } else if (CollectionUtils.size(this.rankModels) > 0 && getItemViewType(position) == TYPE_OLYMPIC_RANK_LIST) {
            cholder.setData(position, this.rankModels, adImageUrl, isChinaNotRanked);
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick();
                    }
                }
            });
        }

        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
        executeFocusEvent(position, convertView);
        return convertView;
    }

    private void executeFocusEvent(int position, View convertView) {
        // Clears state left by an earlier position before the rules below set it again.
        convertView.setOnKeyListener(null);
        convertView.setNextFocusUpId(View.NO_ID);
        // 第0、1、4、5个向上跳转到标题TAB
        if (position == 0 || position == 1 || position == 4
                || position == 5) {
            convertView.setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
        }
        // With more than seven cells, positions 0, 4, 8, 12 and 7, 11, 15 and so on also move up
        // to the title tabs; in Java (0 - 4) % 4 is 0, so position 0 is included.
        if (getCount() > 7) {
            if ((position - 3) % 4 == 0 && position != 3
                    || (position - 4) % 4 == 0) {
                convertView.setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
            }
            // The count modulo 4 decides how many trailing cells block the right key: a remainder
            // of 0 or 1 blocks the last cell, 2 blocks the last two, and 3 the last three. For 10
            // cells, (10 - 6) % 4 is 0, so positions 8 and 9 block right.
            if ((getCount() - 4) % 4 == 0) {// 行满
                if (position == getCount() - 1) {// 末列
                    // 无论如何向右，都不能超过屏幕边界
                    convertView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
                }
            } else if ((getCount() - 5) % 4 == 0) {// 行满去掉第一个
                if (position == getCount() - 1) {// 末列
                    // 无论如何向右，都不能超过屏幕边界
                    convertView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
                }
            } else if ((getCount() - 6) % 4 == 0) {// 去掉两个
                if (position == getCount() - 1 || position == getCount() - 2) {// 末列
                    convertView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
                }
            } else if ((getCount() - 7) % 4 == 0) {// 去掉三个
                if (position == getCount() - 1 || position == getCount() - 2
                        || position == getCount() - 3) {
                    convertView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
                }
            }
        } else if (getCount()<=7) {
            // Counts of seven or fewer use fixed cases: 3 and 7 block the last two cells, 1, 2, 5
            // and 6 block the last one, 4 blocks positions 1 to 3, and 0 sets nothing.
            if(getCount()==7||getCount()==3) {//3,7
                if (position == getCount() - 1 || position == getCount() - 2) {// 末列
                    convertView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
                }
            }else if(getCount()==6||getCount()==5||getCount()==2||getCount()==1)//1,2,5,6
            {
                if(position==getCount()-1){
                    convertView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
                }
            }else if(getCount()==4)
            {
                if(position==3||position==2||position==1){
                    convertView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
                }
            }
        }
    }

    /**
     * Implemented by the host to react to a click on the rank-list cell.
     */
    public interface OnRankListClickListener{
        void onClick();
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 6) {//榜单列表固定第七个位置
            return TYPE_OLYMPIC_RANK_LIST;
        } else {
            return TYPE_NORMAL_TYPE;
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
