/*
 * Opens BurrowDataCardActivity with a "burrowContent" JSON string and checks the result. A signal
 * id nested in the value shows the card's video list. A value that isn't a JSON object makes the
 * activity finish without starting another screen. open() only builds the activity; each test
 * checks for itself whether it finished.
 */
package com.ralreren.tv.business.burrowdatacard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.player.view.cardView.CardInfoDetailView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

/** The data-card deep link shows the match's card (its channel's videos); one without a readable signal id closes and opens nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class BurrowDataCardTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() throws Exception {
        Screens.device();
    }

    /**
     * No finishing check here, because the two tests expect opposite outcomes.
     */
    private static Activity open(String burrowContent) {
        return Robolectric.buildActivity(BurrowDataCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BurrowDataCardActivity.class)
                        .putExtra("burrowContent", burrowContent)).setup().get();
    }

    @Test
    public void dataCardShowsTheMatch() throws Exception {
        // signalId is given as the string "4001", and value is a JSON string inside the JSON.
        Activity card = open("{\"type\":13,\"source\":\"RalreRenDesk\",\"value\":\"{\\\"signalId\\\":\\\"4001\\\"}\"}");
        String video = "Riverside FC 2-1 Harbour City: highlights";
        String shown = Screens.awaitTexts(card, video);
        CardInfoDetailView detail = Screens.find(card.getWindow().getDecorView(), CardInfoDetailView.class, null);
        assertTrue(shown, detail != null && detail.getWidth() > 0 && detail.getHeight() > 0);
        // the channel's videos, each title under its time, with no player over them
        TextView title = Screens.find(detail, TextView.class, video);
        // The time view is looked up under the title's own parent, so both belong to the same list
        // row.
        View time = ((View) title.getParent()).findViewById(R.id.ralreren_player_card_info_list_time);
        // Both positions are in that row's coordinates, so top >= bottom puts the title below the
        // time with no overlap.
        assertTrue(shown, title.getHeight() > 0 && time.isShown() && title.getTop() >= time.getBottom());
        // The card shows the list alone; the player picture view must not be visible.
        assertFalse(detail.findViewById(R.id.ralreren_card_info_player_pic).isShown());
        assertFalse(card.isFinishing());
    }

    @Test
    public void unreadableDataCardClosesAndOpensNothing() throws Exception {
        // Here value is the bare string "4001" rather than an object carrying a signalId.
        Activity card = open("{\"type\":13,\"source\":\"RalreRenDesk\",\"value\":\"4001\"}");
        assertTrue(card.isFinishing());
        // The activity's own queue of started intents is empty, so finishing did not open any
        // fallback screen.
        assertNull(shadowOf(card).getNextStartedActivity());
    }
}
