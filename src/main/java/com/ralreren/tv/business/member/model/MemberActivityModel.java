/*
 * Wraps a list of MemberItemModel entries under items; getItems returns null until a list is set
 * or parsed.
 */
package com.ralreren.tv.business.member.model;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class MemberActivityModel implements Serializable{

    private List<MemberItemModel> items;

    public List<MemberItemModel> getItems() {
        return items;
    }

    public void setItems(List<MemberItemModel> items) {
        this.items = items;
    }

}
