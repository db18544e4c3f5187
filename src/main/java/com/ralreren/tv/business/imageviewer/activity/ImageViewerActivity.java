/*
 * Shows a TV gallery of one image set, opened by id, with a bottom playlist of related sets the
 * user can switch to. onCreate builds the views and then starts two loads in parallel: an ad
 * picture fetched on a pooled thread, and the set's detail through SportsTVApi. Detail responses
 * fill the ViewPager and reset paging to the first image. Key presses open or close the playlist,
 * whose entries are fetched lazily and cached. Background work and show/hide requests reach the UI
 * as messages on a handler that holds the activity softly. The flags mIsLoading, mIsError and
 * mIsFirstRequest decide whether a menu press may open the playlist and whether the playlist must
 * be refetched.
 */
package com.ralreren.tv.business.imageviewer.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ralreren.common.base.RalreRenActivity;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.scaleview.ScaleTextView;
import com.ralreren.common.scaleview.ScaleViewPager;
import com.ralreren.common.thread.ThreadPoolManager;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.common.util.ImageUtil;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.ad.PictureAdManager;
import com.ralreren.tv.business.imageviewer.adapter.ImageBillAdapter;
import com.ralreren.tv.business.imageviewer.adapter.ImageViewerPageAdapter;
import com.ralreren.tv.business.imageviewer.imagereport.ImageReport;
import com.ralreren.tv.business.imageviewer.model.ImageModel;
import com.ralreren.tv.business.imageviewer.model.ImageViewerBillEntity;
import com.ralreren.tv.business.imageviewer.model.ImageViewerBillModel;
import com.ralreren.tv.business.imageviewer.model.ImageViewerPageModel;
import com.ralreren.tv.business.imageviewer.view.PlayListView;
import com.ralreren.tv.business.imageviewer.view.VerticalImageSpan;
import com.ralreren.tv.business.player.listener.OnSelectPlaybillListener;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.LetvViewUtils;
import com.ralreren.tv.widgets.DataErrorView;
import com.letv.ads.AdSDKManagerProxy;
import com.letv.ads.bean.AdElementMime;
import com.letv.ads.client.ADEventListener;
import com.ralreren.common.log.TvLogger;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the pager's page listener, the playlist's selection listener and the error view's retry
 * listener; all three are attached in onResume and detached in onPause.
 */
public class ImageViewerActivity extends RalreRenActivity implements ViewPager.OnPageChangeListener, OnSelectPlaybillListener, DataErrorView.DataErrorListener {
    private ImageViewerPageAdapter mAdapter;
    private ScaleImageView mLeftArrow,mRightArrow;
    private ScaleTextView mTitle;
    private ScaleTextView mDescription;
    private ScaleTextView mImageNumber;
    private ScaleTextView mSeeMore;
    private ScaleViewPager mViewPager;
    private int mCurrentPosition = 0;
    /**
     * One-based counterpart of mCurrentPosition shown in the counter; it is only derived here
     * once, so every change of mCurrentPosition must also set it, as onPageSelected and
     * showNormalContent do.
     */
    private int mCurrentPicNumber = mCurrentPosition + 1;
    /**
     * Playlist entries; after a successful list fetch, index 0 is mFirstBillModel and the fetched
     * sets follow, so selectPlaybill's billId indexes this combined list.
     */
    private List<ImageViewerBillEntity> mImageEntities = new ArrayList<ImageViewerBillEntity>();
    private ScaleRelativeLayout mBillLayout;

    private SpannableString mSpannableStringPicNumber = null;
    private SpannableString mSpannableStringSeeMore = null;
    private static final String TAG = "ImageViewerActivity";
    private List<ImageModel> mPicList = new ArrayList<ImageModel>();
    private DataErrorView mDataErrorView = null;
    private PlayListView mPlaybillView;

    /**
     * Summary of the set loaded by the first detail request, kept so it can be put back at the top
     * of the playlist.
     */
    private ImageViewerBillEntity mFirstBillModel;
    private ADEventListener mAdEventListener;
    private ImageView mImageViewAdvertisement;
    private AdElementMime mAdElementMime;

