/*
 * Lays out a horizontal row in which each child is centred vertically: an optional left label, two
 * item text views and an ad image. Their widths and heights come from dimension resources chosen
 * by the current state. init applies the countries state, which loads the sizes, and then adds the
 * ad image. switchStatue reloads the sizes for a new state and requests a layout. onLayout then
 * moves a running left offset across whichever child fields are non-null, adding the mItemSize gap
 * after each item view.
 */
package com.ralreren.tv.business.channel.view.olympic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.tv.R;

public class MedalTabTopView extends ViewGroup{
	
	/**
	 * State values for switchStatue. In the countries state the left label gets a width and
	 * height; in the projects state its size is zero.
	 */
	public static final int STATUE_COUNTRIES = 0;
	public static final int STATUE_PROGECTS = 1;
	
	/**
	 * item之间的间距
	 */
	private int  mItemSize = 0;
	// -1 until init applies the first state.
	private int mCurentStatue = -1;
	private ScaleImageView mAdImage;
	private ScaleTextView mLeftText, mCountries,mProgects ;

	private int mItemWidth, mItemHeight, mLeftTextWidth, mLeftTextHeight, mAdImageWidth, mAdImageHeight;
	public MedalTabTopView(Context context) {
		super(context);
		init();
	}

	public MedalTabTopView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MedalTabTopView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	private void init() {
		
		switchStatue(STATUE_COUNTRIES);
		// The ad image stretches to its slot with FIT_XY and shows the default icon until
		// something else sets it.
		mAdImage = getImageView();
		addView(mAdImage);
	}
	
	private ScaleImageView getImageView() {
		
		ScaleImageView imgV = new ScaleImageView(getContext());
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		imgV.setScaleType(ImageView.ScaleType.FIT_XY);
		imgV.setLayoutParams(lp);
		imgV.setImageResource(R.drawable.ralreren_default_icon);
		return imgV;
	}
	
	/**
	 * Builds a text view with the given text and size; its final bounds come from onLayout, not
	 * from these layout params.
	 */
	private ScaleTextView getTextView(String value,float size) {
		
		ScaleTextView mText = new ScaleTextView(getContext());
		mText.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		mText.setTextSize(size);
		mText.setText(value);
		return mText;
	}
	
	private void switchStatue(int state) {
		
		// Only a state already applied returns here; init's first call always sets the sizes.
		if (state == mCurentStatue) {
			return;
		}
		mCurentStatue = state;
		// Heights and the item gap are the same in both states and are reloaded on every switch;
		// the switch below then sets the widths.
		mItemSize = getResources().getDimensionPixelSize(R.dimen.dimen_13_3dp);
		mAdImageHeight = getResources().getDimensionPixelSize(R.dimen.ralreren_hall_menu_item_height);
		mLeftTextHeight = getResources().getDimensionPixelSize(R.dimen.ralreren_hall_menu_item_height);
		mItemHeight = getResources().getDimensionPixelSize(R.dimen.ralreren_hall_menu_item_height);
		
		switch (state) {
		
		case STATUE_COUNTRIES : {
			
			mLeftTextWidth = getResources().getDimensionPixelSize(R.dimen.ralreren_hall_menu_item_width);
			mItemWidth = getResources().getDimensionPixelSize(R.dimen.ralreren_hall_menu_item_width);
			mAdImageWidth = getResources().getDimensionPixelSize(R.dimen.ralreren_hall_menu_item_width);
			
		} break;
		
		case STATUE_PROGECTS : {

			// A zero width and height collapse the left label, so in this state the first item
			// starts at the left edge.
			mLeftTextWidth = 0;
			mLeftTextHeight = 0;
			// Items are wider in this state, and the ad image keeps the same width as in the
			// countries state.
			mItemWidth = getResources().getDimensionPixelSize(R.dimen.dimen_200dp);
			mAdImageWidth = getResources().getDimensionPixelSize(R.dimen.ralreren_hall_menu_item_width);
		} break;
		}
		// The new sizes only take effect in onLayout, so a new layout pass is requested.
		requestLayout();
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		
		// super records this view's size from the incoming specs. The children are measured too,
		// but onLayout places them by the stored dimension fields, not by their measured sizes.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		for (int i = 0; i < this.getChildCount(); i++) {
			getChildAt(i).measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
		}
	}
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		
		// Each child gets top = (H - h) / 2 and bottom = (H + h) / 2; for H = 100 and h = 60 that
		// is 20 to 80. Inside each layout call, left is read for the left edge before left += w
		// moves it to the right edge.
		int left = 0;
		
		if (null != mLeftText) {
			mLeftText.layout(left, (this.getMeasuredHeight() - mLeftTextHeight) / 2, left += mLeftTextWidth, (this.getMeasuredHeight() + mLeftTextHeight) / 2);
		}
			
		if (null != mCountries) {
			
			mCountries.layout(left, (this.getMeasuredHeight() - mItemHeight) / 2, left += mItemWidth, (this.getMeasuredHeight() + mItemHeight) / 2);
			// The gap is added only after the two item views, not after the label or the image.
			left += mItemSize;
		}
		
		if (null != mProgects) {
			
			mProgects.layout(left, (this.getMeasuredHeight() - mItemHeight) / 2, left += mItemWidth, (this.getMeasuredHeight() + mItemHeight) / 2);
			left += mItemSize;
		}
		
		if (null != mAdImage) {
			
			mAdImage.layout(left, (this.getMeasuredHeight() - mAdImageHeight) / 2, left += mAdImageWidth, (this.getMeasuredHeight() + mAdImageHeight) / 2);
		}
	}
	
	
	
}
