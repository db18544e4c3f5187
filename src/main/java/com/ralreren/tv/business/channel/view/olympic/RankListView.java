/*
 * A focusable rank list panel that inflates a layout holding a row container and an ad image, then
 * fills the container from a list of rank models. Row and divider sizes are computed once in
 * initView through the shared DesignScaler. setData loads the ad image, builds an
 * OlympicRecommendRankAdapter over the list and adds at most six of its rows, optionally with a
 * thin divider before the sixth.
 */
package com.ralreren.tv.business.channel.view.olympic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.scaleview.ScaleView;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.adapter.olympic.OlympicRecommendRankAdapter;
import com.ralreren.tv.business.channel.model.RankModel;
import com.ralreren.tv.utils.CollectionUtils;

import java.util.List;

/**
 * 排行榜view
 */

public class RankListView extends ScaleLinearLayout {


    private LinearLayout mRankContainer;


    //排行榜适配器
    private OlympicRecommendRankAdapter mAdapter;


    //缩放计算器
    private DesignScaler mCalculator;
    //广告图片
    private ImageView ivAdImage;


    //item块的宽
    private int blockWidth;
    //item块的高
    private int blockHeight;
    /**
     * Divider thickness in pixels: the 0.7dp dimension scaled by height.
     */
    private int lineHeight;

    public RankListView(Context context) {
        super(context);
        initView(context);
    }

    public RankListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RankListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(final Context context) {
        View view = inflate(context, R.layout.channel_olympic_rank_list_view, this);
        setFocusable(true);
        setFocusableInTouchMode(true);


        mRankContainer = (LinearLayout) view.findViewById(R.id.rank_container);
        ivAdImage = (ImageView) view.findViewById(R.id.iv_ad_image);

        mCalculator = DesignScaler.getInstance();

        // Every row gets this fixed size: the recommend item width by the 40dp height, both passed
        // through scaleWidth.
        blockWidth = mCalculator.scaleWidth(getResources().getDimensionPixelSize(R.dimen.olympic_recommend_item_width));
        blockHeight = mCalculator.scaleWidth(getResources().getDimensionPixelSize(R.dimen.dimen_40dp));

        lineHeight = mCalculator.scaleHeight(getResources().getDimensionPixelSize(R.dimen.dimen_0_7dp));


    }


    /**
     * Removes the rows a previous call put in the container, then adds the new ones.
     */
    public void setData(List<RankModel> rankModelList, String adUrl, boolean isShowLine) {
        mRankContainer.removeAllViews();
        // The ad image loads on every call, even when the list is empty or null.
        ImageUtil.loadImageDefault(getContext(), adUrl, ivAdImage);
        TvLogger.info("RankListView", "rankModelList.size = " + CollectionUtils.size(rankModelList));
        mAdapter = new OlympicRecommendRankAdapter(getContext(), rankModelList, isShowLine);
        // Only indices 0 through 5 are added. With 8 models and isShowLine true the container gets
        // rows 0 to 4, one divider, then row 5; rows 6 and 7 are dropped.
        for (int i = 0; i < CollectionUtils.size(rankModelList); i++) {
            if(i >= 6) break;
            // Stops when the adapter reports no rows; rows added earlier in this loop stay.
            if (mAdapter == null || mAdapter.getCount() == 0) return;
            LayoutParams layoutParams = new LayoutParams(blockWidth, blockHeight);
            // Passes no recycled view and no parent, so the adapter builds a fresh row for each
            // index.
            View convertView = mAdapter.getView(i, null, null);
            convertView.setLayoutParams(layoutParams);
            // The divider is added just before row index 5, so it sits between the fifth and sixth
            // rows and spans the container's width.
            if (isShowLine && i == 5) {
                LayoutParams lineLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, lineHeight);
                ScaleView lineView = new ScaleView(getContext());
                lineView.setLayoutParams(lineLayoutParams);

                lineView.setBackgroundColor(getContext().getResources().getColor(R.color.white_20));
                mRankContainer.addView(lineView);
            }
            mRankContainer.addView(convertView);
        }
    }

}
