/*
 * Binds a list of channel head models, in order, to up to eight tiles inflated from
 * ralreren_fragment_cup_normal_head, and wires their D-pad focus links. setHeadData walks the list
 * and the id array together and stops at the shorter of the two. Each tile it finds is made
 * visible, gets a CupNormalChannelViewHolder stored under tag_view_holder_object and gets a shared
 * focus listener. Fixed rules set where left, right and up move focus, and an optional flag makes
 * tiles six to eight stop the right key.
 */
package com.ralreren.tv.business.channel.view.americacup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.viewholder.americacup.CupNormalChannelViewHolder;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

/**
 * Head row of up to eight channel tiles, whose ids are listed in mSportHeadViewItemRes and
 * inflated from ralreren_fragment_cup_normal_head.
 */
public class CupNormalHeadView extends ScaleRelativeLayout {
    public static final String TAG = "CupNormalHeadView";
    private TvLogger mLogger = new TvLogger(TAG);


    /**
     * The order of these ids decides which list index goes to which tile: index 0 fills image_1
     * and index 7 fills image_8.
     */
    private final int[] mSportHeadViewItemRes = new int[]{
            R.id.cup_normal_channel_image_1,
            R.id.cup_normal_channel_image_2,
            R.id.cup_normal_channel_image_3,
            R.id.cup_normal_channel_image_4,
            R.id.cup_normal_channel_image_5,
            R.id.cup_normal_channel_image_6,
            R.id.cup_normal_channel_image_7,
            R.id.cup_normal_channel_image_8};

    private final Context mContext;

    public CupNormalHeadView(Context context) {
        this(context, null);
    }

    public CupNormalHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CupNormalHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initHeadView();
    }

    /**
     * The constructor calls this once, adding the layout's tiles as children of this view so that
     * findViewById can reach them later.
     */
    public void initHeadView() {
        inflate(mContext, R.layout.ralreren_fragment_cup_normal_head, this);
    }


    /**
     * Returns at once when CollectionUtils.size reports zero. With five models, only tiles one to
     * five are bound, and tiles six to eight keep the visibility the layout gives them.
     */
    public void setHeadData(List<ChannelHeadModel> headList, long channelId,boolean isSetNextFocusRightId) {
        if (CollectionUtils.size(headList) == 0) {
            return;
        }
        int[] headIds = getHeadViewItemRes();
        CupNormalChannelViewHolder viewHolder;
        for (int i = 0; i < headList.size() && i < headIds.length; i++) {
            TvLogger.error("albumList", "===>albumList" + i);
            ChannelHeadModel data = headList.get(i);
            int headViewItemResId = headIds[i];
            View headItemView = findViewById(headViewItemResId);

            // A tile missing from the layout is only logged and skipped, so its model is dropped.
            if (headItemView == null) {
                mLogger.info("headItemView : " + headItemView);
            } else {
                mLogger.info("headItemView" + i + "不为空");
                headItemView.setVisibility(VISIBLE);
                // The first tile blocks the left key, so focus cannot leave the row on that side,
                // and it sends right to tile two.
                if(i == 0){
                    findViewById(mSportHeadViewItemRes[i]).setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());
                    findViewById(mSportHeadViewItemRes[i]).setNextFocusRightId(mSportHeadViewItemRes[i+1]);
                }
                // For i = 4, left goes to index 4 - 3 = 1, which is tile two, and right goes to
                // tile six.
                if(i == 4){
                    findViewById(mSportHeadViewItemRes[i]).setNextFocusLeftId(mSportHeadViewItemRes[i-3]);
                    findViewById(mSportHeadViewItemRes[i]).setNextFocusRightId(mSportHeadViewItemRes[i+1]);
                }
                // Tiles four and eight send the up key to the tile just before them (three and
                // seven).
                if(i == 3 || i == 7){
                    findViewById(mSportHeadViewItemRes[i]).setNextFocusUpId(mSportHeadViewItemRes[i-1]);
                }
                // Tiles one, two, five and six send the up key to the channel title tabs.
                if (headViewItemResId == mSportHeadViewItemRes[0] || headViewItemResId == mSportHeadViewItemRes[1] ||
                        headViewItemResId == mSportHeadViewItemRes[4] || headViewItemResId == mSportHeadViewItemRes[5]) {
                    headItemView.setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
                }
                viewHolder = new CupNormalChannelViewHolder(headItemView, channelId, 2);
                viewHolder.setPosition(i);
                viewHolder.setData(data, i);
                // The holder is stored under a keyed tag, which leaves the view's plain tag free.
                headItemView.setTag(R.id.tag_view_holder_object, viewHolder);
                headItemView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
            }
        }
        // This runs after the loop, so tiles six to eight get the right-key stop even when fewer
        // than six models were bound.
        if(isSetNextFocusRightId){
            findViewById(mSportHeadViewItemRes[5]).setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
            findViewById(mSportHeadViewItemRes[6]).setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
            findViewById(mSportHeadViewItemRes[7]).setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        }
    }

    /**
     * Returns the field itself rather than a copy, so a caller that writes into it changes which
     * tiles setHeadData binds.
     */
    public int[] getHeadViewItemRes() {
        return mSportHeadViewItemRes;
    }
}
