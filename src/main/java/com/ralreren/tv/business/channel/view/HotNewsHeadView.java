/*
 * Fills a header of up to three hot-news text lines and up to seven info tiles from its inflated
 * layout. Each filled item gets this click handler, which only logs, a view holder stored under
 * tag_view_holder_object, and a focus listener from ViewFocusChangeUtil. Both setters copy as many
 * entries as both the id array and the input allow, then set explicit D-pad focus targets by
 * index.
 */
package com.ralreren.tv.business.channel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.channel.viewholder.americacup.CupChannelViewHolder;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

public class HotNewsHeadView extends ScaleRelativeLayout implements View.OnClickListener {
    public static final String TAG = "HotNewsHeadView";
    private TvLogger mLogger = new TvLogger("HotNewsHeadView");
    /**
     * The index into these arrays becomes the position given to each view holder.
     */
    private int[] mHotNewsList = new int[]{R.id.hot_news_list_one, R.id.hot_news_list_two, R.id.hot_news_list_three};
    private int[] mHotNewsInfoList = new int[]{R.id.ralreren_headview_big_view_focus, R.id.ralreren_headview_view3, R.id.ralreren_headview_view4, R.id.ralreren_headview_view5
            , R.id.ralreren_headview_view6, R.id.ralreren_headview_view7, R.id.ralreren_headview_view8};

    public HotNewsHeadView(Context context) {
        this(context, null);
    }

    public HotNewsHeadView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotNewsHeadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHeadView(context);
    }

    public void initHeadView(Context context) {
        View.inflate(context, R.layout.channel_america_cup_hot_news_head, this);
    }

    /**
     * 设置热点列表新闻数据
     */
    public void setHotNewsList(String[] titles) {
        if (titles != null && titles.length > 0) {
            // count is the smaller of 3 and titles.length.
            int count = mHotNewsList.length < titles.length ? mHotNewsList.length : titles.length;
            for (int i = 0; i < count; i++) {
                setHotNewsText(i, mHotNewsList[i], titles[i]);
                if (i == 0) {
                    findViewById(mHotNewsList[i]).setNextFocusUpId(mHotNewsInfoList[0]);
                }
                // This runs after setHotNewsText, so it replaces the view5 right target set there
                // with tile index 1.
                findViewById(mHotNewsList[i]).setNextFocusRightId(mHotNewsInfoList[1]);
            }
            // Unused lines get empty text, and setHotNewsText then skips the listener setup,
            // although handlers from an earlier fill stay attached.
            if (count < mHotNewsList.length) {
                for (int j = count; j < mHotNewsList.length; j++) {
                    setHotNewsText(j, mHotNewsList[j], "");
                }
            }
        }
    }

    private void setHotNewsText(int position, int resId, String titles) {
        ((TextView) findViewById(resId)).setText(titles);
        // Only non-empty titles become clickable and focus-aware.
        if (titles != null && !"".equals(titles)) {
            findViewById(resId).setOnClickListener(this);
            RalreRenViewHolder holder = getRalreRenViewHolder(resId);
            holder.setPosition(position);
            findViewById(resId).setTag(R.id.tag_view_holder_object, holder);
            findViewById(resId).setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
            findViewById(resId).setNextFocusRightId(R.id.ralreren_headview_view5);
        }
    }

    @Override
    public void onClick(View view) {
        mLogger.info("onClick");
    }

    /**
     * 设置热点信息
     */
    public void setHotNewsInfoList(String[][] listData) {
        if (listData != null && listData.length > 0) {
            // count is the smaller of 7 and listData.length, and tiles past count keep their
            // current visibility.
            int count = mHotNewsInfoList.length < listData.length ? mHotNewsInfoList.length : listData.length;
            for (int i = 0; i < count; i++) {
                findViewById(mHotNewsInfoList[i]).setVisibility(View.VISIBLE);
                setHotNewsInfor(i, mHotNewsInfoList[i], listData[i]);
                // Tiles 0-2 move up to the title tabs, tile 0 moves right to tile 1, tiles 1, 3
                // and 5 move left to the big tile, and tiles 5 and 6 move up to tiles 3 and 4.
                if (i == 0 || i == 1 || i == 2) {
                    findViewById(mHotNewsInfoList[i]).setNextFocusUpId(
                            R.id.ralreren_channel_title_tabs_view);
                }
                if (i == 0) {
                    findViewById(mHotNewsInfoList[i]).setNextFocusRightId(mHotNewsInfoList[1]);
                }
                if (i == 1 || i == 3 || i == 5) {
                    findViewById(mHotNewsInfoList[i]).setNextFocusLeftId(
                            R.id.ralreren_headview_big_view_focus);
                }
                if (i == 5 || i == 6) {
                    findViewById(mHotNewsInfoList[i]).setNextFocusUpId(mHotNewsInfoList[i - 2]);
                }
            }
        }
    }

    private RalreRenViewHolder getRalreRenViewHolder(int resId) {
        // The holder marks its view selected on focus-in and clears the mark on focus-out.
        return new RalreRenViewHolder(findViewById(resId)) {
            @Override
            public void focusIn() {
                mBaseView.setSelected(true);
            }

            @Override
            public void focusOut() {
                mBaseView.setSelected(false);
            }
        };
    }

    private void setHotNewsInfor(int position, int resId, String[] titles) {
        // A null or empty row leaves the tile visible but without a click handler or holder.
        if (titles == null || titles.length <= 0) {
            return;
        }
        View view = findViewById(resId);
        view.setOnClickListener(this);
        // The holder receives the whole row and the tile's index.
        CupChannelViewHolder holder = new CupChannelViewHolder(view);
        holder.setData(titles);
        holder.setPosition(position);
        view.setTag(R.id.tag_view_holder_object, holder);
        view.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
    }


}
