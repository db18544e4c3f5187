/*
 * Binds one topic search result: the topic name, a 400x300 picture, up to two video names from the
 * topic's video list with a tip shown only when there are videos, and the corner icon when the row
 * is a LabelRelativeLayout. A click opens the topic page and reports it as "subject" with the
 * search keyword. Focus changes leave the views untouched.
 */
package com.ralreren.tv.business.search.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.base.BaseViewHolder;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.tv.R;
import com.ralreren.tv.base.ImageUrl;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.business.search.model.SearchBridgeModel;
import com.ralreren.tv.business.search.model.SearchTopicModel;
import com.ralreren.tv.business.search.report.SearchEventReport;
import com.ralreren.tv.business.topic.TopicActivity;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.LabelRelativeLayout;

import java.util.List;

public class SearchTopicViewHolder extends BaseViewHolder {

    private ImageView ivImage;
    private TextView tvTopicName;
    private TextView tvTopicTip;
    private TextView tvFirstVideoName;
    private TextView tvSecondVideoName;

    public SearchTopicViewHolder(View itemView) {
        super(itemView);
        ivImage = (ImageView) itemView.findViewById(R.id.tv_topic_image);
        tvTopicName = (TextView) itemView.findViewById(R.id.topic_name);
        tvTopicTip = (TextView) itemView.findViewById(R.id.tv_topic_tip);
        tvFirstVideoName = (TextView) itemView.findViewById(R.id.tv_first_video_name);
        tvSecondVideoName = (TextView) itemView.findViewById(R.id.tv_second_video_name);
    }

    /**
     * Both focus hooks are empty, so focus changes nothing in this row's views.
     */
    @Override
    public void focusIn() {
    }

    @Override
    public void focusOut() {
    }

    public void setData(SearchBridgeModel model, final String keyWord) {
        // A null model or topic returns before anything is set, so the row keeps whatever a
        // previous bind showed and its old click listener.
        if (model == null || model.getTopicListModel() == null) return;
        final SearchTopicModel topicModel = model.getTopicListModel();
        tvTopicName.setText(!TextUtils.isEmpty(topicModel.getName()) ? topicModel.getName().trim() : "");
        ImageUrl imageUrl = topicModel.getImageUrl();
        // A missing image URL still reaches the loader as an empty address, as in the other result
        // rows.
        if (imageUrl != null && imageUrl.getImage400300() != null) {
            ImageUtil.loadImageDefault(mContext, imageUrl.getImage400300(), ivImage);
        } else {
            ImageUtil.loadImageDefault(mContext, "", ivImage);
        }
        List<VideoModel> videoModels = topicModel.getVideos();
        // Only the first two videos are shown; any further entries are ignored.
        if (CollectionUtils.size(videoModels) > 0) {
            tvTopicTip.setVisibility(View.VISIBLE);
            VideoModel firstVideoModel = videoModels.get(0);
            tvFirstVideoName.setText(!TextUtils.isEmpty(firstVideoModel.getName()) ? firstVideoModel.getName().trim() : "");
            // With exactly one video, the second name is cleared so no text is left over
            // from a recycled item.
            if (CollectionUtils.size(videoModels) >= 2) {
                VideoModel secondModel = videoModels.get(1);
                tvSecondVideoName.setText(!TextUtils.isEmpty(secondModel.getName()) ? secondModel.getName().trim() : "");
            } else {
                tvSecondVideoName.setText("");
            }
        } else {
            // INVISIBLE, not GONE, keeps the tip's space in the layout so the row does not shift
            // between topics with and without videos.
            tvTopicTip.setVisibility(View.INVISIBLE);
            tvFirstVideoName.setText("");
            tvSecondVideoName.setText("");
        }
        if (itemView instanceof LabelRelativeLayout) {
            ((LabelRelativeLayout) itemView).setCornerIcon(topicModel.getCornerMark());
        }
        // The listener captures this bind's topic and keyword and replaces the one from any
        // earlier bind.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TopicActivity.gotoTopicActivityById(v.getContext(), topicModel.getId(), false, "pageSearch");
                SearchEventReport.reportSearchResultClickEvent("subject", keyWord, topicModel.getId());
            }
        });
    }

}
