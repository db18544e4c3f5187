/*
 * Immutable description of the video or stream an ad request is for, built only through the nested
 * builder because the constructor is private. createReqParams reads the charge flag, the ty kind,
 * the ids or stream fields and the bit-rate level from it. Its toString is logged with each
 * request.
 */
package com.ralreren.tv.business.ad.model;

import android.text.TextUtils;

import java.io.Serializable;

public class AdVideoData implements Serializable {

    /**
     * createReqParams compares the int ty field with 0 and 1, matching the on-demand and live
     * kinds here; other kinds add no video or stream fields.
     */
    public final static String TY_VIDEO = "0"; //点播
    public final static String TY_LIVE = "1";//直播
    public final static String TY_LOOP = "2";//轮播
    public final static String TY_CACHE = "3";//缓存
    private String categoryId;
    private String pid;
    private String vid;
    private String mmsid;
    /**
     * Passed through unchanged as the vlen request parameter for on-demand requests.
     */
    private String vlen;
    private String streamId;
    private String streamName;
    private String streamURL;
    private String adBitRate;
    /**
     * Sent as isVIP, which is 1 when this is true.
     */
    private boolean isCharge;
    private int ty;

    private AdVideoData() {
    }

    public static AdVideoDataBuilder newAdVideoDataBuilder() {
        return new AdVideoDataBuilder();
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getPid() {
        return pid;
    }

    public String getVid() {
        return vid;
    }

    public String getMmsid() {
        return mmsid;
    }

    public String getVlen() {
        return vlen;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getStreamName() {
        return streamName;
    }

    public String getStreamURL() {
        return streamURL;
    }

    /**
     * Maps the quality label to a level for the codeRage request parameter. 1080P gives 5, and
     * each lower label gives one less, down to 1 for the smooth label. Null, empty or any other
     * label gives -1.
     */
    public int getAdBitRate() {
        if (!TextUtils.isEmpty(adBitRate)) {
            if (adBitRate.equals("1080P")) {
                return 5;
            } else if (adBitRate.equals("超清")) {
                return 4;
            } else if (adBitRate.equals("高清")) {
                return 3;
            } else if (adBitRate.equals("标清")) {
                return 2;
            } else if (adBitRate.equals("流畅")) {
                return 1;
            }
        }

        return -1;
    }

    public boolean isCharge() {
        return isCharge;
    }

    public int getTy() {
        return ty;
    }

    @Override
    public String toString() {
        return "AdVideoData{" +
                "categoryId='" + categoryId + '\'' +
                ", pid='" + pid + '\'' +
                ", vid='" + vid + '\'' +
                ", mmsid='" + mmsid + '\'' +
                ", vlen='" + vlen + '\'' +
                ", streamId='" + streamId + '\'' +
                ", streamName='" + streamName + '\'' +
                ", streamURL='" + streamURL + '\'' +
                ", adBitRate='" + adBitRate + '\'' +
                ", isCharge=" + isCharge +
                ", ty=" + ty +
                '}';
    }

    /**
     * Mutable collector for AdVideoData. Each setter returns the builder for chaining, and unset
     * fields stay null, false or 0, so ty defaults to the on-demand kind.
     */
    public static class AdVideoDataBuilder {
        private String categoryId;
        private String pid;
        private String vid;
        private String mmsid;
        private String vlen;
        private String streamId;
        private String streamName;
        private String streamURL;
        private String adBitRate;
        private boolean isCharge;
        private int ty;

        /**
         * Copies the current values into a new object, so the builder can be changed and built
         * again without affecting objects already built.
         */
        public AdVideoData build() {
            AdVideoData obj = new AdVideoData();
            obj.categoryId = categoryId;
            obj.pid = pid;
            obj.vid = vid;
            obj.mmsid = mmsid;
            obj.streamId = streamId;
            obj.streamName = streamName;
            obj.streamURL = streamURL;
            obj.vlen = vlen;
            obj.adBitRate = adBitRate;
            obj.isCharge = isCharge;
            obj.ty = ty;

            return obj;
        }

        public AdVideoDataBuilder categoryId(String value) {
            categoryId = value;
            return this;
        }

        public AdVideoDataBuilder pid(String value) {
            pid = value;
            return this;
        }

        public AdVideoDataBuilder vid(String value) {
            vid = value;
            return this;
        }

        public AdVideoDataBuilder mmsid(String value) {
            mmsid = value;
            return this;
        }

        public AdVideoDataBuilder vlen(String value) {
            vlen = value;
            return this;
        }

        public AdVideoDataBuilder streamId(String value) {
            streamId = value;
            return this;
        }

        public AdVideoDataBuilder streamName(String value) {
            streamName = value;
            return this;
        }

        public AdVideoDataBuilder streamURL(String value) {
            streamURL = value;
            return this;
        }

        public AdVideoDataBuilder adBitRate(String value) {
            adBitRate = value;
            return this;
        }

        public AdVideoDataBuilder isCharge(boolean value) {
            isCharge = value;
            return this;
        }

        public AdVideoDataBuilder ty(int value) {
            ty = value;
            return this;
        }
    }
}
