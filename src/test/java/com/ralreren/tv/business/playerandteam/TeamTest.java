package com.ralreren.tv.business.playerandteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.playerandteam.activity.TeamFilterActivity;
import com.ralreren.tv.business.playerandteam.activity.TeamActivity;
import com.ralreren.tv.widgets.MenuTabView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A team page shows the team, its standing, its top scorer and its matches from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class TeamTest {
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
    public void teamPageShowsStandingScorerAndMatches() throws Exception {
        Screens.device();
        TeamActivity.startTeamActivity(RuntimeEnvironment.getApplication(), 2001, "pageHome", "home");
        Activity team = Screens.openStarted(null);
        String shown = Screens.awaitTexts(team, "Riverside FC", "Adam Reed", "Harbour City");
        assertTrue(shown, shown.contains("Riverside FC"));
        assertTrue(shown, shown.contains("Premier Football League 2026"));
        assertTrue(shown, shown.contains("Adam Reed"));
        assertTrue(shown, shown.contains("Harbour City"));
    }

    /**
     * On the schedule tab, the switch opens the team's competitions under the team's name; choosing
     * one returns it to the schedule.
     */
    @Test
    public void scheduleSwitchListsTheTeamsCompetitions() throws Exception {
        Screens.device();
        TeamActivity.startTeamActivity(RuntimeEnvironment.getApplication(), 2001, "pageHome", "home");
        Activity team = Screens.openStarted(null);
        Screens.awaitTexts(team, "Riverside FC");
        View tab = Screens.find(team.getWindow().getDecorView(), TextView.class, "赛程");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        Screens.awaitTexts(team);
        // the switch shows the chosen competition, on screen
        View switchView = team.findViewById(R.id.rl_team_schedule_table_switch);
        TextView chosen = Screens.find(switchView, TextView.class, "Premier Football League 2026");
        int[] at = new int[2];
        switchView.getLocationOnScreen(at);
        assertTrue(chosen != null && chosen.getHeight() > 0
                && at[1] + switchView.getHeight() <= team.getWindow().getDecorView().getHeight());
        switchView.performClick();
        Activity filter = Screens.openStarted(team);
        assertTrue(filter instanceof TeamFilterActivity);
        String shown = Screens.awaitTexts(filter, "Premier Football League 2026");
        MenuTabView competition = Screens.find(filter.getWindow().getDecorView(), MenuTabView.class,
                "Premier Football League 2026");
        assertTrue(shown, competition != null && competition.getWidth() > 0 && competition.getHeight() > 0);
        // the team's name heads the page, on screen above the competitions
        TextView title = (TextView) filter.findViewById(R.id.tv_title);
        Rect titleRect = new Rect();
        Rect competitionRect = new Rect();
        assertTrue(title.isShown() && title.getGlobalVisibleRect(titleRect) && titleRect.height() > 0);
        assertEquals("Riverside FC", title.getText().toString());
        competition.getGlobalVisibleRect(competitionRect);
        assertTrue(titleRect + " " + competitionRect, titleRect.bottom <= competitionRect.top);
        // from the first competition, RIGHT moves to the team's second and OK chooses it
        competition.requestFocus();
        Screens.press(filter, KeyEvent.KEYCODE_DPAD_RIGHT);
        Screens.press(filter, KeyEvent.KEYCODE_DPAD_CENTER);
        assertTrue(filter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // the season id (csid) of the cup in the data set
        assertEquals(20261004L, shadowOf(filter).getResultIntent().getLongExtra("cid", -1));
    }
}
