package com.quadatec.setting;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the TV system settings service's remote interface (another program's AIDL). No
 * settings service runs here: asInterface hands back only a service that lives in this process.
 */
public interface ISettingService extends IInterface {

    void startSettingMain() throws RemoteException;

    void startSettingSource() throws RemoteException;

    void startSetting3D() throws RemoteException;

    void showHeadset() throws RemoteException;

    void cancelHeadset() throws RemoteException;

    abstract class Stub extends Binder implements ISettingService {
        private static final String DESCRIPTOR = "com.quadatec.setting.ISettingService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISettingService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // AIDL-generated code wraps a remote binder in a proxy; this stub gives null.
            return local instanceof ISettingService ? (ISettingService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