    /**
     * Index of the playlist entry last opened; -1 means none yet, so the first selection always
     * reloads.
     */
    private int currentBillPosition = -1;
    /**
     * Launch id, fixed for the activity's life; playlist fetches and retry always use it, while
     * mImageId follows the set currently shown and is what the reports send.
     */
    private long programId;
    private ImageBillAdapter mPlayBillAdapter;
    private static final String REQUEST_IMAGE_DETAIL_TAG = "requestImageDetail";
    private long mImageId;
    private Handler mHandler = new BaseHandler(this);
    /**
     * mIsFirstRequest is set by each detail request and cleared once the playlist fetch starts;
     * while it is true, opening the playlist refetches the list.
     */
    private boolean mIsError, mIsLoading,mIsFirstRequest;
    private boolean mIsDestroyed;
    boolean isShowPlaybillView;

    public static final int MSG_SHOW_PLAYBILL = 1;
    public static final int MSG_HIDE_PLAYBILL = 2;
    public static final int MSG_AUTO_HIDE_PLAYBILL = 3;
    public static final int MSG_SHOW_ADS = 6;

    // Holds the activity softly so queued messages don't keep it alive
    public static class BaseHandler extends Handler {
        private final SoftReference<ImageViewerActivity> mOuterClassRef;

        BaseHandler(ImageViewerActivity activity) {
            mOuterClassRef = new SoftReference<ImageViewerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // If the activity has already been reclaimed the message is dropped rather than
            // delivered to a dead screen.
            ImageViewerActivity activity = mOuterClassRef.get();
            if (activity != null) {
                activity.handleActivityMessage(msg);
            }
        }
    }

    public void handleActivityMessage(Message msg) {
        switch (msg.what) {
            case MSG_SHOW_PLAYBILL:
                if (mPlaybillView != null) {
                    // Cancels any running show/hide animation so the new state isn't overridden by
                    // the old one finishing.
                    mPlaybillView.clearAnimation();
                }
                // msg.obj is the Boolean auto-hide flag that showPlaybillView always attaches; a
                // message without it would fail on unboxing.
                setPlaybillView(true, (Boolean) msg.obj);
                break;
            case MSG_HIDE_PLAYBILL:
                if (mPlaybillView != null) {
                    mPlaybillView.clearAnimation();
                }
                setPlaybillView(false, true);
                break;
            case MSG_AUTO_HIDE_PLAYBILL:
                autoHidePlaybill();
                break;
            case MSG_SHOW_ADS:
                showAd();
                break;
            default:
                break;
        }
    }

