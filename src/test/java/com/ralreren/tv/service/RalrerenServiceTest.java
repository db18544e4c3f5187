/*
 * Tests that RalrerenService, which the application starts, fetches a signed-in viewer's play
 * records and stores them in the local database. The server is shared by the class. The test first
 * waits for the service start the application asks for, then signs in and clears old records. It
 * has the player's API submit a record and waits for the server to accept it. Only then is the
 * service run from the captured intent, and the database is polled until the record appears. The
 * order matters: the record must be on the server before the service fetches.
 */
package com.ralreren.tv.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralreren.common.volley.callback.ApiCallback;
import com.ralreren.tv.Screens;
import com.ralreren.tv.api.ApiBeans;
import com.ralreren.tv.api.UserTVApi;
import com.ralreren.tv.db.GreenDaoManager;
import com.ralreren.tv.db.entity.PlayRecord;
import com.ralreren.tv.db.gen.PlayRecordDao;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** For a signed-in viewer the service that the application starts fetches the viewer's play records and keeps them in the database. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class RalrerenServiceTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The sleep gives network threads time to answer; idleFor then advances the main looper 100 ms
     * and runs what was posted to it.
     */
    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
    }

    @Test
    public void signedInViewersPlayRecordsAreFetchedAndKept() throws Exception {
        Screens.device();
        Intent service = null;
        // Up to 50 rounds, about 2.5 seconds of sleeping, for the application to ask for its
        // service.
        for (int i = 0; i < 50 && service == null; i++) {
            idle();
            // Robolectric only records the start request; the service itself is run further down.
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Compared even when null, so a missing start fails as an assertion and not as a
        // NullPointerException.
        assertEquals(RalrerenService.class.getName(), service == null ? null : service.getComponent().getClassName());
        // The service fetches records only for a signed-in viewer.
        Screens.signIn("viewer", "viewer-pass-1");
        // the database outlives each test: none of the records that other tests' players left
        PlayRecordDao dao = GreenDaoManager.getInstance().getSession().getPlayRecordDao();
        for (PlayRecord left : dao.queryBuilder().list()) {
            dao.delete(left);
        }
        // the player records two minutes of a video for the viewer, as it does while playing
        final boolean[] recorded = {false};
        // Video 5001 at 120000 ms, two minutes in, stored on the server for this viewer.
        UserTVApi.getInstance().submitVideoPlayerRecord(5001, "", 120000, new ApiCallback<ApiBeans.FeedbackBean>() {
            @Override
            public void onLoading() {
            }

            @Override
            public void onResponse(ApiBeans.FeedbackBean response) {
                recorded[0] = true;
            }

            @Override
            public void onError() {
            }

            @Override
            public void onEmptyData() {
            }
        });
        for (int i = 0; i < 50 && !recorded[0]; i++) {
            idle();
        }
        assertTrue(recorded[0]);

        // The service is run from the captured intent: created, then given one start command with
        // flags 0 and start id 1.
        Robolectric.buildService(RalrerenService.class, service).create().startCommand(0, 1);
        PlayRecord record = null;
        for (int i = 0; i < 50 && record == null; i++) {
            idle();
            record = dao.queryBuilder().where(PlayRecordDao.Properties.Vid.eq(5001L)).build().unique();
        }
        assertTrue(record != null);
        // the database outlives the test: leave it as it was
        dao.delete(record);
        assertEquals("Riverside FC 2-1 Harbour City: highlights", record.getTitle());
        // The 120000 ms submitted comes back as 120, so the fetched play time is in seconds.
        assertEquals(120, record.getHtime());
        assertEquals(300, record.getVtime());
    }
}
