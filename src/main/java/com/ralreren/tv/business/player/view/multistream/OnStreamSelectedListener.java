package com.ralreren.tv.business.player.view.multistream;

import com.ralreren.tv.business.hall.model.LiveInfo;

/**
 * Callback for when a live stream item is clicked.
 */
public interface OnStreamSelectedListener {

    /**
     * @param liveInfo the select item.
     * @param position the select position.
     */
    void selectLiveStream(LiveInfo liveInfo, int position);
}
