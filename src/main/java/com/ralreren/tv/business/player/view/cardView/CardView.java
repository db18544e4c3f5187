/*
 * Two-card selector: it inflates a layout holding an info card and a data card. A click on either
 * card is passed to the enter listener as index 0 or 1, and then that card is marked selected and
 * the other unselected. When a card gains or loses focus, it runs a grow or shrink animation whose
 * size is a design-scaled 16dp value. show and hide switch between visible and invisible, so the
 * view keeps its space in the parent layout.
 */
package com.ralreren.tv.business.player.view.cardView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.business.player.listener.OnCardEnterClickListener;

public class CardView extends ScaleRelativeLayout {

    private View mCardInfo;
    private View mCardData;
    private OnCardEnterClickListener mListener;
    /**
     * Animation size in pixels: the 16dp dimension read as a pixel offset, then scaled by
     * DesignScaler's width ratio. It is computed once in initView and shared by both focus
     * listeners.
     */
    private int scaleSize;

    public CardView(Context context) {
        super(context);
        initView();
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.ralreren_player_cardview, this);
        scaleSize = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_16dp));
        // With a non-null root, LayoutInflater.inflate returns that root, so the lookups below
        // search this layout.
        if (view != null) {
            mCardInfo = view.findViewById(R.id.ralreren_card_view_info);
            mCardData = view.findViewById(R.id.ralreren_card_view_data);
            mCardInfo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is called before the selection changes, so a listener that
                    // reads the cards still finds the previous card selected.
                    mListener.onCardEnterClicked(0);
                    setCardSelected(0);
                }
            });
            mCardData.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    mListener.onCardEnterClicked(1);
                    setCardSelected(1);
                }
            });
            mCardInfo.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        FocusAnimUtil.getInstance().focusWithSize(view, scaleSize);
                    } else {
                        FocusAnimUtil.getInstance().unfocusWithSize(view, scaleSize);
                    }
                }
            });
            mCardData.setOnFocusChangeListener(new OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        FocusAnimUtil.getInstance().focusWithSize(view, scaleSize);
                    } else {
                        FocusAnimUtil.getInstance().unfocusWithSize(view, scaleSize);
                    }
                }
            });
        }
    }

    /**
     * Any index other than 0, including negative ones, selects the data card; for example, 1 and 5
     * both leave only mCardData selected.
     */
    public void setCardSelected(int index) {
        if (index == 0) {
            mCardInfo.setSelected(true);
            mCardData.setSelected(false);
        } else {
            mCardInfo.setSelected(false);
            mCardData.setSelected(true);
        }
    }

    public void setOnCardViewEnterListener(OnCardEnterClickListener listener) {
        mListener = listener;
    }

    public void show() {
        this.setVisibility(View.VISIBLE);
    }

    public void hide() {
        // INVISIBLE rather than GONE, so the card area keeps its place in the parent while hidden.
        this.setVisibility(View.INVISIBLE);
    }

    public View getCardDataView() {
        return mCardData;
    }
}
