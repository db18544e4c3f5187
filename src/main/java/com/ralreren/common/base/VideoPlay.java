/*
 * Tracks one playback as an event. Each player action method overwrites the label that getLabel
 * returns and passes its details to addProp under fixed keys such as prg, interval and bitStream.
 * The label therefore reflects only the last action called, while keys such as prg are passed
 * again with each call that uses them. Each instance gets a random id, and its heartbeat counter
 * grows for the life of the object.
 */
package com.ralreren.common.base;

import java.util.UUID;

public class VideoPlay extends Event {

    private PlayType type;
    private int heartCount;
    private String bitStream;
    private String url;
    private String id;
    private String eventLabel;

    /**
     * 一次播放在播放器内部的单位，唯一标识在内部生成
     *
     * @param name 传给父类的事件名
     */
    public VideoPlay(String name) {
        super(name);
        this.eventLabel = "";
        this.bitStream = "";
        this.url = "";
        this.id = "";
        // A random UUID with its four hyphens removed, leaving 32 hexadecimal characters.
        this.id = UUID.randomUUID().toString().replace("-", "");
    }

    public void setType(PlayType type) {
        // type must be non-null, since toString is called on it; this sends the enum constant
        // name, for example OnDemand, not its id.
        this.type = type;
        addProp("playType", this.type.toString());
    }

    public void setLiveId(String liveId) {
        addProp("liveId", liveId);
    }

    public void setStation(String stationId) {
        addProp("stationId", stationId);
    }

    public void setVideoId(String videoId) {
        addProp("videoId", videoId);
    }

    /**
     * 用户点击开始播放按钮或者从列表切换到播放器中
     */
    public void launch() {
        this.eventLabel = "lauch";
    }

    /**
     * 准备播放前的广告开始
     */
    public void startAD() {
        this.eventLabel = "start_ad";
    }

    /**
     * 用户点击暂停播放按钮
     *
     * @param pos 当前点播的位置，直播传-1
     */
    public void pause(int pos) {
        this.eventLabel = "pause";
        // The position is sent as text, so a live stream's -1 becomes "-1".
        addProp("prg", String.valueOf(pos));
    }

    /**
     * 用户点击播放按钮恢复播放
     *
     * @param pos 当前点播的位置，直播传-1
     */
    public void resume(int pos) {
        this.eventLabel = "resume";
        addProp("prg", String.valueOf(pos));
    }

    /**
     * 播放前的初始化播放，点播，直播均会传递此事件，直播中包括频道切换也会传递此事件
     */
    public void startInit() {
        this.eventLabel = "start_init";
    }

    /**
     * 用户点击取消播放，即点击返回，恢复到启动前的界面
     *
     * @param pos 当前点播的位置，直播传-1
     */
    public void cancel(int pos) {
        this.eventLabel = "cancel";
        addProp("prg", String.valueOf(pos));
    }

    /**
     * 网络连接正常时心跳
     *
     * @param pos      当前点播的位置，直播传-1
     * @param interval 心跳时间间隔，毫秒
     */
    public void sendHeartbeat(int pos, int interval) {
        this.eventLabel = "heartbeat";
        addProp("prg", String.valueOf(pos));
        addProp("interval", String.valueOf(interval));
        // Counts heartbeats on this object, so the first call sends heartCount "1" and the third
        // sends "3".
        ++heartCount;
        addProp("heartCount", String.valueOf(heartCount));
    }

    /**
     * 切换码流
     *
     * @param bitStream 码流的描述，高清，超清等
     */
    public void switchBitStream(String bitStream) {
        // A null bitStream leaves both the label and the stored stream unchanged.
        if (null != bitStream) {
            this.eventLabel = "switch_bitStream";
            setBitStream(bitStream);
        }
    }

    /**
     * 播放开始标志
     *
     * @param type 自动播放或者用户点击
     */
    public void startPlay(PlayStart type) {
        if (null != type) {
            this.eventLabel = "start_play";
            // Sends the constant name, for example Manual, rather than the id string.
            addProp("startType", type.toString());
        }
    }

    public void setBitStream(String bitStream) {
        // Null is ignored, and the previous value is kept; it starts as the empty string.
        if (null != bitStream) {
            this.bitStream = bitStream;
            addProp("bitStream", this.bitStream);
        }
    }

    public void setUrl(String url) {
        // A null url is ignored, so the earlier url or the empty string is kept.
        if (null != url) {
            this.url = url;
            addProp("url", this.url);
        }
    }

    public void setPayType(String payType) {
        addProp("payment", payType);
    }

    public String getLabel() {
        return this.eventLabel;
    }

    /**
     * 缓冲结束标志
     */
    public void endBuffer() {
        this.eventLabel = "endBuffer";
    }

    /**
     * 结束播放，表示成功播放完毕
     */
    public void finish() {
        this.eventLabel = "finish";
    }

    /**
     * 开始缓冲
     *
     * @param pos   点播位置，直播传-1
     * @param cause 引发缓冲的动作
     */
    public void beginBuffer(int pos, BufferCause cause) {
        this.eventLabel = "beginBuffer";
        addProp("prg", String.valueOf(pos));
        // Without a cause only the label and prg are set; with one, its id is sent, so Drag gives
        // "drag".
        if (cause != null) {
            addProp("cause", cause.getId());
        }
    }

    /**
     * 播放前的初始化播放结束，开始播放
     */
    public void endInit() {
        this.eventLabel = "end_init";
    }

    /**
     * 广告播放结束标志
     */
    public void endAD() {
        this.eventLabel = "end_ad";
    }

    public String getId() {
        return this.id;
    }

    /**
     * Each constant carries a short lowercase id that getId returns.
     */
    public enum PlayType {
        /**
         * 点播
         */
        OnDemand("demand"),
        /**
         * 直播
         */
        Live("live"),
        /**
         * 轮播点播
         */
        Carousels("carousels"),
        /**
         * 离线缓存点播
         */
        Cache("cache"),
        /**
         * 本地点播
         */
        Local("local");

        private String id;

        PlayType(String id) {
            this.id = id;
        }

        public String getId() {
            return this.id;
        }
    }

    public enum PlayStart {
        /**
         * 自动播放
         */
        Auto("auto"),
        /**
         * 手动播放
         */
        Manual("manual");

        private String id;

        PlayStart(String id) {
            this.id = id;
        }

        public String getId() {
            return this.id;
        }
    }

    /**
     * The ids from getId are what beginBuffer sends as the cause.
     */
    public enum BufferCause {
        /**
         * 滑动封套播放
         */
        BlockNormalPlay("blockNormalPlay"),
        /**
         * 初始化播放
         */
        InitPlay("initPlay"),
        /**
         * 拖动进度条
         */
        Drag("drag"),
        /**
         * 直播频道切换
         */
        SwitchStation("switchStation"),
        /**
         * 码流切换
         */
        SwitchBitStream("switchBitStream");

        private String id;

        BufferCause(String id) {
            this.id = id;
        }

        public String getId() {
            return this.id;
        }
    }

}
