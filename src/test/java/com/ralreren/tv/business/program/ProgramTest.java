package com.ralreren.tv.business.program;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralreren.tv.Screens;
import com.ralreren.tv.business.program.activity.ProgramActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A programme page shows the programme and its episodes from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class ProgramTest {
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
    public void programmeShowsItsEpisodes() throws Exception {
        Screens.device();
        ProgramActivity.gotoProgramActivity(RuntimeEnvironment.getApplication(), 6001);
        Activity program = Screens.openStarted(null);
        String shown = Screens.awaitTexts(program, "Weekly Football Review, episode 1");
        assertTrue(shown, shown.contains("Weekly Football Review"));
        assertTrue(shown, shown.contains("Weekly Football Review, episode 2"));
        assertTrue(shown, shown.contains("Weekly Football Review, episode 1"));
    }
}
