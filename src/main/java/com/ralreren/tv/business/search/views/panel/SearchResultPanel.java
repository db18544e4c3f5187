/*
 * Runs the results side of a TV search screen. A PLEASE_REQUEST message posted to its handler
 * starts a paged keyword search. An empty result falls back to a "guess you like" recommendation
 * request, and a category list lets the user run the search again within one category. Network
 * callbacks move the panel through the BLANK, LOADING, SUCCESS, ERROR and EMPTY states by
 * switching which of the input tip, result grid, recommendation grid, category list and error view
 * is visible; mState then steers D-pad left and slide-in focus. Paging comes from the result
 * grid's load-more callback, which raises mPage and appends to the shared mAdapter. Focus moves to
 * neighbouring panels through mSlideController, and vertical touch drags are intercepted so that a
 * drag can ask to make this panel the focused one.
 */
package com.ralreren.tv.business.search.views.panel;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewStub;
import android.widget.TextView;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.recyclerview.OnInterceptListener;
import com.ralreren.common.scaleview.recyclerview.TvGridLayoutManager;
import com.ralreren.common.scaleview.recyclerview.TvLinearLayoutManager;
import com.ralreren.common.scaleview.recyclerview.TvRecyclerView;
import com.ralreren.common.util.StringUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.search.adapter.BaseVeticalGridViewAdapter;
import com.ralreren.tv.business.search.adapter.GuessYouLikeAdapter;
import com.ralreren.tv.business.search.adapter.SearchAdapter;
import com.ralreren.tv.business.search.adapter.SearchCategoryAdapter;
import com.ralreren.tv.business.search.model.SearchBridgeModel;
import com.ralreren.tv.business.search.model.SearchCategoryModel;
import com.ralreren.tv.business.search.model.SearchResultModel;
import com.ralreren.tv.business.search.model.Suggestion;
import com.ralreren.tv.business.search.report.SearchEventReport;
import com.ralreren.tv.business.search.utils.BlueMarkUtils;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.FocusUtil;
import com.ralreren.tv.widgets.SearchDataErrorView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 查询结果面板
 *
 */
public class SearchResultPanel extends SlideableSearchPanel implements  BaseVeticalGridViewAdapter.OnPresseKeyInEdgeListener, SearchDataErrorView.DataErrorListener {

    /**
     * Also used as the request tag for every API call here, so cancelRequest(TAG) reaches any
     * pending request issued by this panel.
     */
    public static final String TAG = "SearchResultPanel";
	/**
	 * Message code that handleMessage turns into a fresh keyword search; the message's obj carries
	 * the entity passed to doSearch.
	 */
	public static final int PLEASE_REQUEST = 200;
    /**
     * Marks that no pointer is being tracked; onInterceptTouchEvent skips move handling while
     * mActivePointerId holds this value.
     */
    private static final int INVALID_POINTER = -1;

	/**展示结果title tip*/
	private TextView mResultTitle;

	/**展示结果 title tip*/
	private TextView mResultTitleTip;

	/** 猜你喜欢 没有找到提示*/
	private TextView mGuessYouLikeTip;

	/** 滚动结果*/
	private TvRecyclerView mGridView;

    /**
     * Four-column vertical layout for the result grid; it is also handed to each new
     * SearchAdapter.
     */
    private TvGridLayoutManager mLayoutManager;
	/** 猜你喜欢 结果查询列表*/
	private TvRecyclerView mGuessYouLickGridView;

    /**
     * Separate four-column vertical layout for the recommendation grid.
     */
    private TvGridLayoutManager mGuessYouLikeLayoutManager;
	/**输入提示区域*/
	private View mInputTip;

	/**搜索结果显示*/
	private View mSearchResultLayout;

	/**猜你喜欢结果显示*/
	private View mGuessYouLikeLayout;

	/** 数据加载失败*/
	private SearchDataErrorView mDataErrorView;

	/**
	 * Retry button taken from the error view; its focus listener swaps its background and its key
	 * listener handles D-pad right.
	 */
	private View mRetryButton;

    /**
     * Vertical category list; hidden before the first search and shown by every success, empty and
     * error outcome.
     */
    private TvRecyclerView mSearchCategoryView;

    private SearchCategoryAdapter mSearchCategoryAdapter;

	/**
	 * Number of recommendations asked for in guessYouLike.
	 */
	private final int GUESS_YOULIKE_REQUEST_COUNT = 20;

	/**
	 * Page size for keyword and category searches, and also the threshold in ifHasMore: a full
	 * page means another page may exist.
	 */
	public final int DEFAULT_REQUEST_COUNT = 24;

    /**
     * One-based page number. doSearch and doSearchByCategory reset it to 1, and the load-more
     * callback raises it before the next page is requested.
     */
    private int mPage = 1;

    /**
     * Gate for load-more. Each paging request clears it in onLoading, so repeated load-more
     * triggers while a page is in flight do nothing; it is set again from ifHasMore when the
     * response arrives.
     */
    private boolean mHasMore;

    /**
     * Last searched keyword, reused by retry, category searches, paging and the titles and
     * messages built with BlueMarkUtils; it starts as an empty string.
     */
    private String mCurrentKeyWord = "";

    /**
     * Current display state; dispatchKeyEvent and onSlideIn read it to decide where D-pad left and
     * focus go.
     */
    private RESULTE_STATE_TYPE  mState = RESULTE_STATE_TYPE.BLANK;

	private GuessYouLikeAdapter mGuessYouLikeAdapter;

	private SearchAdapter mAdapter;

    private TvLogger mLogger = new TvLogger(TAG);

