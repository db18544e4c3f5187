/*
 * Wraps Context.startActivity so the caller gets a boolean. Null input, a missing handler and a
 * denied start each yield false, and the last two also log an error under TAG.
 */
package eui.tv.log;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity from an intent and tells whether it could be started.
 */
public class IntentLauncher {

    private static final String TAG = "IntentLauncher";

    /**
     * @return true：启动成功；false：没有能处理该intent的界面或启动失败。
     */
    public static boolean launch(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        // Outside an activity, Android needs FLAG_ACTIVITY_NEW_TASK to start one, and the flag is
        // added to the caller's own intent object.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            LogUtils.logError(TAG, "no activity for " + intent);
        } catch (SecurityException e) {
            LogUtils.logError(TAG, "not allowed to start " + intent);
        }
        return false;
    }
}
