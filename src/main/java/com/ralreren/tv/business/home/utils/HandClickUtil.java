/*
 * Handles a click on a home recommendation in two steps. It first reports a clickHomeItem event
 * built from the item and the clicked view id, then opens a screen chosen by the item's resource
 * type and id. Page-type items switch tabs on MainActivity or open search, while the other types
 * start channel, topic, program, player, gallery or pay flows. The boolean result tells the caller
 * whether the click counts as handled.
 */
package com.ralreren.tv.business.home.utils;

import android.content.Context;

import com.ralreren.common.base.Event;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.base.EventReporter;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.channel.activity.AmericaCupChannelActivity;
import com.ralreren.tv.business.channel.activity.OlympicChannelActivity;
import com.ralreren.tv.business.channel2.activity.ChannelDetailActivity;
import com.ralreren.tv.business.home.model.RecommendModel;
import com.ralreren.tv.business.imageviewer.activity.ImageViewerActivity;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.program.activity.ProgramActivity;
import com.ralreren.tv.business.search.SearchActivity;
import com.ralreren.tv.business.topic.TopicActivity;

public class HandClickUtil {

    // 跳转页面——首页
    private static final int PAGE_INDEX_HOME = 0;
    // 跳转页面——全部频道
    private static final int PAGE_INDEX_HALL_ALL = 1;
    // 跳转页面——资讯
    private static final int PAGE_INDEX_NEWS = 2;
    private static final int PAGE_INDEX_CHANNEL = 3;
    private static final int PAGE_INDEX_SPORTS = 4;
    // 跳转页面——预告
    private static final int PAGE_INDEX_PROGRAM = 5;
    // 跳转页面——大厅—我在看
    private static final int PAGE_INDEX_HALL_PLAY = 6;
    // 跳转页面——大厅——已购
    private static final int PAGE_INDEX_HALL_FINISH = 7;

    // 推荐类型——页面
    private static final int RES_TYPE_PAGE = 0;

    // 推荐类型——直播频道
    private static final int RES_TYPE_CHANNEL = 1;
    // 推荐类型——专题
    private static final int RES_TYPE_TOPIC = 2;
    // 推荐类型——节目单
    private static final int RES_TYPE_PROGRAM = 3;
    // 推荐类型——付费
    private static final int RES_TYPE_PAY = 4;
    /**
     * Resource type for a live episode; a click opens the episode player with the item's resource
     * id.
     */
    private static final int RES_TYPE_LIVE = 5;
    // 推荐类型——点播
    private static final int RES_TYPE_VIDEO = 6;
    // 推荐类型——图集
    private static final int RES_TYPE_GALLERY = 8;
    // 推荐类型——轮播
    private static final int RES_TYPE_CAROUSEL = 9;
    // 推荐类型——搜索
    private static final int RES_TYPE_SEARCH = 10;

    // OG专属频道id
    private static final long OG_CHANNEL_ID = 100507001L;
    // CA专属频道id
    private static final long CA_CHANNEL_ID = 234001L;
    private static final long TWELVE_CHANNEL_ID = 101425001L;
    //欧洲杯频道ID
    private static final long UEFA_CHANNEL_ID = 100493001L;

