/*
 * Shows a paged grid of schedule entries together with an ad header, left and right arrows, and a
 * status view for loading, error and empty states. requestList fetches the first server page
 * through SportsTVApi. spliceData cuts the entries into beans of viewPageSize entries each, and
 * showNormalContent builds a fresh adapter for them. As the user pages, onPageSelected calls
 * requestMoreList when the user is near the end and more data may exist. The merged result then
 * replaces the adapter's list in place. mHasMore, isLoading, mPage and currentPageIndex hold the
 * shared paging state. startDate, gameType and focusUpId must be set through their setters before
 * paging, because load-more reads them from these fields.
 */
package com.ralreren.tv.business.channel.view.olympic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.ScaleImageView;
import com.ralreren.common.scaleview.ScaleRelativeLayout;
import com.ralreren.common.view.PageGridView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.R;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.channel.adapter.olympic.OlympicScheduleTableContainerAdapter;
import com.ralreren.tv.business.channel.model.OlympicScheduleTableBean;
import com.ralreren.tv.business.channel.model.OlympicScheduleTableEntity;
import com.ralreren.tv.business.channel.model.OlympicScheduleTableModel;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.List;

public class OlympicScheduleTableContentView extends LinearLayout implements PageGridView.PageListener {
    TvLogger mlooger = new TvLogger(OlympicScheduleTableContentView.class.getSimpleName());
    private final String TAG = OlympicScheduleTableContentView.class.getSimpleName();
    /**
     * 顶部广告
     */
    private OlympicScheduleTableAdvertisementView mAdvertiesmentViewContainer;
    /**
     * 赛程单项内容
     */
    PageGridView mPageGridView;
    OlympicScheduleTableContainerAdapter mAdapter;
    /**
     * 赛程单项容器
     */
    private ScaleRelativeLayout mPageGridViewContainer;
    private ScaleImageView mLeftArrow, mRightArrow;

    DataErrorView mDataErrorView;

    /**
     * 分页每页大小
     */
    int viewPageSize = 8;
    /**
     * Server page number. requestList resets it to 1, and onPageSelected increments it before each
     * load-more.
     */
    private int mPage = 1;
    /**
     * 每页条数
     */
    private int mCount = 40;
    /**
     * 请求数据的时间
     */
    private String startDate;
    /**
     * 游戏类型
     */
    private long gameType;
    /**
     * The view id that gets focus on Key-UP from the grid content.
     */
    private int focusUpId;
    /**
     * 是否还有下一页
     */
    private boolean mHasMore;
    /**
     * True only after a load-more request reports onLoading and until it ends. While it is true,
     * onPageSelected starts no further load-more.
     */
    private boolean isLoading;
    /**
     * The current entries grouped into grid pages; spliceData returns null for an empty list.
     */
    private List<OlympicScheduleTableBean> mResultList = new ArrayList<OlympicScheduleTableBean>();
    private String mAdvertiesmentUri = "";

    /**
     * 当前页数
     */
    private int currentPageIndex;

    public OlympicScheduleTableContentView(Context context) {
        super(context);
        initView();
    }

    public OlympicScheduleTableContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public OlympicScheduleTableContentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setGameType(long gameType) {
        this.gameType = gameType;
    }

    public void setFocusUpId(int focusUpId) {
        this.focusUpId = focusUpId;
    }

    public void setmAdvertiesmentUri(String mAdvertiesmentUri) {
        this.mAdvertiesmentUri = mAdvertiesmentUri;
        // The value is forwarded only when it is non-empty and the ad view was found in the
        // inflated layout.
        if (!TextUtils.isEmpty(this.mAdvertiesmentUri) && mAdvertiesmentViewContainer != null) {
            mAdvertiesmentViewContainer.setmAdvertiesmentUri(this.mAdvertiesmentUri);
        }
    }

