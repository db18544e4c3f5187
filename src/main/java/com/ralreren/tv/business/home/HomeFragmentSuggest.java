/*
 * Home suggestion page for the TV app: it loads a live-video/entrance block and a suggestion list
 * in parallel, and shows both in a horizontal paged grid with a small live player over the first
 * item. Suggestion entries are not shown straight from the response: DBRunnable stores them in the
 * local database on a single background thread, reads them back, and posts SHOW_CONTENT or
 * SET_DATA to the fragment handler on the main thread. showContent renders only after both flags
 * in requestStatus are true. The Back key scrolls to the first page and asks the server for
 * entries newer than the saved timestamp. Page changes report which items were exposed.
 */
package com.ralreren.tv.business.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.ralreren.common.base.BaseFragment;
import com.ralreren.common.recyclerview.PageTVRecyclerView;
import com.ralreren.common.recyclerview.TVRecyclerView;
import com.ralreren.common.recyclerview.decoration.GridDividerDecoration;
import com.ralreren.common.recyclerview.layoutmanager.TVGridLayoutManager;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.thread.SingleThreadHandler;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.common.volley.callback.ApiMapCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.api.SuggestTVApi;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.home.adapter.HomeSuggestAdapter;
import com.ralreren.tv.business.home.eventReport.EventReportHome;
import com.ralreren.tv.business.home.model.SuggestModel;
import com.ralreren.tv.business.home.model.VideoAndEntranceModel;
import com.ralreren.tv.business.home.utils.HomeUtil;
import com.ralreren.tv.business.player.base.RalrerenBasePlayer;
import com.ralreren.tv.business.player.base.RalrerenCarouselPlayer;
import com.ralreren.tv.business.player.base.RalrerenEpisodePlayer;
import com.ralreren.tv.business.player.model.CarouselParam;
import com.ralreren.tv.business.player.model.EpisodeParam;
import com.ralreren.tv.business.player.view.PlayerLayout;
import com.ralreren.tv.db.GreenDaoManager;
import com.ralreren.tv.db.entity.SuggestModelDB;
import com.ralreren.tv.db.gen.SuggestModelDBDao;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 首页
 */
public class HomeFragmentSuggest extends BaseFragment implements PageTVRecyclerView.OnPageChangeListener, TVRecyclerView.OnBackListener, TVRecyclerView.OnLastRightKeyListener, RalrerenBasePlayer.OnPlayFailListener, PlayerLayout.switchOriginScreenListener, DataErrorView.DataErrorListener {
    /**
     * SHOW_CONTENT is posted after a first load or retry (empty lastTime) and SET_DATA after a
     * Back-key refresh; in both, arg1 carries the number of new non-TOP entries.
     */
    private static final int SHOW_CONTENT = 0;
    private static final int SET_DATA = 1;
    private String TAG = "HomeFragmentSuggest";
    private PageTVRecyclerView pageTVRecyclerView;
    private DataErrorView dataErrorView;
    private TVGridLayoutManager layoutManager;
    private HomeSuggestAdapter adapter;
    private GridDividerDecoration itemDecoration;
    private String lastTime;
    private String rectId;
    private String bucketId;
    private RecyclerView.OnScrollListener onScrollListener;
    private PlayerLayout playerLayout;
    private RalrerenBasePlayer playerView;
    /**
     * Index 0 becomes true when the video/entrance request succeeds, and index 1 when suggestion
     * data has been stored and read back; showContent needs both.
     */
    private Boolean[] requestStatus;
    private VideoAndEntranceModel videoAndEntranceModel;
    /**
     * Both lists are filled by DBRunnable on the database thread and read on the main thread only
     * after its handler message arrives; TOP rows are sorted by Order ascending, the others by
     * CreateTime descending.
     */
    private List<SuggestModelDB> suggestModelTopDB;
    private List<SuggestModelDB> suggestModelListDB;
    private DBRunnable dbRunnable;
    /**
     * Holds the new-item count when data arrives while the page is hidden;
     * setUserVisibleHint(true) shows it as a toast and resets it to 0.
     */
    private int newCount;
    /**
     * Sent as the count argument of every suggestion request, whether it is a first load, a retry
     * or a refresh.
     */
    private int pageCount = 42;
    /**
     * Set in onDestroyView; the handler and DBRunnable check it so they do no view work after the
     * views are released.
     */
    private boolean isDestoryView;

