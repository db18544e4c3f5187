package com.ralreren.tv.business.member.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * The tabs of the member live and program pages.
 */
@Keep
public class MemberLiveModel implements Serializable {

    private List<MemberSubModel> items;

    public List<MemberSubModel> getItems() {
        return items;
    }
}
