/*
 * A poster cell in the home suggestion grid that accepts either a SuggestModelDB or a
 * SuggestModel.EntriesBean as its model. Only the EntriesBean image URL passes through
 * HomeUtil.getPosterImageUrl. A click checks the same two types, opens the poster through
 * HomeUtil.intentPoster, and reports it with the recId and bucketId given at construction. A model
 * of any other type leaves the poster untouched and makes clicks do nothing.
 */
package com.ralreren.tv.business.home.viewholder;

import android.view.View;

import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel2.view.PosterView;
import com.ralreren.tv.business.home.eventReport.EventReportHome;
import com.ralreren.tv.business.home.model.SuggestModel;
import com.ralreren.tv.business.home.utils.HomeUtil;
import com.ralreren.tv.db.entity.SuggestModelDB;

public class HomeSuggestHolder extends BaseViewHolder<Object> {
	private String recId;
	private String bucketId;
	public HomeSuggestHolder(View itemView, String recId, String bucketId) {
		super(itemView);
		this.recId = recId;
		this.bucketId = bucketId;
		
	}

	@Override
	public void bindData(Object model, int position, int number) {
		if (model instanceof SuggestModelDB) {
			SuggestModelDB suggest = (SuggestModelDB) model;
			((PosterView) itemView).setData(suggest.getImageUrl(), suggest.getName());
		} else if (model instanceof SuggestModel.EntriesBean) {
			SuggestModel.EntriesBean entries = (SuggestModel.EntriesBean) model;
			((PosterView) itemView).setData(HomeUtil.getPosterImageUrl(entries.getImageUrl()), entries.getName());
		}
		// Cells whose number is 2, 5, 8 and so on send up-focus to the home tab. The rest use
		// NO_ID, which leaves the default focus search in place.
		if ((number - 2) % 3 == 0) {
			itemView.setNextFocusUpId(R.id.ralreren_tab_home);
		} else {
			itemView.setNextFocusUpId(View.NO_ID);
		}
	}

	@Override
	public float getScaleValue() {
		return 1.1f;
	}

	@Override
	public int getScaleSize() {
		return SCALE_SIZE;
	}

	@Override
	public boolean getScaleMode() {
		return false;
	}

	@Override
	public void onDestory() {
		
	}

	@Override
	public void onItemClick(View v) {
		if (getModel() instanceof SuggestModelDB) {
			SuggestModelDB suggest = (SuggestModelDB) getModel();
			HomeUtil.intentPoster(v.getContext(), suggest.getId(),
					suggest.getVid(), suggest.getName(),
					suggest.getContentType(), suggest.getNewsType());
			// Only one of the two model slots is filled; the other is null. The page is derived
			// from the adapter position.
			EventReportHome.reportSuggestClick(null, suggest, recId, bucketId, HomeUtil.getViewPage(getAdapterPosition()));
		} else if (getModel() instanceof SuggestModel.EntriesBean) {
			SuggestModel.EntriesBean entries = (SuggestModel.EntriesBean) getModel();
			HomeUtil.intentPoster(v.getContext(), entries.getId(),
					entries.getVid(), entries.getName(),
					entries.getContentType(), entries.getNewsType());
			EventReportHome.reportSuggestClick(entries, null, recId, bucketId, HomeUtil.getViewPage(getAdapterPosition()));
		}
	}
}
