/*
 * Carries a cross-profile callback over binder in both directions. On the receiving side,
 * onTransact checks the interface token and unpacks the bundle, plus a leading int code for
 * exceptions, then calls the subclass's onResult or onException. On the sending side, asInterface
 * gives the local object when the binder lives in this process. Otherwise it gives a Proxy that
 * writes the same parcel layout as a one-way transaction.
 */
package unnamed;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

/**
 * The binder side of a CrossProfileCallback: a callback handed to the other profile's service
 * receives its result or exception here (one-way transactions), and asInterface gives the service
 * side a callback that forwards to the caller's binder.
 */
public abstract class CrossProfileCallbackStub extends Binder implements CrossProfileCallback {
    /**
     * Proxy writes this token and onTransact enforces it, so the string must be identical on both
     * sides or enforceInterface throws.
     */
    public static final String DESCRIPTOR = "com.google.android.enterprise.profileaware.ICrossProfileCallback";
    /**
     * These codes are the wire contract with Proxy.send: the result uses the first call code and
     * the exception uses the next one.
     */
    static final int TRANSACTION_ON_RESULT = IBinder.FIRST_CALL_TRANSACTION;
    static final int TRANSACTION_ON_EXCEPTION = IBinder.FIRST_CALL_TRANSACTION + 1;

    protected CrossProfileCallbackStub() {
        // Registering the descriptor lets queryLocalInterface find this object, which is how
        // asInterface avoids a proxy in-process.
        attachInterface(this, DESCRIPTOR);
    }

    /** The callback behind a binder: the local object in this process, else a forwarding proxy. */
    public static CrossProfileCallback asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        // An in-process binder yields the stub itself, so calls stay direct method calls with no
        // parceling.
        if (local instanceof CrossProfileCallback) {
            return (CrossProfileCallback) local;
        }
        return new Proxy(binder);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            case INTERFACE_TRANSACTION:
                reply.writeString(DESCRIPTOR);
                return true;
            case TRANSACTION_ON_RESULT:
                data.enforceInterface(DESCRIPTOR);
                // The bundle is read with this class's loader so that parcelables inside it can be
                // unmarshalled.
                onResult(data.readBundle(CrossProfileCallbackStub.class.getClassLoader()));
                return true;
            case TRANSACTION_ON_EXCEPTION: {
                data.enforceInterface(DESCRIPTOR);
                // The int code is read before the bundle, matching the order in which Proxy.send
                // writes them.
                int exceptionCode = data.readInt();
                onException(exceptionCode, data.readBundle(CrossProfileCallbackStub.class.getClassLoader()));
                return true;
            }
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }

    private static final class Proxy implements CrossProfileCallback {
        private final IBinder remote;

        Proxy(IBinder remote) {
            this.remote = remote;
        }

        @Override
        public IBinder asBinder() {
            return remote;
        }

        @Override
        public void onResult(Bundle bundle) {
            send(TRANSACTION_ON_RESULT, null, bundle);
        }

        @Override
        public void onException(int code, Bundle bundle) {
            send(TRANSACTION_ON_EXCEPTION, code, bundle);
        }

        private void send(int transaction, Integer exceptionCode, Bundle bundle) {
            Parcel data = Parcel.obtain();
            try {
                data.writeInterfaceToken(DESCRIPTOR);
                // Only onException carries the code, so onResult passes null and its parcel is
                // just the token and the bundle.
                if (exceptionCode != null) {
                    data.writeInt(exceptionCode);
                }
                data.writeBundle(bundle);
                // FLAG_ONEWAY sends without a reply parcel and without waiting, so the caller
                // never blocks on the other profile.
                remote.transact(transaction, data, null, IBinder.FLAG_ONEWAY);
            } catch (RemoteException e) {
                // The calling profile went away; its sender fails the call on disconnect.
                Log.w("CrossProfileCallback", "Caller is gone", e);
            } finally {
                // Recycling in finally returns the parcel even when transact throws.
                data.recycle();
            }
        }
    }
}
