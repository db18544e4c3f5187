/*
 * Builds analytics records and hands them to the BaseAnalytics reporting methods through one
 * shared instance from getInstance. Most methods create a named Event, add their own props, add
 * the user's id and membership through addEventCommonParams, and send it with reportEvent. The
 * player methods instead drive one VideoPlay record held in mAgnesVideoPlay. reportPlayerLaunch
 * creates that record, and every other player method does nothing until it exists. Each player
 * step changes the record's state, adds user, screen ratio, mini-window and vfrom props, then
 * reports it; reportPlayerStartPlay is the exception and only records.
 */
package com.ralreren.tv.business.player.report;

import com.ralreren.common.analytics.BaseAnalytics;
import com.ralreren.common.base.Event;
import com.ralreren.common.base.VideoPlay;
import com.ralreren.login.utils.LoginUtils;

public class ReportManager extends BaseAnalytics {

    public static final String VIDEO_TYPE = "1";
    public static final String LIVE_TYPE = "3";
    public static final String ALBUM_TYPE = "15";
    public static final String TOPIC_TYPE = "5";


    /**
     * Single shared instance returned by getInstance, created on its first call.
     */
    private static ReportManager sInstance;
    /**
     * Current playback record: null until reportPlayerLaunch runs, then replaced by a fresh record
     * on each later launch, so all player steps between two launches act on the same object.
     */
    private VideoPlay mAgnesVideoPlay;

    public static ReportManager getInstance() {
        if (sInstance == null) {
            sInstance = new ReportManager();
        }
        return sInstance;
    }