    public static void gotoImageViewerActivity(Context context, long programId) {
        Intent intent = new Intent(context, ImageViewerActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("programId",programId);
        intent.putExtras(bundle);
        // Needed when context is not an Activity, since starting an activity from another context
        // requires a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
        // initView must run before changeNumberView and initSpannableView, which write into the
        // views it looks up.
        setContentView(R.layout.ralreren_activity_image_viewer);
        initView();
        // mPicList is still empty here, so this only hides the counter until data arrives.
        changeNumberView();
        initSpannableView();
        // A missing extra gives 0, and the detail request below is still sent with that id.
        programId = getIntent().getLongExtra("programId", 0);
        mImageId = programId;
        getAdDatas();
        getRelatedNewsDetail(programId, true);
    }

    private void initView() {
        mBillLayout = (ScaleRelativeLayout) findViewById(R.id.bill_layout);
        mImageViewAdvertisement = (ImageView) findViewById(R.id.ad_image);
        mLeftArrow = (ScaleImageView) findViewById(R.id.iv_iamge_viewer_left_arrow);
        mRightArrow = (ScaleImageView) findViewById(R.id.iv_image_viewer_right_arrow);
        mTitle = (ScaleTextView) findViewById(R.id.tv_image_viewer_title);
        mDescription = (ScaleTextView) findViewById(R.id.tv_image_introduce);
        mImageNumber = (ScaleTextView) findViewById(R.id.tv_image_viewer_number);
        mSeeMore = (ScaleTextView) findViewById(R.id.tv_see_more);
        mViewPager = (ScaleViewPager) findViewById(R.id.vp_image_vierer);
        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
        mDataErrorView.setErrorListener(this);
        mDataErrorView.setBackgroundColor(Color.TRANSPARENT);
        hideFocusView();
        // Always true at this point, so the left arrow starts hidden because the first page has
        // nothing before it.
        if(mCurrentPosition == 0) {
            mLeftArrow.setVisibility(View.INVISIBLE);
        }
        if(mImageEntities == null) {
            mRightArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are attached on resume and removed on pause so a paused screen ignores pager,
        // retry and playlist events; the playlist view may not exist yet.
        mDataErrorView.setErrorListener(this);
        mViewPager.setOnPageChangeListener(this);
        if (mPlaybillView != null) {
            mPlaybillView.setOnSelectPlaybillListener(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        mDataErrorView.setErrorListener(null);
        mViewPager.setOnPageChangeListener(null);
        if (mPlaybillView != null) {
            mPlaybillView.setOnSelectPlaybillListener(null);
        }
    }

    private void initSpannableView() {
        mSpannableStringSeeMore = new SpannableString(getString(R.string.ralreren_image_viewer_see_more_img_button_string));
        Drawable d = getResources().getDrawable(R.drawable.ralreren_image_viewer_down_arrow);
        // A drawable needs bounds before an ImageSpan can measure and draw it; intrinsic size
        // keeps its natural dimensions.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        VerticalImageSpan span = new VerticalImageSpan(d);
        // Replaces the single character at index 1 of the string with the arrow image, so the
        // string resource must be at least two characters long.
        mSpannableStringSeeMore.setSpan(span, 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mSeeMore.setText(mSpannableStringSeeMore);
    }

    private void changeNumberView() {
        if(CollectionUtils.size(mPicList) == 0) {
            mImageNumber.setVisibility(View.INVISIBLE);
        } else {
            mImageNumber.setVisibility(View.VISIBLE);
            // Builds the counter text, e.g. position 2 of 15 images gives mCurrentPicNumber 3 and
            // the text "(3/15)".
            mSpannableStringPicNumber = new SpannableString("(" + mCurrentPicNumber + "/" + CollectionUtils.size(mPicList) +")");
            // Colours only the current number: the span runs from 1 to 1 plus its digit count, so
            // "(3/15)" colours index 1 and "(12/15)" colours indexes 1 to 2.
            mSpannableStringPicNumber.setSpan(new ForegroundColorSpan(Color.parseColor("#ff6c00")), 1, (String.valueOf(mCurrentPicNumber).length() + 1), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mImageNumber.setText(mSpannableStringPicNumber);
        }
    }
    private void getAdDatas() {
        ThreadPoolManager.getCachedExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Runs off the main thread; the field is assigned before the message is sent,
                    // so showAd on the main thread sees the result. On an exception nothing is
                    // sent and the ad area stays empty.
                    mAdElementMime = PictureAdManager.getAdPicture(getApplicationContext(), 26);
                    mHandler.sendEmptyMessage(MSG_SHOW_ADS);
                } catch (Exception e) {
                    TvLogger.e(TAG, "mRequestAdData is crashed:" + e.toString());
                }
            }
        });
    }

    private void showAd() {
        // mIsDestroyed guards against a message sent by the worker after onDestroy cleared the
        // queue.
        if (!mIsDestroyed && mAdElementMime != null && !TextUtils.isEmpty(mAdElementMime.mediaFileUrl)) {
            ImageUtil.loadImageWithOptions(ImageViewerActivity.this, mAdElementMime.mediaFileUrl, mImageViewAdvertisement, new RequestListener() {
                @Override
                public boolean onException(Exception e, Object model, Target target, boolean isFirstResource) {
                    // Returning false in both callbacks lets Glide carry on with its normal
                    // handling of the target.
                    return false;
                }
                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, boolean isFromMemoryCache, boolean isFirstResource) {
                    // Reports to the ad SDK only once the picture has actually loaded.
                    sendAdMessage(201);
                    return false;
                }
            });
        }
    }

    private void sendAdMessage(int what) {
        // With no ad or no media URL there is nothing to report, so the listener is never fetched.
        if (mAdElementMime != null && !TextUtils.isEmpty(mAdElementMime.mediaFileUrl)) {
            Message msg = new Message();
            msg.what = what;
            Bundle bundle = new Bundle();
            bundle.putParcelable("adInfo", mAdElementMime);
            msg.setData(bundle);
            // The SDK listener is fetched on first use and dropped in onDestroy after the final
            // event is sent.
            if (mAdEventListener == null) {
                mAdEventListener = AdSDKManagerProxy.getInstance().getAdEventListener();
            }
            mAdEventListener.onADEvent(msg);
        }
    }

    private void getRelatedNewsDetail(long imageId, final boolean isFirstRequest) {
        hideFocusView();
        // Cancelling by tag means only the newest detail request can deliver a response, so quick
        // playlist switches cannot show a stale set.
        RalreRenApplication.getApplication().cancelRequest(REQUEST_IMAGE_DETAIL_TAG);
        mIsFirstRequest = isFirstRequest;
        SportsTVApi.getInstance().getRelatedNewsDetail(REQUEST_IMAGE_DETAIL_TAG, imageId, new ApiCallback<ImageViewerPageModel>() {
            @Override
            public void onLoading() {
                showLoadingView();
            }
            @Override
            public void onResponse(ImageViewerPageModel model) {
                // A response without data or with zero images is treated the same as empty data.
                if (model.data != null && CollectionUtils.size(model.data.images) > 0) {
                    showNormalContent(model, isFirstRequest);
                } else {
                    showDataEmpty();
                }
            }
            @Override
            public void onError() {
                mIsError = true;
                mIsLoading = false;
                // Shows the error state and moves focus to its retry button so a remote can reach
                // it; retry() then reloads the launch set.
                mDataErrorView.showStatusView(102);
                mDataErrorView.setRetryButtonRequestFocus();
                showView(false);
                showFocusView();
                mLogger.d("get pay guide pic error");
            }
            @Override
            public void onEmptyData() {
                showDataEmpty();
                mLogger.d("get pay guide pic empty data");
            }
        });

    }

    private void showLoadingView() {
        mDataErrorView.showLoading();
        // Hides the content while loading; mIsLoading plus mIsFirstRequest blocks the menu key
        // during the first load.
        showView(false);
        mIsLoading = true;
        mIsError = false;
    }

    private void showView(boolean isShow) {
        // INVISIBLE rather than GONE keeps the layout stable when content reappears.
        if (isShow) {
            mSeeMore.setVisibility(View.VISIBLE);
            mTitle.setVisibility(View.VISIBLE);
            mDescription.setVisibility(View.VISIBLE);
            mImageNumber.setVisibility(View.VISIBLE);
            mLeftArrow.setVisibility(View.VISIBLE);
            mRightArrow.setVisibility(View.VISIBLE);
            mImageViewAdvertisement.setVisibility(View.VISIBLE);
            mViewPager.setVisibility(View.VISIBLE);
        } else {
            mSeeMore.setVisibility(View.INVISIBLE);
            mTitle.setVisibility(View.INVISIBLE);
            mDescription.setVisibility(View.INVISIBLE);
            mImageNumber.setVisibility(View.INVISIBLE);
            mLeftArrow.setVisibility(View.INVISIBLE);
            mRightArrow.setVisibility(View.INVISIBLE);
            mImageViewAdvertisement.setVisibility(View.INVISIBLE);
            mViewPager.setVisibility(View.INVISIBLE);
        }
    }

    private void showNormalContent(ImageViewerPageModel model, boolean isFirstRequest) {
        mIsError = false;
        mIsLoading = false;
        mDataErrorView.hide();
        showView(true);
        // Replaces the image list and resets paging to the first image, since a new set always
        // starts on page one.
        mPicList = model.data.images;
        mRightArrow.setVisibility(View.VISIBLE);
        mLeftArrow.setVisibility(View.INVISIBLE);
        mCurrentPosition = 0;
        mCurrentPicNumber = 1;
        changeNumberView();
        // A fresh adapter per response, so the pager starts over at page 0 for each set.
        mAdapter = new ImageViewerPageAdapter(model.data.images);
        mViewPager.setAdapter(mAdapter);
        setImageInfo(model.data.images.get(0));
        // Only the first load records the summary, so later switches keep the launch set at the
        // playlist's top.
        if (isFirstRequest) {
            mFirstBillModel = new ImageViewerBillEntity();
            mFirstBillModel.id = model.data.id;
            mFirstBillModel.name = model.data.name;
            mFirstBillModel.desc = model.data.desc;
            mFirstBillModel.imageUrl = model.data.imageUrl;
        }
    }

    private void showDataEmpty() {
        // Counted as an error so executeMenuCodeEvent refuses to open the playlist over an empty
        // screen.
        mIsError = true;
        mIsLoading = false;
        showView(false);
        mDataErrorView.showStatusView(100);
    }

    private void setImageInfo(ImageModel imageModel) {
        if (imageModel != null) {
            // An empty name or description leaves the text that the view already shows.
            if (!TextUtils.isEmpty(imageModel.name)) {
                mTitle.setText(imageModel.name);
            }
            if (!TextUtils.isEmpty(imageModel.desc)) {
                mDescription.setText(imageModel.desc);
            }
        }
    }

    private void getRelatedNewsList(final long imageId) {
        mLogger.d("1111");
        // Clearing the flag means later playlist openings reuse the cached list instead of
        // refetching.
        mIsFirstRequest = false;
        // Uses TAG as the request tag, which onDestroy cancels.
        SportsTVApi.getInstance().getRelatedNewsList(TAG, imageId, new ApiCallback<ImageViewerBillModel>() {
            @Override
            public void onLoading() {
                mPlaybillView.show(PlayListView.PlayBillStatus.DATA_LOADING);
            }

            @Override
            public void onResponse(ImageViewerBillModel model) {
                if (model == null || model.data == null) {
                    mPlaybillView.show(PlayListView.PlayBillStatus.DATA_EMPTY);
                    return;
                }
                if (CollectionUtils.isNotEmpty(model.data)) {
                    mImageEntities = model.data;
                    mLogger.d("mImageEntities.size() = " + mImageEntities.size());
                    if (mFirstBillModel != null) {
                        // Puts the launch set at index 0 so the user can go back to it from the
                        // list.
                        mImageEntities.add(0, mFirstBillModel);
                    }
                    setPlayBillDataAndShow(true);
                }
            }

            @Override
            public void onError() {
                mLogger.d("get pay guide pic error");
                mPlaybillView.show(PlayListView.PlayBillStatus.DATA_EMPTY);
            }

            @Override
            public void onEmptyData() {
                mLogger.d("get pay guide pic empty data");
                mPlaybillView.show(PlayListView.PlayBillStatus.DATA_EMPTY);
            }
        });
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_MENU:
            // Menu and D-pad down both try to open the playlist.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                result = executeMenuCodeEvent();
                break;
            case KeyEvent.KEYCODE_BACK:
                // Back first closes an open playlist and restores the texts hidden when it opened;
                // only otherwise does it reach the default handling.
                if (mPlaybillView != null && mPlaybillView.isShown()) {
                    showPlaybillView(false);
                    mSeeMore.setVisibility(View.VISIBLE);
                    mDescription.setVisibility(View.VISIBLE);
                } else {
                    result = super.onKeyUp(keyCode, event);
                }
                break;

            case KeyEvent.KEYCODE_DPAD_UP:
                if (mPlaybillView != null && mPlaybillView.isShown()) {
                    showPlaybillView(false);
                    mSeeMore.setVisibility(View.VISIBLE);
                    mDescription.setVisibility(View.VISIBLE);
                }
                break;
            // Treated as a menu key only on Sony devices; elsewhere the case falls through into
            // default.
            case 229:
                if (DeviceUtil.isSonyDevice()) {
                    result = executeMenuCodeEvent();
                    break;
                }
            default:
                result = super.onKeyUp(keyCode, event);
                break;
        }
        return result;
    }

