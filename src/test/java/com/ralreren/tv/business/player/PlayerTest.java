package com.ralreren.tv.business.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.login.utils.LoginUtils;
import com.ralreren.pay.model.Order;
import com.ralreren.pay.model.Product;
import com.ralreren.pay.model.api.ApiBeans;
import com.ralreren.pay.model.api.RalreRenPayApi;
import com.ralreren.tv.R;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.program.activity.ProgramActivity;
import com.ralreren.tv.db.GreenDaoManager;
import com.ralreren.tv.db.entity.PlayRecord;
import com.ralreren.tv.db.gen.PlayRecordDao;
import com.ralreren.tv.business.player.view.menu.LetvMenuView;
import com.ralreren.tv.business.player.view.menu.WheelView;
import com.ralreren.tv.business.player.view.playcontrol.BasePlayerControlView;
import com.ralreren.tv.business.player.view.playcontinuetipview.PlayContinueTipView;
import com.ralreren.tv.sp.SpRalreRenApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** The player plays a video: it fetches the video's stream address from the stand-in server and plays it full screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class PlayerTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void videoPlaysTheServersStream() throws Exception {
        Screens.device();
        PlayerActivity.gotoVideoPlayActivity(RuntimeEnvironment.getApplication(),
                "Riverside FC 2-1 Harbour City: highlights", 5001, false, "pageHome");
        Activity player = Screens.openStarted(null);
        Screens.await(() -> playing(player));
        BaseLetvPlayView video = Screens.find(player.getWindow().getDecorView(), BaseLetvPlayView.class, null);
        assertTrue(video != null && video.isPlaying());
        Screens.awaitTexts(player);
        assertTrue(video.isPlaying() && video.getCurrentPosition() > 0);
    }

    /**
     * MENU opens the menu on the clarity column; DOWN moves to the next clarity (高清), a free stream, and
     * OK plays it. Then UP twice and OK choose 1080P, a member's stream: the player offers membership
     * in its top bar instead of switching.
     */
    @Test
    public void menuMovesToAMembersClarityAndOffersMembership() throws Exception {
        Screens.device();
        signedOut();
        firstFrameShown();
        Activity player = openVideo();
        Screens.press(player, KeyEvent.KEYCODE_MENU);
        LetvMenuView menu = Screens.find(player.getWindow().getDecorView(), LetvMenuView.class, null);
        assertTrue(menu != null && menu.getWidth() > 0 && menu.getHeight() > 0);
        // the last column's labels show whole in their column: its wheel writes them centred, one
        // em a glyph at 0.45 of a row (a third of its height)
        ViewGroup columns = (ViewGroup) menu.getChildAt(0);
        WheelView wheel = (WheelView) ((ViewGroup) columns.getChildAt(columns.getChildCount() - 1)).getChildAt(1);
        String label = wheel.getAdapter().getItem(0);
        assertEquals("问题反馈", label);
        Rect visible = new Rect();
        int[] at = new int[2];
        assertTrue(wheel.getGlobalVisibleRect(visible));
        wheel.getLocationOnScreen(at);
        float centre = at[0] + wheel.getWidth() / 2f;
        float half = label.length() * 0.45f * wheel.getHeight() / 3 / 2;
        assertTrue(visible + " " + centre + " " + half, centre - half >= visible.left && centre + half <= visible.right);
        Screens.press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        Screens.press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(!menu.isShown());
        BaseLetvPlayView video = Screens.find(player.getWindow().getDecorView(), BaseLetvPlayView.class, null);
        // the 高清 stream's address, as the server gave it (the app adds its parameters)
        String high = "http://127.0.0.1:" + server.getPort() + "/media/video/5001/mp4_1300.mp4?stream=mp4_1300&";
        BooleanSupplier switched = () -> String.valueOf(shadowOf(video.getMediaPlayer()).getSourceUri()).startsWith(high)
                && Screens.pictureShown(player);
        Screens.await(switched);
        assertTrue(String.valueOf(shadowOf(video.getMediaPlayer()).getSourceUri()), switched.getAsBoolean());
        Screens.press(player, KeyEvent.KEYCODE_MENU);
        Screens.press(player, KeyEvent.KEYCODE_DPAD_UP);
        Screens.press(player, KeyEvent.KEYCODE_DPAD_UP);
        Screens.press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        TextView tip = Screens.find(player.getWindow().getDecorView(), TextView.class, "1080P为会员专享清晰度，开通会员即可观看");
        View pay = player.findViewById(R.id.btn_top_pay_tip_pay);
        assertTrue(tip != null && tip.getWidth() > 0);
        assertTrue(pay.isShown() && pay.getWidth() > 0);
        assertEquals("高清", SpRalreRenApp.getInstance().getPlayerStreamName());
    }

    /**
     * Two DOWN presses, the second while the wheel still turns from the first, move the clarity two rows
     * (超清 to 标清), and OK plays that stream.
     */
    @Test
    public void quickDownsMoveTheClarityTwoRows() throws Exception {
        Screens.device();
        signedOut();
        firstFrameShown();
        Activity player = openVideo();
        Screens.press(player, KeyEvent.KEYCODE_MENU);
        for (int i = 0; i < 2; i++) {
            player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
            player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        }
        Screens.awaitTexts(player);
        Screens.press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        BaseLetvPlayView video = Screens.find(player.getWindow().getDecorView(), BaseLetvPlayView.class, null);
        String low = "http://127.0.0.1:" + server.getPort() + "/media/video/5001/mp4_800.mp4?stream=mp4_800&";
        Screens.await(() -> String.valueOf(shadowOf(video.getMediaPlayer()).getSourceUri()).startsWith(low));
        assertTrue(String.valueOf(shadowOf(video.getMediaPlayer()).getSourceUri()),
                String.valueOf(shadowOf(video.getMediaPlayer()).getSourceUri()).startsWith(low));
    }

    /** A member (the test pays the viewer's order) who chooses 1080P, a member's stream, gets it played. */
    @Test
    public void memberPlaysAMembersClarity() throws Exception {
        Screens.device();
        Screens.signIn("second", "second-pass-2");
        firstFrameShown();
        try {
            final String[] orderId = new String[1];
            Order order = new Order();
            order.setProduct(new Product());
            order.setPackageId("801");
            RalreRenPayApi.getInstance().getTradeInfo("PlayerTest", new ApiCallback<ApiBeans.TradeInfoBean>() {
                public void onLoading() {
                }

                public void onResponse(ApiBeans.TradeInfoBean bean) {
                    orderId[0] = bean.data.getOrderid();
                }

                public void onError() {
                }

                public void onEmptyData() {
                }
            }, order);
            Screens.await(() -> orderId[0] != null);
            assertTrue(StubServer.markPaid(orderId[0]));
            Activity player = openVideo();
            // a member's player starts on 超清: UP is 1080P
            Screens.press(player, KeyEvent.KEYCODE_MENU);
            Screens.press(player, KeyEvent.KEYCODE_DPAD_UP);
            Screens.press(player, KeyEvent.KEYCODE_DPAD_CENTER);
            BaseLetvPlayView video = Screens.find(player.getWindow().getDecorView(), BaseLetvPlayView.class, null);
            String best = "http://127.0.0.1:" + server.getPort() + "/media/video/5001/mp4_1080p.mp4?stream=mp4_1080p&";
            BooleanSupplier switched = () -> String.valueOf(shadowOf(video.getMediaPlayer()).getSourceUri()).startsWith(best)
                    && Screens.pictureShown(player);
            Screens.await(switched);
            assertTrue(String.valueOf(shadowOf(video.getMediaPlayer()).getSourceUri()), switched.getAsBoolean());
        } finally {
            signedOut();
        }
    }

    /** RIGHT shows the progress bar, RIGHT again seeks forward: the video goes on from a later position. */
    @Test
    public void rightKeySeeksForward() throws Exception {
        Screens.device();
        signedOut();
        firstFrameShown();
        Activity player = openVideo();
        BaseLetvPlayView video = Screens.find(player.getWindow().getDecorView(), BaseLetvPlayView.class, null);
        int before = video.getCurrentPosition();
        Screens.press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        BasePlayerControlView bar = Screens.find(player.getWindow().getDecorView(), BasePlayerControlView.class, null);
        assertTrue(bar != null && bar.getWidth() > 0 && bar.getHeight() > 0);
        // the time played shows on one line: its label is as wide as the time
        TextView time = (TextView) bar.findViewById(R.id.ralreren_player_control_current_time);
        assertTrue(time.getText() + " " + time.getWidth(), time.getWidth() >= time.getPaint().measureText(time.getText().toString()));
        Screens.press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        // the seek is done within 3 s, long before the video would have played on by 10 s
        idleUntil(() -> video.getCurrentPosition() > before + 10000, 3000);
        assertTrue(before + " -> " + video.getCurrentPosition(), video.getCurrentPosition() > before + 10000);
        assertTrue(video.isPlaying());
    }

    /** A video in its last 30 s tips the next one in its playlist, in a box low on the screen, clear of the title bar. */
    @Test
    public void videoNearItsEndTipsTheNextOne() throws Exception {
        Screens.device();
        signedOut();
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(30 * 1000, 0);
            info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
        Activity player = openVideo();
        Screens.await(() -> player.findViewById(R.id.ralreren_player_play_end_tip_title) != null
                && player.findViewById(R.id.ralreren_player_play_end_tip_title).getWidth() > 0);
        TextView next = (TextView) player.findViewById(R.id.ralreren_player_play_end_tip_title);
        Rect at = new Rect();
        next.getGlobalVisibleRect(at);
        assertTrue(at + " " + next.getText(), !at.isEmpty() && !next.getText().toString().isEmpty()
                && at.top > player.getWindow().getDecorView().getHeight() / 2 && ((View) next.getParent()).getBackground() != null);
    }

    /**
     * A signed-in viewer who seeks a video forward and leaves it finds it again where it was left,
     * with the tip that it goes on from there.
     */
    @Test
    public void videoLeftMidwayResumesThere() throws Exception {
        Screens.device();
        Screens.signIn("viewer", "viewer-pass-1");
        firstFrameShown();
        try {
            ActivityController<PlayerActivity> first = startVideo();
            BaseLetvPlayView video = Screens.find(first.get().getWindow().getDecorView(), BaseLetvPlayView.class, null);
            for (int i = 0; i < 4; i++) {
                Screens.press(first.get(), KeyEvent.KEYCODE_DPAD_RIGHT);
            }
            BaseLetvPlayView seeking = video;
            idleUntil(() -> seeking.getCurrentPosition() > 60 * 1000, 3000);
            int left = video.getCurrentPosition();
            assertTrue(String.valueOf(left), left > 60 * 1000);
            first.get().finish();
            first.pause().stop().destroy();
            // the player writes its record on a thread of its own
            PlayRecordDao written = GreenDaoManager.getInstance().getSession().getPlayRecordDao();
            Screens.await(() -> {
                PlayRecord record = written.queryBuilder().where(PlayRecordDao.Properties.Vid.eq(5001L)).unique();
                return record != null && record.getHtime() * 1000 >= left - 1000;
            });
            ActivityController<PlayerActivity> second = startVideo();
            video = Screens.find(second.get().getWindow().getDecorView(), BaseLetvPlayView.class, null);
            int position = video.getCurrentPosition();
            assertTrue(left + " -> " + position, position >= left - 1000 && position < left + 15 * 1000);
            PlayContinueTipView tip = Screens.find(second.get().getWindow().getDecorView(), PlayContinueTipView.class, null);
            assertTrue(tip != null && tip.getWidth() > 0);
            assertTrue(Screens.texts(tip).contains(second.get().getString(R.string.ralreren_player_play_continue_tip)));
        } finally {
            // the account and the database outlive Robolectric's reset between tests: sign out, let
            // the player's last record (position 0, at the second first frame) be written, then drop
            // the records
            signedOut();
            PlayRecordDao records = GreenDaoManager.getInstance().getSession().getPlayRecordDao();
            Screens.await(() -> {
                PlayRecord record = records.queryBuilder().where(PlayRecordDao.Properties.Vid.eq(5001L)).unique();
                return record == null || record.getHtime() == 0;
            });
            for (PlayRecord record : records.queryBuilder().list()) {
                records.delete(record);
            }
        }
    }

    /** A stream that the device cannot play: the player says so and closes. */
    @Test
    public void failingStreamShowsTheErrorAndCloses() throws Exception {
        Screens.device();
        signedOut();
        // the device knows no media at the stream's address: opening it fails
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> null);
        PlayerActivity.gotoVideoPlayActivity(RuntimeEnvironment.getApplication(),
                "Riverside FC 2-1 Harbour City: highlights", 5001, false, "pageHome");
        Activity player = Screens.openStarted(null);
        Screens.await(player::isFinishing);
        assertTrue(player.isFinishing());
        assertTrue(ShadowToast.showedCustomToast(player.getString(R.string.ralreren_media_player_error),
                R.id.custom_toast_message_text));
    }

    /**
     * A viewer who leaves the player and comes back (the screen stopped and started again) and
     * whose stream then fails: the player says so and closes, as it does before leaving.
     */
    @Test
    public void streamFailingAfterComingBackShowsTheErrorAndCloses() throws Exception {
        Screens.device();
        signedOut();
        firstFrameShown();
        ActivityController<PlayerActivity> player = startVideo();
        player.pause().stop();
        player.restart().resume();
        Screens.awaitTexts(player.get());
        BaseLetvPlayView video = Screens.find(player.get().getWindow().getDecorView(), BaseLetvPlayView.class, null);
        // the connection to the stream is lost
        shadowOf(video.getMediaPlayer()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, -1005);
        Screens.await(player.get()::isFinishing);
        assertTrue("the player stays open after its stream failed", player.get().isFinishing());
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_message_text);
        assertEquals(player.get().getString(R.string.ralreren_media_player_error), toast.getText().toString());
    }

    /**
     * The programme page's player, whose picture goes and comes back (its surface destroyed and made
     * anew, as when the viewer leaves the page and comes back), and whose stream then fails: it says
     * so and closes the page.
     */
    @Test
    public void previewFailingAfterComingBackShowsTheErrorAndCloses() throws Exception {
        Screens.device();
        signedOut();
        ProgramActivity.gotoProgramActivity(RuntimeEnvironment.getApplication(), 6001);
        Activity program = Screens.openStarted(null);
        Screens.await(() -> playing(program));
        BaseLetvPlayView video = Screens.find(program.getWindow().getDecorView(), BaseLetvPlayView.class, null);
        ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf(video).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(surface.getCallbacks())) {
            callback.surfaceDestroyed(surface);
        }
        for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(surface.getCallbacks())) {
            callback.surfaceCreated(surface);
        }
        Screens.await(video::isPlaying);
        assertTrue(video.isPlaying());
        // the connection to the stream is lost
        shadowOf(video.getMediaPlayer()).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, -1005);
        Screens.await(program::isFinishing);
        assertTrue("the page stays open after its player's stream failed", program.isFinishing());
        TextView toast = (TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_message_text);
        assertEquals(program.getString(R.string.ralreren_media_player_error), toast.getText().toString());
    }

    /** No viewer signed in (another test class's sign-in outlives Robolectric's reset): the app's own sign-out. */
    private static void signedOut() throws Exception {
        LoginUtils.kickOut();
        Screens.noAccount();
    }

    private static ActivityController<PlayerActivity> startVideo() throws Exception {
        PlayerActivity.gotoVideoPlayActivity(RuntimeEnvironment.getApplication(),
                "Riverside FC 2-1 Harbour City: highlights", 5001, false, "pageHome");
        ActivityController<PlayerActivity> player = Robolectric.buildActivity(PlayerActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Screens.await(() -> Screens.pictureShown(player.get()));
        assertTrue(Screens.pictureShown(player.get()));
        return player;
    }

    private static void firstFrameShown() {
        // A device shows the first frame as soon as playing starts (Robolectric decodes none).
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3600 * 1000, 0);
            info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
    }

    /** Opens the highlights of match 4001 as the home page does and waits until they play and show. */
    private static Activity openVideo() throws Exception {
        PlayerActivity.gotoVideoPlayActivity(RuntimeEnvironment.getApplication(),
                "Riverside FC 2-1 Harbour City: highlights", 5001, false, "pageHome");
        Activity player = Screens.openStarted(null);
        Screens.await(() -> Screens.pictureShown(player));
        assertTrue(Screens.pictureShown(player));
        return player;
    }

    private static boolean playing(Activity player) {
        BaseLetvPlayView video = Screens.find(player.getWindow().getDecorView(), BaseLetvPlayView.class, null);
        return video != null && video.isPlaying();
    }

    /** Runs the main looper until the condition holds, at most the given milliseconds of the device's time. */
    private static void idleUntil(BooleanSupplier condition, int millis) {
        for (int waited = 0; waited < millis && !condition.getAsBoolean(); waited += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
    }
}
