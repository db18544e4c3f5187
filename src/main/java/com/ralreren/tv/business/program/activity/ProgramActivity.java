/*
 * Shows a program's detail page: it gets a ProgramModel from the launch intent, or fetches one by
 * id, and then fills in the title, update date and current episode text. It places a small
 * embedded player over a placeholder view and loads two horizontal lists through SportsTVApi:
 * related videos and a paged episode list. mEpisodeListPage is advanced before each episode
 * request, and a load-more fires only when the loaded count equals that page times the page size.
 * The error handler moves the page back so the same page is tried again. Going full screen hides
 * the content layout, zoomOutPlayer shows it again, and onDestroy cancels every request by this
 * class's tag.
 */
package com.ralreren.tv.business.program.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreren.common.base.RalreRenFragmentActivity;
import com.ralreren.common.recyclerview.TVRecyclerView;
import com.ralreren.common.recyclerview.TVRecyclerViewMiddleFocus;
import com.ralreren.common.scaleview.DesignScaler;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.R;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.SportsTVApi;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.player.base.RalrerenBasePlayer;
import com.ralreren.tv.business.player.base.RalrerenVideoPlayer;
import com.ralreren.tv.business.player.model.VideoModel;
import com.ralreren.tv.business.player.model.VideoParam;
import com.ralreren.tv.business.player.view.PlayerLayout;
import com.ralreren.tv.business.program.adapter.EpisodeListAdapter;
import com.ralreren.tv.business.program.adapter.RelatedVideoListAdapter;
import com.ralreren.tv.business.program.model.MonthEpisodes;
import com.ralreren.tv.business.program.model.ProgramModel;
import com.ralreren.tv.business.program.report.ProgramAgensReport;
import com.ralreren.tv.business.program.view.FooterView;
import com.ralreren.tv.sp.SpRalreRenApp;
import com.ralreren.tv.utils.FocusUtil;
import com.ralreren.tv.utils.KeyEventUtil;
import com.ralreren.tv.utils.TimeFormatUtil;
import com.ralreren.tv.widgets.DataErrorView;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as the player's OnPlayChangeListener, which drives onPlayChange, and as the
 * PlayerLayout's switch-screen listener, which drives zoomOutPlayer.
 */
