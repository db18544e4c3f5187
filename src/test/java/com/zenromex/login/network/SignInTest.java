/*
 * Robolectric tests of the login SDK against a shared stub server: a wrong and a right password,
 * then a country list request while the server is stopped. Result collects the SDK callback. Its
 * await alternates a real sleep with running the main looper, so work done on other threads and
 * callbacks posted to the main thread can both complete.
 */
package com.zenromex.login.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

import stubserver.StubServer;

/** The login SDK signs a user in with name and password against the sign-in server. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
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
     * Either callback sets done, so a failure ends the wait as well as a success.
     */
    static class Result<T extends LetvBaseBean> implements IZenroMexLoginSdkResponse<T> {
        T data;
        ZenroMexServerErrorBean error;
        boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onFailure(ResponseFailureState state, ZenroMexServerErrorBean error) {
            this.error = error;
            done = true;
        }

        /**
         * At most 100 rounds: 50 ms of real sleep plus 50 ms of main-looper time, about 5 s in
         * all. Returns this even if nothing arrived, leaving data and error null for the caller to
         * check.
         */
        Result<T> await() throws InterruptedException {
            for (int i = 0; i < 100 && !done; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            }
            return this;
        }
    }

    @Test
    public void rightPasswordSignsInAndWrongOneIsRefused() throws InterruptedException {
        // the application hands the SDK its sign-in server from the settings (loginDomain)
        LoginSdk sdk = LoginSdkFactory.getLoginSdk();
        // The SDK is initialised before any request.
        sdk.initSDK(RuntimeEnvironment.getApplication(), "CN", "tv", false);

        Result<UserBean> wrong = new Result<UserBean>();
        sdk.login("viewer", "not-the-password", "", "", wrong);
        assertNull(wrong.await().data);
        assertNotNull(wrong.error);

        Result<UserBean> right = new Result<UserBean>();
        sdk.login("viewer", "viewer-pass-1", "", "", right);
        assertNotNull(right.await().data);
        // 10001 is the uid the server returns for viewer.
        assertEquals("10001", right.data.getUid());
    }

    @Test
    public void countryListRequestHearsBackWhenTheServerIsDown() throws Exception {
        LoginSdk sdk = LoginSdkFactory.getLoginSdk();
        sdk.initSDK(RuntimeEnvironment.getApplication(), "CN", "tv", false);
        // the sign-in server does not answer while the country list is asked for
        server.stop();
        Result<CountryAreaBeanList> countries = new Result<CountryAreaBeanList>();
        try {
            sdk.getCountry(countries);
            countries.await();
        } finally {
            // Restarted in finally so the shared field holds a running server for later tests and
            // for stopServer, even if getCountry throws.
            server = StubServer.start();
        }
        // done proves the failure callback ran, rather than await simply running out of rounds.
        assertTrue(countries.done);
        assertNull(countries.data);
        assertNotNull(countries.error);
    }
}
