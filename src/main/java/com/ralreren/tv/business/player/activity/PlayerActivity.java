/*
 * Hosts a single player fragment chosen by the intent. Each static goto helper checks that its id
 * is above zero, then puts a playerType plus id extras and starts this activity in a new task;
 * otherwise it shows a "no data" toast. onStart reads playerType and dispatches to a start method.
 * That method creates the matching fragment into myFragment only once and swaps it into the
 * content container if it is not already added. Key events go to that fragment, and a home-key
 * broadcast finishes the activity while the window is attached.
 */
package com.ralreren.tv.business.player.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import com.ralreren.common.base.RalreRenFragmentActivity;
import com.ralreren.common.log.TvLogger;
import com.ralreren.tv.R;
import com.ralreren.tv.business.player.fragment.BasePlayerFragment;
import com.ralreren.tv.business.player.fragment.CarouselPlayerFragment;
import com.ralreren.tv.business.player.fragment.EpisodePlayerFragment;
import com.ralreren.tv.business.player.fragment.VideoPlayerFragment;
import com.ralreren.tv.constant.GlobalConstant;
import com.ralreren.tv.widgets.RalreRenToast;

public class PlayerActivity extends RalreRenFragmentActivity {

	/**
	 * searchBy values passed to VideoPlayerFragment, telling it whether searchId holds a video id
	 * or an album id.
	 */
	public static final int SEARCH_BY_VIDEO_ID = 0;
	public static final int SEARCH_BY_ALBUM_ID = 1;

	private final String TAG = "PlayerActivity";
	/**
	 * playerType values read in onStart. A missing extra reads as -1 and leads to the wrong-player
	 * toast and finish.
	 */
	public static final int CAROUSEL_PLAYER = 100;
	public static final int VIDEO_PLAYER = 101;
	public static final int EPISODE_PLAYER = 102;
	public static final int VIDEO_ALBUM_PLAYER = 103;
	/**
	 * Created on the first onStart only. Later starts reuse it, and the isAdded checks keep it
	 * from being re-committed.
	 */
	private BasePlayerFragment myFragment;
	private int mType;

	/**
	 * 播放轮播台
	 */
	public static void gotoCarouselPlayActivity(Context context, int carouselId, String carouselName,	boolean isBurrow, String vfrom) {
		// An id of zero or below starts nothing and only shows the toast; the same rule holds in
		// every goto helper.
		if(carouselId > 0) {
			Intent intent = new Intent(context, PlayerActivity.class);
			intent.putExtra("playerType", CAROUSEL_PLAYER);
			intent.putExtra("carouselId", carouselId);
			intent.putExtra("isBurrow", isBurrow);
			intent.putExtra("vfrom", vfrom);
			intent.putExtra("carouselName", carouselName);
			// NEW_TASK lets callers start the player from a context that is not an Activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			RalreRenToast.getInstance().makeText(R.string.play_no_player_tv_data, Toast.LENGTH_SHORT).show();;
		}
	}

	/**
	 * 播放视频
	 */
	public static void gotoVideoPlayActivity(Context context, String videoName, long vid, boolean isBurrow, String vfrom) {
		if(vid > 0) {
			Intent intent = new Intent(context, PlayerActivity.class);
			intent.putExtra("playerType", VIDEO_PLAYER);
			intent.putExtra("videoName", videoName);
			intent.putExtra("videoId", vid);
			intent.putExtra("searchBy", SEARCH_BY_VIDEO_ID);
			// For video lookups searchId repeats vid, and searchBy marks it as a video id.
			intent.putExtra("searchId", vid);
			intent.putExtra("isBurrow", isBurrow);
			intent.putExtra("vfrom", vfrom);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			RalreRenToast.getInstance().makeText(R.string.play_no_player_tv_data, Toast.LENGTH_SHORT).show();;
		}
	}

	/**
	 * Puts the same extras as gotoVideoPlayActivity, so both open the same VIDEO_PLAYER path.
	 */
	public static void gotoBurrowVideoPlayer(Context context, String videoName, long vid, boolean isBurrow, String vfrom) {
		if(vid > 0) {
			Intent intent = new Intent(context, PlayerActivity.class);
			intent.putExtra("playerType", VIDEO_PLAYER);
			intent.putExtra("isBurrow", isBurrow);
			intent.putExtra("vfrom", vfrom);
			intent.putExtra("videoName", videoName);
			intent.putExtra("videoId", vid);
			intent.putExtra("searchBy", SEARCH_BY_VIDEO_ID);
			intent.putExtra("searchId", vid);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			RalreRenToast.getInstance().makeText(R.string.play_no_player_tv_data, Toast.LENGTH_SHORT).show();;
		}
	}