    /**
     * The touch slop is the distance in pixels a finger must move before the touch code here
     * treats the movement as a vertical drag.
     */
    public SearchResultPanel(Context context, AttributeSet set) {
        super(context, set);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Called through the error view's listener. It hides focus and re-runs doSearch with the
     * current keyword; a String is not a Suggestion, so the keyword is kept while the page and the
     * category selection are reset.
     */
    @Override
    public void retry() {
        if (!StringUtils.isEmpty(mCurrentKeyWord)) {
            mSlideController.requestToHideFocus();
            doSearch(mCurrentKeyWord);
        }
	}

	/**
	 * Callers post PLEASE_REQUEST messages to this handler to start a search; delivery ends in
	 * handleMessage below.
	 */
	public Handler getDataObserver() {
		return mHandler;
	}

	/**
	 * Remembers the last child that gained focus in mCurrentFocusView; losing focus leaves the
	 * remembered view unchanged.
	 */
	@Override
    public void onFocusChange(View v, boolean hasFocus) {

        super.onFocusChange(v, hasFocus);

        if(v != null && hasFocus) {
            mCurrentFocusView = v;
        }
    }

    /**
     * Picks the focus target from what is showing, tested in this order: a result grid with
     * children, a recommendation grid with children, the input tip alone (focus hidden), the ERROR
     * state (retry button), the EMPTY state (currently selected category). Any other case, such as
     * LOADING, only gets the superclass behaviour.
     */
    @Override
    public void onSlideIn() {
        super.onSlideIn();
        if(mSearchResultLayout.getVisibility() == VISIBLE && mGridView.getChildCount() > 0) {
            TvLogger.debug(TAG, "mGridView获得了焦点");
            mSlideController.requestToHideFocus();
            // Selecting the first item is posted to the grid's queue, so it runs after this
            // slide-in call returns rather than inside it.
            mGridView.post(new Runnable() {
                @Override
                public void run() {
                    mGridView.setSelectedPosition(0);
                }
            });
        } else if(mGuessYouLikeLayout.getVisibility() == VISIBLE && mGuessYouLickGridView.getChildCount() > 0) {
            mLogger.info("mGuessYouLickGridView获得了焦点");
            mGuessYouLickGridView.setSelectedPosition(0);
            mSlideController.requestToHideFocus();
        } else if(mInputTip.getVisibility() == VISIBLE && mGuessYouLikeLayout.getVisibility() == GONE && mSearchResultLayout.getVisibility() == GONE){
            mSlideController.requestToHideFocus();
        } else if(mState == RESULTE_STATE_TYPE.ERROR) {
            mSlideController.requestToShowFocus();
            mDataErrorView.setRetryButtonRequestFocus();
        } else if(mState == RESULTE_STATE_TYPE.EMPTY) {
            mSlideController.requestToShowFocus();
            // The adapter is assigned during onFinishInflate, so position 0 is only the fallback
            // when this runs before that.
            if(mSearchCategoryAdapter != null) {
                mSearchCategoryView.setSelectedPosition(mSearchCategoryAdapter.getSelectionPosition());
            } else {
                mSearchCategoryView.setSelectedPosition(0);
            }
        }
    }

    @Override
    public void onSlideOut() {
        super.onSlideOut();
        mSlideController.requestToHideFocus();
    }

    /**
     * Unlike onSlideOut, this does not hide focus; it also forgets the remembered focused child.
     */
    public void onSlideOutToInputPanel() {
        super.onSlideOut();
        mCurrentFocusView = null;
    }

    /**
     * The panel refuses to slide in while the input tip is visible, which is the case from
     * inflation until the first search produces a loading, result, empty or error view.
     */
    @Override
    public boolean canSlideIn() {
        return  mInputTip.getVisibility() != View.VISIBLE ;
    }

    /**
     * initInputTips inflates the tip stub first, and beforeSearch must run after initViews because
     * it uses the views that initViews looks up.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initInputTips();
        initViews();
        beforeSearch();
    }

	/**
	 * Both grids get square items whose side is the 120dp dimension passed through
	 * DesignScaler.scaleHeight.
	 */
	private void initViews() {
        DesignScaler scaler = DesignScaler.getInstance();
		int width;
		/** 设置结果item容器大小*/
        int dimensionWidth = getResources().getDimensionPixelSize(R.dimen.dimen_120dp);
		width = scaler.scaleHeight(dimensionWidth);
		generateSearchResultRecyclerView(width);
		generateGuessYouLikeRecyclerView(width);
        generateSearchCategoryRecyclerView();
		generateNormalViews();
	}

	/**
	 * Looks up the static views and wires the error view, whose listener calls retry on this
	 * panel.
	 */
	private void generateNormalViews() {
		/**展示结果 Title*/
		mResultTitle = (TextView) findViewById(R.id.search_result_title);

        mResultTitleTip = (TextView) findViewById(R.id.search_result_title_tip);

		/**猜你喜欢推荐内容布局区域*/
        mGuessYouLikeLayout = findViewById(R.id.guess_you_like_layout);

		/** 搜索结果区域*/
		mSearchResultLayout = findViewById(R.id.search_result_layout);

		/** 猜你喜欢 没有找到提示*/
        mGuessYouLikeTip = (TextView) findViewById(R.id.not_find_tip);

        mInputTip = findViewById(R.id.search_result_input_tip);

		mDataErrorView = (SearchDataErrorView) findViewById(R.id.tv_data_error_view);
		mDataErrorView.setErrorListener(this);
        // Under FOCUS_BLOCK_DESCENDANTS, Android gives focus to no descendant while the setting
        // holds, so the panel starts closed to focus.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        mRetryButton = mDataErrorView.getRetryButton();
        // Keeps the shared FocusUtil focus handling and then switches the retry background between
        // its focused and unfocused drawables.
        mRetryButton.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                FocusUtil.onFocusChange(v, hasFocus);
                if (hasFocus) {
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_retry_button_focus_bg));
                } else {
                    v.setBackgroundDrawable(getResources().getDrawable(R.drawable.selector_retry_button_un_focus_bg));
                }
            }
        });
        // D-pad right on the retry button jumps to the selected category; only that key-down is
        // consumed, and all other keys pass through.
        mDataErrorView.getRetryButton().setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean value = false;
                if(event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && mSearchCategoryAdapter != null) {
                        mSearchCategoryView.setSelectedPosition(mSearchCategoryAdapter.getSelectionPosition());
                        value = true;
                    }
                }
                return value;
            }
        });
	}

	/**
	 * The result grid is not itself focusable, runs without item animations and keeps the selected
	 * item off-centre; paging is attached through the load-more listener.
	 */
	private void generateSearchResultRecyclerView(int width) {
		//首先获取recyclerview
        mGridView = (TvRecyclerView) findViewById(R.id.search_result_recyclerView);
		//创建一个布局管理器，指定GridView显示的列数
        mLayoutManager = new TvGridLayoutManager(RalreRenApplication.getApplication(), 4);
		//设置窗口的排列方向
        mLayoutManager.setOrientation(TvGridLayoutManager.VERTICAL);
		//通过recyclerview设置进去
        mGridView.setLayoutManager(mLayoutManager);
        mGridView.setFocusable(false);
        mGridView.setItemAnimator(null);
        mGridView.setSelectedItemAtCentered(false);
		mGridView.setItemSize(width, width);
        // Runs only while mHasMore is true. Example: the first page returns a count of 24, so
        // mHasMore is true and this requests page 2 with a loading footer added. A count of 23
        // would leave mHasMore false and do nothing.
        mGridView.setOnLoadMoreListener(new TvRecyclerView.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                mLogger.info("mHasMore = " + mHasMore + "  page = " + mPage);
                if(mHasMore){
                    mPage += 1;
                    mAdapter.addFooterView(View.inflate(getContext(), R.layout.search_result_footer, null));
                    // Choosing the "all" entry sets isSearchByCategory but leaves
                    // mSearchCategoryModel null, so paging then follows the keyword path.
                    if(isSearchByCategory && mSearchCategoryModel != null) {
                        TvLogger.info(TAG, "mSearchCategoryView 分页加载中...");
                        doSearchByCategoryMore(mCurrentKeyWord, mSearchCategoryModel.categoryId);
                    } else {
                        TvLogger.info(TAG, "mGridView 分页加载中...");
                        doSearchMore();
                    }
                }
            }
        });
	}

    /**
     * Same item size, focus and animation settings as the result grid, but no load-more listener,
     * so recommendations never page.
     */
    private void generateGuessYouLikeRecyclerView(int width) {
		/**  猜你喜欢 结果查询列表*/
        mGuessYouLickGridView = (TvRecyclerView) findViewById(R.id.guess_you_like_gridView);
        mGuessYouLickGridView.setFocusable(false);
        mGuessYouLickGridView.setItemSize(width, width);
        mGuessYouLickGridView.setItemAnimator(null);
		//创建一个布局管理器，指定GridView显示的列数
        mGuessYouLikeLayoutManager = new TvGridLayoutManager(RalreRenApplication.getApplication(), 4);
        mGuessYouLikeLayoutManager.setOrientation(TvGridLayoutManager.VERTICAL);
        mGuessYouLickGridView.setLayoutManager(mGuessYouLikeLayoutManager);
	}
    /**
     * The first entry has a negative id, which the selection listener treats as "all" and answers
     * with a plain keyword search.
     */
    private void generateSearchCategoryRecyclerView(){
        mSearchCategoryView = (TvRecyclerView) findViewById(R.id.search_category);
        mSearchCategoryView.setSelectedItemAtCentered(true);
        TvLinearLayoutManager layoutManager = new TvLinearLayoutManager(getContext());
        layoutManager.setOrientation(TvLinearLayoutManager.VERTICAL);
        mSearchCategoryView.setLayoutManager(layoutManager);
        // Declared final because the intercept listener below reads its size to detect the last
        // entry.
        final ArrayList<SearchCategoryModel> categoryList = new ArrayList<SearchCategoryModel>();
        categoryList.add(new SearchCategoryModel("全部", -1L));
        categoryList.add(new SearchCategoryModel("国际足球", 330029L));
        categoryList.add(new SearchCategoryModel("国内足球", 330030L));
        categoryList.add(new SearchCategoryModel("篮球", 330026L));
        categoryList.add(new SearchCategoryModel("综合体育", 330028L));
        categoryList.add(new SearchCategoryModel("高尔夫", 330031L));
        categoryList.add(new SearchCategoryModel("网球", 330032L));
        categoryList.add(new SearchCategoryModel("赛车", 330034L));
        categoryList.add(new SearchCategoryModel("体育资讯", 550009L));

        mSearchCategoryAdapter = new SearchCategoryAdapter(getContext(), categoryList);
        mSearchCategoryAdapter.setOnItemSelectListener(new SearchCategoryAdapter.OnItemSelectListener(){
            @Override
            public void onItemSelected(int position, SearchCategoryModel model) {
                // Set for every selection, including "all"; only a PLEASE_REQUEST message clears
                // it again.
                isSearchByCategory = true;
                if(model.categoryId < 0) {
                    mSearchCategoryModel = null;
                    // doSearch also puts the selection back to position 0, which is where "all"
                    // already sits.
                    doSearch(mCurrentKeyWord);
                } else {
                    mSearchCategoryModel = model;
                    doSearchByCategory(mCurrentKeyWord, model.categoryId);
                    SearchEventReport.reportSearchByCategoryEvent(mCurrentKeyWord, model.categoryId, model.categoryName);
                }
            }
        });
        mSearchCategoryView.setAdapter(mSearchCategoryAdapter);
        // D-pad left from a category moves focus to the nearest focusable view to its left within
        // this panel, if a result or recommendation grid is visible. Down on the last category is
        // consumed so focus stays in the list; every other key falls through to the list.
        mSearchCategoryView.setOnInterceptListener(new OnInterceptListener(){
            @Override
            public boolean onIntercept(KeyEvent event) {
                View nextView;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {

                    switch (event.getKeyCode()) {
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            if (mGridView.getVisibility() == VISIBLE) {
                                // The search root is this whole panel, so the next view can lie in
                                // either grid.
                                nextView = FocusFinder.getInstance().findNextFocus(
                                        SearchResultPanel.this, mSearchCategoryView.getFocusedChild(),
                                        View.FOCUS_LEFT);
                                if(nextView != null) {
                                    nextView.requestFocus();
                                    return true;
                                }
                            } else if (mGuessYouLickGridView.getVisibility() == VISIBLE) {
                                nextView = FocusFinder.getInstance().findNextFocus(
                                        SearchResultPanel.this, mSearchCategoryView.getFocusedChild(),
                                        View.FOCUS_LEFT);
                                if(nextView != null) {
                                    nextView.requestFocus();
                                    return true;
                                }
                            }
                            break;
                        case KeyEvent.KEYCODE_DPAD_DOWN:
                            // Example: with nine categories, down is swallowed when the selection
                            // is at index 8.
                            if (mSearchCategoryAdapter.getSelectionPosition() == categoryList.size() - 1) {
                                return true;
                            }
                            break;
                        default:
                            break;
                    }
                }
                return false;
            }
        });

    }

    /**
     * Inflates the common tip layout into its stub, then sets two of its lines from string
     * resources rendered as HTML.
     */
    private void initInputTips(){
        ViewStub viewStub_common_tips = (ViewStub) findViewById(R.id.search_result_tips_viewstub);
        viewStub_common_tips.setLayoutResource(R.layout.ralreren_search_result_common_tip);
        viewStub_common_tips.inflate();
        ((TextView)findViewById(R.id.common_tips_line3)).setText(Html.fromHtml(getContext().getString(R.string.common_tips_line3)));
        ((TextView)findViewById(R.id.common_tips_line4)).setText(Html.fromHtml(getResources().getString(R.string.common_tips_line4)));

    }

	@Override
	protected void onFocusViewClicked() {
		// Do nothing
	}

	/**
	 * A click only moves focus to the clicked view; nothing is opened here.
	 */
	@Override
	public void onClick(View v) {
        if (v != null) {
            v.requestFocus();
        }
	}

	@Override
	public void onPvReport() {
	}

    /**
     * Touch tracking state shared by onInterceptTouchEvent and onTouchEvent; mInitialMotionY stays
     * fixed for the whole gesture so that onDragEnd can tell its direction.
     */
    private int mLastMotionX;
    private int mLastMotionY;
    private int mInitialMotionY;
    private boolean mIsBeingDragged = false;
    /**
     * Final yet assigned in the constructor; Java permits this because the field has no
     * initializer.
     */
    private final int mTouchSlop ;
    private int mActivePointerId = INVALID_POINTER;

    /**
     * Claims the gesture from children only once a move is mostly vertical and longer than the
     * touch slop. Example with a slop of 16: moving 5 px across and 20 px down starts a drag,
     * while 20 across and 10 down does not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Once a drag is running, every later move goes straight to onTouchEvent without
        // re-testing.
        if (action == MotionEvent.ACTION_MOVE && mIsBeingDragged) {
            return true;
        }

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_MOVE: {
                final int activePointerId = mActivePointerId;
                if (activePointerId == INVALID_POINTER) {
                    // If we don't have a valid id, the touch down wasn't on
                    // content.
                    break;
                }
                final int pointerIndex = ev.findPointerIndex(activePointerId);
                final int x = (int) ev.getX(pointerIndex);
                final int y = (int) ev.getY(pointerIndex);
                final int xDiff = Math.abs(x - mLastMotionX);
                final int yDiff = Math.abs(y - mLastMotionY);
                if (yDiff > xDiff && yDiff > mTouchSlop) {
                    mIsBeingDragged = true;
                    mLastMotionX = x;
                    mLastMotionY = y;
                    ViewParent parent = getParent();
                    if (parent != null) {
                        // Stops ancestors from intercepting the rest of this gesture.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }

            case MotionEvent.ACTION_DOWN: {
                final int x = (int) ev.getX();
                final int y = (int) ev.getY();
                mLastMotionX = x;
                mLastMotionY =  y;
                // mInitialMotionY is recorded apart from mLastMotionY, which moves during the
                // drag; onDragEnd compares the final position with this starting point.
                mInitialMotionY = (int) ev.getY();
                mActivePointerId = ev.getPointerId(0);
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Release the drag
                mIsBeingDragged = false;
                mActivePointerId = INVALID_POINTER;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(ev);
                break;
        }

        /*
         * The only time we want to intercept motion events is if we are in the
         * drag mode.
         */
        return mIsBeingDragged;
    }

    /**
     * Returns true for every action except an ACTION_DOWN on a panel with no children, so the
     * whole gesture is kept once it reaches this view.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {
                if (getChildCount() == 0) {
                    return false;
                }
                mLastMotionX = (int) event.getX();
                mLastMotionY = (int) event.getY();
                mInitialMotionY = (int) event.getY();
                mActivePointerId = event.getPointerId(0);
                break;
            }
            // A second finger going down becomes the active pointer, and the last position jumps
            // to it.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = event.getActionIndex();
                mLastMotionX = (int) event.getX(index);
                mLastMotionY = (int) event.getY(index);
                mActivePointerId = event.getPointerId(index);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int activePointerIndex = event.findPointerIndex(mActivePointerId);
                final int x = (int) event.getX(activePointerIndex);
                final int y = (int) event.getY(activePointerIndex);
                int dX = mLastMotionX - x;
                int dY = mLastMotionY - y;

                // Same test as in onInterceptTouchEvent, using signed deltas from the last
                // recorded position; a drag starts only once.
                if (Math.abs(dY) > Math.abs(dX) && !mIsBeingDragged && Math.abs(dY) > mTouchSlop) {
                    ViewParent parent = getParent();
                    if (parent != null) {
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                    mIsBeingDragged = true;
                }
                // The last position advances only during a vertical drag, so a horizontal move
                // leaves the reference point in place.
                if(Math.abs(dY) > Math.abs(dX)) {
                    if(mIsBeingDragged) {
                        mLastMotionX = x;
                        mLastMotionY = y;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
                if (mIsBeingDragged) {
                    mActivePointerId = INVALID_POINTER;
                    mIsBeingDragged = false;
                    onDragEnd(event);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel ends a drag only if the panel still has children; otherwise the drag flag
                // is left as it is.
                if (mIsBeingDragged && getChildCount() > 0) {
                    mActivePointerId = INVALID_POINTER;
                    mIsBeingDragged = false;
                    onDragEnd(event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                // onSecondaryPointerUp may have changed the active pointer, so the last position
                // is resynced to whichever pointer is now active.
                mLastMotionX = (int) event.getX( event.findPointerIndex(mActivePointerId));
                mLastMotionY = (int) event.getY( event.findPointerIndex(mActivePointerId));

                break;
        }
        return true;
    }

    /**
     * An unfocused panel that may slide in asks mSlideController to focus it. Otherwise the
     * direction is taken from the final Y against mInitialMotionY: starting at 300 and ending at
     * 420 calls onPagingUp, ending at 200 calls onPagingDown, and an equal Y calls neither.
     */
    private void onDragEnd(MotionEvent event) {

        if (!mSlideController.isCurrentFocusPanel(this) && canSlideIn()) {
            mSlideController.requestToBeFocusPanel(this);
        } else  {
            if((int)event.getY() > mInitialMotionY) {
                onPagingUp(0);
            } else if((int)event.getY() < mInitialMotionY) {
                onPagingDown(0);
            }
        }
    }

    private void onPagingUp(int prev) {

    }

    private void onPagingDown(int next) {


    }

    /**
     * The index of the pointer going up is taken from the action bits with the pointer mask and
     * shift. If it was the active pointer, index 0 hands over to index 1 and any other index hands
     * over to index 0.
     */
    private void onSecondaryPointerUp(MotionEvent ev) {
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>
                MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == mActivePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            mLastMotionY = (int) ev.getY(newPointerIndex);
            mActivePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    /**
     * For pointer-class sources such as a mouse wheel, a negative vertical scroll means paging
     * down and any other value, zero included, means paging up; the event is consumed either way.
     */
    @Override
    public boolean onGenericMotionEvent(MotionEvent event) {
        if ((event.getSource() & InputDevice.SOURCE_CLASS_POINTER) != 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_SCROLL: {
                    final float vScroll = event.getAxisValue(MotionEvent.AXIS_VSCROLL);
                    if (vScroll < 0) {
                        onPagingDown(0);
                    } else {
                        onPagingUp(0);
                    }
                    return true;
                }
            }
        }
        return super.onGenericMotionEvent(event);
    }

	@Override
	public void addVoiceView() {
	}

	@Override
	public void deleteVoiceView() {
	}

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops queued PLEASE_REQUEST messages so that no search starts on a detached panel.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
	 *
	 * 进入查询界面 首先进入
	 * 展示提示文案
	 */
	private void beforeSearch() {
		/** 如果没有查询条件进入查询界面，  查询关键词为空，页面显然示初始化界面*/
		mSearchResultLayout.setVisibility(GONE);
		// Only the input tip stays visible; canSlideIn refuses while it shows.
		mGuessYouLikeLayout.setVisibility(GONE);
        mSearchCategoryView.setVisibility(GONE);
		mInputTip.setVisibility(VISIBLE);
        mDataErrorView.setVisibility(GONE);
	}

	/**
	 * 搜索中
	 * 展示loading
	 */
	private void searchLoading() {
		// Clearing mHasMore makes load-more callbacks do nothing while a first page loads.
		mHasMore = false;
		mSearchResultLayout.setVisibility(GONE);
		mGuessYouLikeLayout.setVisibility(GONE);
		showLoadingView();

        // Both grids are now hidden, so the focus highlight is hidden if this panel holds the
        // focus.
        if(mSlideController.isCurrentFocusPanel(this)) {
            mSlideController.requestToHideFocus();
        }
	}

	/**
	 * 推荐中
	 * 展示loading
	 */
	private void showGuessYouLikeLoading() {
		// Unlike searchLoading, this leaves mHasMore and focus untouched.
		mSearchResultLayout.setVisibility(GONE);
		mGuessYouLikeLayout.setVisibility(GONE);
		showLoadingView();
	}

	/**
	 * Shared by both loading paths. The LOADING state lets D-pad left slide the panel away in
	 * dispatchKeyEvent.
	 */
	private void showLoadingView() {
        mInputTip.setVisibility(GONE);
		mDataErrorView.showLoading();
        mState = RESULTE_STATE_TYPE.LOADING;
    }

	/**
	 * 搜索成功
	 * 根据结果展示对应UI
	 *@param isGuess 是否是猜你喜欢结果  true 表示结果为猜你喜欢结果  false 表示搜索结果
	 */
	private void searchSuccess(boolean isGuess) {
		// The keyword branch shows the result grid with a title built around the keyword; the
		// other branch shows the recommendation grid with a "not found" tip.
		if(!isGuess) {
            mResultTitleTip.setText(Html.fromHtml(getResources().getString(R.string.search_result_title_2, BlueMarkUtils.getReplaceMarkNull(mCurrentKeyWord))));
			mGuessYouLikeLayout.setVisibility(GONE);
			mSearchResultLayout.setVisibility(VISIBLE);

            // For category-driven searches, focus is left where it is instead of moving to the
            // first result.
            if(mSlideController.isCurrentFocusPanel(this) && !isSearchByCategory) {
                mSlideController.requestToHideFocus();
                mGridView.setSelectedPosition(0);
                mLogger.info("searchSuccess --> setSelectedPosition(0) ");
            }
			// Removes the paging footer and ends the grid's load-more cycle for the new adapter.
			mAdapter.removeFooterView();
            mGridView.stopLoadMore();
		} else {
			mGuessYouLikeLayout.setVisibility(VISIBLE);
			mSearchResultLayout.setVisibility(GONE);
            mGuessYouLikeTip.setText(Html.fromHtml(getResources().getString(R.string.search_not_find_tip, BlueMarkUtils.getReplaceMarkNull(mCurrentKeyWord))));

            if(mSlideController.isCurrentFocusPanel(this)) {
                mSlideController.requestToHideFocus();
                mGuessYouLickGridView.setSelectedPosition(0);
                mLogger.info("searchSuccess --> setSelectedPosition(0) ");
            }
            mGuessYouLickGridView.stopLoadMore();
		}
		// Runs last so that mState ends as SUCCESS and the category list becomes visible.
		showSuccessView();
	}

	/**
	 * 更多搜索成功界面UI处理
	 */
	private void searchMoreSuccess() {
        mGridView.stopLoadMore();
		mAdapter.removeFooterView();
		mSearchResultLayout.setVisibility(VISIBLE);
		mGuessYouLikeLayout.setVisibility(GONE);
		showSuccessView();
	}

	/**
	 *
	 * 搜索异常处理
	 * 根据判断参数控制处理对应情况的UI
	 *@param isGuess 是否是猜你喜欢结果  true 表示结果为猜你喜欢结果  false 表示搜索结果
	 */
	private void searchError(boolean isGuess) {
	    // Only a failed keyword search touches paging state; a failed recommendation request
	    // leaves mHasMore as it was.
	    if(!isGuess) {
            mHasMore = false;
            mGridView.stopLoadMore();
        }
		mSearchResultLayout.setVisibility(GONE);
		mGuessYouLikeLayout.setVisibility(GONE);
		showErrorView();

        // Focus is shown again so that the retry button in the error view can hold a visible
        // focus.
        if(mSlideController.isCurrentFocusPanel(this)) {
            mSlideController.requestToShowFocus();
        }
	}

    /**
     * Like searchError, but it shows the empty message and does not change focus.
     */
    private void searchEmpty(boolean isGuess) {
        if(!isGuess) {
            mHasMore = false;
            mGridView.stopLoadMore();
        }
        mSearchResultLayout.setVisibility(GONE);
        mGuessYouLikeLayout.setVisibility(GONE);
        mSearchCategoryView.setVisibility(VISIBLE);
        showEmptyView();
    }

	/**
	 * 成功展示的统一处理
	 */
	private void showSuccessView() {
        mInputTip.setVisibility(GONE);
        mSearchCategoryView.setVisibility(VISIBLE);
		mDataErrorView.hide();
        mState = RESULTE_STATE_TYPE.SUCCESS;
    }

    /**
     * empty状态展示的统一处理
     */
    private void showEmptyView() {
        // The empty message names the current keyword; mState EMPTY makes onSlideIn focus the
        // category list and lets D-pad left slide away.
        mState = RESULTE_STATE_TYPE.EMPTY;
        mSearchCategoryView.setVisibility(VISIBLE);
        mInputTip.setVisibility(GONE);
        mDataErrorView.setEmptyMessage(Html.fromHtml(getResources().getString(R.string.search_not_find_tip_02, BlueMarkUtils.getReplaceMarkNull(mCurrentKeyWord))), true);
    }

    private void showErrorView() {
        mState = RESULTE_STATE_TYPE.ERROR;
        mSearchCategoryView.setVisibility(VISIBLE);
        mInputTip.setVisibility(GONE);
        // Shows the error view with status code 102.
        mDataErrorView.showStatusView(102);
    }

	/**
	 * 执行搜索
	 */
	private void doSearch(Object entity) {
		// A null entity does nothing. A Suggestion replaces the keyword with its name; any other
		// non-null object runs the search again with the current mCurrentKeyWord.
		if(entity != null) {
			if( entity instanceof Suggestion ) {//联想 搜索
                mCurrentKeyWord = ((Suggestion)entity).getName();
                // Example: a suggestion name of 55 characters is cut to its first 40.
                if(mCurrentKeyWord !=null && mCurrentKeyWord.length() > 40) {
                    mCurrentKeyWord = mCurrentKeyWord.substring(0, 40);
                }
			}
            mPage = 1;
            // A new keyword search always starts on page 1 with the first category, "all",
            // selected.
            if(mSearchCategoryAdapter != null) {
                mSearchCategoryAdapter.setSelectionPosition(0);
                mSearchCategoryAdapter.notifyDataSetChanged();
            }
            // Requests still pending under TAG are cancelled before the new query is issued.
            RalreRenApplication.getApplication().cancelRequest(TAG);
            SportsTVApi.getInstance().searchSportsBySuggestion(
                    TAG, mCurrentKeyWord,mPage,DEFAULT_REQUEST_COUNT ,new ApiCallback<ApiBeans.SearchResultBean>() {
                        @Override
                        public void onLoading() {
                            searchLoading();
                        }
                        @Override
                        public void onResponse(ApiBeans.SearchResultBean response) {
                            // Counts as a hit if any one of news, lives or topics has entries.
                            if(response.data != null && (CollectionUtils.size(response.data.getNews()) > 0 || CollectionUtils.size(response.data.getLives())>0 || CollectionUtils.size(response.data.getTopics()) > 0 )) {
                                mLogger.info("doSearch news size =" + CollectionUtils.size(response.data.getNews()) + " live size =" + CollectionUtils.size(response.data.getLives()));
                                // Example: a count of 24 sets mHasMore; a count of 10 ends paging
                                // after this page.
                                mHasMore = ifHasMore(response.data.getCount());
                                // A fresh adapter replaces any earlier pages, so the grid shows
                                // only the new query's results.
                                mAdapter = new SearchAdapter(getContext().getApplicationContext(), mGridView, mLayoutManager, response.data.getSearchBridgeModels(), mCurrentKeyWord);
                                mAdapter.setOnLeftEdgeListener(new SearchAdapter.OnEdgeListener() {
                                    @Override
                                    public void onLeftEdge() {
                                        mSlideController.requestToSlideLeft();
                                    }

                                    @Override
                                    public void onRightEdge() {
                                        mSearchCategoryView.setSelectedPosition(mSearchCategoryAdapter.getSelectionPosition());
                                    }
                                });
                                mGridView.setAdapter(mAdapter);
                                SearchEventReport.reportSearchPageEvent(mCurrentKeyWord);
                                searchSuccess(false);
                                mLogger.info("doSearch ===end===");
                            }else {//无结果
                                mLogger.info("doSearch result is empty And start guessYouLike");
                                mGridView.stopLoadMore();
                                if(mAdapter != null) {
                                    mAdapter.removeFooterView();
                                }
                                mHasMore = false;
                                guessYouLike();
                            }
                        }

                        @Override
                        public void onError() {

                            searchError(false);
                        }

                        @Override
                        public void onEmptyData() {
                            mGridView.stopLoadMore();
                            if(mAdapter != null) {
                                mAdapter.removeFooterView();
                            }
                            mHasMore = false;
                            guessYouLike();
                        }
                    });
		}

	}
	/**
	 * 猜你喜欢请求
	 */
	private void guessYouLike() {
		String uid = LoginUtils.getUid();
        mLogger.info("guessYouLike ==start===");
		RalreRenApplication.getApplication().cancelRequest(TAG);
        SportsTVApi.getInstance().searchRecommendVideo(TAG, uid, GUESS_YOULIKE_REQUEST_COUNT, new ApiCallback<ApiBeans.RecommendVideo>() {
            @Override
            public void onLoading() {
                showGuessYouLikeLoading();
            }

            @Override
            public void onResponse(ApiBeans.RecommendVideo response) {
                // Each of data and entries is checked for null before its size is read.
                if (response.data != null && response.data.entries != null && response.data.entries.size() > 0) {//正常数据
                    mLogger.info("guessYouLike size==" + response.data.entries.size());
                    mGuessYouLikeAdapter = new GuessYouLikeAdapter(getContext(), mGuessYouLickGridView, response.data.entries, mCurrentKeyWord);
                    mGuessYouLikeAdapter.setOnLeftEdgeListener(new GuessYouLikeAdapter.OnEdgeListener() {
                        @Override
                        public void onLeftEdge() {
                            mSlideController.requestToSlideLeft();
                        }

                        @Override
                        public void onRightEdge() {
                            mSearchCategoryView.setSelectedPosition(mSearchCategoryAdapter.getSelectionPosition());
                        }
                    });
                    mGuessYouLickGridView.setAdapter(mGuessYouLikeAdapter);
                    SearchEventReport.reportSearchPageEvent(mCurrentKeyWord);
                    searchSuccess(true);
                } else {//无数据
                    searchEmpty(true);
                }
                mLogger.info("guessYouLike  ===end===");
            }

            @Override
            public void onError() {
                searchError(true);
            }

            @Override
            public void onEmptyData() {
                searchEmpty(true);
            }
        });
	}

    /**
     * Fetches page mPage for the current keyword without cancelling other requests. Its result is
     * appended to the existing mAdapter, so a first page must already have created that adapter.
     */
    private void doSearchMore() {
        SportsTVApi.getInstance().searchSportsBySuggestion(
                TAG, mCurrentKeyWord, mPage, DEFAULT_REQUEST_COUNT, new ApiCallback<ApiBeans.SearchResultBean>() {
                    @Override
                    public void onLoading() {
                        mHasMore = false;
                    }

                    @Override
                    public void onResponse(ApiBeans.SearchResultBean response) {
                        // Missing data ends paging but still goes through searchMoreSuccess, which
                        // removes the footer.
                        if (response.data != null) {
                            mHasMore = ifHasMore(response.data.getCount());
                            mLogger.info(("doSearchMore mHasMore = " + mHasMore));
                            mAdapter.addDataList(response.data.getSearchBridgeModels());
                            mAdapter.notifyDataSetChanged();
                        } else {
                            mHasMore = false;
                        }
                        searchMoreSuccess();
                    }

                    @Override
                    public void onError() {
                        mHasMore = false;
                        mGridView.stopLoadMore();
                        if(mAdapter != null) {
                            mAdapter.removeFooterView();
                        }
                    }

                    @Override
                    public void onEmptyData() {
                        mHasMore = false;
                        mGridView.stopLoadMore();
                        if(mAdapter != null) {
                            mAdapter.removeFooterView();
                        }
                    }
                });
    }

	/**
	 * Callers pass the current keyword as entitlementId. A response with entries replaces the
	 * adapter like doSearch does; a response without entries shows the empty view, while
	 * onEmptyData falls back to recommendations instead.
	 */
	private void doSearchByCategory(String entitlementId, long categoryId) {
        RalreRenApplication.getApplication().cancelRequest(TAG);
         mPage = 1;
        SportsTVApi.getInstance().searchSportsVideoByCategory(TAG, mPage, DEFAULT_REQUEST_COUNT, entitlementId, categoryId, new ApiCallback<ApiBeans.CategorySearchVideoBean>() {
            @Override
            public void onLoading() {
                searchLoading();
            }

            @Override
            public void onResponse(ApiBeans.CategorySearchVideoBean response) {
                if (response.data != null && CollectionUtils.size(response.data.entries) > 0) {
                    mHasMore = ifHasMore(response.data.count);
                    // Category entries are converted into the same bridge models that
                    // SearchAdapter shows for keyword results.
                    List<SearchBridgeModel> dataList = SearchResultModel.formatToVideoList(response.data.entries);
                    mAdapter = new SearchAdapter(getContext().getApplicationContext(), mGridView, mLayoutManager, dataList, mCurrentKeyWord);
                    mAdapter.setOnLeftEdgeListener(new SearchAdapter.OnEdgeListener() {
                        @Override
                        public void onLeftEdge() {
                            mSlideController.requestToSlideLeft();
                        }

                        @Override
                        public void onRightEdge() {
                            mSearchCategoryView.setSelectedPosition(mSearchCategoryAdapter.getSelectionPosition());
                        }
                    });

                    mGridView.setAdapter(mAdapter);
                    searchSuccess(false);
                    mLogger.info("doSearchByCategory ===end===");
                } else {
                    mLogger.info("doSearchByCategory result is empty And start guessYouLike");
                    mGridView.stopLoadMore();
                    mHasMore = false;
                    showEmptyView();
                }
            }


            @Override
            public void onError() {
                searchError(false);
            }

            @Override
            public void onEmptyData() {
                mGridView.stopLoadMore();
                mHasMore = false;
                guessYouLike();
            }
        });
    }

    /**
     * Category counterpart of doSearchMore: the next page for the selected category is appended to
     * mAdapter, and mHasMore is refreshed from the count.
     */
    private void doSearchByCategoryMore(String entitlementId, long categoryId) {
        SportsTVApi.getInstance().searchSportsVideoByCategory(TAG, mPage, DEFAULT_REQUEST_COUNT, entitlementId, categoryId, new ApiCallback<ApiBeans.CategorySearchVideoBean>() {
            @Override
            public void onLoading() {
                mHasMore = false;
            }

            @Override
            public void onResponse(ApiBeans.CategorySearchVideoBean response) {
                if(response.data != null) {
                    mHasMore = ifHasMore(response.data.count);
                    mLogger.info(("doSearchByCategoryMore mHasMore = " + mHasMore));
                    List<SearchBridgeModel> dataList = SearchResultModel.formatToVideoList(response.data.entries);
                    mAdapter.addDataList(dataList);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mHasMore = false;
                }
                searchMoreSuccess();
            }

            @Override
            public void onError() {
                mHasMore = false;
                mGridView.stopLoadMore();
            }

            @Override
            public void onEmptyData() {
                mHasMore = false;
                mGridView.stopLoadMore();
            }
        });
    }

	/**
	 * Edge callback from the grid adapter: pressing left at the left edge hands focus to the panel
	 * on the left.
	 */
	@Override
	public void onPressInLeftEdge() {
		mSlideController.requestToSlideLeft();
	}

	@Override
	public void onPressInUpEdge(View view) {
	}

	/**
	 * Example: with 24 per page, a count of 24 or more means another page may exist, and 0 to 23
	 * ends paging.
	 */
	private boolean ifHasMore(int resultCount) {
		mLogger.info("resultCount--->" + resultCount);
		return resultCount >= DEFAULT_REQUEST_COUNT;
	}

    /**
     * BACK is always consumed. If the result grid's selection is already at the top, the user is
     * sent back to the input panel; otherwise the grid scrolls back to position 0. The result grid
     * is checked even while recommendations are showing.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    mLogger.info("mGridView.isSelectedPositionOnTop() = " + mGridView.isSelectedPositionOnTop());
                    if(mGridView.isSelectedPositionOnTop()) {
                        mSlideController.requestToInputPanel();
                    } else {
                        mGridView.setSelectedPosition(0);
                    }
                    mLogger.info("===requestToInputPanel ==");
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    mLogger.info("===KEYCODE_DPAD_LEFT ==");
                    // D-pad left slides the panel away when the retry button has focus in the
                    // ERROR state, or in the EMPTY, LOADING or BLANK states; in every other case
                    // the key follows normal dispatch.
                    if((mDataErrorView.isRetryVisible() && mState == RESULTE_STATE_TYPE.ERROR && mDataErrorView.getRetryButton().hasFocus())
                            || (mState == RESULTE_STATE_TYPE.EMPTY) || (mState == RESULTE_STATE_TYPE.LOADING) || (mState == RESULTE_STATE_TYPE.BLANK)) {
                        mSlideController.requestToSlideLeft();
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    private enum RESULTE_STATE_TYPE {
        /**
         * 空白状态
         */
        BLANK,
        /**
         * 正在加載
         */
        LOADING,
        /**
         * 加載成功
         */
        SUCCESS,
        /**
         * 加載失敗
         */
        ERROR,
        /**
         * 加載数据为空
         */
        EMPTY ;


    }

	/**
	 * A PLEASE_REQUEST message clears isSearchByCategory, so later paging follows the keyword
	 * path, and then runs doSearch with the message's obj; other message codes are ignored.
	 */
	private void handleMessage(Message msg) {
		switch (msg.what) {
			case PLEASE_REQUEST:
                isSearchByCategory = false;
				doSearch(msg.obj);
				break;
		}
	}

    /**
     * Holds the panel through a weak reference, so queued messages do not keep it alive; a message
     * that arrives after the panel has been collected is dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<SearchResultPanel> mWR;

        public MyHandler(SearchResultPanel panel) {
            mWR = new WeakReference<SearchResultPanel>(panel);
        }

        @Override
        public void handleMessage(Message msg) {
            SearchResultPanel panel = mWR.get();
            if (panel != null) {
                panel.handleMessage(msg);
            }
        }
    }
    /**
     * Category of the running category search; null when "all" is selected or when no category has
     * been picked.
     */
    private SearchCategoryModel mSearchCategoryModel;
    private boolean isSearchByCategory ;

    /**
     * Created while the panel is constructed, so it binds to the Looper of the thread that builds
     * the view.
     */
    private Handler mHandler = new MyHandler(this);

    /**
     * Detaches the listeners this panel installed on its views and adapters and drops queued
     * handler messages.
     */
    public void clearResource(){
        if(mDataErrorView != null) {
            mDataErrorView.setErrorListener(null);
        }
        if(mGridView != null) {
            mGridView.setOnLoadMoreListener(null);
        }
        if(mAdapter != null) {
            mAdapter.setOnLeftEdgeListener(null);
            mAdapter.setOnLeftEdgeListener(null);
        }
        if(mGuessYouLikeAdapter != null) {
            mGuessYouLikeAdapter.setOnLeftEdgeListener(null);
        }
        if(mSearchCategoryView != null) {
            mSearchCategoryView.setOnInterceptListener(null);
        }

        if(mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

}