    private boolean executeMenuCodeEvent() {
        boolean result;
        // Swallows the key while the first detail is still loading or an error or empty state is
        // shown.
        if ((mIsLoading && mIsFirstRequest) || mIsError) {
            result = true;
        } else if (mPlaybillView != null && mPlaybillView.isShown()) {
            // Returning false leaves an already open playlist to the default key handling.
            result = false;
        } else {
            // The show request is posted through the handler, so the playlist appears
            // asynchronously with auto-hide on.
            showPlaybillView(true);
            //hide mSeeMore & mDescription
            mSeeMore.setVisibility(View.GONE);
            mDescription.setVisibility(View.GONE);
            result = true;
        }
        return result;
    }

    protected void autoHidePlaybill() {
        mLogger.d("autoHidePlaybill");
        // Hides only when the playlist is flagged auto-hide; the flag is turned on together with
        // passing mHandler to the view below.
        if (mPlaybillView != null && mPlaybillView.isAutoHide()) {
            mPlaybillView.clearAnimation();
            setPlaybillView(false, true);
        }
    }

    protected void setPlaybillView(boolean isShow, boolean isAutoHide) {
        mLogger.d("setPlaybillView isShow:" + isShow + "isAutoHide:" + isAutoHide);
        isShowPlaybillView = isShow;
        if (isShow) {
            if (mPlaybillView == null) {
                mPlaybillView = new PlayListView(this);
                mPlaybillView.setOnSelectPlaybillListener(this);
            }

            // The view is created once and added to the bill layout only on the first show,
            // anchored to the bottom with a scaled 200dp height and raised above the pager.
            if (!LetvViewUtils.containChildView(mBillLayout, mPlaybillView)) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DesignScaler.getInstance().scaleHeight(getResources().getDimensionPixelSize(R.dimen.dimen_200dp)));
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                mBillLayout.addView(mPlaybillView, params);
                mPlaybillView.bringToFront();
            }

