/*
 * Tracks desktop state that the launcher reports and turns switch requests into home-screen
 * launches. The state covers the shown screen tag, the desktop index, visibility, port, channel
 * and folder flag. Each named switch (signal, box, app, live, vod, search, by tag) builds a Bundle
 * whose "toDesktopName" names the target and passes it to switchToDesktop. switchToDesktop starts
 * the home activity of one fixed launcher package with that Bundle as extras, and records the time
 * of animated switches for isSwitching. Left, right and next moves look up the current screen tag
 * in the enabled tag array, so they can only move after setEnabledDesktopTags and
 * setCurrentDesktopScreen have been called. Only the desktop index is persisted, in
 * Settings.System; every other value lasts only as long as this object.
 */
package letv.desktop;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.util.Log;

import java.util.Map;

public class DesktopManagerService extends IDesktopManager.Stub {
    /**
     * Being true, every getter, setter and switch below writes a debug log line.
     */
    private final static boolean DEBUG = true;
    private final static String TAG = "DesktopManagerService";

    /**
     * Length of the window after an animated switch during which isSwitching reports true.
     */
    private static final int ANIMATION_TIME = 300; // ms

    private Context mContext;
    private ContentResolver mContentResolver;

    /**
     * Direction that persists between switchToNextDesktop calls: true means rightward, and it is
     * sent to the launcher as "extraDirection".
     */
    private boolean mSwitchForward;
    private int mSwitchSteps;
    /**
     * Restored from Settings in the constructor; it changes only through setCurrentDesktopIndex,
     * never through the switch methods.
     */
    private int mCurrentDesktopIndex;
    /**
     * Tag of the screen the launcher says is showing; left and right moves start their search from
     * this value.
     */
    private String mCurrentScreenTag;
    private long mLastAnimateTime;
    private String mChannel = "";
    private String mCurrentPortName;
    private String[] mAllDesktopTags;
    /**
     * Ordered tags that left and right moves step through; it stays null until
     * setEnabledDesktopTags receives a non-empty array.
     */
    private String[] mEnabledDesktopTags;
    private String[] mLockedDesktopTags;
    private String[] mAllDesktopNames;
    private String[] mEnabledDesktopNames;
    private boolean mCurrentDesktopVisible;
    private boolean isAppDesktopFolderShown;
    private boolean isShowBox = false;
    private InputUtils mInputUtils;
    /**
     * One shown or hidden flag for each desktop index 0 to 5; the accessors below reject any index
     * outside that range.
     */
    private boolean[] destopStatus = new boolean[6];

    public DesktopManagerService(Context context){
        super();
        mContext = context;
        mContentResolver = context.getContentResolver();
        // Falls back to index 3 when nothing has been stored; the key must match the one written
        // in setCurrentDesktopIndex.
        mCurrentDesktopIndex = Settings.System.getInt(mContentResolver, "current_desktop_inde", 3);
        mSwitchForward = true;

        // Seeds the status table through the range-checked setter: indexes 0, 4 and 5 are shown,
        // and 1 to 3 are hidden.
        updateDesktopStatus(0, true);
        updateDesktopStatus(1, false);
        updateDesktopStatus(2, false);
        updateDesktopStatus(3, false);
        updateDesktopStatus(4, true);
        updateDesktopStatus(5, true);

        mInputUtils = InputUtils.getInstance(context);
    }

    @Override
    public void setCurrentDesktopScreen(String desktopScreenTag) {
        mCurrentScreenTag = desktopScreenTag;
    }

    @Override
    public String getCurrentDesktopScreen() {
        return mCurrentScreenTag;
    }

    @Override
    public void setCurrentDesktopIndex(int desktopIndex) {
        if (DEBUG) Log.d(TAG, "setCurrentDesktopIndex(desktopIndex=" + desktopIndex + ")");
        mCurrentDesktopIndex = desktopIndex;
        // Persisting the index lets a newly built instance start from the last index instead of
        // the default 3.
        Settings.System.putInt(mContentResolver, "current_desktop_inde", desktopIndex);
    }

    @Override
    public int getCurrentDesktopIndex() {
        if (DEBUG) Log.d(TAG, "getCurrentDesktopIndex() = " + mCurrentDesktopIndex + ")");
        return mCurrentDesktopIndex;
    }

    @Override
    public void setCurrentDesktopVisibility(boolean isVisible) {
        if (DEBUG) Log.d(TAG, "setCurrentDesktopVisibility(isVisible=" + isVisible + ")");
        mCurrentDesktopVisible = isVisible;
    }

