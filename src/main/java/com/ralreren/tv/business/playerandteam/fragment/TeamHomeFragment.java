/*
 * Builds a team's home page: a header filled from team info, a paged grid of related videos and,
 * when the team has none, a paged grid of hot recommended videos in its place. onActivityCreated
 * starts the team-info request on the hosting TeamActivity and the related-video request. An empty
 * related result chains into the recommendation request, while errors show status view 102 in the
 * shared DataErrorView. Whichever grid ends up shown is registered as intercept listener slot 0
 * with the base class, and that slot is released when the fragment becomes invisible or its view
 * is destroyed. Page listeners and the retry listener are attached in initView and again in
 * onResume, and detached in onPause.
 */
package com.ralreren.tv.business.playerandteam.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.business.playerandteam.activity.TeamActivity;
import com.ralreren.tv.business.playerandteam.adapter.HotVideoAdapter;
import com.ralreren.tv.business.playerandteam.adapter.RelateVideoAdapter;
import com.ralreren.tv.business.playerandteam.model.PlayerHomeRelatedModel;
import com.ralreren.tv.business.playerandteam.model.PlayerRelatedEntity;
import com.ralreren.tv.business.playerandteam.model.TeamInfoModel;
import com.ralreren.tv.business.playerandteam.view.TeamCommonHeadView;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.List;

public class TeamHomeFragment extends BasePlayerAndTeamFragment implements DataErrorView.DataErrorListener {

    /**
     * Tag of every request this fragment issues itself, so the single cancelRequest(TAG) in
     * onDestroyView covers all of them; the tag is the same for every instance of this class.
     */
    private final String TAG = "TeamHomeFragment";
    protected final TvLogger mLogger = new TvLogger(TAG);
    /**
     * Passed as the type argument of the related-video request.
     */
    private static final String ALL_TYPE = "-1";
    private long id;
    private PageGridView mRelateGridView;
    private TeamCommonHeadView mHeadView;
    private DataErrorView mDataErrorView;
    private RelateVideoAdapter mRelateVideoAdapter;
    private HotVideoAdapter mRecommendAdapter;
    private PageGridView mRecommendPageGridView;
    private View ivRecommendArrowLeft, ivRecommendArrowRight;
    private View mRelateContainer, mRecommendContainer;
    private ImageView ivRelateArrowLeft, ivRelateArrowRight;
    private TextView tvRelateTitle;
    /**
     * Page size of the related-video request, which always asks for page 1, so at most 40 entries
     * are requested.
     */
    private int mCount = 40;
    private PageGridView.PageListener mRelateListener;
    private PageGridView.PageListener mRecommendListener;

