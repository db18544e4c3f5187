/*
 * Takes a JSON command from the burrowContent intent extra, turns it into a jump to another
 * screen, then closes itself. onCreate first calls finishAll on the ActivityStack and may hand the
 * raw content to SaleDataLoader instead of routing it. Otherwise it builds a BurrowModel from the
 * type, source, from and value keys, reports the event, and switches on type; each case parses
 * value with Gson into a per-screen model and calls that screen's static launcher. Any exception
 * along the way opens the main activity instead, and the finally block calls finish on every path.
 */
package com.ralreren.tv.business.burrow;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.Gson;
import com.ralreren.common.base.ActivityStack;
import com.ralreren.common.log.TvLogger;
import com.ralreren.pay.PayUtils;
import com.ralreren.pay.control.callback.PayCallback;
import com.ralreren.tv.business.MainActivity;
import com.ralreren.tv.business.burrow.model.BurrowModel;
import com.ralreren.tv.business.burrow.model.CarouselBurrowModel;
import com.ralreren.tv.business.burrow.model.ChannelBurrowModel;
import com.ralreren.tv.business.burrow.model.EpisodePlayerBurrowModel;
import com.ralreren.tv.business.burrow.model.H5BurrowModel;
import com.ralreren.tv.business.burrow.model.HomeBurrowModel;
import com.ralreren.tv.business.burrow.model.MemberPageModel;
import com.ralreren.tv.business.burrow.model.PayDeskBurrowModel;
import com.ralreren.tv.business.burrow.model.PicGalleryModel;
import com.ralreren.tv.business.burrow.model.PlayerBurrowModel;
import com.ralreren.tv.business.burrow.model.ProgramBurrowModel;
import com.ralreren.tv.business.burrow.model.SearchBurrowModel;
import com.ralreren.tv.business.burrow.model.SubjectRecommendBurrowModel;
import com.ralreren.tv.business.burrow.model.TopicBurrowModel;
import com.ralreren.tv.business.burrow.model.UEFAGameModel;
import com.ralreren.tv.business.burrow.report.BurrowAgensReport;
import com.ralreren.tv.business.channel.activity.AmericaCupChannelActivity;
import com.ralreren.tv.business.channel.activity.OlympicChannelActivity;
import com.ralreren.tv.business.channel2.activity.ChannelDetailActivity;
import com.ralreren.tv.business.imageviewer.activity.ImageViewerActivity;
import com.ralreren.tv.business.member.activity.MemberActivity;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.program.activity.ProgramActivity;
import com.ralreren.tv.business.search.SearchActivity;
import com.ralreren.tv.business.subject.SubjectActivity;
import com.ralreren.tv.business.topic.TopicActivity;
import com.ralreren.tv.business.usercenter.activity.UserActivity;
import com.ralreren.tv.business.usercenter.activity.UserDetailActivity;
import com.ralreren.tv.h5.H5CommonActivity;
import com.ralreren.tv.utils.SaleDataLoader;

import org.json.JSONObject;

/**
 * Burrow 中转页面
 *
 */
public class BurrowActivity extends Activity {
    /**
     * TAG is a compile-time constant, so using it here before its declaration still gives the real
     * tag text.
     */
    protected TvLogger mLogger = new TvLogger(TAG);
	private ActivityStack sManager = ActivityStack.getInstance();

    private static final String TAG = "BurrowActivity";
    
    /**
     * Values of the type key, each selecting one case of the switch in onCreate. A type that
     * matches no case opens nothing, and the activity simply finishes.
     */
    private static final int JUMP_HOME_PAGE = 0;
    private static final int JUMP_HOT_CHANNEL = 1;
    private static final int JUMP_TOPIC = 2;
    private static final int JUMP_PROGRAM = 3;
    private static final int JUMP_PAY_DESK = 4;
    private static final int JUMP_EPISODE_PLAYER = 5;
    private static final int JUMP_VIDEO_PLAYER = 6;
    private static final int JUMP_GAME_UEFA = 7;
    private static final int JUMP_TCL_EPISODE_PLAYER = 8;
    private static final int JUMP_USER_CENTER = 9;
    private static final int JUMP_PAY_RECORDS = 10;
    private static final int JUMP_H5_PAGE = 11;
    private static final int JUMP_MEMBER_PAGE = 12;
    private static final int JUMP_DATA_CARD_PAGE = 13;
    private static final int JUMP_PIC_GALLERY = 14;
    private static final int JUMP_CAROUSEL_PLAYER = 15;
    private static final int JUMP_SEARCH = 16;
    private static final int JUMP_RECOMMEND_DETAIL = 17;

