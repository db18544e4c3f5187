/*
 * Holds one content item as a plain serializable bean. It covers news, schedule, VIP, jump-link
 * and picture data, plus nested beans for tags, sized pictures, extension data and the play
 * platform. Fields are read and written only through getters and setters. The only derived results
 * are isResImage, which checks resMoreItemId against -1, and isVipPay, which checks isPay against
 * 1. The class does no parsing, checking or comparison of its string values; it only stores them.
 */
package com.ralreren.tv.business.member.model;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.ralreren.tv.base.ImageUrl;

import java.io.Serializable;
import java.util.List;

@Keep
public class MemberItemModel implements Serializable {

    /**
     * This is a primitive, so it reads 0 until set. It is separate from newsType, which carries
     * the same comment; each field has its own getter and setter.
     */
    private long type;//资讯类型
    private String url;//网页地址
    private long bid;
    private String position;//当前位置
    private String tag;
    private String name;//名称

    /**
     * Held as a raw string; nothing in this class parses it into a date.
     */
    private String startTime;   //赛程开始时间（用来展示日期）
    private String endTime;     //赛程结束时间
    /**
     * Kept apart from startTime so one value can be shown and the other compared. This class does
     * neither; it only stores both strings.
     */
    private String competitionStartTime;    //赛事开始时间（用来做比较）
    private String remark;  //备注

    private String commentId; //评论id
    /**
     * Holds whatever list is set; stays null if it is never assigned.
     */
    private List<TagsBean> tags;

    /**
     * The field initializer runs in the default constructor, so a new object starts at -1 and
     * isResImage returns false until another id is set.
     */
    private int resMoreItemId = -1;//资源推荐位 id，-1 表示不是资源推荐位

    private ExtendJsonBean extendJson;

    /**
     * 赛程
     */
    private int isVs;   //是否为vs
    private String competitor1; //对战队伍一
    private String competitor2; //对战队伍二
    private String cityLevel;   //城市限制级别
    private String cityWhiteList;   //限制城市列表

    private int playCount;  // 播放次数

    /**
     * PlayPlatformBean has no fields, so this value carries no data beyond being null or non-null.
     */
    private PlayPlatformBean playPlatform;//播控平台

    private String androidUrl;//android跳转url

    private int memberType;
    private String shorDesc;
    private String content;

    private long priority;
    private long id;
    /**
     * Separate from the String field position; getPosotion and setPosotion read and write only
     * this long.
     */
    private long posotion;

    private String skipPage;
    private long skipType;

    private String indexBigPic;
    private String indexMediumPic;
    private String indexThumbnail;

    private long newsType;//资讯类型
    /**
     * createTime, duration, desc and imageUrl have getters but no setters here. After construction
     * they change only by means outside these accessors, such as reflection-based deserialization.
     */
    private String createTime;
    private String duration;
    /**
     * isVipPay tests this for exactly 1. For example, 1 gives true, while 0, 2 or -1 give false.
     * It has a getter but no setter.
     */
    private long isPay; //1 为vip付费
    private String desc;
    private ImageUrl imageUrl;
    private long recommend;
    private long vid;

    private String tabName;//莱豆商品tabName

    private String tvPic;
    private String subTitle;
    private String title;
    private String iosUrl;
    /**
     * The nested bean has its own padPic, pic1, pic2, mobilePic and tvPic. These are independent
     * of the same-named top-level fields, and setting one never updates the other.
     */
    private PicListBean picList;
    private String skipUrl;

    private String padPic;
    private String pic1;
    private String tagUrl;
    private String showTag;
    private String pushflag;
    private long ctime;
    private long mtime;
    private String pic2;

    private String mobilePic;
    private long resourceId;


    public int getMemberType() {
        return memberType;
    }

