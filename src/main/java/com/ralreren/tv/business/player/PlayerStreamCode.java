package com.ralreren.tv.business.player;

import java.io.Serializable;

public class PlayerStreamCode implements Serializable {

    /**
     * Only constants and no fields, so the Serializable marker carries no instance state. These
     * five strings name the stream quality levels.
     */
    public static final String STREAM_1080P = "1080P";
    public static final String STREAM_SUPER_HD = "超清";
    public static final String STREAM_HD = "高清";
    public static final String STREAM_STANDARD = "标清";
    public static final String STREAM_SMOOTH = "流畅";

}
