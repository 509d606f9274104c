/*
 * Server-side base for a Binder interface. attachInterface registers this object under the
 * descriptor, so same-process lookups get it directly. onTransact routes each incoming code to
 * handleTransact, which subclasses override.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class InterfaceStub extends Binder implements IInterface {
    protected InterfaceStub(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes up to 16777215 must carry this interface's token, or enforceInterface throws.
        // Higher codes go to Binder's own handling first and fall through only if it does not
        // handle them.
        if (code <= 16777215) {
            data.enforceInterface(getInterfaceDescriptor());
        } else if (super.onTransact(code, data, reply, flags)) {
            return true;
        }
        return handleTransact(code, data, reply);
    }

    /**
     * Returning false reports the code as not handled.
     */
    protected boolean handleTransact(int code, Parcel data, Parcel reply) {
        return false;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
