/*
 * A RemoteCallbackList tied to the invalidation service: when the process behind a registered
 * callback dies, the Integer cookie it was registered with is removed from the service's b field.
 */
package unnamed;
import kotlin.jvm.internal.Intrinsics;

import android.os.IInterface;
import android.os.RemoteCallbackList;

import androidx.room.MultiInstanceInvalidationService;

public final class CallbackRegistry extends RemoteCallbackList {
    final MultiInstanceInvalidationService service;

    public CallbackRegistry(MultiInstanceInvalidationService multiInstanceInvalidationService) {
        super();
        service = multiInstanceInvalidationService;
    }

    @Override


    public final void onCallbackDied(IInterface callback, Object cookie) {
        // The callback is cast to BinderWrapper and the cookie cast to Integer below, so a
        // callback or cookie of any other type fails with ClassCastException.
        Intrinsics.checkNotNullParameter((BinderWrapper) callback, "callback");
        Intrinsics.checkNotNullParameter(cookie, "cookie");
        service.b.remove((Integer) cookie);
    }
}
