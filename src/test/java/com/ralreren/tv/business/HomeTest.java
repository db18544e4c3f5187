/*
 * Drives MainActivity against a StubServer shared by the class: D-pad focus between tabs, clicks
 * on a poster and on the top bar's buttons. Each test builds a fresh home page through home(),
 * which waits for a known poster title. Opened screens are read from the application's queue of
 * started intents. nextStarted consumes one intent per call, so the clicks in
 * topBarOpensSearchSignInAndSettings are checked strictly in order.
 */
package com.ralreren.tv.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.search.SearchActivity;
import com.ralreren.tv.business.setting.SettingActivity;
import com.zenromex.login.ui.StartActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The home page: the remote moves between its tabs, a poster opens what it names, the top bar opens its screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class HomeTest {
    /**
     * Started once before all tests and stopped after them, so every test reads the same served
     * data.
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

    /**
     * setup() runs the activity through create, start and resume. Waiting for the poster title
     * means the served content has been loaded and bound before a test touches the views.
     */
    private static MainActivity home() throws Exception {
        Screens.device();
        MainActivity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        Screens.awaitTexts(home, "Riverside FC 2-1 Harbour City: highlights");
        return home;
    }

    /** Draws the screen, as the display does each frame: a pager moves on to its page while it is drawn. */
    private static void draw(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        // A bitmap the size of the decor view gives the draw pass a real canvas to render into.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    /**
     * Returns only the x coordinate in screen pixels, the one value the pager check needs.
     */
    private static int onScreenX(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[0];
    }

    /**
     * Pops the oldest started intent, so calling it after each click matches click to screen. The
     * assert gives a readable failure where getComponent would otherwise throw.
     */
    private static String nextStarted() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        return next.getComponent().getClassName();
    }

    @Test
    public void rightKeyMovesFromTabToTabAndShowsItsPage() throws Exception {
        MainActivity home = home();
        // Focus is placed on the home tab first, so RIGHT has a known starting point.
        home.findViewById(R.id.ralreren_tab_home).requestFocus();
        Screens.press(home, KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals(R.id.ralreren_tab_game_hall, home.getWindow().getDecorView().findFocus().getId());
        // the pager slides to the hall's page: its days come on screen
        View days = home.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.ralreren_home_viewpager + ":1").getView()
                .findViewById(R.id.recyclerviewMF_game_hall_tab);
        int[] at = new int[2];
        // at[0] is assigned inside the loop condition, so after at most 20 rounds of waiting and
        // drawing it holds the last x measured for the assert below.
        for (int i = 0; i < 20 && (at[0] = onScreenX(days)) != 0; i++) {
            Screens.awaitTexts(home);
            draw(home);
        }
        assertEquals(0, at[0]);
        assertTrue("the hall's days are not shown", days.isShown() && days.getHeight() > 0);
    }

    @Test
    public void posterOpensTheVideoItNames() throws Exception {
        MainActivity home = home();
        TextView title = Screens.find(home.getWindow().getDecorView(), TextView.class, "Riverside FC 2-1 Harbour City: highlights");
        ((View) title.getParent().getParent()).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen opened", next);
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        // Defaults to 0 when the extra is missing, so a poster that passes no id fails here.
        assertEquals(5001L, next.getLongExtra("videoId", 0));
    }

    @Test
    public void topBarOpensSearchSignInAndSettings() throws Exception {
        // Called before the home page is built, so the sign-in area reflects it when clicked
        // below.
        Screens.noAccount();
        MainActivity home = home();
        // Each click is followed at once by nextStarted, which removes that intent before the next
        // click.
        home.findViewById(R.id.navigation_search_icon).performClick();
        assertEquals(SearchActivity.class.getName(), nextStarted());
        home.findViewById(R.id.ralreren_navigation_set_btn).performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted());
        home.findViewById(R.id.ralreren_navigation_login_layout).performClick();
        assertEquals(StartActivity.class.getName(), nextStarted());
    }
}