    @Override
    public boolean isCurrentDesktopShowed() {
        return mCurrentDesktopVisible;
    }

    @Override
    public boolean isAppDesktopFolderShown() {
        return isAppDesktopFolderShown;
    }

    @Override
    public void setAppDesktopFolderShow(boolean isShow) {
        isAppDesktopFolderShown = isShow;
    }

    @Override
    public boolean switchToSignalDesktop(String port) {
        if (DEBUG) Log.d(TAG, "switchToSignalDesktop(portName=" + port + "): currentDesktopIndex=" + getCurrentDesktopIndex() +
                "currentDestopName=" + getCurrentDesktopScreen() + ", isShown=" + isCurrentDesktopShowed());
        // The port is recorded before either branch runs, so getCurrentPortName returns the
        // requested port even if the launch later fails.
        setCurrentPortName(port);
        // When the signal screen is already up and visible, a broadcast is enough to change the
        // port. Otherwise the home activity is launched with "signal" and the port as extras.
        if ("signal".equals(getCurrentDesktopScreen()) && isCurrentDesktopShowed()) {
            Intent intent = new Intent("com.letv.desktop.action.switch_port");
            intent.putExtra("extraPort", port);
            mContext.sendBroadcast(intent);
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("toDesktopName", "signal");
            bundle.putString("extraPort", port);
            switchToDesktop(bundle);
        }
        // Always reports true, whichever branch ran and whether or not switchToDesktop succeeded.
        return true;
    }

    @Override
    public boolean switchToCaBoxDesktop() {
        if (DEBUG) Log.d(TAG, "switchToCaBoxDesktop,currentDesktopIndex=" + getCurrentDesktopIndex() +
                ", isShown=" + isCurrentDesktopShowed());
        // No "extraWithAnim" is set, so switchToDesktop reads false and leaves the isSwitching
        // window alone.
        Bundle bundle = new Bundle();
        bundle.putString("toDesktopName", "box");
        return switchToDesktop(bundle);
    }

    @Override
    public void setCurrentPortName(String portName) {
        if (DEBUG) Log.d(TAG, "setCurrentPortName(" + portName + ")");
        mCurrentPortName = portName;
    }

    @Override
    public String getCurrentPortName() {
        if (DEBUG) Log.d(TAG, "getCurrentPortName(), mCurrentPortName:" + mCurrentPortName);
        return mCurrentPortName;
    }

    @Override
    public boolean switchToAppDesktop() {
        return switchToAppDesktop(false);
    }

    @Override
    public boolean switchToAppDesktopWithAnim() {
        return switchToAppDesktop(true);
    }

    /**
     * withAnim reaches the launcher as an extra and is also read back by switchToDesktop to start
     * the isSwitching window.
     */
    private boolean switchToAppDesktop(boolean withAnim) {
        if (DEBUG) Log.d(TAG, "switchToAppDesktop(withAnim=" + withAnim + ")");
        Bundle bundle = new Bundle();
        bundle.putString("toDesktopName", "app");
        bundle.putBoolean("extraWithAnim", withAnim);
        return switchToDesktop(bundle);
    }

    @Override
    public boolean switchToTVDesktop() {
        return switchToTVDesktop(false);
    }

    @Override
    public boolean switchToTVDesktopWithAnim() {
        return switchToTVDesktop(true);
    }

    private boolean switchToTVDesktop(boolean withAnim) {
        if (DEBUG) Log.d(TAG, "switchToTVDesktop(withAnim=" + withAnim + ")");
        Bundle bundle = new Bundle();
        bundle.putString("toDesktopName", "live");
        bundle.putBoolean("extraWithAnim", withAnim);
        return switchToDesktop(bundle);
    }

