/*
 * Shows one program's detail as a row of horizontally scrolling pages, a detail page and a
 * set-selection page, each with a tab button above it. The program model comes either straight
 * from the launching intent or from a request by id. The status view shows loading, empty and
 * error states, and a retry after an error repeats the request by id. Once the model is ready, one
 * layout per page is placed side by side in a scroll view, and fragments are embedded lazily: the
 * current page and its neighbours. Focusing a tab, or moving focus into another page's layout,
 * calls gotoPage, which narrows the focusable range, slides the scroll view to the page and
 * selects the tab.
 */
package com.ralreren.tv.business.program.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreren.common.base.RalreRenFragmentActivity;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.scaleview.ScaleFrameLayout;
import com.ralreren.common.util.ViewUtils;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.program.fragment.DetailBaseFragment;
import com.ralreren.tv.business.program.fragment.DetailFragment;
import com.ralreren.tv.business.program.fragment.SelectSetFragment;
import com.ralreren.tv.business.program.model.ProgramModel;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.widgets.DataErrorView;
import com.ralreren.tv.widgets.DetailScrollView;
import com.ralreren.tv.widgets.FocusRangeRelativeLayout;
import com.ralreren.tv.widgets.RalrerenTabView;
import com.ralreren.tv.widgets.SlideHorizontalScrollView;

import java.util.Arrays;

