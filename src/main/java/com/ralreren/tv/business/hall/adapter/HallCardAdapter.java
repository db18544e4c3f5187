/*
 * Feeds a list of episode cards and turns focus and clicks on them into selection callbacks and
 * player launches. The constructor copies the given episodes into a private list, which drives the
 * item count, the view type and binding. The view type, chosen from EpisodeModel.isVs, selects the
 * VS or non-VS card layout and holder. Binding attaches focus and click listeners to each holder's
 * hallCardContent. Clicks go to handleWallAction, which picks the player entry point from the
 * AdapterType set at construction.
 */
package com.ralreren.tv.business.hall.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseAdapter;
import com.ralreren.common.base.BaseViewHolder;
import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.R;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.hall.viewholder.HallNotVsCardViewHolder;
import com.ralreren.tv.business.hall.viewholder.HallVsCardViewHolder;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.FocusUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 比赛tab Adapter
 */
public class HallCardAdapter extends BaseAdapter<BaseViewHolder, EpisodeModel> {

    private TvLogger mLogger = new TvLogger("HallCardAdapter");
    /**
     * Private copy filled in the constructors. Every count and lookup in this class reads it
     * rather than the caller's list.
     */
    private List<EpisodeModel> mDataList; // 资源列表
    private OnItemSelectListener onItemSelectListener;
    /**
     * View type codes. UN_TYPE is returned only when the list is empty, and onCreateViewHolder
     * builds no holder for it.
     */
    public static final int HALL_VS_CARD_TYPE = 1;
    public static final int HALL_NOT_VS_CARD_TYPE = 2;
    public static final int UN_TYPE = 3;
    /**
     * Stays HALL_TYPE when the two-argument constructor is used. It decides which player entry
     * handleWallAction calls.
     */
    private AdapterType mAdapterType = AdapterType.HALL_TYPE;
    private LayoutInflater mInflater;

    public HallCardAdapter(Context mContext, List<EpisodeModel> mDataList, AdapterType
            adapterType) {
        super(mContext, mDataList);
        mInflater = LayoutInflater.from(mContext);
        this.mAdapterType = adapterType;
        // Items are copied rather than referenced, so later changes to the caller's list are not
        // seen by this adapter.
        if (this.mDataList == null) {
            this.mDataList = new ArrayList<EpisodeModel>();
        } else {
            this.mDataList.clear();
        }
        // A null list leaves the copy empty, which makes getItemCount return 0.
        if (mDataList != null) {
            this.mDataList.addAll(mDataList);
        }
    }

    public HallCardAdapter(Context mContext, List<EpisodeModel> mDataList) {
        super(mContext, mDataList);
        mInflater = LayoutInflater.from(mContext);
        if (this.mDataList == null) {
            this.mDataList = new ArrayList<EpisodeModel>();
        } else {
            this.mDataList.clear();
        }
        if (mDataList != null) {
            this.mDataList.addAll(mDataList);
        }
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.size(mDataList) > 0) {
            return mDataList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // The position must lie within the list. With 3 items, position 1 returns
        // HALL_VS_CARD_TYPE if that episode isVs, and HALL_NOT_VS_CARD_TYPE otherwise.
        return getItemCount() > 0 ? (mDataList.get(position).isVs() ? HALL_VS_CARD_TYPE : HALL_NOT_VS_CARD_TYPE) : UN_TYPE;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        View view = null;
        if (viewType == HALL_VS_CARD_TYPE) {
            view = mInflate.inflate(R.layout.item_vs_hall_game_card, parent, false);
            holder = new HallVsCardViewHolder(view);
        } else if (viewType == HALL_NOT_VS_CARD_TYPE) {
            view = mInflate.inflate(R.layout.item_not_vs_hall_game_card, parent, false);
            holder = new HallNotVsCardViewHolder(view);
        }
        return holder;
    }

    @Override
    protected void onBindData(BaseViewHolder viewHolder, int position) {
        View view = null;
        if (getItemCount() != 0) {
            // The index and episode are captured as finals, so the listeners report the position
            // and item from this bind. Each rebind replaces both listeners on the view.
            final int index = position;
            final EpisodeModel episodeModel = mDataList.get(position);
            int type = getItemViewType(position);
            if (type == HALL_VS_CARD_TYPE) {
                final HallVsCardViewHolder holder = (HallVsCardViewHolder) viewHolder;
                holder.setData(episodeModel);
                view = holder.hallCardContent;
                // Focus is tracked on hallCardContent, but the selection callback receives the
                // holder's root itemView together with the bound index.
                view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        // The selection callback fires only when focus is gained. The holder
                        // restyle and the FocusUtil animation run on both gain and loss.
                        if (hasFocus && onItemSelectListener != null) {
                            onItemSelectListener.onItemSelected(holder.itemView, index);
                        }
                        holder.setFocusChangeStatus(episodeModel, hasFocus);
                        if (hasFocus) {
                            FocusUtil.onFocusIn(v);
                        } else {
                            FocusUtil.onFocusOut(v);
                        }
                    }
                });
            } else if (type == HALL_NOT_VS_CARD_TYPE) {
                final HallNotVsCardViewHolder holder = (HallNotVsCardViewHolder) viewHolder;
                holder.setData(episodeModel);
                view = holder.hallCardContent;
                view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus && onItemSelectListener != null) {
                            onItemSelectListener.onItemSelected(holder.itemView, index);
                        }
                        holder.setFocusChangeStatus(episodeModel, hasFocus);
                        if (hasFocus) {
                            FocusUtil.onFocusIn(v);
                        } else {
                            FocusUtil.onFocusOut(v);
                        }
                    }
                });
            }
            // view stays null when the type is neither card type, and then no click listener is
            // set.
            if (view != null) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleWallAction(v, episodeModel);
                    }
                });
            }
        }
    }

    /**
     * Null episodes are ignored. Hall, schedule-date and user-center clicks open the player by
     * episode id with source pageHall. SCHEDULE_TYPE goes through gotoEpisodePlayerFromRound with
     * source pageChannel. SCHEDULE_TABLE_TYPE has no case, so a click does nothing for it.
     */
    private void handleWallAction(View view, EpisodeModel episodeModel) {
        if (episodeModel != null) {
            switch (mAdapterType) {
                case HALL_TYPE://首页
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(view.getContext(), episodeModel.getId(), false, "pageHall");
                    break;
                case USER_CENTER_TYPE: // 个人中心
                    // Copies eid into id on the bound model before launching. The player receives
                    // the eid value, and the model keeps that id afterwards.
                    episodeModel.setId(episodeModel.getEid());
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(view.getContext(), episodeModel.getId(), false, "pageHall");
                    break;
                case SCHEDULE_DATE_TYPE://赛程表
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(view.getContext(), episodeModel.getId(), false, "pageHall");
                    break;
                case SCHEDULE_TYPE: // 赛程表
                    PlayerActivity.gotoEpisodePlayerFromRound(view.getContext(), episodeModel.getId(), false, "pageChannel");
                    break;

            }
        }
    }

    /**
     * Receives the card's root view and the position it had when it was bound.
     */
    public interface OnItemSelectListener {
        void onItemSelected(View view, int index);
    }

    /**
     * Unlike HallAdapter's enum, this one adds SCHEDULE_TYPE, which is the only type routed to the
     * round-based player entry.
     */
    public enum AdapterType {
        HALL_TYPE, // 首页
        USER_CENTER_TYPE, // 个人中心
        SCHEDULE_TABLE_TYPE, // 赛程表
        SCHEDULE_DATE_TYPE, // 赛程表
        SCHEDULE_TYPE // 赛程表
    }
}
