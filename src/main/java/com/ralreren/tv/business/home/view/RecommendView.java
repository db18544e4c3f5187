/*
 * A focusable home-screen card that shows an image and an optional title taken from a
 * RecommendModel, and turns a click into navigation. initViews inflates the layout once and
 * computes the focus zoom size that onFocusChanged later uses for both zooming in and zooming out.
 * setData binds the model and installs a debounced click listener that calls handleClick.
 * setViewData binds without touching the listener, and setViewDataAndCornerIcon adds the corner
 * mark first. handleClick reports a click event, then dispatches on the resource type to an
 * activity or a MainActivity tab, and returns whether something was launched.
 */
package com.ralreren.tv.business.home.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.ralreren.common.base.Event;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.FocusAnimUtil;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.base.EventReporter;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.channel.activity.AmericaCupChannelActivity;
import com.ralreren.tv.business.channel.activity.ChannelHomeActivity;
import com.ralreren.tv.business.channel.activity.OlympicChannelActivity;
import com.ralreren.tv.business.channel.activity.TwelveWinnerChannelActivity;
import com.ralreren.tv.business.home.model.RecommendModel;
import com.ralreren.tv.business.imageviewer.activity.ImageViewerActivity;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.program.activity.ProgramActivity;
import com.ralreren.tv.business.search.SearchActivity;
import com.ralreren.tv.business.topic.TopicActivity;
import com.ralreren.tv.utils.DoubleClickCheckUtils;
import com.ralreren.tv.widgets.LabelRelativeLayout;

public class RecommendView extends LabelRelativeLayout {

    private final TvLogger mLogger = new TvLogger("RecommendView");

	
	/**
	 * The RES_TYPE_CHANNEL branch compares the resource id against these values to pick a
	 * dedicated channel activity. Any other channel id opens ChannelHomeActivity.
	 */
	private static final long CA_CHANNEL_ID = 234001;
	private static final long UEFA_CHANNEL_ID = 100493001;
	private static final long OG_CHANNEL_ID = 100507001;
	private static final long TWELVE_CHANNEL_ID = 101425001;
	
    /**
     * Codes compared against getResourceType() in handleClick. A code with no constant here, such
     * as 7, matches no case, so handleClick does nothing beyond reporting and returns false.
     */
    private static final int RES_TYPE_PAGE = 0;
    private static final int RES_TYPE_CHANNEL = 1;
    private static final int RES_TYPE_TOPIC = 2;
    private static final int RES_TYPE_PROGRAM = 3;
    private static final int RES_TYPE_PAY = 4;
    private static final int RES_TYPE_LIVE = 5;//直播
    private static final int RES_TYPE_VIDEO = 6;//视频
    private static final int RES_TYPE_GALLERY = 8;//图集
    private static final int RES_TYPE_CAROUSEL = 9;//轮播
    private static final int RES_TYPE_SEARCH = 10;//搜索

	
    /**
     * These are compared against the resource id, not the type, when the type is RES_TYPE_PAGE.
     * Each maps to a MainActivity tab index (first argument) and a position inside that tab
     * (second argument).
     */
    private static final int PAGE_INDEX_HOME = 0;
    private static final int PAGE_INDEX_HALL_ALL = 1;
    private static final int PAGE_INDEX_NEWS = 2;
    private static final int PAGE_INDEX_CHANNEL = 3;
    private static final int PAGE_INDEX_SPORTS = 4;
    private static final int PAGE_INDEX_PROGRAM = 5;
    private static final int PAGE_INDEX_HALL_PLAY = 6;
    private static final int PAGE_INDEX_HALL_FINISH = 7;
	
    private ScaleRelativeLayout mRootView;
    private ScaleTextView mTitleView;
    private ScaleImageView mImageView;
    /**
     * Zoom size in pixels, set once in initViews and passed to both focus and unfocus so that the
     * card shrinks back by the amount it grew.
     */
    private int scaleSize = 0;

    public RecommendView(Context context) {
        super(context);
        initViews(context, null);
    }

