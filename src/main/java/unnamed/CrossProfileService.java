package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The service that answers cross-profile calls in the other profile (interface descriptor
 * "com.google.android.enterprise.profileaware.ICrossProfileService"). call sends one request: the
 * connector's id, the method id and its parameters; the immediate reply is a bundle that may carry
 * a "throwable", and the result arrives later through the callback.
 */
public interface CrossProfileService extends IInterface {
    String DESCRIPTOR = "com.google.android.enterprise.profileaware.ICrossProfileService";
    int TRANSACTION_CALL = IBinder.FIRST_CALL_TRANSACTION;

    Bundle call(long connectorId, int methodId, Bundle params, CrossProfileCallback callback)
            throws RemoteException;
}