    /**
     * 进行数据请求
     *
     * @param fragmentName
     * @param date
     * @param scheduleTypeId
     * @param focusUpId
     */
    public void requestList(String fragmentName, String date, long scheduleTypeId, final int focusUpId) {
        mlooger.info("requestList()");
        // Starting over resets the paging state, so the previous list's mHasMore cannot start a
        // load-more for this one.
        mPage = 1;  //表示第一页的数据
        isLoading = false;
        mHasMore = false;
        SportsTVApi.getInstance().getOlympicScheduleTableList(fragmentName, date, scheduleTypeId, mPage, mCount,
                new ApiCallback<OlympicScheduleTableModel>() {

                    @Override
                    public void onLoading() {
                        showDataLoading();
                        mlooger.info("onLoading()");

                    }

                    @Override
                    public void onResponse(OlympicScheduleTableModel response) {
                        if (response != null && response.data != null && CollectionUtils.size(response.data.entries) > 0) {
                            // A full page (40 entries for an mCount of 40) means the server may
                            // have more; a shorter page ends paging.
                            mHasMore = ifHasMore(response.data.entries.size());
                            mResultList = spliceData(response.data.entries);
                            // Uses the focusUpId parameter for the grid's up focus, not the field.
                            showNormalContent(focusUpId);
                        } else {
                            showDataEmptyView();
                            isLoading = false;
                            mHasMore = false;
                        }
                    }


                    @Override
                    public void onError() {
                        showDataErrorView();
                        isLoading = false;
                        mHasMore = false;
                        mlooger.info("onError()");
                    }

                    @Override
                    public void onEmptyData() {
                        showDataEmptyView();
                        isLoading = false;
                        mHasMore = false;
                        mlooger.info("onEmptyData()");
                    }
                });
    }

    /**
     * 请求下一页数据
     */
    private void requestMoreList(String fragmentName, String date, long scheduleTypeId, final int focusUpId) {
        mlooger.info("requestMoreList()");

        isLoading = false;
        SportsTVApi.getInstance().getOlympicScheduleTableList(fragmentName, date, scheduleTypeId, mPage, mCount,
                new ApiCallback<OlympicScheduleTableModel>() {

                    @Override
                    public void onLoading() {
                        isLoading = true;
                    }

                    @Override
                    public void onResponse(OlympicScheduleTableModel response) {
                        isLoading = false;
                        // Unlike requestList, an empty entries list still counts as data here:
                        // ifHasMore(0) is false, the merged list is re-paged, and paging stops.
                        if (null != response && response.data != null && response.data.entries != null) {   //有数据的话
                            mHasMore = ifHasMore(response.data.entries.size());
                            // mResultList is rebuilt from the entries already shown plus this
                            // response, so each load-more adds to the pages shown.
                            List<OlympicScheduleTableEntity> allEntries = new ArrayList<OlympicScheduleTableEntity>();
                            if (mResultList != null) {
                                for (OlympicScheduleTableBean bean : mResultList) {
                                    if (bean != null && bean.data != null) {
                                        allEntries.addAll(bean.data);
                                    }
                                }
                            }
                            allEntries.addAll(response.data.entries);
                            // Re-splitting the merged list lets a partly filled last grid page be
                            // topped up. For example, 53 entries give 6 full pages and one page of
                            // 5.
                            mResultList = spliceData(allEntries);
                            showLoadMoreContent(focusUpId);
                        } else {
                            showDataEmptyView();
                            mHasMore = false;
                        }

                    }


                    @Override
                    public void onError() {
                        // A failed load-more keeps the pages already shown and stops further
                        // paging.
                        mHasMore = false;
                        isLoading = false;
                        mlooger.info("onError()");
                    }

                    @Override
                    public void onEmptyData() {
                        mHasMore = false;
                        isLoading = false;
                        mlooger.info("onEmptyData()");
                    }
                });
    }

    /**
     * A new adapter is built, so the grid starts again at page 0.
     */
    private void showNormalContent(int focusUpId) {
        mPageGridViewContainer.setVisibility(View.VISIBLE);
        mDataErrorView.hide();

        mAdapter = new OlympicScheduleTableContainerAdapter(getContext(), mResultList, mPageGridView);
        mAdapter.setContentViewNextFocusUpId(focusUpId);
        mPageGridView.setAdapter(mAdapter);
        mPageGridView.setSelectionPositionNotFocus(0);
        //更新箭头状态
        if (CollectionUtils.size(mResultList) > 1) {
            mRightArrow.setVisibility(View.VISIBLE);
        }
        //默认设置左箭头不可见
        if (null != mAdapter && CollectionUtils.size(mAdapter.getDataList()) > 0) {

            // The size of the adapter's data list is passed as the total page count.
            setArrowViewVisibility(0, mAdapter.getDataList().size());
        }
    }