    @Override
    protected void handleFragmentMessage(Message msg) {
        super.handleFragmentMessage(msg);
        switch (msg.what) {
            case SHOW_CONTENT:
                if (!isDestoryView) {
                    requestStatus[1] = true;
                    showContent();
                }
                if (msg.arg1 > 0) {
                    if (getUserVisibleHint()) {
                        Toast.makeText(getActivity().getApplicationContext(), "已为您更新" + msg.arg1 + "条新内容，右滑查看→", Toast.LENGTH_SHORT).show();
                    } else {
                        newCount = msg.arg1;
                    }
                }
                break;
            case SET_DATA:
                if (!isDestoryView) {
                    if (getUserVisibleHint()) {
                        // Reports exposure of the first page. The value 2 is
                        // RecyclerView.SCROLL_STATE_SETTLING, which gets past the idle/dragging
                        // filter in onPageScrolled.
                        onPageScrolled(0, 2);
                    }
                    // The adapter was already built by showContent on the first load, so a refresh
                    // only swaps its data and redraws.
                    adapter.setData(videoAndEntranceModel, suggestModelTopDB, suggestModelListDB);
                    adapter.notifyDataSetChanged();
                    if (msg.arg1 > 0) {
                        Toast.makeText(getActivity().getApplicationContext(), "已为您更新" + msg.arg1 + "条新内容，右滑查看→", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    public static HomeFragmentSuggest newInstance() {
        return new HomeFragmentSuggest();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
        mLogger.debug("onCreate");
        getHander();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLogger.debug("onCreateView");
        View baseView = inflater.inflate(R.layout.fragment_home_suggest, container, false);
        initView(baseView);
        return baseView;
    }

    private void initView(View baseView) {
        isDestoryView = false;
        // Reset each time a view is created, so a recreated view waits for both requests again
        // before it shows content.
        requestStatus = new Boolean[]{false, false, false};
        playerLayout = (PlayerLayout) baseView.findViewById(R.id.play_layout_home);
        dataErrorView = (DataErrorView) baseView.findViewById(R.id.tv_data_error_view);
        pageTVRecyclerView = (PageTVRecyclerView) baseView.findViewById(R.id.pagerecyclerview_home);
        pageTVRecyclerView.setHasFixedSize(true);
        pageTVRecyclerView.setPageSize(DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_1192dp)));
        // In a horizontal grid the span count is the number of rows, so items fill three rows and
        // the page scrolls sideways.
        layoutManager = new TVGridLayoutManager(getActivity(), 3, GridLayoutManager.HORIZONTAL, false);
        pageTVRecyclerView.setLayoutManager(layoutManager);
        int marginBottom = DesignScaler.getInstance().scaleWidth(getResources().getDimensionPixelOffset(R.dimen.dimen_32dp));
        itemDecoration = new GridDividerDecoration(marginBottom, 0, 0);
        pageTVRecyclerView.addItemDecoration(itemDecoration);
        // Until the adapter exists, every position takes one row; after that, only view type 1
        // spans two of the three rows.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemType = 1;
                if (adapter != null) {
                    itemType = adapter.getItemViewType(position);
                    switch (itemType) {
                        // 类型1的条目占两格
                        case 1:
                            itemType = 2;
                            break;
                        default:
                            itemType = 1;
                            break;
                    }
                }
                return itemType;
            }
        });
        // Keeps the small player in step with scrolling: it is shown only while item 0 is fully
        // visible and the page is visible to the user, and hidden once item 0 scrolls away. The
        // listener is added in onResume and removed in onPause.
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null && playerView != null) {
                    if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                        if (playerLayout.getVisibility() == View.GONE && getUserVisibleHint()) {
                            playerLayout.setViewVisibility(View.VISIBLE);
                        }
                    } else if (playerLayout.getVisibility() == View.VISIBLE) {
                        playerLayout.setViewVisibility(View.GONE);
                    }
                }
            }
        };
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLogger.debug("onViewCreated");
        getDateFromServer();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mLogger.debug("onActivityCreated");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mLogger.debug("setUserVisibleHint：" + isVisibleToUser);
        if (isVisibleToUser) {
            if (layoutManager != null && playerView != null) {
                if (playerLayout.getVisibility() == View.GONE && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                    playerLayout.setViewVisibility(View.VISIBLE);
                }
            }
            onShow();
            if (newCount > 0) {
                Toast.makeText(getActivity().getApplicationContext(), "已为您更新" + newCount + "条新内容，右滑查看→", Toast.LENGTH_SHORT).show();
                newCount = 0;
            }
        } else {
            // On hide, the player layout is collapsed only when a player exists, so the
            // hidden-page path does not touch views that were never shown.
            if (playerLayout != null && playerView != null && playerLayout.getVisibility() == View.VISIBLE) {
                playerLayout.setViewVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onResume() {
        // Listeners are attached here and detached in onPause, so list, error-view and
        // screen-switch callbacks only arrive while the fragment is resumed.
        super.onResume();
        mLogger.debug("onResume：");
        dataErrorView.setErrorListener(this);
        pageTVRecyclerView.setOnLastRightKeyListener(this);
        pageTVRecyclerView.addOnScrollListener(onScrollListener);
        pageTVRecyclerView.setOnBackListener(this);
        pageTVRecyclerView.setOnPageChangeListener(this);
        playerLayout.setSwitchScreenListener(this);
        if (playerView != null) {
            playerView.setOnPlayFailListener(this);
        }
        // After resume, the player returns only when the page is visible and item 0 is fully
        // visible, the same rule the scroll listener uses.
        if (getUserVisibleHint() && layoutManager != null && playerView != null) {
            if (playerLayout.getVisibility() == View.GONE && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                playerLayout.setViewVisibility(View.VISIBLE);
            }
        }
        onShow();
    }

    @Override
    public void onPause() {
        super.onPause();
        mLogger.debug("onPause：");
        dataErrorView.setErrorListener(null);
        pageTVRecyclerView.setOnLastRightKeyListener(null);
        pageTVRecyclerView.removeOnScrollListener(onScrollListener);
        pageTVRecyclerView.setOnBackListener(null);
        pageTVRecyclerView.setOnPageChangeListener(null);
        playerLayout.setSwitchScreenListener(null);
        if (playerView != null) {
            playerView.setOnPlayFailListener(this);
        }
        // Collapses the visible player when the page is paused while shown to the user.
        if (getUserVisibleHint() && playerLayout != null && playerView != null) {
            if (playerLayout.getVisibility() == View.VISIBLE) {
                playerLayout.setViewVisibility(View.GONE);
            }
        }
    }

    /**
     * 重试，重新加载数据
     */
    @Override
    public void retry() {
        ((MainActivity) getActivity()).focusCurrentSelectTab();
        // Only the sources whose flag is still false are requested again. For example, if video
        // succeeded but suggestions failed, only getSuggestData(42, null) runs.
        if (!requestStatus[0]) {
            getVideoAndEntrance();
        }
        if (!requestStatus[1]) {
            // A null lastTime makes this a first-load request, so a failure shows the error view
            // again.
            getSuggestData(pageCount, null);
        }
    }

    @Override
    public boolean onLastRight() {
        // Consumes the right key on the last column and tells the user that Back returns to the
        // top and refreshes.
        Toast.makeText(getActivity().getApplicationContext(), "按\"返回\"键回到页首，并自动刷新", Toast.LENGTH_SHORT).show();
        return true;
    }

    private void getDateFromServer() {
        mLogger.info("getDateFromServer");
        // Both requests start together and write separate flags; whichever finishes last makes
        // showContent actually render.
        this.getVideoAndEntrance();
        this.getSuggestData(pageCount, null);
    }

    private void getVideoAndEntrance() {
        mLogger.debug("getVideoAndEntrance");
        SportsTVApi.getInstance().getHomePageData(TAG, new ApiCallback<ApiBeans.HomePageVideoAndEntrance>() {
            @Override
            public void onLoading() {
                showLoding();
            }

            @Override
            public void onResponse(ApiBeans.HomePageVideoAndEntrance response) {
                // A response counts as valid if it has either a live item or entrances;
                // onEmptyData also counts as success, leaving videoAndEntranceModel unchanged.
                if (response != null && response.data != null && (response.data.getLive() != null || response.data.getEntrances() != null)) {
                    videoAndEntranceModel = response.data;
                    requestStatus[0] = true;
                    showContent();
                } else {
                    showError();
                }
            }

            @Override
            public void onError() {
                requestStatus[0] = false;
                showError();
            }

            @Override
            public void onEmptyData() {
                requestStatus[0] = true;
                showContent();
            }
        });
    }

    /**
     * lastTime is null for a first load or retry and the last server timestamp for a Back-key
     * refresh. Refresh failures are silent and keep the current content.
     */
    private void getSuggestData(int pageCount, final String lastTime) {
        mLogger.debug("getSuggestData：" + lastTime);
        SuggestTVApi.getInstance().getHomePageSuggestList(TAG, pageCount, lastTime, new ApiMapCallback<ApiBeans.HomePageSuggestModel>() {

            @Override
            public void onLoading() {

            }

            @Override
            public void onResponse(ApiBeans.HomePageSuggestModel response, Map<String, String> headers) {
                mLogger.debug("onResponse");
                if (response != null && response.code == 200 && response.data != null) {
                    // The parameter lastTime shadows the field, so the outer instance is named to
                    // save the new server timestamp for the next refresh. The uuid and bucket
                    // header later go to the adapter and to exposure reports.
                    HomeFragmentSuggest.this.lastTime = response.timestamp;
                    rectId = response.uuid;
                    if (headers != null) {
                        bucketId = headers.get("X-BUCKET-ID");
                    }
                    // Passes the request's own lastTime, not the new timestamp, so DBRunnable can
                    // tell a first load from a refresh and post the right message.
                    saveAndGetSuggestDataToDB(response.data.getEntries(), lastTime);
                } else {
                    if (TextUtils.isEmpty(lastTime)) {
                        showError();
                    }
                }
            }


            @Override
            public void onError() {
                if (TextUtils.isEmpty(lastTime)) {
                    requestStatus[1] = false;
                    showError();
                }
            }

            @Override
            public void onEmptyData() {
                // An empty first load still runs the database step with null entries, so cached
                // rows are read and the content can show; an empty refresh does nothing.
                if (TextUtils.isEmpty(lastTime)) {
                    saveAndGetSuggestDataToDB(null, lastTime);
                }
            }
        });
    }

    /**
     * Database work is queued on the shared single-thread handler to keep it off the main thread.
     * The runnable is kept so onDestroyView knows a release is needed.
     */
    private void saveAndGetSuggestDataToDB(List<SuggestModel.EntriesBean> entries, String lastTime) {
        mLogger.debug("saveAndGetSuggestDataToDB");
        dbRunnable = new DBRunnable(entries, lastTime);
        SingleThreadHandler.getInstance(this.getActivity()).sendRunnable(dbRunnable);
    }

    /**
     * 显示加载
     */
    private void showLoding() {
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showLoading();
    }

    /**
     * 显示错误
     */
    private synchronized void showError() {
        // Cancels every request tagged with TAG, so when one parallel request fails the other is
        // dropped too, and both are left for retry to redo.
        mLogger.debug("showError");
        RalreRenApplication.getApplication().cancelRequest(TAG);
        dataErrorView.setVisibility(View.VISIBLE);
        dataErrorView.showStatusView(102);
    }

    /**
     * 显示内容
     */
    private synchronized void showContent() {
        // Renders only after both requests have finished. The adapter is created once; later calls
        // only pass it new data.
        mLogger.debug("showContent：" + requestStatus[0] + " " + requestStatus[1]);
        if (requestStatus[0] && requestStatus[1]) {
            dataErrorView.setVisibility(View.GONE);
            pageTVRecyclerView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                // On first creation, a hidden page just scrolls to page 0, while a visible page
                // reports exposure of its first page at once.
                if (!getUserVisibleHint()) {
                    pageTVRecyclerView.scrollToPage(0, false);
                } else {
                    onPageScrolled(0, 2);
                }
                adapter = new HomeSuggestAdapter(getActivity(), this, rectId, bucketId);
                adapter.setData(videoAndEntranceModel, suggestModelTopDB, suggestModelListDB);
                pageTVRecyclerView.setAdapter(adapter);
            } else {
                adapter.setData(videoAndEntranceModel, suggestModelTopDB, suggestModelListDB);
            }
            // A new episode player is created every time showContent passes the check. The
            // previous playerView is stopped and destroyed before it is replaced.
            if (videoAndEntranceModel != null && videoAndEntranceModel.getLive() != null) {
                if (playerView != null) {
                    playerView.onStop();
                    playerView.onDestroy();
                }
                EpisodeParam params = new EpisodeParam();
                // The live item's id becomes the episode to play; the player is built either way
                // but only starts when the page is visible.
                params.setEpisodeId(videoAndEntranceModel.getLive().getId());
                params.setStartType(1);
                //创建播放器
                playerView = new RalrerenEpisodePlayer(getActivity(), playerLayout, params, true, false);
                playerView.setNeedSmallBufferLayout(true);
                playerView.setOnPlayFailListener(this);
                if (getUserVisibleHint()) {
                    playerLayout.setVisibility(View.VISIBLE);
                    playerView.startPlay(params);
                }
            }
        }
    }

    private void refreshSuggest() {
        ((MainActivity) getActivity()).focusCurrentSelectTab();
        pageTVRecyclerView.scrollToPage(0, false);
        getSuggestData(pageCount, lastTime);
    }

    @Override
    public boolean onBackClick() {
        mLogger.debug("onBackClick");
        refreshSuggest();
        return true;
    }

    /**
     * 切换全屏
     */
    public void switchFullScreen() {
        if (playerView != null) {
            // The list is hidden while the player is full screen; zoomOutPlayer shows it again
            // when the player returns to its small size.
            playerView.switchFullScreen(true);
            pageTVRecyclerView.setVisibility(View.GONE);
        }

    }

    /**
     * 恢复播放器平铺模式
     */
    @Override
    public void zoomOutPlayer(RalrerenBasePlayer ralrerenBasePlayer) {
        pageTVRecyclerView.setVisibility(View.VISIBLE);
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Key events go to the player only while it is full screen; false lets the caller handle
        // the key.
        if (playerView != null && playerView.isFullScreen) {
            return playerView.onKeyUp(keyCode, event);
        }
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (playerView != null && playerView.isFullScreen) {
            return playerView.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (playerView != null) {
            playerView.onActivityResult(requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPageScrolled(int page, int state) {
        mLogger.debug("onPageScrolled:" + page + "  " + state);
        // Idle and dragging states are ignored, so a swipe reports once, when it settles. Internal
        // callers pass 2 to force a report.
        if (state == RecyclerView.SCROLL_STATE_IDLE || state == RecyclerView.SCROLL_STATE_DRAGGING) {
            return;
        }
        // Maps a position to a page index and its item range. Page 0 covers items 2 to 7, and each
        // later page covers 12 items: page 1 is 8 to 19 and page 2 is 20 to 31. The loop also
        // stops at the adapter's item count.
        int pageIndex = HomeUtil.getViewPage(page);
        int start = 2;
        int end = 7;
        if (pageIndex > 0) {
            start = 8 + ((pageIndex - 1) * 12);
            end = start + 12 - 1;
        }
        if (adapter != null) {
            Gson gson = new Gson();
            List<Object> items = new ArrayList<>(12);
            for (int i = start; i <= end && i < adapter.getItemCount(); i++) {
                items.add(adapter.getItem(i));
            }
            String value = gson.toJson(items);
            // The item list is serialised with Gson, then reshaped for the reporting format before
            // it is sent along with the item count and page index.
            value = toBigDataJson(value);
            mLogger.debug("" + value);
            EventReportHome.reportSuggestExpose(value, rectId, bucketId, items.size(), pageIndex);
        }
    }

    private void onShow() {
        if (layoutManager != null) {
            int page = layoutManager.findFirstCompletelyVisibleItemPosition();
            if (adapter != null) {
                onPageScrolled(page, 2);
            }
        }
    }

    /**
     * 转换为曝光上报所需的格式
     */
    public String toBigDataJson(String value) {
        // Three plain text replacements, applied in order. For example, {"name":"a","value":"b"}
        // becomes {"name"&"a"$"value"&"b"} and then {"name"&"a"$"info"&"b"}. Matching text inside
        // values is changed too.
        return value.replace("\":", "\"&").replace(",\"", "$\"").replace("\"value\"", "\"info\"");
    }

    @Override
    public void onDestroyView() {
        mLogger.info("onDestroyView");
        // The flag is set first so that a DBRunnable still running will not post more messages.
        // Pending messages are then cleared, and the database thread is released only if a task
        // was ever queued.
        isDestoryView = true;
        if (getHander() != null) {
            getHander().removeCallbacksAndMessages(null);
        }
        if (dbRunnable != null) {
            SingleThreadHandler.getInstance(this.getActivity()).release();
        }
        // Requests still in flight are cancelled before the models and views they would update are
        // nulled.
        RalreRenApplication.getApplication().cancelRequest(TAG);
        videoAndEntranceModel = null;
        suggestModelListDB = null;
        suggestModelTopDB = null;
        lastTime = null;
        requestStatus = null;
        requestStatus = null;
        dataErrorView = null;
        onScrollListener = null;
        playerLayout = null;
        if (playerView != null) {
            // The player and adapter are destroyed explicitly because each holds its own
            // resources.
            playerView.onDestroy();
            playerView = null;
        }
        if (adapter != null) {
            adapter.destory();
            adapter = null;
        }

        if(layoutManager!=null){
            layoutManager=null;
        }

        if (pageTVRecyclerView != null) {
            // The decoration is removed before release so that a recreated view adds a fresh
            // decoration rather than stacking on the old one.
            pageTVRecyclerView.removeItemDecoration(itemDecoration);
            pageTVRecyclerView.release();
            itemDecoration = null;
            pageTVRecyclerView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        mLogger.info("onDestroy");
        super.onDestroy();
    }

    @Override
    public void handlePlayError() {
        if (playerView != null) {
            playerView.switchFullScreen(false);
            playerView.onStop();
            playerView.onDestroy();
            CarouselParam params = new CarouselParam();
            params.setCarouselId(227);
            params.setCarouselName("体育");
            playerView = new RalrerenCarouselPlayer(getActivity(), playerLayout, params, true, false);
            playerView.setNeedSmallBufferLayout(true);
            if (getUserVisibleHint() && playerLayout.getVisibility() == View.VISIBLE) {
                playerView.startPlay(params);
            }
        }
    }

    /**
     * Holds the response entries and the lastTime of the request that produced them; run() stores
     * them, reloads both lists and tells the main thread which message applies.
     */
    private class DBRunnable implements Runnable {
        private List<SuggestModel.EntriesBean> entriesBeanList;
        private String lastTime;

        public DBRunnable(List<SuggestModel.EntriesBean> entriesBeanList, String lastTime) {
            this.entriesBeanList = entriesBeanList;
            this.lastTime = lastTime;
        }

        @Override
        public void run() {
            int suggestSize = 0;
            if (entriesBeanList != null) {
                suggestSize = entriesBeanList.size();
            }
            SuggestModelDBDao suggestModelDBDao = GreenDaoManager.getInstance().getSession().getSuggestModelDBDao();
            int newCount = 0;
            if (suggestSize > 0) {
                // Only the first entry is checked: if it is TOP, all stored TOP rows are deleted
                // first, so the TOP set is replaced, not merged.
                if (entriesBeanList.get(0).getX_source().equals("TOP")) {
                    mLogger.debug("dele top data");
                    suggestModelDBDao.queryBuilder().where(SuggestModelDBDao.Properties.X_source.eq("TOP")).buildDelete().executeDeleteWithoutDetachingEntities();
                }
                List<SuggestModelDB> entityList = new ArrayList<>(suggestSize);
                for (int i = 0; i < suggestSize; i++) {
                    SuggestModel.EntriesBean entriesBean = entriesBeanList.get(i);
                    // Only non-TOP entries count as new; for example, 3 TOP and 10 other entries
                    // give newCount 10.
                    if (!"TOP".equals(entriesBean.getX_source())) {
                        newCount++;
                    }
                    SuggestModelDB entity = new SuggestModelDB();
                    entity.setId(entriesBean.getId());
                    entity.setContentType(entriesBean.getContentType());
                    // The image URL is passed through HomeUtil.getPosterImageUrl before it is
                    // stored.
                    entity.setImageUrl(HomeUtil.getPosterImageUrl(entriesBean.getImageUrl()));
                    entity.setIsPay(entriesBean.getIsPay());
                    entity.setName(entriesBean.getName());
                    entity.setNewsType(entriesBean.getNewsType());
                    entity.setVid(entriesBean.getVid());
                    entity.setX_backend(entriesBean.getX_backend());
                    entity.setX_source(entriesBean.getX_source());
                    entity.setOrder(entriesBean.getOrder());
                    // Every row in a batch gets the current time, and the descending CreateTime
                    // query uses it to put the newest batch first.
                    entity.setCreateTime(System.currentTimeMillis());
                    entityList.add(entity);
                }
                mLogger.debug("insertOrReplaceInTx data");
                // Rows with an id already stored are overwritten, so a repeated entry does not add
                // a second row.
                suggestModelDBDao.insertOrReplaceInTx(entityList);
            }
            mLogger.debug("get top data");
            suggestModelTopDB = suggestModelDBDao.queryBuilder().where(SuggestModelDBDao.Properties.X_source.eq("TOP")).orderAsc(SuggestModelDBDao.Properties.Order).build().list();
            mLogger.debug("get suggest data");
            suggestModelListDB = suggestModelDBDao.queryBuilder().where(SuggestModelDBDao.Properties.X_source.notEq("TOP")).orderDesc(SuggestModelDBDao.Properties.CreateTime).build().list();
            // 推荐数据最多保留200条，多余的从数据库删除
            if (suggestModelListDB != null && suggestModelListDB.size() > 200) {
                mLogger.debug("dele more suggest data");
                // Deletes from the end, where the oldest rows are, and walks backwards so removing
                // an item does not shift the indices still to visit. With 230 rows, indices 229
                // down to 200 go, leaving 200.
                for (int i = suggestModelListDB.size() - 1; i >= 200; i--) {
                    if (suggestModelListDB != null&&suggestModelListDB!=null) {
                        suggestModelDBDao.delete(suggestModelListDB.get(i));
                        if (suggestModelListDB != null) {
                            suggestModelListDB.remove(i);
                        }
                    } else {
                        break;
                    }
                }
            }
            // Posting through the handler moves the result back to the main thread; nothing is
            // posted once the view has been destroyed.
            if (!isDestoryView) {
                if (!TextUtils.isEmpty(lastTime)) {
                    getHander().sendMessage(getHander().obtainMessage(SET_DATA, newCount, 0));
                } else {
                    getHander().sendMessage(getHander().obtainMessage(SHOW_CONTENT, newCount, 0));
                }
            }
        }
    }
}
