package app.talk.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Stand-in for the voice service's callback interface (another program's AIDL): the service
 * hands each recognised result and the end of a scene to the app through it.
 */
public interface TalkCallback extends IInterface {

    void onResult(String result) throws RemoteException;

    void onComplete() throws RemoteException;

    abstract class Stub extends Binder implements TalkCallback {
        private static final String DESCRIPTOR = "app.talk.service.TalkCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static TalkCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            // A binder of another process gives null in this stub; a generated AIDL stub wraps it
            // in a proxy.
            return local instanceof TalkCallback ? (TalkCallback) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
