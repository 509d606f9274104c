/*
 * Callback run with a Throwable when a worker run ends: a WorkStoppedException forwards its reason
 * to the sink's stop, and when tracing is on and a name is set, it closes the async trace section
 * named after traceName. From API 29 it calls Trace.endAsyncSection directly; below that it finds
 * Trace.asyncTraceEnd by reflection, caches the Method in TraceHelper, and sends any failure to
 * TraceHelper.handleError instead of throwing.
 */
package unnamed;

import android.os.Build;
import android.os.Trace;

import java.lang.reflect.Method;

public final class TraceEndFunction implements OneArgCallback {
    public final WorkerTask sink;
    public final boolean traceEnabled;
    public final String traceName;
    public final WorkerWrapper wrapper;

    public TraceEndFunction(WorkerTask sink, boolean traceEnabled, String traceName, WorkerWrapper wrapper) {
        this.sink = sink;
        this.traceEnabled = traceEnabled;
        this.traceName = traceName;
        this.wrapper = wrapper;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        if (th instanceof WorkStoppedException) {
            this.sink.stop(((WorkStoppedException) th).reason);
        }
        if (this.traceEnabled) {
            String str = this.traceName;
            if (str != null) {
                // Async trace sections are paired by name and cookie; the work spec's hash code
                // serves as the cookie here.
                int hashCode = this.wrapper.workSpec.hashCode();
                if (Build.VERSION.SDK_INT >= 29) {
                    Trace.endAsyncSection(TraceHelper.truncateName(str), hashCode);
                } else {
                    // Older platforms only expose the async trace end through reflection.
                    String sectionName = TraceHelper.truncateName(str);
                    try {
                        // Only the first call pays for the reflective lookup; later calls reuse
                        // the cached Method.
                        if (TraceHelper.asyncTraceEndMethod == null) {
                            TraceHelper.asyncTraceEndMethod = Trace.class.getMethod("asyncTraceEnd", long.class, String.class, int.class);
                        }
                        Method method = TraceHelper.asyncTraceEndMethod;
                        if (method == null) {
                            throw new IllegalArgumentException("Required value was null.");
                        }
                        method.invoke(null, TraceHelper.traceTag, sectionName, hashCode);
                    } catch (Exception e) {
                        TraceHelper.handleError("asyncTraceEnd", e);
                    }
                }
            }
        }
        // Returns the unit value whether or not anything was stopped or traced.
        return UnitValue.INSTANCE;
    }
}
