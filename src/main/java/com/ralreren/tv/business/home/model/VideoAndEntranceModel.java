/*
 * Holds the home page's top area: one EpisodeModel for the live slot and a list of entrances. Each
 * EntrancesBean is plain data with a resource id and type, a title, an image, a show-title flag
 * and an H5 address. The class has only getters and setters.
 */
package com.ralreren.tv.business.home.model;

import com.ralreren.tv.business.hall.model.EpisodeModel;

import java.io.Serializable;
import java.util.List;

/**
 * 首页顶部: the live episode that plays in the small player, and the entrances beside it.
 */
public class VideoAndEntranceModel implements Serializable {
    /**
     * Being an EpisodeModel, the live slot offers the same helpers, such as ifNeedPay, isVs and
     * getVSScoreInfo.
     */
    private EpisodeModel live;
    private List<EntrancesBean> entrances;

    public EpisodeModel getLive() {
        return live;
    }

    public void setLive(EpisodeModel live) {
        this.live = live;
    }

    public List<EntrancesBean> getEntrances() {
        return entrances;
    }

    public void setEntrances(List<EntrancesBean> entrances) {
        this.entrances = entrances;
    }

    /**
     * 一个入口
     */
    public static class EntrancesBean implements Serializable {
        private long resourceId;     // 资源id
        private int resourceType;    // 资源类型
        private String title;        // 标题
        /**
         * A plain String here, unlike the ImageUrl objects that the episode and suggestion models
         * use.
         */
        private String imageUrl;     // 图片
        /**
         * A primitive boolean, so it reads false when it is never set.
         */
        private boolean showTitle;   // 是否显示标题
        private String h5Url;        // H5页面地址

        public long getResourceId() {
            return resourceId;
        }

        public void setResourceId(long resourceId) {
            this.resourceId = resourceId;
        }

        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public boolean isShowTitle() {
            return showTitle;
        }

        public void setShowTitle(boolean showTitle) {
            this.showTitle = showTitle;
        }

        public String getH5Url() {
            return h5Url;
        }

        public void setH5Url(String h5Url) {
            this.h5Url = h5Url;
        }
    }
}
