/*
 * Client-side base for a Binder interface proxy. newRequest starts a request Parcel stamped with
 * the interface descriptor, and transact or transactVoid sends it to the remote binder and checks
 * the reply for a remote exception. The send methods always recycle the request Parcel, so callers
 * must not reuse it. transact hands the reply Parcel to the caller, who then owns and recycles it.
 * A RemoteException escapes unchecked.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class ProxyBase implements IInterface {
    public final IBinder binder;
    private final String descriptor;

    protected ProxyBase(IBinder binder, String descriptor) {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    public final Parcel newRequest() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.descriptor);
        return obtain;
    }

    public final Parcel transact(int i, Parcel parcel) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.binder.transact(i, parcel, obtain, 0);
                // readException rethrows an exception written by the remote side, so remote errors
                // surface here rather than as bad reply data.
                obtain.readException();
            } catch (RemoteException | RuntimeException e) {
                // The reply is recycled only on failure; on success ownership passes to the
                // caller.
                obtain.recycle();
                throw e;
            } finally {
                parcel.recycle();
            }
            return obtain;
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    public final void transactVoid(int i, Parcel parcel) {
        try {
            Parcel obtain = Parcel.obtain();
            try {
                this.binder.transact(i, parcel, obtain, 0);
                obtain.readException();
            } finally {
                parcel.recycle();
                obtain.recycle();
            }
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original exception object is thrown as is; the
        // declared return type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
