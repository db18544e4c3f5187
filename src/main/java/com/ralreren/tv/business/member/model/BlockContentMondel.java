/*
 * Holds one content entry as a plain bean of strings, numbers and nested beans, with a getter and
 * setter for each field and no logic of its own. Its JSON keys match the field names, except
 * inside PicListBean, where Gson annotations name the keys. Every type here is Serializable, so a
 * whole entry and its nested beans can go through Java serialization together. The nested
 * PicListBean, ExtendJsonBean (with its ExtendPicAllBean) and ShowTagListBean are held by
 * reference, so reading or changing them through the getters acts on the objects the entry itself
 * holds.
 */
package com.ralreren.tv.business.member.model;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class BlockContentMondel implements Serializable {

    private int bid;
    /**
     * competitionStartTime, startTime and endTime are kept as raw strings; nothing in this class
     * parses them or checks their format.
     */
    private String competitionStartTime;
    private String competitor1;
    private String competitor2;
    /**
     * indexBigPic, pic1, pic2, mobilePic, padPic and tvPic here are separate from the like-named
     * fields inside PicListBean, so setting one never changes the other.
     */
    private String indexBigPic;
    private String pic1;
    private String pic2;
    /**
     * priority, type, id, isVs, skipType and bid are primitives, so a missing JSON key leaves them
     * at 0, and a 0 cannot be told apart from an absent value.
     */
    private int priority;
    private String pushflag;
    private String content;
    private String position;
    private String remark;
    private String title;
    private String tag;
    private String skipPage;
    /**
     * cityWhiteList is one string, not a list; nothing here splits it into entries.
     */
    private String cityWhiteList;
    /**
     * Unlike the string times, ctime and mtime are longs, and they also stay 0 when unset.
     */
    private long ctime;
    private String cityLevel;
    private long mtime;
    /**
     * picList stays null when the JSON has no such object, so callers must check it before reading
     * any size field from it.
     */
    private PicListBean picList;
    private String tagUrl;
    private String shorDesc;
    private String androidUrl;
    private String skipUrl;
    private String subTitle;
    private String url;
    private String iosUrl;
    private String padPic;
    private int type;
    private int id;
    private int isVs;
    private String startTime;
    private int skipType;
    private String indexMediumPic;
    private String mobilePic;
    private String indexThumbnail;
    /**
     * extendJson is read as a nested object, so its JSON value must be an object; with Gson, a
     * quoted string in that place makes parsing fail instead of filling the bean.
     */
    private ExtendJsonBean extendJson;
    private String tvPic;
    private String endTime;
    private String showTag;
    /**
     * showTagList is a separate nested bean from the showTag string; the two are set
     * independently.
     */
    private ShowTagListBean showTagList;

    /**
     * Returns the held instance itself, so edits made through it also change this entry.
     */
    public PicListBean getPicList() {
        return picList;
    }

    public void setPicList(PicListBean picList) {
        this.picList = picList;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    public String getCityLevel() {
        return cityLevel;
    }

    public void setCityLevel(String cityLevel) {
        this.cityLevel = cityLevel;
    }

    public int getIsVs() {
        return isVs;
    }

    public void setIsVs(int isVs) {
        this.isVs = isVs;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShowTag() {
        return showTag;
    }

    public void setShowTag(String showTag) {
        this.showTag = showTag;
    }

    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getCityWhiteList() {
        return cityWhiteList;
    }

    public void setCityWhiteList(String cityWhiteList) {
        this.cityWhiteList = cityWhiteList;
    }

    public String getMobilePic() {
        return mobilePic;
    }

    public void setMobilePic(String mobilePic) {
        this.mobilePic = mobilePic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndexMediumPic() {
        return indexMediumPic;
    }

    public void setIndexMediumPic(String indexMediumPic) {
        this.indexMediumPic = indexMediumPic;
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public String getIndexThumbnail() {
        return indexThumbnail;
    }

    public void setIndexThumbnail(String indexThumbnail) {
        this.indexThumbnail = indexThumbnail;
    }

    public ExtendJsonBean getExtendJson() {
        return extendJson;
    }

    public void setExtendJson(ExtendJsonBean extendJson) {
        this.extendJson = extendJson;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getIndexBigPic() {
        return indexBigPic;
    }

    public void setIndexBigPic(String indexBigPic) {
        this.indexBigPic = indexBigPic;
    }

    public long getMtime() {
        return mtime;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShorDesc() {
        return shorDesc;
    }

    public void setShorDesc(String shorDesc) {
        this.shorDesc = shorDesc;
    }

    public String getSkipPage() {
        return skipPage;
    }

    public void setSkipPage(String skipPage) {
        this.skipPage = skipPage;
    }

    public String getCompetitionStartTime() {
        return competitionStartTime;
    }

    public void setCompetitionStartTime(String competitionStartTime) {
        this.competitionStartTime = competitionStartTime;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getCompetitor2() {
        return competitor2;
    }

    public void setCompetitor2(String competitor2) {
        this.competitor2 = competitor2;
    }

    public String getCompetitor1() {
        return competitor1;
    }

    public void setCompetitor1(String competitor1) {
        this.competitor1 = competitor1;
    }

    public String getPadPic() {
        return padPic;
    }

    public void setPadPic(String padPic) {
        this.padPic = padPic;
    }

    public String getTvPic() {
        return tvPic;
    }

    public void setTvPic(String tvPic) {
        this.tvPic = tvPic;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ShowTagListBean getShowTagList() {
        return showTagList;
    }

    public void setShowTagList(ShowTagListBean showTagList) {
        this.showTagList = showTagList;
    }

    public int getBid() {
        return bid;
    }

    public void setBid(int bid) {
        this.bid = bid;
    }

    /**
     * ShowTagListBean declares no fields, so deserializing into it keeps none of the keys in the
     * JSON object; only whether the value is null survives.
     */
    public static class ShowTagListBean implements Serializable {
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public int getSkipType() {
        return skipType;
    }

    public void setSkipType(int skipType) {
        this.skipType = skipType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPushflag() {
        return pushflag;
    }

    public void setPushflag(String pushflag) {
        this.pushflag = pushflag;
    }

    /**
     * Groups extension values: four are strings, and extendPicAll nests one more bean. For
     * example, reaching pic169 takes getExtendJson().getExtendPicAll().getPic169(), with a null
     * check at each of the first two steps.
     */
    public static class ExtendJsonBean implements Serializable {

        private String extendCid;
        private String extendRange;
        private String extendPid;
        private String extendPage;
        private ExtendPicAllBean extendPicAll;

        public String getExtendCid() {
            return extendCid;
        }

        public void setExtendCid(String extendCid) {
            this.extendCid = extendCid;
        }

        public ExtendPicAllBean getExtendPicAll() {
            return extendPicAll;
        }

        public void setExtendPicAll(ExtendPicAllBean extendPicAll) {
            this.extendPicAll = extendPicAll;
        }

        public String getExtendRange() {
            return extendRange;
        }

        public void setExtendRange(String extendRange) {
            this.extendRange = extendRange;
        }

        public String getExtendPid() {
            return extendPid;
        }

        public void setExtendPid(String extendPid) {
            this.extendPid = extendPid;
        }

        public String getExtendPage() {
            return extendPage;
        }

        public void setExtendPage(String extendPage) {
            this.extendPage = extendPage;
        }

        /**
         * It is Serializable like its parents because Java serialization of an entry walks into
         * extendJson and then extendPicAll; a non-serializable object at any level would make the
         * whole write fail.
         */
        public static class ExtendPicAllBean implements Serializable {

            private String pic169;

            public String getPic169() {
                return pic169;
            }

            public void setPic169(String pic169) {
                this.pic169 = pic169;
            }
        }
    }

    /**
     * Holds picture values under keys such as "400x225". Those keys start with digits, so they
     * cannot be Java field names and are mapped through annotations instead.
     */
    public static class PicListBean implements Serializable {

        /**
         * SerializedName binds the JSON key "400x225" to value400x225; the other four size fields
         * follow the same pattern, so key "960x540" feeds getValue960x540().
         */
        @com.google.gson.annotations.SerializedName(value = "400x225")
        private String value400x225;
        @com.google.gson.annotations.SerializedName(value = "400x250")
        private String value400x250;
        @com.google.gson.annotations.SerializedName(value = "400x300")
        private String value400x300;
        @com.google.gson.annotations.SerializedName(value = "1440x810")
        private String value1440x810;
        @com.google.gson.annotations.SerializedName(value = "960x540")
        private String value960x540;
        /**
         * pic1, mobilePic, tvPic, padPic and pic2 carry no annotation, so their JSON keys are the
         * field names themselves.
         */
        private String pic1;
        private String mobilePic;
        private String tvPic;
        private String padPic;

        public String getValue400x250() {
            return value400x250;
        }

        public void setValue400x250(String value400x250) {
            this.value400x250 = value400x250;
        }

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        public String getMobilePic() {
            return mobilePic;
        }

        public void setMobilePic(String mobilePic) {
            this.mobilePic = mobilePic;
        }

        public String getTvPic() {
            return tvPic;
        }

        public void setTvPic(String tvPic) {
            this.tvPic = tvPic;
        }

        public String getPadPic() {
            return padPic;
        }

        public void setPadPic(String padPic) {
            this.padPic = padPic;
        }

        public String getValue400x225() {
            return value400x225;
        }

        public void setValue400x225(String value400x225) {
            this.value400x225 = value400x225;
        }

        public String getValue1440x810() {
            return value1440x810;
        }

        public void setValue1440x810(String value1440x810) {
            this.value1440x810 = value1440x810;
        }

        public String getValue400x300() {
            return value400x300;
        }

        public void setValue400x300(String value400x300) {
            this.value400x300 = value400x300;
        }

        public String getValue960x540() {
            return value960x540;
        }

        public void setValue960x540(String value960x540) {
            this.value960x540 = value960x540;
        }

        /**
         * Returns the pic2 field declared at the bottom of this class.
         */
        public String getPic2() {
            return pic2;
        }

        public void setPic2(String pic2) {
            this.pic2 = pic2;
        }

        /**
         * pic2 is declared after the methods that use it; Java allows fields anywhere in a class
         * body, and reflection finds it like any other field.
         */
        private String pic2;
    }
}
