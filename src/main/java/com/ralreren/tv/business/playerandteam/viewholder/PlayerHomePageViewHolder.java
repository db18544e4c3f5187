package com.ralreren.tv.business.playerandteam.viewholder;

import android.view.View;

import com.ralreren.tv.base.RalreRenViewHolder;

/**
 * Description:球员主页
 */
public class PlayerHomePageViewHolder extends RalreRenViewHolder {

    /**
     * Construct view holder
     *
     * @param itemView inflated view for view holder
     */
    public PlayerHomePageViewHolder(View itemView) {
        // Holds only the base view; focusIn and focusOut do nothing.
        super(itemView);
    }

    @Override
    public void focusIn() {
    }

    @Override
    public void focusOut() {
    }
}