    /**
     * Shared launch path for every switch. It returns true only when startActivity returns without
     * throwing, and any exception is logged and reported as false.
     */
    private boolean switchToDesktop(Bundle extras) {
        if (DEBUG) Log.d(TAG, "switchToDesktop(bundle=" + extras + ")");
        boolean result = false;
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        // Context here need not be an Activity, and starting an activity from a non-Activity
        // context requires FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // Restricting resolution to one package ensures the HOME intent and its extras reach that
        // launcher rather than any other home app.
        intent.setPackage("com.quadatec.launcher");
        intent.putExtras(extras);
        try {
            mContext.startActivity(intent);
            boolean withAnim = extras.getBoolean("extraWithAnim", false);
            // The time is stamped only after a launch that did not throw, so a failed animated
            // switch does not make isSwitching report true.
            if (withAnim) {
                mLastAnimateTime = SystemClock.elapsedRealtime();
            }
            result = true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "Can't find specified desktop activity.", e);
        } catch (Exception e) {
            Log.w(TAG, "Error while switching to specified desktop.", e);
        }
        return result;
    }

    @Override
    public boolean switchToLeftDesktop() {
        boolean result = false;
        if (DEBUG) Log.d(TAG, "switchToLeftDesktop(): mCurrentScreenTag = " + mCurrentScreenTag);
        // Position of the left neighbour in mEnabledDesktopTags. It is -1 when the tag is unknown,
        // already leftmost, or when either value is unset.
        int nextDesktopIndex = getDesktopIndexByTag(false, mCurrentScreenTag);
        if (DEBUG) Log.d(TAG, "nextDesktopIndex = " + nextDesktopIndex);
        if (nextDesktopIndex != -1) {
            // Storing false makes later switchToNextDesktop calls keep moving left until an end
            // index flips the direction.
            mSwitchForward = false;
            Bundle bundle = new Bundle();
            bundle.putString("toDesktopName", mEnabledDesktopTags[nextDesktopIndex]);
            bundle.putBoolean("extraWithAnim", true);
            bundle.putBoolean("extraDirection", mSwitchForward);
            result = switchToDesktop(bundle);
        }
        return result;
    }

    @Override
    public boolean switchToRightDesktop() {
        boolean result = false;
        if (DEBUG) Log.d(TAG, "switchToRightDesktop(): mCurrentScreenTag = " + mCurrentScreenTag);
        int nextDesktopIndex = getDesktopIndexByTag(true, mCurrentScreenTag);
        if (DEBUG) Log.d(TAG, "nextDesktopIndex = " + nextDesktopIndex);
        if (nextDesktopIndex != -1) {
            mSwitchForward = true;
            Bundle bundle = new Bundle();
            bundle.putString("toDesktopName", mEnabledDesktopTags[nextDesktopIndex]);
            bundle.putBoolean("extraWithAnim", true);
            bundle.putBoolean("extraDirection", mSwitchForward);
            result = switchToDesktop(bundle);
        } else if (mCurrentDesktopIndex == 0) {
            mSwitchForward = true;
            Bundle bundle = new Bundle();
            bundle.putString("toDesktopName", null);
            bundle.putBoolean("extraWithAnim", true);
            bundle.putBoolean("extraDirection", mSwitchForward);
            result = switchToDesktop(bundle);
        }
        return result;
    }

    /**
     * Computes a neighbour from a numeric position rather than a tag. For example, with 4 enabled
     * tags, moving right from 3 gives 4, which is out of range and becomes -1; moving left from 0
     * also gives -1.
     */
    private int getDesktoIndex(boolean isRightDesktop, int currentDesktopIndex) {
        if (DEBUG) Log.d(TAG, "getDesktoIndex: isRight = " + isRightDesktop + ", currentDesktopIndex" + mCurrentDesktopIndex);
        int targetDesktopIndex = -1;
        if (mEnabledDesktopTags != null && mEnabledDesktopTags.length > 0) {
                targetDesktopIndex = isRightDesktop ? (currentDesktopIndex + 1) : (currentDesktopIndex - 1);
                if (targetDesktopIndex < 0 || targetDesktopIndex >= mEnabledDesktopTags.length) {
                    targetDesktopIndex = -1;
                }
        } else {
            if (DEBUG) Log.d(TAG, "EnabledDesktopTags has not been set");
        }
        return targetDesktopIndex;
    }

    /**
     * Finds screenTag in mEnabledDesktopTags and returns the adjacent position. With tags
     * {"live","app","vod"}: "app" moving right gives 2, and "vod" moving right gives 3, which is
     * rejected and becomes -1.
     */
    private int getDesktopIndexByTag(boolean isRight, String screenTag) {
        if (DEBUG)
            Log.d(TAG, "getDesktopIndexByTag: isRight = " + isRight + ", mCurrentScreenTag" + screenTag);
        int nextIndex = -1;
        int targetIndex = -1;
        if (mEnabledDesktopTags != null && mEnabledDesktopTags.length > 0) {
            if (screenTag != null) {
                for (int i = 0; i < mEnabledDesktopTags.length; i++) {
                    // The first match wins when a tag appears twice; a tag that is not found
                    // leaves nextIndex at -1, which the range check below keeps at -1.
                    if (screenTag.equals(mEnabledDesktopTags[i])) {
                        targetIndex = i;
                        nextIndex = isRight ? targetIndex + 1 : targetIndex - 1;
                        break;
                    }
                }
                if (nextIndex < 0 || nextIndex >= mEnabledDesktopTags.length) {
                    nextIndex = -1;
                }
            } else {
                if (DEBUG) Log.d(TAG, "mCurrentScreenTag has not been set");
            }
        } else {
            if (DEBUG) Log.d(TAG, "EnabledDesktopTags has not been set");
        }
        return nextIndex;
    }

    @Override
    public boolean switchToNextDesktop() {
        if (DEBUG) Log.d(TAG, "switchToNextDesktop(): mCurrentDesktopIndex=" + mCurrentDesktopIndex);
        // The ends are decided from the stored index: at 0 the move always goes right and at 5
        // always left. Between them the last direction is kept, while the actual target is still
        // found by tag.
        if (mCurrentDesktopIndex == 0) {
            mSwitchForward = true;
            return switchToRightDesktop();
        } else if (mCurrentDesktopIndex == 5) {
            mSwitchForward = false;
            return switchToLeftDesktop();
        } else {
            return mSwitchForward ? switchToRightDesktop() : switchToLeftDesktop();
        }
    }

    @Override
    public boolean isSwitching() {
        long currentTime = SystemClock.elapsedRealtime();
        if (DEBUG) Log.d(TAG, "isSwitching(): currentTime=" + currentTime +
                ", lastAnimateTime=" + mLastAnimateTime +
                ", ANIMATION_TIME=" + ANIMATION_TIME);
        // For example, an animated switch at 10000 ms elapsed gives 250 < 300 and true at 10250,
        // but false at 10300. With no animated switch recorded, the field is 0.
        return (currentTime - mLastAnimateTime < ANIMATION_TIME);
    }

    @Override
    public void setCurrentPlayChannel(String channel) {
        // mChannel starts as an empty string, so the getter returns non-null until a caller stores
        // null.
        mChannel = channel;
    }

    @Override
    public String getCurrentPlayChannel() {
        return mChannel;
    }

    @Override
    public boolean switchToVodDesktop(int vodPage) {
        return switchToVodDesktop(vodPage, false);
    }

    /**
     * The page number travels as "extraPage"; the public overload always passes withAnim false.
     */
    private boolean switchToVodDesktop(int vodPage, boolean withAnim) {
        if (DEBUG) Log.d(TAG, "switchToVodDesktop(withAnim=" + withAnim + "  page=" + vodPage + ")");
        Bundle bundle = new Bundle();
        bundle.putString("toDesktopName", "vod");
        bundle.putInt("extraPage", vodPage);
        bundle.putBoolean("extraWithAnim", withAnim);
        return switchToDesktop(bundle);
    }

    @Override
    public boolean switchToSearchDesktop() {
        return switchToSearchDesktop(false);
    }

    private boolean switchToSearchDesktop(boolean withAnim) {
        if (DEBUG) Log.d(TAG, "switchToSearchDesktop(withAnim=" + withAnim + ")");
        Bundle bundle = new Bundle();
        bundle.putString("toDesktopName", "search");
        bundle.putBoolean("extraWithAnim", withAnim);
        return switchToDesktop(bundle);
    }

    @Override
    public void updateDesktopStatus(int desktopIndex, boolean isShow) {
        // An index outside 0 to 5 is only logged and ignored, so the fixed six-slot array is never
        // indexed out of bounds.
        if ((desktopIndex <= 5) && (desktopIndex >= 0)) {
            destopStatus[desktopIndex] = isShow;
            if (DEBUG) Log.d(TAG, "desktopIndex=" + desktopIndex + ",isShow=" + isShow);
        } else {
            if (DEBUG) Log.d(TAG, "exception : invalid desktopIndex, plz checout desktopIndex");
        }
    }

    @Override
    public boolean getDesktopStatus(int desktopIndex) {
        if ((desktopIndex <= 5) && (desktopIndex >= 0)) {
            // An out-of-range index answers false, the same as a hidden desktop.
            return destopStatus[desktopIndex];
        } else {
            if (DEBUG) Log.d(TAG, "exception : invalid desktopIndex, plz checout desktopIndex");
            return false;
        }
    }

    @Override
    public void setAllDesktopTags(String[] allDesktopTags) {
        if(DEBUG) Log.d(TAG,"setAllDesktopTags");
        // Null or empty input is ignored, so the previous array (or null) stays in place.
        if (allDesktopTags == null
                || allDesktopTags.length == 0) {
            return;
        }
        mAllDesktopTags = allDesktopTags;
    }

    @Override
    public void setEnabledDesktopTags(String[] enabledDesktopTags) {
        if(DEBUG) Log.d(TAG,"setEnabledDesktopTags");
        if (enabledDesktopTags == null
                || enabledDesktopTags.length == 0) {
            return;
        }
        // Replaces the list that left and right navigation walks; the positions returned by
        // getDesktopIndexByTag refer to this array.
        mEnabledDesktopTags = enabledDesktopTags;
        if (DEBUG) {
            StringBuilder sb = new StringBuilder("tag order: ");
            for (String tag : mEnabledDesktopTags) {
                sb.append(tag).append(", ");
            }
            Log.d(TAG, "setEnabledDesktopTags, " + sb.toString());
        }
    }

    @Override
    public void setLockedDesktopTags(String[] lockedDesktopTags) {
        if(DEBUG) Log.d(TAG,"setLockedDesktopTags");
        // Unlike the other setters, an empty array is accepted here, which lets the locked list be
        // emptied; only null is ignored.
        if (lockedDesktopTags == null) {
            return;
        }
        mLockedDesktopTags = lockedDesktopTags;
    }

    @Override
    public void setAllDesktopNames(String[] allDesktopNames) {
        if(DEBUG) Log.d(TAG,"setAllDesktopNames");
        if (allDesktopNames == null
                || allDesktopNames.length == 0) {
            return;
        }
        mAllDesktopNames = allDesktopNames;
    }

    @Override
    public void setEnabledDesktopNames(String[] enabledDesktopNames) {
        if(DEBUG) Log.d(TAG,"setEnabledDesktopNames");
        if (enabledDesktopNames == null
                || enabledDesktopNames.length == 0) {
            return;
        }
        mEnabledDesktopNames = enabledDesktopNames;
        if (DEBUG) {
            StringBuilder sb = new StringBuilder("name order: ");
            for (String name : mEnabledDesktopNames) {
                sb.append(name).append(", ");
            }
            Log.d(TAG, "setEnabledDesktopNames, " + sb.toString());
        }
    }


    @Override
    public String[] getAllDesktopTags() {
        if(DEBUG) Log.d(TAG,"getAllDesktopTags");
        // Returns null until setAllDesktopTags has received a non-empty array; the other tag and
        // name getters behave the same with their own setters.
        return mAllDesktopTags;
    }

    @Override
    public String[] getEnabledDesktopTags() {
        if(DEBUG) Log.d(TAG,"getEnabledDesktopTags");
        return mEnabledDesktopTags;
    }

    @Override
    public String[] getAllDesktopNames() {
        if(DEBUG) Log.d(TAG,"getAllDesktopNames");
        return mAllDesktopNames;
    }

    @Override
    public String[] getEnabledDesktopNames() {
        if(DEBUG) Log.d(TAG,"getEnabledDesktopNames");
        return mEnabledDesktopNames;
    }

    @Override
    public String[] getLockedDesktopTags() {
        if(DEBUG) Log.d(TAG,"getLockedDesktopTags");
        return mLockedDesktopTags;
    }

    @Override
    public String getSingleDesktopLockState(String tag) {
        // Answers an empty string for every tag, without consulting mLockedDesktopTags.
        return "";
    }

    @Override
    public Map<String, String> getAllLockedDesktopMap() {
        // Returns null rather than an empty map, so callers must check for null before iterating.
        return null;
    }

    @Override
    public boolean switchDesktopByTag(String tag, boolean withAnim) {
        if (DEBUG) Log.d(TAG, "switchDesktopByTag(withAnim=" + withAnim + ")");
        Bundle bundle = new Bundle();
        // The tag is passed straight to the launcher, with no check against the all, enabled or
        // locked lists.
        bundle.putString("toDesktopName", tag);
        bundle.putBoolean("extraWithAnim", withAnim);
        return switchToDesktop(bundle);
    }

    @Override
    public int[] getSupportInput() {
        if(DEBUG) Log.d(TAG,"getSupportInput");
        // Delegates to the InputUtils instance obtained in the constructor.
        return mInputUtils.getSupportInput();
    }
}