    public RecommendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    public RecommendView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attributeSet) {
        // View.inflate with a non-null root attaches the layout to this view and returns that
        // root, so the title and image are then looked up inside this view.
        mRootView = (ScaleRelativeLayout) inflate(context, R.layout.ralreren_view_item_recommend, this);
        mTitleView = (ScaleTextView) mRootView.findViewById(R.id.recommend_item_title);
        mImageView = (ScaleImageView) mRootView.findViewById(R.id.recommend_item_img);

        // The 16dp dimension is first resolved to pixels, then scaled by DesignScaler to the
        // screen's design width.
        scaleSize = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_16dp));
    }

    /**
     * A null model changes nothing and keeps any earlier click listener. The title is made visible
     * only when isShowTitle is true, and an empty title leaves the previous text in place. Each
     * call replaces the click listener with one bound to this model.
     */
    public void setData(final RecommendModel model){
    	if(model != null){
    		if (mTitleView != null && model.isShowTitle()) {
    			mTitleView.setVisibility(View.VISIBLE);
    			if(!TextUtils.isEmpty(model.getTitle())){
    				mTitleView.setText(model.getTitle().trim());
    			}
            }
    		
    		if (mImageView != null && !TextUtils.isEmpty(model.getImageUrl())) {
    			ImageUtil.loadImage(getContext(), model.getImageUrl(), mImageView, R.drawable.ralreren_default_icon);
            }
    		
    		setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Rapid repeat clicks are dropped, so one press cannot run handleClick twice
					// and open the target twice.
					if (!DoubleClickCheckUtils.isFastClick()) {
						handleClick(model);
					}
				}
			});
    	}
    }

    /**
     * This variant always shows the title view and installs no click listener, so clicks keep
     * whatever behaviour was set before.
     */
    public void setData(final String title, final String imageUrl){
    	if (mTitleView != null ) {
			mTitleView.setVisibility(View.VISIBLE);
			if(!TextUtils.isEmpty(title)){
				mTitleView.setText(title.trim());
			}
        }
    	if (mImageView != null && !TextUtils.isEmpty(imageUrl)) {
			ImageUtil.loadImage(getContext(), imageUrl, mImageView, R.drawable.ralreren_default_icon);
        }
    }
    /**
     * Same binding as setData(RecommendModel) but without replacing the click listener.
     */
    public void setViewData(RecommendModel model){
    	if(model != null){
    		if (mTitleView != null && model.isShowTitle()) {
    			mTitleView.setVisibility(View.VISIBLE);
    			if(!TextUtils.isEmpty(model.getTitle())){
    				mTitleView.setText(model.getTitle().trim());
    			}
            }
    		
    		if (mImageView != null && !TextUtils.isEmpty(model.getImageUrl())) {
    			ImageUtil.loadImage(getContext(), model.getImageUrl(), mImageView, R.drawable.ralreren_default_icon);
            }
    	}
    }
    
    /**
     * The corner icon is set only for a non-null model. setData is still called, and it ignores
     * null.
     */
    public void setViewDataAndCornerIcon(RecommendModel model) {
		if (model != null) {
			setCornerIcon(model.getCornerMark());
		}
		setData(model);
	}
    
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        if (gainFocus) {
            FocusAnimUtil.getInstance().focusWithSize(this, scaleSize);
        } else {
        	FocusAnimUtil.getInstance().unfocusWithSize(this, scaleSize);
        }
        // The title's selected state follows focus, but only while the title is shown.
        if(mTitleView != null && mTitleView.getVisibility() == View.VISIBLE){
            mTitleView.setSelected(gainFocus);
        }
    }


    /**
     * Returns false for a null model, which is not reported. Otherwise the click is always
     * reported first, and the method returns true only for branches that start an activity or a
     * payment.
     */
    public boolean handleClick(final RecommendModel recommendModel) {
    	mLogger.debug("Home::handleClick()");
    	
        if (recommendModel != null) {
            Event event = new Event("clickHomeItem");
            event.addProp("title", recommendModel.getTitle());
            // The position property depends on which layout slot this view occupies. Any other id
            // sends the event without a position.
            switch (getId()) {
                case R.id.recommend_view_carousel:
                    event.addProp("position", "recommend: " + recommendModel.getOrder());
                    break;
                case R.id.entrance1:
                case R.id.entrance2:
                    event.addProp("position", "entrance: " + recommendModel.getOrder());
                    break;
                case R.id.topic1:
                case R.id.topic2:
                case R.id.topic3:
                case R.id.topic4:
                case R.id.topic5:
                    event.addProp("position", "topic: " + recommendModel.getOrder());
                    break;
            }
            // The id and type are sent as strings by concatenating them with an empty string.
            event.addProp("id", recommendModel.getResourceId() + "");
            event.addProp("type", recommendModel.getResourceType() + "");
            EventReporter.getInstance().reportEvent(event);

            boolean handled = false;
            switch (recommendModel.getResourceType()) {
                // Requires the context to be a MainActivity; otherwise the casts below throw
                // ClassCastException. For example, resource id 6 (PAGE_INDEX_HALL_PLAY) calls
                // focusTabByIndex(1, 3). Tab switches leave handled false.
                case RES_TYPE_PAGE:
                	// only the search page counts as handled
                	switch ((int) recommendModel.getResourceId()) {
                    case PAGE_INDEX_HOME:
                        break;
                    case PAGE_INDEX_HALL_ALL:
                        ((MainActivity) getContext()).focusTabByIndex(1, -1);
                        break;
                    case PAGE_INDEX_HALL_PLAY:
                        ((MainActivity) getContext()).focusTabByIndex(1, 3);
                        break;
                    case PAGE_INDEX_HALL_FINISH:
                        ((MainActivity) getContext()).focusTabByIndex(1, 2);
                        break;
                    case PAGE_INDEX_NEWS:
                        ((MainActivity) getContext()).focusTabByIndex(2, 0);
                        break;
                    case PAGE_INDEX_CHANNEL:
                        ((MainActivity) getContext()).focusTabByIndex(3, 0);
                        break;
                    case PAGE_INDEX_SPORTS:
                        ((MainActivity) getContext()).focusTabByIndex(4, 0);
                        break;
                    case PAGE_INDEX_PROGRAM:
                        break;
                    // Id 10 equals RES_TYPE_SEARCH, so a page resource with id 10 opens the search
                    // activity. This is the only page case that sets handled to true.
                    case RES_TYPE_SEARCH: // 搜索
                        SearchActivity.startSearchActivity(getContext());
                        handled = true;
                    	break;
                	}
                    break;
                case RES_TYPE_CHANNEL:
                    // UEFA and CA ids share AmericaCupChannelActivity. Each channel branch counts
                    // as handled.
                    if (UEFA_CHANNEL_ID == recommendModel.getResourceId() || CA_CHANNEL_ID == recommendModel.getResourceId()) {
                        AmericaCupChannelActivity.startChannelHomeActivity(getContext(), recommendModel.getResourceId(), recommendModel.getTitle());
                    } else if (OG_CHANNEL_ID == recommendModel.getResourceId()) {
                        OlympicChannelActivity.startOlympicChannelActivity(getContext(), recommendModel.getResourceId(), recommendModel.getTitle(), 0);
                    } else if (TWELVE_CHANNEL_ID == recommendModel.getResourceId()) {
                        TwelveWinnerChannelActivity.startTwelveWinnerActivity(getContext(), recommendModel.getResourceId(), recommendModel.getTitle());
                    } else {
                        ChannelHomeActivity.startChannelHomeActivity(getContext(), recommendModel.getResourceId(), recommendModel.getTitle());
                    }
                    handled = true;
                    break;
                case RES_TYPE_TOPIC:
                	// The topic, gallery and carousel targets are started with the application
                	// context, while the other targets use this view's context.
                	TopicActivity.gotoTopicActivityById(RalreRenApplication.getApplication().getApplicationContext(), recommendModel.getResourceId(), false, "pageHome");
                    handled = true;
                    break;
                case RES_TYPE_PROGRAM:
                    ProgramActivity.gotoProgramActivity(getContext(), recommendModel.getResourceId());
                    handled = true;
                    break;
                case RES_TYPE_PAY: // 支付
                    // The payment result passed to the callback is ignored, and handled is set to
                    // true as soon as payVip returns.
                    PayUtils.payVip("RecommendView", new PayCallback() {
                        @Override
                        public void callback(int i, String s) {}
                    });
                    handled = true;
                	break;
                case RES_TYPE_LIVE:
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(getContext(), recommendModel.getResourceId(), false, "pageHome");
                    handled = true;
                    break;
                case RES_TYPE_VIDEO:
                    PlayerActivity.gotoVideoPlayActivity(getContext(),recommendModel.getTitle(), recommendModel.getResourceId(), false, "pageHome");
                    handled = true;
                    break;
                case RES_TYPE_GALLERY:
                    ImageViewerActivity.gotoImageViewerActivity(RalreRenApplication.getApplication().getApplicationContext(), recommendModel.getResourceId());
                    handled = true;
                	break;
                case RES_TYPE_CAROUSEL:
                	// The long resource id is narrowed to int for the carousel call, so ids beyond
                	// the int range would wrap.
                	PlayerActivity.gotoCarouselPlayActivity(RalreRenApplication.getApplication().getApplicationContext(), (int) recommendModel.getResourceId(), recommendModel.getTitle(), false, "pageHome");
                    handled = true;
                	break;
            }
            return handled;
        }
        return false;
    }

}
