/*
 * Shows a topic's live episodes in a paged grid and opens the live player on the one the user
 * picks. The episode list, URL and topic id come in through the arguments set by newInstance, and
 * onCreate reads them. initData builds a TopicLiveAdapter over the grid on its first call; on
 * later calls it gives the same adapter the new list and refreshes the layout. The click listener
 * is attached in onStart and removed in onStop, so item clicks reach onLiveItemClick only while
 * the fragment is started. When the player returns RESULT_OK for request 111, the topic is fetched
 * again and its first package's episodes replace the list.
 */
package com.ralreren.tv.business.topic.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.UncheckedCast;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.topic.LiveScrollActivity;
import com.ralreren.tv.business.topic.adapter.TopicLiveAdapter;
import com.ralreren.tv.business.topic.model.MultiplePackageBean;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.RalreRenToast;

import java.util.ArrayList;

public class LiveTopicListFragment extends BaseFragment implements TopicLiveAdapter.OnLiveItemClickListener {

    /**
     * Found in initView; every adapter is bound to this grid, and later refreshes go through it.
     */
    private PageGridView mPageGridView;

    /**
     * Shared with the adapter and sent whole to LiveScrollActivity; new data replaces the
     * reference rather than editing the list.
     */
    public ArrayList<EpisodeModel> mEpisodeList;
    /**
     * Player URL taken from the arguments and forwarded to LiveScrollActivity; empty when not
     * supplied.
     */
    private String mUrl;
    private static final String TAG = "LiveTopicFragment";
    public TvLogger mLogger = new TvLogger(TAG);

    public TopicLiveAdapter mAdapter;
    /**
     * Time of the last exit prompt in exitCommon; starting at zero means the first call always
     * shows the prompt.
     */
    private long mExitTime = 0;
    /**
     * Window in milliseconds within which a second exitCommon call finishes the activity.
     */
    private final long EXIT_TIME = 3000;

    /**
     * 接口请求的参数
     */
    private int mLiveType = 0;
    /**
     * Sent with mLiveType to getEpisodesByDay; this class never changes either value.
     */
    private int mLiveStatusType = -1;

    /**
     * Identifies the topic that refreshLiveTopicList reloads; 0 when the argument is missing.
     */
    private long mTopicId;

    public LiveTopicListFragment() {
    }

