package com.ralreren.tv.business.hall;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.ralreren.tv.R;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The game hall tab lists the days around today with the stand-in server's match counts and today's matches. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class GameHallTest {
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
    public void hallShowsTodaysMatchesOfTheServer() throws Exception {
        Screens.device();
        FragmentActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        home.findViewById(R.id.ralreren_tab_game_hall).performClick();
        Screens.awaitTexts(home);
        Fragment page = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.ralreren_home_viewpager + ":1");
        assertTrue(String.valueOf(page), page instanceof GameHallFragment);
        String shown = Screens.awaitTexts(page.getView(), "今天, 4场比赛");
        // today has four matches in the data set; the hall shows the one that is on or next
        assertTrue(shown, shown.contains("今天, 4场比赛"));
        assertTrue(shown, shown.matches(".*(Riverside FC|Harbour City|Capital Eagles|Open Tennis Series final day).*"));
    }
}
