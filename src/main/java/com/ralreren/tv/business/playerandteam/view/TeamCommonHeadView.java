/*
 * Builds a team page header with three areas: the team logo, name, csName and rank/record line; a
 * top scorer; and a top assister. initView inflates the layout and caches the views and a scaled
 * logo size, and setHeadView fills them from a TeamInfoBean. Each value is written only when
 * present, and a missing scorer or assister hides its area. Nothing here makes a hidden area
 * visible again or clears old text, so repeated calls on one instance can keep values from an
 * earlier team.
 */
package com.ralreren.tv.business.playerandteam.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.business.playerandteam.model.TeamInfoBean;

/**
 * 球队主页头部view
 */
public class TeamCommonHeadView extends ScaleLinearLayout {


    /**
     * Container for both the scorer and assister areas; it is hidden only when neither player is
     * present.
     */
    private View mGoalAssistPlayerLayout;

    private ScaleLinearLayout mBackgroudView;
    private ScaleImageView mLeftImg;
    private ScaleTextView mLeftTitle;
    private ScaleTextView mLeftDescription;
    private ScaleTextView mLeftAchievement;
    private ScaleImageView mPlayerGoalImg;
    private ScaleTextView mCentreTitle;
    private ScaleTextView mCentreDescription;
    private ScaleTextView mCentreAchievement;
    private ScaleImageView mRightImg;
    private ScaleTextView mRightTitle;
    private ScaleTextView mRightDescription;
    private ScaleTextView mRightAchievement;
    /**
     * Square edge in pixels, passed as width and height to every logo load; it is the 80dp
     * dimension scaled by DesignScaler.
     */
    private int mTeamLogoWidth;
    private View mSplitView;
    private View mTeamDescLayout;
    private View mGoalerPlayerInfo;
    private View mPlayerAssistInfo;

    public TeamCommonHeadView(Context context) {
        super(context);
        init();
    }

