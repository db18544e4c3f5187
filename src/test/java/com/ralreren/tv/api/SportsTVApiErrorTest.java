/*
 * Checks that SportsTVApi.getAppCofingInfo, with no StubServer started, calls the callback's
 * onLoading and then onError. The test records each callback in order, then polls the main looper
 * until two calls arrive, for about five seconds at most.
 */
package com.ralreren.tv.api;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ralreren.common.volley.callback.ApiCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** With no server to answer, an API request ends in the callback's error branch, after onLoading. */
@RunWith(RobolectricTestRunner.class)
public class SportsTVApiErrorTest {

    @Test
    public void unreachableServerGivesOnError() throws InterruptedException {
        // The list keeps the order of the calls, so the final check proves their sequence as well
        // as their kinds.
        final List<String> calls = new ArrayList<String>();
        SportsTVApi.getInstance().getAppCofingInfo("test", new ApiCallback<ApiBeans.AppConfigBean>() {
            @Override
            public void onLoading() {
                calls.add("loading");
            }

            @Override
            public void onResponse(ApiBeans.AppConfigBean bean) {
                calls.add("response");
            }

            @Override
            public void onError() {
                calls.add("error");
            }

            @Override
            public void onEmptyData() {
                calls.add("empty");
            }
        });
        // Up to 50 rounds of 100 ms stop as soon as two calls are recorded. A hang therefore ends
        // in a failed assert and not a stuck test.
        for (int i = 0; i < 50 && calls.size() < 2; i++) {
            Thread.sleep(100);
            // Callbacks posted to the main looper run only when Robolectric idles it, so each
            // round advances the looper's clock.
            shadowOf(Looper.getMainLooper()).idleFor(100, TimeUnit.MILLISECONDS);
        }
        // Any response or empty-data call would change this string, so the check fails on those
        // too.
        assertEquals("[loading, error]", calls.toString());
    }
}
