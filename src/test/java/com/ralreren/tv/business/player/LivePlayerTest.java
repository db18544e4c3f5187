package com.ralreren.tv.business.player;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.letv.tv.player.core.mediaplayer.BaseLetvPlayView;
import com.ralreren.tv.R;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.player.activity.PlayerActivity;
import com.ralreren.tv.business.player.view.card.CardDataView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import stubserver.StubServer;

/** A live match plays in the small player beside its data card: the teams, the score, the statistics and the goals. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class LivePlayerTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // the stand-in's clock at 13:30: today's 13:00 match (4005, Riverside FC - Westfield Rovers) is live, 0:1
        System.setProperty("stubserver.time", "13:30");
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // System properties outlast the class, so this is cleared or later classes would run at
        // 13:30.
        System.clearProperty("stubserver.time");
    }

    @Test
    public void liveMatchShowsItsDataCard() throws Exception {
        Screens.device();
        // A device shows the first frame as soon as playing starts (Robolectric decodes none).
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(3600 * 1000, 0);
            info.scheduleInfoAtOffset(1, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return info;
        });
        PlayerActivity.gotoEpisodePlayerByEpisodeId(RuntimeEnvironment.getApplication(), 4005, false, "pageHome");
        Activity player = Screens.openStarted(null);
        BaseLetvPlayView video = null;
        String shown = "";
        // the card's goals and its statistics come in answers of their own: wait for both
        for (int i = 0; i < 20 && (video == null || !video.isPlaying() || !shown.contains("Diego Ruiz") || !shown.contains("控球率")); i++) {
            shown = Screens.awaitTexts(player, "Diego Ruiz", "控球率");
            // The player view is looked up again each round because it may not exist yet.
            video = Screens.find(player.getWindow().getDecorView(), BaseLetvPlayView.class, null);
        }
        assertTrue(shown, video != null && video.isPlaying());
        CardDataView card = Screens.find(player.getWindow().getDecorView(), CardDataView.class, null);
        assertTrue(shown, card != null && card.getWidth() > 0 && card.getHeight() > 0);
        View head = card.findViewById(R.id.card_data_head);
        TextView home = (TextView) head.findViewById(R.id.tv_home_team_name);
        TextView score = (TextView) head.findViewById(R.id.competion_score);
        TextView guest = (TextView) head.findViewById(R.id.tv_guest_team_name);
        // 0:1 is the score at 13:30, home team first.
        assertTrue(shown, "Riverside FC".equals(home.getText().toString()) && "0:1".equals(score.getText().toString())
                && "Westfield Rovers".equals(guest.getText().toString()));
        // the head, the statistics and the goal stand apart, each readable
        assertApart(home, score);
        assertApart(score, guest);
        TextView statistic = Screens.find(card, TextView.class, "控球率");
        TextView scorer = Screens.find(card, TextView.class, "Diego Ruiz");
        assertApart(home, statistic);
        assertApart(statistic, scorer);
        // The scorer, which comes after the statistics, must still end inside the card.
        assertTrue(scorer.getWidth() > 0 && location(scorer).bottom <= location(card).bottom);
    }

    private static Rect location(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Screen coordinates of the top-left corner plus the laid-out size; the view's scale is
        // not taken into account.
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    /** The two views are not drawn over each other. */
    private static void assertApart(View one, View other) {
        Rect first = location(one);
        Rect second = location(other);
        // Empty rectangles fail, because a view with no size would never overlap anything.
        // Rect.intersects counts a shared edge as apart, so touching views pass.
        assertTrue(first + " " + second, !first.isEmpty() && !second.isEmpty() && !Rect.intersects(first, second));
    }
}
