/*
 * Routes an incoming launch intent to one of the app's screens, then closes itself. onCreate reads
 * the int "type" extra and the string extras "from" and "value" into a BurrowModel, and serializes
 * it to JSON with Gson. It then either hands that JSON to the sale page or reports the event and
 * routes. To route, it parses "value" as the JSON model that matches the type and starts the
 * target activity. Whether the sale page is shown depends on a paused flag kept in SaleDataLoader,
 * which this class sets and clears on alternate launches. Any exception while parsing or routing
 * falls back to the home page, and the finally block finishes the activity on every path.
 */
package com.ralreren.tv.business.burrow;

import android.app.Activity;
import android.os.Bundle;

import com.google.gson.Gson;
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
import com.ralreren.tv.business.program.activity.ProgramDetailActivity;
import com.ralreren.tv.business.search.SearchActivity;
import com.ralreren.tv.business.subject.SubjectActivity;
import com.ralreren.tv.business.topic.TopicActivity;
import com.ralreren.tv.business.usercenter.activity.UserActivity;
import com.ralreren.tv.business.usercenter.activity.UserDetailActivity;
import com.ralreren.tv.h5.H5CommonActivity;
import com.ralreren.tv.utils.SaleDataLoader;

public class BurrowStandardActivity extends Activity {

    /**
     * The logger can use TAG here even though TAG is declared below, because TAG is a compile-time
     * constant.
     */
    protected TvLogger mLogger = new TvLogger(TAG);

    private static final String TAG = "BurrowStandardActivity";

    /**
     * Values of the "type" extra, each selecting a case in onCreate's switch; a type with no
     * matching case starts nothing, and the activity simply finishes.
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
     * Channel ids compared with the parsed channel model in the JUMP_HOT_CHANNEL case to choose
     * which channel screen opens.
     */
    private static final long TWELVE_CHANNEL_ID = 101425001L;

    private static final long UEFA_CHANNEL_ID = 100493001L;

    private static final long CA_CHANNEL_ID = 234001L;

