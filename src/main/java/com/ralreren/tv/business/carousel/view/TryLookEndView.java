/*
 * Builds an overlay for the end of a trial viewing, with a tip title, a match area and two
 * buttons. The caller attaches click handlers to the confirm and next-channel buttons, and focus
 * drives each button's selected state. switchFullScreen chooses between a full layout with
 * focusable buttons and a compact one that shows only the title. initDatas fetches episode detail
 * by eid and, through setGameType, fills either a home-versus-guest block or a single game name.
 */
package com.ralreren.tv.business.carousel.view;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.hall.model.Competitor;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.widgets.imageview.RoundedImageView;

import java.util.List;

/**
 * 升级播放浮层提示
 */
public class TryLookEndView extends ScaleRelativeLayout implements View.OnFocusChangeListener {
    private final String TAG = "TryLookEndView";
    private TextView tvTitle;
    private TextView mHomeNameTv;
    private TextView mGuestNameTv;
    private TextView mGameName;
    private TextView mTvVs;
    private RoundedImageView mHomeLogo;
    private RoundedImageView mGuestLogo;
    private Button mBtnNextChannel;
    private Button mBtnConfrim;
    private RelativeLayout mTeamLayout;
    private RelativeLayout mBtnLayout;
    private ImageView mImage;
    private EpisodeModel mEpisodeModel;
    /**
     * Set from each episode response. It can stay true when fewer than two competitors arrive,
     * even though the single-title layout is then shown.
     */
    protected boolean isVs;
    /**
     * The competitor list from the response; index 0 is shown as home and index 1 as guest.
     */
    private List<Competitor> mDataList;

    public TryLookEndView(Context context) {
        this(context, null);
    }

    public TryLookEndView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TryLookEndView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.ralreren_trylook_end_layout, this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        // Html.fromHtml renders any markup in the tip string as styled text.
        tvTitle.setText(Html.fromHtml(getResources().getString(R.string.ralreren_carousel_trylook_tip)));
        mHomeNameTv = (TextView) findViewById(R.id.tv_home);
        mGuestNameTv = (TextView) findViewById(R.id.tv_guest);
        mGameName = (TextView) findViewById(R.id.tv_game_name);
        mTvVs = (TextView) findViewById(R.id.tv_vs);
        mHomeLogo = (RoundedImageView) findViewById(R.id.image_home);
        mGuestLogo = (RoundedImageView) findViewById(R.id.image_guest);
        mBtnNextChannel = (Button) findViewById(R.id.btn_next);
        mBtnConfrim = (Button) findViewById(R.id.btn_confirm);
        mTeamLayout = (RelativeLayout) findViewById(R.id.rl_team);
        mBtnLayout = (RelativeLayout) findViewById(R.id.rl_btn);
        mImage = (ImageView) findViewById(R.id.image_ad);
        // Confirm starts focused and selected while next-channel starts unselected, so the first
        // highlight matches the first focus.
        mBtnConfrim.requestFocus();
        mBtnConfrim.setSelected(true);
        mBtnNextChannel.setSelected(false);
        mBtnConfrim.setOnFocusChangeListener(this);
        mBtnNextChannel.setOnFocusChangeListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    public void setOnClickPayListener(OnClickListener listener) {
        // The pay listener goes on the confirm button; the view adds no click handling of its own.
        mBtnConfrim.setOnClickListener(listener);
    }

    public void setOnClickNextListener(OnClickListener listener) {
        mBtnNextChannel.setOnClickListener(listener);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // The selected state mirrors focus, so selector drawables keyed on selection follow D-pad
        // movement.
        if (hasFocus)
            v.setSelected(true);
        else
            v.setSelected(false);
    }

    /**
     * @param isVs  是否是对阵比赛
     * @param title 比赛信息标题
     */
    private void setGameType(boolean isVs, String title) {
        // The vs branch ignores title and reveals the names and logos that onResponse filled in
        // before calling it.
        if (isVs) {
            mGameName.setVisibility(View.GONE);
            mHomeNameTv.setVisibility(View.VISIBLE);
            mHomeLogo.setVisibility(View.VISIBLE);
            mGuestLogo.setVisibility(View.VISIBLE);
            mGuestNameTv.setVisibility(View.VISIBLE);
            mTvVs.setVisibility(View.VISIBLE);
        } else {
            // In the single-game layout only the title text shows, and every team widget is
            // hidden.
            mGameName.setText(title);
            mGameName.setVisibility(View.VISIBLE);
            mTvVs.setVisibility(View.GONE);
            mHomeNameTv.setVisibility(View.GONE);
            mHomeLogo.setVisibility(View.GONE);
            mGuestLogo.setVisibility(View.GONE);
            mGuestNameTv.setVisibility(View.GONE);
            mTvVs.setVisibility(View.GONE);
        }
    }

