package com.ralreren.tv.business.home.model;

import java.io.Serializable;

/**
 * Describes one recommended home-page item: its resource id and type, title, sort order, image,
 * corner-mark style, title visibility, start time and status. resourceId is the only field with a
 * setter; the others have only getters, so nothing in this class assigns them.
 */
public class RecommendModel implements Serializable {

    /**
     * 标的类型：资讯
     */
	public static final int VIDEO_TYPE = 6;
    /**
     * 标的类型：预告
     */
	public static final int EPISODE_TYPE = 5;
    /**
     * 标的类型：专题
     */
	public static final int TOPIC_TYPE = 2;


    /**
     * 角标样式
     */
	private int cornerMark;
    /**
     * 标的id
     */
	private long resourceId;
    /**
     * 标的类型
     */
	private int resourceType;
    /**
     *标的标题
     */
	private String title;
    /**
     * 排序序号
     */
	private int order;
    /**
     * 标的图片url
     */
	private String imageUrl;
    /**
     * 是否展示标题
     */
	private boolean showTitle;
    /**
     * 标的相应的开始时间
     */
	private String startTime;
    /**
     * 标的状态
     */
	private int status;

	public int getCornerMark() {
		return cornerMark;
	}

	public long getResourceId() {
		return resourceId;
	}

	public void setResourceId(long resourceId) {
		this.resourceId = resourceId;
	}

	/**
	 * HandClickUtil switches on this value, together with resourceId, to decide which screen a
	 * click opens.
	 */
	public int getResourceType() {
		return resourceType;
	}

	public String getTitle() {
		return title;
	}

	public int getOrder() {
		return order;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public boolean isShowTitle() {
		return showTitle;
	}

	public String getStartTime() {
		return startTime;
	}

	public int getStatus() {
		return status;
	}
}
