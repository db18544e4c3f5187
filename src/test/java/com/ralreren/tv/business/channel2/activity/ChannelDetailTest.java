package com.ralreren.tv.business.channel2.activity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ralreren.tv.Screens;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A channel's page, opened by its id, shows the channel's tabs and its videos from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class ChannelDetailTest {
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
    public void channelPageShowsItsTabs() throws Exception {
        Screens.device();
        ChannelDetailActivity.intent(RuntimeEnvironment.getApplication(), 1001, "Premier Football League", true);
        Activity channel = Screens.openStarted(null);
        String shown = Screens.awaitTexts(channel, "Riverside FC 2-1 Harbour City: highlights");
        assertTrue(shown, shown.contains("Premier Football League"));
        assertTrue(shown, shown.contains("Home, Schedule, Standings, Teams"));
        assertTrue(shown, shown.contains("Riverside FC 2-1 Harbour City: highlights"));
    }
}
