package com.google.android.exoplayer.audio;

import android.content.Context;

/**
 * Stand-in for the audio capabilities of the device.
 */
public class a_2 {

    public static a_2 a(Context context) {
        return new a_2();
    }
}
