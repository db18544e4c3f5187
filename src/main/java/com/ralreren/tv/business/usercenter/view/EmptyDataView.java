/*
 * Shows an empty-data panel as a dialog built on PayBaseDialog, with a fade-or-slide entry
 * animation each time it is shown. addDialogLayout inflates the layout and keeps the root as
 * contentView, which show then animates, so show needs addDialogLayout to have run first. The
 * running animation is held in mInAnimation: show cancels any earlier one before starting a new
 * one, and the field is cleared when that animation ends or when the back key is pressed.
 */
package com.ralreren.tv.business.usercenter.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ralreren.pay.view.widget.PayBaseDialog;
import com.ralreren.tv.R;

public class EmptyDataView extends PayBaseDialog implements Animation.AnimationListener {
	private Animation mInAnimation;
	private View contentView;
	
	public EmptyDataView(Context context, ViewGroup mContentLayout) {
		super(context, mContentLayout);
		setBackgroundColor(android.R.color.transparent);
	}
	
	@Override
	public void show() {
		super.show();
		destoryAnim();
		mInAnimation = AnimationUtils.loadAnimation(mContext, R.anim.pay_dialog_enter);
		mInAnimation.setAnimationListener(this);
		contentView.startAnimation(mInAnimation);
	}
	

	@Override
	public void addDialogLayout(Context context, ViewGroup mContentLayout) {
		contentView = LayoutInflater.from(context).inflate(R.layout.empty_data_view_layout, mContentLayout, false);
		// Inserting at getChildCount() appends the panel as the last child, so it draws above
		// whatever the container already holds.
		mContentLayout.addView(contentView,mContentLayout.getChildCount());
	}


	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the animation currently tracked clears the field; an end callback from an older,
		// replaced animation is ignored.
		if (mInAnimation == animation) {
			destoryAnim();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
	
	/**
	 * With no animation tracked this only sets the field to null, so it can be called repeatedly.
	 */
	private void destoryAnim() {
		if (mInAnimation != null) {
			mInAnimation.cancel();
		}
		mInAnimation = null;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			destoryAnim();
		}
		// The back key is not consumed here; the base class still decides the result after the
		// animation is stopped.
		return super.onKey(v, keyCode, event);
	}

}
