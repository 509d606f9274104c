package unnamed;

import com.google.common.util.concurrent.FutureCallback;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

import android.util.Log;

import java.util.Objects;

public final class ZwiebackMetricCallback implements FutureCallback {
    // 0 = Zwieback cookie update, 1 = weather registration removal, other = metric transmission
    private final int mode;

    /**
     * The argument is only checked for presence; it is never stored.
     */
    public ZwiebackMetricCallback(WeatherDao weatherDao, int mode) {
        this.mode = mode;
        Objects.requireNonNull(weatherDao);
    }

    public ZwiebackMetricCallback(int mode) {
        this.mode = mode;
    }

    public ZwiebackMetricCallback(MetricTransmitter transmitter, int mode) {
        this.mode = mode;
        Objects.requireNonNull(transmitter);
    }

    /**
     * Mode 0 casts the result to ClearcutResult, so any other result type throws
     * ClassCastException.
     */
    @Override
    public final void onSuccess(Object result) {
        int mode = this.mode;
        if (mode != 0) {
            if (mode != 1) {
                Void ignored = (Void) result;
                Log.v("ClearcutMetricXmitter", "Transmission is done.");
                return;
            }
            Unit unit = (Unit) result;
            Object log = WeatherDao.LOG;
            return;
        }
        Intrinsics.checkNotNullParameter((ClearcutResult) result, "result");
    }

    @Override
    public final void onFailure(Throwable t) {
        int mode = this.mode;
        if (mode == 0) {
            Intrinsics.checkNotNullParameter(t, "throwable");
            // An empty Zwieback is treated as an expected outcome and is not logged as a failure.
            if (!(t instanceof EmptyZwiebackException)) {
                Log.w("ZwiebackCookieClient", "Failed to update Zwieback cookie", t);
            }
        } else if (mode == 1) {
            LogHelper.logWithCause(WeatherDao.LOG.atSevere(), "Failed to remove weather registration", "com/android/deskclock/data/WeatherDAO$2", "onFailure", 'é', "WeatherDAO.java", t);
        } else if (Log.isLoggable("ClearcutMetricXmitter", 4)) {
            Log.i("ClearcutMetricXmitter", "Transmission has failed: " + t);
        }
    }
}
