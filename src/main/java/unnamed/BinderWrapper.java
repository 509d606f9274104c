/*
 * Wraps a raw IBinder as an IInterface; asBinder hands back the same binder it was given.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

final class BinderWrapper implements IInterface {
    public final IBinder binder;

    public BinderWrapper(IBinder iBinder) {
        binder = iBinder;
    }

    @Override

    public final IBinder asBinder() {
        return binder;
    }
}
