/*
 * Detects whether the device is an MTK board and, on mt6797 and mt6795 chips, reserves a CPU
 * performance scenario for one caller at a time through a vendor class loaded by reflection. The
 * single shared instance from getInstance fills the static device-to-platform map once, in its
 * constructor. A caller passes an int identity to enterCupConfig, which registers and configures a
 * scenario and marks that caller active. Only exitCupConfig with the same identity unregisters and
 * disables it. Other callers entering while one is active are ignored, so each enter must be
 * paired with an exit by the same identity.
 */
package com.letv.spo.mediaplayerex;

import android.os.Build;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class DeviceConfigUtil {
    private static final String LOG_TAG = "DeviceConfigUtil";
    /**
     * Device names are matched against Build.DEVICE and chip names against the ro.board.platform
     * property; either match makes isMTK true.
     */
    private final String[] MTK_DEVICES = {"le_x6", "X3"};
    private final String[] MTK_CPU_CHIPS = {"mt6797", "mt6795"};
    private final String[] QCOM_DEVICES = {"le_x2", "le_max"};
    private final String[] QCOM_CPU_CHIPS = {"msm8996", "msm8994"};
    /**
     * Timeout passed to userEnableTimeoutMs: 720000 ms is 12 minutes.
     */
    private final int TIMEOUT_MS = 720000;
    /**
     * Static, yet filled from the constructor; the singleton makes that happen once, mapping le_x6
     * and X3 to MTK and le_x2 and le_max to QCOM.
     */
    private static Map<String, String> devToPlatformMap = new HashMap<String, String>();// device-platform
    private Class mPerfServiceWrapper = null;// 性能服务提供类对象
    /**
     * Handle returned by userRegScn; -1 means no scenario was registered, and enterCupConfig gives
     * up on it.
     */
    private int mPerfHandle = -1;// 性能参数标志
    private static DeviceConfigUtil mDeviceConfigUtil = null;
    /**
     * Identity of the caller that holds the scenario, or -1 when none does, so callers must pass
     * an identity other than -1.
     */
    private int mWhoActive = -1;

    private DeviceConfigUtil() {
        init();
    }

    /**
     * Creates the shared instance on the first call; later calls return the same object.
     */
    public static DeviceConfigUtil getInstance() {
        if (mDeviceConfigUtil == null) {
            mDeviceConfigUtil = new DeviceConfigUtil();
        }
        return mDeviceConfigUtil;
    }

    private void init() {
        addPlatForm(MTK_DEVICES, "MTK");
        addPlatForm(QCOM_DEVICES, "QCOM");
    }

    private void addPlatForm(String[] devices, String platForm) {
        for (String device : devices) {
            devToPlatformMap.put(device, platForm);
        }
    }

    /**
     * Returns the live static map, so any change a caller makes is seen by every other user.
     */
    public Map<String, String> getDeviceToPlatformMap() {
        return devToPlatformMap;
    }

    /**
     * Matches are exact and case-sensitive; a failed property read yields "unknown" or an empty
     * string, neither of which matches a chip, so only the device-name loop can then give true.
     */
    protected boolean isMTK() {
        boolean result = false;
        String mPlatform = MediaPlayerUtils.getSystemProperties("ro.board.platform");
        String deviceName = Build.DEVICE;
        Log.i(LOG_TAG, deviceName + "    " + mPlatform);
        for (String platform : MTK_CPU_CHIPS) {
            if (platform.equals(mPlatform)) {
                result = true;
                break;
            }
        }
        for (String device : MTK_DEVICES) {
            if (device.equals(deviceName)) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * Always false, as is isQCOM, so only MTK detection has any effect.
     */
    protected boolean isMStar() {
        return false;
    }

    protected boolean isQCOM() {
        return false;
    }

    protected void enterCupConfig(int callHashCode) {
        Log.i(LOG_TAG, "enterCupConfig in  mWhoActive(" + mWhoActive + ") VS callerHashCode (" + callHashCode + ")");
        // Only the first caller gets in; a second caller's enter just logs and does nothing until
        // the owner exits.
        if (mWhoActive ==-1) {
            try {
                String mPlatform = MediaPlayerUtils.getSystemProperties("ro.board.platform");
                // Ownership is claimed before any reflection so that the -1 handle check below can
                // undo it.
                mWhoActive = callHashCode;
                mPerfServiceWrapper = Class.forName("com.mediatek.perfservice.PerfServiceWrapper");// 获取性能服务提供类对象
                if (mPlatform.equalsIgnoreCase("mt6797") || mPlatform.equalsIgnoreCase("mt6795")) {
                    // The chip check here ignores case; on any other chip userRegScn is not
                    // called, so mPerfHandle keeps whatever value it already had.
                    mPerfHandle = (int) mPerfServiceWrapper.getMethod("userRegScn").invoke(mPerfServiceWrapper.newInstance());
                } else {
                    Log.e(LOG_TAG, "unknown platform of the device");
                }

                if (mPerfHandle == -1) {
                    Log.i(LOG_TAG, "userRegScn mPerfHandle == -1");
                    //注册失败时，重置订阅
                    mWhoActive = -1;
                    return;
                }
                // Each configuration call builds a fresh wrapper instance through newInstance, and
                // each chip gets its own fixed argument tuples.
                if (mPlatform.equalsIgnoreCase("mt6797")) {
                    Method method = mPerfServiceWrapper.getMethod("userRegScnConfig",
                            int.class, int.class, int.class, int.class, int.class, int.class);
                    method.invoke(mPerfServiceWrapper.newInstance(),
                            mPerfHandle, 0x0f, 0, 2, 0, 0);
                    method.invoke(mPerfServiceWrapper.newInstance(),
                            mPerfHandle, 0x0f, 1, 4, 0, 0);
                    method.invoke(mPerfServiceWrapper.newInstance(),
                            mPerfHandle, 0x10, 2, 0, 0, 0);
                    Log.i(LOG_TAG, "mt6797 config success");
                } else if (mPlatform.equalsIgnoreCase("mt6795")) {
                    Method method = mPerfServiceWrapper.getMethod("userRegScnConfig",
                            int.class, int.class, int.class, int.class, int.class, int.class);
                    method.invoke(mPerfServiceWrapper.newInstance(), mPerfHandle, 0, 7, 0, 0, 0);
                    method.invoke(mPerfServiceWrapper.newInstance(), mPerfHandle, 1, 7, 0, 0, 0);
                    method.invoke(mPerfServiceWrapper.newInstance(), mPerfHandle, 4, 806000, 0, 0, 0);
                    method.invoke(mPerfServiceWrapper.newInstance(), mPerfHandle, 5, 806000, 0, 0, 0);
                    Log.i(LOG_TAG, "mt6795 config success");
                } else {
                    Log.e(LOG_TAG, "unknown platform of the device");
                }

                // userEnableTimeoutMs this function is used to enable MTK_CPU_CHIPS Perf with timeout
                mPerfServiceWrapper.getMethod("userEnableTimeoutMs", int.class, int.class).invoke(mPerfServiceWrapper.newInstance(), mPerfHandle, TIMEOUT_MS);
            } catch (ClassNotFoundException e) {
                // Failures are only printed; mWhoActive keeps the caller's identity if the failure
                // came after it was set.
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        Log.i(LOG_TAG, "enterCupConfig out mWhoActive = " + mWhoActive);

    }

    protected void exitCupConfig(int callHashCode) {
        Log.i(LOG_TAG, "exitCupConfig in mWhoActive(" + mWhoActive + ") VS callerHashCode (" + callHashCode + ")");
        // Only the owner can release; a non-matching identity leaves the scenario active.
        if (mWhoActive == callHashCode) {
            // Ownership is cleared first, so a new caller can enter even if the reflective calls
            // below fail.
            mWhoActive = -1;
            String mPlatForm = MediaPlayerUtils.getSystemProperties("ro.board.platform");
            try {
                // Skips the release when no scenario class was loaded or no handle was obtained.
                if (mPerfServiceWrapper != null && mPerfHandle != -1) {
                    if (mPlatForm.equals("mt6797") || mPlatForm.equals("mt6795")) {
                        mPerfServiceWrapper.getMethod("userUnregScn", int.class).invoke(mPerfServiceWrapper.newInstance(), mPerfHandle);
                        Log.i(LOG_TAG, "CPU config reset success");
                    } else {
                        Log.e(LOG_TAG, "unknown platform of the device");
                    }
                    // Runs on any platform once a handle exists, after userUnregScn on the two
                    // known chips.
                    mPerfServiceWrapper.getMethod("userDisable", int.class).invoke(mPerfServiceWrapper.newInstance(), mPerfHandle);
                }
            } catch (NoSuchMethodException e) {
                // ClassNotFoundException is not caught here because the class object was already
                // loaded by enterCupConfig.
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        Log.i(LOG_TAG, "exitCupConfig out  mWhoActive = " + mWhoActive);
    }
}
