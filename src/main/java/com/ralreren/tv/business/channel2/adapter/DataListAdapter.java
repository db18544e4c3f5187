/*
 * Adapter for one ranking list whose rows all share a single layout and holder class.
 * newViewHolder ignores the view type and picks both from the channel type given to the
 * constructor and then from the list type, so every row of one adapter looks alike. The group size
 * reaches only IntegralBBallHolder.
 */
package com.ralreren.tv.business.channel2.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.recyclerview.adapter.BaseRecyclerAdapter;
import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel2.holder.AssistFBallHolder;
import com.ralreren.tv.business.channel2.holder.IntegralBBallHolder;
import com.ralreren.tv.business.channel2.holder.IntegralFBallHolder;
import com.ralreren.tv.business.channel2.holder.RoboundBBallHolder;
import com.ralreren.tv.business.channel2.holder.ScoreBBallHolder;
import com.ralreren.tv.business.channel2.holder.ShooterFBallHolder;
import com.ralreren.tv.business.channel2.model.ChannelDataListData;

import java.util.List;

/**
 * 频道--数据列表Adapter
 */
public class DataListAdapter extends BaseRecyclerAdapter<ChannelDataListData.TopListVosBean.ListsBean, BaseViewHolder<ChannelDataListData.TopListVosBean.ListsBean>> {

    /**
     * Selects the outer branch in newViewHolder; only 1 and 2 produce a holder.
     */
    private int cType;
    /**
     * Selects the holder within the channel type branch; 100162000 appears in both branches, with
     * different layouts and holders.
     */
    private int listType;
    /**
     * Used only when cType is 2 and listType is 100162000.
     */
    private int groupSize;

    /**
     * 次adapter对应的是“列表类型”不是(“每一集的视图类型”)
     *
     * @param data    mData中数据集只有一种类型
     * @param cType   频道类型（足球，篮球，电竞。。。）
     * @param listType 列表类型
     */
    public DataListAdapter(Context context, List<ChannelDataListData.TopListVosBean.ListsBean> data, int cType,int groupSize, int listType) {
        super(context, data);
        this.cType = cType;
        this.listType = listType;
        this.groupSize = groupSize;
    }

    @Override
    public BaseViewHolder<ChannelDataListData.TopListVosBean.ListsBean> newViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder<ChannelDataListData.TopListVosBean.ListsBean> mHolder = null;
        View mView = null;
        // Example: cType 2 with listType 104661000 inflates the score layout into a
        // ScoreBBallHolder. Any combination not listed, such as cType 3, or cType 1 with
        // 104661000, leaves the holder null.
        switch (cType) {
            case 1:
                switch (listType) {
                    case 100162000:
                        mView = mInflater.inflate(R.layout.item_integral_football_list_table_content_ralreren, parent, false);
                        mHolder = new IntegralFBallHolder(mView);
                        break;
                    case 100161000:
                        //Tab 助攻榜足球
                        mView = mInflater.inflate(R.layout.item_assist_list_table_content_ralreren, parent, false);
                        mHolder = new AssistFBallHolder(mView);
                       break;
                    case 100160000:
                        //Tab 射手榜足球
                        mView = mInflater.inflate(R.layout.item_shooter_list_table_content_ralreren, parent, false);
                        mHolder = new ShooterFBallHolder(mView);
                                                break;
                }
                break;
            case 2:
                switch (listType) {
                    case 100162000:
                        //Tab 积分榜 篮球
                        mView = mInflater.inflate(R.layout.item_integral_basketball_list_table_content_ralreren, parent, false);
                        mHolder = new IntegralBBallHolder(mView,groupSize);
                        break;
                    case 104661000:
                        //Tab 得分榜 篮球
                        mView = mInflater.inflate(R.layout.item_score_list_table_content_ralreren, parent, false);
                        mHolder = new ScoreBBallHolder(mView);
                        break;
                    case 104662000:
                        //Tab 篮板榜 篮球
                        mView = mInflater.inflate(R.layout.item_robound_list_table_content_ralreren, parent, false);
                        mHolder = new RoboundBBallHolder(mView);
                        break;
                }
                break;
            default:
                break;
        }


        return mHolder;
    }

    @Override
    protected void onDestory() {

    }
}
