/*
 * Callback for a click on a cup flip board view, passing the clicked view and its child model.
 */
package com.ralreren.tv.business.channel.listener;

import com.ralreren.tv.business.channel.model.CupRecommendModel;
import com.ralreren.tv.business.channel.view.CupFlipBoardView;

public interface OnFlipClickListener {
    void onFlipClick(CupFlipBoardView v, CupRecommendModel.ChildModel childModel);
}