    public TeamCommonHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public TeamCommonHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        // init only delegates to initView, so all three constructors end up with the same inflated
        // layout and cached views.
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout and returns this view, so
        // view.findViewById searches the inflated children.
        View view = inflate(getContext(), R.layout.ralreren_view_team_common_head, this);
        mBackgroudView = (ScaleLinearLayout) view.findViewById(R.id.ll_background);
        mLeftImg = (ScaleImageView) view.findViewById(R.id.iv_team_player_left);
        mLeftTitle = (ScaleTextView) view.findViewById(R.id.tv_team_player_left_title);
        mLeftDescription = (ScaleTextView) view.findViewById(R.id.tv_team_player_left_description);
        mLeftAchievement = (ScaleTextView) view.findViewById(R.id.tv_team_player_left_achievement);
        mSplitView = view.findViewById(R.id.split_view);
        mPlayerGoalImg = (ScaleImageView) view.findViewById(R.id.iv_team_player_goaler);
        mCentreTitle = (ScaleTextView) view.findViewById(R.id.tv_team_player_centre_title);
        mCentreDescription = (ScaleTextView) view.findViewById(R.id.tv_team_player_centre_description);
        mCentreAchievement = (ScaleTextView) view.findViewById(R.id.tv_team_player_centre_achievement);
        mGoalerPlayerInfo = view.findViewById(R.id.team_player_info);
        mRightImg = (ScaleImageView) view.findViewById(R.id.iv_team_player_right);
        mRightTitle = (ScaleTextView) view.findViewById(R.id.tv_team_player_right_title);
        mRightDescription = (ScaleTextView) view.findViewById(R.id.tv_team_player_right_description);
        mRightAchievement = (ScaleTextView) view.findViewById(R.id.tv_team_player_right_achievement);
        mTeamDescLayout = view.findViewById(R.id.team_desc_layout);
        mPlayerAssistInfo = view.findViewById(R.id.team_player_assist_info);
        mGoalAssistPlayerLayout = view.findViewById(R.id.goal_assist_player_layout);
        // getDimensionPixelSize rounds the 80dp value to whole pixels, keeping a nonzero size at
        // least one pixel, before DesignScaler scales it.
        mTeamLogoWidth = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelSize(R.dimen.dimen_80dp));
    }

    /**
     * 设置头部数据
     */
    public void setHeadView(TeamInfoBean info) {
        // A null bean leaves every view untouched.
        if (info == null) {
            return;
        }

        // An empty team logo starts no load and sets no default drawable, so the image the layout
        // or an earlier call set stays in place.
        if (!TextUtils.isEmpty(info.logo)) {
            ImageUtil.loadImageSized11(getContext(), info.logo, mLeftImg, R.drawable.ralreren_team_default_logo, mTeamLogoWidth, mTeamLogoWidth);
        }
        if (!TextUtils.isEmpty(info.name)) {
            mLeftTitle.setText(info.name);
        }
        if (!TextUtils.isEmpty(info.csName)) {
            mLeftDescription.setText(info.csName);
        }
        // Builds one line from four string resources and the rank fields. With labels R, W, D, L
        // and values 3, 10, 5, 2 it reads "R 3  W10 D5 L2": one space after the rank label, two
        // spaces before the win label, and no space between each label and its count.
        if (info.rank != null) {
            String rank = getContext().getString(R.string.team_rank);
            String win_title = getContext().getString(R.string.team_win_count);
            String flat_title = getContext().getString(R.string.team_flat_count);
            String loss_title = getContext().getString(R.string.team_loss_count);
            mLeftAchievement.setText(rank + " " + info.rank.rank + "  " + win_title + info.rank.win + " " + flat_title + info.rank.flat + " " + loss_title + info.rank.loss);
        }
        if (info.goaler != null) {
            mCentreTitle.setText(getContext().getString(R.string.niubility_shooter));
            if (!TextUtils.isEmpty(info.goaler.name)) {
                mCentreDescription.setText(info.goaler.name);
            }
            // The goal label and the number are joined with one space; this text is set even when
            // the scorer's name is empty.
            mCentreAchievement.setText(getContext().getString(R.string.player_goal) + " " + info.goaler.number);
            if (!TextUtils.isEmpty(info.goaler.logo)) {
                ImageUtil.loadImageSized11(getContext(), info.goaler.logo, mPlayerGoalImg, R.drawable.ralreren_team_default_logo, mTeamLogoWidth, mTeamLogoWidth);
            }
        } else {
            // Only the scorer's image and info views are hidden here; the centre title and texts
            // keep any earlier values.
            mPlayerGoalImg.setVisibility(View.GONE);
            mGoalerPlayerInfo.setVisibility(View.GONE);
        }

        if (info.assistant != null) {
            mRightTitle.setText(getContext().getString(R.string.niubility_assister));
            if (!TextUtils.isEmpty(info.assistant.name)) {
                mRightDescription.setText(info.assistant.name);
            }
            // The assist label and the number are joined with one space, mirroring the scorer
            // line.
            mRightAchievement.setText(getContext().getString(R.string.player_assist) + " " + info.assistant.number);
            if (!TextUtils.isEmpty(info.assistant.logo)) {
                ImageUtil.loadImageSized11(getContext(), info.assistant.logo, mRightImg, R.drawable.ralreren_team_default_logo, mTeamLogoWidth, mTeamLogoWidth);
            }
        } else {
            // Only the assister's image and info views are hidden; the right-side texts keep any
            // earlier values.
            mRightImg.setVisibility(View.GONE);
            mPlayerAssistInfo.setVisibility(View.GONE);
        }
        // When both players are missing, the whole scorer/assister block and the split view are
        // hidden too; if either player is present, both keep their current visibility.
        if (info.goaler == null && info.assistant == null) {
            mGoalAssistPlayerLayout.setVisibility(View.GONE);
            mSplitView.setVisibility(View.GONE);
        }
    }
}