    private static final long OG_CHANNEL_ID = 100507001L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLogger.setTagName(TAG);
        mLogger.info("onCreate()");
        try {
            // When the intent has no "type" extra this is -1, which no case matches, so the
            // request is reported and nothing is opened.
            int type = getIntent().getIntExtra("type", -1);
            String from = getIntent().getStringExtra("from");
            String value = getIntent().getStringExtra("value");
            BurrowModel burrowModel = new BurrowModel();
            burrowModel.setType(type);
            burrowModel.setFrom(from);
            burrowModel.setValue(value);
            mLogger.info("burrowModel = "+burrowModel);
            // Any caller other than the launcher package counts as third party; this flag and the
            // raw "from" value are forwarded to the topic, player, carousel and subject screens.
            boolean isFromThirdParty = !burrowModel.getFrom().equals("com.ralreren.launcher");
            Gson gson = new Gson();
            // The sale page receives the whole request, meaning type, from and value, as this one
            // JSON string.
            String burrowContent  = gson.toJson(burrowModel);
            mLogger.info("burrowContent = "+gson.toJson(burrowModel));
            boolean isVipShow = SaleDataLoader.isVipSaleShow();
            //如果有会员促销，并且不是从促销页跳过来的
            if (isVipShow && !SaleDataLoader.isBurrowPaused()) {
                SaleDataLoader.setIsBurrowPaused(true);
                SaleDataLoader.showSalePage(burrowContent);
            } else {
                SaleDataLoader.setIsBurrowPaused(false);
                // Only requests that actually reach routing are reported; launches diverted to the
                // sale page are not.
                BurrowAgensReport.reportBurrowEvent(burrowModel);
                switch (burrowModel.getType()) {
                case JUMP_HOME_PAGE:
                    // Every case parses the same "value" string into a different model class. Gson
                    // returns null for a null or empty string, so the getter that follows throws,
                    // and the catch block sends the user home.
                    HomeBurrowModel homeBurrowModel = gson.fromJson(burrowModel.getValue(),
                            HomeBurrowModel.class);
                    MainActivity.gotoMainActivity(this, homeBurrowModel.getJumpType(), homeBurrowModel.getSelectPosition(),true);
                    break;
                case JUMP_HOT_CHANNEL:
                    ChannelBurrowModel channelBurrowModel = gson.fromJson(burrowModel.getValue(),
                            ChannelBurrowModel.class);
                    // The UEFA and CA ids share the cup channel screen, the OG id opens the
                    // Olympic screen with the model's position, and every other id opens the
                    // generic channel detail screen.
                    if (UEFA_CHANNEL_ID == channelBurrowModel.getChannelId()
                            ||CA_CHANNEL_ID == channelBurrowModel.getChannelId()) {
                        AmericaCupChannelActivity.startChannelHomeActivity(this,
                                channelBurrowModel.getChannelId(), channelBurrowModel.getChannelName());
                    }else if(OG_CHANNEL_ID == channelBurrowModel.getChannelId()){

                        OlympicChannelActivity.startOlympicChannelActivity(this,
                                channelBurrowModel.getChannelId(), channelBurrowModel.getChannelName(),
                                channelBurrowModel.getPosition());
                    }else if(TWELVE_CHANNEL_ID == channelBurrowModel.getChannelId()){
                        ChannelDetailActivity.intent( this, channelBurrowModel.getChannelId(),
                                channelBurrowModel.getChannelName(),true);
                    } else {
                        ChannelDetailActivity.intent( this, channelBurrowModel.getChannelId(),
                                channelBurrowModel.getChannelName(),true);
                    }
                    break;
                case JUMP_TOPIC:
                    TopicBurrowModel topicBurrowModel = gson.fromJson(burrowModel.getValue(),
                            TopicBurrowModel.class);
                    TopicActivity.gotoTopicActivityById(this, topicBurrowModel.getTopicId(),
                          isFromThirdParty,burrowModel.getFrom());
                    break;
                case JUMP_PROGRAM:
                    ProgramBurrowModel programBurrowModel = gson.fromJson(burrowModel.getValue(),
                            ProgramBurrowModel.class);
                    ProgramDetailActivity.gotoProgramDetailActivity(this, programBurrowModel.getProgramId());
                    break;
                case JUMP_PAY_DESK:
                    PayDeskBurrowModel payDeskBurrowModel = gson.fromJson(burrowModel.getValue(),
                            PayDeskBurrowModel.class);
                    // The fromTag from the JSON payload is passed straight to PayUtils.payVip; it
                    // is null when the payload has no such key.
                    String fromTag = payDeskBurrowModel.getFromTag();
                    PayUtils.payVip(fromTag, new PayCallback() {
                        @Override
                        public void callback(int i, String s) {
                            // The pay result code delivered to the callback becomes this
                            // activity's result before it finishes.
                            setResult(i);
                            finish();
                        }
                    });

                    break;
                case JUMP_EPISODE_PLAYER:
                    EpisodePlayerBurrowModel episodePlayerBurrowModel = gson.fromJson(burrowModel.getValue(),
                            EpisodePlayerBurrowModel.class);
                    // Gson keeps the -1 field initializer when the JSON has no liveId. So
                    // {"episodeId":42} takes the episode branch with id 42, and any liveId other
                    // than -1 wins over episodeId.
                    if (-1 != episodePlayerBurrowModel.getLiveId()) {
                        PlayerActivity.gotoBurrowEpisodePlayerByLiveId(this,
                                episodePlayerBurrowModel.getLiveId(),isFromThirdParty,burrowModel.getFrom());
                    } else {
                        PlayerActivity.gotoEpisodePlayerByEpisodeId(this, episodePlayerBurrowModel
                                        .getEpisodeId(),
                                isFromThirdParty,burrowModel.getFrom());
                    }
                    break;
                case JUMP_VIDEO_PLAYER:
                    PlayerBurrowModel burrowVideoPlayerBurrowModel = gson.fromJson
                            (burrowModel.getValue(),
                                    PlayerBurrowModel.class);
                    PlayerActivity.gotoBurrowVideoPlayer(this, burrowVideoPlayerBurrowModel
                                    .getVideoName(), burrowVideoPlayerBurrowModel.getVid(),
                            isFromThirdParty,burrowModel.getFrom());
                    break;
                case JUMP_GAME_UEFA:
                    UEFAGameModel gameBurrowModel = gson.fromJson(burrowModel.getValue(),
                            UEFAGameModel.class);
                    // The game case reuses the cup channel screen, passing the game id and name
                    // where a channel id and name go.
                    AmericaCupChannelActivity.startChannelHomeActivity(this,
                            gameBurrowModel.getGameId(), gameBurrowModel.getGameName());
                    break;
                case JUMP_TCL_EPISODE_PLAYER:
                    // This case uses the same model as JUMP_EPISODE_PLAYER but always plays by
                    // episode id and never looks at liveId.
                    EpisodePlayerBurrowModel episodeId = gson.fromJson(burrowModel.getValue(),
                            EpisodePlayerBurrowModel.class);
                    PlayerActivity.gotoEpisodePlayerByEpisodeId(this, episodeId.getEpisodeId(),
                                    isFromThirdParty,
                            burrowModel.getFrom());
                    break;
                case JUMP_USER_CENTER:
                    // The user center and pay records cases take no payload, so "value" is not
                    // parsed for these types.
                    UserActivity.startUserActivity(this);
                    break;
                case JUMP_PAY_RECORDS:
                    UserDetailActivity.gotoUserPayRecordsActivity(this);
                    break;
                case JUMP_H5_PAGE:
                    H5BurrowModel burrowH5Model = gson.fromJson(burrowModel
                                    .getValue(), H5BurrowModel.class);
                    H5CommonActivity.gotoH5CommonActivity(this, burrowH5Model.getUrl());
                    break;
                case JUMP_MEMBER_PAGE:
                    MemberPageModel memberPageModel = gson.fromJson(burrowModel
                            .getValue(), MemberPageModel.class);
                    MemberActivity.startMemberActivity(this,memberPageModel.getPageIndex());
                    break;
                case JUMP_PIC_GALLERY:
                    PicGalleryModel picGalleryModel = gson.fromJson(burrowModel
                            .getValue(), PicGalleryModel.class);
                    mLogger.info("picGalleryModel = "+picGalleryModel);
                    ImageViewerActivity.gotoImageViewerActivity(this,
                            picGalleryModel.getId());
                    break;
                case JUMP_CAROUSEL_PLAYER:
                    CarouselBurrowModel carouselBurrowModel = gson
                            .fromJson(burrowModel.getValue(),
                                    CarouselBurrowModel.class);
                    PlayerActivity.gotoCarouselPlayActivity(this, carouselBurrowModel
                                    .getCarouselId(), carouselBurrowModel.getCarouselName(),
                            isFromThirdParty, burrowModel.getFrom());
                    break;
                case JUMP_SEARCH:
                    SearchBurrowModel searchBurrowModel = gson
                            .fromJson(burrowModel.getValue(),
                                    SearchBurrowModel.class);
                    // The search screen gets the "from" field of the parsed payload, not the
                    // intent's "from" extra.
                    SearchActivity.startSearchActivity(this,searchBurrowModel.getFrom());
                    break;
                case JUMP_RECOMMEND_DETAIL:
                    // The subject title comes from a separate "subjectContent" extra rather than
                    // from the JSON value.
                    String subTitle = getIntent().getStringExtra("subjectContent");
                    SubjectRecommendBurrowModel subjectRecommendBurrowModel = gson
                            .fromJson(burrowModel.getValue(),
                                    SubjectRecommendBurrowModel.class);
                    SubjectActivity.startSubjectActivity(this,subjectRecommendBurrowModel.getSubjectId(),
                            subTitle,isFromThirdParty,burrowModel.getFrom());
                    break;
                default:
                    break;
            }
            }
        } catch (Exception e) {
            // Exceptions from JSON parsing, null models or the start calls all land here, and the
            // user is sent to the plain home page instead of the requested screen.
            e.printStackTrace();
            mLogger.info("burrow fail, enter home page");
            MainActivity.gotoMainActivity(this);
        } finally {
            // Runs after every branch, including the sale-page and pay-desk ones, so this activity
            // closes right after dispatching.
            finish();
        }
    }
}