    private void showLoadMoreContent(int focusUpId) {
        mPageGridViewContainer.setVisibility(View.VISIBLE);
        mDataErrorView.hide();

        // The existing adapter is kept, so the grid gets the merged pages and reselects
        // currentPageIndex instead of going back to page 0.
        if (mAdapter != null) {
            mAdapter.setDataList(mResultList);
            mPageGridView.refreshLayout(false);
            if (CollectionUtils.size(mResultList) > 0) {
                mPageGridView.setSelectionPositionNotFocus(currentPageIndex);
            }
            mAdapter.setContentViewNextFocusUpId(focusUpId);
        } else {
            mAdapter = new OlympicScheduleTableContainerAdapter(getContext(), mResultList, mPageGridView);
            mAdapter.setContentViewNextFocusUpId(focusUpId);
            mPageGridView.setAdapter(mAdapter);
            mPageGridView.setSelectionPositionNotFocus(0);
            if (CollectionUtils.size(mResultList) > 1) {
                mRightArrow.setVisibility(View.VISIBLE);
            }
        }

    }

    private void showDataLoading() {
        // Every status view hides the grid container with INVISIBLE, which keeps its space.
        mPageGridViewContainer.setVisibility(View.INVISIBLE);
        mDataErrorView.showLoading();
    }

    private void showDataErrorView() {
        mPageGridViewContainer.setVisibility(View.INVISIBLE);
        mDataErrorView.showStatusView(102);
        // Pressing up from the retry button moves focus to the view with id ralreren_tab_carousel.
        mDataErrorView.setRetryButtonNextUpFocusViewId(R.id.ralreren_tab_carousel);
    }

    private void showDataEmptyView() {
        mPageGridViewContainer.setVisibility(View.INVISIBLE);
        mDataErrorView.showStatusView(100);
    }

    /**
     * 数据緩存分頁
     *
     * @param list
     */
    public List<OlympicScheduleTableBean> spliceData(List<OlympicScheduleTableEntity> list) {


        List<OlympicScheduleTableBean> mList;

        // Returns null for a null or empty list. Otherwise it returns one bean per page, with
        // pageNumber counting from 0; for example, 19 entries with viewPageSize 8 give pages of 8,
        // 8 and 3. Each bean's data is a subList view of the input list, not a copy.
        if (CollectionUtils.size(list) <= 0) {

            mList = null;

        } else {
            int yuShu = list.size() % viewPageSize;
            int pageSize = getTotalPage(list, yuShu); //将list按照每页数据个数分割,此时总页数
            mList = new ArrayList<OlympicScheduleTableBean>();

            for (int i = 0; i < pageSize; i++) {

                List<OlympicScheduleTableEntity> mapList;

                if (yuShu == 0) {   //表示能够整除

                    mapList = list.subList(viewPageSize * i, viewPageSize * (i + 1));

                    OlympicScheduleTableBean bean = new OlympicScheduleTableBean();
                    bean.pageNumber = i;
                    bean.data = mapList;

                    mList.add(bean);
                } else {   //表示不能够整除

                    if (i < (pageSize - 1)) {
                        mapList = list.subList(viewPageSize * i, viewPageSize * (i + 1));

                        OlympicScheduleTableBean bean = new OlympicScheduleTableBean();
                        bean.pageNumber = i;
                        bean.data = mapList;

                        mList.add(bean);
                    } else if (i == (pageSize - 1)) {
                        // The last page ends at viewPageSize * i plus the remainder; for 19
                        // entries, i = 2 gives indices 16 to 19.
                        mapList = list.subList(viewPageSize * i, viewPageSize * i + (list.size() % viewPageSize));
                        OlympicScheduleTableBean bean = new OlympicScheduleTableBean();
                        bean.pageNumber = i;
                        bean.data = mapList;

                        mList.add(bean);
                    }
                }
            }
        }

        return mList;
    }

