package letv.desktop;

import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Client-side wrapper around the "desktop_manager" system service. Every call is forwarded to the
 * remote service. When a call fails, it is swallowed or logged and a per-method fallback value is
 * returned, so callers cannot tell a failure from a real answer.
 */
public class DesktopManager {
    private static final String TAG = "DesktopManager";
    private static final boolean DEBUG = false;
    public static final String SERVICE_NAME = "desktop_manager";
    /** @hide */
    public static final String DESKTOP_LOCK_URI = "content://com.quadatec.helper.DesktopLockProvider/desktoplock";
    /** @hide */
    public static final String DESTOP_LOCK_TAG = "tag";
    /** @hide */
    public static final String DESTOP_LOCK_STATUS = "status";
    /** @hide */
    public static final String DESKTOP_STATUS_LOCKED = "1";
    /** @hide */
    public static final String DESKTOP_STATUS_UNLOCKED = "0";

    public static final String DESKTOP_NAME_BOX = "box";
    public static final String DESKTOP_NAME_SEARCH = "search";
    public static final String DESKTOP_NAME_SIGNAL = "signal";
    public static final String DESKTOP_NAME_LIVE = "live";
    public static final String DESKTOP_NAME_APP = "app";
    public static final String DESKTOP_NAME_ONDEMAND = "vod";

    public static final String ACTION_SWITCH_PORT = "com.letv.desktop.action.switch_port";
    public static final String EXTRA_PORT = "extraPort";

    public static final String EXTRA_WITH_ANIM = "extraWithAnim";

    public static final String EXTRA_DIRECTION = "extraDirection";

    /**
     * The extra field for the desktop index to active.
     *
     * @hide
     */
    public static final String EXTRA_DESKTOP_INDEX = "toDesktopIndex";
    /** @hide */
    public static final String EXTRA_DESKTOP_NAME = "toDesktopName";
    public static final String PORT_TV = "Analog TV";
    public static final String PORT_DTV = "Digital TV";
    public static final String PORT_HDMI = "HDMI";
    public static final String PORT_VGA = "VGA";
    public static final String PORT_YPBPR = "YPBPR";
    public static final String PORT_CVBS = "Composite";
    public static final String PORT_HDMI1 = "HDMI 1";
    public static final String PORT_HDMI2 = "HDMI 2";
    public static final String PORT_HDMI3 = "HDMI 3";
    public static final String PORT_LETV = "Super TV";

    public static final String EXTRA_PAGE = "extraPage";

    /**
     * Desktop indices run from DESKTOP_INDEX_MIN (0) to DESKTOP_INDEX_MAX (5). BOX is index 1 even
     * though it is declared last.
     */
    public static final int DESKTOP_SIGNAL = 0;
    public static final int DESKTOP_SEARCH = 2;
    public static final int DESKTOP_TV = 3;
    public static final int DESKTOP_ONDEMAND = 4;
    public static final int DESKTOP_APP = 5;
    public static final int DESKTOP_BOX = 1;

    /**
     * Returned as an index when no desktop applies; it lies outside the 0..5 range.
     */
    public static final int DESKTOP_INVALID = -1;

    protected final static int DESKTOP_INDEX_MAX = 5;
    protected final static int DESKTOP_INDEX_MIN = 0;

    public final static String LAUNCHER_PACKAGENAME = "com.quadatec.launcher";
    /**
     * The launcher's desktops are indices 2 through 5: SEARCH, TV, ONDEMAND and APP. SIGNAL (0)
     * and BOX (1) fall outside this range.
     */
    public final static int DESKTOP_LAUNCHER_MIN = 2;
    public final static int DESKTOP_LAUNCHER_MAX = 5;
    private static DesktopManager sDesktopManager = null;

    private List<DesktopLockObserver> mLockObservers = new ArrayList<DesktopLockObserver>();

    private DesktopManager() {

    }

    /**
     * The first call creates the instance, and later calls return the same one. Nothing
     * synchronizes the creation step.
     */
    public static DesktopManager get() {
        if (sDesktopManager == null) {
            sDesktopManager = new DesktopManager();
        }
        return sDesktopManager;
    }

    /**
     * The service binder is looked up once, when the singleton is constructed. If the service is
     * not registered at that moment, this field keeps whatever asInterface returned for that
     * lookup for the life of the instance.
     */
    @SuppressWarnings("unused")
    private IDesktopManager mDm = IDesktopManager.Stub.asInterface(ServiceManager.getService(SERVICE_NAME));

    /**
     * @hide
     */
    public void setCurrentDesktopScreen(String name) {
        try {
            // This method catches Exception, not just RemoteException, so any failure leaves the
            // remote state unchanged without any log.
            mDm.setCurrentDesktopScreen(name);
        } catch (Exception e) {
        }
    }