public class ProgramActivity extends RalreRenFragmentActivity implements
		RalrerenBasePlayer.OnPlayChangeListener, PlayerLayout.switchOriginScreenListener{

	/**
	 * Stored under the "programType" extra to tell onCreate whether the intent carries a whole
	 * serialized model or only an id to fetch.
	 */
	private static final int DATA_TYPE_MODEL = 1;
	private static final int DATA_TYPE_ID = 2;

	private final String TAG  = ProgramActivity.class.getSimpleName();
	/**
	 * Page size for both the episode and related-video requests; the load-more check compares the
	 * loaded episode count against page times this value.
	 */
	private static final int DEFAULT_REQUEST_COUNT = 24;
	private TVRecyclerViewMiddleFocus mRelatedVideoList;
	private TVRecyclerViewMiddleFocus mEpisodeList;
	private int mProgramType;
	/**
	 * Set only on the id path, and 0 when the extra is missing; requestProgramInfo skips any id
	 * that is not positive.
	 */
	private long mProgramId;
	private ProgramModel mProgramModel;
	private RelatedVideoListAdapter mRelatedVideoListAdapter;
	private EpisodeListAdapter mEpisodeListAdapter;
	/**
	 * Number of the last requested episode page; 0 means none yet, because requestEpisodesList
	 * pre-increments it, so the first request asks for page 1.
	 */
	private int mEpisodeListPage = 0;
	/**
	 * Placeholder in the layout; it takes focus and clicks, and its on-screen rectangle decides
	 * where the player overlay is drawn.
	 */
	private ViewGroup mPlayerView;
	/**
	 * Stays null until the runnable posted in addPlayer runs, so every handler that touches it
	 * checks for null first.
	 */
	private RalrerenBasePlayer mPlayer;
	private TextView mProgramTitle;
	private TextView mLatestEpisode;
	private TextView mCurrentEpisode;
	private TextView mProgramDes;
	private TextView mRelatedVideoTitle;
	private List<VideoModel> mEpisodeListData;
	private LinearLayout mContentView;
	/**
	 * Overlay that hosts the actual video; it is hidden in initView and shown only after addPlayer
	 * has sized and placed it.
	 */
	private PlayerLayout mPlayerLayout;
	private ImageView mPlayerPic;
	private Button mFullScreenBtn;
	
	private DataErrorView mProgramInfoErrorView;
	private DataErrorView mRelatedListErrorView;
	private DataErrorView mEpisodeListErrorView;

	/**
	 * Starts the page with a full model, so the page can show it and start playback without a
	 * detail request; FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
	 */
	public static void gotoProgramActivity(Context context,
			ProgramModel programModel) {
		Intent intent = new Intent(context, ProgramActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("programType", DATA_TYPE_MODEL);
		bundle.putSerializable("programModel", programModel);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Starts the page with only an id, so onCreate fetches the detail through requestProgramInfo
	 * before anything is shown.
	 */
	public static void gotoProgramActivity(Context context, long programId) {
		Intent intent = new Intent(context, ProgramActivity.class);
		Bundle bundle = new Bundle();
		bundle.putInt("programType", DATA_TYPE_ID);
		bundle.putLong("programId", programId);
		intent.putExtras(bundle);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run before the data steps below, because they write into the views it
		// looks up.
		setContentView(R.layout.ralreren_program_detail);
		initView();
		Intent intent = getIntent();
		if (null != intent) {
			// A missing type falls back to the model path; if the model is also missing, the steps
			// below find it null and do nothing.
			mProgramType = intent.getIntExtra("programType", DATA_TYPE_MODEL);
			if (mProgramType == DATA_TYPE_MODEL) {
				mProgramModel = (ProgramModel) intent
						.getSerializableExtra("programModel");
				if(null != mProgramModel && null != mProgramModel.getLatestVideoVo()){
					long videoId = mProgramModel.getLatestVideoVo().getVid();
					
					startPlay(videoId);
					
					// Related videos are keyed by the latest video's id, so they load only when
					// the model has a latest video.
					requestRelatedVideo(videoId);
				}
				// Order matters: the detail text comes first, then addPlayer posts the player
				// setup, then the first episode page is requested.
				showCurrentProgramDetail();
				addPlayer();
				requestEpisodesList();
				
			} else if (mProgramType == DATA_TYPE_ID) {
				// With no id extra this is 0, which requestProgramInfo ignores, so the page stays
				// empty.
				mProgramId = intent.getLongExtra("programId", 0);
				requestProgramInfo();
			}
		}
		// Reported on every creation, whichever path loaded the data, and even when the intent is
		// null.
		ProgramAgensReport.getInstance().reportPageAlbumPlayShow();
	}
	
	private void startPlay(long videoId) {
		
	}

	private void initView() {
		mPlayerView = (ViewGroup) findViewById(R.id.ralreren_program_player);
		// The placeholder starts with focus; its listener shows the player's tip view while
		// focused, but only once the player exists.
		mPlayerView.requestFocus();
		mPlayerView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(null != mPlayer){
					if(hasFocus){
						mPlayer.setTipViewVisiable(true);
					}else{
						mPlayer.setTipViewVisiable(false);
					}
				}
			}
		});
		mContentView = (LinearLayout) findViewById(R.id.content_layout);
		mPlayerLayout = (PlayerLayout) findViewById(R.id.play_layout);
		

		// Kept hidden so nothing is drawn until addPlayer has given it the placeholder's size and
		// position.
		mPlayerLayout.setViewVisibility(View.GONE);
		mPlayerLayout.setSwitchScreenListener(this);
		
		// Clicking the placeholder enters full screen and hides the detail content; zoomOutPlayer
		// makes the content visible again.
		mPlayerView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(null != mPlayer){
					mPlayer.switchFullScreen(true);
					mContentView.setVisibility(View.GONE);
					ProgramAgensReport.getInstance().reportPlayerClick();
				}
			}
		});
		
		mPlayerView.setOnKeyListener(KeyEventUtil.newStopKeyLeftListener());

		mProgramTitle = (TextView) findViewById(R.id.ralreren_program_title);
		mLatestEpisode = (TextView) findViewById(R.id.ralreren_program_latest_time);
		mCurrentEpisode = (TextView) findViewById(R.id.ralreren_program_playing_title);
		mProgramDes = (TextView) findViewById(R.id.ralreren_program_dec);
		mFullScreenBtn = (Button) findViewById(R.id.ralreren_program_full_screen);
		mProgramInfoErrorView = (DataErrorView) findViewById(R.id.tv_data_error_view);
		mFullScreenBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (null != mPlayer) {
					mPlayer.switchFullScreen(true);
					mContentView.setVisibility(View.GONE);
					ProgramAgensReport.getInstance().reportFullScreenClick();
				}
			}
		});
		mFullScreenBtn
				.setOnFocusChangeListener(new View.OnFocusChangeListener() {
					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						FocusUtil.onFocusChange(v, hasFocus);
					}
				});

		mFullScreenBtn.setOnKeyListener(KeyEventUtil.newStopKeyRightListener());
		
		mRelatedVideoTitle = (TextView) findViewById(R.id.ralreren_program_related_video_title);
		mRelatedVideoList = (TVRecyclerViewMiddleFocus) findViewById(R.id.ralreren_program_recycler_related_list);
		mEpisodeList = (TVRecyclerViewMiddleFocus) findViewById(R.id.ralreren_program_recycler_episode_list);
		// Focus offsets come from dimension resources scaled by DesignScaler: 18dp for the related
		// list and 24dp for the episode list.
		mRelatedVideoList.setFocusOffSet(DesignScaler.getInstance().
				scaleWidth((int)getResources().getDimension(R.dimen.dimen_18dp)));
		mEpisodeList.setFocusOffSet(DesignScaler.getInstance().
				scaleWidth((int)getResources().getDimension(R.dimen.dimen_24dp)));
		LinearLayoutManager orientationLinearLayoutManager = new LinearLayoutManager(this);
		orientationLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		mRelatedVideoList.setLayoutManager(orientationLinearLayoutManager);
		
		LinearLayoutManager orientationLinearLayoutManager2 = new LinearLayoutManager(this);
		orientationLinearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
		mEpisodeList.setLayoutManager(orientationLinearLayoutManager2);
		
		mRelatedListErrorView = (DataErrorView) findViewById(R.id.ralreren_program_related_error_view);
		mEpisodeListErrorView = (DataErrorView) findViewById(R.id.ralreren_program_episode_error_view);
		
		// Loads the next page only when the last page came back full. For example, 48 episodes
		// after page 2 gives 48 == 2*24, so page 3 is requested, while 17 after page 1 stops
		// paging. Adapter and data are set together in the first response, so the adapter exists
		// here. The footer added here is removed by showEpisodeListView or finishEpisodeLoadMore.
		mEpisodeList.setOnLoadMoreListener(new TVRecyclerView.OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				if (mEpisodeListData != null
						&& mEpisodeListData.size() == mEpisodeListPage * DEFAULT_REQUEST_COUNT) {
					requestEpisodesList();
					mEpisodeListAdapter.addFooterView(new FooterView(getApplicationContext()));
				}
			}
		}, 10);
		
		mPlayerPic = (ImageView) findViewById(R.id.ralreren_program_player_pic);


		// Pressing down from the player or the full-screen button moves focus to the related-video
		// list.
		mPlayerView.setNextFocusDownId(mRelatedVideoList.getId());
		mFullScreenBtn.setNextFocusDownId(mRelatedVideoList.getId());
		
	}

	/**
	 * 最小化播放器
	 */
	private void addPlayer() {
		if (null == mProgramModel || null == mProgramModel.getLatestVideoVo()) {
			return;
		}
		//播放参数设置
		final VideoParam videoParam = new VideoParam();
		// Reads the latest video, checked above. Both callers reach this point right after
		// showCurrentProgramDetail.
		videoParam.setVideoId(mProgramModel.getLatestVideoVo().getVid());
		videoParam.setVideoName(mProgramModel.getLatestVideoVo().getName());
		videoParam.setSearchId(mProgramModel.getId());
		videoParam.setSearchBy(1);
		videoParam.setVideoPlayType(mProgramModel.getAlbumType());
		videoParam.setStreamName(SpRalreRenApp.getInstance().getAlbumPlayerStreamName());
		//给播放器设置宽高、位置
		mPlayerView.post(new Runnable() {
			@Override
			public void run() {
				Rect rect = new Rect();
				mPlayerView.getGlobalVisibleRect(rect);
				// Casts to FrameLayout parameters and copies the placeholder's size and global
				// position. For example, a 640x360 placeholder at (80,120) gives an overlay 640
				// wide, 360 high, with left margin 80 and top margin 120.
				FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)mPlayerLayout.getLayoutParams();
				layoutParams.width = mPlayerView.getWidth();
				layoutParams.height = mPlayerView.getHeight();
				layoutParams.leftMargin = rect.left;
				layoutParams.topMargin = rect.top;
				mPlayerLayout.setLayoutParams(layoutParams);
				// This is the only place mPlayer is assigned, so click, focus and key handling do
				// nothing for the player until this runs.
				mPlayer = new RalrerenVideoPlayer(ProgramActivity.this, mPlayerLayout, videoParam, true, false);
				mPlayer.setOnPlayChangeListener(ProgramActivity.this);
				mPlayer.setNeedSmallBufferLayout(true);
				// The poster picture is hidden at the same moment the overlay becomes visible, so
				// one of the two is always showing.
				mPlayerPic.setVisibility(View.GONE);
				mPlayerLayout.setViewVisibility(View.VISIBLE);
				mPlayer.startPlay(videoParam);
			}
		});
	}
	
	
	/**
	 * 显示当前选集详情，包括大标题、更新时间、描述
	 */
	private void showCurrentProgramDetail() {
		if(null != mProgramModel){
			mProgramTitle.setText(mProgramModel.getName());
			mLatestEpisode.setText(getResources().getString(
					R.string.program_list_update_info,
					TimeFormatUtil.getTimeFormat(mProgramModel.getLatestTime(), "yyyy-MM-dd")));
			showCurrentEpisodeDetail(mProgramModel.getLatestVideoVo());
		}
	}
	
	/**
	 * 显示子集详情
	 */
	private void showCurrentEpisodeDetail(VideoModel currentModel) {
		if(null != currentModel){
			mCurrentEpisode.setText(getResources().getString(
					R.string.program_detail_playing_info,
					TimeFormatUtil.getTimeFormat(currentModel != null? currentModel.getCreateTime():"", "yyyy-MM-dd"),
					currentModel != null? currentModel.getName():""));
			if(null != currentModel && null != currentModel.getDesc()){
				mProgramDes.setVisibility(View.VISIBLE);
				mProgramDes.setText(getResources().getString(
						R.string.program_detail_info,
						currentModel != null? currentModel.getDesc():""));
			}else{
				// INVISIBLE rather than GONE keeps the description's space, so the layout does not
				// shift between episodes with and without text.
				mProgramDes.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * 请求专辑列表详情
	 */
	private void requestEpisodesList() {
		if(null != mProgramModel){
			SportsTVApi.getInstance().getEpisodesList(ProgramActivity.class.getSimpleName(),
					mProgramModel.getAlbumType(),
					mProgramModel.getId(), ++mEpisodeListPage,
					DEFAULT_REQUEST_COUNT,
					new ApiCallback<ApiBeans.ProgramEposides>() {

						@Override
						public void onResponse(ApiBeans.ProgramEposides response) {
							if (response != null && response.data != null) {
								List<MonthEpisodes> list = response.data.entries;
								List<VideoModel> temp = new ArrayList<VideoModel>();
								if (list != null && list.size() > 0) {
									for (MonthEpisodes month : list) {
										// Each response groups episodes by month; they are
										// flattened in order into one page-sized list.
										temp.addAll(month.getEpisodeVoList());
									}
									// This holds every episode loaded so far. The first page
									// replaces it and later pages append. onPlayChange indexes into it,
									// and onLoadMore checks its size.
									if (mEpisodeListPage <= 1 || null == mEpisodeListData) {
										mEpisodeListData = new ArrayList<VideoModel>(temp);
									} else {
										mEpisodeListData.addAll(temp);
									}
									// Only the new page is passed on; for pages after the first
									// the adapter appends it.
									showEpisodeListView(temp);
								} else {
									// A response whose month list is null or empty is treated like
									// no data at all.
									showEpisodeListEmptyView();
								}

							} else {
								showEpisodeListEmptyView();
							}
						}

						@Override
						public void onError() {
							showEpisodeListErrorView();
						}

						@Override
						public void onEmptyData() {
							showEpisodeListEmptyView();
						}

						@Override
						public void onLoading() {
							showEpisodeListLoading();
						}
					});
		}
	}

	/**
	 * 请求相关视频信息
	 */
	private void requestRelatedVideo(long videoId) {
		SportsTVApi.getInstance().getRelatedPlayBill(ProgramActivity.class.getSimpleName(),
				videoId, 1, DEFAULT_REQUEST_COUNT,
				new ApiCallback<ApiBeans.VideoPlayBill>() {

					@Override
					public void onResponse(ApiBeans.VideoPlayBill response) {
						if (response != null && response.data != null) {
							List<VideoModel> data = response.data.getEntries();
							showRelatedVideoListView(data);
						} else {
							showRelatedVideoEmptyView();
						}
					}

					@Override
					public void onError() {
						showRelatedVideoErrorView();
					}

					@Override
					public void onEmptyData() {
						showRelatedVideoEmptyView();
					}

					@Override
					public void onLoading() {
						showRelatedVideoLoading();
					}
				});
	}

	/**
	 * 显示指定视频相关视频信息
	 */
	private void showRelatedVideoListView(List<VideoModel> list) {
		if (list != null && list.size() > 0) {
			mRelatedVideoTitle.setVisibility(View.VISIBLE);
			if (null == mRelatedVideoListAdapter) {
				mRelatedVideoListAdapter = new RelatedVideoListAdapter(
						getApplicationContext(), list, mEpisodeList != null? mEpisodeList.getId():-1);
				mRelatedVideoListAdapter
						.setOnItemClickListener(new RelatedVideoListAdapter.OnItemClickListener() {

							@Override
							public void onItemClick(View v, int position,
									VideoModel videoModel) {
								if(null != mPlayer){
									// Sets the embedded player's continue-play flag before
									// PlayerActivity is opened for the clicked related video.
									mPlayer.setContinuePlayFlag(true);
								}
								ProgramAgensReport.getInstance()
										.reportWatchFocusClick();
								PlayerActivity
										.gotoVideoPlayActivity(
												getApplicationContext(),
												videoModel.getName(),
												videoModel.getId(),
												false,
												"pageProgram");
							}
						});

				mRelatedVideoList.setAdapter(mRelatedVideoListAdapter);
			} else {
				mRelatedVideoListAdapter.setDataList(list);
			}
			
			// Selection state is cleared after every load, so a replaced list starts with no item
			// highlighted.
			mRelatedVideoListAdapter.noSelectedState();
			hideRelatedVideoEmptyView();
		} else {
			mRelatedVideoTitle.setVisibility(View.GONE);
		}
	}

	/**
	 * 隐藏相关视频为空的View
	 */
	private void hideRelatedVideoEmptyView() {
		if(null != mRelatedListErrorView){
			mRelatedListErrorView.hide();
		}
	}

	private void showRelatedVideoEmptyView() {
		if(null != mRelatedListErrorView){
			// Empty results pass 100 and errors pass 103 to showStatusView, the same pair used for
			// the episode and program-info areas.
			mRelatedListErrorView.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 20);
			mRelatedListErrorView.showStatusView(100);
		}
	}

	private void showRelatedVideoErrorView() {
		if(null != mRelatedListErrorView){
			mRelatedListErrorView.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 20);
			mRelatedListErrorView
					.showStatusView(103);
		}
	}

	/**
	 * Spinner size is 56dp; only the width goes through DesignScaler, and the title is hidden
	 * while loading.
	 */
	private void showRelatedVideoLoading() {
		if(null != mRelatedListErrorView){
			mRelatedListErrorView
					.setProgressLayout(
							DesignScaler.getInstance().scaleWidth((int) getResources().getDimension(R.dimen.dimen_56dp)),
							(int) getResources().getDimension(R.dimen.dimen_56dp));
			mRelatedListErrorView.setTitleVisiable(View.INVISIBLE);
			mRelatedListErrorView.showLoading();			
		}
	}

	/**
	 * 显示专辑列表
	 */
	private void showEpisodeListView(List<VideoModel> list) {
		if (null == mEpisodeListAdapter) {
			mEpisodeListAdapter = new EpisodeListAdapter(
					getApplicationContext(), list, mRelatedVideoList != null? mRelatedVideoList.getId():-1);
			mEpisodeListAdapter
					.setListener(new EpisodeListAdapter.OnItemClickListener() {

						@Override
						public void onItemClick(View v, int position,
								VideoModel model) {
							// With a player, a click updates the detail text, plays the chosen
							// episode full screen, hides the content and reloads related videos
							// for that episode.
							if (null != mPlayer) {
								showCurrentEpisodeDetail(model);
								VideoParam videoParam = new VideoParam();
								videoParam.setVideoId(model.getId());
								videoParam.setVideoName(model.getName());
								videoParam.setSearchBy(1);
								mPlayer.startPlay(videoParam);
								mPlayer.switchFullScreen(true);
								mContentView.setVisibility(View.GONE);
								requestRelatedVideo(model.getId());
								ProgramAgensReport.getInstance()
										.reportProgramListClick();
							}
							// The highlight moves to the clicked row even while the player does
							// not exist yet.
							mEpisodeListAdapter.setmCurrentPosition(position);
							mEpisodeListAdapter.notifyDataSetChanged();
						}
					});
		}
		if(mEpisodeListPage <= 1){
			mEpisodeList.setAdapter(mEpisodeListAdapter);
			hideEpisodeListLoading();
		}else{
			mEpisodeList.loadMoreComplete();
			mEpisodeListAdapter.addDataList(list);
			mEpisodeListAdapter.removeFooterView();
		}
	}

	/**
	 * 隐藏节目单为空的View
	 */
    private void hideEpisodeListLoading() {
    	if(null != mEpisodeListErrorView){
    		mEpisodeListErrorView.hide();
    	}
	}

    /**
     * 显示节目单加载中
     */
    private void showEpisodeListLoading() {
		if (mEpisodeListPage <= 1 && null != mEpisodeListErrorView) {
			mEpisodeListErrorView
					.setProgressLayout(
							DesignScaler.getInstance().scaleWidth((int) getResources().getDimension(R.dimen.dimen_56dp)),
							(int) getResources().getDimension(R.dimen.dimen_56dp));
			mEpisodeListErrorView.setTitleVisiable(View.INVISIBLE);
			mEpisodeListErrorView.showLoading();
		}
	}

    /**
     * 显示节目单为空的
     */
	private void showEpisodeListEmptyView() {
		if (mEpisodeListPage <= 1 && null != mEpisodeListErrorView) {
			mEpisodeListErrorView.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 20);
			mEpisodeListErrorView.showStatusView(100);
		}
		finishEpisodeLoadMore();
	}

	/**
	 * 显示节目数据加载错误
	 */
	private void showEpisodeListErrorView() {
		
		if (mEpisodeListPage <= 1 && null != mEpisodeListErrorView) {
			mEpisodeListErrorView.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 20);
			mEpisodeListErrorView.showStatusView(103);
		}
		finishEpisodeLoadMore();
		if (mEpisodeListPage > 1) {
			mEpisodeListPage--;
		}
	}

	/**
	 * Closes a load-more that produced no rows; it does nothing for the first page or before any
	 * adapter exists.
	 */
	private void finishEpisodeLoadMore() {
		if (mEpisodeListPage > 1 && null != mEpisodeListAdapter) {
			mEpisodeList.loadMoreComplete();
			mEpisodeListAdapter.removeFooterView();
		}
	}

	/**
	 * 请求节目详情
	 */
	private void requestProgramInfo() {
		if (mProgramId > 0) {
			SportsTVApi.getInstance().getProgramDetail(ProgramActivity.class.getSimpleName(),
					mProgramId, new ApiCallback<ApiBeans.ProgramDetailModel>() {

						@Override
						public void onResponse(ApiBeans.ProgramDetailModel response) {
							if (response != null && response.data != null) {
								mProgramModel = response.data;
								if(null != mProgramModel && null != mProgramModel.getLatestVideoVo()){
									long videoId = mProgramModel.getLatestVideoVo().getVid();
									startPlay(videoId);
									requestRelatedVideo(videoId);
								}
								showCurrentProgramDetail();
								hideProgramInfoEmptyView();
								addPlayer();
								requestEpisodesList();
							} else {
								showProgramInfoEmptyView();
							}
						}

						@Override
						public void onError() {
							showProgramInfoErrorView();
						}

						@Override
						public void onEmptyData() {
							showProgramInfoEmptyView();
						}

						@Override
						public void onLoading() {
							showProgramInfoLoading();
						}
					});
		}
	}

	private void hideProgramInfoEmptyView() {
		mProgramInfoErrorView.hide();
	}

	private void showProgramInfoEmptyView() {
		mProgramInfoErrorView.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 20);
		mProgramInfoErrorView.showStatusView(100);
	}

	private void showProgramInfoErrorView() {
		mProgramInfoErrorView.setTitleSize(TypedValue.COMPLEX_UNIT_SP, 20);
		mProgramInfoErrorView.showStatusView(103);
	}

	private void showProgramInfoLoading() {
		mProgramInfoErrorView
				.setProgressLayout(
						DesignScaler.getInstance().scaleWidth((int) getResources().getDimension(R.dimen.dimen_56dp)),
						(int) getResources().getDimension(R.dimen.dimen_56dp));
		mProgramInfoErrorView.setTitleVisiable(View.INVISIBLE);
		mProgramInfoErrorView.showLoading();
	}

	/**
	 * Detaches the screen-switch, key, click and focus listeners and the play-change listener,
	 * releases the player, then cancels every request tagged with this class's name, the tag all
	 * requests here use.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(null != mPlayerLayout){
			mPlayerLayout.setSwitchScreenListener(null);
		}
		if(null != mPlayerView){
			mPlayerView.setOnKeyListener(null);
			mPlayerView.setOnClickListener(null);
			mPlayerView.setOnFocusChangeListener(null);
		}
		if(null != mPlayer){
			mPlayer.setOnPlayChangeListener(null);
			mPlayer.onDestroy();
		}
		RalreRenApplication.getApplication().cancelRequest(ProgramActivity.class.getSimpleName());
	}

	/**
	 * Counterpart of the full-screen handlers, which hide the content layout.
	 */
	@Override
	public void zoomOutPlayer(RalrerenBasePlayer player) {
		mContentView.setVisibility(View.VISIBLE);
	}

	/**
	 * The player sees the result first, then the base activity handles it.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (null != mPlayer) {
			mPlayer.onActivityResult(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * While the player is full screen it receives every key-down, and its result is returned
	 * without the activity's own handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(null != mPlayer && mPlayer.isFullScreen){
			return mPlayer.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if(null != mPlayer && mPlayer.isFullScreen){
			return mPlayer.onKeyUp(keyCode, event);
		}
		return super.onKeyUp(keyCode, event);
	}

	/**
	 * Keeps the detail text and the list highlight in step with the episode the player moved to.
	 */
	@Override
	public void onPlayChange(int nPos) {
		if(null != mEpisodeListData){
			// nPos indexes into all episodes loaded so far, so it must be within that
			// list's size.
			showCurrentEpisodeDetail(mEpisodeListData.get(nPos));
		}
		if(null != mEpisodeListAdapter){
			mEpisodeListAdapter.setmCurrentPosition(nPos);
			mEpisodeListAdapter.notifyDataSetChanged();
		}
	}
}
