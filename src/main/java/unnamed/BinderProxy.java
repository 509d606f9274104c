/*
 * Wraps an IBinder so it can be passed where an IInterface is needed; asBinder hands back the
 * wrapped binder.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

final class BinderProxy implements IInterface {
    public final IBinder binder;

    public BinderProxy(final IBinder binder) {
        this.binder = binder;
    }

    @Override
    public final IBinder asBinder() {
        return this.binder;
    }
}
