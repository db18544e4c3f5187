/*
 * Focusable poster tile: an image with an optional title, inflated from a layout into this view.
 * Each setData overload sets the image and shows the title only when the title is non-empty. Two
 * overloads also require showTitle to be true. Focus changes are copied into the title's selected
 * state.
 */
package com.ralreren.tv.business.channel2.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.widgets.LabelRelativeLayout;

public class PosterView extends LabelRelativeLayout {
    private ScaleImageView posterImg;
    private ScaleTextView posterTitle;

    public PosterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public PosterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PosterView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        // Inflating attaches the layout's children to this view, so the findViewById calls below
        // must come after it to find anything.
        inflate(context, R.layout.view_channel_poster, this);
        posterImg = (ScaleImageView) findViewById(R.id.channel_poster_img);
        posterTitle = (ScaleTextView) findViewById(R.id.channel_poster_title);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The selector background gives the tile its focused and unfocused looks, since it is made
        // focusable just above.
        setBackgroundResource(R.drawable.selector_ralreren_poster);
    }

    public void setData(String modelImg, String modelTitle) {
        ImageUtil.loadImage(getContext(), modelImg, posterImg, R.drawable.ralreren_default_icon);
        if (!TextUtils.isEmpty(modelTitle)) {
            posterTitle.setText(modelTitle);
            posterTitle.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the title's space, so tiles with and without titles
            // keep the same layout.
            posterTitle.setVisibility(View.INVISIBLE);
        }
    }
    public void setData(String modelImg, String modelTitle,boolean showTitle) {
        ImageUtil.loadImage(getContext(), modelImg, posterImg, R.drawable.ralreren_default_icon);
        if (showTitle && !TextUtils.isEmpty(modelTitle)) {
            posterTitle.setText(modelTitle);
            posterTitle.setVisibility(View.VISIBLE);
        } else {
            posterTitle.setVisibility(View.INVISIBLE);
        }
    }
    public void setData(int modelImgRes, String modelTitle,boolean showTitle) {
        // A resource image is set as the image view's background rather than loaded through
        // ImageUtil like the string overloads.
        posterImg.setBackgroundResource(modelImgRes);
        if (showTitle && !TextUtils.isEmpty(modelTitle)) {
            posterTitle.setText(modelTitle);
            posterTitle.setVisibility(View.VISIBLE);
        } else {
            posterTitle.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        // The title's selected state follows focus exactly, so anything in the title that keys on
        // selection reacts only while the poster is focused.
        if (gainFocus) {
            posterTitle.setSelected(true);
        } else {
            posterTitle.setSelected(false);
        }
    }
}
