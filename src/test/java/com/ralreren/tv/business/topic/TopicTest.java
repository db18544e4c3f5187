package com.ralreren.tv.business.topic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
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
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/** A topic page shows the topic's packages and their videos from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class TopicTest {
    /**
     * Static so the class-level hooks can reach it; every test in the class shares this one
     * server.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // the stand-in's clock at 13:30: today's 13:00 match (4005) is live
        System.setProperty("stubserver.time", "13:30");
        // The clock property is set before the server starts so that the server starts with it.
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Cleared only after the server stops, so later test classes do not inherit this class's
        // clock.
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
        // the small player stands beside the videos, not over them, and DOWN on the packages reaches the second, which shows it has the focus
        Rect player = new Rect();
        Rect videos = new Rect();
        topic.findViewById(R.id.ralreren_player_content_layout).getGlobalVisibleRect(player);
        topic.findViewById(R.id.video_play_list_view).getGlobalVisibleRect(videos);
        assertTrue(player + " " + videos, !player.isEmpty() && !Rect.intersects(player, videos));
        // The second package reached by DOWN must hold the focus, and its background drawable must
        // differ from the first one's, which shows the focused state.
        Screens.press(topic, KeyEvent.KEYCODE_DPAD_DOWN);
        View focused = topic.getWindow().getDecorView().findFocus();
        assertTrue(String.valueOf(focused), focused != null && Screens.texts(focused).contains("Interviews"));
        View left = (View) Screens.find(topic.getWindow().getDecorView(), TextView.class, "Highlights").getParent();
        assertTrue(focused.getBackground() != null && focused.getBackground().getCurrent() != left.getBackground().getCurrent());
    }

    /** The live topic's cell of the match Riverside FC vs Westfield Rovers, once it shows. */
    private static View match(Activity topic) throws Exception {
        Screens.awaitTexts(topic, "Riverside FC vs Westfield Rovers");
        View match = Screens.find(topic.getWindow().getDecorView(), TextView.class, "Riverside FC vs Westfield Rovers");
        // The text sits inside the clickable cell, so this climbs to the first ancestor that has a
        // click listener.
        while (!match.hasOnClickListeners()) {
            match = (View) match.getParent();
        }
        return match;
    }

    /** On a topic of live matches, a match clicked opens the live screen on that match, its status and start at the top. */
    @Test
    public void liveTopicMatchOpensTheLiveScreen() throws Exception {
        Screens.device();
        TopicActivity.gotoTopicActivityById(RuntimeEnvironment.getApplication(), 8003, false, "pageHome");
        Activity topic = Screens.openStarted(null);
        View match = match(topic);
        // its state (进行中) shows whole under its name
        TextView state = (TextView) match.findViewById(R.id.tv_game_status);
        // A height of at least one line height means the state text is not cut to part of a line.
        assertTrue(state.getText() + " " + state.getHeight(), state.getHeight() >= state.getLineHeight());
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
        // The frame's rect must wholly contain the player's rect, not just overlap it.
        assertTrue(frameRect + " " + playerRect, !playerRect.isEmpty() && frameRect.contains(playerRect));
        TextView start = (TextView) live.findViewById(R.id.topic_live_start_time);
        // Only the end of the text is checked: it must end in the 13:00 start time.
        assertTrue(shown, start.isShown() && start.getText().toString().endsWith(" 13:00"));
        assertTrue(shown, shown.contains("正在直播"));
    }

    /** A match that was to come and has begun while its live screen was open shows the live mark in the list refreshed on return. */
    @Test
    public void liveTopicRefreshedShowsTheLiveMark() throws Exception {
        // At 12:30 the 13:00 match is still to come, so its live mark starts hidden.
        System.setProperty("stubserver.time", "12:30");
        try {
            Screens.device();
            TopicActivity.gotoTopicActivityById(RuntimeEnvironment.getApplication(), 8003, false, "pageHome");
            Activity topic = Screens.openStarted(null);
            View match = match(topic);
            View mark = match.findViewById(R.id.iv_game_status_icon);
            assertTrue(!mark.isShown());
            match.performClick();
            // peek leaves the intent in place so openStarted can still open it; the intent is kept
            // to hand the result back below.
            Intent opened = shadowOf(topic).peekNextStartedActivity();
            Activity live = Screens.openStarted(topic);
            // The clock moves on while the live screen is open, so the refresh on return sees the
            // match begun.
            System.setProperty("stubserver.time", "13:30");
            Screens.press(live, KeyEvent.KEYCODE_BACK);
            // Robolectric does not deliver the result itself; this feeds the live screen's result
            // code to the topic page.
            shadowOf(topic).receiveResult(opened, shadowOf(live).getResultCode(), null);
            Screens.awaitTexts(match, "进行中");
            assertTrue(((TextView) match.findViewById(R.id.tv_game_status)).getText().toString(), mark.isShown());
        } finally {
            // Restored to the class's 13:30 rather than cleared, since the other tests expect it;
            // stopServer clears it.
            System.setProperty("stubserver.time", "13:30");
        }
    }
}
