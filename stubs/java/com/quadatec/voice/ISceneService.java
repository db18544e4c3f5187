package com.quadatec.voice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the scene voice service's remote interface (another program's AIDL). No voice
 * service runs here: asInterface hands back only a service that lives in this process, so a
 * binder of another process gives null and the scene stays unconnected.
 */
public interface ISceneService extends IInterface {

    void registerCallback(String sessionId, ICallback callback) throws RemoteException;

    void startScene(String sessionId) throws RemoteException;

    void stopScene(String message) throws RemoteException;

    void setParam(String sessionId, String param) throws RemoteException;

    void sendParam(String sessionId, String param) throws RemoteException;

    void updateParam(String sessionId, String param) throws RemoteException;

    void dispatchCommand(String sessionId, String command) throws RemoteException;

    void setEnabled(boolean enabled) throws RemoteException;

    abstract class Stub extends Binder implements ISceneService {
        private static final String DESCRIPTOR = "com.quadatec.voice.ISceneService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ISceneService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // AIDL-generated code wraps a remote binder in a proxy; this stub gives null.
            return local instanceof ISceneService ? (ISceneService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
