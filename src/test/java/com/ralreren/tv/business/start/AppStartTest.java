/*
 * Launches the app the way the launcher does, against a StubServer that is started once before the
 * class's test and stopped after it. The splash is built from the package's launch intent, and the
 * main looper is advanced so the splash starts its next activity, which must be MainActivity. That
 * same intent then builds the home page. Its shown texts are collected again and again until one
 * of them contains "highlights".
 */
package com.ralreren.tv.business.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreren.tv.RalreRenApplication;
import com.ralreren.tv.business.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.List;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The app starts from its launcher: the splash gets no ad and goes on to the home page, which
 * shows the content of the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class AppStartTest {
    /**
     * Shared by the class hooks: startServer sets it before any test, and stopServer stops it
     * after the last one.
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
     * Depth-first walk that appends the text of every shown TextView in tree order. A hidden
     * ViewGroup's children are still visited, but isShown is false for each of them, so none of
     * their texts is added.
     */
    private static void texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void splashGoesOnToTheHomePageWithTheServersContent() throws InterruptedException {
        // Confirms that the application class in use is the app's own, so its start-up code has
        // run before the splash is built.
        assertEquals(RalreRenApplication.class, RuntimeEnvironment.getApplication().getClass());
        // this device has no voice service, and Robolectric decodes no media: every stream is a
        // one-hour source that is ready at once
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("app.talk.service.TalkService");
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.quadatec.voice.ISceneService");
        // 3600 * 1000 = 3,600,000 ms, which is the hour; the second argument is 0.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(3600 * 1000, 0));

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ralreren.tv");
        // setup drives the splash through create, start, resume and visible.
        WelcomeActivity splash = Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
        // Runs every main-looper task due within the next four seconds; anything the splash posts
        // further ahead than that leaves next null.
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS);
        // Takes the intent off the recorded queue, so a second call would return the one after it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the splash's own intent, so the home page gets whatever extras the splash put
        // in it.
        Activity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        List<String> shown = new ArrayList<String>();
        // At most 40 rounds. Each sleeps 100 ms of real time, giving background requests time to
        // answer, then advances the looper 250 ms. String.valueOf gives "[a, b, ...]", so a match
        // anywhere in any collected text ends the loop.
        for (int i = 0; i < 40 && !String.valueOf(shown).contains("highlights"); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(250, TimeUnit.MILLISECONDS);
            // Cleared first, so each round holds only what is shown right now.
            shown.clear();
            texts(home.getWindow().getDecorView(), shown);
        }
        // On failure, the message lists every text that was shown.
        assertTrue(String.valueOf(shown), String.valueOf(shown).contains("highlights"));
    }
}
