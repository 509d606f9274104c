/*
 * Wraps a binder as a RemoteProxy bound to the wearable RPC response callback interface
 * descriptor.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class RpcResponseCallback extends RemoteProxy implements IInterface {
    public RpcResponseCallback(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.wearable.internal.IRpcResponseCallback");
    }
}
