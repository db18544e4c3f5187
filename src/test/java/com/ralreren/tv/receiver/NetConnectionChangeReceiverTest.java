/*
 * Tests the toasts the app shows when connectivity changes. The helper sets the device's active
 * network, sends the system's connectivity broadcast, and runs the main looper so the receiver and
 * toast happen. It then returns the text of the toast that was shown, or null if none was. The
 * network is taken away first, then a connected Wi-Fi network is given, and each change must
 * produce its own message.
 */
package com.ralreren.tv.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.ralreren.tv.R;
import com.ralreren.tv.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** When the network goes or comes back, the app tells the viewer so. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h720dp-land-television-hdpi")
public class NetConnectionChangeReceiverTest {

    /** The device's network becomes the given one (null: none) and the system says so. */
    private static String networkBecomes(NetworkInfo network) {
        Context app = RuntimeEnvironment.getApplication();
        // null leaves the device with no active network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
        // Cleared so that a toast seen afterwards can only come from this broadcast.
        ShadowToast.reset();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs the receiver and the toast it posts, both on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The toast has its own layout, so the text is read from custom_toast_message_text, not
        // from the toast's plain text.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.custom_toast_message_text)).getText().toString();
    }

    @Test
    public void lostAndRegainedNetworkIsToldToTheViewer() throws Exception {
        Screens.device();
        assertEquals("网络已断开，请检查网络", networkBecomes(null));
        // A connected Wi-Fi network, marked available.
        assertEquals("网络已连接", networkBecomes(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)));
    }
}
