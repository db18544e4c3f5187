/*
 * Stand-in for the ad SDK's event listener: receives ad show/complete events.
 */
package com.letv.ads.client;

import android.os.Message;

public interface ADEventListener {
    void onADEvent(Message msg);
}