public class ProgramDetailActivity extends RalreRenFragmentActivity implements ViewTreeObserver.OnGlobalFocusChangeListener,
        ViewTreeObserver.OnGlobalLayoutListener, DataErrorView.DataErrorListener, SlideHorizontalScrollView.OnScrollListener {

    /**
     * Used both as the logger tag and as the request tag, so onDestroy can cancel this screen's
     * requests.
     */
    private final String TAG = "ProgramDetailActivity";
    private LinearLayout mLayoutTabs;
    private FocusRangeRelativeLayout mLayoutFragments;
    private DetailScrollView mScrollView;
    /**
     * One frame layout per page, created as ScaleFrameLayout. Indexes match mTabButtons and
     * mFragments.
     */
    private FrameLayout[] mFragmengLayouts;
    /**
     * Set to true once a page's fragment has been added in a transaction, so each fragment is
     * added at most once.
     */
    private boolean[] mEmbedFlags;
    private RalrerenTabView[] mTabButtons;
    private DetailBaseFragment[] mFragments;
    /**
     * The page whose tab is selected and whose bounds limit focus. It starts at the detail page.
     */
    private int mCurrentPageIndex;
    /**
     * Sum of the widths of the pages left of the detail page. onGlobalLayout scrolls here, and
     * with the current class order it stays 0.
     */
    private int mDetailPageOffset = 0;
    private int mDetailFragmentIndex;
    private DetailFragment mDetailFragment;

    private ProgramModel mModel;
    /**
     * Set only by the id-based launch, so retry does nothing for a screen opened with a model.
     */
    private long mId;

    private DataErrorView mDataErrorView;

    /**
     * The "programType" 1 launch carries the whole serialized model, so no request is made.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
     */
    public static void gotoProgramDetailActivity(Context context, ProgramModel programModel){
        Intent intent = new Intent(context, ProgramDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("programType", 1);
        bundle.putSerializable("programModel",programModel);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

	/**
	 * The "programType" 2 launch carries only the id, and onCreate fetches the model.
	 */
	public static void gotoProgramDetailActivity(Context context, long programId) {
		Intent intent = new Intent(context, ProgramDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("programType", 2);
		bundle.putLong("programId", programId);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ralreren_activity_program_detail);
        mLogger.setTagName(TAG);
        initViews();
        // A missing "programType" reads as -1 and falls to the default branch, which shows the
        // empty view.
        int type = getIntent().getIntExtra("programType", -1);
        switch (type) {
            case 1:
                mModel = (ProgramModel)getIntent().getSerializableExtra("programModel");
                if (null != mModel) {
                    addFragmentAndTabsToView();
                } else {
                    showDataEmptyView();
                }
                break;
            case 2:
                // A missing id reads as 0, which fails the > 0 check and shows the empty view.
                mId = getIntent().getLongExtra("programId", 0);
                if (mId > 0) {
                    requestProgramInfo();
                } else {
                    showDataEmptyView();
                }
                break;
            default:
                showDataEmptyView();
                break;
        }
    }

    private void initViews() {
        ((TextView)findViewById(R.id.ralreren_title)).setText(getString(R.string.home_self));
        mLayoutTabs = (LinearLayout)findViewById(R.id.lesprots_program_tab_layout);
        mScrollView = (DetailScrollView)findViewById(R.id.lesprots_program_scrollView);
        mLayoutFragments = (FocusRangeRelativeLayout)findViewById(R.id.lesprots_program_fragments);
        mLayoutFragments.setForceInnerVertical(true);
        // Global focus changes anywhere in the scroll view's tree drive page switching through
        // changePageByFocusMove.
        mScrollView.getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        mScrollView.setOnScrollListener(this);
        mDataErrorView = (DataErrorView)findViewById(R.id.tv_data_error_view);
        mDataErrorView.setErrorListener(this);
    }

	/**
	 * onLoading shows the loading state. A response with data hides the status view and builds the
	 * pages. A null response, null data or onEmptyData shows the empty view, and onError shows the
	 * error view.
	 */
	private void requestProgramInfo() {
		if (mId > 0) {
			SportsTVApi.getInstance().getProgramDetail(TAG, mId,
                    new ApiCallback<ApiBeans.ProgramDetailModel>() {
                        @Override
                        public void onLoading() {
                            showDataLoading();
                        }

                        @Override
                        public void onResponse(com.ralreren.tv.api.ApiBeans.ProgramDetailModel response) {
                            if (response != null && null != response.data) {
                                mDataErrorView.hide();
                                mModel = response.data;
                                addFragmentAndTabsToView();
                            } else {
                                showDataEmptyView();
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
	}

    private void showDataLoading() {
        mDataErrorView.showLoading();
    }

    private void showDataErrorView() {
        mDataErrorView.showStatusView(102);
        // Focus moves to the status view so the remote's keys reach it, for example to trigger
        // retry.
        mDataErrorView.requestFocus();
    }

    private void showDataEmptyView() {
        mDataErrorView.showStatusView(100);
        mDataErrorView.requestFocus();
    }

	private void addFragmentAndTabsToView() {
		// This array fixes the page count. fragmentLayoutIds and tabButtonIds below hold two
		// entries each, so they must grow together with the class list.
		Class<? extends DetailBaseFragment>[] fragmentClasses = getFragmentClassesByType();
		mTabButtons = new RalrerenTabView[fragmentClasses.length];
		mFragmengLayouts = new ScaleFrameLayout[fragmentClasses.length];
        mEmbedFlags = new boolean[fragmentClasses.length];
        Arrays.fill(mEmbedFlags,false);
		mFragments = new DetailBaseFragment[fragmentClasses.length];
        mDetailFragment = null;
        mDetailFragmentIndex = 0;
		int size = fragmentClasses.length;
		int[] fragmentLayoutIds = { R.id.program_fragment_detail, R.id.program_fragment_select };
		int[] tabButtonIds = { R.id.program_fragment_tab_detail, R.id.program_fragment_tab_select };
        boolean found = false;
        // width of the detail page, used for its initial focus range
        int detailPageWidth = 0;
        // Reset before summing, since the loop adds the widths of the pages before the detail page
        // into it.
        mDetailPageOffset = 0;
		for (int pageIndex = 0; pageIndex < size; pageIndex++) {
            int offset = 0;
			try {
                // The reflective newInstance is what can throw the caught exceptions. For indexes
                // 0 and 1 the switch replaces it with a factory-built fragment that carries
                // mModel.
                DetailBaseFragment fragment = fragmentClasses[pageIndex].newInstance();
                switch (pageIndex) {
                    case 0:
                        fragment = DetailFragment.newInstance(mModel);
                        break;
                    case 1:
                        fragment = SelectSetFragment.newInstance(mModel);
                        break;
                }

				// add fragment layout
				FrameLayout fragmentLayou = new ScaleFrameLayout(this);
				int id = fragmentLayoutIds[pageIndex];
				fragmentLayou.setId(id);
				// 最后一个Page Fragment（不是TabFragment）的Layout需要特殊处理，使得宽度正好是屏幕的N倍，不然会被裁剪
				offset = fragment.getWidth(this);
				// Worked example: a last page 2500 px wide on a 1920 px screen gives pixCount 580,
				// and offset grows by 1340 to 3840, exactly twice the screen width.
				if (pageIndex == size - 1) {
					int screenWidth = getResources().getDisplayMetrics().widthPixels;
					int pixCount = offset % screenWidth;
					if (pixCount != 0) {
						offset += screenWidth - pixCount;
					}

				}
				RelativeLayout.LayoutParams fragmentParams = new RelativeLayout.LayoutParams(offset, RelativeLayout.LayoutParams.MATCH_PARENT);
				// RIGHT_OF the previous page's id chains the page layouts left to right inside the
				// relative layout.
				if (pageIndex > 0) {
					fragmentParams.addRule(RelativeLayout.RIGHT_OF, fragmentLayoutIds[pageIndex - 1]);
				}
				mLayoutFragments.addView(fragmentLayou, fragmentParams);

				// add tab button
				RalrerenTabView tabButton = addTabButton(fragment, pageIndex);
				tabButton.setId(tabButtonIds[pageIndex]);
				// Pressing up from inside the page moves focus to that page's own tab.
				fragment.setFocusUpView(tabButton);
				// a single tab stops both left and right
				if (size <= 1) {
					tabButton.setOnKeyListener(KeyEventUtil.newStopKeyLeftAndRightListener());
				} else if (pageIndex != 0) {
					if (pageIndex == size - 1) {
						//tab最后一个点击向右不做任何事情
						tabButton.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
					} else {
						// reset the key listener, for tab select change.
						tabButton.setOnKeyListener(null);
					}
				}

				mFragmengLayouts[pageIndex] = fragmentLayou;
				mFragments[pageIndex] = fragment;
                // The first DetailFragment fixes mDetailFragmentIndex and its width. Pages before
                // it add their widths to mDetailPageOffset; for example, one 1920 px page ahead of
                // it would make the offset 1920.
                if (!found) {
                    if (fragment instanceof DetailFragment) {
                        mDetailFragment = (DetailFragment)fragment;
                        mDetailFragmentIndex = pageIndex;
                        found = true;
                        detailPageWidth = offset;
                    } else {
                        mDetailPageOffset += offset;
                    }
                }
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			}
		}

        // With the detail page at index 0 of two pages, this is true.
        mDetailFragment.setHasRightPage(mDetailFragmentIndex < mFragments.length - 1);
        mCurrentPageIndex = mDetailFragmentIndex;
        mTabButtons[mCurrentPageIndex].setSelected(true);
        // Pressing left from the selected tab jumps to the detail page's play button.
        mTabButtons[mCurrentPageIndex].setNextFocusLeftId(R.id.ralreren_detail_btn_play);
        // The starting focus range covers exactly the detail page, from its left offset to offset
        // plus its width.
        setFocusableRangeOnFragmentsLayout(mDetailPageOffset, mDetailPageOffset + detailPageWidth, mCurrentPageIndex);
        // The initial scroll to the detail page waits for layout, because scrolling before the
        // layout has been measured would have no effect.
        mScrollView.getViewTreeObserver().addOnGlobalLayoutListener(this);
        setTabOnFocusListener();
        showTagContent(mCurrentPageIndex);
	}

	/**
	 * preload fragment when switch page
	 */
	private void showTagContent(int currentIndex) {
		// For currentIndex 0 of 2 pages: loadCurrent is true, loadPre is false because index -1 is
		// out of range, and loadNext is true. Both fragments go into one transaction.
		boolean loadCurrent = false;
		boolean loadPre = false;
		boolean loadNext = false;
		int preIndxe = currentIndex - 1;
		int nextIndex = currentIndex + 1;
		loadCurrent = !mEmbedFlags[currentIndex];
		loadPre= preIndxe >= 0 && !mEmbedFlags[preIndxe];
		loadNext = nextIndex <= mEmbedFlags.length - 1 && !mEmbedFlags[nextIndex];
		if (loadCurrent || loadPre || loadNext) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			if (loadCurrent) {
				mLogger.d("load tab " + currentIndex);
				transaction.add(mFragmengLayouts[currentIndex].getId(), mFragments[currentIndex]);
				mEmbedFlags[currentIndex] = true;
			}
			if (loadPre) {
				mLogger.d("preLoad tab " + preIndxe);
				transaction.add(mFragmengLayouts[preIndxe].getId(), mFragments[preIndxe]);
				mEmbedFlags[preIndxe] = true;
			}
			if (loadNext) {
				mLogger.d("preLoad tab " + nextIndex);
				transaction.add(mFragmengLayouts[nextIndex].getId(), mFragments[nextIndex]);
				mEmbedFlags[nextIndex] = true;
			}
			// commitAllowingStateLoss lets the commit go through even after the activity's state
			// has been saved.
			transaction.commitAllowingStateLoss();
		}
	}

    /**
     * Returns null until addFragmentAndTabsToView has run.
     */
    public RalrerenTabView[] getmTabButtons() {
        return mTabButtons;
    }

    /**
	 * add on focus listener to tab buttons, when focus on, switch fragment
	 */
	private void setTabOnFocusListener() {
		for (int i = mTabButtons.length - 1; i >= 0; i--) {
			// Each listener captures its own index, so gaining focus on a tab switches to that
			// tab's page.
			final int tabIndex = i;
			mTabButtons[i].setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						gotoPage(tabIndex);
					}
				}
			});
		}
	}

	/**
	 * fragment classes of the pages, in tab order
	 */
	private Class<? extends DetailBaseFragment>[] getFragmentClassesByType() {
		// The order here sets the page order, the tab order and the positions in the id arrays.
		return new Class[] { DetailFragment.class, SelectSetFragment.class };
	}

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        changePageByFocusMove(newFocus);
    }

	/**
	 * Sums the fragment widths of the pages left of pageIndex. With widths 1920 and 2500, page 1
	 * starts at 1920.
	 */
	private int getOffsetOfPage(int pageIndex) {
		int offset = 0;
		for (int i = 0; i < pageIndex; i++) {
			offset += mFragments[i].getWidth(this);
		}
		return offset;
	}

	/**
	 * set focus range, focus will not move outside the range
	 */
	private void setFocusableRangeOnFragmentsLayout(int focusableLeftEdge, int focusableRightEdge, int pageIndex) {
        mLayoutFragments.setFocusableEdgeLeft(focusableLeftEdge);
		mLayoutFragments.setFocusableEdgeRight(focusableRightEdge);
		// inner moves may reach into the neighbouring pages
		if (pageIndex > 0) {
            mLayoutFragments.setFocusableEdgeLeftForInnerMove(getOffsetOfPage(pageIndex-1));
        } else {
            mLayoutFragments.setFocusableEdgeLeftForInnerMove(null);
        }

        if (pageIndex < mFragments.length - 1) {
            // The inner-move right edge is the far edge of the next page, its offset plus its
            // width. On the last page null removes that right limit.
            int offsetRight = getOffsetOfPage(pageIndex + 1) + mFragments[pageIndex + 1].getWidth(this);
            mLayoutFragments.setFocusableEdgeRightForInnerMove(offsetRight);
        } else {
            mLayoutFragments.setFocusableEdgeRightForInnerMove(null);
        }
	}

	

	/**
	 * create tab button and add it to the tab layout
	 */
	private RalrerenTabView addTabButton(DetailBaseFragment fragment, int pageIndex) {
		RalrerenTabView tabButton = new RalrerenTabView(this);
		Resources resources = getResources();
		tabButton.setText(fragment.getTitleName(this));
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Only tabs after the first get a left margin, taken from a dimension and scaled with
		// DesignScaler.
		if (mLayoutTabs.getChildCount() > 0) {
			layoutParams.leftMargin = resources.getDimensionPixelSize(R.dimen.dimen_33_3dp);
			layoutParams.leftMargin = DesignScaler.getInstance().scaleWidth(layoutParams.leftMargin);
		}
		mLayoutTabs.addView(tabButton, layoutParams);
		mTabButtons[pageIndex] = tabButton;

		return tabButton;
	}

	private void setTabButtonSelected(int tabIndex) {
		for (int i = mTabButtons.length - 1; i >= 0; i--) {
			// Exactly one tab ends selected, and every other tab is cleared.
			mTabButtons[i].setSelected(i == tabIndex);
		}
	}

	/**
	 * Does nothing when the page is already current or the activity is finishing. It returns true
	 * only when it has moved focus to the play button.
	 */
	private boolean gotoPage(int pageIndex) {
		if (mCurrentPageIndex != pageIndex && !isFinishing()) {
            mLogger.i("goto page: pageIndex = " + pageIndex);
            mCurrentPageIndex = pageIndex;
			DetailBaseFragment fragment = mFragments[mCurrentPageIndex];
			int offset = getOffsetOfPage(pageIndex);
			// set focus range
			setFocusableRangeOnFragmentsLayout(offset, offset + fragment.getWidth(this), pageIndex);
			// slide to page
			mScrollView.slideTo(offset);
			setTabButtonSelected(pageIndex);
            // back on the detail page with focus inside it: move focus to the play button
            if (mDetailFragment != null && pageIndex == mDetailFragmentIndex
                    && mFragmengLayouts[mDetailFragmentIndex].findFocus() != null) {
                mDetailFragment.focusPlayButton();
                return true;
            }
		}
		return false;
	}

    /** When focus moved outside the range, slide to new range */
	private void changePageByFocusMove(View newFocusView) {
        // if focused on tab area, do nothing, just wait for the function 'setTabOnFocusListener' do.
        if (newFocusView != null) {
            ViewParent parent = newFocusView.getParent();
			// walk up to the page layout that contains the focus and find its page index
			while (newFocusView != null && parent instanceof View) {
                if (newFocusView.getParent() == mLayoutFragments) {
                    int pageIndex = -1;
                    View pageView = newFocusView;
					final int size = mFragmengLayouts.length;
					for (int i = size - 1; i >= 0; i--) {
						if (mFragmengLayouts[i] == pageView) {
							pageIndex = i;
							break;
						}
					}

					// pageIndex stays -1 when the child is not one of the page layouts, and then
					// the page does not change.
					if (pageIndex != -1 && pageIndex != mCurrentPageIndex) {
						gotoPage(pageIndex);
					}

                    break;
				}

                // Steps one level up. The loop stops once the parent is no longer a View, at the
                // root.
                newFocusView = (View)parent;
                parent = newFocusView.getParent();
			}
		}
	}

	@Override
	public void onGlobalLayout() {
		// Removed first, so the scroll runs only after the first layout pass.
		ViewUtils.removeOnGlobalLayoutListener(mScrollView, this);
        // Only the horizontal position changes, and the current vertical scroll is kept.
        mScrollView.scrollTo(mDetailPageOffset, mScrollView.getScrollY());
	}

    @Override
    public void onScrollStart() {
    }

    @Override
    public void onStartFinish() {
        //scroll动画结束后，预加载当前以及前后两个fragment, 要在mCurrentPageIndex设置后
        showTagContent(mCurrentPageIndex);
    }

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// finish follows the default back handling.
		finish();
	}

	@Override
	public void retry() {
		// Only an id-based launch can retry, because only it has a request to repeat.
		if (mId > 0) {
			requestProgramInfo();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels pending requests tagged with TAG, which the program-detail request uses.
		RalreRenApplication.getApplication().cancelRequest(TAG);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is only logged.
        mLogger.i("onActivityResult requestCode ： " + requestCode + " resultCode : " + resultCode);
    }

}