    /**
     * 直播列表曝光事件
     */
    public void reportLiveListShowEvent(String vId) {
        // The event name is set first and its own props next; addEventCommonParams runs just
        // before reportEvent, so user_id and isMember are added to each event sent from this
        // class.
        Event event = new Event("liveListExpose");
        event.addProp("vid", vId);
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 直播列表点击事件
     */
    public void reportLiveListClickEvent(String vId) {
        Event event = new Event("clickLiveList");
        event.addProp("vid", vId);
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 记分牌底部按钮点击事件
     */
    public void reportCardDataClickEvent(String btnName, String source) {
        Event event = new Event("btnCard_click_pageCard");
        event.addProp("btnName", btnName);
        event.addProp("source", source);
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 技术统计按钮点击事件
     */
    public void reportCardStatClickEvent(String source) {
        Event event = new Event("stat_click_pageCard");
        event.addProp("source", source);
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 比赛事件按钮点击事件
     */
    public void reportCardMatchClickEvent(String source) {
        Event event = new Event("matchEvent_click_pageCard");
        event.addProp("source", source);
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 相关资讯按钮点击事件
     */
    public void reportCardDetailClickEvent(String source, String vId) {
        Event event = new Event("newsofInfoList_click_pageCard");
        event.addProp("vid", vId);
        event.addProp("source", source);
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 单条资讯点击事件
     */
    public void reportNewsClickEvent(String vId, String rankId) {
        Event event = new Event("news_click_pageNews");
        event.addProp("vid", vId);
        event.addProp("rankid", rankId);
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 相关视频列表曝光事件
     */
    public void reportRelatedVideoListShowEvent(String type, String vId) {
        Event event = new Event("relatedVideoListExpost");
        event.addProp("type", type);
        event.addProp("vid", vId);
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 相关视频列表点击事件
     */
    public void reportRelatedVideoListClickEvent(String type, String vId) {
        Event event = new Event("clickRelatedVideoList");
        event.addProp("type", type);
        event.addProp("vid", vId);
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 智能推荐曝光事件
     */
    public void reportShowRecommendEvent(String type, String content) {
        Event event = new Event("pageRecommendExpose");
        // The keys here are capitalized, Type and Command, unlike most other events, and the
        // content argument is sent under Command.
        event.addProp("Type", type);
        event.addProp("Command", content);
        addEventCommonParams(event);
        reportEvent(event);
    }
    /**
     * 智能推荐退出事件
     */
    public void reportExitRecommendEvent(String type,String content,String duration,String exitType) {
        // The duration and exitType strings are passed through unchanged, after the same Type and
        // Command pair as the exposure event.
        Event event = new Event("pageRecommendExit");
        event.addProp("Type", type);
        event.addProp("Command", content);
        event.addProp("duration", duration);
        event.addProp("exitType", exitType);
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * vip 续费按钮曝光事件
     */
    public void reportShowVipRenewEvent(String paymentSource) {
        Event event = new Event("vipRenewEntrance");
        event.addProp("paymentSource", paymentSource);
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 直播轮播列表项点击事件
     *
     */
    public void reportCarouselProgramClickEvent(int stationId, String stationName) {
        Event event = new Event("clickChannelProgram");
        // String.valueOf turns the int id into decimal text, for example 12 becomes "12"; for
        // stationName it turns a null argument into the text "null" rather than leaving it null.
        event.addProp("stationId", String.valueOf(stationId));
        event.addProp("stationName", String.valueOf(stationName));
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 点击轮播列表其中一个台
     *
     */
    public void reportCarouselClickEvent(int stationId, String stationName) {
        Event event = new Event("clickOneChannel");
        event.addProp("stationId", String.valueOf(stationId));
        event.addProp("stationName", String.valueOf(stationName));
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 专题分页曝光事件
     */
    public void reportSubjectPageShowEvent(String subPage) {
        Event event = new Event("pageTopicDetailExpose");
        event.addProp("Content", subPage); //内容名称
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 视频在专题页播放事件
     *
     */
    public void reportSubjectVideoPlayEvent(String content, long vid, String autoplay) {
        // The long vid is sent as its decimal text, while content and autoplay are passed through
        // as given.
        Event event = new Event("pageTopicDetailVideoPlay");
        event.addProp("Content", content);  //内容名称
        event.addProp("vid", String.valueOf(vid));
        event.addProp("autoplay", autoplay); //播放方式
        addEventCommonParams(event);
        reportEvent(event);
    }


    /**
     * 播放结束提示窗曝光事件
     */
    public void reportPlayEndTipShowEvent() {
        Event event = new Event("playerWindowExpose");
        // The same fixed page id is sent here and by reportPlayEndTipClickEvent.
        event.addProp("pageid", "即将播放");
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 播放结束提示窗点击事件
     */
    public void reportPlayEndTipClickEvent() {
        Event event = new Event("playerWindowClick");
        event.addProp("pageid", "即将播放");
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 播放页退出曝光事件
     */
    public void reportPlayerExitShowEvent(String type) {
        Event event = new Event("pagePlayerExitExpose");
        event.addProp("Type", type);
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 播放页退出点击事件
     */
    public void reportPlayerExitClickEvent(String status) {
        Event event = new Event("pagePlayerExitClick");
        event.addProp("status", status);
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 专题分页曝焦视频曝光
     */
    public void reportSubjectDetailShowEvent(String content, long vid1, long vid2, long vid3) {
        Event event = new Event("pageTopicDetailVideoExpose");
        event.addProp("Content", content);  //内容名称
        // Each of the three ids goes under its own numbered key as decimal text, for example vid1
        // = 42 gives vid_1 = "42".
        event.addProp("vid_1", String.valueOf(vid1));
        event.addProp("vid_2", String.valueOf(vid2));
        event.addProp("vid_3", String.valueOf(vid3));
        addEventCommonParams(event);
        reportEvent(event);
    }

    @Override
    protected void addEventCommonParams(Event event) {
        // Membership is decided in order: sport VIP gives 1, otherwise super VIP gives 2,
        // otherwise 0, so a user for whom both checks are true is sent as 1.
        if(LoginUtils.isLoggedIn()) {
            event.addProp("user_id", LoginUtils.getUid());
            if(LoginUtils.isSportVip()) {
                event.addProp("isMember", "1");
            } else if (LoginUtils.isSportSuperVip()) {
                event.addProp("isMember", "2");
            } else {
                event.addProp("isMember", "0");
            }
        } else {
            // Signed-out users still get both keys, with the fixed id unlogin and isMember 0, so
            // every event carries user_id and isMember.
            event.addProp("user_id", "unlogin");
            event.addProp("isMember", "0");
        }
        // The base-class common params are added after the user props.
        super.addEventCommonParams(event);
    }

    @Override
    protected void addPlayerCommonParams(VideoPlay videoPlay) {
    }

    /**
     * Writes the props onto mAgnesVideoPlay rather than the videoPlay argument, then passes the
     * argument to the base class; every caller in this class passes mAgnesVideoPlay itself, so
     * both name the same record.
     */
    protected void addPlayerCommonParams(VideoPlay videoPlay, int screenRatio, boolean isBurrowWindow, String vFrom) {
        // With no record yet, no player props are added, but the base method below is still
        // called.
        if (mAgnesVideoPlay != null) {
            if(LoginUtils.isLoggedIn()) {
                mAgnesVideoPlay.addProp("user_id", LoginUtils.getUid());
                if(LoginUtils.isSportVip()) {
                    // Player events send isMember as the text true or false and check only the
                    // sport VIP flag, unlike the 0/1/2 codes in addEventCommonParams.
                    mAgnesVideoPlay.addProp("isMember", "true");
                } else {
                    mAgnesVideoPlay.addProp("isMember", "false");
                }
            } else {
                mAgnesVideoPlay.addProp("user_id", "unlogin");
                mAgnesVideoPlay.addProp("isMember", "false");
            }
            // Ratio codes map 0 to Automatic, 1 to 4:3 and 2 to 16:9; any other value adds no
            // screenRatio prop in this call.
            if(screenRatio == 0) {
                mAgnesVideoPlay.addProp("screenRatio", "Automatic");
            } else if(screenRatio == 1) {
                mAgnesVideoPlay.addProp("screenRatio", "4:3");
            } else if(screenRatio == 2) {
                mAgnesVideoPlay.addProp("screenRatio", "16:9");
            }
            // The mini-window flag is sent as "1" or "0" text, never as a boolean.
            if(isBurrowWindow) {
                mAgnesVideoPlay.addProp("isBurrow", "1");
            } else {
                mAgnesVideoPlay.addProp("isBurrow", "0");
            }
            mAgnesVideoPlay.addProp("vfrom", vFrom);
        }
        // This runs even when mAgnesVideoPlay is null; every caller here checks that field first,
        // except reportPlayerLaunch, which has just set it.
        super.addPlayerCommonParams(videoPlay);
    }

    /**
     * 取消播出
     *
     * @param screenRatio  //屏幕比例
     * @param isBurrowWindow     //是否是迷你窗口
     *@param vFrom        //vfrom，区分页面
     */
    public void reportPlayerCancel(int reason, int screenRatio, boolean isBurrowWindow, String vFrom) {
        // Like the other player steps, this is skipped entirely while no launch has created the
        // record.
        if (mAgnesVideoPlay != null) {
            // The state change comes first, then the common props, then the report, so the sent
            // record already holds the cancel reason.
            mAgnesVideoPlay.cancel(reason);

            addPlayerCommonParams(mAgnesVideoPlay, screenRatio, isBurrowWindow, vFrom);
            reportPlayerEvent(mAgnesVideoPlay);
        }
    }

    /**
     * 切换清晰度 变更码流后、影片播放过程中需要切换清晰度时调用
     *
     * @param screenRatio  //屏幕比例
     * @param isBurrowWindow     //是否是迷你窗口
     *@param vFrom        //vfrom，区分页面
     */
    public void reportPlayerSwitchBitStream(String bitStream, int screenRatio, boolean isBurrowWindow, String vFrom) {
        if (mAgnesVideoPlay != null) {
            mAgnesVideoPlay.switchBitStream(bitStream);

            addPlayerCommonParams(mAgnesVideoPlay, screenRatio, isBurrowWindow, vFrom);
            reportPlayerEvent(mAgnesVideoPlay);
        }
    }

    /**
     * 播放器缓冲结束
     *
     * @param screenRatio  //屏幕比例
     * @param isBurrowWindow     //是否是迷你窗口
     *@param vFrom        //vfrom，区分页面
     */
    public void reportPlayerEndBuffer(int screenRatio, boolean isBurrowWindow, String vFrom) {
        if (mAgnesVideoPlay != null) {
            mAgnesVideoPlay.endBuffer();
            addPlayerCommonParams(mAgnesVideoPlay, screenRatio, isBurrowWindow, vFrom);
            reportPlayerEvent(mAgnesVideoPlay);
        }
    }

    /**
     * 播放完成
     *
     * @param screenRatio  //屏幕比例
     * @param isBurrowWindow     //是否是迷你窗口
     *@param vFrom        //vfrom，区分页面
     */
    public void reportPlayerFinish(int screenRatio, boolean isBurrowWindow, String vFrom) {
        if (mAgnesVideoPlay != null) {
            mAgnesVideoPlay.finish();

            addPlayerCommonParams(mAgnesVideoPlay, screenRatio, isBurrowWindow, vFrom);
            reportPlayerEvent(mAgnesVideoPlay);
        }
    }

    /**
     * 播放器缓冲开始
     *
     * @param screenRatio  //屏幕比例
     * @param isBurrowWindow     //是否是迷你窗口
     *@param vFrom        //vfrom，区分页面
     */
    public void reportPlayerBeginBuffer(int lastBuffer, VideoPlay.BufferCause bufferCause, int screenRatio, boolean isBurrowWindow, String vFrom) {
        if (mAgnesVideoPlay != null) {
            // lastBuffer and bufferCause go straight to beginBuffer; reportPlayerEndBuffer later
            // closes the buffering with endBuffer on the same record.
            mAgnesVideoPlay.beginBuffer(lastBuffer, bufferCause);

            addPlayerCommonParams(mAgnesVideoPlay, screenRatio, isBurrowWindow, vFrom);
            reportPlayerEvent(mAgnesVideoPlay);
        }
    }

    /**
     * 鉴权结束
     *
     * @param screenRatio  //屏幕比例
     * @param isBurrowWindow     //是否是迷你窗口
     *@param vFrom        //vfrom，区分页面
     */
    public void reportPlayerEndInit(int screenRatio, boolean isBurrowWindow, String vFrom) {
        if (mAgnesVideoPlay != null) {
            mAgnesVideoPlay.endInit();

            addPlayerCommonParams(mAgnesVideoPlay, screenRatio, isBurrowWindow, vFrom);
            reportPlayerEvent(mAgnesVideoPlay);
        }
    }

    /**
     * 开始播放，只记录不上报
     * @param screenRatio  //屏幕比例
     * @param isBurrowWindow     //是否是迷你窗口
     *@param vFrom        //vfrom，区分页面
     */
    public void reportPlayerStartPlay(VideoPlay.PlayStart playStart, int screenRatio, int type, long startTime, int payType, boolean isBurrowWindow, String vFrom) {
        if (mAgnesVideoPlay != null) {
            // Only records: unlike the other player steps, this method has no reportPlayerEvent
            // call, so the start state and props set here stay on the record for a later report.
            mAgnesVideoPlay.startPlay(playStart);
            // The payType int is stored as its decimal text, for example 3 becomes "3".
            mAgnesVideoPlay.setPayType(String.valueOf(payType));

            addPlayerCommonParams(mAgnesVideoPlay, screenRatio, isBurrowWindow, vFrom);

            // firstTsStartTime is added only for type 1 or 2; for any other type, such as 0, the
            // startTime argument is ignored.
            if(type == 1 || type ==2) {
                mAgnesVideoPlay.addProp("firstTsStartTime", String.valueOf(startTime));
            }
        }
    }

    /**
     * 码流确认
     *
     * @param bitStream  //码流清晰度
     * @param screenRatio  //屏幕比例
     * @param isBurrowWindow     //是否是迷你窗口
     *@param vFrom        //vfrom，区分页面
     */
    public void reportPlayerSetBitStream(String bitStream, String acVideoid, int screenRatio, boolean isBurrowWindow, String vFrom) {
        if (mAgnesVideoPlay != null) {
            mAgnesVideoPlay.setBitStream(bitStream);
            // The acVideoid argument is stored as the record's URL.
            mAgnesVideoPlay.setUrl(acVideoid);

            addPlayerCommonParams(mAgnesVideoPlay, screenRatio, isBurrowWindow, vFrom);
            reportPlayerEvent(mAgnesVideoPlay);
        }
    }

    /**
     * 影片片头广告播放 如果有AD贴片
     *
     * @param screenRatio  //屏幕比例
     * @param isBurrowWindow     //是否是迷你窗口
     *@param vFrom        //vfrom，区分页面
     */
    public void reportPlayerStartAD(int screenRatio, boolean isBurrowWindow, String vFrom) {
        if (mAgnesVideoPlay != null) {
            mAgnesVideoPlay.startAD();

            addPlayerCommonParams(mAgnesVideoPlay, screenRatio, isBurrowWindow, vFrom);
            reportPlayerEvent(mAgnesVideoPlay);
        }
    }

    /**
     * Returns null when no launch has created a record yet.
     */
    public String getAgnesVideoPlayId() {
        return mAgnesVideoPlay != null ? mAgnesVideoPlay.getId() : null;
    }

    /**
     * Returns the shared record itself, so changes a caller makes to it show up in later player
     * reports.
     */
    public VideoPlay getAgnesVideoPlay() {
        return mAgnesVideoPlay;
    }

    /**
     * 播放器暂停事件 包含广告及暂停播出
     *
     * @param screenRatio  //屏幕比例
     * @param isBurrowWindow     //是否是迷你窗口
     *@param vFrom        //vfrom，区分页面
     */
    public void reportPlayerPause(int duration, int screenRatio, boolean isBurrowWindow, String vFrom) {
        if (mAgnesVideoPlay != null) {
            // The duration is handed to pause unchanged; resume below does the same with its own
            // duration, and both are reported at once.
            mAgnesVideoPlay.pause(duration);

            addPlayerCommonParams(mAgnesVideoPlay, screenRatio, isBurrowWindow, vFrom);
            reportPlayerEvent(mAgnesVideoPlay);
        }
    }

    /**
     * 播放器继续播放时间 包含广告播放
     *
     * @param screenRatio  //屏幕比例
     * @param isBurrowWindow     //是否是迷你窗口
     *@param vFrom        //vfrom，区分页面
     */
    public void reportPlayerResume(int duration, int screenRatio, boolean isBurrowWindow, String vFrom) {
        if (mAgnesVideoPlay != null) {
            mAgnesVideoPlay.resume(duration);

            addPlayerCommonParams(mAgnesVideoPlay, screenRatio, isBurrowWindow, vFrom);
            reportPlayerEvent(mAgnesVideoPlay);
        }
    }

    /**
     * 播放心跳
     *
     * @param screenRatio  //屏幕比例
     * @param isBurrowWindow     //是否是迷你窗口
     *@param vFrom        //vfrom，区分页面
     */
    public void reportPlayerSendHeartbeat(int duration, int buffer, int screenRatio, boolean isBurrowWindow, String vFrom) {
        if (mAgnesVideoPlay != null) {
            // duration and buffer go to sendHeartbeat as given, and each heartbeat is reported
            // immediately, not batched here.
            mAgnesVideoPlay.sendHeartbeat(duration, buffer);

            addPlayerCommonParams(mAgnesVideoPlay, screenRatio, isBurrowWindow, vFrom);
            reportPlayerEvent(mAgnesVideoPlay);
        }
    }

    /**
     * 开始启动播放器
     *
     * @param screenRatio  //屏幕比例
     * @param isBurrowWindow     //是否是迷你窗口
     *@param vFrom        //vfrom，区分页面
     */
    public void reportPlayerLaunch(int screenRatio, boolean isBurrowWindow, String vFrom) {
        // A new record is made on every launch and the previous one is dropped, so later steps
        // belong to this playback; this is the only player method that has no null check.
        mAgnesVideoPlay = new VideoPlay("AgnesVideoPlay");
        mAgnesVideoPlay.launch();

        addPlayerCommonParams(mAgnesVideoPlay, screenRatio, isBurrowWindow, vFrom);
        reportPlayerEvent(mAgnesVideoPlay);
    }

    /**
     * 播放权鉴权开始
     *
     * @param screenRatio  //屏幕比例
     * @param isBurrowWindow     //是否是迷你窗口
     *@param vFrom        //vfrom，区分页面
     */
    public void reportPlayerStartInit(int type, int screenRatio, String id, boolean isBurrowWindow, String vFrom) {
        if (mAgnesVideoPlay != null) {
            mAgnesVideoPlay.startInit();
            // Type codes: 1 is live and sets the live id, 0 is on demand and sets the video id,
            // and 2 is carousel and sets the station; for any other code only startInit is
            // applied, yet the event is still reported.
            if (type == 1) {
                mAgnesVideoPlay.setType(VideoPlay.PlayType.Live);
                mAgnesVideoPlay.setLiveId(id);
            } else if (type == 0) {
                mAgnesVideoPlay.setType(VideoPlay.PlayType.OnDemand);
                mAgnesVideoPlay.setVideoId(id);
            } else if (type == 2) { //轮播
                mAgnesVideoPlay.setType(VideoPlay.PlayType.Carousels);
                mAgnesVideoPlay.setStation(id);
            }
            addPlayerCommonParams(mAgnesVideoPlay, screenRatio, isBurrowWindow, vFrom);
            reportPlayerEvent(mAgnesVideoPlay);
        }
    }

    /**
     * 广告播放结束
     *
     * @param screenRatio  //屏幕比例
     * @param isBurrowWindow     //是否是迷你窗口
     *@param vFrom        //vfrom，区分页面
     */
    public void reportPlayerEndAD(int screenRatio, boolean isBurrowWindow, String vFrom) {
        if (mAgnesVideoPlay != null) {
            mAgnesVideoPlay.endAD();

            addPlayerCommonParams(mAgnesVideoPlay, screenRatio, isBurrowWindow, vFrom);
            reportPlayerEvent(mAgnesVideoPlay);
        }
    }
    /**
     * 底部播放器播放报错事件
     */
    public void reportBottomPlayerError(String code, String message) {
        // Sends the code and message strings as given, with no record or launch needed.
        Event event = new Event("bottomPlayerError");
        event.addProp("code", code);
        event.addProp("message", message);
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 进入播放器统计
     */
    public void reportPlayPrepare() {
        Event event = new Event("playPrepear");
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 取播放地址请求状态
     */
    public void reportPlayAdressRequest(String status) {
        Event event = new Event("playadressRequest");
        event.addProp("status", status);
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 播放成功
     */
    public void reportPlaySuceess(String duration,String isVip) {
        Event event = new Event("playSuccess");
        event.addProp("duration", duration);
        // The isVip argument is sent under the Type key, not under a key of its own name.
        event.addProp("Type", isVip);
        addEventCommonParams(event);
        reportEvent(event);
    }

    /**
     * 取播放地址接口防盗链错误
     */
    public void reportPlayadressAntiTheftChain(String status,String message) {
        Event event = new Event("playadressAntiTheftChain");
        event.addProp("status", status);
        event.addProp("message", message);
        addEventCommonParams(event);
        reportEvent(event);
    }
    /**
     * 权益请求事件
     */
    public void reportAuthorityRequest(String status,String message) {
        Event event = new Event("authorityRequest");
        event.addProp("status", status);
        event.addProp("message", message);
        addEventCommonParams(event);
        reportEvent(event);
    }
    /**
     * 回顾直播切换按钮事件
     */
    public void reportReviewLiveSwitch(String status) {
        Event event = new Event("reviewLiveSwitch");
        event.addProp("status", status);
        addEventCommonParams(event);
        reportEvent(event);
    }
}
