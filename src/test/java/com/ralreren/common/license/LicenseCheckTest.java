/*
 * Drives the licence screen against the local stub server, which runs once for the whole class.
 * The test sets up the device screens, clicks retry, and then polls until the app starts an
 * activity.
 */
package com.ralreren.common.license;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralreren.common.CommonR;
import com.ralreren.tv.Screens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The licence screen's retry asks the licence server, which refuses: the app takes the refusal
 * branch (the licence screen is opened again) and never the allowed one (which closes it).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class LicenseCheckTest {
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
    public void refusedLicenceKeepsTheLicenceScreen() throws Exception {
        Screens.device();
        LicenseActivity screen = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        // Drops the activities started during setup, so the polled intent is one the click caused.
        shadowOf(screen).clearNextStartedActivities();
        screen.findViewById(CommonR.IdR.retry_button).performClick();
        Intent next = null;
        // Up to 100 rounds, about 5 s in all. Each round sleeps 50 ms of real time so the server's
        // reply can arrive off the main thread, then advances the paused main looper 50 ms so the
        // posted callbacks run.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            next = shadowOf(screen).getNextStartedActivity();
        }
        assertNotNull("the refusal did not reach the app", next);
        assertEquals(LicenseActivity.class.getName(), next.getComponent().getClassName());
        // Still not finishing shows that the allowed branch, which closes the screen, was not
        // taken.
        assertFalse(screen.isFinishing());
    }
}