    /**
     * Ceiling of size / viewPageSize, using the remainder already computed: 16 entries give 2
     * pages and 17 give 3.
     */
    private int getTotalPage(List<OlympicScheduleTableEntity> list, int yuShu) {
        if (yuShu == 0) {
            return list.size() / viewPageSize;
        } else {
            return (list.size() / viewPageSize + 1);
        }
    }

    private void initView() {
        inflate(getContext(), R.layout.lesprorts_olympicscheduletable, this);

        mPageGridView = (PageGridView) findViewById(R.id.ralreren_channel_tournament_gridview);
        mPageGridViewContainer = (ScaleRelativeLayout) findViewById(R.id.ralreren_channel_tournament_gridview_container);
        mAdvertiesmentViewContainer = (OlympicScheduleTableAdvertisementView) findViewById(R.id.ad_image_view);
        mLeftArrow = (ScaleImageView) findViewById(R.id.iv_olympic_schedule_table_left_arrow);
        mRightArrow = (ScaleImageView) findViewById(R.id.iv_olympic_schedule_table_right_arrow);
        mDataErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);

        // This view is registered for page changes, which drive the arrows and load-more.
        mPageGridView.setListener(this);
    }

    @Override
    public void onPageSelected(int pageIndex, int totalPageCount) {
        setArrowViewVisibility(pageIndex, totalPageCount);
        currentPageIndex = pageIndex;

        mlooger.info("pageIndex >= 0  " + (pageIndex >= 0) + "  mHasMore =  " + mHasMore + " !isLoading =" + !isLoading + " :  pageIndex >= totalPageCount - 2 = " + (pageIndex >= totalPageCount - 2));
        // Prefetch: with 5 pages loaded, reaching page 3 (totalPageCount - 2) asks for the next
        // server page. This happens only if the last response was full and no load-more is under
        // way.
        if (pageIndex >= 0 && mHasMore && !isLoading && pageIndex >= totalPageCount - 2) //设置了预夹在机制
        {

            TvLogger.info(TAG, "分页加载中...");
            // mPage is raised first because requestMoreList sends the current mPage.
            mPage++;

            requestMoreList("OlympicSchduleTableFragment", startDate, gameType, focusUpId);

        }
    }

    private void setArrowViewVisibility(int pageIndex, int totalPageCount) {
        // The left arrow is shown from page 1 onward.
        if (pageIndex >= 1) {
            mLeftArrow.setVisibility(View.VISIBLE);
        } else {
            mLeftArrow.setVisibility(View.INVISIBLE);
        }
        mlooger.info("pageIndex = " + pageIndex + " :  totalPageCount" + totalPageCount + " : mHasMore = " + mHasMore);
        // The right arrow is hidden only on the last page and only when no more data is expected.
        // While more may come, it stays visible on the last page too.
        if (pageIndex >= totalPageCount - 1 && !mHasMore) {
            mRightArrow.setVisibility(View.INVISIBLE);
            mlooger.info("invisible...");
        } else {
            mlooger.info("visible...");
            mRightArrow.setVisibility(View.VISIBLE);
        }
    }

    public void show() {

    }

    public void hide() {

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAdapter != null && mAdapter.getViewHolder() != null) {

        }
    }

    public int getPage() {
        return mPage;
    }

    public void setPage(int mPage) {
        this.mPage = mPage;
    }

    public int getCount() {
        return mCount;
    }

    /**
     * The new value sets the page size of the next request and also the full-page threshold in
     * ifHasMore.
     */
    public void setCount(int mCount) {
        this.mCount = mCount;
    }

    private boolean ifHasMore(int count) {
        TvLogger.error(TAG, "resultCount--->" + count);
        // A response with at least mCount entries counts as full. So exactly 40 of 40 still leads
        // to one more request, which may come back short or empty.
        return count >= mCount;
    }
}
