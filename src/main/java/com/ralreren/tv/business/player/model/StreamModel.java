package com.ralreren.tv.business.player.model;

import java.io.Serializable;

/**
 * One stream (quality level) of a video: its display name, stream type key, code and pay flag.
 */
public class StreamModel implements Serializable {

    private String name;
    /**
     * This is the key for the stream, while name is only the label.
     */
    private String streamType;
    private int code;
    private int isPay;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStreamType() {
        return streamType;
    }

    public void setStreamType(String streamType) {
        this.streamType = streamType;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    /**
     * This returns the raw flag. Use isNeedCharge for the paid test so that values other than 1
     * stay free.
     */
    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    /**
     * A stream needs a charge when its pay flag is 1.
     */
    public boolean isNeedCharge() {
        return isPay == 1;
    }

}
