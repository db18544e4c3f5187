/*
 * Checks that an ACTION_LOCALE_CHANGED broadcast, sent while MainActivity is resumed, makes the
 * app start WelcomeActivity with FLAG_ACTIVITY_CLEAR_TOP set. This is tested once right after the
 * home page is up, and once after the home page has been stopped and restarted. Both tests end in
 * assertLanguageChangeRestartsTheApp, and both use the static StubServer that the class hooks
 * start and stop.
 */
package com.ralreren.tv.business.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.ralreren.tv.Screens;
import com.ralreren.tv.business.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A change of the system language while the app is in front starts the app again from its launcher screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class LanguageChangeReceiverTest {
    /**
     * Set before the first test and stopped after the last.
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
    public void languageChangeInFrontRestartsTheApp() throws Exception {
        Screens.device();
        Activity home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        Screens.awaitTexts(home);
        assertLanguageChangeRestartsTheApp();
    }

    /** The app went to the background once (the home page stopped) and came back to the front: it is in front again. */
    @Test
    public void languageChangeAfterAReturnToFrontRestartsTheApp() throws Exception {
        Screens.device();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        Screens.awaitTexts(home.get());
        // The full background cycle: pause then stop, followed by restart then resume.
        home.pause().stop();
        home.restart().resume();
        Screens.awaitTexts(home.get());
        assertLanguageChangeRestartsTheApp();
    }

    private static void assertLanguageChangeRestartsTheApp() {
        // Drains every intent already started, so that the next one read can only come from the
        // broadcast.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the home page started by itself
        }
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_LOCALE_CHANGED));
        // Delivers the queued broadcast and runs whatever its receiver posts to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null intent is turned into null here, so a missing restart fails this assertion
        // instead of throwing a NullPointerException.
        assertEquals(WelcomeActivity.class.getName(), restart == null ? null : restart.getComponent().getClassName());
        // restart is known to be non-null at this point, because the previous assertion passed.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
