/*
 * Card shown for a match whose data is not supported. It inflates a layout with a game-info header
 * and a data area, sets the background according to the burrow flag, and shows only the episode's
 * name. Both areas send focus changes to this view, which handles them through its base card.
 */
package com.ralreren.tv.business.player.view.card;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.tv.R;
import com.ralreren.tv.business.hall.model.EpisodeModel;

public class UnSupportedCardDataView extends BaseCardView {

    private RelativeLayout mHeadView;

    private RelativeLayout mDataView;

    private View backGroundLayout;

    private EpisodeModel mEpisodeModel;

    private boolean isBurrowType = false;

    private ScaleTextView tvGameInfo;

    public UnSupportedCardDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public UnSupportedCardDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * The only constructor that sets the burrow flag. The flag is stored before initView because
     * initView passes it to setBackgroundLayout.
     */
    public UnSupportedCardDataView(Context context, boolean isBurrowType) {
        super(context);
        this.isBurrowType = isBurrowType;
        initView();
    }


    private void initView() {
        inflate(getContext(), R.layout.ralreren_unsupported_card_view, this);
        mHeadView = (RelativeLayout) findViewById(R.id.rl_gameinfo);
        mDataView = (RelativeLayout) findViewById(R.id.card_data_event);
        backGroundLayout = findViewById(R.id.rl_background);
        setBackgroundLayout(getContext(), backGroundLayout, isBurrowType);
        tvGameInfo = (ScaleTextView) findViewById(R.id.tv_gameinfo);
        // Inherited size value taken from dimen_4dp and scaled by screen width.
        scaleSize = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_4dp));

        mHeadView.setOnFocusChangeListener(this);
        mDataView.setOnFocusChangeListener(this);
    }


    /**
     * 更新赛事信息
     */
    @Override
    public void updateEpisodeInfo(EpisodeModel episodeModel) {

        // A null episode leaves the previous text in place; a null or empty name is shown as an
        // empty string.
        if (episodeModel != null) {
            mEpisodeModel = episodeModel;
            String content = TextUtils.isEmpty(mEpisodeModel.getName())?"":mEpisodeModel.getName();
            tvGameInfo.setText(content);

        }


    }

}