	/**
	 * 播放专辑视频
	 */
	public static void gotoAlbumPlayerByStream(Context context, int albumReleateType, long albumId, long videoId, String vieoName ,
			String streamName) {
		if(videoId > 0) {
			// The relate type goes into a shared static field instead of the intent, so each call
			// overwrites it for every later reader.
			GlobalConstant.ALUBM_RELEATE_TYPE = albumReleateType;
			Intent intent = new Intent(context, PlayerActivity.class);
			intent.putExtra("playerType", VIDEO_ALBUM_PLAYER);
			// type 1 makes onStart use the stream-name overload. searchId here carries the album
			// id while videoId names the video.
			intent.putExtra("type", 1);
			intent.putExtra("videoId", videoId);
			intent.putExtra("videoName", vieoName);
			intent.putExtra("streamName", streamName);
			intent.putExtra("searchBy", SEARCH_BY_ALBUM_ID);
			intent.putExtra("searchId", albumId);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			RalreRenToast.getInstance().makeText(R.string.play_no_player_tv_data, Toast.LENGTH_SHORT).show();;
		}
	}

	/**
	 * 播放录播和直播
	 */
	public static void gotoEpisodePlayerByEpisodeId(Context context, long episodesId, boolean isBurrow, String vfrom) {
		if(episodesId > 0) {
			Intent intent = new Intent(context, PlayerActivity.class);
			intent.putExtra("playerType", EPISODE_PLAYER);
			intent.putExtra("episodeId", episodesId);
			intent.putExtra("isBurrow", isBurrow);
			intent.putExtra("vfrom", vfrom);
			// The three episode helpers differ only in episodeType: 1 here, 2 from the round list,
			// 0 for the burrow helper.
			intent.putExtra("episodeType", 1);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			RalreRenToast.getInstance().makeText(R.string.play_no_player_tv_data, Toast.LENGTH_SHORT).show();;
		}
	}

	/**
	 * 全部轮次点击项功能播放录播
	 */
	public static void gotoEpisodePlayerFromRound(Context context, long episodesId, boolean isBurrow, String vfrom) {
		if(episodesId > 0) {
			TvLogger.d("PlayerActivity", "PlayerActivity gotoEpisodePlayerFromRound:");
			Intent intent = new Intent(context, PlayerActivity.class);
			intent.putExtra("playerType", EPISODE_PLAYER);
			intent.putExtra("episodeId", episodesId);
			intent.putExtra("isBurrow", isBurrow);
			intent.putExtra("vfrom", vfrom);
			intent.putExtra("episodeType", 2);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			RalreRenToast.getInstance().makeText(R.string.play_no_player_tv_data, Toast.LENGTH_SHORT).show();;
		}
	}

