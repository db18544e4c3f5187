/*
 * A view holder for a row of three entrance posters, view1 to view3, filled from a list of
 * entrances given at construction rather than from the model passed to bindData. A click maps the
 * poster's id to the matching list index, hands that entrance to HomeUtil.intentEntrance and
 * reports it. onDestory clears the list, views and activity, so the holder must not be bound or
 * clicked after it.
 */
package com.ralreren.tv.business.home.viewholder;

import android.view.View;

import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.tv.R;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.channel2.view.PosterView;
import com.ralreren.tv.business.home.eventReport.EventReportHome;
import com.ralreren.tv.business.home.model.VideoAndEntranceModel;
import com.ralreren.tv.business.home.utils.HomeUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeSuggestEntranceHolder extends BaseViewHolder {

	private MainActivity mainActivity;
	private List<VideoAndEntranceModel.EntrancesBean> entrances;

	/**
	 * The order view1, view2, view3 matches entrance indices 0, 1 and 2 in bindData.
	 */
	private List<PosterView> entranceViews = new ArrayList<PosterView>(3);

	public HomeSuggestEntranceHolder(View itemView,
			List<VideoAndEntranceModel.EntrancesBean> entrances, MainActivity mainActivity) {
		super(itemView);

		entranceViews.add((PosterView) itemView.findViewById(R.id.view1));
		entranceViews.add((PosterView) itemView.findViewById(R.id.view2));
		entranceViews.add((PosterView) itemView.findViewById(R.id.view3));

		this.mainActivity = mainActivity;
		this.entrances = entrances;
	}

	@Override
	public void bindData(Object model, int position, int number) {
		// At most three entries are shown. With two entries, view3 is never set and keeps its
		// earlier content.
		int count = entrances.size();
		if (count > 3) {
			count = 3;
		}
		for (int i = 0; i < count; i++) {
			VideoAndEntranceModel.EntrancesBean entrance = entrances.get(i);
			entranceViews.get(i).setData(entrance.getImageUrl(), entrance.getTitle(), entrance.isShowTitle());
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
	public void onItemClick(View v) {
		VideoAndEntranceModel.EntrancesBean entrance = null;
		// Each size check guards its index. With two entrances, clicking view3 leaves entrance
		// null and nothing happens.
		switch (v.getId()) {
		case R.id.view1:
			if (entrances.size() >= 1) {
				entrance = entrances.get(0);
			}
			break;
		case R.id.view2:
			if (entrances.size() >= 2) {
				entrance = entrances.get(1);
			}
			break;
		case R.id.view3:
			if (entrances.size() >= 3) {
				entrance = entrances.get(2);
			}
			break;
		}
		if (entrance != null) {
			HomeUtil.intentEntrance(mainActivity, entrance.getResourceType(),
					entrance.getResourceId(), entrance.getTitle(),
					entrance.getH5Url());
			EventReportHome.reportHomeClick(entrance);
		}
	}

	@Override
	public void onDestory() {
		entrances = null;
		entranceViews = null;
		mainActivity = null;
	}
 
	
}
