/*
 * Opens PlayerActivity as a carousel on channel 9001 and drives it with the remote. UP shows the
 * channel list, DOWN then CENTER switches channel, and DOWN shows the programme bar.
 * openFootballChannel has ShadowMediaPlayer report a first frame, checks both channels' current
 * programme end times on StubServer over HTTP, and waits until a picture is shown. assertApart
 * compares the two views' rectangles in screen coordinates.
 */
package com.ralreren.tv.business.carousel;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.player.view.channel.CarouselPlayerChannelView;
import com.ralreren.tv.business.player.view.playbill.PlayListView;

import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Locale;

import stubserver.StubServer;

/** The carousel player: UP lists the channels and switches to the one chosen, DOWN shows the channel's programmes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class CarouselPlayerTest {
    /**
     * One server for the class; awaitProgrammeTimeLeft reads its port to query it directly.
     */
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
    public void upListsTheChannelsAndOkSwitchesChannel() throws Exception {
        // Returns only once the picture is shown, so key presses reach a player that is already
        // playing.
        Activity player = openFootballChannel();
        Screens.press(player, KeyEvent.KEYCODE_DPAD_UP);
        CarouselPlayerChannelView channels = Screens.find(player.getWindow().getDecorView(), CarouselPlayerChannelView.class, null);
        // Waiting for the second channel's name means the list has loaded, not only the channel
        // already playing.
        String shown = Screens.awaitTexts(player, "Basketball Channel");
        assertTrue(shown, channels != null && channels.getWidth() > 0 && channels.getHeight() > 0);
        assertTrue(shown, shown.contains("Football Channel") && shown.contains("Basketball Channel"));
        // The loading-error title must not appear anywhere among the texts shown.
        assertTrue(shown, !shown.contains(player.getString(R.string.tv_data_error_loading_title)));
        // each row shows the channel's name and, apart from it, what it plays now
        assertApart(Screens.find(channels, TextView.class, "Football Channel"),
                (View) channels.findViewById(R.id.item_player_channel_sub_title_tv));
        // DOWN moves from the first row, the channel playing, to the next one, which CENTER then
        // chooses.
        Screens.press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        Screens.press(player, KeyEvent.KEYCODE_DPAD_CENTER);
        // Choosing a channel closes the list.
        assertTrue(!channels.isShown());
        // the programmes that DOWN shows now are those of the channel switched to
        Screens.press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        shown = Screens.awaitTexts(player, "Basketball Channel 节目单");
        assertTrue(shown, shown.contains("Basketball Channel 节目单"));
    }

    @Test
    public void downShowsTheChannelsProgrammes() throws Exception {
        Activity player = openFootballChannel();
        Screens.press(player, KeyEvent.KEYCODE_DPAD_DOWN);
        // Waits until both the bar's title and a programme title are shown.
        String shown = Screens.awaitTexts(player, "Football Channel 节目单", "Adam Reed: every goal of the season");
        // Three more waits let the bar's grid lay out its items before their positions are
        // measured.
        for (int i = 0; i < 3; i++) {
            Screens.awaitTexts(player);
        }
        PlayListView playbill = Screens.find(player.getWindow().getDecorView(), PlayListView.class, null);
        assertTrue(shown, playbill != null && playbill.getHeight() > 0);
        assertTrue(shown, shown.contains("Football Channel 节目单"));
        // a bar in the lower half of the screen
        assertTrue(playbill.getTop() > player.getWindow().getDecorView().getHeight() / 2);
        // the programmes stand in a row in the bar, on screen
        int onScreen = 0;
        // An item counts only if it lies whole within the bar's width and below its top and has a
        // non-empty, measured title; items scrolled partly off are skipped.
        for (int i = 0; i < playbill.getPageGridView().getChildCount(); i++) {
            View item = playbill.getPageGridView().getChildAt(i);
            int[] at = new int[2];
            item.getLocationOnScreen(at);
            TextView title = (TextView) item.findViewById(R.id.play_bill_playing_title);
            if (at[0] >= 0 && at[0] + item.getWidth() <= playbill.getWidth() && at[1] >= playbill.getTop()
                    && title.getWidth() > 0 && title.getText().length() > 0) {
                // Each counted item's title must also stand clear of its tag.
                assertApart(title, item.findViewById(R.id.play_bill_playing_tag));
                onScreen++;
            }
        }
        // The message shows the count when fewer than four items pass.
        assertTrue(String.valueOf(onScreen), onScreen >= 4);
    }

    /** The two views are not drawn over each other. */
    private static void assertApart(View one, View other) {
        // Both rectangles are built from screen positions, so views under different parents can be
        // compared.
        int[] a = new int[2];
        int[] b = new int[2];
        one.getLocationOnScreen(a);
        other.getLocationOnScreen(b);
        Rect first = new Rect(a[0], a[1], a[0] + one.getWidth(), a[1] + one.getHeight());
        Rect second = new Rect(b[0], b[1], b[0] + other.getWidth(), b[1] + other.getHeight());
        // An empty rectangle fails as well, so a view with no size can't pass merely by not
        // intersecting.
        assertTrue(first + " " + second, !first.isEmpty() && !second.isEmpty() && !Rect.intersects(first, second));
    }

    /** Opens channel 9001 as a deep link or the America Cup page does and waits until it plays. */
    private static Activity openFootballChannel() throws Exception {
        Screens.device();
        // A device shows the first frame as soon as playing starts (Robolectric decodes none).
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3600 * 1000, 0);
            info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
        // the lists close when a programme ends: start where both channels' programmes have 20 s left at least
        awaitProgrammeTimeLeft(9001);
        awaitProgrammeTimeLeft(9002);
        // Starts the player on channel 9001 from the application context, as the deep link and the
        // cup page do.
        PlayerActivity.gotoCarouselPlayActivity(RuntimeEnvironment.getApplication(), 9001, "Football Channel", false, "pageHome");
        Activity player = Screens.openStarted(null);
        // The assert after the wait fails the test if the wait ended without a picture.
        Screens.await(() -> Screens.pictureShown(player));
        assertTrue(Screens.pictureShown(player));
        return player;
    }

    private static void awaitProgrammeTimeLeft(int channelId) throws Exception {
        // Asks the test's StubServer for the channel's current programme, the same endpoint path
        // the app uses.
        URL url = new URL("http://127.0.0.1:" + server.getPort() + "/sms/tv/v1/carousels/playbill/current?channelId=" + channelId);
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            String end = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("data")
                    .getAsJsonObject("cur").get("endTime").getAsString();
            // endTime is parsed in the JVM's default time zone. For example, an end 8 s from now
            // gives left = 8000.
            long left = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(end).getTime() - System.currentTimeMillis();
            // Under 20 s left, the test sleeps past the end plus one second: 8000 ms left gives a
            // 9000 ms sleep. A programme already over gives a negative left, which max clamps to a
            // 1000 ms sleep.
            if (left < 20000) {
                Thread.sleep(Math.max(0, left) + 1000);
            }
        }
    }
}