            if (isAutoHide) {
                mPlaybillView.setHandler(mHandler);
                mPlaybillView.setAutoHide(true);
            } else {
                mPlaybillView.setHandler(null);
                mPlaybillView.setAutoHide(false);
            }
            // Fetches when there is no cached list or the first-request flag is still set, e.g.
            // right after launch or after retry; a non-positive programId has nothing to fetch, so
            // the empty state is shown.
            if ((mImageEntities == null || mImageEntities.size() == 0 || mIsFirstRequest)) {
                if (programId > 0) {
                    mIsFirstRequest = false;
                    getRelatedNewsList(programId);
                } else {
                    mPlaybillView.show(PlayListView.PlayBillStatus.DATA_EMPTY);
                }
            } else {
                setPlayBillDataAndShow(true);
            }
        } else {
            if (mPlaybillView != null) {
                mPlaybillView.setOnLoadMoreDataListener(null);
                mPlaybillView.hide();
            }
        }
    }

    private void setPlayBillDataAndShow(boolean isSetPlayingTag) {
        mLogger.d("setPlayBillDataAndShow isSetPlayingTag:" + isSetPlayingTag);
        // The adapter is created once; later calls swap its data and notify the view instead of
        // building a new one.
        if (mPlayBillAdapter == null) {
            mPlayBillAdapter = new ImageBillAdapter(this, mImageEntities, currentBillPosition);
        } else {
            mPlayBillAdapter.setDataList(mImageEntities, false);
            mPlaybillView.notifyDataSetChanged(false);
        }
        // Highlights the entry last opened, or none while currentBillPosition is -1.
        mPlayBillAdapter.setSelectedPosition(currentBillPosition, false);
        mPlaybillView.setPageGridViewAdapter(mPlayBillAdapter);
        mPlaybillView.setPlayBillTitle(getString(R.string.image_view_text));
        mPlaybillView.setOnSelectPlaybillListener(this);
        mPlaybillView.show(PlayListView.PlayBillStatus.PLAY_BILL);
    }

    protected void showPlaybillView(boolean isShow, boolean isAutoHide) {
        mLogger.d("showPlaybillView isShow:" + isShow + " isAutoHide:" + isAutoHide);
        // Drops any pending show or hide so only the latest request takes effect.
        mHandler.removeMessages(MSG_SHOW_PLAYBILL);
        mHandler.removeMessages(MSG_HIDE_PLAYBILL);
        if (isShow) {
            android.os.Message msg = mHandler.obtainMessage();
            msg.what = MSG_SHOW_PLAYBILL;
            msg.obj = isAutoHide;
            mHandler.sendMessage(msg);
        } else {
            mHandler.sendEmptyMessage(MSG_HIDE_PLAYBILL);
        }
    }

    protected void showPlaybillView(boolean isShow) {
        // Defaults to auto-hide, which is what every key path in this screen uses.
        showPlaybillView(isShow, true);
    }

    @Override
    public void selectPlaybill(int position, int billId, Object obj) {

        if (mPlayBillAdapter != null) {
            mPlayBillAdapter.setSelectedPosition(currentBillPosition, true);
            // Hides the playlist at once and restores the texts that opening it had hidden.
            mPlaybillView.setVisibility(View.GONE);
            mSeeMore.setVisibility(View.VISIBLE);
            mDescription.setVisibility(View.VISIBLE);

        }

        // Reloads only when a different entry is picked; re-picking the open set does nothing. The
        // first pick always differs from -1, so picking index 0 reloads the launch set as a
        // non-first request.
        if (currentBillPosition != billId) {//List compare to the current list
            currentBillPosition = billId;
            // billId is used as an index into mImageEntities, which holds the launch set at 0 when
            // it was known at fetch time.
            mImageId = mImageEntities.get(billId).id;
            getRelatedNewsDetail(mImageId, false);
            ImageReport.reportImageClick(mImageId);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
        // Example with 5 images and position 4: the counter shows 5, the left arrow shows and the
        // right arrow hides because 4 equals 5 - 1.
        mCurrentPicNumber = mCurrentPosition + 1;
        if(mCurrentPosition == 0) {
            mLeftArrow.setVisibility(View.INVISIBLE);
        } else {
            mLeftArrow.setVisibility(View.VISIBLE);
        }
        mLogger.d("mCurrentPositon = " + mCurrentPosition + " : mPicList = " + mPicList.size());
        if(mCurrentPosition == CollectionUtils.size(mPicList)- 1) {
            mRightArrow.setVisibility(View.INVISIBLE);
        } else {
            mRightArrow.setVisibility(View.VISIBLE);
        }
        // mPicList is the list the current adapter was built from, so position is a valid index
        // into it.
        setImageInfo(mPicList.get(mCurrentPosition));
        changeNumberView();
        ImageReport.reportImageScroll(mImageId);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set first so a worker that finishes late cannot load the ad into a destroyed screen.
        mIsDestroyed = true;
        // Sends the final ad event while the listener is still held, before it is nulled.
        sendAdMessage(204);
        mAdEventListener = null;
        // Clears all queued show, hide and ad messages so none run after destruction.
        mHandler.removeCallbacksAndMessages(null);
        // Cancels both the playlist request tag and the detail request tag so no callback touches
        // the torn-down views.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        RalreRenApplication.getApplication().cancelRequest(REQUEST_IMAGE_DETAIL_TAG);
        if (mPicList != null) {
            mPicList.clear();
            mPicList = null;
        }
        if (mImageEntities != null) {
            mImageEntities.clear();
            mImageEntities = null;
        }
    }

    @Override
    public void retry() {
        // Restarts from the launch set as a first request, which also makes the next playlist
        // opening refetch the list.
        getRelatedNewsDetail(programId, true);
    }

}
