package com.ralreren.tv.business.member.model;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * A tab of the member live or program page: its name and the resource id whose content it lists.
 */
@Keep
public class MemberSubModel implements Serializable {

    private String name;
    /**
     * This is the id whose content the tab lists; it is zero when absent, as a long field defaults
     * to 0.
     */
    private long resourceId;

    public String getName() {
        return name;
    }

    public long getResourceId() {
        return resourceId;
    }
}
