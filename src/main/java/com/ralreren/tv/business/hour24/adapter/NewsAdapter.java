/*
 * Binds each VideoModel to a news item view in a paged grid and, on click, reports the click and
 * opens the player for that video. getConvertView inflates or reuses a view and keeps its holder
 * under the tag_view_holder_object tag. It sets the item's top focus target to the 24-hour tab,
 * fills the holder, and attaches click, key and focus-animation listeners. The holder loads the
 * image, title, create date and type, and toggles the title's selected state as focus enters and
 * leaves.
 */
package com.ralreren.tv.business.hour24.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.view.PageGridView;
import com.ralreren.tv.R;
import com.ralreren.tv.base.BaseGridViewAdapter;
import com.ralreren.tv.base.RalreRenViewHolder;
import com.ralreren.tv.business.hour24.report.NewsAgnesReport;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.utils.FocusUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsAdapter extends BaseGridViewAdapter<VideoModel> {

    /**
     * TAG is also passed to the player as the last argument of gotoVideoPlayActivity.
     */
    private final static String TAG = "CarouselAdapter";
    protected TvLogger mLogger = new TvLogger(TAG);

    public NewsAdapter(Context context, List<VideoModel> list, PageGridView gridView) {
        super(context, list, gridView);
    }

    @Override
    public View getConvertView(final int position, View view, ViewGroup parent) {
        NewsItemViewHolder holder;
        // A recycled view already carries its holder in the tag, so only a fresh view is inflated
        // and gets a new holder.
        if (view == null) {
            view = mInflater.inflate(R.layout.ralreren_item_news, parent, false);
            holder = new NewsItemViewHolder(view);
            view.setTag(R.id.tag_view_holder_object, holder);
        } else {
            holder = (NewsItemViewHolder) view.getTag(R.id.tag_view_holder_object);
        }
        final VideoModel newsModel = getItem(position);
        // The top focus target is the same tab id whose DPAD_DOWN the fragment intercepts to move
        // into the grid.
        setItemNextTopFocusId(view, position, R.id.ralreren_tab_24_hour);
        holder.setData(newsModel, position);
        // The listener is rebuilt on every bind so a recycled view reports the model and position
        // it currently shows, not the ones from its first bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleWallAction(v, newsModel, position);
            }
        });
        setOnKeyListener(view);
        FocusUtil.setOnAnimationFocusChangeListener(view);
        return view;
    }

    private void handleWallAction(View v, VideoModel model, int position) {
        // A null model skips both the click report and the player launch.
        if (model != null) {
            NewsAgnesReport.reportNewsClickEvent(position, model);
            // The player is opened with the video's name and vid; the false flag and TAG are
            // passed through unchanged.
            PlayerActivity.gotoVideoPlayActivity(v.getContext(), model.getName(), model.getVid(), false, TAG);
        }
    }

    public class NewsItemViewHolder extends RalreRenViewHolder {

        private final ImageView mLogo;
        private final TextView mTitle;
        private final TextView mType;
        private final TextView mTime;

        public NewsItemViewHolder(View baseView) {
            super(baseView);
            mLogo = (ImageView) mBaseView.findViewById(R.id.ralreren_item_news_logo);
            mTitle = (TextView) mBaseView.findViewById(R.id.ralreren_item_news_title);
            mType = (TextView) mBaseView.findViewById(R.id.ralreren_item_news_type);
            mTime = (TextView) mBaseView.findViewById(R.id.ralreren_item_news_time);
        }

        public void setData(VideoModel model, int position) {
            setPosition(position);
            // The default icon is passed as the placeholder for the 400x225 image URL.
            ImageUtil.loadImage(mContext, model.getImageUrl().getImage400225(), mLogo, R.drawable.ralreren_default_icon);
            mTitle.setText(TextUtils.isEmpty(model.getName()) ? "" : model.getName());
            // The create time is parsed as a fourteen-digit year-to-second string and shown as
            // year-month-day only, dropping the time of day.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            Date date = null;
            try {
                date = sdf.parse(model.getCreateTime());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");
            // an unparseable create time leaves the date empty
            String time = date == null ? "" : sdf1.format(date);
            mTime.setText(time);
            // GONE rather than INVISIBLE, so an item with no type name keeps no empty space for
            // it.
            if (TextUtils.isEmpty(model.getGameFTypeName())) {
                mType.setVisibility(View.GONE);
            } else {
                mType.setVisibility(View.VISIBLE);
                mType.setText(model.getGameFTypeName());
            }
        }

        @Override
        public void focusIn() {
            // The title is selected only while the item holds focus.
            mTitle.setSelected(true);
        }

        @Override
        public void focusOut() {
            mTitle.setSelected(false);
        }
    }
}
