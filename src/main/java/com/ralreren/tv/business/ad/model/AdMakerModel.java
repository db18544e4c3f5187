package com.ralreren.tv.business.ad.model;

import java.io.Serializable;

/**
 * Reply of the ad joint server: muri is the play URL of all ads joined into one stream, aht the
 * real durations of the joined ads in seconds and ahs their states (above 0: joined), each a
 * comma separated list in the order of the request.
 */
public class AdMakerModel implements Serializable {
    private String muri;
    /**
     * For two ads, aht "15,30" means they run 15 s and 30 s, and ahs "1,0" means only the first
     * was joined; the positions match the request order.
     */
    private String aht;
    private String ahs;

    public String getMuri() {
        return muri;
    }

    public void setMuri(String muri) {
        this.muri = muri;
    }

    public String getAht() {
        return aht;
    }

    public void setAht(String aht) {
        this.aht = aht;
    }

    public String getAhs() {
        return ahs;
    }

    public void setAhs(String ahs) {
        this.ahs = ahs;
    }

    @Override
    public String toString() {
        return "AdMakerModel{" +
                "muri='" + muri + '\'' +
                ", aht='" + aht + '\'' +
                ", ahs='" + ahs + '\'' +
                '}';
    }
}
