package com.ralreren.common.base;

import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import com.ralreren.common.util.NetworkUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 接管Activity的切换，方便判断当前是否在前台的程序
 */
public class ActivityStack {

    /**
     * Eagerly created singleton shared by the whole process.
     */
    private static ActivityStack instance = new ActivityStack();

    // use weak reference
    private WeakReference<Activity> resumedActivity = null;

    // use weak reference
    private SparseArray<WeakReference<Activity>> activityRefs = null;

    // Key of the next activity added; the keys keep the order in which the activities opened.
    private int nextKey = 0;

    private ActivityStack() {
        // Keyed by the order of opening, so the list runs from the first activity opened to the
        // last.
        activityRefs = new SparseArray<WeakReference<Activity>>();
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public List<Activity> getActivities() {
        ArrayList<Activity> result = new ArrayList<Activity>();
        for (int i = 0; i < activityRefs.size(); i++) {
            // Entries whose activity has been garbage-collected are skipped but stay in the map
            // until removeActivity is called.
            Activity activity = activityRefs.valueAt(i).get();
            if (activity != null) {
                result.add(activity);
            }
        }

        return result;
    }

    /**
     * finish all activities
     *
     * @return result of operation
     */
    public boolean finishAll() {
        boolean result = false;

        // getActivities never returns null, so this check always passes and the method always
        // returns true.
        List<Activity> activities = getActivities();
        if (activities != null) {
            // Walks in reverse opening order; a parent is finished before its child.
            for (int i = activities.size() - 1; i >= 0; i--) {
                Activity activity = activities.get(i);
                if (activity.getParent() != null) {
                    activity.getParent().finish();
                }

                activity.finish();
            }

            result = true;
        }

        return result;
    }

    public void onActivityPause(final Activity activity) {
        this.resumedActivity = null;
        // Only sends the broadcast when the whole app, not just this activity, has gone to the
        // background.
        if (activity != null && !NetworkUtils.isAppInForeground(activity)) {
            // The action is the package name concatenated with the suffix, with no separator
            // between them.
            Intent intent = new Intent(activity.getPackageName() + "aplication_in_background_flag");
            activity.sendBroadcast(intent);
        }
    }

    public void addActivity(Activity activity) {
        // Assertions are normally disabled on Android, so a null activity is stored and later
        // skipped by getActivities.
        assert activity != null;
        WeakReference<Activity> activityRef = new WeakReference<Activity>(activity);
        activityRefs.put(nextKey++, activityRef);
    }

    public void setResumedActivity(Activity activity) {
        assert activity != null;
        this.resumedActivity = new WeakReference<Activity>(activity);
    }

    public void removeActivity(Activity activity) {
        assert activity != null;
        for (int i = activityRefs.size() - 1; i >= 0; i--) {
            if (activityRefs.valueAt(i).get() == activity) {
                activityRefs.removeAt(i);
            }
        }
    }

}
