package com.ralreren.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralreren.common.config.AppBuildConfig;
import com.ralreren.tv.sp.SpRalreRenApp;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** On start the application fetches the app configuration from the content server and applies it. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigTest {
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
    public void configurationFromTheServerIsApplied() throws InterruptedException {
        // the settings object lives across tests: forget what an earlier test's start put there
        AppBuildConfig.getInstance().setServerDate("");
        for (int i = 0; i < 50 && AppBuildConfig.getInstance().getServerDate().isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        assertFalse(AppBuildConfig.getInstance().getServerDate().isEmpty());
        // This value comes from the fetched configuration.
        assertEquals("0", SpRalreRenApp.getInstance().getHideDataCardInfo());
    }
}
