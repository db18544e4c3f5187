/*
 * A placeholder video cell that shows the player loading background with no title and always sends
 * up-focus to the home tab. Its scale value and scale size are zero, unlike the 1.1f value the
 * other home holders return. A click only acts when the hosting fragment is a HomeFragmentSuggest,
 * which is asked to switch to full screen.
 */
package com.ralreren.tv.business.home.viewholder;

import android.view.View;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.recyclerview.holder.BaseViewHolder;
import com.ralreren.tv.R;
import com.ralreren.tv.business.channel2.view.PosterView;
import com.ralreren.tv.business.home.HomeFragmentSuggest;

public class HomeSuggestVideoHolder extends BaseViewHolder {

	public HomeSuggestVideoHolder(View item, BaseFragment fragment) {
		super(item, fragment);
	}

	@Override
	public void bindData(Object model, int position, int number) {
		itemView.setNextFocusUpId(R.id.ralreren_tab_home);
		((PosterView) itemView).setData(R.drawable.ralreren_player_loading_bg, "", false);
	}

	@Override
	public float getScaleValue() {
		return 0f;
	}

	@Override
	public int getScaleSize() {
		return 0;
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
		if (fragment != null && fragment instanceof HomeFragmentSuggest) {
			HomeFragmentSuggest fragmentSuggest = (HomeFragmentSuggest) fragment;
			fragmentSuggest.switchFullScreen();
		}
	}
}