    /**
     * The only path that sets the arguments onCreate reads; a fragment made with the empty
     * constructor has null arguments and fails in onCreate.
     */
    public static LiveTopicListFragment newInstance(ArrayList<EpisodeModel> episodeList, String url, long topicId) {
        LiveTopicListFragment fragment = new LiveTopicListFragment();
        Bundle args = new Bundle();
        args.putSerializable("episodeList", episodeList);
        args.putString("url", url);
        args.putLong("topicId", topicId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate; the stored value is cast to the episode list type without a
        // check.
        mEpisodeList = UncheckedCast.cast(getArguments().getSerializable("episodeList"));
        mUrl = getArguments().getString("url", "");
        mTopicId = getArguments().getLong("topicId", 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ralreren_fragment_album_topic, null);
        initView(view);
        return view;
    }

    private void initView(View view) {
        mPageGridView = (PageGridView) view.findViewById(R.id.album_grid_view);
        // The layout's page counter is hidden for this list.
        view.findViewById(R.id.page_count_layout).setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Data is bound only after the activity exists, because initData returns early without
        // one.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reattaches the listener cleared in onStop; on the first start the adapter is not built
        // yet, and initData sets the listener itself.
        if (mAdapter != null)
            mAdapter.setOnLiveItemClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != mAdapter) {
            mAdapter.setOnLiveItemClickListener(null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The adapter is bound to this view's grid, so a recreated view needs a new one. The list
        // is kept for it.
        mAdapter = null;
        // Pending callbacks and messages on the fragment's handler are dropped, so none of them
        // runs against the destroyed view.
        if (null != getHander()) {
            getHander().removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The list is shared with the arguments, so it is only dropped here and not cleared.
        mEpisodeList = null;
    }

    /**
     * 配置Adapter,及一些参数
     * 设置Adapter监听
     */
    private void initData() {
        // Nothing is bound without an activity or with an empty list, so an empty refresh result
        // leaves the grid showing the previous list.
        if (getActivity() == null || CollectionUtils.size(mEpisodeList) == 0) {
            return;
        }
        mLogger.debug("videoModelList size = " + mEpisodeList.size());
        if (null == mAdapter) {
            // Built on the application context rather than the activity, and given the grid it
            // renders into.
            mAdapter = new TopicLiveAdapter(RalreRenApplication.getApplication(), mEpisodeList, mPageGridView);
            mAdapter.setOnLiveItemClickListener(this);
            mPageGridView.setAdapter(mAdapter);
            mPageGridView.setSelection(0);
        }else {
            // The adapter is reused after a refresh: the new list replaces the old one, and the
            // listener is set again in case onStop cleared it.
            mAdapter.setDataList(mEpisodeList);
            mAdapter.setOnLiveItemClickListener(this);
            mPageGridView.refreshLayout(true);
        }
    }

    /**
     * Back finishes the host activity at once and reports the key as handled; any other key
     * returns false so the caller can handle it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isHandler = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:        //返回键
                if (null != getActivity())
                {
                    getActivity().finish();
                }
                isHandler = true;
                break;
        }
        return isHandler;
    }

    /**
     * Two-press exit: a call more than EXIT_TIME after the last prompt shows the prompt and
     * records the time, and a call within that window finishes the activity. For example, after a
     * prompt at 10000 ms, a call at 12000 ms (2000 ≤ 3000) finishes, while a call at 14000 ms
     * (4000 > 3000) only prompts again.
     */
    protected void exitCommon() {
        if (System.currentTimeMillis() - mExitTime > EXIT_TIME) {
            RalreRenToast.makeText(getActivity(), R.string.exit_player_tips , Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            if (null != getActivity()) {
                getActivity().finish();
            }
        }
    }

    /**
     * Request code that matches the player's result in onActivityResult.
     */
    private static final int START_LIVE_TOPIC_GAME_CODE = 111;

    @Override
    public void onLiveItemClick(int index) {
        mLogger.info("start LiveScrollActivity");
        // The player receives the full list and the chosen index, not a single episode.
        Intent intent = new Intent(getActivity(), LiveScrollActivity.class);
        intent.putExtra("liveList", mEpisodeList);
        intent.putExtra("currentIndex", index);
        intent.putExtra("url", mUrl);
        // Started from the host activity, so the result reaches that activity first; this
        // fragment's onActivityResult sees it only if the activity passes it on.
        getActivity().startActivityForResult(intent, START_LIVE_TOPIC_GAME_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mLogger.info("onActivityResult");
        // Only an OK result from the player request triggers a reload; cancelled returns and other
        // request codes leave the list as it is.
        if (requestCode == START_LIVE_TOPIC_GAME_CODE && resultCode == Activity.RESULT_OK) {
            refreshLiveTopicList();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void refreshLiveTopicList() {
        mLogger.info("refresh liveTopic list");
        SportsTVApi.getInstance().
        getTopicList(TAG, mTopicId, new ApiCallback<ApiBeans.TopicBean>() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onResponse(ApiBeans.TopicBean response) {
                // A response with no data or no packages keeps the current list.
                if ((null == response.data) || (CollectionUtils.size(response.data.getPackageList()) <= 0)) {
                    mLogger.info("refresh liveTopic empty");
                    return;
                }
                ArrayList<MultiplePackageBean> topicListModelData = response.data.getPackageList();

                // Only the first package's episodes are shown; for example, with packages [A, B]
                // the grid shows A's episodes. The list is replaced before initData, which binds
                // it to the existing adapter.
                mEpisodeList = topicListModelData.get(0).getEpisodeList();

                initData();
                mLogger.info("refresh liveTopic success");
            }

            @Override
            public void onError() {

            }

            @Override
            public void onEmptyData() {

            }
        });
    }

    public void getLiveList() {
        // Requests episodes with mLiveType and mLiveStatusType; the other arguments are constants
        // in the call.
        SportsTVApi.getInstance().getEpisodesByDay(TAG, "20160222", 0, 2, mLiveType, mLiveStatusType, new ApiCallback<ApiBeans.HallDataModel>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onResponse(ApiBeans.HallDataModel response) {
                if (response.data == null || CollectionUtils.size(response.data.entries) <= 0) {
                    return;
                }
                // Non-empty entries replace the list and are bound through initData, the same way
                // as a topic refresh.
                mEpisodeList = response.data.entries;
                initData();
            }

            @Override
            public void onError() {

            }

            @Override
            public void onEmptyData() {
            }
        });
    }

}
