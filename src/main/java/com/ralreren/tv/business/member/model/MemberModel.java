package com.ralreren.tv.business.member.model;

import android.support.annotation.Keep;

import java.util.List;

/**
 * The member page's root block: a block (with its own content) that also carries the sub-blocks
 * that the page lays out one by one.
 */
@Keep
public class MemberModel extends MemberBlockModel {

    /**
     * There is no setter, so this is null when absent; check it before laying out the sub-blocks.
     */
    private List<MemberBlockModel> subBlocks;

    public List<MemberBlockModel> getSubBlocks() {
        return subBlocks;
    }
}
