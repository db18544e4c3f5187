package com.ralreren.tv.business.hall;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.Screens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/**
 * The game hall tab lists the days around today with the stand-in server's match counts and today's
 * matches; the remote moves to another day, whose matches it then shows.
 */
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

    /** Whether the view is shown, has a size and lies on the 1920x1080 screen. */
    private static boolean onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return view.isShown() && view.getWidth() > 0 && view.getHeight() > 0
                && at[0] >= 0 && at[0] + view.getWidth() <= 1920 && at[1] >= 0 && at[1] + view.getHeight() <= 1080;
    }

    @Test
    public void hallShowsTheMatchesOfTheDayChosenWithTheRemote() throws Exception {
        Screens.device();
        FragmentActivity home = Screens.homeTab(R.id.ralreren_tab_game_hall);
        Fragment page = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.ralreren_home_viewpager + ":1");
        assertTrue(String.valueOf(page), page instanceof GameHallFragment);
        String shown = Screens.awaitTexts(page.getView(), "今天, 4场比赛");
        // today has four matches in the data set; the hall shows the one that is on or next
        assertTrue(shown, shown.contains("今天, 4场比赛"));
        assertTrue(shown, shown.matches(".*(Riverside FC|Harbour City|Capital Eagles|Open Tennis Series final day).*"));

        // DOWN from the hall's tab lands on today's box; the remote moves on to tomorrow's:
        // tomorrow has one match in the data set
        home.findViewById(R.id.ralreren_tab_game_hall).requestFocus();
        Screens.press(home, KeyEvent.KEYCODE_DPAD_DOWN);
        View today = (View) Screens.find(page.getView(), TextView.class, "今天").getParent();
        assertTrue(String.valueOf(home.getCurrentFocus()), today.isFocused());
        Screens.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        View cards = page.getView().findViewById(R.id.recyclerviewMF_game_hall_content);
        shown = Screens.awaitTexts(cards, "Coast Sharks vs Lakeside Stars");
        // Today's Riverside FC match is gone, so tomorrow's cards replaced today's and were not
        // added to them.
        assertTrue(shown, shown.contains("Coast Sharks vs Lakeside Stars") && !shown.contains("Riverside FC"));
        // drawn, as the display does, the pager settles on the hall: the day's card is on screen
        View decor = home.getWindow().getDecorView();
        // The first frame lets the pager move. The queued work runs between the frames, and the
        // second frame draws the final positions.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        Screens.awaitTexts(cards);
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        assertTrue("tomorrow's match card is not on screen",
                onScreen(Screens.find(cards, TextView.class, "Coast Sharks vs Lakeside Stars")));
    }
}
