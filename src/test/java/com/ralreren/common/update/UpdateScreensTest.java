package com.ralreren.common.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ralreren.common.CommonR;
import com.ralreren.common.update.model.CommonUpdate;
import com.ralreren.tv.Screens;
import com.ralreren.tv.business.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The update screens that an activity's upgrade check opens. An installed version older than the
 * forced one (1) gets the forced screen, with no way past it but the update, which downloads the
 * package, checks it and hands it to the installer; one newer than that (1) gets the optional
 * update, whose package the app fetches first, and then the screen that offers it for installing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class UpdateScreensTest {
    /**
     * The installer filter and the app's install intent must both carry this type for the intent
     * to resolve.
     */
    private static final String APK = "application/vnd.android.package-archive";
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** CommonUpdate reads the installed version once, when it is made: each test has a new one. */
    @Before
    @After
    public void forgetUpdate() throws Exception {
        // Cleared by reflection before and after each test, so one test's installed version can't
        // leak into the next; the name must match CommonUpdate's field.
        Field instance = CommonUpdate.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** This device with the given version installed and its package installer. */
    private static void device(int installedVersion) throws Exception {
        Screens.device();
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // All component flags, so reinstalling this info keeps the app's activities, services,
        // receivers, providers and permissions.
        PackageInfo installed = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(),
                PackageManager.GET_ACTIVITIES | PackageManager.GET_SERVICES | PackageManager.GET_RECEIVERS
                        | PackageManager.GET_PROVIDERS | PackageManager.GET_PERMISSIONS);
        // 0 draws the forced update and 1 the optional one.
        installed.versionCode = installedVersion;
        shadowOf(pm).installPackage(installed);
        ComponentName installer = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
        // An installer activity with a VIEW filter on file: data of the package type, so the app's
        // install intent resolves to it.
        shadowOf(pm).addActivityIfNotPresent(installer);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("file");
        filter.addDataType(APK);
        shadowOf(pm).addIntentFilterForActivity(installer, filter);
    }

    private static void idle(int seconds) throws InterruptedException {
        // Each second is 5 rounds of 100 ms of real time, each moving the main looper on 200 ms:
        // idle(4) takes 2 s real and 4 s of looper time.
        for (int i = 0; i < seconds * 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(200, TimeUnit.MILLISECONDS);
        }
    }

    /** The activity of the given class that the app starts next (from the application or the given activity), within 10 s. */
    private static Intent awaitStarted(Activity from, String className) throws InterruptedException {
        // Ten calls of idle(1): 10 s of looper time, 5 s real.
        for (int i = 0; i < 10; i++) {
            idle(1);
            // Drains both the activity's and the application's queues; intents of other classes
            // are consumed and lost to later awaits.
            for (Intent started; (started = shadowOf(from).getNextStartedActivity()) != null
                    || (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                // The installer intent is implicit and has no component, so its action is matched;
                // that is why ACTION_VIEW is passed as the class name.
                String name = started.getComponent() != null ? started.getComponent().getClassName() : started.getAction();
                if (className.equals(name)) {
                    return started;
                }
            }
        }
        throw new AssertionError("not started: " + className);
    }

    /** The installer was handed the downloaded package: the data set's 1.1.0 package, whole. */
    private static void assertInstallerGetsThePackage(Intent install) throws Exception {
        assertEquals(APK, install.getType());
        // The intent carries a file: URI, so its path is the downloaded file on disk.
        File apk = new File(install.getData().getPath());
        assertTrue(apk.getPath(), apk.isFile());
        // Relative to the directory the tests run in.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(Paths.get("stubs/server/data/packages/ralreren-tv-1.1.0.apk")),
                Files.readAllBytes(apk.toPath())));
    }

    private static View assertOnScreen(Activity activity, int id) {
        View view = activity.findViewById(id);
        // A view can be VISIBLE yet take no room or lie off screen; this also needs a non-zero
        // size and a visible rectangle.
        assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(new Rect()));
        return view;
    }

    @Test
    public void forcedUpdateDownloadsChecksAndInstalls() throws Exception {
        device(0);
        Activity home = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        Intent screen = awaitStarted(home, UpdateActivity.class.getName());
        Activity update = Robolectric.buildActivity(UpdateActivity.class, screen).setup().get();
        // Here the forced screen gets statusCode 2; the optional one below gets 3.
        assertEquals(2, update.getIntent().getIntExtra("statusCode", -1));
        assertTrue(((TextView) update.findViewById(CommonR.IdR.ralreren_update_new_version)).getText().toString().contains("1.1.0"));
        // No "next" button, so the forced update can't be skipped.
        assertEquals(View.GONE, update.findViewById(CommonR.IdR.ralreren_update_next_btn).getVisibility());
        assertOnScreen(update, CommonR.IdR.ralreren_update_now_btn).performClick();
        Intent install = awaitStarted(update, Intent.ACTION_VIEW);
        assertInstallerGetsThePackage(install);
    }

    @Test
    public void optionalUpdateIsFetchedThenOffered() throws Exception {
        device(1);
        // the first check fetches the package in the background and offers nothing yet
        Activity home = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // 4 s of looper time for the check and the background download.
        idle(4);
        assertTrue(CommonUpdate.getInstance().isUpgradePackageDownloaded());
        // Any starts made so far must not include the update screen.
        for (Intent started; (started = shadowOf(home).getNextStartedActivity()) != null; ) {
            assertTrue(!UpdateActivity.class.getName().equals(started.getComponent().getClassName()));
        }
        // the next screen's check offers it
        Activity again = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        // A new MainActivity runs the check again; with the package now downloaded, it opens the
        // update screen.
        Intent screen = awaitStarted(again, UpdateActivity.class.getName());
        Activity update = Robolectric.buildActivity(UpdateActivity.class, screen).setup().get();
        assertEquals(3, update.getIntent().getIntExtra("statusCode", -1));
        assertOnScreen(update, CommonR.IdR.ralreren_update_next_btn);
        assertOnScreen(update, CommonR.IdR.ralreren_update_now_btn).performClick();
        assertInstallerGetsThePackage(awaitStarted(update, Intent.ACTION_VIEW));
    }
}