    public String getCurrentDesktopScreen() {
        // Stays null if the remote call throws.
        String currentDesktopScreen = null;
        try {
            currentDesktopScreen = mDm.getCurrentDesktopScreen();
        } catch (Exception e) {
        }
        return currentDesktopScreen;
    }

    /**
     * Update desktop status to enable or disable.
     *
     * @param index desktop index of desktop
     * @param status enable or disable the desktop
     * @hide
     */
    public void updateDesktopStatus(int index, boolean status) {
        try {
            mDm.updateDesktopStatus(index, status);
        } catch (RemoteException e) {
        }
    }

    /**
     * The service is queried and its answer is returned; a failed call reports false.
     *
     * @hide
     */
    public boolean getDesktopStatus(int index) {
        try {
            return mDm.getDesktopStatus(index);
        } catch (RemoteException e) {
        }
        return false;
    }

    /**
     * Set current living desktop index.
     *
     * @param index desktop index to set
     * @hide
     */
    public void setCurrentDesktopIndex(int index) {
        try {
            mDm.setCurrentDesktopIndex(index);
        } catch (RemoteException e) {
        }
    }

    /**
     * Get current living desktop index.
     *
     * @return current desktop index
     * @hide
     */
    public int getCurrentDesktopIndex() {
        try {
            return mDm.getCurrentDesktopIndex();
        } catch (RemoteException e) {
        }
        // On a remote failure this reports the TV desktop (3), not DESKTOP_INVALID. Callers
        // comparing against DESKTOP_TV cannot distinguish the two cases.
        return DESKTOP_TV;
    }

    /**
     * @hide
     */
    public void setCurrentDesktopVisibility(boolean showed) {
        try {
            mDm.setCurrentDesktopVisibility(showed);
        } catch (RemoteException e) {
        }
    }

    /**
     * @hide
     */
    public boolean isCurrentDesktopShowed() {
        try {
            return mDm.isCurrentDesktopShowed();
        } catch (RemoteException e) {
        }
        return false;
    }

    /**
     * judge whether the appDesktopFolder activity is shown or not
     *
     * @hide
     */
    public boolean isAppDesktopFolderShown() {
        try {
            return mDm.isAppDesktopFolderShown();
        } catch (RemoteException e) {
        }
        return false;
    }

    /**
     * @param show = true then show Folder, else hide folder.
     * @hide
     */
    public void setAppDesktopFolderShow(boolean show) {
        try {
            mDm.setAppDesktopFolderShow(show);
        } catch (RemoteException e) {
        }
    }

    /**
     * switch to signal desktop with target port desktop.
     *
     * @param targetPort, pass port name here, like TV, HDMI 1 and etc.
     * @return true if current desktop is signal desktop and current port name is targetPort already,
     *         including not switching with targetPort(for some failed reason). false otherwise.
     */
    public boolean switchToSignalDesktop(String targetPort) {
        try {
            // The documented meaning of true is "already on that port". A remote failure below
            // also yields true, so callers will not retry after a failure.
            return mDm.switchToSignalDesktop(targetPort);
        } catch (RemoteException e) {
            Log.e(TAG, "switchToSignalDesktop(portName=" + targetPort + ")", e);
        }
        return true;
    }

    /**
     * @return true if DesktopManager has already at CaBoxDeskotp.
     */
    public boolean switchToCaBoxDesktop() {
        try {
            return mDm.switchToCaBoxDesktop();
        } catch (RemoteException e) {
            Log.e(TAG, "switchToCaBoxDesktop", e);
        }
        // As with switchToSignalDesktop, a failed call reports true.
        return true;
    }

    /**
     * Set current port name, intend for signal desktop to get current port name.
     */
    public void setCurrentPortName(String name) {
        try {
            mDm.setCurrentPortName(name);
        } catch (RemoteException e) {
            Log.e(TAG, "setCurrentPortName(" + name + ")", e);
        }
    }

    /**
     * Get current port name obtained from signal desktop.
     *
     * @return the current port name, or null if the service call fails.
     */
    public String getCurrentPortName() {
        try {
            return mDm.getCurrentPortName();
        } catch (RemoteException e) {
            Log.e(TAG, "getCurrentPortName()", e);
        }
        return null;
    }

    /**
     * Switch to launcher app desktop.
     *
     * @return true if desktop currently has already showed at this desktop. false otherwise.
     */
    public boolean switchToAppDesktop() {
        try {
            return mDm.switchToAppDesktop();
        } catch (RemoteException e) {
            Log.e(TAG, "switchToAppDesktop()", e);
        }
        // Unlike the signal and box switches, the app and TV switches fall back to false on
        // failure.
        return false;
    }

