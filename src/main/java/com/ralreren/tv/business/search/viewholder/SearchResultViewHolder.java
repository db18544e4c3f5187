/*
 * Binds one search result row, either an episode or a news item, chosen by the model's search
 * type. For that type it fills the title and picture, sets the corner icon when the row view is a
 * LabelRelativeLayout, and installs a click listener that opens the player and reports the click
 * together with the search keyword. Focus changes only toggle the title's selected state.
 */
package com.ralreren.tv.business.search.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.base.BaseViewHolder;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.search.model.SearchBridgeModel;
import com.ralreren.tv.business.search.model.SearchNewsModel;
import com.ralreren.tv.business.search.report.SearchEventReport;
import com.ralreren.tv.widgets.LabelRelativeLayout;

public class SearchResultViewHolder extends BaseViewHolder {

    public ImageView ivImage;
    public TextView tvTitle;

    public SearchResultViewHolder(View itemView) {
        super(itemView);
        ivImage = (ImageView) itemView.findViewById(R.id.iv_result_image);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_result_title);
    }

    @Override
    public void focusIn() {
        tvTitle.setSelected(true);
    }

    @Override
    public void focusOut() {
        tvTitle.setSelected(false);
    }

    /**
     * Search types other than episode and news, or a null inner model, leave every view and the
     * click listener as the previous bind left them, which matters when rows are recycled.
     */
    public void setData(SearchBridgeModel model, final String keyword) {
        switch (model.mSearchType) {
            case SearchBridgeModel.TYPE_EPISODE:
                final EpisodeModel episodeModel = model.getEpisodeModel();
                if (episodeModel != null) {
                    String name = episodeModel.getName();
                    // An empty or null name shows as an empty title; unlike the news name it is
                    // not trimmed.
                    tvTitle.setText(TextUtils.isEmpty(name) ? "" : name);
                    // Without an image URL the loader is still called, with an empty address and
                    // the default drawable, so the image view is not left untouched.
                    if (episodeModel.getImageUrl() != null) {
                        ImageUtil.loadImage(mContext, episodeModel.getImageUrl().getImage400225(), ivImage, R.drawable.ralreren_default_icon);
                    } else {
                        ImageUtil.loadImage(mContext, "", ivImage, R.drawable.ralreren_default_icon);
                    }
                    if (itemView instanceof LabelRelativeLayout) {
                        ((LabelRelativeLayout) itemView).setCornerIcon(episodeModel.getCornerMark());
                    }
                    // A new listener replaces the old one on every bind and captures this bind's
                    // model and keyword.
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PlayerActivity.gotoEpisodePlayerByEpisodeId(itemView.getContext(), episodeModel.getId(),
                                    false, "pageSearch");
                            // Episode clicks are reported under the type "live" with the episode
                            // id.
                            SearchEventReport.reportSearchResultClickEvent("live", keyword, episodeModel.getId());
                        }
                    });
                }
                break;
            case SearchBridgeModel.TYPE_NEWS:
                final SearchNewsModel newsModel = model.getSearchNewsModel();
                if (newsModel != null) {
                    if (newsModel.getImageUrl() != null) {
                        ImageUtil.loadImage(mContext, newsModel.getImageUrl().getImage400225(), ivImage, R.drawable.ralreren_default_icon);
                    } else {
                        ImageUtil.loadImage(mContext, "", ivImage, R.drawable.ralreren_default_icon);
                    }

                    if (!TextUtils.isEmpty(newsModel.getName())) {
                        tvTitle.setText(newsModel.getName().trim());
                    } else {
                        tvTitle.setText("");
                    }
                    if (itemView instanceof LabelRelativeLayout) {
                        ((LabelRelativeLayout) itemView).setCornerIcon(newsModel.getCornerMark());
                    }
                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only news type 1 opens the video player and reports the click as
                            // "video" with its vid; a click on any other news type does nothing.
                            if (newsModel.getNewsType() == 1) {
                                PlayerActivity.gotoVideoPlayActivity(itemView.getContext(), newsModel.getName(), newsModel.getVid(),
                                        false, "pageSearch");
                                SearchEventReport.reportSearchResultClickEvent("video", keyword, newsModel.getVid());
                            }
                        }
                    });
                }
                break;
        }
    }
}
