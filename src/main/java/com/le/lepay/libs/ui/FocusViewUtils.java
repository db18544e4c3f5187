/*
 * Connects focusable views to focus frames. findFocusView locates the AbsFocusView responsible for
 * a view, and applyFocusTypeAttr turns an XML attribute into the focus_type tag that
 * AbsFocusView.focusTo reads.
 */
package com.le.lepay.libs.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.le.lepay.resources.ResourceIds;

public class FocusViewUtils {

    public static AbsFocusView findFocusView(View focused) {

        AbsFocusView focusView = null;
        if (focused != null) {
            View parent = focused;
            // Climb to the nearest ancestor, or the view itself, that is the content root or is
            // tagged "focus_container"; reaching the top of the tree without one yields null.
            while (parent != null) {
                int id = parent.getId();
                if (id == android.R.id.content) {
                    break;
                } else {
                    Object tag = parent.getTag();
                    if ("focus_container".equals(tag)) {
                        break;
                    }
                }

                if (parent.getParent() instanceof View) {
                    parent = (View) parent.getParent();
                } else {
                    parent = null;
                    break;
                }
            }

            if (parent != null && parent instanceof ViewGroup) {
                ViewGroup host = (ViewGroup) parent;
                // Scan children from last to first, so when there are several, the last-added
                // AbsFocusView, which draws on top, is chosen.
                for (int i = host.getChildCount() - 1; i >= 0; i--) {
                    View child = host.getChildAt(i);
                    if (child instanceof AbsFocusView) {
                        focusView = (AbsFocusView) child;
                        break;
                    }
                }
            }
        }

        return focusView;
    }
    
    public static void applyFocusTypeAttr(Context context, View item, AttributeSet attrs){
    	if(attrs != null){
			TypedArray ta = context.obtainStyledAttributes(attrs, ResourceIds.StyleableIds.FocusView);
			if(ta.hasValue(ResourceIds.StyleableIds.FocusView_FocusType)){
				// Values 0 to 6 follow the FocusType declaration order; other values leave the
				// tags unchanged.
				switch (ta.getInt(ResourceIds.StyleableIds.FocusView_FocusType, -1)) {
				case 0:
					item.setTag(ResourceIds.Id.focus_type, AbsFocusView.POSTER_TAG);
					break;
				case 1:
					item.setTag(ResourceIds.Id.focus_type, AbsFocusView.NORMAL_TAG);
					break;
				case 2:
					item.setTag(ResourceIds.Id.focus_type, AbsFocusView.TEXT_TAG);
					break;
				case 3:
					item.setTag(ResourceIds.Id.focus_type, AbsFocusView.ICON_TAG);
					break;
				case 4:
					item.setTag(ResourceIds.Id.focus_type, AbsFocusView.TAB_VIEW_TAG);
					break;
				case 5:
					item.setTag(ResourceIds.Id.focus_type, AbsFocusView.NONE_TAG);
					break;
				case 6:
					item.setTag(ResourceIds.Id.focus_type, AbsFocusView.CUSTOM_TAG);
					// A custom frame also stores its drawable id, 0 when the attribute is absent,
					// for focusTo to read.
					int resId = ta.getResourceId(ResourceIds.StyleableIds.FocusView_FocusResource, 0);
					item.setTag(ResourceIds.Id.focus_resource, resId);
					break;
				default:
					break;
				}
			}
			// Runs whether or not the attribute was present.
			ta.recycle();
		}
    }

}
