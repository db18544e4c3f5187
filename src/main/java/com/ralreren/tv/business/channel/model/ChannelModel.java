/*
 * Holds one channel and its tabs: subItems keeps one SubModel per tab in the order given, so tab i
 * is element i. Each field has a getter and a setter except isTeamData and isPlayerData, which are
 * public and are read or written directly. The getters return stored references, so a list taken
 * from getSubItems is this model's own list and edits to it change the model.
 */
package com.ralreren.tv.business.channel.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 频道, with its sub channels (the tabs of a channel page).
 */
public class ChannelModel implements Serializable {
    private long resourceId;        // 频道id
    private String name;            // 频道名称
    private String imageUrl;        // 频道图标
    private int resourceType;       // 资源类型
    /**
     * An int, not a boolean: only 1 is named as allowing entry, so a check against 1 and a check
     * for nonzero give different answers for any other value.
     */
    private int isAuthority;        // 1: 可以进入频道页
    /**
     * Its getter keeps the is prefix (isEnterTeamPage) while the setter drops it
     * (setEnterTeamPage).
     */
    private boolean isEnterTeamPage; // 积分榜是否可以进入球队页
    /**
     * Public with no getter or setter, like isPlayerData, and 0 until set.
     */
    public int isTeamData;          // 是否有球队数据
    public int isPlayerData;        // 是否有球员数据
    private ArrayList<SubModel> subItems; // 子频道

    public long getResourceId() {
        return resourceId;
    }

    public void setResourceId(long resourceId) {
        this.resourceId = resourceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public int getIsAuthority() {
        return isAuthority;
    }

    public void setIsAuthority(int isAuthority) {
        this.isAuthority = isAuthority;
    }

    public boolean isEnterTeamPage() {
        return isEnterTeamPage;
    }

    public void setEnterTeamPage(boolean enterTeamPage) {
        isEnterTeamPage = enterTeamPage;
    }

    public ArrayList<SubModel> getSubItems() {
        return subItems;
    }

    public void setSubItems(ArrayList<SubModel> subItems) {
        this.subItems = subItems;
    }

    /**
     * 子频道: one tab of a channel page.
     */
    public static class SubModel implements Serializable {
        private long resourceId;     // 子频道id
        private String name;         // 子频道名称
        private int resourceType;    // 资源类型, 2: 数据, 6: 赛程
        private int scheduleType;    // 赛程类型
        /**
         * 0 until setNextFocusDownId is called; as a non-transient field it is still written when
         * a SubModel is serialized.
         */
        private int nextFocusDownId; // 标签向下的焦点, not from the server

        /**
         * Needed beside the two-argument constructor: once that one exists Java adds no default,
         * so new SubModel() would not compile without this.
         */
        public SubModel() {
        }

        /**
         * Sets only id and name; resourceType, scheduleType and nextFocusDownId stay 0.
         */
        public SubModel(long resourceId, String name) {
            this.resourceId = resourceId;
            this.name = name;
        }

        public long getResourceId() {
            return resourceId;
        }

        public void setResourceId(long resourceId) {
            this.resourceId = resourceId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getResourceType() {
            return resourceType;
        }

        public void setResourceType(int resourceType) {
            this.resourceType = resourceType;
        }

        public int getScheduleType() {
            return scheduleType;
        }

        public void setScheduleType(int scheduleType) {
            this.scheduleType = scheduleType;
        }

        public int getNextFocusDownId() {
            return nextFocusDownId;
        }

        public void setNextFocusDownId(int nextFocusDownId) {
            this.nextFocusDownId = nextFocusDownId;
        }
    }
}