    /**
     * Switch to launcher app desktop.
     *
     * @return true if desktop currently has already showed at this desktop. false otherwise.
     */
    public boolean switchToAppDesktopWithAnim() {
        try {
            return mDm.switchToAppDesktopWithAnim();
        } catch (RemoteException e) {
            Log.e(TAG, "switchToAppDesktopWithAnim()", e);
        }
        return false;
    }

    /**
     * Switch to launcher TV desktop.
     *
     * @return true if desktop currently has already showed at this desktop. false otherwise.
     */
    public boolean switchToTVDesktop() {
        try {
            return mDm.switchToTVDesktop();
        } catch (RemoteException e) {
            Log.e(TAG, "switchToTVDesktop()", e);
        }
        return false;
    }

    /**
     * Switch to launcher TV desktop.
     *
     * @return true if desktop currently has already showed at this desktop. false otherwise.
     */
    public boolean switchToTVDesktopWithAnim() {
        try {
            return mDm.switchToTVDesktopWithAnim();
        } catch (RemoteException e) {
            Log.e(TAG, "switchToTVDesktopWithAnim()", e);
        }
        return false;
    }

    /**
     * Switch to left desktop.
     *
     * @return true if desktop switched successfully. false otherwise.
     * @hide
     */
    public boolean switchToLeftDesktop() {
        try {
            return mDm.switchToLeftDesktop();
        } catch (RemoteException e) {
            Log.e(TAG, "switchToLeftDesktop()", e);
        }
        return false;
    }

    /**
     * Switch to right desktop.
     *
     * @return true if desktop switched successfully. false otherwise.
     * @hide
     */
    public boolean switchToRightDesktop() {
        try {
            return mDm.switchToRightDesktop();
        } catch (RemoteException e) {
            Log.e(TAG, "switchToRightDesktop()", e);
        }
        return false;
    }

    /**
     * Switch to next desktop, if you reach the end. it will jump to the first desktop.
     *
     * @return true if desktop switched successfully. false otherwise.
     */
    public boolean switchToNextDesktop() {
        try {
            return mDm.switchToNextDesktop();
        } catch (RemoteException e) {
            Log.e(TAG, "switchToNextDesktop()", e);
        }
        return false;
    }

    /**
     * @return true if desktop is switching. false otherwise.
     */
    public boolean isSwitching() {
        try {
            return mDm.isSwitching();
        } catch (RemoteException e) {
            Log.e(TAG, "isSwitching()", e);
        }
        return false;
    }

    public void setCurrentPlayChannel(String channelId) {
        try {
            mDm.setCurrentPlayChannel(channelId);
        } catch (RemoteException e) {
        }
    }

    /**
     * @return current playing channel.
     */
    public String getCurrentPlayChannel() {
        // The empty string is only the fallback for a failed call. Whatever the service returns,
        // including null, replaces it.
        String channelId = "";
        try {
            channelId = mDm.getCurrentPlayChannel();
        } catch (RemoteException e) {
        }
        return channelId;
    }

    /**
     * @return switch to vod desktop, if current desktop is already Vod desktop, no need to switch again.
     */
    public boolean switchToVodDesktop(int page) {
        // This is a local short-circuit that costs two service calls. The service is asked for the
        // switch only when the vod desktop is not both current and shown. If either query fails,
        // its fallback (TV index, or false) makes the check miss, and the switch is attempted
        // anyway.
        if (getCurrentDesktopIndex() == DESKTOP_ONDEMAND && isCurrentDesktopShowed()) {
            Log.e(TAG, "current is DESKTOP_ONDEMAND, DO NOT NEED SWITCH!");
            // Reported as success even though no switch happened.
            return true;
        }
        try {
            return mDm.switchToVodDesktop(page);
        } catch (RemoteException e) {
            Log.e(TAG, "switchToVodDesktop(page=" + page + ")", e);
        }
        // A failed vod switch also reports true, so it looks the same as the "already there" case.
        return true;
    }

    /**
     * @return switch to search desktop with focused.
     */
    public boolean switchToSearchDesktop() {
        try {
            return mDm.switchToSearchDesktop();
        } catch (RemoteException e) {
            Log.e(TAG, "switchToSearchDesktop", e);
        }
        // A failed search switch reports true.
        return true;
    }

    /**
     * @param tags, pass all desktop tags of current system.
     */
    public void setAllDesktopTags(String[] tags) {
        try {
            mDm.setAllDesktopTags(tags);
        } catch (RemoteException e) {
            Log.e(TAG, "setAllDesktopTags", e);
        }
    }

    /**
     * @param tags, pass all enabled desktop tags of current system.
     */
    public void setEnabledDesktopTags(String[] tags) {
        try {
            mDm.setEnabledDesktopTags(tags);
        } catch (RemoteException e) {
            Log.e(TAG, "setEnabledDesktopTags", e);
        }
    }

