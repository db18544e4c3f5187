/*
 * Inflates an ad layout holding an image and a text view, and loads a remote image into the image
 * view once it is given a non-empty address. Setting the address trims it and starts the load
 * through ImageUtil. On success the listener shows the image and switches the text to the
 * advertisement colour. A failed load, or an empty address, hides the image and makes the text
 * white. initView runs in every constructor, before any load, because both callbacks use the views
 * it looks up.
 */
package com.ralreren.tv.business.channel.view.olympic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;

public class OlympicScheduleTableAdvertisementView extends ScaleRelativeLayout {

	/**
	 * 广告图片
	 */
	private ImageView mAdImg;
	private TextView mAdText;
	protected final TvLogger mLogger = new TvLogger(OlympicScheduleTableAdvertisementView.class.getSimpleName());
	private String mAdvertiesmentUri = "";
	public OlympicScheduleTableAdvertisementView(Context context) {
		super(context);
		initView();
	}

	public OlympicScheduleTableAdvertisementView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public OlympicScheduleTableAdvertisementView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	/**
	 * An empty or null value is stored as given and starts no load, so the current image and text
	 * colour stay as they were.
	 */
	public void setmAdvertiesmentUri(String mAdvertiesmentUri) {
		this.mAdvertiesmentUri = mAdvertiesmentUri;

		if(!TextUtils.isEmpty(mAdvertiesmentUri)) {
			this.mAdvertiesmentUri = mAdvertiesmentUri.trim();
			getAdvertiesmentBitmap();
		}
	}
	private void initView() {

		inflate(getContext(), R.layout.ralreren_view_olympic_advertisement, this);

		mAdImg = (ImageView) findViewById(R.id.iv_olympic_schedule_table_item_advertisement);
		mAdText = (ScaleTextView) findViewById(R.id.tv_olympic_schedule_table_item_advertisement);
	}
	
	/**
	 * Public, so it can be called again to reload the stored address; with an empty address it
	 * goes straight to the no-ad state.
	 */
	public void getAdvertiesmentBitmap() {

		if (!TextUtils.isEmpty(mAdvertiesmentUri)) {

			ImageUtil.loadImageWithOptions(getContext(), mAdvertiesmentUri, mAdImg, new RequestListener() {

				@Override
				public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {

					showNoAdViews();
					// Returning false lets Glide continue with its own failure handling for the
					// target.
					return false;
				}

				@Override
				public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {

					mAdImg.setVisibility(View.VISIBLE);
					mAdText.setTextColor(RalreRenApplication.getApplication().getResources().getColor(R.color.ralreren_olympic_advertisement_red));
					// Returning false lets Glide still set the loaded image into mAdImg.
					return false;
				}
			});

		} else{

			mLogger.info("mAdvertiesmentUri = null");
			showNoAdViews();
		}
	}

	private void showNoAdViews(){
		// INVISIBLE, unlike GONE, keeps the image's space in the layout.
		mAdImg.setVisibility(View.INVISIBLE);
		mAdText.setTextColor(RalreRenApplication.getApplication().getResources().getColor(R.color.white));;
	}
}
