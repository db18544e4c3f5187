/*
 * Feeds a ViewPager with one full-size ScaleImageView for each ImageModel in the list it is given.
 * instantiateItem builds the view, starts the image load with a URL rewritten by spliceUri, adds
 * the view to the container and returns it as the page key. destroyItem and isViewFromObject
 * depend on the key being that same view.
 */
package com.ralreren.tv.business.imageviewer.adapter;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.business.imageviewer.model.ImageModel;

import java.util.List;

public class ImageViewerPageAdapter extends PagerAdapter {

	protected TvLogger mLogger = new TvLogger("ImageViewerAdapter");
	
	List<ImageModel> imagesList;

	public ImageViewerPageAdapter(List<ImageModel> images) {
		imagesList = images;
	}

	@Override
	public int getCount() {
		// A null list counts as zero pages, the same as an empty one.
		int page = 0;
		if (imagesList != null && imagesList.size() != 0) {
			page = imagesList.size();
		}
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The key object is the view that instantiateItem returned, so it can be removed from the
		// container as it is.
		container.removeView((View)object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Comparing by identity is enough because each page's key is its own view.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view is built with the application context, while the image load below is given the
		// container's context.
		ScaleImageView image = new ScaleImageView(RalreRenApplication.getApplication());
		// A null entry or a null image still adds an empty view, so the page count and the page
		// positions stay in line.
		if(imagesList != null && imagesList.get(position) != null && imagesList.get(position).image != null) {
			mLogger.d("url = " + imagesList.get(position).image);
			ImageUtil.loadImage(container.getContext(), spliceUri(imagesList.get(position).image), image, R.drawable.image_viewer_loading_bg);
		}
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		image.setLayoutParams(params);

		container.addView(image);
		return image;
	}

	// Inserts "/169" before the file extension of the image uri
	public String spliceUri(String imageUri){
		String result = "";
		if(TextUtils.isEmpty(imageUri)){
			result =  "";
		}else {
			// The split is at the last dot, so "pics/a.b.jpg" becomes "pics/a.b" + "/169" +
			// ".jpg", which gives "pics/a.b/169.jpg".
			String end = imageUri.substring(imageUri.lastIndexOf("."));
			String begin = imageUri.substring(0, imageUri.lastIndexOf("."));
			String ratio = "/169";

			result = begin + ratio + end;
		}
		return result;
	}
}
