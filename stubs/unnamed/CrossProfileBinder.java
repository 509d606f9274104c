// Stand-in for the Connected Apps SDK's cross-profile service binder, which can't be had here: the app's CrossProfileConnector_Service answers the other profile's calls with it, each call running the app's function of that method id (RemoteCallRegistry) in this profile.
package unnamed;

import android.content.Context;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class CrossProfileBinder extends Binder implements CrossProfileService {
    private final Context context;

    public CrossProfileBinder(Context context) {
        this.context = context;
        // A caller in the same process gets this object itself (CrossProfileServiceConnection).
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * Runs the called function; the answer goes to the callback, the immediate reply is the
     * function's bundle, or one with the "throwable" the function failed with.
     */
    @Override
    public Bundle call(long connectorId, int methodId, Bundle params, CrossProfileCallback callback) {
        try {
            return RemoteCallRegistry.INSTANCE.functions[methodId].handle(this.context, params, callback);
        } catch (RuntimeException e) {
            Bundle reply = new Bundle();
            reply.putSerializable("throwable", e);
            return reply;
        }
    }

    /** A call from another process (the profile's own process), as CrossProfileServiceProxy writes it. */
    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code != TRANSACTION_CALL) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        long connectorId = data.readLong();
        int methodId = data.readInt();
        Bundle params = data.readBundle(CrossProfileBinder.class.getClassLoader());
        CrossProfileCallback callback = CrossProfileCallbackStub.asInterface(data.readStrongBinder());
        Bundle result = call(connectorId, methodId, params, callback);
        reply.writeNoException();
        reply.writeBundle(result);
        return true;
    }
}
