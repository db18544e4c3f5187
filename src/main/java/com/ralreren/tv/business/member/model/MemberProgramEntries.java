package com.ralreren.tv.business.member.model;

import android.support.annotation.Keep;

import com.ralreren.tv.base.ImageUrl;

import java.io.Serializable;

/**
 * A card of the member program page. newsType tells what vid opens: 3 an episode, 1 a video,
 * 5 a topic, 11 an image gallery; isPay 1 marks VIP content.
 */
@Keep
public class MemberProgramEntries implements Serializable {

    /**
     * vid is read according to newsType, so the same number may name an episode, a video, a topic
     * or a gallery.
     */
    private long vid;
    private String name;
    private int newsType;
    private int isPay;
    private ImageUrl imageUrl;

    public long getVid() {
        return vid;
    }

    public String getName() {
        return name;
    }

    public int getNewsType() {
        return newsType;
    }

    /**
     * Any value other than 1, including a missing 0, reads as free.
     */
    public boolean isVipPay() {
        return isPay == 1;
    }

    public ImageUrl getImageUrl() {
        return imageUrl;
    }
}
