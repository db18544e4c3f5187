package com.letv.lepaysdk.utils;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Fragment switching for the card payment screens.
 */
public class FragmentUtils {

    public static void replaceFragment(FragmentManager manager, int containerId, Fragment fragment) {
        // Without a back-stack entry, back does not return to the replaced fragment.
        replaceFragment(manager, containerId, fragment, false);
    }

    /**
     * Shows fragment in the container; with addToBackStack, back returns to the one before.
     */
    public static void replaceFragment(FragmentManager manager, int containerId, Fragment fragment,
                                       boolean addToBackStack) {
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(containerId, fragment);
        if (addToBackStack) {
            // With a null name the entry can be popped by back, not by name.
            transaction.addToBackStack(null);
        }
        // Unlike commit, this does not throw once the activity's state is saved; a switch made
        // then may be lost when the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * True when no fragment is on the back stack, so that back leaves the screen.
     */
    public static boolean getFragmentStackSize(FragmentManager manager) {
        return manager.getBackStackEntryCount() == 0;
    }
}
