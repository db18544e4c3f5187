/*
 * A singleton Observable that answers queries for the device's bind-month count through a
 * StatusCallback. getDeviceBindMonths answers 0 at once on devices that fail
 * DeviceUtil.isTvDeviceWithId. It answers the stored count when mRequestState is
 * REQUEST_STATE_END, and otherwise stores the callback in mBindCallBack. modifyBindStatus sends
 * mBindMonths to observers.
 */
package com.ralreren.login.logic;

import android.support.annotation.Keep;

import com.ralreren.common.log.TvLogger;
import com.ralreren.common.util.DeviceUtil;
import com.ralreren.login.utils.StatusCallback;

import java.io.Serializable;
import java.util.Observable;

/**
 * DeviceBind login model
 */
@Keep
public class DeviceBindModel extends Observable implements Serializable {

    /**
     * mRequestState takes only these two values. It starts at REQUEST_STATE_NOT_END.
     */
    private static final int REQUEST_STATE_NOT_END = 0;
    private static final int REQUEST_STATE_END = 1;
    private int mRequestState = REQUEST_STATE_NOT_END;
    private int mBindMonths;
    private static DeviceBindModel sInstance;
    private StatusCallback mBindCallBack;
    private int mDeviceActiveStatus;
    private String deviceBindUid = "";
    private TvLogger mLogger = new TvLogger("DeviceBindModel");

    private DeviceBindModel() {

    }

    public static DeviceBindModel getInstance() {
        if (sInstance == null) {
            synchronized (LetvLoginModel.class) {
                sInstance = new DeviceBindModel();
            }
        }
        return sInstance;
    }

    /**
     * A null callback is ignored. A non-null one stored while the state is not end replaces any
     * earlier stored callback.
     */
    public void getDeviceBindMonths(StatusCallback callback) {
        if (callback != null) {
            if (!DeviceUtil.isTvDeviceWithId()) {
                callback.onStatus(0);
                mBindCallBack = null;
                return;
            } else if (mRequestState == REQUEST_STATE_END) {
                callback.onStatus(mBindMonths);
            } else {
                mBindCallBack = callback;
            }
        }
    }

    private void modifyBindStatus() {
        mLogger.info("modifyBindStatus mBindMonths=" + mBindMonths);
        setChanged();
        notifyObservers(mBindMonths);
    }

    /**
     * Resets only the count. mRequestState, the stored callback and observers are untouched.
     */
    public void clearDeviceBindData() {
        mBindMonths = 0;
    }
}