    public void switchFullScreen(boolean isFullScreen) {
        // A new params object replaces tvTitle's existing one, so layout rules and other margins
        // from the XML are not kept. Its width fills the parent and its height wraps the content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (isFullScreen) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 29.3f);
            // The dimension is read in pixels, truncated to int, then scaled by DesignScaler's
            // height factor.
            params.topMargin = DesignScaler.getInstance().scaleHeight((int) getResources().getDimension(R.dimen.dimen_136dp));
            mTeamLayout.setVisibility(View.VISIBLE);
            mBtnLayout.setVisibility(View.VISIBLE);
            mImage.setVisibility(View.VISIBLE);
            // The buttons are focusable only in full screen, and focus returns to confirm. The
            // compact branch makes them unfocusable and hides them, so D-pad focus cannot land on
            // an invisible button.
            mBtnConfrim.setFocusable(true);
            mBtnNextChannel.setFocusable(true);
            mBtnConfrim.requestFocus();
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 26f);
            params.topMargin = DesignScaler.getInstance().scaleHeight((int) getResources().getDimension(R.dimen.dimen_112dp));
            mBtnConfrim.setFocusable(false);
            mBtnNextChannel.setFocusable(false);
            mBtnLayout.setVisibility(View.GONE);
            mTeamLayout.setVisibility(View.GONE);
            mImage.setVisibility(View.GONE);
        }
        tvTitle.setLayoutParams(params);
    }


    /**
     * 根据eid获取信息设置当前比赛信息
     * @param eId eid
     * @param title 比赛title
     */
    public void initDatas(String eId,final String title) {
        // Trims surrounding spaces; a null or empty id is passed through as is.
        String eid = !TextUtils.isEmpty(eId) ? eId.trim() : eId;
        SportsTVApi.getInstance().getEpisodeDetail(0, TAG, 0, eid, new ApiCallback<ApiBeans.EpisodeDetailModel>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onResponse(ApiBeans.EpisodeDetailModel response) {
                // A null data field leaves the view untouched, with no call to setGameType.
                mEpisodeModel = response.data;
                if (mEpisodeModel != null) {
                    isVs = mEpisodeModel.isVs();
                    if (isVs) {
                        mDataList = mEpisodeModel.getCompetitors();
                        // Showing both teams needs at least two competitors. With fewer, control
                        // falls through to the single-title layout, and any competitors past the
                        // second are ignored.
                        if (mDataList != null && mDataList.size() > 1) {
                            Competitor homeCompetitorModel = mDataList.get(0);
                            mHomeNameTv.setText(homeCompetitorModel.getName());
                            // Loads the logo at the player_card_head_info_logo size, with
                            // ralreren_team_default_logo passed as the default image.
                            ImageUtil.loadImageSized11(getContext(), homeCompetitorModel.getLogo(), mHomeLogo, R.drawable.ralreren_team_default_logo,
                                    RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.player_card_head_info_logo_width),
                                    RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.player_card_head_info_logo_height));
                            Competitor guestCompetitorModel = mDataList.get(1);
                            mGuestNameTv.setText(guestCompetitorModel.getName());
                            ImageUtil.loadImageSized11(getContext(), guestCompetitorModel.getLogo(), mGuestLogo, R.drawable.ralreren_team_default_logo,
                                    RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.player_card_head_info_logo_width),
                                    RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.player_card_head_info_logo_height));
                            setGameType(true, title);
                            // Returning here skips the single-title fallback below.
                            return;
                        }
                    }
                    setGameType(false, title);
                }
            }

            @Override
            public void onError() {
                // Errors and empty replies both fall back to showing just the title.
                setGameType(false, title);
            }

            @Override
            public void onEmptyData() {
                setGameType(false, title);
            }
        });
    }
}
