package com.ralreren.common.util;

import android.content.Context;

import com.ralreren.common.log.TvLogger;

/**
 * The session of one run of the app: it starts when the manager is first used and ends with
 * logout when the app exits.
 */
public class SessionManager {
    private static final String TAG = "SessionManager";
    private static SessionManager sInstance;
    private long mSessionStartTime;
    private boolean mActive;

    private SessionManager() {
        // The session clock starts at the first getInstance, whether after launch or after a
        // logout.
        mSessionStartTime = System.currentTimeMillis();
        mActive = true;
    }

    public static synchronized SessionManager getInstance() {
        if (sInstance == null) {
            sInstance = new SessionManager();
        }
        return sInstance;
    }

    /**
     * Ends the session; the next getInstance starts a new one.
     */
    public void logout(Context context) {
        // This is the lock getInstance uses, so a logout and a new instance never interleave.
        synchronized (SessionManager.class) {
            // Only the first logout of a session logs; later calls do nothing.
            if (mActive) {
                mActive = false;
                TvLogger.info(TAG, "session of " + (context == null ? "" : context.getPackageName())
                        + " ended after " + (System.currentTimeMillis() - mSessionStartTime) + " ms");
            }
            // An old instance logging out never clears a newer session.
            if (sInstance == this) {
                sInstance = null;
            }
        }
    }
}
