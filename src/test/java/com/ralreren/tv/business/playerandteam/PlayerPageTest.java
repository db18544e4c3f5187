package com.ralreren.tv.business.playerandteam;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.playerandteam.activity.PlayerActivityNew;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A player page shows the player's profile, club and videos from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class PlayerPageTest {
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
    public void playerPageShowsProfileAndVideos() throws Exception {
        Screens.device();
        PlayerActivityNew.intent(RuntimeEnvironment.getApplication(), 3001, "pageHome", true);
        Activity player = Screens.openStarted(null);
        String shown = Screens.awaitTexts(player, "Adam Reed", "Adam Reed: every goal of the season");
        assertTrue(shown, shown.contains("Adam Reed"));
        assertTrue(shown, shown.contains("Forward"));
        assertTrue(shown, shown.contains("Northland / 183cm / 1998.04.12"));
        assertTrue(shown, shown.contains("Riverside FC 9号"));
        assertTrue(shown, shown.contains("Adam Reed: every goal of the season"));
        // the videos' titles on the 1080-pixel screen, under the profile
        int[] at = new int[2];
        TextView video = Screens.find(player.getWindow().getDecorView(), TextView.class, "Adam Reed: every goal of the season");
        video.getLocationOnScreen(at);
        assertTrue("the videos are below the screen: " + at[1], video.getHeight() > 0 && at[1] + video.getHeight() <= 1080);
        // 相关球员: each team's name over its own teammates (the club's, then the national team's)
        player.findViewById(R.id.ralreren_tabview).requestFocus();
        Screens.press(player, KeyEvent.KEYCODE_DPAD_RIGHT);
        Screens.awaitTexts(player, "Northland队友", "Tom Walker");
        int[] club = new int[2];
        int[] country = new int[2];
        Screens.find(player.getWindow().getDecorView(), TextView.class, "Luca Bianchi").getLocationOnScreen(club);
        Screens.find(player.getWindow().getDecorView(), TextView.class, "Northland队友").getLocationOnScreen(country);
        Screens.find(player.getWindow().getDecorView(), TextView.class, "Tom Walker").getLocationOnScreen(at);
        assertTrue("Northland队友 is not over its teammates: " + club[1] + " " + country[1] + " " + at[1],
                club[1] < country[1] && country[1] < at[1]);
    }
}
