/*
 * Holds a single recommendation image inflated from a layout. setRecommedPic loads a URL into the
 * image through ImageUtil. show switches the whole view between VISIBLE and GONE. isShown reports
 * only this view's own visibility flag.
 */
package com.ralreren.tv.business.player.view.PlayPlug;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;

/** 播放插件 */
public class PlayRecommedView extends  RelativeLayout {

	
	private ImageView mRecommendImageView;

	public PlayRecommedView(Context context) {
		this(context, null);
	}

	public PlayRecommedView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PlayRecommedView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	
		// Inflation attaches the layout to this view and returns this view, so the image is looked
		// up inside it.
		View rootView = inflate(context, R.layout.ralreren_player_recommend_view, this);
		mRecommendImageView = (ImageView) rootView.findViewById(R.id.iv_recommend);

	}

	public void show(boolean isShow) {
		if (isShow) {
			setVisibility(View.VISIBLE);
		} else {
			setVisibility(View.GONE);
		}
	}
	
	public void setRecommedPic(String url) {
		ImageUtil.loadImageDefault(getContext(), url, mRecommendImageView);
	}
	
	/**
	 * Unlike View.isShown, which also checks the ancestors, this ignores parent visibility. It
	 * returns true after show(true) even when a parent is hidden.
	 */
	public boolean isShown() {
		return getVisibility() == View.VISIBLE;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}

	
}
