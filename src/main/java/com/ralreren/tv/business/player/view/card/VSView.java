/*
 * Header of a match card showing the home and guest names, logos, status text and score.
 * updateEpisodeInfo fills all of these from the episode model and then calls requestHeadData,
 * which fetches a fresh status and score by the episode's id and passes them to setData. After the
 * first fill, only the status and score change; names and logos come from the model alone.
 * StatisticsView also calls requestHeadData directly on each of its own loads.
 */
package com.ralreren.tv.business.player.view.card;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.hall.model.Competitor;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.player.model.EpisodeSimpleModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.imageview.RoundedImageView;

import java.util.List;

/**
 * vs,主客队logo以及成绩等信息
 */
public class VSView extends ScaleLinearLayout {
    /**
     * 主队logo
     */
    private RoundedImageView mHomeLogo;
    /**
     * 客队logo
     */
    private RoundedImageView mGuestLogo;
    /**
     * 主队名称
     */
    private ScaleTextView mHomeNameTv;
    /**
     * 客队名称
     */
    private ScaleTextView mGuestNameTv;
    /**
     * 成绩
     */
    private ScaleTextView mScoreTv;
    /**
     * 比赛状态
     */
    private ScaleTextView mStatusTv;
    /**
     * 主客队数据
     */
    private List<Competitor> mDataList;

    /**
     * Last episode passed in. requestHeadData needs it non-null and reads its id.
     */
    private EpisodeModel model;


    private final TvLogger mLogger = new TvLogger("VSView");


    /**
     * Tag sent with each status request.
     */
    private final String TAG = "VSView";

    public VSView(Context context) {
        this(context, null);
    }

    public VSView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VSView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.ralreren_card_data_head_contents_view, this);
        mHomeLogo = (RoundedImageView) findViewById(R.id.iv_home_team_icon);
        mHomeNameTv = (ScaleTextView) findViewById(R.id.tv_home_team_name);
        mScoreTv = (ScaleTextView) findViewById(R.id.competion_score);
        mStatusTv = (ScaleTextView) findViewById(R.id.tv_race_status);
        mGuestLogo = (RoundedImageView) findViewById(R.id.iv_guest_team_icon);
        mGuestNameTv = (ScaleTextView) findViewById(R.id.tv_guest_team_name);
    }

    public void updateEpisodeInfo(EpisodeModel model) {
        this.model = model;
        if (this.model != null) {
            mDataList = this.model.getCompetitors();
            // The header is filled only when there are exactly two competitors: the first is shown
            // as home and the second as guest. Otherwise the views keep their earlier content, but
            // the status request below still runs.
            if (mDataList != null && mDataList.size() == 2) {
                Competitor homeTeamBean = mDataList.get(0);
                mHomeNameTv.setText(homeTeamBean.getName());
                // Logos are loaded at the sizes given by the card's logo dimens, with the default
                // team logo drawable passed in.
                ImageUtil.loadImageSized11(getContext(), homeTeamBean.getLogo(), mHomeLogo, R.drawable.ralreren_team_default_logo, RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.player_card_head_info_logo_width), RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.player_card_head_info_logo_height));
                Competitor guestTeamBean = mDataList.get(1);
                mGuestNameTv.setText(guestTeamBean.getName());
                ImageUtil.loadImageSized11(getContext(), guestTeamBean.getLogo(), mGuestLogo, R.drawable.ralreren_team_default_logo, RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.player_card_head_info_logo_width), RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.player_card_head_info_logo_height));
                // Status 0 shows the not-started text and leaves the score untouched. Status 1 and
                // 2 also set the score, parsed as HTML. Any other value changes neither view.
                switch (this.model.getStatus()) {
                    case 0:
                        mStatusTv.setText(getContext().getResources().getString(R.string.match_not_start_state));

                        break;
                    case 1:
                        mStatusTv.setText(getContext().getResources().getString(R.string.match_ing_state));
                        mScoreTv.setText(Html.fromHtml(this.model.getVSScoreInfo()));
                        break;
                    case 2:
                        mStatusTv.setText(getContext().getResources().getString(R.string.match_end_state));
                        mScoreTv.setText(Html.fromHtml(this.model.getVSScoreInfo()));
                        break;
                }
            }
            // Runs whenever the model is non-null, even when the competitor count was not two.
            requestHeadData();

        }
    }

    /**
     * Uses only the first item of the response. Unlike updateEpisodeInfo, it sets the score for
     * every status, including not started.
     */
    private void setData(List<EpisodeSimpleModel> data){
        if (data != null && data.size() > 0) {
            EpisodeSimpleModel mEpisodeModel = data.get(0);
            switch (mEpisodeModel.getStatus()) {
                case 0:
                    mStatusTv.setText(getContext().getResources().getString(R.string.match_not_start_state));
                    break;
                case 1:
                    mStatusTv.setText(getContext().getResources().getString(R.string.match_ing_state));
                    break;
                case 2:
                    mStatusTv.setText(getContext().getResources().getString(R.string.match_end_state));
                    break;
            }
            mScoreTv.setText(Html.fromHtml(mEpisodeModel.getVSScoreInfo()));
        }

    }

    /**
     * 请求头部数据
     */
    public void requestHeadData() {
        // Does nothing without a model. Only a non-empty response is applied; the loading, error
        // and empty callbacks do nothing, so the header keeps its last values.
        if (model != null) {
            // Keyed by the episode's id, while the statistics request in StatisticsView uses its
            // mid.
            SportsTVApi.getInstance().requestEpisodeStatus(TAG, model.getId(), new ApiCallback<ApiBeans.SimpleEpisodeModel>() {
                @Override
                public void onLoading() {
                }

                @Override
                public void onResponse(ApiBeans.SimpleEpisodeModel response) {
                    if (CollectionUtils.isNotEmpty(response.data)) {
                        setData(response.data);
                    }
                }

                @Override
                public void onError() {
                }

                @Override
                public void onEmptyData() {
                }
            });
        }

    }

}
