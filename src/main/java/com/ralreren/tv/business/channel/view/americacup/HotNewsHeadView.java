/*
 * Drives a hot-news head made of three clickable text rows and up to seven content tiles, which
 * are filled by two separate methods. setHotNewsList shows a title in each row, hides the rows
 * left over, and stores the channel id. Each shown row keeps its model in its plain tag and a
 * selection-toggling holder in its keyed tag. onClick reads both back, opens a screen chosen by
 * the model's type, and reports a click event. setHotNewsInfoList binds the tiles with
 * CupNormalChannelViewHolder, sets their focus links and applies corner icons.
 */
package com.ralreren.tv.business.channel.view.americacup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.base.Event;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.tv.R;
import com.ralreren.tv.base.EventReporter;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.channel.model.ChannelHeadModel;
import com.ralreren.tv.business.channel.viewholder.americacup.CupNormalChannelViewHolder;
import com.ralreren.tv.business.imageviewer.activity.ImageViewerActivity;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.topic.TopicActivity;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.utils.ViewFocusChangeUtil;
import com.ralreren.tv.widgets.LabelRelativeLayout;

import java.util.List;

/**
 * 美洲杯热门页
 */
public class HotNewsHeadView extends ScaleRelativeLayout implements View.OnClickListener {
    public static final String TAG = "HotNewsHeadView";

