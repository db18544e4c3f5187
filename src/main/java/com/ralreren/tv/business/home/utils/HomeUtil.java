/*
 * Static helpers for the home screen that turn a recommended entry's resource type and record id
 * into navigation. Navigation means focusing a tab of MainActivity, or starting a detail, player,
 * topic, image viewer, search, H5 or payment flow. The helpers also pick a poster image URL and
 * map a grid position to a page number. Neither dispatch method keeps any state, and any type or
 * page index without a case falls to a default branch that does nothing.
 */
package com.ralreren.tv.business.home.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.base.ImageUrl;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.channel2.activity.ChannelDetailActivity;
import com.ralreren.tv.business.imageviewer.activity.ImageViewerActivity;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.program.activity.ProgramActivity;
import com.ralreren.tv.business.search.SearchActivity;
import com.ralreren.tv.business.topic.TopicActivity;
import com.ralreren.tv.h5.H5CommonActivity;

public class HomeUtil {

    /**
     * Page indexes are compared with recordId when resType is RES_TYPE_PAGE in intentEntrance;
     * each one picks a tab and a position within it on MainActivity.
     */
    private static final int PAGE_INDEX_HALL_ALL = 1;
    private static final int PAGE_INDEX_HALL_PLAY = 6;
    private static final int PAGE_INDEX_HALL_FINISH = 7;
    private static final int PAGE_INDEX_NEWS = 2;
    private static final int PAGE_INDEX_CHANNEL = 3;
    private static final int PAGE_INDEX_SPORTS = 4;
    private static final int PAGE_INDEX_PROGRAM = 5;
    private static final int PAGE_INDEX_MEMBER = 8;
    private static final int PAGE_INDEX_pay = 9;
    private static final int PAGE_INDEX_SEARCH = 10;

    /**
     * These are the resource types that intentEntrance switches on; intentPoster compares resType
     * with RES_TYPE_PAGE and with literal values instead.
     */
    private static final int RES_TYPE_PAGE = 0;
    private static final int RES_TYPE_CHANNEL = 1;
    private static final int RES_TYPE_TOPIC = 2;
    private static final int RES_TYPE_PROGRAM = 3;
    private static final int RES_TYPE_LIVE = 5;
    private static final int RES_TYPE_VIDEO = 6;
    private static final int RES_TYPE_CAROUSEL = 9;
    private static final int RES_TYPE_GALLERY = 8;
    private static final int RES_TYPE_H5 = 10;

    /**
     * Prefers getImage400225 and falls back to getImage400300 only when the first is null or
     * empty; a null ImageUrl yields an empty string.
     */
    public static String getPosterImageUrl(ImageUrl imageUrl) {
        String imageUrlStr = "";
        if (imageUrl != null) {
            imageUrlStr = imageUrl.getImage400225();
            if (TextUtils.isEmpty(imageUrlStr)) {
                imageUrlStr = imageUrl.getImage400300();
            }
        }
        return imageUrlStr;
    }

