package com.ralreren.tv.business.burrowdatacard;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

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

/** The data-card deep link shows the match's card; one without a readable signal id closes and opens nothing. */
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

    private static Activity open(String burrowContent) {
        return Robolectric.buildActivity(BurrowDataCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BurrowDataCardActivity.class)
                        .putExtra("burrowContent", burrowContent)).setup().get();
    }

    @Test
    public void dataCardShowsTheMatch() throws Exception {
        Activity card = open("{\"type\":13,\"source\":\"RalreRenDesk\",\"value\":\"{\\\"signalId\\\":\\\"4001\\\"}\"}");
        String shown = Screens.awaitTexts(card, "Riverside FC");
        CardInfoDetailView detail = Screens.find(card.getWindow().getDecorView(), CardInfoDetailView.class, null);
        assertTrue(shown, detail != null && detail.getWidth() > 0 && detail.getHeight() > 0);
        assertTrue(shown, shown.contains("Riverside FC"));
        assertTrue(!card.isFinishing());
    }

    @Test
    public void unreadableDataCardClosesAndOpensNothing() throws Exception {
        Activity card = open("{\"type\":13,\"source\":\"RalreRenDesk\",\"value\":\"4001\"}");
        assertTrue(card.isFinishing());
        assertNull(shadowOf(card).getNextStartedActivity());
    }
}
