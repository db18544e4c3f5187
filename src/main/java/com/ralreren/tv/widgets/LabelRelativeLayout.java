/*
 * A scaling relative layout that can show one corner label at its top right, chosen by a type
 * number. setCornerIcon looks for a child with the id labelLayout. It reuses that child when it is
 * an image view, or else creates one with that id, and addLabelIcon then sets its background for
 * types 1 to 6. Any other value hides an existing label.
 */
package com.ralreren.tv.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.tv.R;

public class LabelRelativeLayout extends ScaleRelativeLayout {

	public LabelRelativeLayout(Context context) {
		super(context);
	}

	public LabelRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public LabelRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setCornerIcon(int value) {
		ImageView imageView = null;
		// Looking up by a fixed id means repeated calls reuse the view added on the first call
		// instead of stacking new ones.
		View view = findViewById(R.id.labelLayout);
		// This range matches the cases in addLabelIcon, so for example 3 shows the topic drawable
		// while 0 or 7 takes the hiding branch.
		if (value >= 1 && value <= 6) {
			if (view == null) {
				TvLogger.info("LabelRelativeLayout", "imageView == null");
				imageView = new ImageView(getContext());
				imageView.setId(R.id.labelLayout);
				LayoutParams params = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				// Both rules pin the label to the top right corner of this layout.
				params.addRule(ALIGN_PARENT_RIGHT);
				params.addRule(ALIGN_PARENT_TOP);
				imageView.setVisibility(View.VISIBLE);
				addView(imageView, params);
			} else if (view instanceof ImageView) {
				TvLogger.info("LabelRelativeLayout", "imageView != null");
				imageView = (ImageView) view;
				imageView.setVisibility(View.VISIBLE);
			}
			addLabelIcon(value, imageView);
		} else {
			TvLogger.info("LabelRelativeLayout", "error labelType = " + value);
			if (view != null) {
				// INVISIBLE keeps the view and its space in the layout, so a later valid value can
				// show it again.
				view.setVisibility(View.INVISIBLE);
			}
		}
	}

    private void addLabelIcon(int labelType, ImageView imageView) {
        switch (labelType) {
        case 1:
            // The drawable is set as the background, so a view sized by wrap content takes its
            // size from the drawable.
            imageView.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.label_vip_icon));
            break;
        case 2:
            imageView.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.label_yuanchuang_icon));
            break;
        case 3:
            imageView.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.label_topic_icon));
            break;
        case 4:
            imageView.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.label_imager_icon));
            break;
        case 5:
            imageView.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.label_whole_play_icon));
            break;
        case 6:
            imageView.setBackgroundDrawable(getResources().getDrawable(
                    R.drawable.label_video_clection_icon));
            break;
        // Unreachable from setCornerIcon, which only passes values 1 to 6.
        default:
            break;

        }
    }

}