    /**
     * Returns false for a null model. resourceId here is the clicked view's id and only labels the
     * reported position; it is not the item's resource id.
     */
    public static boolean handleClick(Context context, RecommendModel recommendModel, int resourceId) {
        // Inside the page branch this flag marks only the search case; at the end it receives the
        // overall handled value, which becomes the return value.
        boolean isClickEvent = false;
        boolean handled = true;
        if (recommendModel != null) {
            Event event = new Event("clickHomeItem");
            event.addProp("title", recommendModel.getTitle());
            // A view id not listed here leaves the event without a position property.
            switch (resourceId) {
                case R.id.recommend_view_carousel:
                    // A carousel item with order 3 reports the position "recommend: 3".
                    event.addProp("position", "recommend: " + recommendModel.getOrder());
                    break;
                case R.id.topic1:
                case R.id.topic2:
                case R.id.topic3:
                case R.id.topic4:
                case R.id.topic5:
                    event.addProp("position", "topic: " + recommendModel.getOrder());
                    break;
                case R.id.entrance1:
                case R.id.entrance2:
                    event.addProp("position", "entrance: " + recommendModel.getOrder());
                    break;
            }
            event.addProp("id", "" + recommendModel.getResourceId());
            event.addProp("type", "" + recommendModel.getResourceType());
            EventReporter.getInstance().reportEvent(event);
            //跳转逻辑
            switch (recommendModel.getResourceType()) {
                case RES_TYPE_PAGE:
                    // For page items the resource id holds a page index rather than a content id,
                    // so it is narrowed to int for the switch.
                    switch ((int) (recommendModel.getResourceId())) {
                        // The home page needs no action, since the user is already on it.
                        case PAGE_INDEX_HOME:
                            break;
                        // context must be a MainActivity for this branch and the tab branches
                        // below, or the cast throws ClassCastException. Every hall entry uses tab
                        // 1 and varies only the second argument: -1, 3 or 2.
                        case PAGE_INDEX_HALL_ALL:
                            ((MainActivity) context).focusTabByIndex(1, -1);
                            break;
                        case PAGE_INDEX_CHANNEL:
                            ((MainActivity) context).focusTabByIndex(2, 0);
                            break;
                        case PAGE_INDEX_SPORTS:
                            ((MainActivity) context).focusTabByIndex(3, 0);
                            break;
                        case PAGE_INDEX_PROGRAM:
                            ((MainActivity) context).focusTabByIndex(4, 0);
                            break;
                        case PAGE_INDEX_HALL_PLAY:
                            ((MainActivity) context).focusTabByIndex(1, 3);
                            break;
                        case PAGE_INDEX_HALL_FINISH:
                            ((MainActivity) context).focusTabByIndex(1, 2);
                            break;
                        // 搜索页
                        case 10:
                            SearchActivity.startSearchActivity(context);
                            isClickEvent = true;
                            break;
                    }
                    // 页面跳转中只有搜索页算作已处理
                    handled = isClickEvent;
                    break;
                case RES_TYPE_CHANNEL:
                    // UEFA and CA ids share the cup channel screen, the OG id opens the Olympic
                    // screen with a trailing 0, and every other id opens the channel detail
                    // screen.
                    if (UEFA_CHANNEL_ID == recommendModel.getResourceId()
                            || CA_CHANNEL_ID == recommendModel.getResourceId()) {
                        AmericaCupChannelActivity.startChannelHomeActivity(context, recommendModel.getResourceId(),
                                recommendModel.getTitle());
                    } else if (OG_CHANNEL_ID == recommendModel.getResourceId()) {
                        OlympicChannelActivity.startOlympicChannelActivity(context, recommendModel.getResourceId(),
                                recommendModel.getTitle(), 0);
                    } else if (TWELVE_CHANNEL_ID == recommendModel.getResourceId()) {
                        ChannelDetailActivity.intent(context, recommendModel.getResourceId(),
                                recommendModel.getTitle(), false);
                    } else {
                        ChannelDetailActivity.intent(context, recommendModel.getResourceId(),
                                recommendModel.getTitle(), false);
                    }
                    break;
                case RES_TYPE_TOPIC:
                    // The application context is used here, as in the gallery and carousel
                    // branches, instead of the caller's context.
                    TopicActivity.gotoTopicActivityById(RalreRenApplication.getApplication().getApplicationContext(),
                            recommendModel.getResourceId(), false, "pageHome");
                    break;
                case RES_TYPE_PROGRAM:
                    ProgramActivity.gotoProgramActivity(context, recommendModel.getResourceId());
                    break;
                case RES_TYPE_PAY:
                    // The click counts as handled as soon as payVip is called; the callback body
                    // does nothing with the result.
                    PayUtils.payVip("RecommendView", new PayCallback() {
                        @Override
                        public void callback(int resultCode, String msg) {

                        }
                    });
                    break;
                case RES_TYPE_LIVE:
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(context, recommendModel.getResourceId(), false,
                            "pageHome");
                    break;
                case RES_TYPE_VIDEO:
                    PlayerActivity.gotoVideoPlayActivity(context, recommendModel.getTitle(),
                            recommendModel.getResourceId(), false, "pageHome");
                    break;
                case RES_TYPE_GALLERY:
                    ImageViewerActivity.gotoImageViewerActivity(RalreRenApplication
                            .getApplication().getApplicationContext(), recommendModel.getResourceId());
                    break;
                case RES_TYPE_CAROUSEL:
                    // The carousel player takes an int id, so the long resource id is cast.
                    PlayerActivity.gotoCarouselPlayActivity(
                            RalreRenApplication.getApplication().getApplicationContext(),
                            (int) recommendModel.getResourceId(), recommendModel.getTitle(), false, "pageHome");
                    break;
                // Any type not listed, such as 7 or 10, leaves handled false.
                default:
                    handled = false;
                    break;
            }
            // The result is true for every listed non-page type, but for page items only on the
            // search branch; a page-1 click switches tabs yet returns false.
            isClickEvent = handled;
        }
        return isClickEvent;
    }

}