    /**
     * Channel ids that the hot-channel case sends to dedicated channel screens; any other id opens
     * ChannelDetailActivity.
     */
    private static final long UEFA_CHANNEL_ID = 100493001L;

    private static final long OG_CHANNEL_ID = 100507001L;
    private static final long TWELVE_CHANNEL_ID = 101425001L;
    private static final long CA_CHANNEL_ID = 234001L;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
		mLogger.info("onCreate()");
		// Runs before the command is parsed, so the activity stack is cleared even when the sale
		// page or the home fallback ends up being shown.
		sManager.finishAll();
       
        try {
            // The whole command arrives as one string extra and is logged before any check.
            String burrowContent = getIntent().getStringExtra("burrowContent");
            mLogger.info("burrowContent = " + burrowContent);

            // Diverts only while a sale is showing and the paused flag is clear. Such a launch
            // sets the flag, passes the unparsed content to showSalePage and returns, and the
            // finally block still finishes this activity. A launch that finds the flag already set
            // goes on with normal routing and clears the flag.
            if (SaleDataLoader.isVipSaleShow() && !SaleDataLoader.isBurrowPaused()) {
                SaleDataLoader.setIsBurrowPaused(true);
                SaleDataLoader.showSalePage(burrowContent);
                return;
            } else {
                SaleDataLoader.setIsBurrowPaused(false);
            }

            // Malformed content throws a JSONException here, which the catch turns into the
            // home-page fallback.
            JSONObject jsonObject = new JSONObject(burrowContent);

            BurrowModel burrowModel = new BurrowModel();
            if (jsonObject.has("type")) {
                burrowModel.setType(jsonObject.getInt("type"));
            }

            // Starts as false. A source key makes it true unless the source equals the desk value
            // checked here. A from key is read afterwards and overrides that result, giving false
            // only for the launcher value. For example, the desk source combined with any other
            // from value yields true.
            boolean isDolphinPush = false;
            if (jsonObject.has("source")) {
                burrowModel.setSource(jsonObject.getString("source"));
                isDolphinPush = !burrowModel.getSource().equals("RalreRenDesk");
            }
            if (jsonObject.has("from")) {
                burrowModel.setFrom(jsonObject.getString("from"));
                isDolphinPush = burrowModel.getFrom().equals("com.ralreren.launcher") ? false : true;
            }
            // value stays a JSON string at this point; each switch case parses it with Gson into
            // its own model type.
            if (jsonObject.has("value")) {
                burrowModel.setValue(jsonObject.getString("value"));
            }

            mLogger.info("burrowModel = " + burrowModel);

            Gson gson = new Gson();
            // Reported before dispatch, so the event is recorded even if parsing value fails later
            // and the home fallback runs.
            BurrowAgensReport.reportBurrowEvent(burrowModel);
            switch (burrowModel.getType()) {
                case JUMP_HOME_PAGE:
                    // If value does not parse into the target model, Gson throws and the catch
                    // opens the home page.
                    HomeBurrowModel homeBurrowModel = gson.fromJson(burrowModel.getValue(), HomeBurrowModel.class);
                    MainActivity.gotoMainActivity(BurrowActivity.this, homeBurrowModel.getJumpType(), homeBurrowModel.getSelectPosition(), true);
                    break;
                case JUMP_HOT_CHANNEL:
                    ChannelBurrowModel channelBurrowModel = gson.fromJson(burrowModel.getValue(), ChannelBurrowModel.class);
                    // UEFA and CA ids share AmericaCupChannelActivity, and OG also passes the
                    // position to the Olympic screen. TWELVE and every other id open
                    // ChannelDetailActivity with the same arguments.
                    if (UEFA_CHANNEL_ID == channelBurrowModel.getChannelId() || CA_CHANNEL_ID == channelBurrowModel.getChannelId()) {
                        AmericaCupChannelActivity.startChannelHomeActivity(this,
                                channelBurrowModel.getChannelId(),
                                channelBurrowModel.getChannelName());
                    } else if (OG_CHANNEL_ID == channelBurrowModel.getChannelId()) {
                        OlympicChannelActivity.startOlympicChannelActivity(this,
                                channelBurrowModel.getChannelId(),
                                channelBurrowModel.getChannelName(),
                                channelBurrowModel.getPosition());
                    } else if (TWELVE_CHANNEL_ID == channelBurrowModel.getChannelId()) {
                        ChannelDetailActivity.intent(this, channelBurrowModel.getChannelId(), channelBurrowModel.getChannelName(), true);
                    } else {
                        ChannelDetailActivity.intent(this, channelBurrowModel.getChannelId(), channelBurrowModel.getChannelName(), true);
                    }
                    break;
                case JUMP_TOPIC:
                    TopicBurrowModel topicBurrowModel = gson.fromJson(burrowModel.getValue(), TopicBurrowModel.class);
                    // The topic, player, carousel and subject launches receive both isDolphinPush
                    // and the top-level from value, as computed above.
                    TopicActivity.gotoTopicActivityById(BurrowActivity.this,
                            topicBurrowModel.getTopicId(),
                            isDolphinPush,
                            burrowModel.getFrom());
                    break;
                case JUMP_PROGRAM:
                    ProgramBurrowModel programBurrowModel = gson.fromJson(burrowModel.getValue(), ProgramBurrowModel.class);
                    ProgramActivity.gotoProgramActivity(BurrowActivity.this, programBurrowModel.getProgramId());
                    break;
                case JUMP_PAY_DESK: {
                    PayDeskBurrowModel payDeskBurrowModel = gson.fromJson(burrowModel.getValue(), PayDeskBurrowModel.class);
                    // The pay callback stores the returned error code as this activity's result
                    // and then finishes it.
                    PayUtils.payVip(payDeskBurrowModel.getFromTag(), new PayCallback() {
                        @Override
                        public void callback(int errorCode, String errMsg) {
                            setResult(errorCode);
                            finish();
                        }
                    });
                }
                    break;
                case JUMP_EPISODE_PLAYER: {
                    EpisodePlayerBurrowModel episodeBurrow = gson.fromJson(burrowModel.getValue(), EpisodePlayerBurrowModel.class);
                    // A liveId of -1 selects the episode-id path; any other liveId, including 0,
                    // plays by live id.
                    if (-1L != episodeBurrow.getLiveId()) {
                        PlayerActivity.gotoBurrowEpisodePlayerByLiveId(BurrowActivity.this, episodeBurrow.getLiveId(), isDolphinPush, burrowModel.getFrom());
                    } else {
                        PlayerActivity.gotoEpisodePlayerByEpisodeId(BurrowActivity.this, episodeBurrow.getEpisodeId(), isDolphinPush, burrowModel.getFrom());
                    }
                }
                    break;
                case JUMP_VIDEO_PLAYER: {
                    PlayerBurrowModel playerBurrowModel = gson.fromJson(burrowModel.getValue(), PlayerBurrowModel.class);
                    PlayerActivity.gotoBurrowVideoPlayer(BurrowActivity.this, playerBurrowModel.getVideoName(), playerBurrowModel.getVid(), isDolphinPush, burrowModel.getFrom());
                }
                    break;
                case JUMP_GAME_UEFA: {
                    UEFAGameModel uefaGameModel = gson.fromJson(burrowModel.getValue(), UEFAGameModel.class);
                    // Reuses the cup channel screen, passing the game id and name where the
                    // channel case passes the channel id and name.
                    AmericaCupChannelActivity.startChannelHomeActivity(this, uefaGameModel.getGameId(), uefaGameModel.getGameName());
                }
                    break;
                case JUMP_TCL_EPISODE_PLAYER: {
                    EpisodePlayerBurrowModel episodePlayerBurrowModel = gson.fromJson(burrowModel.getValue(), EpisodePlayerBurrowModel.class);
                    // Unlike JUMP_EPISODE_PLAYER, this case ignores liveId and always plays by
                    // episode id.
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(BurrowActivity.this, episodePlayerBurrowModel.getEpisodeId(), isDolphinPush, burrowModel.getFrom());
                }
                    break;
                // The user-centre and pay-record jumps need no parameters, so value is not parsed
                // for them.
                case JUMP_USER_CENTER:
                    UserActivity.startUserActivity(BurrowActivity.this);
                    break;
                case JUMP_PAY_RECORDS:
                    UserDetailActivity.gotoUserPayRecordsActivity(BurrowActivity.this);
                    break;
                case JUMP_H5_PAGE:
                    H5BurrowModel h5BurrowModel = gson.fromJson(burrowModel.getValue(), H5BurrowModel.class);
                    H5CommonActivity.gotoH5CommonActivity(BurrowActivity.this, h5BurrowModel.getUrl());
                    break;
                case JUMP_MEMBER_PAGE:
                    MemberPageModel memberPageModel = gson.fromJson(burrowModel.getValue(),MemberPageModel.class);
                    MemberActivity.startMemberActivity(BurrowActivity.this,memberPageModel.getPageIndex());
                    break;

                case JUMP_PIC_GALLERY:
                    PicGalleryModel picGalleryModel = gson.fromJson(burrowModel.getValue(),PicGalleryModel.class);
                    // The parsed model is logged before the viewer opens, which shows what id
                    // arrived.
                    mLogger.info("picGalleryModel = " + picGalleryModel);
                    ImageViewerActivity.gotoImageViewerActivity(BurrowActivity.this,picGalleryModel.getId());
                    break;

                case JUMP_CAROUSEL_PLAYER:
                    CarouselBurrowModel carouselBurrowModel = gson.fromJson(burrowModel.getValue(),CarouselBurrowModel.class);
                    PlayerActivity.gotoCarouselPlayActivity(BurrowActivity.this,
                        carouselBurrowModel.getCarouselId(), carouselBurrowModel.getCarouselName(), isDolphinPush, burrowModel.getFrom());
                    break;

                case JUMP_SEARCH:
                    SearchBurrowModel searchBurrowModel = gson.fromJson(burrowModel.getValue(), SearchBurrowModel.class);
                    // The from passed here is the field inside the parsed value, not the top-level
                    // from key.
                    SearchActivity.startSearchActivity(BurrowActivity.this, searchBurrowModel.getFrom());
                    break;

                case JUMP_RECOMMEND_DETAIL:
                    // Reads a second extra, subjectContent, and hands it on unparsed; only
                    // subjectId comes from value.
                    String subjectContent = getIntent().getStringExtra("subjectContent");
                    SubjectRecommendBurrowModel subjectRecommendBurrowModel = gson.fromJson(burrowModel.getValue(), SubjectRecommendBurrowModel.class);
                    SubjectActivity.startSubjectActivity(BurrowActivity.this, subjectRecommendBurrowModel.getSubjectId(), subjectContent, isDolphinPush, burrowModel.getFrom());
                    break;
            }
        } catch (Exception e) {
            // Any exception from JSON parsing, Gson or a launcher call lands here and opens the
            // main activity instead.
            e.printStackTrace();
            mLogger.info("burrow fail, enter home page");
            MainActivity.gotoMainActivity(BurrowActivity.this);
        } finally {
            // Runs on every path, including the sale-page return and the exception fallback, so
            // finish is called however onCreate ends.
            finish();
        }
    }
}
