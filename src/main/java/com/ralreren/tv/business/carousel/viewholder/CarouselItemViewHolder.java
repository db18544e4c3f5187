/*
 * Fills a carousel item view from a CarouselModel. setData records the adapter position, loads the
 * poster into the logo slot at the carousel's pixel size, and sets the channel name as the title.
 */
package com.ralreren.tv.business.carousel.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.carousel.model.CarouselModel;

public class CarouselItemViewHolder extends RalreRenViewHolder {

    private final ImageView mLogo;
    private final TextView mTitle;

    /**
     * Logo and title are found once in mBaseView and kept in final fields for every later bind.
     */
    public CarouselItemViewHolder(View itemView) {
        super(itemView);
        mLogo = (ImageView) mBaseView.findViewById(R.id.ralreren_item_carousel_logo);
        mTitle = (TextView) mBaseView.findViewById(R.id.ralreren_item_carousel_title);
    }

    public void setData(CarouselModel data, int position) {
        setPosition(position);
        // The poster URL is sized to the carousel image dimensions in pixels before loading.
        // ralreren_default_icon goes in the logo slot as its default image.
        ImageUtil.loadImageSized11(RalreRenApplication.getApplication(), data.getPostOrigin(), mLogo, R.drawable.ralreren_default_icon,
                RalreRenApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.ralreren_carousel_image_width),
                RalreRenApplication.getApplication().getResources().getDimensionPixelSize(R.dimen.ralreren_carousel_image_height));
        // A null or empty channel name shows as an empty string, so a recycled view never keeps an
        // earlier entry's title.
        mTitle.setText(TextUtils.isEmpty(data.getChannelName()) ? "" : data.getChannelName());
    }

    @Override
    public void focusIn() {
    }

    /**
     * Focus changes have no visual effect here; focusIn and focusOut are both empty.
     */
    @Override
    public void focusOut() {
    }
}
