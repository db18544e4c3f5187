package com.ralreren.tv.business.player;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.player.activity.PlayerActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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
        BaseLetvPlayView video = null;
        for (int i = 0; i < 20 && (video == null || !video.isPlaying()); i++) {
            Screens.awaitTexts(player);
            video = Screens.find(player.getWindow().getDecorView(), BaseLetvPlayView.class, null);
        }
        assertTrue(video != null && video.isPlaying());
        Screens.awaitTexts(player);
        assertTrue(video.isPlaying() && video.getCurrentPosition() > 0);
    }
}
