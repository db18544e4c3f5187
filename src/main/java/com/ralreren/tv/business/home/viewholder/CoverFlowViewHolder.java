/*
 * Binds a row that shows a RecommendView. The constructor looks the view up once, and setData
 * passes the model straight to it.
 */
package com.ralreren.tv.business.home.viewholder;

import android.view.View;

import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.home.model.RecommendModel;
import com.ralreren.tv.business.home.view.RecommendView;

public class CoverFlowViewHolder extends RalreRenViewHolder{

    private RecommendView mRecommendView;

    public CoverFlowViewHolder(View itemView) {
        super(itemView);
        init(itemView);
	}

    private void init(View itemView) {
        mRecommendView = (RecommendView) itemView.findViewById(R.id.recommend_view);
    }

    /**
     * Focus changes need no visual response in this row, so both focus overrides are empty.
     */
    @Override
    public void focusIn() {

    }

    @Override
    public void focusOut() {

    }

    public void setData(RecommendModel recommendModel) {
        mRecommendView.setViewData(recommendModel);
    }
}
