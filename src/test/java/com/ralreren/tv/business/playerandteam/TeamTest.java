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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** A team page shows the team, its standing, its top scorer and its matches from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class TeamTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // the stand-in's clock at 12:00: today's 13:00 match (4005), with its goals, is still to come
        System.setProperty("stubserver.time", "12:00");
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("stubserver.time");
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
        // the head counts the top scorer's goals and the top assister's assists in the data set's matches
        assertTrue(shown, shown.contains("进球 3") && shown.contains("助攻 0"));
        // the tab strip leaves the page its room: the head's last line (the top assister's) is on screen
        View decor = team.getWindow().getDecorView();
        TextView assists = Screens.find(decor, TextView.class, "助攻 0");
        assertTrue(assists.getHeight() > 0 && top(assists) + assists.getHeight() <= decor.getHeight());
        // the related videos sit under their title, on screen below the head
        TextView title = Screens.find(decor, TextView.class, "相关视频");
        TextView video = Screens.find(decor, TextView.class, "Adam Reed: every goal of the season");
        assertTrue(title != null && top(title) + title.getHeight() <= top(video)
                && top(video) + video.getHeight() <= decor.getHeight());
        // the lineup tab shows the team's head, down to its last line, above the players' cards
        openTab(team, "阵容");
        View lineup = (View) team.findViewById(R.id.rl_container_Lineup).getParent();
        TextView lineupAssists = Screens.find(lineup, TextView.class, "助攻 0");
        View card = Screens.find(team.findViewById(R.id.pagegridview_lineup), TextView.class, "Adam Reed");
        assertTrue(lineupAssists.getHeight() > 0 && top(lineupAssists) + lineupAssists.getHeight() <= top(card));
        // the goalkeeper's card counts his saves (two in the data set), not his assists
        View keeper = Screens.find(team.findViewById(R.id.pagegridview_lineup), TextView.class, "Luca Bianchi");
        while (keeper.findViewById(R.id.tv_save) == null) {
            keeper = (View) keeper.getParent();
        }
        assertEquals("2", ((TextView) keeper.findViewById(R.id.tv_save)).getText().toString());
        // the all-teams tab names the competition above its grid
        openTab(team, "全部球队");
        View all = (View) team.findViewById(R.id.rl_container_all_team).getParent();
        TextView competition = Screens.find(all, TextView.class, "Premier Football League 2026");
        assertTrue(top(competition) + competition.getHeight() <= top(Screens.find(all, TextView.class, "Harbour City")));
    }

    /**
     * On the lineup tab, DOWN from the tab goes back to the player last chosen in the grid, also after
     * the page was paused and resumed.
     */
    @Test
    public void lineupTabTakesDownAfterPause() throws Exception {
        Screens.device();
        TeamActivity.startTeamActivity(RuntimeEnvironment.getApplication(), 2001, "pageHome", "home");
        ActivityController<TeamActivity> controller = Robolectric.buildActivity(TeamActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        Activity team = controller.get();
        Screens.awaitTexts(team, "Riverside FC");
        openTab(team, "阵容");
        View grid = team.findViewById(R.id.pagegridview_lineup);
        Screens.awaitTexts(grid, "Luca Bianchi");
        View tab = Screens.find(team.getWindow().getDecorView(), TextView.class, "阵容");
        while (!tab.isFocusable()) {
            tab = (View) tab.getParent();
        }
        tab.requestFocus();
        // DOWN into the grid, RIGHT to the second player, UP back to the tab
        for (int key : new int[] {KeyEvent.KEYCODE_DPAD_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT, KeyEvent.KEYCODE_DPAD_UP}) {
            Screens.press(team, key);
        }
        assertTrue(tab.hasFocus());
        controller.pause().resume();
        Screens.press(team, KeyEvent.KEYCODE_DPAD_DOWN);
        View focused = team.getWindow().getDecorView().findFocus();
        String shown = String.valueOf(Screens.texts(focused));
        assertTrue(shown, grid.hasFocus() && shown.contains("Luca Bianchi"));
    }

    /** The view's top on the screen (the pager's pages lie side by side, so only heights are compared). */
    private static int top(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return at[1];
    }

    private static void openTab(Activity team, String label) throws InterruptedException {
        View tab = Screens.find(team.getWindow().getDecorView(), TextView.class, label);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        Screens.awaitTexts(team);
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
        openTab(team, "赛程");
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
