/*
 * Callback contract for a card view: show and hide it, react to focus changes, reset its state,
 * and take in episode updates.
 */
package com.ralreren.tv.business.player.listener;

import android.content.Context;
import android.view.View;

import com.ralreren.tv.business.hall.model.EpisodeModel;

public interface OnBaseCardViewListener {
    public void show();

    public void hide();

    public void setBackgroundLayout(Context context, View view, boolean hasFocus);

    public void resetViewState();

    public boolean isShowSelectItem();

    public View getmEventDataView();

    public void updateEpisodeInfo(EpisodeModel model);

}
