// Stand-in for the timer document builder of the on-device search library (androidx.appsearch.builtintypes.Timer.Builder, inlined under a short name), which can't be had here: the registry serves no androidx.appsearch artifact.
package unnamed;

public class tb extends ThingBuilder {
    /** Total duration including added time, in milliseconds. */
    public long b;
    /** Original duration, in milliseconds. */
    public long c;
    /** When the timer was first started, in epoch milliseconds. */
    public long d;
    public long baseTimeMillis;
    public long baseTimeMillisInElapsedRealtime;
    public int bootCount;
    /** Remaining duration, in milliseconds. */
    public long h;
    /** Ringtone URI text. */
    public String i;
    /** The timer's state value. */
    public int j;
    /** Whether the timer vibrates. */
    public boolean k;

    public tb(String namespace, String id) {
        super(namespace, id);
    }

    /** Sets the last start, as wall-clock and elapsed-realtime milliseconds, and the boot it was in. */
    public final tb a(long wallClockMillis, long elapsedRealtimeMillis, int bootCount) {
        this.baseTimeMillis = wallClockMillis;
        this.baseTimeMillisInElapsedRealtime = elapsedRealtimeMillis;
        this.bootCount = bootCount;
        return this;
    }
}
