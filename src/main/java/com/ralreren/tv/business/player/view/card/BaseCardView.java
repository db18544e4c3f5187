/*
 * Gives card views a default, mostly no-op implementation of the card listener interface, plus two
 * shared behaviours: a background tint chosen by a flag, and a focus animation sized by scaleSize.
 * Subclasses override the hooks they need and assign scaleSize. Until they do, the focus calls
 * pass 0 to the animation helper.
 */
package com.ralreren.tv.business.player.view.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.player.listener.OnBaseCardViewListener;

public class BaseCardView extends ScaleRelativeLayout implements View.OnFocusChangeListener,
        OnBaseCardViewListener {

    /**
     * Size passed to both the focus and unfocus animations. It is 0 until a subclass sets it,
     * typically after inflating its layout.
     */
    protected int scaleSize;

    public BaseCardView(Context context) {
        super(context);
    }

    public BaseCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public BaseCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void hide() {
    }

    @Override
    public void show() {
    }

    @Override
    public View getmEventDataView() {

        return null;
    }

    @Override
    public void updateEpisodeInfo(EpisodeModel mEpisodeModel) {

    }

    @Override
    public void resetViewState() {

    }

    @Override
    public boolean isShowSelectItem() {

        return false;
    }

    /**
     * Does nothing when either argument is null. A true isBurrowType picks the black_85 colour
     * resource, and false picks black_20.
     */
    @Override
    public void setBackgroundLayout(Context context, View view, boolean isBurrowType) {
        if ((view == null) || (context == null)) {
            return;
        }

        if (isBurrowType) {
            view.setBackgroundColor(context.getResources().getColor(R.color.black_85));

        } else {
            view.setBackgroundColor(context.getResources().getColor(R.color.black_20));
        }

    }

    /**
     * Any view that registers this card as its focus listener is animated with this card's
     * scaleSize when it gains focus, and reverted when it loses it.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            FocusAnimUtil.getInstance().focusWithSize(view, scaleSize);
        } else {
            FocusAnimUtil.getInstance().unfocusWithSize(view, scaleSize);
        }
    }
}
