package com.ralreren.tv.business.topic;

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

/** A topic page shows the topic's packages and their videos from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class TopicTest {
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
    public void topicShowsItsPackagesAndVideos() throws Exception {
        Screens.device();
        TopicActivity.gotoTopicActivityById(RuntimeEnvironment.getApplication(), 8001, false, "pageHome");
        Activity topic = Screens.openStarted(null);
        String shown = Screens.awaitTexts(topic, "Highlights", "Interviews", "Riverside FC 2-1 Harbour City: highlights");
        assertTrue(shown, shown.contains("Highlights"));
        assertTrue(shown, shown.contains("Interviews"));
        assertTrue(shown, shown.contains("Riverside FC 2-1 Harbour City: highlights"));
    }
}
