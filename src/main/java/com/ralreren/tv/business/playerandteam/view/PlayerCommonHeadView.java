/*
 * Shows a player header: photo, name, position, a joined nationality/height/birthday line, and
 * optional club and national-team sections, each with a logo, a name-and-number line and a short
 * stats summary. init inflates the layout and caches the child views and a scaled square image
 * size. setData then fills them from a PlayerInfoModel, using getPlayerInfo (with formatBirthday)
 * and getPlayerData to build the text lines. Each call sets the visibility of both sections and of
 * the divider, so the same view can be refilled for another player.
 */
package com.ralreren.tv.business.playerandteam.view;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.business.playerandteam.model.PlayerInfoModel;
import com.ralreren.tv.widgets.imageview.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlayerCommonHeadView extends ScaleLinearLayout {
    private RoundedImageView playerHead;
    private ScaleTextView playerName;
    private ScaleTextView playerPosition;
    private ScaleTextView playerInfo;
    private RoundedImageView clubImg;
    private RoundedImageView countryImg;
    private ScaleTextView countryTitle;
    private ScaleTextView countryTeamName;
    private ScaleTextView countryTeamData;
    private ScaleTextView clubTitle;
    private ScaleTextView clubName;
    private ScaleTextView clubData;
    private ScaleLinearLayout clubLayout;
    private ScaleLinearLayout countryLayout;
    private ScaleImageView line;

    /**
     * Square edge in pixels, passed as both width and height to all three logo loads; it is the
     * 80dp dimension run through DesignScaler's width scaling.
     */
    private int headWidth;

    public PlayerCommonHeadView(Context context) {
        super(context);
        init(context);
    }

    public PlayerCommonHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PlayerCommonHeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors route here, so the layout is inflated and the fields are found
     * however the view is created; setData relies on these fields being non-null.
     */
    private void init(Context context) {
        // Inflating with this as the root attaches the layout's views to this LinearLayout, which
        // lets the findViewById calls below search the inflated children.
        inflate(context, R.layout.view_player_info_ralreren, this);

        playerHead = (RoundedImageView) findViewById(R.id.player_head);
        clubImg = (RoundedImageView) findViewById(R.id.player_club_img);
        countryImg = (RoundedImageView) findViewById(R.id.player_country_team_img);
        playerName = (ScaleTextView) findViewById(R.id.player_name);
        playerPosition = (ScaleTextView) findViewById(R.id.player_position);
        playerInfo = (ScaleTextView) findViewById(R.id.player_info);

        clubTitle = (ScaleTextView) findViewById(R.id.player_club_title);
        clubName = (ScaleTextView) findViewById(R.id.player_club);
        clubData = (ScaleTextView) findViewById(R.id.player_data_club);

        countryTitle = (ScaleTextView) findViewById(R.id.player_country_title);
        countryTeamName = (ScaleTextView) findViewById(R.id.player_country_team);
        countryTeamData = (ScaleTextView) findViewById(R.id.player_data_country);

        clubLayout = (ScaleLinearLayout) findViewById(R.id.club_layout);
        countryLayout = (ScaleLinearLayout) findViewById(R.id.country_layout);
        line = (ScaleImageView) findViewById(R.id.line);
        // getDimensionPixelOffset truncates the 80dp size to whole pixels before it is scaled.
        headWidth = DesignScaler.getInstance().scaleWidth(context.getResources().getDimensionPixelOffset(R.dimen.dimen_80dp));
    }

    public void setData(PlayerInfoModel model) {
        // Nothing changes when the model or its data is missing, so the views keep whatever they
        // last showed.
        if (model == null || model.getData() == null) return;
        PlayerInfoModel.DataEntity data = model.getData();
        // An empty logo sets the default drawable directly and starts no load. Otherwise the URL
        // is loaded at the square size, with the same default drawable passed to the loader.
        if (TextUtils.isEmpty(data.getLogo())) {
            playerHead.setImageResource(R.drawable.ralreren_team_default_logo);
        } else {
            ImageUtil.loadImageSized11(getContext(), data.getLogo(), playerHead, R.drawable.ralreren_team_default_logo, headWidth, headWidth);
        }

        playerName.setText(data.getName());
        playerPosition.setText(data.getPosition());

        Resources res = getResources();
        playerInfo.setText(getPlayerInfo(data.getNationality(), data.getHeight(), data.getBirth()));
        PlayerInfoModel.DataEntity.Entity club = data.getClub();
        // A present section is made VISIBLE and filled, which undoes a GONE left by an earlier
        // player. An absent section has both its logo and its layout set to GONE.
        if (club != null) {
            clubImg.setVisibility(View.VISIBLE);
            clubLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(club.getLogo())) {
                clubImg.setImageResource(R.drawable.ralreren_team_default_logo);
            } else {
                ImageUtil.loadImageSized11(getContext(), club.getLogo(), clubImg, R.drawable.ralreren_team_default_logo, headWidth, headWidth);
            }
            clubTitle.setText(res.getString(R.string.player_club));
            // player_number is a format string filled with the team name and the shirt number, in
            // that order.
            clubName.setText(res.getString(R.string.player_number, club.getName(), club.getNumber()));
            // The goalkeeper flag decides which stats getPlayerData lists for this team.
            clubData.setText(getPlayerData(club.getStats(), data.isIsGoalKeeper()));
        } else {
            clubImg.setVisibility(View.GONE);
            clubLayout.setVisibility(View.GONE);
        }
        PlayerInfoModel.DataEntity.Entity country = data.getCountry();
        if (country != null) {
            countryImg.setVisibility(View.VISIBLE);
            countryLayout.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(country.getLogo())) {
                countryImg.setImageResource(R.drawable.ralreren_team_default_logo);
            } else {
                ImageUtil.loadImageSized11(getContext(), country.getLogo(), countryImg, R.drawable.ralreren_team_default_logo, headWidth, headWidth);
            }
            countryTitle.setText(res.getString(R.string.player_country_team));
            countryTeamName.setText(res.getString(R.string.player_number, country.getName(), country.getNumber()));
            // The national-team line uses the same goalkeeper flag as the club line, because the
            // flag belongs to the player and not to the team.
            countryTeamData.setText(getPlayerData(country.getStats(), data.isIsGoalKeeper()));
        } else {
            countryImg.setVisibility(View.GONE);
            countryLayout.setVisibility(View.GONE);
        }

        // The divider is shown whenever at least one team section exists and hidden only when both
        // are absent.
        if (club == null && country == null) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Joins the parts that are present, checking the builder length so a " / " goes only between
     * parts and never at the start. An empty nation or birthday is skipped, and so is a height of
     * zero or less. For example, an empty nation, height 180 and an empty birthday give "180cm",
     * while adding a nation gives "nation / 180cm".
     */
    private String getPlayerInfo(String nation, int height, String birthday) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(nation)) {
            sb.append(nation);
        }
        if (height > 0) {
            if (sb.length() > 0) {
                sb.append(" / ");
            }
            sb.append(height).append("cm");
        }
        if (!TextUtils.isEmpty(birthday)) {
            if (sb.length() > 0) {
                sb.append(" / ");
            }
            sb.append(formatBirthday(birthday));
        }
        return sb.toString();
    }

    /**
     * Reads the text with the yyyyMMdd pattern and writes it back with yyyy.MM.dd, so eight digits
     * of year, month and day come out separated by dots. A new formatter is made on each call. If
     * parsing throws, the stack trace is printed and an empty string is returned.
     */
    private String formatBirthday(String time) {
        String reValue = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = sdf.parse(time);
            sdf = new SimpleDateFormat("yyyy.MM.dd");
            reValue = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return reValue;
    }

    /**
     * Returns an empty string when stats is null. Otherwise it starts with the labelled matchs
     * value; goalkeepers then get the save value, and all other players get the shoot value and
     * then the assist value. Each part comes with its Chinese label and is skipped when empty. A
     * separator is added only after something has been written. For example, matchs "10", an empty
     * shoot and assist "3" give 出场10 / 助攻3.
     */
    private String getPlayerData(PlayerInfoModel.DataEntity.Entity.StatsEntity stats, boolean isGoalKeeper) {
        String result = "";
        if (stats != null) {
            StringBuilder sb = new StringBuilder();
            if (!TextUtils.isEmpty(stats.getMatchs())) {
                sb.append("出场");
                sb.append(stats.getMatchs());
            }
            if (isGoalKeeper) {
                if (!TextUtils.isEmpty(stats.getSave())) {
                    if (sb.length() > 0) {
                        sb.append(" / ");
                    }
                    sb.append("扑救");
                    sb.append(stats.getSave());
                }
            }else{
                if (!TextUtils.isEmpty(stats.getShoot())) {
                    if (sb.length() > 0) {
                        sb.append(" / ");
                    }
                    sb.append("进球");
                    sb.append(stats.getShoot());
                }
                if (!TextUtils.isEmpty(stats.getAssist())) {
                    if (sb.length() > 0) {
                        sb.append(" / ");
                    }
                    sb.append("助攻");
                    sb.append(stats.getAssist());
                }
            }
            result = sb.toString();
        }
        return result;
    }
}
