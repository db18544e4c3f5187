/*
 * Tab row container that hands its focus on to a stored child. Once setFocusChild has stored a
 * view, the layout requests focus on that view whenever it gains focus itself, so focus entering
 * the row lands on the stored tab. With no child stored, focus stays on the layout.
 */
package com.ralreren.tv.business.channel2.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ralreren.common.scaleview.ScaleLinearLayout;

public class DataListTabLayout extends ScaleLinearLayout {
    private View focusChild;

    public DataListTabLayout(Context context) {
        super(context);
    }

    public DataListTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DataListTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFocusChild(View focusChild){
        this.focusChild = focusChild;
    }


    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
        if (gainFocus && focusChild!= null){
            focusChild.requestFocus();
        }
    }
}