    private TvLogger mLogger = new TvLogger(TAG);
    /**
     * Only setHotNewsList sets this value, and onClick reads it for the click report.
     * setHotNewsInfoList receives its own channelId and does not change this field.
     */
    private long mChannelId;
    // 新闻id
    private int[] mHotNewsList = new int[]{R.id.hot_news_list_one, R.id.hot_news_list_two, R.id.hot_news_list_three};
    // 资讯信息与页面聚焦信息
    private int[] mHotNewsInfoList = new int[]{
            R.id.ralreren_headview_big_view_focus,
            R.id.ralreren_headview_view3,
            R.id.ralreren_headview_view4,
            R.id.ralreren_headview_view5,
            R.id.ralreren_headview_view6,
            R.id.ralreren_headview_view7,
            R.id.ralreren_headview_view8,
    };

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
        inflate(context, R.layout.channel_america_cup_hot_news_head, this);
    }

    /**
     * 设置新闻列表
     */
    public void setHotNewsList(List<ChannelHeadModel> newsList, long channelId) {
        // A null or empty list leaves the rows and mChannelId exactly as they were.
        if (newsList == null || newsList.size() <= 0) {
            return;
        }
        int size;
        // size is the smaller of 3 and the list size. Five news items give 3, and two items give
        // 2, which leaves row three to be cleared below.
        if (mHotNewsList.length < newsList.size()) {
            size = mHotNewsList.length;
        } else {
            size = newsList.size();
        }
        this.mChannelId = channelId;

        for (int i = 0; i < size; i++) {
            setHotNewsText(i, mHotNewsList[i], newsList.get(i).getTitle(), newsList.get(i));
        }

        // Rows with no item get an empty title, which hides them.
        if (size < mHotNewsList.length) {
            for (int i = size; i < mHotNewsList.length; i++) {
                setHotNewsText(i, mHotNewsList[i], "", null);
            }
        }
    }

    /**
     * A null or empty title makes the row INVISIBLE, so it keeps its layout space. This also hides
     * an item whose own title is null. It returns before touching the tags or the click listener.
     */
    private void setHotNewsText(int position, int id, String title, ChannelHeadModel model) {
        if (title == null || "".equals(title)) {
            findViewById(id).setVisibility(View.INVISIBLE);
            return;
        }
        findViewById(id).setVisibility(View.VISIBLE);
        ((TextView) findViewById(id)).setText(title);
        findViewById(id).setOnClickListener(this);
        RalreRenViewHolder viewHolder = getRalreRenViewHolder(id);
        // Adding 1 makes the rows report positions 1 to 3. These numbers are not used by
        // setHotNewsInfoList, which reports 0 and 4 and up.
        viewHolder.setPosition(position + 1);
        findViewById(id).setTag(R.id.tag_view_holder_object, viewHolder);
        findViewById(id).setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
        // The model goes in the plain tag, which onClick reads, while the holder stays under the
        // keyed tag.
        findViewById(id).setTag(model);

    }

    @Override
    public void onClick(View v) {
        // Views without a model in their plain tag do nothing. Type 3 opens the episode player, 1
        // opens the video player with the title, 5 opens a topic, and any other type opens the
        // image viewer. Each call passes the model's content.
        ChannelHeadModel model = (ChannelHeadModel) v.getTag();
        if (model != null) {
            if (model.getType() == 3) {
                PlayerActivity.gotoEpisodePlayerByEpisodeId(v.getContext(), model.getContent(), false, "pageChannel");
            } else if (model.getType() == 1) {
                PlayerActivity.gotoVideoPlayActivity(getContext(), model.getTitle(), model.getContent(), false, "pageChannel");
            } else if (model.getType() == 5) {
                TopicActivity.gotoTopicActivityById(getContext(), model.getContent(), false, "pageChannel");
            } else {
                ImageViewerActivity.gotoImageViewerActivity(getContext(), model.getContent());
            }
            // The event is reported only when a holder was stored, and the position comes from it,
            // so row two reports 2.
            RalreRenViewHolder viewHolder = (RalreRenViewHolder) v.getTag(R.id.tag_view_holder_object);
            if (viewHolder != null) {
                reportNewsCupData(mChannelId, model.getType(), viewHolder.getPosition());
            }
        }
    }

    /**
     * 设置资讯信息 与页面聚焦信息
     */
    public void setHotNewsInfoList(List<ChannelHeadModel> headList, long channelId, boolean isSetNextFocusRightId) {


        // Binds the smaller of the list size and 7 entries.
        for (int i = 0; i < headList.size() && i < mHotNewsInfoList.length; i++) {
            ChannelHeadModel data = headList.get(i);
            View headItemView = findViewById(mHotNewsInfoList[i]);
            if (headItemView == null) {
                mLogger.info("headItemView : " + headItemView);
            } else {
                mLogger.info("headItemView" + i + "不为空");
                headItemView.setVisibility(VISIBLE);

                // Entries 0, 1 and 4 (big_view_focus, view3 and view6) send the up key to the
                // title tabs.
                if (i == 0 || i == 1 || i == 4) {
                    findViewById(mHotNewsInfoList[i]).setNextFocusUpId(R.id.ralreren_channel_title_tabs_view);
                }
                CupNormalChannelViewHolder viewHolder = new CupNormalChannelViewHolder(headItemView, channelId, 0);
                // Index 0 keeps position 0, and every later index is shifted by 3: index 1 becomes
                // 4 and index 6 becomes 9. This leaves 1 to 3 for the text rows.
                int position = i == 0 ? i : i + 3;
                viewHolder.setPosition(position);
                viewHolder.setData(data, position);
                // The corner icon is set only when the tile is a LabelRelativeLayout and its model
                // is not null.
                if (headItemView instanceof LabelRelativeLayout) {
                    if (data != null) {
                        LabelRelativeLayout labelRelativeLayout = (LabelRelativeLayout) headItemView;
                        labelRelativeLayout.setCornerIcon(data.getCornerMark());
                    }
                }
                headItemView.setTag(R.id.tag_view_holder_object, viewHolder);
                headItemView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
            }
        }
        // Entries 4 to 6 (view6, view7 and view8) block the right key. This happens after the
        // loop, whatever the list length.
        if (isSetNextFocusRightId) {
            findViewById(mHotNewsInfoList[4]).setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
            findViewById(mHotNewsInfoList[5]).setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
            findViewById(mHotNewsInfoList[6]).setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
        }
    }

    /**
     * Each call builds a new holder that marks its view selected while it has focus and clears
     * that when focus leaves.
     */
    private RalreRenViewHolder getRalreRenViewHolder(int id) {

        return new RalreRenViewHolder(findViewById(id)) {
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

    /**
     * The numeric values are turned into strings by concatenation before they are added as event
     * properties.
     */
    private void reportNewsCupData(long channelId, long type, long position) {
        Event reportProp = new Event("item_click_pageNews");
        reportProp.addProp("channelid", channelId + "");
        reportProp.addProp("itemtype", type + "");
        reportProp.addProp("position", position + "");
        mLogger.debug("position : " + position);
        EventReporter.getInstance().reportEvent(reportProp);

    }
}