    /**
     * Stores the team id under "id"; onCreate reads it back without a null check, so the fragment
     * must be created with these arguments.
     */
    public static TeamHomeFragment newInstance(long id) {
        Bundle bundle = new Bundle();
        TeamHomeFragment teamHomeFragment = new TeamHomeFragment();
        bundle.putLong("id", id);
        teamHomeFragment.setArguments(bundle);
        return teamHomeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        id = bundle.getLong("id");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ralreren_fragment_team_home, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each time the activity is created, the header and related-list requests both start again
        // with the id from the arguments.
        requestData(id);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Becoming hidden releases intercept slot 0 before the base class records the hint;
        // becoming visible registers nothing here, which only happens when content is shown.
        if (!isVisibleToUser) {
            unRegisterInterceptListener(0);
        }
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void initView(View view) {
        mHeadView = (TeamCommonHeadView) view.findViewById(R.id.team_home_head_view);
        mRelateContainer = view.findViewById(R.id.team_relate_container);
        tvRelateTitle = (TextView) view.findViewById(R.id.tv_relate_title);
        ivRelateArrowLeft = (ImageView) view.findViewById(R.id.team_relate_arrow_left);
        ivRelateArrowRight = (ImageView) view.findViewById(R.id.team_relate_arrow_right);
        mRelateGridView = (PageGridView) view.findViewById(R.id.relate_grid_view);
        mRecommendContainer = view.findViewById(R.id.recommend_container);
        ivRecommendArrowLeft = view.findViewById(R.id.recommend_arrow_left);
        ivRecommendArrowRight = view.findViewById(R.id.recommend_arrow_right);
        mRecommendPageGridView = (PageGridView) view.findViewById(R.id.recommend_grid_view);
        mDataErrorView = (DataErrorView) view.findViewById(R.id.tv_data_error_view);
        mDataErrorView.setErrorListener(this);
        mRelateListener = new PageGridView.PageListener() {
            @Override
            public void onPageSelected(int currentPage, int totalPage) {
                setArrowViewVisibility(currentPage, totalPage,
                        ivRelateArrowLeft, ivRelateArrowRight);
            }
        };
        mRecommendListener = new PageGridView.PageListener() {
            @Override
            public void onPageSelected(int currentPage, int totalPage) {
                setArrowViewVisibility(currentPage, totalPage,
                        ivRecommendArrowLeft, ivRecommendArrowRight);
            }
        };
        mRelateGridView.setListener(mRelateListener);
        mRecommendPageGridView.setListener(mRecommendListener);
    }

    /**
     * INVISIBLE keeps the arrows' space in the layout. Example: with totalPage 3, page 0 shows
     * only the right arrow, page 1 shows both and page 2 only the left; with totalPage 1 neither
     * shows.
     */
    private void setArrowViewVisibility(int currentPage, int totalPage, View mLeftArrow, View mRightArrow) {
        if (currentPage >= 1) {
            mLeftArrow.setVisibility(View.VISIBLE);
        } else {
            mLeftArrow.setVisibility(View.INVISIBLE);
        }
        if (currentPage < totalPage - 1) {
            mRightArrow.setVisibility(View.VISIBLE);
        } else {
            mRightArrow.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void requestData(long id) {
        ((TeamActivity) getActivity()).getTeamInfo(id);
        requestRelateList(id);
    }

    @Override
    public void initHeadView(TeamInfoModel teamInfoModel) {
        // teamInfoModel itself is dereferenced unchecked; only its data is tested, and missing
        // data hides the header while keeping its space.
        if (teamInfoModel.data != null) {
            mHeadView.setHeadView(teamInfoModel.data);
            mHeadView.setVisibility(View.VISIBLE);
        } else {
            mHeadView.setVisibility(View.INVISIBLE);
        }
    }

    public void getTeamInfo(final long id) {
        // Same header logic as initHeadView but through this fragment's own request; the header
        // stays invisible while loading and after an error or empty result.
        SportsTVApi.getInstance().getTeamInfo(TAG, id, new ApiCallback<TeamInfoModel>() {
            @Override
            public void onLoading() {
                mHeadView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onResponse(TeamInfoModel response) {
                if (response.data != null) {
                    mHeadView.setHeadView(response.data);
                    mHeadView.setVisibility(View.VISIBLE);
                } else {
                    mHeadView.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError() {
                mHeadView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onEmptyData() {
                mHeadView.setVisibility(View.INVISIBLE);
                mLogger.info("onEmptyData()");
            }
        });
    }

    public void requestRelateList(final long id) {
        mLogger.info("requestRelateList");
        SportsTVApi.getInstance().getRelatedVedioList(TAG, ALL_TYPE, 1, mCount, id,
                new ApiCallback<PlayerHomeRelatedModel>() {
            @Override
            public void onLoading() {
                showDataLoading();
            }

            @Override
            public void onResponse(PlayerHomeRelatedModel response) {
                // Success needs data with at least one entry; null data or an empty entries list
                // takes the same path as onEmptyData and falls back to recommendations.
                if (response.data != null && CollectionUtils.size(response.data.entries) > 0) {
                    List<PlayerRelatedEntity> entries = response.data.entries;
                    mLogger.info("requestRelateList onResponse ");
                    showNormalContent(entries);
                } else {
                    mLogger.info("requestRelateList onResponse but data is emptyData");
                    showDataEmptyView();
                }
            }

            @Override
            public void onError() {
                showDataErrorView();
            }

            @Override
            public void onEmptyData() {
                mLogger.info("requestRelateList onEmptyData");
                showDataEmptyView();
            }
        });
    }

    /**
     * Loading hides the title and both grid containers, so no earlier content shows alongside the
     * loading view.
     */
    private void showDataLoading() {
        mDataErrorView.showLoading();
        mRelateContainer.setVisibility(View.GONE);
        tvRelateTitle.setVisibility(View.GONE);
        mRecommendContainer.setVisibility(View.GONE);
    }

    /**
     * With no related videos, the title stays and the related grid hides, then hot recommendations
     * are requested; that request's onLoading hides the title again until it answers.
     */
    private void showDataEmptyView() {
        mDataErrorView.hide();
        mRelateContainer.setVisibility(View.GONE);
        tvRelateTitle.setVisibility(View.VISIBLE);
        requestHotRecommendVideo();
    }

    /**
     * Status view 102 serves both a failed related request and a recommendation response without
     * data.
     */
    private void showDataErrorView() {
        tvRelateTitle.setVisibility(View.GONE);
        mRelateContainer.setVisibility(View.GONE);
        mRecommendContainer.setVisibility(View.GONE);
        mDataErrorView.showStatusView(102);
    }

    private void showNormalContent(List<PlayerRelatedEntity> dataList) {
        // The first result builds the adapter; later results reuse it with the new list and
        // relayout the grid.
        if (mRelateVideoAdapter == null) {
            mRelateVideoAdapter = new RelateVideoAdapter(getContext(), dataList,
            mRelateGridView);
            mRelateGridView.setAdapter(mRelateVideoAdapter);
        } else {
            mRelateVideoAdapter.setDataList(dataList);
            mRelateGridView.refreshLayout(true);
        }
        mDataErrorView.hide();
        mRelateContainer.setVisibility(View.VISIBLE);
        tvRelateTitle.setVisibility(View.VISIBLE);
        mRecommendContainer.setVisibility(View.GONE);
        // Selects the first item without taking focus, then registers the related grid under
        // intercept slot 0 of the base class.
        mRelateGridView.setSelectionPositionNotFocus(0);

        registerOnInterceptListener(0, mRelateGridView);
    }

    @Override
    public void retry() {
        // Focus moves to the activity's channel title tab view before both requests run again.
        View channelTab = getActivity().findViewById(R.id.ralreren_channel_title_tabs_view);
        channelTab.requestFocus();
        requestData(id);
    }

    private void requestHotRecommendVideo() {
        mLogger.debug("requestHotRecommendVideo");
        SportsTVApi.getInstance().getHour24List(TAG,
                new ApiCallback<ApiBeans.Hour24>() {

                    @Override
                    public void onLoading() {
                        showDataLoading();
                    }

                    @Override
                    public void onResponse(ApiBeans.Hour24 response) {
                        // Data without entries counts as empty (status 100), but a missing data
                        // object counts as an error (status 102).
                        if (response.data != null) {
                            ArrayList<VideoModel> entries = response.data.entries;
                            if (CollectionUtils.size(entries) > 0) {
                                showNormalContentHotRecommend(entries);
                            } else {
                                showRecommendVideoEmpty();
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
                        showRecommendVideoEmpty();
                    }
                });
    }


    private void showNormalContentHotRecommend(List<VideoModel> entries) {
        if (mRecommendAdapter == null) {
            mRecommendAdapter = new HotVideoAdapter(getContext(), entries,
                    mRecommendPageGridView);
            mRecommendPageGridView.setAdapter(mRecommendAdapter);
        } else {
            mRecommendAdapter.setDataList(entries);
            mRecommendPageGridView.refreshLayout(true);
        }
        // Makes the header visible even if the team-info request hid it. The title is set gone and
        // then visible, so it ends visible above the recommendation grid.
        mHeadView.setVisibility(View.VISIBLE);
        mDataErrorView.hide();
        tvRelateTitle.setVisibility(View.GONE);
        mRelateContainer.setVisibility(View.GONE);
        tvRelateTitle.setVisibility(View.VISIBLE);
        mRecommendContainer.setVisibility(View.VISIBLE);
        mRecommendPageGridView.setSelectionPositionNotFocus(0);

        // The recommendation grid takes slot 0, the same slot the related grid uses in
        // showNormalContent.
        registerOnInterceptListener(0, mRecommendPageGridView);
    }

    private void showRecommendVideoEmpty() {
        // With neither related nor recommended videos, the header is hidden too, as GONE so it
        // frees its space, and only status view 100 remains.
        mHeadView.setVisibility(View.GONE);
        tvRelateTitle.setVisibility(View.GONE);
        mRecommendContainer.setVisibility(View.GONE);
        mRelateContainer.setVisibility(View.GONE);
        mDataErrorView.showStatusView(100);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listeners are rebuilt and reattached on every resume because onPause detaches them;
        // while paused, the arrows do not follow page changes and the error view has no retry
        // listener.
        mRelateListener = new PageGridView.PageListener() {
            @Override
            public void onPageSelected(int currentPage, int totalPage) {
                setArrowViewVisibility(currentPage, totalPage,
                        ivRelateArrowLeft, ivRelateArrowRight);
            }
        };
        mRecommendListener = new PageGridView.PageListener() {
            @Override
            public void onPageSelected(int currentPage, int totalPage) {
                setArrowViewVisibility(currentPage, totalPage,
                        ivRecommendArrowLeft, ivRecommendArrowRight);
            }
        };
        mRelateGridView.setListener(mRelateListener);
        mRecommendPageGridView.setListener(mRecommendListener);
        mDataErrorView.setErrorListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mRelateGridView.setListener(null);
        mRecommendPageGridView.setListener(null);
        mDataErrorView.setErrorListener(null);
    }

    @Override
    public void onDestroyView() {
        // After the base teardown, the listeners and intercept slot 0 are released, and every
        // request issued under TAG is cancelled, covering the related, recommendation and this
        // fragment's own team-info requests.
        super.onDestroyView();
        mRelateListener = null;
        mRecommendListener = null;
        mRelateGridView.setListener(null);
        mRecommendPageGridView.setListener(null);
        mDataErrorView.setErrorListener(null);
        unRegisterInterceptListener(0);
        RalreRenApplication.getApplication().cancelRequest(TAG);
    }
}
