package com.letv.lepaysdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;

import com.letv.tracker.msg.storage.MessageFileUtil;
import com.letv.tracker2.enums.EventType;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The cashier's reports (AgnesManager, through the tracker SDK) reach the stand-in's agnes/report;
 * a report made while the report server can't be reached is kept in the tracker's cache and sent
 * once the server answers again.
 */
@RunWith(RobolectricTestRunner.class)
public class AgnesManagerTest {
    private static StubServer server;
    private static final ByteArrayOutputStream SERVER_LOG = new ByteArrayOutputStream();
    private static PrintStream console;

    @BeforeClass
    public static void startServer() throws Exception {
        // the stand-in prints one line per request it answers: the test reads what agnes/report took
        System.setProperty("stubserver.verbose", "true");
        console = System.out;
        final PrintStream original = console;
        // Every byte goes both to the real console and into SERVER_LOG, so the server's lines can
        // be counted while output stays visible.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                original.write(b);
                // The server prints from its own threads while the test reads the log, so both
                // sides lock SERVER_LOG.
                synchronized (SERVER_LOG) {
                    SERVER_LOG.write(b);
                }
            }

            @Override
            public void write(byte[] b, int off, int len) {
                original.write(b, off, len);
                synchronized (SERVER_LOG) {
                    SERVER_LOG.write(b, off, len);
                }
            }
        }, true));
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Restores System.out so later test classes don't write into this log.
        System.setOut(console);
        System.clearProperty("stubserver.verbose");
    }

    private static int reportsTaken() {
        String log;
        synchronized (SERVER_LOG) {
            log = SERVER_LOG.toString();
        }
        // Limit -1 keeps trailing empty pieces, so n occurrences always give n + 1 pieces, even
        // when the log ends with the marker.
        return log.split("200 POST /agnes/report", -1).length - 1;
    }

    private static int unsent() {
        // list() gives null while the cache directory doesn't exist yet; that counts as nothing
        // unsent.
        String[] files = new File(MessageFileUtil.getUnsentPath()).list();
        return files == null ? 0 : files.length;
    }

    private static boolean await(Callable<Boolean> done) throws Exception {
        // Up to 100 rounds of 100 ms, about 10 s; each round also runs the main-thread tasks due
        // within 100 ms, where tracker callbacks land.
        for (int i = 0; i < 100; i++) {
            if (done.call()) {
                return true;
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        // One last check after the final wait.
        return done.call();
    }

    @Test
    public void reportsReachTheServerAndUnsentOnesAreSentLater() throws Exception {
        // a device id and background data, which the tracker needs to build and send reports
        Application app = RuntimeEnvironment.getApplication();
        Settings.System.putString(app.getContentResolver(), "android_id", "a1b2c3d4");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setBackgroundDataSetting(true);

        // the cashier opens: its app start and launch event are reported
        AgnesManager.getInstance().initialize(app, ELePayCountry.GUOGUANG);
        AgnesManager.getInstance().addAppLaunch("10001", "merchant", "0", ELePayCountry.GUOGUANG);
        // At least two reports: the app start and the launch event.
        assertTrue("no report reached agnes/report", await(() -> reportsTaken() >= 2));
        assertTrue(await(() -> unsent() == 0));

        // the report server can't be reached: a click is kept in the cache
        server.stop();
        AgnesManager.getInstance().sendAcWidget(EventType.Click, "pay_button",
                Collections.singletonMap("position", "1"));
        assertTrue("the unsent report was not kept", await(() -> unsent() > 0));

        // the server is back: the next report goes out, and the kept one is sent after it
        int taken = reportsTaken();
        // start() returns a new server; the stopped handle can't be reused.
        server = StubServer.start();
        AgnesManager.getInstance().sendAcWidget(EventType.Click, "pay_button",
                Collections.singletonMap("position", "2"));
        assertTrue("the kept report was not sent", await(() -> unsent() == 0));
        assertTrue(await(() -> reportsTaken() >= taken + 2));
    }
}
