/*
 * Mutable record with one private field per stored value and a getter and setter for each; no
 * accessor checks, converts or copies anything, so what is set is exactly what is read back.
 */
package com.ralreren.tv.db.entity;

/**
 * A home-page suggestion kept in the database, so the home page can show it before the server
 * answers. One row per content id.
 */
public class SuggestModelDB {

    /**
     * Fields keep Java defaults until set: the longs and ints start at 0 and the strings at null,
     * so a reader must treat 0 or null as not yet filled in.
     */
    private long id;
    private long vid;
    private String name;
    private String imageUrl;
    /**
     * contentType, newsType, isPay and order are plain ints with no range or meaning enforced
     * here; any value, negative included, comes back unchanged.
     */
    private int contentType;
    private int newsType;
    private int isPay;
    private int order;
    /**
     * The underscored names carry over into the accessor names, getX_source and getX_backend.
     */
    private String x_source;
    private String x_backend;
    private long createTime;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getVid() {
        return vid;
    }

    public void setVid(long vid) {
        this.vid = vid;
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

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getNewsType() {
        return newsType;
    }

    public void setNewsType(int newsType) {
        this.newsType = newsType;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getX_source() {
        return x_source;
    }

    public void setX_source(String x_source) {
        this.x_source = x_source;
    }

    public String getX_backend() {
        return x_backend;
    }

    public void setX_backend(String x_backend) {
        this.x_backend = x_backend;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
