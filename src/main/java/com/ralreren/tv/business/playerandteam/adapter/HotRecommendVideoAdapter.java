/*
 * Binds video entries to grid cells and starts playback when one is clicked. Each cell keeps its
 * HotRecommendItemViewHolder under R.id.tag_view_holder_object, and getConvertView refreshes that
 * holder. The adapter itself is the shared click listener. onClick reads the holder back from the
 * tag to get the video, so the holder's bound data is what gets played, with the "pageTeamPlayer"
 * source.
 */
package com.ralreren.tv.business.playerandteam.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.business.playerandteam.viewholder.HotRecommendItemViewHolder;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.ViewFocusChangeUtil;

import java.util.List;

/**
 * 热点推荐视频适配器
 */
public class HotRecommendVideoAdapter extends BaseGridViewAdapter<VideoModel> implements View.OnClickListener {
    /**
     * Kept so onClick can start the player activity.
     */
    private Context context;

    public HotRecommendVideoAdapter(Context context, PageGridView gridView) {
        super(context, gridView);
        this.context = context;
    }

    public HotRecommendVideoAdapter(Context context, List<VideoModel> dataList, PageGridView gridView) {
        super(context, dataList, gridView);
        this.context = context;
    }

    @Override
    public View getConvertView(int position, View convertView, ViewGroup parent) {
        HotRecommendItemViewHolder mViewHolder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_related_video_ralreren, parent, false);
            mViewHolder = new HotRecommendItemViewHolder(convertView);
            convertView.setTag(R.id.tag_view_holder_object, mViewHolder);
        } else {
            mViewHolder = (HotRecommendItemViewHolder) convertView.getTag(R.id.tag_view_holder_object);
        }
        // Binding is skipped for an empty list or a null entry, so a reused cell keeps whatever
        // its holder showed before.
        if (CollectionUtils.size(mDataList) > 0 && mDataList.get(position) != null) {
            mViewHolder.setPosition(position);
            mViewHolder.setData(mDataList.get(position));
        }
        // One listener serves every cell; the clicked view's holder tag identifies the item.
        convertView.setOnClickListener(this);
        setOnKeyListener(convertView);
        convertView.setOnFocusChangeListener(ViewFocusChangeUtil.newFocusBaseViewHolderListener());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        Object obj = v.getTag(R.id.tag_view_holder_object);
        // Clicks on views without this holder tag are ignored.
        if (obj != null && (obj instanceof HotRecommendItemViewHolder)) {
            VideoModel videoModel = ((HotRecommendItemViewHolder) obj).getData();
            // Plays the video by its getVid value.
            PlayerActivity.gotoVideoPlayActivity(context,videoModel.getName(),videoModel.getVid(),false, "pageTeamPlayer");
        }
    }
}
