// Stand-in for the stopwatch document builder of the on-device search library (androidx.appsearch.builtintypes.Stopwatch.Builder, inlined under a short name), which can't be had here: the registry serves no androidx.appsearch artifact.
package unnamed;

import java.util.List;

public class sy extends ThingBuilder {
    public long baseTimeMillis;
    public long baseTimeMillisInElapsedRealtime;
    public int bootCount;
    public int status;
    /** Accumulated time, in milliseconds. */
    public long f;
    /** The lap documents. */
    public List g;

    public sy(String namespace, String id) {
        super(namespace, id);
    }

    /** Sets the last start, as wall-clock and elapsed-realtime milliseconds, and the boot it was in. */
    public final sy a(long wallClockMillis, long elapsedRealtimeMillis, int bootCount) {
        this.baseTimeMillis = wallClockMillis;
        this.baseTimeMillisInElapsedRealtime = elapsedRealtimeMillis;
        this.bootCount = bootCount;
        return this;
    }

    public final sy b(int status) {
        this.status = status;
        return this;
    }
}
