package com.ralreren.common.update.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.letv.sdk.upgrade.api.UpgradeManager;
import com.letv.sdk.upgrade.entity.UpgradeInfo;
import com.ralreren.common.prefs.UpdateVersionStore;
import com.ralreren.common.update.listener.UpdateListener;

import com.ralreren.tv.Screens;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/**
 * The app's upgrade check through the upgrade SDK: the installed version is no older than the
 * upgrade server's latest, so it ends with no upgrade; an installed version older than the latest
 * gets the newer version offered, and the app goes on to fetch it.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonUpdateTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** CommonUpdate reads the installed version once, when it is made: each check here and each later test gets a new one. */
    @After
    public void forgetUpdate() throws Exception {
        Field instance = CommonUpdate.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** A fresh check as an activity starts it. */
    private UpgradeInfo check(final List<Integer> offered) throws Exception {
        // The new CommonUpdate must read the installed version as it is now, so the old one is
        // dropped before getInstance.
        forgetUpdate();
        // An answer is recognised by identity: the wait below ends once the SDK holds an upgrade
        // info object other than this one.
        UpgradeInfo before = UpgradeManager.getInstance().getUpgradeInfo();
        CommonUpdate update = CommonUpdate.getInstance();
        update.setCommonUpdateListener(new UpdateListener() {
            @Override
            public void goUpdate(int nextMove, UpgradeInfo upgradeInfo) {
                offered.add(nextMove);
            }

            @Override
            public void goToAppStoreUpdate(String imageUrl, String versionName) {
                offered.add(-1);
            }
        });
        update.checkUpdate();
        // At most 100 rounds of 50 ms real sleep plus 50 ms of looper time, about 5 s, because the
        // stub server answers on another thread.
        for (int i = 0; i < 100 && UpgradeManager.getInstance().getUpgradeInfo() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        UpgradeInfo after = UpgradeManager.getInstance().getUpgradeInfo();
        assertNotSame("no answer to the upgrade check", before, after);
        return after;
    }

    @Test
    public void currentVersionGetsNoUpgradeAndOlderOneIsOfferedTheLatest() throws Exception {
        // Drops the upgrade SDK's singleton, so an earlier test's upgrade info cannot pass as this
        // check's answer.
        Screens.freshProcess();
        UpdateVersionStore.getInstance().setShowUpdateTip(true);
        UpdateVersionStore.getInstance().setVersionName("");
        List<Integer> offered = new ArrayList<Integer>();

        // the installed version (the manifest's 171) is newer than the data set's latest (2)
        UpgradeInfo none = check(offered);
        assertEquals(UpgradeManager.UPGRADE_STATUS_NOT_UPGRADE, none.getStatus());
        assertFalse(UpdateVersionStore.getInstance().isShowUpdateTip());
        assertEquals("", UpdateVersionStore.getInstance().getVersionName());
        // With no upgrade, the listener hears nothing, so neither goUpdate nor goToAppStoreUpdate
        // has added an entry.
        assertTrue(String.valueOf(offered), offered.isEmpty());

        // an older installed version, newer than the forced one (1): the server offers the latest, and the app starts fetching it
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo installed = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        installed.versionCode = 1;
        // Re-installed so that later reads of the package manager return version code 1.
        shadowOf(pm).installPackage(installed);
        UpgradeInfo newer = check(offered);
        assertEquals(UpgradeManager.UPGRADE_STATUS_RECOMMEND_UPGRADE, newer.getStatus());
        assertEquals("1.1.0", newer.getVersionName());
        assertNotNull(newer.getVersionUrl());
        assertTrue(newer.getVersionUrl(), newer.getVersionUrl().endsWith("/media/app/ralreren-tv-1.1.0.apk"));
        assertTrue(UpdateVersionStore.getInstance().isShowUpdateTip());
        // doUpdateApp has begun the download of that version (nothing is offered before it is fetched)
        assertEquals("1.1.0", UpdateVersionStore.getInstance().getVersionName());
        // The same list is shared by both checks, so it is still empty only if neither offered
        // anything.
        assertTrue(String.valueOf(offered), offered.isEmpty());
    }
}
