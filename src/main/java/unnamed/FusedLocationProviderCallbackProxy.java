/*
 * Wraps an IBinder as an IInterface by handing it, with a fixed interface descriptor string, to
 * the RemoteProxy constructor.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class FusedLocationProviderCallbackProxy extends RemoteProxy implements IInterface {
    public FusedLocationProviderCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
    }

}
