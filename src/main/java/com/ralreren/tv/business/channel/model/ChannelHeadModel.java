/*
 * Holds one channel head entry, such as an ad, topic or picture, with a link, a title, per-device
 * picture URLs and a type code. Callers read getType() and compare it with the public type
 * constants to decide how to handle the entry. The optional nested Video carries a video id, and
 * the content string can be read back as a number through getContent().
 */
package com.ralreren.tv.business.channel.model;

import android.text.TextUtils;

import com.ralreren.common.util.NumberUtils;

import java.io.Serializable;

public class ChannelHeadModel implements Serializable {
    /**
     * Compared against getType(); the shown constants cover only some of the type codes listed
     * beside the type field.
     */
    public static final int VIDEO_TYPE = 1;
    public static final int LIVE_TYPE = 3;//直播的广告
    public static final int TOPIC_TYPE = 5;//二级页的专题
    public static final int PICTURE_TYPE = 11;//赛程表左部图片

    /**
     * Has a getter but no setter here, so a value other than 0 must come from outside these
     * setters.
     */
    private int cornerMark;//角标类型0：不显示，1：Hot，2：New

    public int getCornerMark() {
        return cornerMark;
    }
    private String url;
    private String title;
    private String pushflag;// 0浏览器打开 1直接跳
    private long id;
    private String subTitle;
    private int type;// 1：值视频
    // 2：值专辑
    // 3：值直播
    // 4：值乐卡
    // 5：值专题
    // 6：值专栏
    // 7支付连接11：图片
    private String mobilePic;
    private String tvPic;
    private String padPic;
    private long videoId;// 只有type = 1的时候才会带视频的id
    private String content;
    private Video video;

    public void setContent(String content) {
        this.content = content;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setPushflag(String pushflag) {
        this.pushflag = pushflag;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Takes an int that is widened into the long field, so this setter cannot store a value
     * outside int range.
     */
    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setTvPic(String tvPic) {
        this.tvPic = tvPic;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPadPic(String padPic) {
        this.padPic = padPic;
    }

    public void setMobilePic(String mobilePic) {
        this.mobilePic = mobilePic;
    }

    public void setVideo(Video video) {
        this.video = video;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Returns content as a long; null or empty text returns 0 without parsing, and both the 0L
     * default passed to NumberUtils and the caught NumberFormatException also lead to 0, so "123"
     * gives 123 and "abc" gives 0.
     */
    public long getContent() {
        if (!TextUtils.isEmpty(content)) {
            try {
                return NumberUtils.parseLong(content, 0L);
            } catch (NumberFormatException e) {
            }
        }
        return 0;
    }

    public long getId() {
        return id;
    }

    public String getPushflag() {
        return pushflag;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public long getVideoId() {
        return videoId;
    }

    public String getTvPic() {
        return tvPic;
    }

    public int getType() {
        return type;
    }

    public String getPadPic() {
        return padPic;
    }

    public String getMobilePic() {
        return mobilePic;
    }

    public Video getVideo() {
        return video;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Nested holder carrying only a video id, reached through getVideo(); it stays null until
     * setVideo is called.
     */
    public static class Video implements Serializable {
        private long id;

        public void setId(long id) {
            this.id = id;
        }

        public long getId() {
            return id;
        }
    }
}
