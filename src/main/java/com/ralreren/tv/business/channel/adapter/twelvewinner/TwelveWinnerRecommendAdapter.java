/*
 * Supplies the channel recommend grid. Channel heads fill every slot except position 6, which
 * holds a single schedule-table card built from the rank models whenever there are at least six
 * heads. getCount and getItem both shift the heads by one after that slot, and getItemViewType
 * gives the slot its own view type so recycled views match. getView binds either holder, sends
 * clicks to the forward action or to the rank-list listener, and then sets up-focus targets and
 * right-key stops from the position and the total count.
 */
package com.ralreren.tv.business.channel.adapter.twelvewinner;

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
import com.ralreren.tv.business.channel.model.TwelveWinnerRecommendScheduleTableModel;
import com.ralreren.tv.business.channel.util.ChannelUtil;
import com.ralreren.tv.business.channel.view.twelvewinner.TwelveWinnerScheduleTableAutomiticSwitchingView;
import com.ralreren.tv.business.channel.viewholder.olympic.ChannelTowTitleViewHolder;
import com.ralreren.tv.business.channel.viewholder.twelvewinner.TwelveWinnerRecommendScheduleTableAutomiticSwitchingHolder;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;
import com.ralreren.tv.widgets.LabelRelativeLayout;

import java.util.List;

public class TwelveWinnerRecommendAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    /**
     * Backs the single card at position 6; when it is empty the slot is still counted, but its
     * switching view is hidden.
     */
    private List<TwelveWinnerRecommendScheduleTableModel> rankModels;
    private List<ChannelHeadModel> dataList;
    private static final int TYPE_NORMAL_TYPE = 0;
    private static final int TYPE_OLYMPIC_RANK_LIST = 1;
    /**
     * Optional callback run when the rank card is clicked; it may be null.
     */
    public OnRankListClickListener listener;

    public interface OnRankListClickListener {
        void onClick();
    }

    public void setOnRankListClickListener(OnRankListClickListener listener) {
        this.listener = listener;
    }

    /**
     * Base for row view ids: position 3 gets id 6003, so each slot keeps the same id across binds.
     */
    private int StartId = 6000;

    public TwelveWinnerRecommendAdapter(Context context, List<ChannelHeadModel> datalist, List<TwelveWinnerRecommendScheduleTableModel> rankModels) {
        mInflater = LayoutInflater.from(context);
        this.rankModels = rankModels;
        this.dataList = datalist;
        TvLogger.info("OlympicRecommendAdapter", "rankModels.size = " + CollectionUtils.size(rankModels));
    }

    /**
     * With needNotify false the list is swapped without a notify, so the grid picks up the new
     * list only at its next notify or layout.
     */
    public void setDataList(List<ChannelHeadModel> dataList, boolean needNotify) {
        this.dataList = dataList;
        if (needNotify) {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        int size = 0;
        if (CollectionUtils.size(dataList) > 0) {
            size = dataList.size();
            // The extra slot for the card exists only from six heads up: 5 heads give 5 rows, 6
            // heads give 7, and 10 heads give 11.
            if (size >= 6) {
                size = size + 1;
            }
        }
        return size;
    }

    @Override
    public Object getItem(int position) {
        if (CollectionUtils.size(dataList) > 0) {
            // Positions before the card map directly onto dataList.
            if (position < 6) {
                return dataList.get(position);
            } else if (position == 6) {
                return rankModels;
            } else if (position > 6 && position <= dataList.size()) {
                return dataList.get(position - 1);
            } else {
                // Past the last slot, the head count is returned instead of a model.
                return dataList.size();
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
        ChannelTowTitleViewHolder viewHolder = null;
        TwelveWinnerRecommendScheduleTableAutomiticSwitchingHolder automiticSwitchingHolder = null;
        View itemView = convertView;
        // Only new rows are built; the view type decides between inflating the channel layout and
        // creating a switching view on the application context.
        if (convertView == null) {
            if (getItemViewType(position) == TYPE_NORMAL_TYPE) {
                itemView = mInflater.inflate(R.layout.channel_olympic_recommend_item_item, null);
                viewHolder = new ChannelTowTitleViewHolder(itemView);
                itemView.setTag(R.id.tag_view_holder_object, viewHolder);
            } else {
                itemView = new TwelveWinnerScheduleTableAutomiticSwitchingView(RalreRenApplication.getApplication());
                automiticSwitchingHolder = new TwelveWinnerRecommendScheduleTableAutomiticSwitchingHolder(itemView);
                itemView.setTag(R.id.tag_view_holder_object, automiticSwitchingHolder);
            }
        } else {
            // A recycled view has the same type as this position, because the two kinds are split
            // by getItemViewType and getViewTypeCount.
            if (getItemViewType(position) == TYPE_NORMAL_TYPE) {
                viewHolder = (ChannelTowTitleViewHolder) itemView.getTag(R.id.tag_view_holder_object);
            } else {
                automiticSwitchingHolder = (TwelveWinnerRecommendScheduleTableAutomiticSwitchingHolder) itemView.getTag(R.id.tag_view_holder_object);
            }
        }
        itemView.setId(StartId + position);
        if (getItemViewType(position) == TYPE_NORMAL_TYPE) {
            // For every normal position below getCount, getItem returns a ChannelHeadModel.
            final ChannelHeadModel model = (ChannelHeadModel) getItem(position);
            viewHolder.setData(position, model);
            if (itemView instanceof LabelRelativeLayout && model != null) {
                ((LabelRelativeLayout) itemView).setCornerIcon(model.getCornerMark());
            }
            // The click captures this bind's model and position, so a recycled row acts on and
            // reports what it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ChannelUtil.executeForwardEvent(v.getContext(), model);
                    ChannelReport.reportOlympicFragment(position, model.getContent(), model.getType());
                }
            });
        } else if (CollectionUtils.size(rankModels) > 0) {
            // The card is filled only when rank models exist; otherwise this is skipped and the
            // check below hides its content.
            if (getItemViewType(position) == TYPE_OLYMPIC_RANK_LIST) {
                automiticSwitchingHolder.setData(position, rankModels);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onClick();
                        }
                        ChannelReport.reportJumpToRankList(position);
                    }
                });
            }
        }

        // When there are no rank models, position 6 keeps its slot in the grid but its switching
        // view is hidden.
        if (CollectionUtils.size(rankModels) == 0 && getItemViewType(position) == TYPE_OLYMPIC_RANK_LIST) {
            automiticSwitchingHolder.setAutomiticSwitchingViewVisibility(false);
        }

        itemView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
        executeFocusEvent(position, itemView);
        return itemView;
    }

    private void executeFocusEvent(int position, View itemView) {
        // Clears the key listener and up target first, because a recycled view still carries
        // whatever it was given for the position it showed last.
        itemView.setOnKeyListener(null);
        itemView.setNextFocusUpId(View.NO_ID);
        // Up-focus goes to the title tabs for positions 0, 1, 4 and 5.
        if (position == 0 || position == 1 || position == 4 || position == 5) {
            itemView.setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
        }

        if (getCount() > 7) {
            // With more than seven rows, positions 7, 11, 15, ... and 4, 8, 12, ... also go up to
            // the tabs; (0 - 4) % 4 is 0 in Java, so position 0 matches too.
            if ((position - 3) % 4 == 0 && position != 3 || (position - 4) % 4 == 0) {
                itemView.setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
            }

            // Right-key stops depend on the count modulo 4: remainder 0 or 1 stops only the last
            // row, 2 the last two and 3 the last three; for example, count 11 stops positions 8, 9
            // and 10.
            if ((getCount() - 4) % 4 == 0) {
                if (position == getCount() - 1) {
                    itemView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
                }
            } else if ((getCount() - 5) % 4 == 0) {
                if (position == getCount() - 1) {
                    itemView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
                }
            } else if ((getCount() - 6) % 4 == 0) {
                if (position == getCount() - 1 || position == getCount() - 2) {
                    itemView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
                }
            } else if ((getCount() - 7) % 4 == 0) {
                if (position == getCount() - 1 || position == getCount() - 2 || position == getCount() - 3) {
                    itemView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
                }
            }
        } else if (getCount() <= 7) {
            // Small grids use fixed cases: 7 or 3 rows stop the last two, 6, 5, 2 or 1 rows stop
            // the last one, and 4 rows stop positions 1 to 3; an empty grid gets no stop.
            if (getCount() == 7 || getCount() == 3) {
                if (position == getCount() - 1 || position == getCount() - 2) {
                    itemView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
                }
            } else if (getCount() == 6 || getCount() == 5 || getCount() == 2 || getCount() == 1) {
                if (position == getCount() - 1) {
                    itemView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
                }
            } else if (getCount() == 4) {
                if (position == 3 || position == 2 || position == 1) {
                    itemView.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
                }
            }
        }
    }

    /**
     * Position 6 is the card slot whatever the count; with fewer than seven rows it is never
     * reached.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 6 ? TYPE_OLYMPIC_RANK_LIST : TYPE_NORMAL_TYPE;
    }

    /**
     * Two types keep recycling from handing a channel row to the card slot, or the card to a
     * channel row.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
