/*
 * Supplies the pager with one ImageView per episode, all created up front in the constructor.
 * instantiateItem loads the episode's TV background picture into its view, or a default drawable,
 * and adds the view to the container. destroyItem clears and removes it, and each page is
 * identified by its ImageView.
 */
package com.ralreren.tv.business.topic.fragment;

import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.utils.CollectionUtils;

import java.util.ArrayList;

public class LivePagerAdapter extends PagerAdapter {
    private ArrayList<EpisodeModel> mEpisodeModelList;
    private ArrayList<ImageView> mImageViewList;

    /**
     * The page count is fixed here with application-context views; changing the list afterwards
     * does not add or remove pages.
     */
    public LivePagerAdapter(ArrayList<EpisodeModel> episodeModelList) {
        mEpisodeModelList = episodeModelList;
        mImageViewList = new ArrayList<ImageView>();
        for (int i = 0; i < CollectionUtils.size(mEpisodeModelList); i++) {
            mImageViewList.add(new ImageView(RalreRenApplication.getApplication()));
        }
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(mImageViewList);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ImageView img = mImageViewList.get(position);
        // Clearing the bitmap before removal releases the image when a page leaves the offscreen
        // range.
        img.setImageBitmap(null);
        container.removeView(img);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView img = mImageViewList.get(position);
        EpisodeModel episodeModel = mEpisodeModelList.get(position);
        // A null model or empty picture URL falls back to the default background drawable.
        if (episodeModel == null || TextUtils.isEmpty(episodeModel.getTvBackgroudPic())) {
            ImageUtil.loadImage(container.getContext(), "", img, R.drawable.ralreren_default_bg);
        } else {
            ImageUtil.loadImageDefault(container.getContext(), episodeModel.getTvBackgroudPic(), img);
        }
        container.addView(img);
        return img;
    }
}