    /**
     * @param tags, pass all locked desktop tags of current system.
     */
    public void setLockedDesktopTags(String[] tags) {
        try {
            mDm.setLockedDesktopTags(tags);
        } catch (RemoteException e) {
            Log.e(TAG, "setLockedDesktopTags", e);
        }
    }

    /**
     * @param names, pass all desktop name of current system.
     */
    public void setAllDesktopNames(String[] names) {
        try {
            mDm.setAllDesktopNames(names);
        } catch (RemoteException e) {
            Log.e(TAG, "setAllDesktopNames", e);
        }
    }

    /**
     * @param names, pass all enabled desktop name of current system.
     */
    public void setEnabledDesktopNames(String[] names) {
        try {
            mDm.setEnabledDesktopNames(names);
        } catch (RemoteException e) {
            Log.e(TAG, "setEnabledDesktopNames", e);
        }
    }

    /**
     * @return all desktop tags of current system.
     */
    public String[] getAllDesktopTags() {
        try {
            return mDm.getAllDesktopTags();
        } catch (RemoteException e) {
            Log.e(TAG, "getAllDesktopTags", e);
        }
        // The array getters below all return null on a remote failure, so callers must check for
        // null before iterating.
        return null;
    }

    /**
     * @return all enabled desktop tags.
     */
    public String[] getEnabledDesktopTags() {
        try {
            return mDm.getEnabledDesktopTags();
        } catch (RemoteException e) {
            Log.e(TAG, "getEnabledDesktopTags", e);
        }
        return null;
    }

    /**
     * @return all desktop names.
     */
    public String[] getAllDesktopNames() {
        try {
            return mDm.getAllDesktopNames();
        } catch (RemoteException e) {
            Log.e(TAG, "getAllDesktopNames", e);
        }
        return null;
    }

    /**
     * @return all enabled desktop names.
     */
    public String[] getEnabledDesktopNames() {
        try {
            return mDm.getEnabledDesktopNames();
        } catch (RemoteException e) {
            Log.e(TAG, "getEnabledDesktopNames", e);
        }
        return null;
    }

    /**
     * @return all locked desktop tags of current system after setLockedDesktopTags from DesktopManager.
     */
    public String[] getLockedDesktopTags() {
        try {
            return mDm.getLockedDesktopTags();
        } catch (RemoteException e) {
            Log.e(TAG, "getLockedDesktopTags", e);
        }
        return null;
    }

    /**
     * @param desktopTag tag of the desktop to switch to.
     * @param isToRight indicates its animation direction.
     * @return the result reported by the desktop service, false if the call fails.
     */
    public boolean switchDesktopByTag(String desktopTag, boolean isToRight) {
        try {
            return mDm.switchDesktopByTag(desktopTag, isToRight);
        } catch (RemoteException e) {
            Log.e(TAG, "switchDesktopByTag", e);
        }
        return false;
    }

    /**
     * Returns whatever int array the service supplies, or null if the call fails.
     */
    public int[] getSupportInput() {
        try {
            return mDm.getSupportInput();
        } catch (RemoteException e) {
            Log.e(TAG, "getSupportInput", e);
        }
        return null;
    }

    /**
     * Null observers are ignored. The same observer added twice is kept twice and will be notified
     * twice. The singleton keeps a registered observer until removeDesktopLockObserver.
     */
    public void addDesktopLockObserver(DesktopLockObserver ob) {
        if (ob == null) {
            return;
        }
        mLockObservers.add(ob);
    }

    /**
     * Removes one registration of the observer; with none left it is no longer notified or kept.
     */
    public void removeDesktopLockObserver(DesktopLockObserver ob) {
        mLockObservers.remove(ob);
    }

    /**
     * Returns null on failure, not an empty map.
     */
    public Map<String, String> getAllLockedDesktopMap() {
        try {
            return mDm.getAllLockedDesktopMap();
        } catch (RemoteException e) {
            Log.e(TAG, "getAllLockedDesktopMap", e);
        }
        return null;
    }

    /**
     * Returns null on failure. Otherwise it returns the service's string for that tag, which is
     * compared against DESKTOP_STATUS_LOCKED ("1") and DESKTOP_STATUS_UNLOCKED ("0") elsewhere.
     */
    public String getSingleDesktopLockState(String tag) {
        try {
            return mDm.getSingleDesktopLockState(tag);
        } catch (RemoteException e) {
            Log.e(TAG, "getSingleDesktopLockState", e);
        }
        return null;
    }

    /**
     * Notifies observers synchronously, in registration order, on the caller's thread. The same
     * array instance is handed to every observer, so a change made by one observer is seen by the
     * ones after it. If an observer throws, the remaining observers are skipped. Adding or
     * removing an observer from inside a callback modifies the list while it is being iterated.
     */
    public void onDesktopLockChange(String[] states) {
        for (DesktopLockObserver observer : mLockObservers) {
            observer.onLockChange(states);
        }
    }
}
