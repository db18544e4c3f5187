/*
 * Shows a data-card page for an episode whose id arrives inside a JSON string in the launching
 * intent. onCreate parses that extra into a BurrowModel, decodes its value as a DataCardModel with
 * Gson, and uses the signal id as the episode id for getEpisodeDetail. When the reply arrives, a
 * card bar is placed along the bottom of the background layout and an info detail panel on the
 * right. Clicks on the bar's info and data entries swap the right-hand panel between the info view
 * and a statistics view chosen by the episode's card type. Back, request errors, empty replies and
 * ids of zero or below set result code 112 and finish.
 */
package com.ralreren.tv.business.burrowdatacard;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralreren.common.base.Event;
import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.util.FocusViewUtil;
import com.ralreren.common.view.AbsFocusView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.burrow.model.BurrowModel;
import com.ralreren.tv.business.burrow.model.DataCardModel;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.player.report.ReportManager;
import com.ralreren.tv.business.player.view.card.BaseCardView;
import com.ralreren.tv.business.player.view.card.BaseCardViewFactory;
import com.ralreren.tv.business.player.view.card.CardDataView;
import com.ralreren.tv.business.player.view.cardView.CardInfoDetailView;
import com.ralreren.tv.business.player.view.cardView.CardView;
import com.ralreren.tv.utils.LetvViewUtils;
import com.ralreren.tv.widgets.RalreRenToast;

import org.json.JSONObject;

/**
 * 播放页入口数据卡页面
 */
public class BurrowDataCardActivity extends RalreRenActivity {

    /**
     * Passed as the third argument of getEpisodeDetail, alongside the episode id.
     */
    public static final int START_BY_EPISODE_ID = 1;
    protected String TAG = BurrowDataCardActivity.class.getSimpleName();
    // episode info
    protected EpisodeModel mEpisodeModel;

    // Delegate for add and show, hide status view
    protected View mLoadingLayout;
    protected View mLoadingTitleLayout;
    protected TextView mLoadingTitleTv;
    protected TextView mLoadingTip;

    // 直播信息卡
    protected CardView mCardView;

    /**
     * Every log line from this activity carries this prefix followed by the class name.
     */
    protected final TvLogger mLogger = new TvLogger("sampleuser: " + BurrowDataCardActivity.class.getSimpleName());

    /**
     * The statistics panel currently attached, or null when none is shown. It is rebuilt on each
     * show, because hiding it drops this reference.
     */
    private BaseCardView mBaseCardView;
    /**
     * Set only when the factory returns a CardDataView. onKeyDown uses it to restore the event
     * list selection.
     */
    private CardDataView mStatisticsView;

    protected boolean mIsRequestEpisodeDetail = false;

    ScaleRelativeLayout mPlayerViewBackgroundLayout;
    protected CardInfoDetailView mCardInfoDetailView;
    
    private AbsFocusView mFocusView;
    private BaseCardViewFactory cardViewFactory;

    /**
     * Card type taken from the episode reply. It selects which statistics view the factory builds.
     */
    private int type;

    // 页面上报
    private ReportManager mReportManager;
    private View mCardInfo;
    private View mCardData;
    
    /**
     * Stays null when any step of parsing the intent extra throws, since the Gson call is the last
     * step in the try block.
     */
    private DataCardModel dataCardModel;