    public void setMemberType(int memberType) {
        this.memberType = memberType;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


    public String getAndroidUrl() {
        return androidUrl;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    public String getCompetitor1() {
        return competitor1;
    }

    public void setCompetitor1(String competitor1) {
        this.competitor1 = competitor1;
    }

    public String getCompetitor2() {
        return competitor2;
    }

    public void setCompetitor2(String competitor2) {
        this.competitor2 = competitor2;
    }

    public String getCityLevel() {
        return cityLevel;
    }

    public void setCityLevel(String cityLevel) {
        this.cityLevel = cityLevel;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIndexMediumPic() {
        return indexMediumPic;
    }

    public void setIndexMediumPic(String indexMediumPic) {
        this.indexMediumPic = indexMediumPic;
    }

    public String getMobilePic() {
        return mobilePic;
    }

    public void setMobilePic(String mobilePic) {
        this.mobilePic = mobilePic;
    }

    public String getIndexBigPic() {
        return indexBigPic;
    }

    public void setIndexBigPic(String indexBigPic) {
        this.indexBigPic = indexBigPic;
    }

    public String getIndexThumbnail() {
        return indexThumbnail;
    }

    public void setIndexThumbnail(String indexThumbnail) {
        this.indexThumbnail = indexThumbnail;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getPic1() {
        return pic1;
    }

    public void setPic1(String pic1) {
        this.pic1 = pic1;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPriority() {
        return priority;
    }

    public void setPriority(long priority) {
        this.priority = priority;
    }

    public int getIsVs() {
        return isVs;
    }

    public void setIsVs(int isVs) {
        this.isVs = isVs;
    }

    public PlayPlatformBean getPlayPlatform() {
        return playPlatform;
    }

    public void setPlayPlatform(PlayPlatformBean playPlatform) {
        this.playPlatform = playPlatform;
    }

    public String getPadPic() {
        return padPic;
    }

    public void setPadPic(String padPic) {
        this.padPic = padPic;
    }

    public long getBid() {
        return bid;
    }

    public void setBid(long bid) {
        this.bid = bid;
    }

    public ExtendJsonBean getExtendJson() {
        return extendJson;
    }

    public void setExtendJson(ExtendJsonBean extendJson) {
        this.extendJson = extendJson;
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

    public String getTvPic() {
        return tvPic;
    }

    public void setTvPic(String tvPic) {
        this.tvPic = tvPic;
    }

    public long getMtime() {
        return mtime;
    }

    public void setMtime(long mtime) {
        this.mtime = mtime;
    }

    public String getSkipPage() {
        return skipPage;
    }

    public void setSkipPage(String skipPage) {
        this.skipPage = skipPage;
    }

    public long getSkipType() {
        return skipType;
    }

    public void setSkipType(long skipType) {
        this.skipType = skipType;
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

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShorDesc() {
        return shorDesc;
    }

    public void setShorDesc(String shorDesc) {
        this.shorDesc = shorDesc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCompetitionStartTime() {
        return competitionStartTime;
    }

    public void setCompetitionStartTime(String competitionStartTime) {
        this.competitionStartTime = competitionStartTime;
    }

    public String getCityWhiteList() {
        return cityWhiteList;
    }

    public void setCityWhiteList(String cityWhiteList) {
        this.cityWhiteList = cityWhiteList;
    }

    public String getTagUrl() {
        return tagUrl;
    }

    public void setTagUrl(String tagUrl) {
        this.tagUrl = tagUrl;
    }

    /**
     * A plain id and name pair, stored as elements of the tags list.
     */
    public static class TagsBean implements Serializable {
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public String getIosUrl() {
        return iosUrl;
    }

    public void setIosUrl(String iosUrl) {
        this.iosUrl = iosUrl;
    }

    public String getSkipUrl() {
        return skipUrl;
    }

    public void setSkipUrl(String skipUrl) {
        this.skipUrl = skipUrl;
    }

    public PicListBean getPicList() {
        return picList;
    }

    public void setPicList(PicListBean picList) {
        this.picList = picList;
    }

    /**
     * Groups picture strings keyed by size. Besides the named pictures, it holds one entry per
     * fixed dimension key.
     */
    public static class PicListBean implements Serializable {

        private String padPic;

        private String pic1;

        /**
         * In Java, the order of declarations does not matter, so this getter can appear before the
         * pic2 field it returns.
         */
        public String getPic2() {
            return pic2;
        }

        public void setPic2(String pic2) {
            this.pic2 = pic2;
        }

        private String pic2;
        private String mobilePic;
        private String tvPic;

        public String getPic1() {
            return pic1;
        }

        public void setPic1(String pic1) {
            this.pic1 = pic1;
        }

        @SerializedName("400x300")
        private String value400x300;
        @SerializedName("400x225")
        private String value400x225;
        @SerializedName("400x250")
        private String value400x250;
        @SerializedName("960x540")
        private String value960x540;
        @SerializedName("1440x810")
        private String value1440x810;

        public String getValue400x250() {
            return value400x250;
        }

        public void setValue400x250(String value400x250) {
            this.value400x250 = value400x250;
        }

        public String getValue400x225() {
            return value400x225;
        }

        public void setValue400x225(String value400x225) {
            this.value400x225 = value400x225;
        }

        public String getValue960x540() {
            return value960x540;
        }

        public void setValue960x540(String value960x540) {
            this.value960x540 = value960x540;
        }

        public String getTvPic() {
            return tvPic;
        }

        public void setTvPic(String tvPic) {
            this.tvPic = tvPic;
        }

        public String getValue400x300() {
            return value400x300;
        }

        public void setValue400x300(String value400x300) {
            this.value400x300 = value400x300;
        }

        public String getPadPic() {
            return padPic;
        }

        public void setPadPic(String padPic) {
            this.padPic = padPic;
        }

        public String getMobilePic() {
            return mobilePic;
        }

        public void setMobilePic(String mobilePic) {
            this.mobilePic = mobilePic;
        }

        public String getValue1440x810() {
            return value1440x810;
        }

        public void setValue1440x810(String value1440x810) {
            this.value1440x810 = value1440x810;
        }

    }

    /**
     * Carries four string values plus a nested picture bean. Each member is null until it is set
     * or bound.
     */
    public static class ExtendJsonBean implements Serializable {

        private String extendCid;
        private String extendRange;
        private String extendPage;
        private String extendPid;
        private ExtendPicAllBean extendPicAll;

        public String getExtendCid() {
            return extendCid;
        }

        public void setExtendCid(String extendCid) {
            this.extendCid = extendCid;
        }

        public String getExtendRange() {
            return extendRange;
        }

        public void setExtendRange(String extendRange) {
            this.extendRange = extendRange;
        }

        public String getExtendPage() {
            return extendPage;
        }

        public void setExtendPage(String extendPage) {
            this.extendPage = extendPage;
        }

        public String getExtendPid() {
            return extendPid;
        }

        public void setExtendPid(String extendPid) {
            this.extendPid = extendPid;
        }

        public ExtendPicAllBean getExtendPicAll() {
            return extendPicAll;
        }

        public void setExtendPicAll(ExtendPicAllBean extendPicAll) {
            this.extendPicAll = extendPicAll;
        }

        /**
         * Holds a single picture string. Like the other nested beans, it implements Serializable
         * so it can be written out together with its parent through Java serialization.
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
     * Has no fields or methods, so an instance records nothing beyond its own existence.
     */
    public static class PlayPlatformBean implements Serializable {
    }

    public long getPosotion() {
        return posotion;
    }

    public void setPosotion(long posotion) {
        this.posotion = posotion;
    }

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    /**
     * True for any id other than -1, including 0. For example, setResMoreItemId(0) makes this
     * return true, and setResMoreItemId(-1) makes it false again.
     */
    public boolean isResImage() {
        return resMoreItemId != -1;
    }

    /**
     * The only way in this class to change the -1 default; passing -1 marks the item as not a
     * resource slot again.
     */
    public void setResMoreItemId(int resMoreItemId) {
        this.resMoreItemId = resMoreItemId;
    }

    public int getResMoreItemId() {
        return resMoreItemId;
    }

    public String getName(){
        return name;
    }

    public void setName(String name){
        this.name = name;
    }

    public long getNewsType() { return newsType; }

    /**
     * Compares the long isPay to the int literal 1 after widening, so only the value 1 counts as
     * paid.
     */
    public boolean isVipPay(){
        return isPay == 1;
    }

    public void setNewsType(long newsType) {
        this.newsType = newsType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDuration() {
        return duration;
    }

    public long getIsPay() {
        return isPay;
    }

    public String getDesc() {
        return desc;
    }

    public ImageUrl getImageUrl() {
        return imageUrl;
    }

    public long getRecommend() {
        return recommend;
    }

    public void setRecommend(long recommend) {
        this.recommend = recommend;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
    }
    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this object. Returns null if no list was ever set.
     */
    public List<TagsBean> getTags() {
        return tags;
    }

    /**
     * Stores the given reference directly; later changes to that list by the caller are seen
     * through getTags.
     */
    public void setTags(List<TagsBean> tags) {
        this.tags = tags;
    }
}
