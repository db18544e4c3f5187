/*
 * Holds the member-page payload; the router passes only pageIndex, which stays -1 when the JSON
 * omits it, and never reads pageId.
 */
package com.ralreren.tv.business.burrow.model;

import java.io.Serializable;

public class MemberPageModel implements Serializable{
    private int pageIndex = -1;
    private long  pageId = -1;

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public long getPageId() {
        return pageId;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }
}