    /**
     * Routes a home entry by resType. recordId serves as the page index or the channel, topic,
     * program, episode, video, carousel or gallery id, depending on the type. recordName reaches
     * only the channel, video and carousel screens, and h5Url only the H5 screen.
     */
    public static void intentEntrance(MainActivity activity, int resType, long recordId, String recordName, String h5Url) {
        switch (resType) {
            case RES_TYPE_PAGE:
                // recordId is narrowed to int before matching, so only its low 32 bits decide the
                // page; ids with no case do nothing.
                switch ((int) recordId) {
                    case PAGE_INDEX_HALL_ALL:
                        // The second argument selects a position within the tab; -1 is passed only
                        // here, while the other entries for tab 1 pick positions 3 and 2.
                        activity.focusTabByIndex(1, -1);
                        break;
                    case PAGE_INDEX_HALL_PLAY:
                        activity.focusTabByIndex(1, 3);
                        break;
                    case PAGE_INDEX_HALL_FINISH:
                        activity.focusTabByIndex(1, 2);
                        break;
                    case PAGE_INDEX_CHANNEL:
                        activity.focusTabByIndex(2, 0);
                        break;
                    case PAGE_INDEX_SPORTS:
                        activity.focusTabByIndex(3, 0);
                        break;
                    case PAGE_INDEX_PROGRAM:
                        activity.focusTabByIndex(4, 0);
                        break;
                    case PAGE_INDEX_MEMBER:
                        activity.focusTabByIndex(5, 0);
                        break;
                    case PAGE_INDEX_pay:
                        // Starts the VIP purchase tagged RecommendView; the callback ignores
                        // status and message, so nothing here reacts to the outcome.
                        PayUtils.payVip("RecommendView", new PayCallback() {
                            @Override
                            public void callback(int status, String msg) {
                            }

                        });
                        break;
                    case PAGE_INDEX_SEARCH:
                        SearchActivity.startSearchActivity(activity);
                        break;
                    default:
                        break;
                }
                break;
            case RES_TYPE_CHANNEL:
                ChannelDetailActivity.intent(activity, recordId, recordName, false);
                break;
            case RES_TYPE_TOPIC:
                TopicActivity.gotoTopicActivityById(activity, recordId, false, "pageHome");
                break;
            case RES_TYPE_PROGRAM:
                ProgramActivity.gotoProgramActivity(activity, recordId);
                break;
            case RES_TYPE_LIVE:
                PlayerActivity.gotoEpisodePlayerByEpisodeId(activity, recordId, false, "pageHome");
                break;
            case RES_TYPE_VIDEO:
                PlayerActivity.gotoVideoPlayActivity(activity, recordName, recordId, false, "pageHome");
                break;
            case RES_TYPE_CAROUSEL:
                // The carousel id is narrowed to int for this call, while the other player entries
                // take the long id.
                PlayerActivity.gotoCarouselPlayActivity(activity, (int) recordId, recordName, false, "pageHome");
                break;
            case RES_TYPE_GALLERY:
                ImageViewerActivity.gotoImageViewerActivity(activity, recordId);
                break;
            case RES_TYPE_H5:
                H5CommonActivity.gotoH5CommonActivity(activity, h5Url);
                break;

            default:
                break;
        }
    }

    /**
     * Unlike intentEntrance, this takes a plain Context and two ids: recordId is used only for
     * video playback, and id for the gallery, topic and live entries. For type 0, highlightType 1
     * plays a video and 3 opens a gallery; any other combination only logs.
     */
    public static void intentPoster(Context context, long id, long recordId, String name, int resType, int highlightType) {
        Log.d("intentPoster", "Type:" + resType + "--" + highlightType);
        switch (resType) {
            case RES_TYPE_PAGE: //常规视频和图集都是type+subtype结构
                switch (highlightType) {
                    case 1://常规视频(包括视频栏目)
                        Log.d("intentPoster", "0 1 视频");
                        PlayerActivity.gotoVideoPlayActivity(context, name, recordId, false, "pageHome");
                        break;
                    case 3://图集
                        Log.d("intentPoster", "0 3 图集");
                        // The gallery is started from the application context rather than from the
                        // context passed in.
                        ImageViewerActivity.gotoImageViewerActivity(RalreRenApplication.getApplication().getApplicationContext(), id);
                        break;

                    default:
                        break;
                }
                break;
            // Type 1 opens a topic by id from the application context, type 3 only logs, and type
            // 5 plays the episode with that id.
            case 1:
                TopicActivity.gotoTopicActivityById(context.getApplicationContext(), id, false, "pageHome");
                break;
            case 3:
                Log.d("intentPoster", "3 图集");
                break;
            case 5:
                Log.d("intentPoster", "5 直播");
                PlayerActivity.gotoEpisodePlayerByEpisodeId(context, id, false, "pageHome");
                break;
            default:
                break;
        }
    }

    /**
     * The first page holds positions 0 to 7 and each later page holds 12 more, while -1 passes
     * through unchanged. Example: position 20 gives (20 - 8) / 12 + 1 = 2, and position 19 gives
     * 1. Negative values below -1 also land on page 0.
     */
    public static int getViewPage(int position) {
        if (position == -1) {
            return -1;
        } else if (position < 8) {
            return 0;
        } else {
            return (position - 8) / 12 + 1;
        }
    }
}
