/*
 * Builds one carousel page from a RecommendModel carried in the fragment's arguments. newInstance
 * is the way to create it, because onCreateView reads the model back from those arguments.
 * onCreateView then loads the picture, with a default icon, and shows or hides the title.
 */
package com.ralreren.tv.business.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.business.home.model.RecommendModel;

/**
 * 轮播图的一页: shows one recommend's picture, and its title when showTitle is set. Focus, keys
 * and clicks stay with CarouselView.
 */
public class CarouselItemFragment extends Fragment {
    private static final String KEY_MODEL = "recommendModel";

    public static CarouselItemFragment newInstance(RecommendModel model) {
        CarouselItemFragment fragment = new CarouselItemFragment();
        Bundle args = new Bundle();
        // Keeping the model in the arguments bundle, not in a field, lets Android hand it back
        // when it recreates the fragment.
        args.putSerializable(KEY_MODEL, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ralreren_fragment_carousel_item, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.iv_carousel_program_bg);
        TextView title = (TextView) view.findViewById(R.id.tv_recommend_title);
        // With no arguments or no stored model, the inflated layout is returned unchanged.
        RecommendModel model = getArguments() != null ? (RecommendModel) getArguments().getSerializable(KEY_MODEL) : null;
        if (model != null) {
            ImageUtil.loadImage(getActivity(), model.getImageUrl(), image, R.drawable.ralreren_default_icon);
            // The title shows only when the flag is set and the text is non-empty. Otherwise GONE
            // removes it from the layout.
            if (model.isShowTitle() && !TextUtils.isEmpty(model.getTitle())) {
                title.setText(model.getTitle());
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }
        }
        return view;
    }
}