    /** Activity返回值 */
    public static final int BurrowDataCardActivity_RESULT_CODE = 112;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ralreren_burrow_card_data);
        
        Intent it = getIntent();
        // The extra is expected to be a JSON object with an int type and string source and value
        // fields. The value is itself JSON for a DataCardModel.
        String json = it.getStringExtra("burrowContent");
        mLogger.d("burrowContent = " + json);
        
        mReportManager = new ReportManager();
        
        Event eventBurrow = new Event("jump");
        
        try {
            JSONObject jsonObject = new JSONObject(json);
            BurrowModel burrowModel = new BurrowModel();
            burrowModel.setType(jsonObject.getInt("type"));
            burrowModel.setSource(jsonObject.getString("source"));
            burrowModel.setValue(jsonObject.getString("value"));
            dataCardModel = new Gson().fromJson(burrowModel.getValue(),DataCardModel.class);
        } catch (Exception e) {
        	// finish() does not end onCreate. The layout setup below still runs, and the null
        	// check on dataCardModel then finishes again without issuing a request.
        	this.finish();
		}
        
        mPlayerViewBackgroundLayout = (ScaleRelativeLayout) findViewById(R.id.ralreren_player_bg_layout);
        mPlayerViewBackgroundLayout.setVisibility(View.VISIBLE);
        initLoadingView();
        cardViewFactory = new BaseCardViewFactory();
        
        // The request is made only when the decoded card has a non-empty signal id, which serves
        // as the episode id.
        if(null != dataCardModel && !TextUtils.isEmpty(dataCardModel.getSignalId())){
        	eventBurrow.addProp("burrowTarget", "dataCardPage");
        	String episodeId = dataCardModel.getSignalId();
			mLogger.d(" onCreate() : episodeId = " + episodeId);
	      	requestEpisodesDetail(TAG, episodeId);
        }else{
        	this.finish();
        }
    }

    /**
     * Reports whether the string parses as a long. For example, "42" and "-7" give true, while
     * "abc", "" and a value beyond the long range give false. A null string also gives false,
     * because Long.parseLong rejects it with NumberFormatException.
     */
    public static boolean isValidLong(String sString) { 
        boolean bIsValid = false; 
        try { 
            Long.parseLong(sString); 
            bIsValid = true; 
        } catch (java.lang.NumberFormatException e) { 
            bIsValid = false; 
        } 
        return bIsValid; 

     } 
    
    protected void requestEpisodesDetail(String tag, String episodeId) {
        mLogger.e("startPlay begin requestEpisodesDetail ==== " + episodeId);
        mIsRequestEpisodeDetail = false;
        // Only numeric ids are range-checked. "0" or "-3" shows a toast and finishes with 112,
        // while a non-numeric id such as "abc" still goes to the server.
        if (BurrowDataCardActivity.isValidLong(episodeId) && Long.parseLong(episodeId) <= 0) {
            RalreRenToast.makeText(this, getString(R.string.play_episode_data_not_exist), Toast.LENGTH_SHORT)
                    .show();
            setResult(BurrowDataCardActivity_RESULT_CODE);
            finish();
            return;
        }

        SportsTVApi.getInstance().getEpisodeDetail(1, tag, START_BY_EPISODE_ID,
                episodeId, new ApiCallback<ApiBeans.EpisodeDetailModel>() {

                    @Override
                    public void onLoading() {
                        mLogger.e("startPlay onLoading requestEpisodesDetail");
                    }

                    @Override
                    public void onResponse(final ApiBeans.EpisodeDetailModel response) {
                        mLogger.e("startPlay onResponse requestEpisodesDetail");
                        mIsRequestEpisodeDetail = false;
                        // The card type must be read from the reply before the views are shown,
                        // because the statistics view is built from it.
                        mEpisodeModel = response.data;
                        type = mEpisodeModel.getCardType();
                        // The card bar must exist before showCardInfoDetailView runs, since that
                        // method calls mCardView.setCardSelected.
                        showCardView(true);
                        showCardInfoDetailView(true);
                        // Removes any statistics panel left from an earlier reply. On the first
                        // reply, mBaseCardView is null and nothing happens.
                        showStatisticsViews(type, false);
                        
                    }

                    @Override
                    public void onError() {
                        RalreRenToast.makeText(BurrowDataCardActivity.this,
                                getString(R.string.play_bill_detail_get_error), Toast.LENGTH_SHORT).show();
                        setResult(BurrowDataCardActivity_RESULT_CODE);
                        finish();
                    }

                    @Override
                    public void onEmptyData() {
                        RalreRenToast.makeText(BurrowDataCardActivity.this,
                                getString(R.string.play_bill_detail_empty), Toast.LENGTH_SHORT).show();
                        setResult(BurrowDataCardActivity_RESULT_CODE);
                        finish();
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bRet = false;
        boolean consumet = false;
        switch (keyCode) {
            // Back first clears a selected item in the statistics panel. In that case nothing is
            // consumed and control falls through to the selection restore below. Otherwise back
            // hides the panel, sets 112, finishes and returns true.
            case KeyEvent.KEYCODE_BACK:
                if (isStatisticsViewShow()) {
                    if (mBaseCardView.isShowSelectItem()) {
                        mBaseCardView.resetViewState();
                        consumet = false;
                    } else {
                        showStatisticsViews(type, false);
                        consumet = true;
                        setResult(BurrowDataCardActivity_RESULT_CODE);
            	        finish();
                    }
                } else {
                        consumet = true;
                        showStatisticsViews(type, false);
                        setResult(BurrowDataCardActivity_RESULT_CODE);
            	        finish();
                }
                bRet = consumet;
                if (bRet) {
                    break;
                }
                // after resetting the selected item, continue with the list selection handling below
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                bRet = false;
                if (mCardView != null && mCardView.getCardDataView() != null
                        && mCardView.getCardDataView().isFocused()) {
                	if (mCardInfoDetailView != null) {
                        if (mCardInfoDetailView.getListView() != null) {
                            mCardInfoDetailView.getListView().setSelection(mCardInfoDetailView.getLastPosition());
                        }
                    }
                }
                if (mStatisticsView != null && mStatisticsView.getmEventDataView() != null
                        && mStatisticsView.getmEventDataView().getmListView() != null
                        && mStatisticsView.getmEventDataView().getmListView().isShown()) {
                    mStatisticsView.getmEventDataView().getmListView()
                            .setSelection(mStatisticsView.getmEventDataView().getLastPostion(), true);
                }
                break;
            default:
                bRet = false;
                break;
        }
        return bRet;
    }
    
    /**
     * True only while a statistics panel exists and is VISIBLE.
     */
    private boolean isStatisticsViewShow() {
        return mBaseCardView != null && mBaseCardView.getVisibility() == View.VISIBLE;
    }
    
    /**
     * Inflates the loading layout with no parent and keeps references to its title layout, title
     * text and tip text.
     */
    private void initLoadingView() {
        mLoadingLayout = getLayoutInflater().inflate(R.layout.ralreren_play_loading_layout, null);
        mLoadingTitleLayout = mLoadingLayout.findViewById(R.id.ralreren_loading_title_layout);
        mLoadingTitleTv = (TextView) mLoadingLayout.findViewById(R.id.ralreren_play_loading_title);
        mLoadingTip = (TextView) mLoadingLayout.findViewById(R.id.ralreren_play_loading_tip);
    }
    
    @Override
    protected void bindFocusView() {
        mFocusView = FocusViewUtil.createFocusView(this);
    }

    @Override
    public AbsFocusView getFocusView() {
        return mFocusView;
    }
    
    /**
     * Showing creates the info panel once, then attaches it right-aligned at full height only if
     * it is not already a child. Hiding detaches it but keeps the instance for reuse.
     */
    protected void showCardInfoDetailView(boolean show) {
        mLogger.d("showCardDetailView show:" + show);
        if (show) {
            if (mCardInfoDetailView == null) {
                mCardInfoDetailView = new CardInfoDetailView(this, true);
            }
            // attach view
            if (!LetvViewUtils.containChildView(mPlayerViewBackgroundLayout, mCardInfoDetailView)) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mPlayerViewBackgroundLayout.addView(mCardInfoDetailView, lp);
            }
            
            // The cid and show call are skipped until an episode reply has been stored. Card index
            // 0 is still marked selected.
            if (mEpisodeModel != null) {
                mCardInfoDetailView.setCid(mEpisodeModel.getCid());
                mCardInfoDetailView.show();
            }
            mCardView.setCardSelected(0);
        } else {
            if (mCardInfoDetailView != null) {
                mCardInfoDetailView.hide();
                mPlayerViewBackgroundLayout.removeView(mCardInfoDetailView);
            }
        }
    }
    
    /**
     * Showing builds a panel through the factory for the given type, but only when none exists. So
     * episode info is pushed to it only at creation. Hiding clears its key listener, detaches it
     * and drops the reference, so the next show starts fresh.
     */
    private void showStatisticsViews(int type, boolean show) {
        mLogger.d("showStatisticsViews show:" + show);
        if (show) {
            if (mBaseCardView == null) {
                mBaseCardView = cardViewFactory.createCardView(type, this, true);
                if (mBaseCardView instanceof CardDataView) {
                    mStatisticsView = (CardDataView) mBaseCardView;
                }
                mBaseCardView.updateEpisodeInfo(mEpisodeModel);
            }

            if (!LetvViewUtils.containChildView(mPlayerViewBackgroundLayout, mBaseCardView)) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                mPlayerViewBackgroundLayout.addView(mBaseCardView, lp);
            }
            // listener
            mBaseCardView.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    mLogger.d("showStatisticsViews onKey");
                    boolean bRet = false;
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            mLogger.d("showStatisticsViews KEYCODE_BACK");
                            bRet = true;
                            break;
                        default:
                            break;
                    }
                    return bRet;
                }
            });

            // show
            mBaseCardView.show();

            // Index 1 marks the data entry on the card bar, matching index 0 for the info entry.
            mCardView.setCardSelected(1);
        } else {
            if (mBaseCardView != null) {
                mBaseCardView.setOnKeyListener(null);
                mBaseCardView.hide();
                mPlayerViewBackgroundLayout.removeView(mBaseCardView);
                mBaseCardView = null;
            }
        }
    }
    
    private boolean isCardViewShow() {
        return mCardView != null && mCardView.getVisibility() == View.VISIBLE;
    }
    
    /**
     * Showing creates the card bar once and attaches it full width along the bottom. It also wires
     * click handlers on its info and data children each time. Hiding removes those handlers and
     * detaches the bar but keeps the instance.
     */
    protected void showCardView(boolean show) {
        mLogger.d("showCardView show:" + show);

        if (show) {
            if (mCardView == null) {
                mCardView = new CardView(this);
            }
            if (!LetvViewUtils.containChildView(mPlayerViewBackgroundLayout, mCardView)) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mPlayerViewBackgroundLayout.addView(mCardView, lp);
            }

            if (mCardView != null) {
                mCardInfo = mCardView.findViewById(R.id.ralreren_card_view_info);
                mCardData = mCardView.findViewById(R.id.ralreren_card_view_data);
                // Info click reports the "info" entry, shows the info panel and tears down the
                // statistics panel.
                mCardInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mReportManager != null) {
                            mReportManager.reportCardDataClickEvent("info",  "zhixin");
                        }
                        showCardInfoDetailView(true);
                        showStatisticsViews(type, false);
                    }
                });

                // Data click reports the "data" entry, detaches the info panel and then builds the
                // statistics panel for the stored card type.
                mCardData.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mReportManager != null) {
                            mReportManager.reportCardDataClickEvent("data",  "zhixin");
                        }
                        showCardInfoDetailView(false);
                        showStatisticsViews(type, true);
                    }
                });
            }

            mCardView.show();
        } else {
            if (mCardView != null) {
                mCardView.hide();
                if (mCardInfo != null) {
                    mCardInfo.setOnClickListener(null);
                }
                if (mCardData != null) {
                    mCardData.setOnClickListener(null);
                }
                mPlayerViewBackgroundLayout.removeView(mCardView);
            }
        }
    }

     /**
      * Any stop, such as moving to the background, sets result code 4 and ends the activity, so
      * this page is never resumed.
      */
     @Override
     protected void onStop() {
         super.onStop();
         setResult(4);
     	finish();
     }

}
