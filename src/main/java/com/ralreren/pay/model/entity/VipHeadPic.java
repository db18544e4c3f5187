/*
 * Serializable tree node: each block has a name, a list of VipMatchModel content items and a list
 * of child blocks of the same type, so the nesting depth is set by the data.
 */
package com.ralreren.pay.model.entity;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class VipHeadPic implements Serializable{
    private String name;
    private List<VipMatchModel> blockContent;
    /**
     * Either list may be null when never set.
     */
    private List<VipHeadPic> subBlocks;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<VipMatchModel> getBlockContent() {
        return blockContent;
    }

    public void setBlockContent(List<VipMatchModel> blockContent) {
        this.blockContent = blockContent;
    }

    public List<VipHeadPic> getSubBlocks() {
        return subBlocks;
    }

    public void setSubBlocks(List<VipHeadPic> subBlocks) {
        this.subBlocks = subBlocks;
    }

}
