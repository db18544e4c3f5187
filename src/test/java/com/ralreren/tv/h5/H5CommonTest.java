/*
 * Tests the H5 page opened through gotoH5CommonActivity, with an address and without one.
 * Robolectric's WebView fetches nothing, so the shadow's record of the last loaded URL shows what
 * the page asked for. The test also calls onPageFinished itself to stand for the load ending.
 * Without an address, the test checks the empty-data text and the cancel button. Pressing the
 * centre key on that button must close the activity.
 */
package com.ralreren.tv.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.ralreren.tv.R;
import com.ralreren.tv.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The H5 page loads the address that the app hands it and shows the page once it has loaded; without one it says so and 取消 leaves. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class H5CommonTest {

    @Test
    public void pageLoadsTheGivenAddressAndShowsIt() throws Exception {
        Screens.device();
        // The address is only recorded by the shadow WebView and is never fetched.
        String url = "http://127.0.0.1:8080/h5/renewal.html";
        H5CommonActivity.gotoH5CommonActivity(RuntimeEnvironment.getApplication(), url);
        Activity h5 = Screens.openStarted(null);
        WebView web = (WebView) h5.findViewById(R.id.webView);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        // The page's own WebViewClient is called as if loading had ended, because Robolectric
        // never ends a load itself.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        Screens.awaitTexts(h5);
        View page = h5.findViewById(R.id.web_container);
        // Once loaded, the web container must have a size and hold the focus, so the remote's keys
        // reach the page.
        assertTrue(web.isShown() && page.getWidth() > 0 && page.getHeight() > 0 && page.hasFocus());
        assertEquals(View.GONE, h5.findViewById(R.id.tv_data_error_view).getVisibility());
    }

    @Test
    public void noAddressShowsNoDataAndCancelCloses() throws Exception {
        Screens.device();
        H5CommonActivity.gotoH5CommonActivity(RuntimeEnvironment.getApplication(), null);
        Activity h5 = Screens.openStarted(null);
        String shown = Screens.awaitTexts(h5, "暂无数据");
        View cancel = h5.findViewById(R.id.btn_sale_cancel);
        assertTrue(shown, shown.contains("暂无数据") && cancel.isShown() && cancel.getWidth() > 0);
        // the page's own focus call, lost while the window was not yet attached
        cancel.requestFocus();
        // A full press, key down then key up, on the focused cancel button.
        h5.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        h5.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        assertTrue(h5.isFinishing());
    }
}
