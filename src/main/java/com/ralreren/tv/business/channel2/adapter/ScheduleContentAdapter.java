/*
 * Adapter for episode cards that picks one of two card layouts per item from its isVs flag. Both
 * holder classes receive the same owning fragment, usage type and nextFocusUpId, so one adapter
 * serves several screens that differ only by those values. onDestory drops the fragment reference.
 */
package com.ralreren.tv.business.channel2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.recyclerview.adapter.BaseRecyclerAdapter;
import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel2.holder.ScheduleContentNotVSHolder;
import com.ralreren.tv.business.channel2.holder.ScheduleContentVSHolder;
import com.ralreren.tv.business.hall.model.EpisodeModel;

import java.util.List;

/**
 * 频道--赛程 二级页的Adapter
 */
public class ScheduleContentAdapter extends BaseRecyclerAdapter<EpisodeModel, BaseViewHolder<EpisodeModel>> {
    private BaseFragment fragment;
    /**
     * Internal view types chosen per item in getItemViewType; they are unrelated to the public
     * screen constants below, which reuse the values 0 and 1.
     */
    private final int HALL_GAME_VS_TYPE = 0;
    private final int HALL_GAME_NOT_VS_TYPE = 1;
    /**
     * Screen constants passed through as type to each holder; this adapter itself never branches
     * on them.
     */
    public final static int HALL_TYPE = 0;//展馆页
    public final static int USER_CENTER_TYPE = 1;//个人中心
    public final static int SCHEDULE_TABLE_TYPE = 2;//赛程--赛程视图
    public final static int SCHEDULE_DATE_TYPE = 3;//赛程--日视图

    private int type;
    private int nextFocusUpId;

    public ScheduleContentAdapter(Context context, List<EpisodeModel> list, int type, int nextFocusUpId) {
        // Builds without a fragment, so holders receive null for it.
        this(context, null, list, type, nextFocusUpId);
    }

    public ScheduleContentAdapter(Context context, BaseFragment fragment, List<EpisodeModel> data, int type, int nextFocusUpId) {
        super(context, data);
        this.fragment = fragment;
        this.type = type;
        this.nextFocusUpId = nextFocusUpId;
    }

    @Override
    public BaseViewHolder<EpisodeModel> newViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<EpisodeModel> mHolder = null;
        View view = null;
        switch (viewType) {
            case HALL_GAME_VS_TYPE:
                view = mInflater.inflate(R.layout.item_game_card_vs, parent, false);
                mHolder = new ScheduleContentVSHolder(view, fragment, type, nextFocusUpId);
                break;
            case HALL_GAME_NOT_VS_TYPE:
                view = mInflater.inflate(R.layout.item_game_card_not_vs, parent, false);
                mHolder = new ScheduleContentNotVSHolder(view, fragment, type, nextFocusUpId);
                break;

            // An unknown view type returns a null holder; getItemViewType only yields the two
            // constants above.
            default:
        }
        return mHolder;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the item at each position, so the data must hold a non-null model there.
        return getItem(position).isVs() ? HALL_GAME_VS_TYPE : HALL_GAME_NOT_VS_TYPE;
    }

    @Override
    protected void onDestory() {
        fragment = null;
    }
}
