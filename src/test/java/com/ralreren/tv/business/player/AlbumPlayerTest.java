package com.ralreren.tv.business.player;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralreren.tv.Screens;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.player.view.playbill.PlayListView;
import com.ralreren.tv.sp.SpRalreRenApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubServer;

/** A programme's episode plays in the album player, and the down key lists the programme's episodes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class AlbumPlayerTest {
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
    public void downKeyListsTheProgrammesEpisodes() throws Exception {
        Screens.device();
        // A device shows the first frame as soon as playing starts (Robolectric decodes none).
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            // The media lasts an hour with no preparation delay, and video rendering is reported
            // to start 1 ms in.
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3600 * 1000, 0);
            info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
        PlayerActivity.gotoAlbumPlayerByStream(RuntimeEnvironment.getApplication(), 1, 6001, 5010,
                "Weekly Football Review, episode 2", SpRalreRenApp.getInstance().getAlbumPlayerStreamName());
        Activity player = Screens.openStarted(null);
        // the first frame shown: until then the player takes keys as pressed while it loads
        String shown = "";
        // This waits up to 10 rounds for the first frame. `shown` keeps the last screen text for
        // the failure message.
        for (int i = 0; i < 10 && !Screens.pictureShown(player); i++) {
            shown = Screens.awaitTexts(player);
        }
        assertTrue(shown, Screens.pictureShown(player));
        // A down and an up event make one whole key press, sent straight to the activity.
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_DOWN));
        shown = Screens.awaitTexts(player, "Weekly Football Review, episode 1");
        assertTrue(shown, shown.contains("Weekly Football Review, episode 1"));
        assertTrue(shown, shown.contains("Weekly Football Review, episode 2"));
        // the episode playing, which has the focus, grows a little within the episodes' bar, not over the screen
        PlayListView bar = Screens.find(player.getWindow().getDecorView(), PlayListView.class, null);
        View episode = (View) Screens.find(bar, TextView.class, "Weekly Football Review, episode 2").getParent();
        int[] at = new int[2];
        episode.getLocationOnScreen(at);
        // A scale under 1.5 allows the focus growth but not an enlargement over the screen. The
        // message gives the position and scale.
        assertTrue(at[0] + "," + at[1] + " x" + episode.getScaleX(), episode.hasFocus() && episode.getScaleX() < 1.5f
                && at[0] >= 0 && at[1] >= bar.getTop());
    }
}
