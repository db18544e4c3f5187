package com.ralreren.tv.business.topic;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.topic.fragment.EpisodeScrollFragment;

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
        // the stand-in's clock at 13:30: today's 13:00 match (4005) is live
        System.setProperty("stubserver.time", "13:30");
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("stubserver.time");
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

    /** On a topic of live matches, a match clicked opens the live screen on that match, its status and start at the top. */
    @Test
    public void liveTopicMatchOpensTheLiveScreen() throws Exception {
        Screens.device();
        TopicActivity.gotoTopicActivityById(RuntimeEnvironment.getApplication(), 8003, false, "pageHome");
        Activity topic = Screens.openStarted(null);
        Screens.awaitTexts(topic, "Riverside FC vs Westfield Rovers");
        View match = Screens.find(topic.getWindow().getDecorView(), TextView.class, "Riverside FC vs Westfield Rovers");
        while (!match.hasOnClickListeners()) {
            match = (View) match.getParent();
        }
        match.performClick();
        Activity live = Screens.openStarted(topic);
        assertTrue(live instanceof LiveScrollActivity);
        String shown = Screens.awaitTexts(live, "正在直播");
        View episodes = live.findViewById(R.id.fragment_container_view);
        assertTrue(shown, episodes.isShown() && episodes.getWidth() > 0 && episodes.getHeight() > 0);
        assertTrue(shown, ((FragmentActivity) live).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container_view) instanceof EpisodeScrollFragment);
        // the small player's frame is on screen around the small player
        View frame = live.findViewById(R.id.player_view_focus_view);
        Rect frameRect = new Rect();
        Rect playerRect = new Rect();
        assertTrue(shown, frame.isShown() && frame.getGlobalVisibleRect(frameRect) && frameRect.width() > 0);
        live.findViewById(R.id.ralreren_player_content_layout).getGlobalVisibleRect(playerRect);
        assertTrue(frameRect + " " + playerRect, !playerRect.isEmpty() && frameRect.contains(playerRect));
        TextView start = (TextView) live.findViewById(R.id.topic_live_start_time);
        assertTrue(shown, start.isShown() && start.getText().toString().endsWith(" 13:00"));
        assertTrue(shown, shown.contains("正在直播"));
    }
}
