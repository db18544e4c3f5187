/*
 * Header view for a match card that shows both teams' names and logos, the match status and the
 * score, and keeps the status and score current by polling. updateEpisodeInfo caches the
 * EpisodeModel, fills the header from it, requests fresh status and score at once, and queues a
 * LOOP_REQUEST message for sixty seconds later. Each LOOP_REQUEST repeats the request and queues
 * itself again, so polling runs until removeEventUpdate clears the handler queue. Responses go
 * through setData, which writes the new competitors and status back into the cached model before
 * redrawing.
 */
package com.ralreren.tv.business.player.view.card.model;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.scaleview.ScaleLinearLayout;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.hall.model.Competitor;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.player.model.CardStatusAndScoreModel;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.imageview.RoundedImageView;

import java.lang.ref.WeakReference;
import java.util.List;

public class HeadContentsView extends ScaleLinearLayout {

    private RoundedImageView mHomeLogo;
    private ScaleTextView mHomeNameTv;
    private ScaleTextView mScoreTv;
    private ScaleTextView mStatusTv;
    private RoundedImageView mGuestLogo;
    private ScaleTextView mGuestNameTv;
    private LinearLayout mLinearlayoutContents;
    /**
     * DataErrorView overlays the contents area, and the show helpers switch between it and
     * mLinearlayoutContents.
     */
    private DataErrorView mErrorView;
    private ScaleRelativeLayout tvDataErrorContentContainer;
    private ScaleTextView tvDataErrorMessage;
    private ScaleTextView tvDataErrorRetry;
    private ScaleRelativeLayout tvDataErrorLoadingContainer;
    private ProgressBar tvDataErrorProgress;
    private ScaleTextView tvDataErrorLoadingMsg;


    private final TvLogger mLogger = new TvLogger("HeadContentsView");

    public HeadContentsView(Context context) {
        this(context, null);
    }

    public HeadContentsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeadContentsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates with this view as the root, so the layout's views become children of this
        // LinearLayout and the findViewById calls below search them.
        inflate(getContext(), R.layout.ralreren_card_data_head_contents_view, this);
        mLinearlayoutContents = (LinearLayout) findViewById(R.id.ll_contents);
        mHomeLogo = (RoundedImageView) findViewById(R.id.iv_home_team_icon);
        mHomeNameTv = (ScaleTextView) findViewById(R.id.tv_home_team_name);
        mScoreTv = (ScaleTextView) findViewById(R.id.competion_score);
        mStatusTv = (ScaleTextView) findViewById(R.id.tv_race_status);
        mGuestLogo = (RoundedImageView) findViewById(R.id.iv_guest_team_icon);
        mGuestNameTv = (ScaleTextView) findViewById(R.id.tv_guest_team_name);

        mErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
    }

    private void showNormalContent() {
        mLinearlayoutContents.setVisibility(View.VISIBLE);
        mErrorView.hide();
    }

    /**
     * Show loading view.
     */
    private void showDataLoading() {
        // INVISIBLE rather than GONE keeps the contents' space in the layout while the error view
        // shows loading, so the header height does not change.
        mLinearlayoutContents.setVisibility(View.INVISIBLE);
        mErrorView.showLoading();
    }

    /**
     * 加载数据失败
     */
    private void showDataErrorView() {
        mLinearlayoutContents.setVisibility(View.INVISIBLE);
        mErrorView.showStatusView(102);
    }

    /**
     * 列表为空
     */
    private void showDataEmptyView() {
        mLinearlayoutContents.setVisibility(View.INVISIBLE);
        mErrorView.showStatusView(100);
    }

    private EpisodeModel model;

    public void updateEpisodeInfo(EpisodeModel episodeModel) {
        this.model = episodeModel;
        if (model != null) {
            List<Competitor> list = model.getCompetitors();
            // Only a list of exactly two competitors fills the header, with index 0 as home and
            // index 1 as guest. Any other size leaves names, logos, status and score untouched,
            // though polling still starts below.
            if (list != null && list.size() == 2) {
                Competitor competitor = list.get(0);
                mHomeNameTv.setText(competitor.getName());
                // Logos load at the card's logo width and height in pixels, read through the
                // application context, and the default team logo drawable is passed along.
                ImageUtil.loadImageSized11(getContext(), competitor.getLogo(), mHomeLogo, R.drawable.ralreren_team_default_logo
                        , RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.player_card_head_info_logo_width)
                        , RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.player_card_head_info_logo_height));
                competitor = list.get(1);
                mGuestNameTv.setText(competitor.getName());
                ImageUtil.loadImageSized11(getContext(), competitor.getLogo(), mGuestLogo, R.drawable.ralreren_team_default_logo
                        , RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.player_card_head_info_logo_width)
                        , RalreRenApplication.getApplication().getApplicationContext().getResources().getDimensionPixelSize(R.dimen.player_card_head_info_logo_height));

                // Statuses 0, 1 and 2 map to the not-started, in-progress and ended strings; any
                // other value leaves the previous status text in place.
                switch (model.getStatus()) {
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
                // The VS score text is parsed as HTML, so any markup in it is shown as styled
                // text.
                mScoreTv.setText(Html.fromHtml(model.getVSScoreInfo()));
            }
            requestHeadData();
            // Each call queues another LOOP_REQUEST without removing pending ones. The first one
            // to fire removes the others in handleMessage, so duplicates collapse into a single
            // loop.
            mHeadViewHandler.sendEmptyMessageDelayed(LOOP_REQUEST, UPDATE_INTERVAL);
        }
    }

    /**
     * Refreshes status and score from the fetched status and competitors, which replace those of
     * the cached episode model. A list without exactly two entries leaves the header as it is.
     */
    private void setData(List<Competitor> list, int status) {
        if (list != null && list.size() == 2) {
            // The fetched list and status replace those in the cached model before the score text
            // is read from it again.
            model.setCompetitors(list);
            model.setStatus(status);
            Competitor competitor = list.get(0);
            switch (model.getStatus()) {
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
            mScoreTv.setText(Html.fromHtml(model.getVSScoreInfo()));
        }
    }

    /**
     * Tag passed with each status-and-score request.
     */
    private final String TAG = "HeadContentsView";

    private void requestHeadData() {
        if (model != null) {
            // The episode id is sent as a string.
            String eid = String.valueOf(model.getId());
            SportsTVApi.getInstance().getCardDataStatusAndScore(TAG, eid, new ApiCallback<CardStatusAndScoreModel>() {
                @Override
                public void onLoading() {

                }

                @Override
                public void onResponse(CardStatusAndScoreModel bean) {
                    mLogger.d("xyz HeadContentsView bean = " + bean);
                    // Only the first data entry is used; a null bean, null data or an empty list
                    // changes nothing.
                    if (bean != null && bean.getData() != null && bean.getData().size() > 0) {
                        List<CardStatusAndScoreModel.CardStatusAndScoreDataEntity> data
                                = bean.getData();
                        setData(data.get(0).getCompetitors(), data.get(0).getStatus());
                    }
                }

                // Loading, errors and empty data are all ignored, so the header keeps its last
                // values until a later poll succeeds.
                @Override
                public void onError() {

                }

                @Override
                public void onEmptyData() {

                }
            });
        }
    }


    public void removeEventUpdate() {
        // Passing null removes every queued message and callback, which stops the poll loop; a
        // later updateEpisodeInfo starts it again.
        mHeadViewHandler.removeCallbacksAndMessages(null);
    }

    private static final int LOOP_REQUEST = 1001;
    /**
     * Poll period in milliseconds: 60 * 1000 = 60000, one minute.
     */
    private final int UPDATE_INTERVAL = 60 * 1000;

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that constructs the view.
     */
    private Handler mHeadViewHandler = new MyHandler(this);

    /**
     * Static, and holding only a weak reference, so queued delayed messages do not keep the view
     * alive. Once the view is collected, incoming messages are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<HeadContentsView> mWR;

        public MyHandler(HeadContentsView headContentsView) {
            mWR = new WeakReference<HeadContentsView>(headContentsView);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HeadContentsView headContentsView = mWR.get();
            if (headContentsView != null) {
                headContentsView.handleMessage(msg);
            }
        }
    }

    /**
     * Handles a single refresh per message and schedules the next one a poll period later.
     */
    private void handleMessage(Message msg) {
        switch (msg.what) {
            case LOOP_REQUEST:
                requestHeadData();
                // Removing pending LOOP_REQUEST messages before queuing again leaves exactly one
                // pending poll until updateEpisodeInfo adds another.
                mHeadViewHandler.removeMessages(LOOP_REQUEST);
                mHeadViewHandler.sendEmptyMessageDelayed(LOOP_REQUEST, UPDATE_INTERVAL);
                break;
            default:
                break;
        }
    }


}
