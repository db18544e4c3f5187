/*
 * Binds up to six channel head models to six tiles inflated from channel_america_cup_program_head,
 * each with a ChannelVideoNormalViewHolder stored under tag_view_holder_object. setHeadData sends
 * list indexes 0 and 3 (view1 and view4) through setHeadBigFocusView, which gives them a focus
 * listener built with 1.07f and points their up key at the title tabs. The other tiles are made
 * visible inline and use the default listener. An optional flag makes view5 and view6 stop the
 * right key.
 */
package com.ralreren.tv.business.channel.view.americacup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.viewholder.ChannelVideoNormalViewHolder;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

public class ProgramHeadView extends ScaleRelativeLayout {

    /**
     * The order of these ids decides which list index fills which tile, so index 3 fills view4.
     */
    private final int[] mHeadViewItemRes = new int[]{
            R.id.ralreren_headview_view1,
            R.id.ralreren_headview_view2,
            R.id.ralreren_headview_view3,
            R.id.ralreren_headview_view4,
            R.id.ralreren_headview_view5,
            R.id.ralreren_headview_view6};
    private final int[] mBigFocusViewItemRes = new int[]{
            R.id.ralreren_headview_view1,
            R.id.ralreren_headview_view4};
    private final Context mContext;

    public ProgramHeadView(Context context) {
        this(context, null);
    }

    public ProgramHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgramHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initHeadView();
    }

    public void initHeadView() {
        inflate(mContext, R.layout.channel_america_cup_program_head, this);
    }

    /**
     * The switch has only a default branch, so every viewId takes the same path. Unlike the inline
     * branch in setHeadData, it does not change visibility. Only view1 blocks the left key.
     */
    public void setHeadBigFocusView(ChannelHeadModel data, int viewId, int position) {
        View headItemView = findViewById(viewId);
        switch (viewId) {
            default:
                ChannelVideoNormalViewHolder viewHolder = new ChannelVideoNormalViewHolder(headItemView);
                viewHolder.setPosition(position);
                viewHolder.setData(data);
                headItemView.setTag(R.id.tag_view_holder_object, viewHolder);
                headItemView.setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
                headItemView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener(1.07f));
                if (viewId == R.id.ralreren_headview_view1) {
                    headItemView.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
                }
                break;
        }
    }

    /**
     * Returns when CollectionUtils.size reports zero. Otherwise it binds the smaller of the list
     * size and 6 tiles.
     */
    public void setHeadData(List<ChannelHeadModel> headList, boolean isSetNextFocusRightId) {
        if (CollectionUtils.size(headList) == 0) {
            return;
        }

        for (int i = 0; i < headList.size() && i < mHeadViewItemRes.length; i++) {
            TvLogger.info("albumList", "===>albumList" + i);
            ChannelHeadModel data = headList.get(i);
            int headViewItemResId = mHeadViewItemRes[i];
            // Indexes 0 and 3 go to the big-tile path, and their position is the plain index.
            if (headViewItemResId == R.id.ralreren_headview_view1 || headViewItemResId == R.id.ralreren_headview_view4) {
                setHeadBigFocusView(data, headViewItemResId, i);
            } else {
                View headItemView = findViewById(headViewItemResId);
                TvLogger.info("albumList", "headItemView" + i + "不为空");
                headItemView.setVisibility(VISIBLE);
                // view1 and view4 never reach this branch, so in practice only view2 and view5
                // send the up key to the tabs here.
                if (headViewItemResId == R.id.ralreren_headview_view1 || headViewItemResId == R.id.ralreren_headview_view2 ||
                        headViewItemResId == R.id.ralreren_headview_view4 || headViewItemResId == R.id.ralreren_headview_view5) {
                    headItemView.setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
                }
                ChannelVideoNormalViewHolder viewHolder = new ChannelVideoNormalViewHolder(headItemView);

                viewHolder.setPosition(i);
                viewHolder.setData(data);
                headItemView.setTag(R.id.tag_view_holder_object, viewHolder);
                headItemView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
            }
            // This sits inside the loop, so the right-key stops are set again on every pass. It
            // happens even for a one-item list, which leaves view5 and view6 unbound.
            if (isSetNextFocusRightId) {
                findViewById(R.id.ralreren_headview_view5).setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
                findViewById(R.id.ralreren_headview_view6).setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
            }

        }
    }

}
