/*
 * Shows the home screen: a paged carousel, two entrance tiles, two flip boards and five topic
 * tiles, all filled from one home-list request. DataErrorView covers the loading, empty and error
 * states. Its retry callback refocuses the tab and requests the list again. The carousel advances
 * through a handler message that re-posts itself every CAROUSEL_ACTION_DELAY ms. Lifecycle
 * callbacks, visibility hints and carousel focus changes all cancel or restart that single pending
 * message. onDestroyView detaches listeners, releases the views and clears the support Fragment's
 * child fragment manager through reflection.
 */
package com.ralreren.tv.business.home;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.home.model.HomeListModel;
import com.ralreren.tv.business.home.view.CarouselView;
import com.ralreren.tv.business.home.view.FlipBoardView;
import com.ralreren.tv.business.home.view.RecommendView;
import com.ralreren.tv.widgets.DataErrorView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@Deprecated
public class HomeFragment extends BaseFragment implements CarouselView.OnCarouselFocusListener, DataErrorView.DataErrorListener {
    private static final String TAG = "HomeFragment";
    /**
     * Interval in milliseconds between automatic carousel page turns.
     */
    private static final int CAROUSEL_ACTION_DELAY = 5000;
    private static final int MSG_CAROUSEL_ACTION = 3;

    private CarouselView mCarouselView;
    private List<RecommendView> mEntrances;
    private List<RecommendView> mTopics;
    private FlipBoardView mFlipBoard1, mFlipBoard2;
    private ScaleRelativeLayout mContentLayout;
    private DataErrorView mDataErrorView;
    /**
     * True while the carousel holds focus. It blocks onResume from restarting the automatic
     * paging.
     */
    private boolean isCarouselFocused = false;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
        mLogger.debug("==onCreate==");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.ralreren_fragment_home, container, false);
        mLogger.debug("==onCreateView==");
        init(contentView);
        return contentView;
    }

    /**
     * Fills fixed lists with exactly 2 entrance views and 5 topic views. showNormalContent caps
     * its loops at those sizes. The entrances' left and right focus targets are pointed at the ids
     * given to the flip boards here.
     */
    private void init(View view) {
        mContentLayout = (ScaleRelativeLayout) view.findViewById(R.id.content_layout);
        mCarouselView = (CarouselView) view.findViewById(R.id.carousel_view);
        mDataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);

        mEntrances = new ArrayList<RecommendView>();
        RecommendView entrance1 = (RecommendView) view.findViewById(R.id.entrance1);
        mEntrances.add(entrance1);
        RecommendView entrance2 = (RecommendView) view.findViewById(R.id.entrance2);
        mEntrances.add(entrance2);
        mFlipBoard1 = (FlipBoardView) view.findViewById(R.id.flip_board1);
        mFlipBoard2 = (FlipBoardView) view.findViewById(R.id.flip_board2);
        mFlipBoard1.setFocusedId(1);
        mFlipBoard2.setFocusedId(2);
        entrance1.setNextFocusRightId(mFlipBoard1.getFocusedId());
        entrance2.setNextFocusLeftId(mFlipBoard1.getFocusedId());
        entrance2.setNextFocusRightId(mFlipBoard2.getFocusedId());

        mTopics = new ArrayList<RecommendView>();
        mTopics.add((RecommendView) view.findViewById(R.id.topic1));
        mTopics.add((RecommendView) view.findViewById(R.id.topic2));
        mTopics.add((RecommendView) view.findViewById(R.id.topic3));
        mTopics.add((RecommendView) view.findViewById(R.id.topic4));
        mTopics.add((RecommendView) view.findViewById(R.id.topic5));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The request is issued once the activity exists, so its callbacks can switch between the
        // content and status views created in onCreateView.
        requestHomeList();
        mLogger.debug("==onActivityCreated==");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mLogger.error("setUserVisibleHint " + isVisibleToUser);
        // The handler may not exist yet when this hint arrives, so paging is only changed when it
        // does.
        if (getHander() != null) {
            if (isVisibleToUser) {
                // Cancelling before posting leaves at most one pending carousel message, so
                // repeated visible hints cannot speed up the paging.
                stopCarousel();
                startCarousel(); //确保不会关了切换
            } else {
                stopCarousel();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mLogger.debug("== onResume ==");
        // Listeners are attached on resume and removed in onPause, so focus and retry callbacks
        // only arrive while the fragment is resumed.
        mDataErrorView.setErrorListener(this);
        mCarouselView.setOnCarouselHasFocusListener(this);
        TvLogger.debug(TAG, "onResume");
        if (!isCarouselFocused) {
            stopCarousel();
            startCarousel();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mLogger.debug("== onPause ==");
        mDataErrorView.setErrorListener(null);
        mCarouselView.setOnCarouselHasFocusListener(null);
        stopCarousel();
    }

    @Override
    public void onStop() {
        super.onStop();
        mLogger.debug("== onStop ==");
        // Removes every pending message and callback on the fragment handler, not only the
        // carousel message.
        getHander().removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        mLogger.debug("==onDestroyView==");
        // Cancels any in-flight home-list request, since requestHomeList tags its request with
        // TAG.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        isCarouselFocused = false;


        if (mCarouselView != null) {
            mCarouselView.destroyView();
            mCarouselView = null;
        }

        if (mEntrances != null) {
            for (RecommendView entrance : mEntrances) {
                entrance.setOnFocusChangeListener(null);
                entrance.setOnClickListener(null);
            }
            mEntrances.clear();
            mEntrances = null;
        }

        if (mFlipBoard1 != null && mFlipBoard2 != null) {
            mFlipBoard1.setOnClickListener(null);
            mFlipBoard2.setOnClickListener(null);
            mFlipBoard1.setOnFocusChangeListener(null);
            mFlipBoard2.setOnFocusChangeListener(null);
            mFlipBoard1.clearAnimation();
            mFlipBoard2.clearAnimation();
        }

        if (mTopics != null) {
            for (RecommendView topic : mTopics) {
                topic.setOnFocusChangeListener(null);
                topic.setOnClickListener(null);
            }
            mTopics.clear();
            mTopics = null;
        }

        super.onDestroyView();

        // Sets the support Fragment's private mChildFragmentManager field to null after the normal
        // teardown. If the field is missing or cannot be accessed, the exception is rethrown as a
        // RuntimeException.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mLogger.debug("==onDestroy==");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        TvLogger.debug(TAG, "onDetach");
    }

    protected void requestHomeList() {
        SportsTVApi.getInstance().getHomeList(TAG, new ApiCallback<ApiBeans.HomeList>() {
            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(ApiBeans.HomeList response) {
                // A null response or null data counts as an error. Data with no recommends counts
                // as empty even when the other sections are present, so the carousel list alone
                // decides whether content is shown.
                if (response != null && response.data != null) {
                    if (response.data.getRecommends() != null && response.data.getRecommends().size() > 0) {
                        showNormalContent(response.data);
                    } else {
                        showDataEmptyView();
                    }
                } else {
                    showDataErrorView();
                }
            }

            @Override
            public void onError() {
                showDataErrorView();
            }

            @Override
            public void onEmptyData() {
                showDataEmptyView();
            }
        });
    }

    @Override
    public void retry() {
        ((MainActivity) getActivity()).focusCurrentSelectTab();
        requestHomeList();
    }

    private void showNormalContent(HomeListModel data) {
        mContentLayout.setVisibility(View.VISIBLE);
        mDataErrorView.hide();
        mDataErrorView.setVisibility(View.GONE);

        Activity activity = getActivity();
        if (activity != null) {
            if (data.getRecommends() != null && data.getRecommends().size() > 0) {
                mCarouselView.setData(getChildFragmentManager(), data.getRecommends());
            }

            if (data.getEntrances() != null && data.getEntrances().size() > 0) {
                // Binds at most 2 entrances, one per view built in init. For example, 4 entrances
                // bind the first 2, and 1 entrance leaves the second view unbound.
                int n = data.getEntrances().size() > 2 ? 2 : data.getEntrances().size();
                for (int i = 0; i < n; i++) {
                    mEntrances.get(i).setViewDataAndCornerIcon(data.getEntrances().get(i));
                }
            }

            if (data.getLives() != null && data.getLives().size() > 0) {
                mFlipBoard1.setData(data.getLives());
            }

            if (data.getNews() != null && data.getNews().size() > 0) {
                mFlipBoard2.setData(data.getNews());
            }

            if (data.getTopics() != null && data.getTopics().size() > 0) {
                // Binds at most 5 topics in order, so with 7 topics only the first 5 appear.
                int n = data.getTopics().size() > 5 ? 5 : data.getTopics().size();
                for (int i = 0; i < n; i++) {
                    mTopics.get(i).setViewDataAndCornerIcon(data.getTopics().get(i));
                }
            }
        }
    }

    private void showDataLoading() {
        mContentLayout.setVisibility(View.GONE);
        mDataErrorView.showLoading();
    }

    private void showDataErrorView() {
        mContentLayout.setVisibility(View.GONE);
        // Error and empty states pass different status codes, 102 and 100. Only the error state
        // also points the retry button's up focus at the home tab.
        mDataErrorView.showStatusView(102);
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_tab_home);
    }

    private void showDataEmptyView() {
        mContentLayout.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
    }

    private void startCarousel() {
        if (getHander() != null) {
            getHander().sendEmptyMessageDelayed(MSG_CAROUSEL_ACTION, CAROUSEL_ACTION_DELAY);
        }
    }

    private void stopCarousel() {
        if (getHander() != null) {
            getHander().removeMessages(MSG_CAROUSEL_ACTION);
        }
    }

    @Override
    protected void handleFragmentMessage(Message msg) {
        switch (msg.what) {
            case MSG_CAROUSEL_ACTION:
                // Advances one page and re-posts the same message, which keeps paging going until
                // stopCarousel or onStop removes it.
                mCarouselView.nextPage();
                startCarousel();
                break;
            default:
                break;
        }
        super.handleFragmentMessage(msg);
    }

    /**
     * Focus on the carousel pauses automatic paging so the page does not turn under the user.
     * Losing focus restarts it with a full delay.
     */
    @Override
    public void onCarouselFocusChange(boolean hasFocus) {
        if (hasFocus) {
            isCarouselFocused = true;
            stopCarousel();
        } else {
            isCarouselFocused = false;
            startCarousel();
        }
    }
}
