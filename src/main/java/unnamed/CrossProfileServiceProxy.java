package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Calls the other profile's CrossProfileService through its binder: the connector id, method id,
 * parameters and the callback's binder go in, the immediate reply bundle comes back.
 */
final class CrossProfileServiceProxy implements CrossProfileService {
    private final IBinder remote;

    CrossProfileServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public Bundle call(long connectorId, int methodId, Bundle params, CrossProfileCallback callback)
            throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeLong(connectorId);
            data.writeInt(methodId);
            data.writeBundle(params);
            data.writeStrongBinder(callback == null ? null : callback.asBinder());
            remote.transact(TRANSACTION_CALL, data, reply, 0);
            reply.readException();
            Bundle result = reply.readBundle(CrossProfileServiceProxy.class.getClassLoader());
            return result == null ? new Bundle() : result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
