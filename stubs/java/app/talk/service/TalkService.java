package app.talk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the voice service's remote interface (another program's AIDL). No voice service
 * runs here: asInterface hands back only a service that lives in this process, so a binder of
 * another process gives null and the SDK stays unconnected.
 */
public interface TalkService extends IInterface {

    void registerCallback(String sessionId, TalkCallback callback) throws RemoteException;

    void unregisterCallback(String sessionId) throws RemoteException;

    void sendSceneData(String sessionId, String data) throws RemoteException;

    void sendCommand(String sessionId, String command) throws RemoteException;

    void sendHandledCommand(String sessionId, String result) throws RemoteException;

    void sendUnhandledCommand(String sessionId, String result) throws RemoteException;

    void setEnabled(boolean enabled) throws RemoteException;

    void cancelRequest(String answer) throws RemoteException;

    abstract class Stub extends Binder implements TalkService {
        private static final String DESCRIPTOR = "app.talk.service.TalkService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static TalkService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder from another process gives null in this stub, where a generated AIDL stub
            // returns a proxy that calls across processes.
            return local instanceof TalkService ? (TalkService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
