/*
 * Holds one page of member program cards, each a MemberProgramEntries.
 */
package com.ralreren.tv.business.member.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the member program list.
 */
@Keep
public class MemberProgramModel implements Serializable {

    /**
     * Stays null until filled, so callers check it first.
     */
    private List<MemberProgramEntries> entries;

    public List<MemberProgramEntries> getEntries() {
        return entries;
    }
}
