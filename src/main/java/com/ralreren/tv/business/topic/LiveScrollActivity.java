/*
 * Shows a pageable list of live episodes received through the intent extras "liveList" and
 * "currentIndex", with playback handled by an EpisodeScrollFragment and an overlay of status text
 * and left/right arrows kept here. The fragment reports full-screen switches and episode status
 * changes back through the two listener interfaces. Page selection moves the current position,
 * refreshes arrows and status, and asks the fragment to play the newly selected episode. Key
 * events go to the fragment whenever it exists. Listeners are attached in initView and onStart and
 * detached in onStop, so callbacks only reach the activity between start and stop.
 */
package com.ralreren.tv.business.topic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreren.common.base.RalreRenFragmentActivity;
import com.ralreren.common.util.UncheckedCast;
import com.ralreren.tv.R;
import com.ralreren.tv.business.hall.model.EpisodeModel;
import com.ralreren.tv.business.topic.fragment.EpisodeScrollFragment;
import com.ralreren.tv.business.topic.listener.OnSwitchFullScreenListener;
import com.ralreren.tv.utils.CollectionUtils;
import com.ralreren.tv.utils.TimeFormatUtil;

import java.util.ArrayList;

public class LiveScrollActivity extends RalreRenFragmentActivity
		implements ViewPager.OnPageChangeListener, EpisodeScrollFragment.OnEpisodeStatusChangeListener, OnSwitchFullScreenListener {
    private static final String TAG = "LiveScrollActivity";

	private EpisodeScrollFragment mFragment;

	private ArrayList<EpisodeModel> mEpisodeModelList;
	/**
	 * Index into mEpisodeModelList, first read from the intent and then replaced on each page
	 * selection; setArrowView and the fragment start position both depend on it.
	 */
	private int mCurrentPosition;

    /**
     * Stays null until the first onPageSelected; initView reads the list directly instead.
     */
    private EpisodeModel mCurrentModel;
	
	private ImageView mLeftArrow;
	private ImageView mRightArrow;
	
	private ImageView mLiveStatusIcon;
	private TextView mLiveStatusDesc;
	private TextView mLiveStartTime;
	private View mLiveStatusLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    mLogger.setTagName(TAG);

	    setContentView(R.layout.ralreren_activity_live_scroll_layout);

	    // The extra is expected to be an ArrayList of EpisodeModel; the unchecked cast accepts it
	    // without checking element types.
	    ArrayList<EpisodeModel> eModels = (ArrayList<EpisodeModel>) UncheckedCast
	    		.cast(getIntent().getSerializableExtra("liveList"));
	    mCurrentPosition = getIntent().getIntExtra("currentIndex", 0);

		mLogger.i("mEpisodeModelList.size = " + CollectionUtils.size(mEpisodeModelList)
				+ " | mCurrentPosition = " + mCurrentPosition);

	    // An empty or absent list finishes at once with RESULT_OK, so initView never runs and
	    // every view field stays null.
	    if (CollectionUtils.size(eModels) == 0) {
	    	setResult(Activity.RESULT_OK);
	    	finish();
	    } else {
	    	// Copies into a list the activity owns, which onDestroy later clears.
	    	mEpisodeModelList = new ArrayList<EpisodeModel>();
			mEpisodeModelList.addAll(eModels);
		    initView();
	    }
	}

	/**
	 * Views must be looked up before setArrowView and setEpisodeStatus, because both write to
	 * them. currentIndex must be a valid index and that episode must have at least one live entry,
	 * since get(0) is called on its lives.
	 */
	private void initView() {
		mLiveStatusLayout = findViewById(R.id.live_status_layout);
		mLiveStatusIcon = (ImageView) findViewById(R.id.topic_live_status_icon);
		mLiveStatusDesc = (TextView) findViewById(R.id.topic_live_status_desc);
		mLiveStartTime = (TextView) findViewById(R.id.topic_live_start_time);
		mLeftArrow = (ImageView) findViewById(R.id.topic_image_left_arrow);
		mRightArrow = (ImageView) findViewById(R.id.topic_image_right_arrow);

        setArrowView();
        setEpisodeStatus(mEpisodeModelList.get(mCurrentPosition));

		// Creates the fragment with 0, the first live id of the current episode, the start
		// position and the full list.
		if (mFragment == null) {
			mFragment = EpisodeScrollFragment.newInstance(0,
					mEpisodeModelList.get(mCurrentPosition).getLives().get(0).getLiveId(),
					mCurrentPosition, mEpisodeModelList);
		}

		mFragment.setOnSwitchFullScreenListener(this);
		mFragment.setOnEpisodeStatusChangeListener(this);

		// The isAdded check keeps a second call from replacing a fragment that is already
		// attached.
		if (!mFragment.isAdded()) {
			FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.fragment_container_view, mFragment);
			transaction.commit();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Position, arrows and status are updated before playback starts, so the overlay matches
		// the episode the fragment is switching to.
		mCurrentPosition = position;
		mCurrentModel = mEpisodeModelList.get(position);
        setArrowView();
        setEpisodeStatus(mCurrentModel);
        if (mCurrentModel != null) {
            // Only the first live entry of the episode is played.
            mFragment.startPlayEpisode(mCurrentModel.getLives().get(0).getLiveId());
        }
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_IDLE) {
			showFocusView();
		} else if (state == ViewPager.SCROLL_STATE_SETTLING) {
			hideFocusView();
		}
	}

	/**
	 * Entering full screen removes the status panel from layout (GONE) and hides both arrows while
	 * keeping their space. Leaving it recomputes the arrows through setArrowView instead of
	 * showing both, so an arrow at either end of the list stays hidden.
	 */
	@Override
	public void onSwitchScreen(boolean fullScreen) {
		if (fullScreen) {
			mLiveStatusLayout.setVisibility(View.GONE);
			mLeftArrow.setVisibility(View.INVISIBLE);
			mRightArrow.setVisibility(View.INVISIBLE);
		} else {
			mLiveStatusLayout.setVisibility(View.VISIBLE);
			setArrowView();
		}
	}

	@Override
	public void onEpisodeStatusChange(EpisodeModel episodeModel) {
		setEpisodeStatus(episodeModel);
	}

	/**
	 * With 3 episodes: position 0 shows only the right arrow, position 2 shows only the left,
	 * position 1 shows both. With a single episode both stay hidden.
	 */
	private void setArrowView() {
		if (mCurrentPosition >= 1) {
			mLeftArrow.setVisibility(View.VISIBLE);
		} else {
			mLeftArrow.setVisibility(View.INVISIBLE);
		}

		if (mCurrentPosition < CollectionUtils.size(mEpisodeModelList) - 1) {
			mRightArrow.setVisibility(View.VISIBLE);
		} else {
			mRightArrow.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * Only episodes with getIsLive() == 1 change the overlay; for other episodes, or a status
	 * outside 0 to 2, the views keep what the previous episode set. Status 0 hides the icon, 1 and
	 * 2 show their own icons, and each of the three shows the start time in the same fixed date
	 * pattern.
	 */
	private void setEpisodeStatus(EpisodeModel episodeModel) {
        if (episodeModel != null) {
            if (1 == episodeModel.getIsLive()) {
                switch (episodeModel.getStatus()) {
                    case 0:
                        mLiveStatusIcon.setVisibility(View.INVISIBLE);
                        mLiveStatusDesc.setText(getString(R.string.topic_live_nos_start_desc));
                        mLiveStartTime.setText(TimeFormatUtil.getTimeFormat(episodeModel.getStartTime(), "yyyy\u5e74MM\u6708dd\u65e5 HH:mm"));
                        break;
                    case 1:
                        mLiveStatusIcon.setVisibility(View.VISIBLE);
                        mLiveStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_topic_in_live_status_big));
                        mLiveStatusDesc.setText(getString(R.string.topic_live_in_desc));
                        mLiveStartTime.setText(TimeFormatUtil.getTimeFormat(episodeModel.getStartTime(), "yyyy\u5e74MM\u6708dd\u65e5 HH:mm"));
                        break;
                    case 2:
                        mLiveStatusIcon.setVisibility(View.VISIBLE);
                        mLiveStatusDesc.setText(getString(R.string.topic_live_end_desc));
                        mLiveStatusIcon.setImageDrawable(getResources().getDrawable(R.drawable.ralreren_topic_end_status_big));
                        mLiveStartTime.setText(TimeFormatUtil.getTimeFormat(episodeModel.getStartTime(), "yyyy\u5e74MM\u6708dd\u65e5 HH:mm"));
                        break;
                    default:
                        break;
                }
            }
        }
	}

	/**
	 * Back presses are swallowed here, so the activity does not finish through the default back
	 * handling.
	 */
	@Override
    public void onBackPressed() {

    }

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The fragment's return value decides whether the key is consumed; the activity's own
		// handling runs only when there is no fragment.
		return mFragment != null ? mFragment.onKeyUp(keyCode, event) : super.onKeyUp(keyCode, event);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mFragment != null ? mFragment.onKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onStart() {
		super.onStart();
		mLogger.d("=== onStart ===");
		
		// Reattaches the callbacks removed in onStop when the activity becomes visible again.
		if (mFragment != null) {
			mFragment.setOnSwitchFullScreenListener(this);
			mFragment.setOnEpisodeStatusChangeListener(this);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		mLogger.d("=== onResume ===");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		// Detaching here stops the fragment from updating the overlay views while the activity is
		// stopped.
		if (mFragment != null) {
			mFragment.setOnSwitchFullScreenListener(null);
			mFragment.setOnEpisodeStatusChangeListener(null);
		}
		
		mLogger.d("=== onStop ===");
	}

	@Override
	protected void onDestroy() {
		mLogger.d("=== onDestroy ===");
		
		// Clears the owned copy of the episode list and drops the fragment reference before the
		// superclass tears down.
		if (mEpisodeModelList != null) {
			mEpisodeModelList.clear();
			mEpisodeModelList = null;
		}

		if (mFragment != null) {
			mFragment = null;
		}
		
		super.onDestroy();
	}
}
