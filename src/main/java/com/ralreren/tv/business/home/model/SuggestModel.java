/*
 * Holds one page of home-page suggestions as a list of EntriesBean. Each bean is plain data for
 * one item: its ids, name, image, content and news types, pay flag, order and source tags. There
 * is no logic here beyond getters and setters.
 */
package com.ralreren.tv.business.home.model;

import com.ralreren.tv.base.ImageUrl;

import java.io.Serializable;
import java.util.List;

/**
 * 首页推荐: a page of suggested contents. Entries whose x_source is "TOP" are the fixed top ones.
 */
public class SuggestModel implements Serializable {
    /**
     * Stays null until set, so callers check it before looping.
     */
    private List<EntriesBean> entries;

    public List<EntriesBean> getEntries() {
        return entries;
    }

    public void setEntries(List<EntriesBean> entries) {
        this.entries = entries;
    }

    /**
     * 一条推荐
     */
    public static class EntriesBean implements Serializable {
        private long id;             // 内容id
        private long vid;            // 视频id
        private String name;         // 名称
        private ImageUrl imageUrl;   // 图片
        private int contentType;     // 内容类型
        private int newsType;        // 新闻类型
        /**
         * The int default 0 applies when the field is never set, which reads as free.
         */
        private int isPay;           // 1: 收费
        /**
         * Kept as sent. Nothing in this class sorts entries by it.
         */
        private int order;           // 顺序
        /**
         * May be null, so a check written as "TOP".equals(x_source) cannot throw where
         * x_source.equals("TOP") could.
         */
        private String x_source;     // 推荐来源, "TOP" for the fixed ones
        private String x_backend;    // 推荐后台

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

        public ImageUrl getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(ImageUrl imageUrl) {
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
    }
}
