/*
 * Handles the outcome of an asynchronous future by logging, and the int mode fixed at construction
 * picks one of two behaviors. In mode 0 a success only casts the result and checks that it is
 * non-null. A mode 0 failure logs a warning unless it is EmptyZwiebackException. Any other mode
 * logs success at verbose level and logs failure only when the info level is enabled.
 */
package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.util.Log;

import java.util.Objects;

public final class ZwiebackMetricCallback implements FutureCallback {
    // 0 = Zwieback cookie update, other = metric transmission (weather registration removal is
    // RemoveRegistrationCallback)
    private final int mode;

    public ZwiebackMetricCallback(int mode) {
        this.mode = mode;
    }

    /**
     * The transmitter is only null-checked, not stored; a null throws NullPointerException.
     */
    public ZwiebackMetricCallback(MetricTransmitter transmitter, int mode) {
        this.mode = mode;
        Objects.requireNonNull(transmitter);
    }

    @Override
    public final void onSuccess(Object result) {
        int mode = this.mode;
        if (mode != 0) {
                // A non-null result of any type other than Void throws ClassCastException here.
                Void ignored = (Void) result;
                Log.v("ClearcutMetricXmitter", "Transmission is done.");
                return;
        }
        Intrinsics.checkNotNullParameter((ClearcutResult) result, "result");
    }

    @Override
    public final void onFailure(Throwable t) {
        int mode = this.mode;
        if (mode == 0) {
            Intrinsics.checkNotNullParameter(t, "throwable");
            if (!(t instanceof EmptyZwiebackException)) {
                Log.w("ZwiebackCookieClient", "Failed to update Zwieback cookie", t);
            }
        } else if (Log.isLoggable("ClearcutMetricXmitter", 4)) {
            Log.i("ClearcutMetricXmitter", "Transmission has failed: " + t);
        }
    }
}