	public static void gotoBurrowEpisodePlayerByLiveId(Context context, long episodesId, boolean isBurrow, String vfrom) {
		if(episodesId > 0) {
			Intent intent = new Intent(context, PlayerActivity.class);
			intent.putExtra("playerType", EPISODE_PLAYER);
			intent.putExtra("isBurrow", isBurrow);
			intent.putExtra("vfrom", vfrom);
			intent.putExtra("episodeType", 0);
			intent.putExtra("episodeId", episodesId);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} else {
			RalreRenToast.getInstance().makeText(R.string.play_no_player_tv_data, Toast.LENGTH_SHORT).show();;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mLogger.setTagName(TAG);
		setContentView(R.layout.ralreren_player_video);
	}
	
	@Override
	protected void onStart(){
	    super.onStart();
        // Read in onStart, so it runs on every restart; the fragment null and isAdded checks keep
        // restarts from adding a second player.
        mType = getIntent().getIntExtra("playerType", -1);
        switch(mType) {
            case CAROUSEL_PLAYER: {
                String carouselName = getIntent().getStringExtra("carouselName");
                startCarouselPlayer(getIntent().getIntExtra("carouselId", -1), carouselName);
                break;
            }
            case VIDEO_PLAYER: {
                String videoName = getIntent().getStringExtra("videoName");
                startVideoPlayer(videoName, getIntent().getLongExtra("videoId", -1),
                        getIntent().getIntExtra("searchBy", SEARCH_BY_VIDEO_ID),
                        getIntent().getLongExtra("searchId", -1));
                break;
            }
            case EPISODE_PLAYER: {
                // -1 when the extra is missing; the value is passed unchanged to
                // EpisodePlayerFragment.
                int mPlayType = getIntent().getIntExtra("episodeType", -1);
                mLogger.e("PlayerActivity episodeType:" + mPlayType);
                startEpisodePlayerById(mPlayType, getIntent().getLongExtra("episodeId", -1));
                break;
            }
            case VIDEO_ALBUM_PLAYER: {
                String videoName = getIntent().getStringExtra("videoName");
                long vid = getIntent().getLongExtra("videoId", -1);
                int searchType = getIntent().getIntExtra("searchBy", SEARCH_BY_VIDEO_ID);
                long searchId = getIntent().getLongExtra("searchId", -1);
                int mulitType = getIntent().getIntExtra("type", 0);
                // The type extra defaults to 0, which gives the plain player. Any value other than
                // 0 or 1 starts no fragment and leaves the container empty.
                if (mulitType == 0) {
                    startVideoPlayer(videoName, vid, searchType, searchId);
                } else if (mulitType == 1) {
                    String streamName = getIntent().getStringExtra("streamName");
                    startVideoPlayer(videoName, streamName, vid, searchType, searchId);
                }
                break;
            }
            default: {
                // Any unknown or missing playerType shows a toast and closes the activity.
                RalreRenToast.getInstance().makeText(getString(R.string.play_call_wrong_player), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
	}

	@Override
    public void finish() {
        super.finish();
    }

    private void startCarouselPlayer(int carouselId, String carouselName) {
		mLogger.d("startCarouselPlayer  carouselId ： " + carouselId);
		if (myFragment == null){
			myFragment = CarouselPlayerFragment.newInstance(carouselId, carouselName);

		}
		// Guards against committing the same fragment twice when onStart runs again after a stop.
		if (!myFragment.isAdded()) {
			FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.common_fragment_content, myFragment);
			transaction.commit();
		}
	}
	
	private void startEpisodePlayerById(int episodeType, long episodesId) {
		mLogger.d("startEpisodePlayerById  episodesId ： " + episodesId + " type : " + episodeType);
		if (myFragment == null){
			myFragment = EpisodePlayerFragment.newInstance(episodeType, episodesId);
		}
		if (!myFragment.isAdded()) {
			FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.common_fragment_content, myFragment);
			transaction.commit();
		}

	}

	private void startVideoPlayer(String videoName, long vid, int searchType, long searchId) {
		mLogger.d("startVideoPlayer  vid ： " + vid);
		if (myFragment == null){
			myFragment = VideoPlayerFragment.newInstance(videoName , vid, searchType, searchId);
		}
		if (!myFragment.isAdded()) {
			FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.common_fragment_content, myFragment);
			transaction.commit();
		}

	}

	private void startVideoPlayer(String videoName ,String streamName, long vid, int searchType, long searchId) {
		mLogger.d("startVideoPlayer  vid ： " + vid+"  streamName : "+streamName);
		if (myFragment == null){
			myFragment = VideoPlayerFragment.newInstance(videoName ,streamName, vid, searchType, searchId);
		}
		if (!myFragment.isAdded()) {
			FragmentTransaction transaction = this.getSupportFragmentManager().beginTransaction();
			transaction.replace(R.id.common_fragment_content, myFragment);
			transaction.commit();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(myFragment != null){
			// Keys are handled entirely by the fragment. With no fragment both overrides return
			// false without calling super, so Activity's default back handling does not run here.
			return myFragment.onKeyDown(keyCode, event);
		}
		return false;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(myFragment != null){
			return myFragment.onKeyUp(keyCode, event);
		}
		return false;
	}

    private BroadcastReceiver mHomeKeyReceiver = new BroadcastReceiver() {

        @SuppressLint("InlinedApi")
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String reason = intent.getStringExtra("reason");
            // Finishes only when the close-system-dialogs broadcast carries the reason "homekey";
            // other reasons are ignored.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                if ("homekey".equals(reason)) {
                    finish();
                }
            }
        }
    };

	@Override
	public void onAttachedToWindow() {
        super.onAttachedToWindow();
        IntentFilter localIntentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Registered on attach and removed on detach, so each attach pairs with exactly one
        // unregister.
        registerReceiver(mHomeKeyReceiver, localIntentFilter);
    }

	@Override
	public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterReceiver(mHomeKeyReceiver);
    }

	@Override
	protected void onStop() {
		super.onStop();
		// Cancels any toast still showing when the player leaves the screen, so it does not linger
		// over the next screen.
		RalreRenToast.getInstance().cancel();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
